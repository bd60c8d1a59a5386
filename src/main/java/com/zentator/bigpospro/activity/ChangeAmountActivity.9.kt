package com.zentator.bigpospro.activity

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.paymentprogress.ScannerFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getPaymentListParam
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getTillTerminalID
import com.zentator.bigpospro.helpers.config.promotionSelection
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.helpers.config.showTimeoutAlert
import com.zentator.bigpospro.helpers.loyalty.ogfvoucher.OGFInsertVoucherData
import com.zentator.bigpospro.http.RequestInterfaceReceipt
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.model.UploadReceiptRes
import com.zentator.bigpospro.viewmodelobserver.observeOnce
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.RequestBody

// This file shows part of the class ChangeAmountActivity. This part holds the
// payment flows (till, GB Pay, OGF reward), the online receipt upload and the
// promotion selection dialog.
// Members of the class used here, declared in other parts:
//   var fullCartDetail: HashMap<String, Any?>
//   val ogfRewardViewModel: OGFRewardViewModel
//   val gbPayViewModel: GBPayViewModel
//   val selectedPaymentData: HashMap<String, Any?>
//   val tillViewModel: TillPaymentViewModel
//   fun setCartData(map: HashMap<String, Any?>, list: ArrayList<HashMap<String, Any?>>, z: Boolean, list1: ArrayList<HashMap<String, Any?>>? = ..., s: String)
//   fun generateInvoice()
//   private fun paymentWaitingDialogWithCancel(paymentType: String, terminalId: String, paymentConfig: HashMap<String, Any?>)
class ChangeAmountActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    /**
     * These companion values are shared by every instance and outlive any single activity.
     */
    companion object {
        var isPaymentStart = false
        var serverID = ""
    }

    private var isSplit = false
    lateinit var scanFragment: ScannerFragment
    lateinit var tempDic: HashMap<String, Any?>
    private var data = HashMap<String, Any?>()
    private var cartList = ArrayList<HashMap<String, Any?>>()
    private var cartDetail = HashMap<String, Any?>()
    var customerDetail = HashMap<String, Any?>()
    private var settingData = HashMap<String, Any?>()
    private var splitData = HashMap<String, Any?>()
    private var context = this@ChangeAmountActivity
    private val REQUEST_FOR_ONLINE_RECEIPT = 0
    private var email : String? = null
    private var pdfPath : String? = null
    private val tempArry = ArrayList<HashMap<String, Any?>>()
    private var transactionTotal : String? = null
    private var PaymentId : String? = null
    private var subPaymentSelected : String? = null
    private fun setupViewModelForTillPayment() {
        tillViewModel.apply {

            observeOnce(paymentIntentID, this@ChangeAmountActivity) {
                dissmissDialog()
                paymentWaitingDialogWithCancel("TillTerminal", getTillTerminalID(this@ChangeAmountActivity), selectedPaymentData)
            }
            observeOnce(errorMessageResponse, this@ChangeAmountActivity) {
                dissmissDialog()
                // Each flag is read on its own. The scanner closes only when asked, but the status
                // job is always cancelled. A timeout alert takes precedence over the message, and
                // an empty message shows nothing.
                if (it["isClosePaymentProcess"].checkBoolean()) {
                    dismissScanFragmentDialog()
                }
                cancelPaymentStatusJob()
                if (it["isShowRetryTimeout"].checkBoolean()) {
                    showTimeoutAlert()
                } else if (it["message"].checkString().isNotEmpty()) {
                    showToast(it["message"].checkString())
                }
            }
            observeOnce(isShowProgressLoader, this@ChangeAmountActivity) { show ->
                if (show) {
                    context.showDialog()
                } else {
                    dissmissDialog()
                }
            }
            // The entry is filled and recorded before generateInvoice() so the invoice includes
            // this card payment. tempDic must already be initialised, or this throws
            // UninitializedPropertyAccessException.
            observeOnce(paymentSuccessResponse, this@ChangeAmountActivity) {
                dismissScanFragmentDialog()
                tempDic["value"] = transactionTotal
                tempDic["sub_payment_method"] = "Card"
                tempDic["payment_status"] = "1"
                tempDic["tranctionDetail"] = it["transactionDetails"].checkHashMap()
                // The list holds a reference to tempDic, not a copy, so later writes to tempDic
                // also change this entry.
                tempArry.add(tempDic)

                generateInvoice()

            }
            // The till flow starts here. This fills tempDic, then creates the payment intent. The
            // intent ID opens the waiting dialog, and a success response later completes the same
            // tempDic.
            observeOnce(paymentSubTypeResponse, this@ChangeAmountActivity) {
                tempDic["payment_type"] = it["payment_type"].checkString()
                tempDic["id"] = it["id"].checkString()
                tempDic["title"] = it["name"].checkString()
                tempDic["type"] = it["type"].checkString()
                showDialog()
                createPaymentIntentAPICall(this@ChangeAmountActivity, transactionTotal, selectedPaymentData)
            }
        }
    }

    private fun setupViewModelForGBPay() {
        gbPayViewModel.apply {
            observeOnce(isShowProgressDialog, this@ChangeAmountActivity) {
                showDialog()
            }
            observeOnce(storePaymentType, this@ChangeAmountActivity) {
                subPaymentSelected = it
            }
            observeOnce(errorMessage, this@ChangeAmountActivity) {
                dissmissDialog()
                showToast(it)

            }
            observeOnce(qrGenerateSuccessResponse, this@ChangeAmountActivity) {
                dissmissDialog()
                showGBPayQR(this@ChangeAmountActivity, supportFragmentManager, it)
            }
            observeOnce(paymentSuccessResponse, this@ChangeAmountActivity) {
                tempDic["value"] = transactionTotal
                tempDic["sub_payment_method"] = "gbpay"
                tempDic["payment_status"] = "1"
                // This stays null if storePaymentType never emitted before success.
                tempDic["payment_type"] = subPaymentSelected
                tempDic["tranctionDetail"] = it
                tempArry.add(tempDic)
                generateInvoice()
            }

        }
    }

    private fun apiCallForOnlineReceipt(email : String, contactNo : String, pdfPath : String){
        showDialog()
        setLOAD_API(REQUEST_FOR_ONLINE_RECEIPT)
        this.email = email
        this.pdfPath = pdfPath
        // When the network is unavailable, only the loader is closed and no upload is attempted.
        if(mCommonUtils.isNetworkAvailablewithPopup(
                this, findViewById(R.id.llChangeAmtMain))
        ) {
            val imgFile = File(pdfPath)
            try {
                val params = HashMap<String, RequestBody>()
                params["UploadForm[email]"] = mCommonUtils.createPartFromString(email)
                params["UploadForm[contact_no]"] = mCommonUtils.createPartFromString(contactNo)
                // The chat ID fields are sent as empty parts.
                params["UploadForm[telegram_chat_id]"] = mCommonUtils.createPartFromString("")
                params["UploadForm[line_user_id]"] = mCommonUtils.createPartFromString("")
                RequestInterfaceReceipt.Factory.create(this).apply {
                    // Adding the request to the composite disposable lets it be disposed with the
                    // activity's other subscriptions.
                    mCompositeDisposable.add(
                        API_UPLOAD_ONLINE_RECEIPT(mCommonUtils.createFileRequestBody("UploadForm[documents]",imgFile),params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                dissmissDialog()
                                if(it.body() != null){
                                    // A response with an empty URL is treated the same as a
                                    // missing body.
                                    if((it.body() as UploadReceiptRes).url.isNotEmpty()){
                                        val url = (it.body() as UploadReceiptRes).url
                                        QrCodeShowFragment.newInstance("showOnlineReceipt",url)
                                            .show(supportFragmentManager, "dialog")
                                    }else{
                                        showToast(StringFile.something_went_wrong_txt)
                                    }
                                }else{
                                    showToast(StringFile.something_went_wrong_txt)
                                }
                            }, {
                                dissmissDialog()
                                showToast(StringFile.something_went_wrong_txt)
                            })
                    )
                }
            } catch (e: java.lang.Exception) {
                showToast(e.toString())
                dissmissDialog()
            }
        }else{
            dissmissDialog()
        }
    }

    private fun setupViewModelForOGFReward() {
        ogfRewardViewModel.apply {
            // These observers use observe, not observeOnce, so they react to every emission while
            // the activity is active.
            errorMessage.observe(this@ChangeAmountActivity) {
                dissmissDialog()
                dismissScanFragmentDialog()
                showToast(it)
            }
            paymentSuccessResponse.observe(this@ChangeAmountActivity) {
                dismissScanFragmentDialog()
                var totalRewardAmount = it["rewardConfirmation"].checkHashMap()["totalReward"].anyDouble()
                // An invoice is generated only when the total reward is above zero. Otherwise only
                // the scanner is closed.
                if (totalRewardAmount > 0.0) {

                    val insertOption = hashMapOf<String, Any?>()
                    insertOption["cart_id"] = getCartID()
                    insertOption["layout_type"] = getLayoutType()
                    insertOption["payment_id"] = PaymentId

                    // Insert '.mst_cart_payment' data in local table
                    val tempOrderDic = HashMap<String, Any?>()
                    tempOrderDic["cartID"] = getCartID()
                    tempOrderDic["tableID"] = getSelectedTableData(this@ChangeAmountActivity)["id"].checkString()
                    tempOrderDic["layout_type"] = getLayoutType()
                    tempOrderDic["paymentDic"] = getPaymentListParam(this@ChangeAmountActivity)
                    // Split data is attached only for a split payment.
                    if (isSplit) {
                        tempOrderDic["splitData"] = splitData
                    }
                    insertOption["tempOrderDic"] = tempOrderDic
                    insertOption["mst_cart_payment"] = it
                    val obj = OGFInsertVoucherData()
                    obj.insertMSTCartPayment(this@ChangeAmountActivity, findViewById(R.id.llChangeAmtMain), insertOption) {
                        // generateInvoice() runs in the callback, so the invoice is built only
                        // after the cart payment row is inserted.
                        generateInvoice()
                    }
                }
            }
        }
    }

    fun dismissScanFragmentDialog() {
        // The scanner may never have been shown, so dismissing it without this check would throw.
        if (::scanFragment.isInitialized){
            scanFragment.dismiss()
        }
    }

    private fun popupPromotionSelection(isFullOrder: Boolean = false) {
        promotionSelection(supportFragmentManager,cartDetail,cartList,customerDetail,settingData, isFullOrder = isFullOrder) {
            // fullCartDetail is updated first because setupCustomerData reads it.
            fullCartDetail = setupTableDic(it,fullCartDetail)
            customerDetail = setupCustomerData(fullCartDetail,customerDetail)
            // "FullRefresh" asks setCartData to rebuild from the new cart and detail list.
            setCartData(it["cartDic"].checkHashMap(), it["CartDetail"].checkArrayList(),true, s = "FullRefresh")
        }
    }

}
