package com.zentator.bigpospro.activity

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.pairingcode.PairingCodeFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.sha256
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.http.RequestInterfaceSmartPay
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.model.TransactionStatusMain
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import okhttp3.ResponseBody
import org.json.JSONObject

// Part of the ChangeAmountActivity class. This section handles the transaction status polling,
// the payment status dialog and the building of the transaction request. It uses these members
// declared in other parts of the class:
//   var tvPaymentStatus: TextView
//   var tvOkPayment: TextView
//   var imgStatus: ImageView
//   var imgClose: ImageView
//   fun generateInvoice()
//   private fun apiCallForTransaction()
//   private fun apiCallForiPayTransaction()
// REQUEST_FOR_TRANSACTION_STATUS and tempArry are assigned during construction in another part.
class ChangeAmountActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    private var context: ChangeAmountActivity = this
    private var paymentStatusDialog: Dialog? = null

    private val REQUEST_FOR_TRANSACTION_STATUS: Int


    private fun apiCallForTransactionDialogResult(
        activity: ChangeAmountActivity,
        di: DialogInterface,
        which: Int
    ) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PairingCodeFragment(object : OnClickRefresh {
                override fun onRefresh() {
                    activity.apiCallForTransaction()
                }
            }).show(
                activity.supportFragmentManager,
                "dialog"
            )
        } else {
            di.dismiss()
        }
    }

    private fun apiCallForTransactionError(activity: ChangeAmountActivity, e: Throwable) {
        activity.dissmissDialog()
        showToast(activity, e.toString())
    }

    /**
     * Polls the status at PULLINGURL. PENDING re-runs this method after 5 seconds, and COMPLETED
     * maps the result to a payment_type and shows the status dialog. Any other status, or an
     * unlisted COMPLETED result, schedules nothing, so polling stops.
     */
    private fun apiCallForTransactionStatus() {

        setLOAD_API(REQUEST_FOR_TRANSACTION_STATUS)

        // With no network nothing is requested and no further poll is scheduled.
        if (CommonUtils.isNetworkAvailablewithPopup(context, findViewById<LinearLayout>(R.id.llChangeAmtMain))) {
            val pay = RequestInterfaceSmartPay.Factory_2.create(context)
            try {
                mCompositeDisposable.add(
                    pay.checkTransactionStatus(PULLINGURL)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->

                            val body = result.body()
                            if (body != null) {
                                // Elvis binds tighter than ==, so a null status compares as "" and
                                // matches neither PENDING nor COMPLETED.
                                if (body.transactionStatus ?: "" == "PENDING") {
                                    // A decline can arrive while the status is still PENDING. It
                                    // ends polling instead of waiting for COMPLETED.
                                    if (body.data?.transactionResult ?: "" == "OK-DECLINED") {
                                        payment_type = 6
                                        paymentStatusDialog()
                                    } else {


                                        //try again
                                        runnable = Runnable {
                                            apiCallForTransactionStatus()
                                        }

                                        // Each retry adds a new subscription to
                                        // mCompositeDisposable, so polling continues only until a
                                        // terminal result or a dropped response.
                                        handler.postDelayed(runnable, 5000) //run per 5 secs
                                    }

                                } else if (body.transactionStatus ?: "" == "COMPLETED") {
                                    when (body.data?.transactionResult ?: "") {

                                        "OK-ACCEPTED" -> {

                                            val json =
                                                Gson().toJson(body, TransactionStatusMain::class.java)
                                            // The accepted response is stored as JSON under
                                            // "tranctionDetail" in tempDic, and that same map
                                            // instance is appended to tempArry.
                                            tempDic["tranctionDetail"] =
                                                CommonUtils.convertStringToJson(json)
                                            tempArry.add(tempDic)


                                            payment_type = 1
                                            paymentStatusDialog()

                                        }
                                        "OK-DECLINED" -> {
                                            payment_type = 6
                                            paymentStatusDialog()
                                        }
                                        "DELAYED-TRANSACTION" -> {
                                            CommonUtils.showMessageOKCancelWithTitle(
                                                context,
                                                body.data?.transactionResult ?: "",
                                                "",
                                                StringFile.try_Again_txt,
                                                StringFile.close_txt,
                                                true,
                                                "payment"
                                            ) { landingBackground, which ->
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    // Try again polls immediately, without the 5 second
                                                    // delay. Close shows the delayed state (type 5).
                                                    apiCallForTransactionStatus()
                                                } else {
                                                    payment_type = 5
                                                    paymentStatusDialog()
                                                }
                                            }
                                        }
                                        "CANCELLED" -> {
                                            payment_type = 4
                                            paymentStatusDialog()
                                        }
                                        "FAILED-INTERFACE" -> {
                                            payment_type = 3
                                            paymentStatusDialog()
                                        }
                                        "FAILED" -> {
                                            payment_type = 2
                                            paymentStatusDialog()
                                        }
                                        else -> {

                                        }

                                    }
                                }
                            } else {
                                // With no body, the error body is parsed as JSON and its "error"
                                // field is shown. No retry follows.
                                val responseBody: ResponseBody? = result.errorBody()
                                val jObjError = JSONObject(responseBody?.string())

                                showToast(this, jObjError.getString("error"))


                            }

                        }, { error -> showToast(this, error.toString()) })
                )
            } catch (ex: Exception) {
                // This catches only failures raised while subscribing. Errors from the request
                // reach the error lambda above.
                showToast(this, ex.toString())
            }
        }
    }


    var data: HashMap<String, Any> = HashMap()

    private var payment_type: Int = 0


    lateinit var tempDic: HashMap<String, Any>
    private val tempArry: ArrayList<HashMap<String, Any>>

    // type==0 //processing
    // type==1 //Payment Success
    // type==2 //Payment Failed
    // type==3 // FAILED-INTERFACE
    // type==4 // CANCELLED
    // type==5 // DELAYED-TRANSACTION
    // type==6 // DECLINED


    private fun paymentStatusDialog() {
        // The dialog is built once and reused. On creation payment_type is reset to 0, so the
        // first call always shows the processing state, whatever value the caller set.
        if (paymentStatusDialog == null) {
            payment_type = 0
            paymentStatusDialog = Dialog(context)
            paymentStatusDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            paymentStatusDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            paymentStatusDialog!!.setCancelable(false)
            paymentStatusDialog!!.setContentView(R.layout.popup_payment_status_dialog)

            tvPaymentStatus = paymentStatusDialog!!.findViewById<View>(R.id.textview) as TextView

            tvOkPayment = paymentStatusDialog!!.findViewById<View>(R.id.happy_btn_ok) as TextView
            imgStatus = paymentStatusDialog!!.findViewById<View>(R.id.imgStatus) as ImageView

            imgClose = paymentStatusDialog!!.findViewById<View>(R.id.img_close) as ImageView

            if (StringFile.layoutType == "B") {
                tvOkPayment.background = CommonUtils.GradientdrawableRadius(50f)
            } else {
                tvOkPayment.background =
                    ContextCompat.getDrawable(context, R.drawable.btn_drawable_yellow)
            }

        }

        // These are reset on every call because the processing state (type 0) disables and dims
        // the button on the shared dialog.
        tvOkPayment.isEnabled = true
        tvOkPayment.alpha = 1f
        tvOkPayment.text = StringFile.OK_txt

        imgClose.setOnClickListener {
            paymentStatusDialog?.dismiss()
        }

        if (payment_type == 0) {
            tvOkPayment.isEnabled = false
            tvOkPayment.alpha = 0.6f
            tvOkPayment.text = StringFile.OK_txt
            tvPaymentStatus.text = StringFile.processing_txt
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.transaction_in_pending
                )
            )
        } else if (payment_type == 1) {
            tvPaymentStatus.text = StringFile.payment_successful_txt
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.transaction_success
                )
            )

        } else if (payment_type == 2) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.payment_error
                )
            )
            tvPaymentStatus.text = StringFile.payment_failed_txt

        } else if (payment_type == 3) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.payment_error
                )
            )
            tvPaymentStatus.text = StringFile.payment_failed_interface_txt
        } else if (payment_type == 4) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.payment_error
                )
            )
            tvPaymentStatus.text = StringFile.payment_cancel_txt
        } else if (payment_type == 5) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.transaction_delay
                )
            )
            tvPaymentStatus.text = StringFile.payment_delayed_txt

            // Only the delayed state sets the close icon visible. No branch here hides it again.
            imgClose.visibility = View.VISIBLE
            tvOkPayment.text = StringFile.try_Again_txt

        } else if (payment_type == 6) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.payment_error
                )
            )
            tvPaymentStatus.text = StringFile.payment_Declined_txt
        }

        // payment_type is read when the button is clicked, not when the listener is set. So only a
        // dialog currently in the success state generates the invoice.
        tvOkPayment.setOnClickListener {
            if (payment_type==1){
                generateInvoice()
            }
            paymentStatusDialog?.dismiss()
        }

        try {
            if (paymentStatusDialog != null) {
                // A dialog that is already showing is only updated in place. Size and position are
                // applied when it is shown.
                if (!paymentStatusDialog!!.isShowing) {
                    val window = WindowManager.LayoutParams()

                    window.copyFrom(paymentStatusDialog?.window?.attributes)
                    val displayMetrics = DisplayMetrics()
                    windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    // The dialog takes half the screen width, for example 640 px on a 1280 px wide
                    // display.
                    window.width = (displayMetrics.widthPixels * 0.5f).toInt()
                    window.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.gravity = Gravity.CENTER
                    paymentStatusDialog?.window?.attributes = window
                    paymentStatusDialog?.show()
                }
            }

        } catch (ignored: Exception) {
        }

    }


    private lateinit var refNo: String

    private lateinit var requestTransaction: String

    private var customerDetail: HashMap<String, Any> = HashMap()
    private var settingData: HashMap<String, Any> = HashMap()

    private lateinit var handler: Handler
    private lateinit var runnable: Runnable

    private lateinit var transactionTotal: String
    private lateinit var merchantCode: String
    private lateinit var merchant_key: String
    private lateinit var PaymentId: String
    private lateinit var BarcodeNo: String
    private lateinit var PULLINGURL: String

    /**
     * Builds the SOAP request for apiCallForiPayTransaction. A new refNo is generated on every
     * call, and it must be assigned before getHashFromString because the signature includes it.
     */
    fun setupTransValues() {

        refNo = UUID.randomUUID().toString()


        var username = ""
        var userEmail = ""
        var userContact = ""
        // Customer details take priority. Without them, the business name, email and WhatsApp
        // number from settings are used instead. The last name is appended only when it is
        // non-empty.
        if (customerDetail.isNotEmpty()) {
            username = customerDetail["firstname"].checkString()
            if (customerDetail["lastname"].checkString().isNotEmpty()) {
                username += " " + customerDetail["lastname"].checkString()
            }

            userEmail = customerDetail["email"].checkString()
            userContact = customerDetail["contact_no"].checkString()

        } else {
            username = checkString(settingData["business_name"], "")
            userEmail = checkString(settingData["email"], "")
            userContact = checkString(settingData["whatsapp_phone_no"], "")
        }

        // Empty values fall back to fixed defaults.
        if (username.isEmpty()) {
            username = "Default Merchant"
        }

        if (userEmail.isEmpty()) {
            userEmail = "info@merchant.example"
        }

        if (userContact.isEmpty()) {
            userContact = "60100000000"
        }

        // ProdDesc always comes from the business name, even when customer details are present.
        var Description = checkString(settingData["business_name"], "")

        if (Description.isEmpty()) {
            Description = "Default Merchant"
        }

        val currency = checkString(settingData["currency"], "")


        val hash = getHashFromString()

        // Free-text values are XML-escaped so they cannot break the SOAP envelope
        requestTransaction = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope " +
                "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:mob=\"https://www.mobile88.com\" xmlns:mhp=\"http://schemas.datacontract.org/2004/07/MHPHGatewayService.Model\">" +
                "<soapenv:Header/><soapenv:Body><mob:EntryPageFunctionality><mob:requestModelObj>" +
                "<mhp:Amount>${Roundvalue2F(transactionTotal.toDouble())}</mhp:Amount><mhp:BackendURL></mhp:BackendURL>" +
                "<mhp:BarcodeNo>${BarcodeNo}</mhp:BarcodeNo><mhp:Currency>${currency}</mhp:Currency>" +
                "<mhp:MerchantCode>${merchantCode}</mhp:MerchantCode><mhp:PaymentId>${PaymentId}</mhp:PaymentId>" +
                "<mhp:ProdDesc>${TextUtils.htmlEncode(Description)}</mhp:ProdDesc><mhp:RefNo>$refNo</mhp:RefNo><mhp:Remark></mhp:Remark>" +
                "<mhp:Signature>${hash}</mhp:Signature><mhp:SignatureType>SHA256</mhp:SignatureType>" +
                "<mhp:UserContact>${TextUtils.htmlEncode(userContact)}</mhp:UserContact><mhp:UserEmail>${TextUtils.htmlEncode(userEmail)}</mhp:UserEmail>" +
                "<mhp:UserName>${TextUtils.htmlEncode(username)}</mhp:UserName><mhp:lang>UTF-8</mhp:lang></mob:requestModelObj>" +
                "</mob:EntryPageFunctionality></soapenv:Body></soapenv:Envelope>"

        apiCallForiPayTransaction()
    }

    /**
     * The signature is SHA-256 over merchant_key, merchantCode, refNo, the amount with its dot
     * removed, currency and BarcodeNo, concatenated in that order with no separators.
     */
    private fun getHashFromString(): String? {

        val currency = checkString(settingData["currency"], "")

        val str =
            merchant_key + merchantCode + refNo + Roundvalue2F(transactionTotal.toDouble()).replace(".", "") + currency + BarcodeNo

        return str.sha256()
    }
}
