package com.zentator.bigpospro.activity

import android.content.Intent
import android.widget.LinearLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.loyalty.MultiVoucherPopupFragment
import com.zentator.bigpospro.fragment.payment.ProductAmountEnterFragment
import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.fragment.qr_code.QrScannerFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isSplitPaymentEnable
import com.zentator.bigpospro.helpers.config.openVoucherPopupExtension
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.http.fomoapi.paymentStatus
import com.zentator.bigpospro.http.fomoapi.FomoPayApi
import com.zentator.bigpospro.http.rmapi.RmPaymentApi
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class ChangeAmountActivity :
    BaseActivity(),
    PermissionGranted.OnDataRefresh {

    private var isSplit: Boolean = false
    private var cartList = ArrayList<HashMap<String, Any?>>()
    private var cartDetail = HashMap<String, Any?>()
    private var customerDetail = HashMap<String, Any?>()
    private var settingData = HashMap<String, Any?>()
    private var paymentTotal = "0"
    private var splitedRestOfTotal = ""
    private var context = this
    private val tempArry = ArrayList<HashMap<String, Any?>>()

    companion object {
        // Shared across all instances of this activity, so the value outlives any single screen.
        var isPaymentStart = false
        var serverID: String = ""
    }

    fun openTillPopup(paymentGatewayType: String, selectedPaymentDic: HashMap<String, Any?>) {
        val listSubPayment = arrayListOf(
            hashMapOf("name" to "Card", "type" to "Till"),
        )
        tillViewModel.getPaymentSubTypeAPICall(
            context = context,
            outlet_id = "0", fm = supportFragmentManager,
            selectedPaymentGatewayType = paymentGatewayType,
            selectedPaymentDic = selectedPaymentDic,
        )
    }

    fun openVoucherPopup() {
        val listSubPayment = arrayListOf(
            hashMapOf("name" to StringFile.merchant_voucher_txt, "type" to "Loyalty Voucher"),
            hashMapOf("name" to StringFile.custom_voucher_txt, "type" to "Loyalty Voucher"),
        )
        val voucherData = tempArry

        // Vouchers are offered only before any outlet summary is recorded and only outside split
        // payment.
        if (voucherData.size == 0 && !isSplit) {
            if (customerDetail.size > 0) {
                val subPaymentDailog = SubPaymentDialogFragment(listSubPayment.size, listSubPayment,
                    object : OnClickRefresh {
                        override fun onValuesReceive(
                            position: Int,
                            tag: String,
                            tag2: String
                        ) {
                            // Only the custom voucher entry opens the customer voucher dialog.
                            // Either entry passes false for isCheckVoucherType.
                            openVoucherDialog(tag == StringFile.custom_voucher_txt,false)
                        }
                    }
                )
                subPaymentDailog.show(supportFragmentManager, "")

            } else {
                // With no customer, the merchant/custom choice is skipped and the custom voucher
                // dialog opens directly.
                openVoucherDialog(true,false)
            }
        }
    }

    private fun openVoucherDialog(isCustomerVoucher: Boolean = false,isCheckVoucherType:Boolean = true) {
        val arrayVoucherPopupData: HashMap<String, Any> = hashMapOf()
        arrayVoucherPopupData["isCustomerVoucher"] = isCustomerVoucher
        arrayVoucherPopupData["customerDetail"] = customerDetail
        arrayVoucherPopupData["cartDetail"] = cartDetail
        arrayVoucherPopupData["CartArr"] = cartList
        arrayVoucherPopupData["isItemVoucher"] = false
        arrayVoucherPopupData["isCheckVoucherType"] = isCheckVoucherType

        if (isCustomerVoucher) {
            val voucherPopup = MultiVoucherPopupFragment.newInstance(arrayVoucherPopupData)
            // Both voucher paths apply the returned "cartDic" and "CartDetail" with a footer
            // refresh.
            voucherPopup.setOnResult { dicNewCartData ->
                setupCartWithFullDetails(dicNewCartData)
                setCartData(
                    checkHashMap(dicNewCartData["cartDic"]),
                    checkArrayList<HashMap<String, Any>>(dicNewCartData["CartDetail"]),
                    refreshType = "FooterRefresh")
            }
            voucherPopup.show(supportFragmentManager, "dialog")
        } else {
            openVoucherPopupExtension(supportFragmentManager, arrayVoucherPopupData) { dicNewCartData ->
                setupCartWithFullDetails(dicNewCartData)
                setCartData(
                    checkHashMap(dicNewCartData["cartDic"]),
                    checkArrayList<HashMap<String, Any>>(dicNewCartData["CartDetail"]),
                    refreshType = "FooterRefresh")
            }
        }
    }

    //region payment dialog
    fun merchantIpay88Payment() {
        if (isValidGlideContext(this)) {
            if (context.checkCameraPermission())
            {
                val scanBarcodeDialog = QrScannerFragment.newInstance(isBillIsUsed = true)
                scanBarcodeDialog.setOnResult {
                    // A "false" or empty result means nothing usable was scanned, so nothing
                    // happens.
                    if (it != "false" && it.isNotEmpty())
                    {
                        setBarcodeNo(it)

                        // An empty or "0" merchant scan type goes to setupTransValues. Only "1"
                        // calls the RM merchant-scan API.
                        if (getMerchantScanType().isNotEmpty() && getMerchantScanType() != "0")
                        {
                            if (getMerchantScanType() == "1")
                            {
                                context.showDialog()
                                RmPaymentApi.rmMerchantScanPaymentAPICall(
                                    context = context,
                                    view = findViewById<LinearLayout>(R.id.llChangeAmtMain),
                                    qrCode = getBarcodeNo(),
                                    transactionTotal = getTransactionTotal(),
                                    outlet_id = getRmShopId(),
                                    settingData = settingData,
                                    config = config,
                                    onRefresh = merchantIpay88Refresh(this) ,
                                )
                            }
                        } else {
                            setupTransValues()
                        }
                    }
                }
                scanBarcodeDialog.show(supportFragmentManager, "dialog")
            } else {
                context.askCameraPermission()
            }
        }
    }


    /**
     * Result handler for the RM merchant-scan call. It holds the activity so it can update
     * customerDetail and tempArry.
     */
    private  class merchantIpay88Refresh(
        private var changeAmountActivity: ChangeAmountActivity,
    ): RefreshWithDictionary {
        override fun refreshValues(data: HashMap<String, Any?>, success: Boolean) {
            // The loading dialog is closed on both success and failure. Only success changes
            // state.
            changeAmountActivity.cancelDialog()
            if (success)
            {
                changeAmountActivity.customerDetail = data["CustomerDetail"] as HashMap<String, Any?>

                val intent = Intent(changeAmountActivity.context, PinConfirmationActivity::class.java)
                intent.putExtra("isAdminPinClick", false)
                intent.putExtra("isSalePay", true)
                // A permission PIN is required when either BPOE or AUPE is set on the cart.
                intent.putExtra(
                    "isPermissionRequired",
                    changeAmountActivity.cartDetail.PosBool("BPOE", false) || changeAmountActivity.cartDetail.PosBool(
                        "AUPE",
                        false
                    ),
                )

                // Each successful scan appends an outlet summary to tempArry. Once it is
                // non-empty, openVoucherPopup no longer opens anything.
                changeAmountActivity.tempArry.add(changeAmountActivity.getOutletSummary(
                    changeAmountActivity.context, data["data"].toString(),
                    key = data["key"].toString(),
                    returnFinalData = true
                ) as HashMap<String, Any?>)

                // The outcome returns through onActivityResult with CLOSE_REQUEST_CODE.
                changeAmountActivity.startActivityForResult(intent, CLOSE_REQUEST_CODE)
            }
        }

    }






    fun fomoPayPaymentResponse(
        paymentData: HashMap<String, Any?>,
        dataSales: HashMap<String, Any?>,
        fomoSaleRequest: LinkedHashMap<String, String>,
        isCheckWithCancelButtonClick: Boolean = false
    ) {
        // The loading dialog is shown here only for the cancel-button check.
        if (isCheckWithCancelButtonClick) {
            showDialog()
        }
        // "status" and "message" are cleared from dataSales, which is changed in place and then
        // handed to the signature refresh.
        dataSales.remove("status")
        dataSales.remove("message")
        FomoPayApi.FomoSignatureAPICall(context,
            paymentStatus(fomoSaleRequest, paymentData),
            paymentData,
           fomoSignatureRefresh(isCheckWithCancelButtonClick ,this , dataSales, paymentData, fomoSaleRequest))
    }

    private fun amountEnterPopup(
        payableAmount: String,
        paymentType: String,
        isCCPayment: Boolean = false,
        isOVerrideAmount: Boolean = false,
        onAmountEnter: (String , String) -> Unit
    ) {
        // "OGF" never opens the amount popup. It takes the else branch and pays the whole rounded
        // amount.
        if ((isSplitPaymentEnable(this) || isOVerrideAmount) && paymentType != "OGF") {
            var displayAmt = payableAmount
            if (!isCCPayment) {
                // Cash-style payments show the remaining split balance. When no split remainder is
                // set (empty string), they show the full paymentTotal instead. Card payments keep
                // the payableAmount passed in.
                displayAmt = splitedRestOfTotal.ifEmpty { paymentTotal }
            }

            val displayAmount = settingData.getRoudingValue(displayAmt, paymentType)
            val productAmountEnter = ProductAmountEnterFragment.newInstance(displayAmount.RoundingAny() , isOVerrideAmount, isSplitPaymentEnable(this), true)

            productAmountEnter.setOnResult { availableAmt, enteredAmt ->
                var enteredAmount = enteredAmt
                // Rejects an entry above the available amount. 250 against 200 shows a toast and
                // does not call onAmountEnter.
                if (availableAmt.toDouble() < enteredAmt.toDouble()) {
                        showToast(context, StringFile.payment_amount_greater_then_balance)
                } else {
                    if (enteredAmt.isEmpty() || enteredAmt.toDouble() <= 0) {
                        showToast(context, StringFile.payment_amount_zero)
                    } else {
                        // When the shown amount exceeds what is available, the available amount,
                        // rounded, is passed on instead of the typed one. Example: displayAmt 120,
                        // available 100, typed 100 gives "100" rounded.
                        if (displayAmt.toDouble() > availableAmt.toDouble())
                        {
                            enteredAmount = availableAmt.RoundingAny()
                        }
                        onAmountEnter(enteredAmount , availableAmt)
                    }
                }
            }
            productAmountEnter.show(supportFragmentManager, "dialog")
        } else {
            // Without the popup, the entered and available values are the same rounded amount.
            val displayAmount = settingData.getRoudingValue(payableAmount.ifEmpty { paymentTotal }, paymentType)
            onAmountEnter(displayAmount , displayAmount)
        }
    }


}
