/*
 * Runs the refund and cancel step of a sale as a dialog. It lists the allowed payment methods, and
 * a tap on one either records the amount directly or reverses it through that method's gateway.
 * Each method fills the shared tempDic. A refund then adds tempDic to tempArry and turns it into a
 * return invoice through generateRefundInvoice. A cancel passes a copy to multiplePaymentData,
 * which walks onlinePaymentData one entry at a time and starts the next reversal through
 * AutoPayActions. Results leave through refreshLocal or onclick, and the dialog then dismisses
 * itself.
 */
package com.zentator.bigpospro.fragment.payment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PaymentTypeAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.been.AssemblyPackHelper
import com.zentator.bigpospro.been.RequestBean
import com.zentator.bigpospro.been.ResponseBean
import com.zentator.bigpospro.fragment.pairingcode.PairingCodeFragment
import com.zentator.bigpospro.fragment.paymentprogress.ScannerFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.sha1
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkAvailablePayment
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getConfigData
import com.zentator.bigpospro.helpers.config.getIpay88Type
import com.zentator.bigpospro.helpers.config.getRMTerminalID
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.getTillTerminalID
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isFullRefund
import com.zentator.bigpospro.helpers.config.isGBPayQROrderType
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isRMQROrderType
import com.zentator.bigpospro.helpers.config.isSmartPayPaired
import com.zentator.bigpospro.helpers.config.isTillQROrderType
import com.zentator.bigpospro.helpers.config.openCashDrawerOnCashPayment
import com.zentator.bigpospro.helpers.config.parseApiMSGtoLocal
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.refund.RefundTransactions
import com.zentator.bigpospro.http.RequestInterfaceIpay
import com.zentator.bigpospro.http.RequestInterfaceSmartPay
import com.zentator.bigpospro.http.fomoapi.FomoPayApi
import com.zentator.bigpospro.http.fomoapi.containsOnlyAlphanumeric
import com.zentator.bigpospro.http.fomoapi.paymentCancel
import com.zentator.bigpospro.http.fomoapi.paymentRefund
import com.zentator.bigpospro.http.gbpaymentapi.generateReference
import com.zentator.bigpospro.http.rmapi.RmPaymentApi
import com.zentator.bigpospro.http.rmapi.RmTerminalPaymentApi
import com.zentator.bigpospro.http.rmapi.setConfiguration
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnWebSocket
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.model.TransactionStatusMain
import com.zentator.bigpospro.model.VoidTransactionV2Result
import com.zentator.bigpospro.socket.WebSocketService
import com.zentator.bigpospro.viewmodel.GBPayViewModel
import com.zentator.bigpospro.viewmodel.TillPaymentViewModel
import com.zentator.bigpospro.viewmodelobserver.observeOnce
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.request.PosCardRefundData

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import java.util.HashMap
import java.util.UUID

/**
 * All inputs come through the constructor. istransactiontype selects the flow, one of "refund",
 * "cancel" or "DeliveryManuallyRefund". totalAmts is the amount before rounding, and other_value
 * is added after rounding. paymentdata[0]["payment_response"] holds the original gateway reply
 * that several refund paths parse. onlinePaymentData lists the online payments a cancel must
 * reverse, in order. The var ids and flags (ipay88_cctransid, rmTransactionId, gbpReferenceNo,
 * tillPaymentParentIntentId, onlinePaymentAmount and the refund booleans) describe the payment
 * being reversed now, and multiplePaymentData overwrites them as it advances.
 */
class PaymentDialogFragment(
    var cancelReason: String = "",
    var ipay88_cctransid: String = "",
    var rmTransactionId: String = "",
    var gbpReferenceNo: String = "",
    var tillPaymentParentIntentId: String = "",
    var isIpay88Card: Boolean = false,
    var isRouding: Boolean = true,
    var isSmartPayRefund: Boolean = false,
    var rmRMPayRefund: Boolean = false,
    var rmRMTerminalPayRefund: Boolean = false,
    var online_payment_type: String = "",
    var isIpayRefund: Boolean = false,
    var onlinePaymentAmount: String = "",
    val totalAmts: String,
    val other_value: Double = 0.0,
    val paymentListData: ArrayList<HashMap<String, Any>>,
    val DataDic: HashMap<String, Any> = HashMap(),
    val fomoPaymentDetails: HashMap<String, Any> = HashMap(),
    val paymentdata: ArrayList<HashMap<String, Any>> = ArrayList(),
    val onlinePaymentData: ArrayList<HashMap<String, Any>> = ArrayList(),
    val istransactiontype: String = "",
    val ccCharge: Double = 0.0,
    val refreshLocal: RefreshWithArrayList?,
    var onclick: (HashMap<String, Any?>) -> Unit = {},
) : BaseDialogFragment() {
    // Position in onlinePaymentData of the online payment being cancelled. Only
    // multiplePaymentData advances it, by one step per finished reversal.
    var index = 0
    var isPrintAlways = false
    var total: String = totalAmts
    lateinit var tvPaymentStatus: TextView
    var mBranchData = hashMapOf<String, Any>()
    var settingData = hashMapOf<String, Any?>()
    // Each of these three codes is written to LOAD_API just before its network call.
    // callInterruptedApi can then repeat that same call when the no-internet broadcast arrives.
    val REQUEST_FOR_TRANSACTION = 2
    val REQUEST_FOR_TRANSACTION_STATUS = 3
    val REQUEST_FOR_IPAY88_CANCEL_TRANSACTION = 6
    internal var mView: View? = null
    // Result code read by paymentStatusDialog, matching the texts set there: 0 processing, 1
    // success, 2 failed, 3 interface failure, 4 cancelled, 5 delayed, 6 declined.
    var payment_type = 0
    var requestCount = 0
    // Created lazily by paymentStatusDialog. apiCallForTransaction sets it back to null so that
    // each new card transaction gets a fresh dialog in the processing state.
    var paymentStatusDialog: Dialog? = null
    val tillViewModel: TillPaymentViewModel by viewModels()
    val gbPayViewModel: GBPayViewModel by viewModels()
    // Parsed from paymentdata[0]["payment_response"] by the gateway branches. It is a separate map
    // from the constructor's fomoPaymentDetails, which is the one that supplies payment_type and
    // payment_type_id.
    var fomoPayPaymentDetails =
        hashMapOf<String, Any?>()
    // Gateway configuration (item["paymentData"]) of the tapped method. The till view-model
    // observers reuse it for the proceed and cancel calls.
    var selectedPaymentData = hashMapOf<String, Any?>()
    // True only when istransactiontype is "cancel". It is set in getConfigData before the list is
    // built, and every branch uses it to pick onlinePaymentAmount over the computed total.
    var is_cancel = false
    lateinit var imgStatus: ImageView
    lateinit var imgClose: ImageView
    lateinit var tvOkPayment: TextView
    // Polling address returned by the transactions call. Every apiCallForTransactionStatus round
    // reads it.
    var PULLINGURL = ""
    // Entry being built for the current method. It is first assigned when a list item is tapped,
    // so every gateway callback relies on such a tap having happened. Callers hand
    // multiplePaymentData a copy because the next step of a cancel keeps writing into this same
    // map.
    lateinit var tempDic: HashMap<String, Any?>
    // Entries for the return invoice. refreshLocal receives this list once createReturnInvoice
    // reports back.
    val tempArry: ArrayList<HashMap<String, Any?>> = ArrayList()
    // Holds one entry per reversed online payment of a cancel. It is reported through refreshLocal
    // once the last onlinePaymentData entry is done.
    val cancelPaymentArr: ArrayList<HashMap<String, Any?>> = ArrayList()
    var type = ""
    // Request type sent to the card terminal API. It is set to the refund or cancel value just
    // before apiCallForTransaction.
    var transactionType = ""
    // Amount of the current gateway call, as text. The terminal request, the socket bean, the
    // signature and the void envelope all read it, so it must be set before any of them runs.
    var transactionTotal = ""
    var merchantCode = ""
    var merchant_key = ""
    var PaymentId = "0"
    var requestTransactionStatus = ""
    // Set to "1" for card or "2" otherwise before the socket starts. The socket callback uses it
    // to choose the request app type and, for "1", the card payment type with id 0.
    var appType = ""
    var paymentSelecteId = ""
    var title = ""
    lateinit var scanFragment: ScannerFragment
    // Each poll replaces runnable, so it always holds the poll that is currently pending, and
    // onDestroyView removes exactly that one.
    var handler = Handler()
    var runnable = Runnable {}

    // The host dialog comes from the shared CommonUtils helper. context!! throws if the fragment
    // is not attached.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonUtils.createDialogForDialogFragment(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The till observers are attached here, before config loading starts, so they exist before
        // any tap can start a till call.
        mView = layoutInflater.inflate(R.layout.popup_payment, container, false)
        setupViewModelForTillPayment()
        // Listener for the terminal socket that the list branch opens with
        // WebSocketService.startAction. Status 1 builds a request bean and hands it to
        // AssemblyPackHelper. Any other status is parsed as a JSON reply.
        context!!.mCommonUtils.setOnWebSocket(object : OnWebSocket {
            override fun onWebSocket(status: Int, response: String) {
                when (status) {
                    1 -> {
                        val bean = RequestBean()
                        bean.appId = "Zentator"
                        if (appType == "1") {
                            bean.appType = "00"
                        } else {
                            bean.appType = "01"
                        }
                        // Refund and cancel share one request type and carry the original
                        // transaction id. Every other flow uses the other type and sends no
                        // original id.
                        if (istransactiontype == "refund" || istransactiontype == "cancel") {
                            bean.transType = "09"
                            bean.oriOrderId = ipay88_cctransid
                        } else {
                            bean.transType = "00"
                        }
                        // The order id is a fresh random UUID with its four dashes removed, which
                        // leaves 32 hex characters.
                        val uuid = UUID.randomUUID().toString()
                        bean.orderId = uuid.replace("-", "")
                        try {
                            // The amount goes out in minor units: if Roundvalue2F gives "12.30",
                            // dropping the dot yields 1230. A parse failure is only printed, and
                            // the bean keeps its default amount.
                            bean.amount = transactionTotal.anyDouble().Roundvalue2F().replace(".", "").toLong()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val assemblyPackHelper = AssemblyPackHelper()
                        assemblyPackHelper.assemblyData(bean)
                    }
                    else -> {
                        // Only resultCode "T00" counts as success. Any other code shows resultMsg
                        // as a toast.
                        val bean = Gson().fromJson(response, ResponseBean::class.java)
                        if (bean.resultCode == "T00") {
                            // A missing platform becomes -1, and the reply is then ignored without
                            // any toast.
                            val transactionPlatform = bean.transactionPlatform ?: -1
                            if (transactionPlatform != -1) {
                                var type: String = transactionPlatform.toString().getIpay88Type(
                                )
                                // For appType "1", the type becomes the card payment text and the
                                // stored id is 0. Otherwise the platform number itself is stored
                                // as payment_type_id.
                                val temp = when (appType) {
                                    "1" -> {
                                        type = StringFile.card_payment_txt
                                        0
                                    }
                                    else -> {
                                        transactionPlatform
                                    }
                                }
                                val map = context!!.mCommonUtils.convertStringToJson(response)
                                tempDic["id"] = paymentSelecteId
                                tempDic["title"] = title
                                tempDic["value"] = transactionTotal
                                tempDic["tranctionDetail"] = map
                                tempDic["sub_payment_method"] = "ipay88"
                                tempDic["payment_status"] = "1"
                                tempDic["payment_type"] = type
                                tempDic["payment_type_id"] = temp.toString()
                                // A refund adds the entry and builds the invoice with
                                // isRunInUIThread true. A cancel sends a copy of tempDic into the
                                // cancel chain. Any other flow does nothing with a successful
                                // reply.
                                context!!.runOnUiThread {
                                    if (istransactiontype == "refund") {
                                        tempArry.add(tempDic)
                                        generateRefundInvoice(true)
                                    } else if (istransactiontype == "cancel") {
                                        context!!.runOnUiThread {
                                            multiplePaymentData(HashMap(tempDic))
                                        }
                                    }
                                }
                            }
                        } else {
                            context!!.runOnUiThread {
                                context!!.showToast(bean.resultMsg)
                            }
                        }
                    }
                }
            }

        })
        // Config must load before initView, because the adapter and the shown totals depend on
        // settingData.
        getConfigData()
        setupViewModelForGBPay()
        return mView
    }

    // Loads branch and settings data asynchronously. initView runs only from the callback, after
    // mBranchData, settingData and isPrintAlways have been filled.
    fun getConfigData() {
        is_cancel = (istransactiontype == "cancel")
        getConfigData(this, context!!, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                mBranchData = checkHashMap(dataDic["branchData"])
                settingData = checkHashMap(dataDic["settings"])
                isPrintAlways = dataDic["isPrintAlways"] as? Boolean ?: false
                initView()
            }

        })
    }

    // Retry hook for the no-internet broadcast. It repeats whichever of the three calls last wrote
    // its code to LOAD_API; any other value does nothing.
    private fun callInterruptedApi() {
        when (LOAD_API) {
            REQUEST_FOR_TRANSACTION -> apiCallForTransaction()
            REQUEST_FOR_TRANSACTION_STATUS -> apiCallForTransactionStatus()
            REQUEST_FOR_IPAY88_CANCEL_TRANSACTION -> setipayCancelTranStatus()
        }
    }

    // Builds the list once config is available. checkAvailablePayment runs first, and the receiver
    // stored on the host is what triggers callInterruptedApi.
    private fun initView() {
        context!!.checkAvailablePayment()
        context!!.filter.addAction(resources.getString(R.string.no_internet))
        context!!.receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                callInterruptedApi()
            }
        }
        // Header price: totalAmts is rounded by the cash rules, honouring isRouding, and
        // other_value is added after rounding. For example, if rounding turns 10.02 into 10.00, an
        // other_value of 0.5 shows as 10.5, formatted by RoundingWithComma.
        val totalAmt = getRoudingValue(
            settingData, totalAmts, "Cash", false, isRouding
        )
        mView?.findViewById<TextView>(R.id.tvPrice)?.text =
            totalAmt.roundingAnyDouble().plus(other_value).RoundingWithComma()
        mView?.findViewById<TextView>(R.id.tvPrice)?.setFonts("B")
        mView?.findViewById<RecyclerView>(R.id.rcvPaymentList)?.layoutManager = LinearLayoutManager(context)
        // Credit card rate taken from the invoice, or 0.0 when no DataDic was given. The adapter
        // receives it as ccChargeTran.
        val mCreditCard =
            if (DataDic.isNotEmpty()) checkHashMap(DataDic["invoiceDetail"])["creditcard_service_charge_rate"].anyDouble()
            else 0.0

        val paymentAdapter = PaymentTypeAdapter(
            context!!,
            total,
            false,
            isRouding,
            paymentListData,
            settingData = settingData, ccChargeTran = mCreditCard,
            other_value = other_value, isFromTransaction = true,
            isForRefund = istransactiontype == "refund",
            onClick = object : OnClickRefresh {
                // Each tap recomputes the amount with the rounding rule of the tapped type, adds
                // other_value and starts a fresh tempDic. Earlier taps therefore leave behind only
                // what they already added to tempArry.
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    val item = checkHashMap(paymentListData[position])
                    val totalAmt = getRoudingValue(
                        settingData, this@PaymentDialogFragment.total, checkString(item["type"]), false, isRouding
                    )
                    val toatl =
                        totalAmt.roundingAnyDouble().plus(other_value)
                    val total = toatl.RoundingAny()
                    tempDic = HashMap()
                    tempDic["id"] = checkString(item["id"])
                    tempDic["title"] = checkString(item["name"])
                    tempDic["type"] = checkString(item["type"])
                    // The "exact" tag settles the full amount at once, without any gateway call.
                    // With DataDic an invoice follows. A cancel without DataDic reports the list
                    // tagged "cashOnly" and closes. A refund without DataDic only records the
                    // entry.
                    if (tag == "exact") {
                        tempDic["value"] = total
                        tempArry.add(tempDic)
                        openCashDrawerOnCashPayment(context!!)
                        type = tag
                        if (istransactiontype == "DeliveryManuallyRefund") {
                            onclick(tempDic)
                            this@PaymentDialogFragment.dismiss()
                        } else {
                            if (DataDic.size > 0) {
                                generateRefundInvoice()
                            } else if (istransactiontype == "cancel") {
                                refreshLocal?.onArrayDataReceived("cashOnly", tempArry)
                                dismiss()
                            }
                        }
                    } else {

                        //Refund From onDemand Screen....
                        if (istransactiontype == "DeliveryManuallyRefund" && checkString(item["type"]) != "Cash") {
                            // An on-demand refund of a non-cash type hands back the amount at
                            // once, with tag2 stored as refund_via.
                            tempDic["value"] = total
                            tempDic["payment_status"] = "1"
                            tempDic["refund_via"] = tag2
                            onclick(tempDic)
                            this@PaymentDialogFragment.dismiss()
                        } else if (checkString(item["type"]) == "Debit Card") {
                            setupDebitCartPayment(
                                hashMapOf(
                                    "dic" to checkHashMap(item),
                                    "value" to total,
                                    "type" to checkString(item["type"])
                                )
                            )
                        } else if (checkString(item["type"]) == "Credit Card") {
                            setupCreditCartPayment(
                                hashMapOf(
                                    "dic" to checkHashMap(item),
                                    "value" to total,
                                    "type" to checkString(item["type"])
                                )
                            )
                        } else if (checkString(item["type"]) == "Cash") {
                            // Cash asks for the tendered amount, prefilled with the total under
                            // the cash rules but with rounding forced off. The amount the user
                            // enters, not the computed one, is what gets recorded.
                            val exact = getRoudingValue(
                                settingData, this@PaymentDialogFragment.total, checkString(item["type"]), false, false
                            ).RoundingAny()
                            val dialog = ProductAmountEnterFragment.newInstance(exact, true)
                            dialog.onResult = { amount ->
                                tempDic["value"] = checkString(amount)
                                tempDic["type"] = checkString(item["type"])
                                tempArry.add(tempDic)
                                openCashDrawerOnCashPayment(context!!)
                                type = tag
                                if (istransactiontype == "DeliveryManuallyRefund") {
                                    onclick(tempDic)
                                    dismiss()
                                } else if (DataDic.size > 0) {
                                    generateRefundInvoice()
                                }
                            }
                            dialog.show(context!!.supportFragmentManager, "dialog")
                        } else if (checkString(item["type"]) == "Custom E-Wallet" || checkString(
                                item["main_type"]
                            ) == "Custom E-Wallet"
                        ) {
                            // Custom wallets are recorded as already paid, using the parent
                            // method's name and type from main_name and main_type.
                            tempDic["value"] = total
                            tempDic["title"] = checkString(item["main_name"])
                            tempDic["id"] = checkString(item["id"])
                            tempDic["type"] = checkString(item["main_type"])
                            tempDic["payment_status"] = "1"
                            tempArry.add(tempDic)
                            type = tag
                            if (DataDic.size > 0) {
                                generateRefundInvoice()
                            }
                        } else if (checkString(item["type"]) == "Mobile Payment" || isGBPayQROrderType(
                                item
                            )
                        ) {
                            // For a cancel the amount is onlinePaymentAmount, the part paid
                            // online, instead of the list total.
                            setupMobilePayment(
                                hashMapOf(
                                    "dic" to checkHashMap(item),
                                    "value" to if (is_cancel) onlinePaymentAmount else total,
                                    "type" to checkString(item["type"])
                                )
                            )
                        } else if (checkString(item["type"]) == "Ipay88") {
                            // Only refund and cancel start the terminal socket. appType and
                            // transactionTotal are set before the start because the socket
                            // listener from onCreateView reads them.
                            if (istransactiontype == "refund" || istransactiontype == "cancel") {
                                paymentSelecteId = checkString(item["id"])
                                val url =
                                    Preferences.getPreference(context!!, "IPay88_Terminal_ip")
                                appType = if (isIpay88Card) "1" else "2"
                                transactionTotal = total
                                WebSocketService.startAction(context!!, url, appType)
                            }
                        } else if (checkString(item["type"]) == "Revenue Monster") {
                            // An on-demand refund skips the gateway and hands back tempDic. At
                            // this point tempDic holds only id, title and type.
                            if (istransactiontype == "DeliveryManuallyRefund") {
                                onclick(tempDic)
                                dismiss()
                                return
                            }
                            setupMobilePayment(
                                hashMapOf(
                                    "dic" to checkHashMap(item),
                                    "value" to if (is_cancel) onlinePaymentAmount else total,
                                    "type" to checkString(item["type"])
                                )
                            )
                        } else if (checkString(item["type"]) == "Others payment") {
                            // This branch passes the nested paymentData as dic, so the gateway
                            // flags that setupMobilePayment tests must live inside that nested
                            // map.
                            setupMobilePayment(
                                hashMapOf(
                                    "dic" to checkHashMap(item["paymentData"]),
                                    "value" to if (is_cancel) onlinePaymentAmount else total,
                                    "type" to checkString(item["type"])
                                )
                            )
                        } else if (isTillQROrderType(item)) {
                            // Till QR orders, refund: returns total and includes ccCharge only
                            // when full refund is set. Cancel: returns onlinePaymentAmount and
                            // includes any positive ccCharge. In both cases the result arrives
                            // through the tillViewModel observers.
                            selectedPaymentData = checkHashMap(item["paymentData"])
                            context!!.showDialog()
                            if (istransactiontype == "refund") {
                                if (ccCharge > 0.0 && isFullRefund(settingData)) {
                                    tempDic["chargeAmount"] = ccCharge
                                }
                                transactionTotal = total
                                tempDic["value"] = total
                                tempDic["type"] = checkString(item["type"])
                                tillViewModel.createQROrderRefundAPICall(
                                    context = context!!,
                                    transactionTotal,
                                    tillPaymentParentIntentId,
                                    selectedPaymentData
                                )
                            } else if (istransactiontype == "cancel") {
                                if (ccCharge > 0.0) {
                                    tempDic["chargeAmount"] = ccCharge
                                }
                                transactionTotal = onlinePaymentAmount
                                tempDic["value"] = onlinePaymentAmount
                                tempDic["type"] = checkString(item["type"])
                                tillViewModel.createQROrderRefundAPICall(
                                    context = context!!,
                                    onlinePaymentAmount,
                                    tillPaymentParentIntentId,
                                    selectedPaymentData
                                )
                            }
                        } else if (checkString(item["type"]) == "Till") {
                            // Plain till, refund: creates a refund intent directly. Cancel: goes
                            // through setupMobilePayment with the whole item, whose own flags
                            // decide the branch there.
                            selectedPaymentData = checkHashMap(item["paymentData"])
                            if (istransactiontype == "refund") {
                                context!!.showDialog()
                                if (isFullRefund(settingData) && ccCharge > 0.0) {
                                    tempDic["chargeAmount"] = ccCharge
                                }
                                transactionTotal = total
                                tempDic["value"] = total
                                tempDic["type"] = checkString(item["type"])
                                tillViewModel.createRefundPaymentIntentAPICall(
                                    context = context!!,
                                    transactionTotal,
                                    tillPaymentParentIntentId,
                                    selectedPaymentData
                                )
                            } else if (istransactiontype == "cancel") {
                                transactionTotal = onlinePaymentAmount
                                setupMobilePayment(
                                    hashMapOf(
                                        "dic" to item,
                                        "value" to onlinePaymentAmount,
                                        "type" to checkString(item["type"])
                                    )
                                )
                            }
                        } else if (checkString(item["type"]).equals("Fomopay", ignoreCase = true)) {
                            selectedPaymentData = checkHashMap(item["paymentData"])
                            context!!.showDialog()
                            // The original transaction id and order id come from the reply parsed
                            // out of paymentdata[0]. An empty paymentdata leaves both blank.
                            fomoPayPaymentDetails = if (paymentdata.size > 0) CommonUtils.convertStringToJson(
                                checkString(paymentdata[0]["payment_response"])
                            ) else HashMap()

                            FomoPayApi.fomoPayRefundWebOrderAPICall(
                                context!!,
                                hashMapOf(
                                    "MID" to checkString(selectedPaymentData["online_merchant_id"]),
                                    "PSK" to checkString(selectedPaymentData["online_public_key"]),
                                    "originalId" to checkString(fomoPayPaymentDetails["primaryTransactionId"]),
                                    "amount" to if (is_cancel) onlinePaymentAmount else total,
                                    "currency" to checkString(settingData["currency"]),
                                    "OrderId" to checkString(fomoPayPaymentDetails["id"]),
                                    "description" to if (is_cancel) "Cancel transaction" else "Refund transaction"
                                )
                            ) { response ->
                                context!!.runOnUiThread {
                                    context!!.dissmissDialog()
                                    // On success, the returned map becomes the detail.
                                    // payment_type and its id come from the constructor's
                                    // fomoPaymentDetails, not from this reply.
                                    if (checkBoolean(response["status"])) {
                                        tempDic["value"] = if (is_cancel) onlinePaymentAmount else total
                                        tempDic["tranctionDetail"] = response
                                        tempDic["title"] = checkString(item["name"])
                                        tempDic["type"] = checkString(item["type"])
                                        tempDic["sub_payment_method"] = "fomo pay"
                                        tempDic["payment_status"] = "1"
                                        tempDic["payment_type"] = checkString(fomoPaymentDetails["payment_type"])
                                        tempDic["payment_type_id"] = checkString(fomoPaymentDetails["payment_type_id"])
                                        if (istransactiontype == "refund") {
                                            tempArry.add(tempDic)
                                            generateRefundInvoice()
                                        } else if (istransactiontype == "cancel") {
                                            multiplePaymentData(HashMap(tempDic))
                                        }
                                    } else {
                                        context!!.showToast(checkString(response["message"]))
                                    }
                                }
                            }
                        } else {
                            // Fallback for every other type: the full amount is recorded. An
                            // invoice follows when DataDic exists or the flow is refund or cancel.
                            tempDic["value"] = total
                            tempArry.add(tempDic)
                            type = tag
                            if (istransactiontype == "DeliveryManuallyRefund") {
                                onclick(tempDic)
                                dismiss()
                            } else if (DataDic.size > 0 || istransactiontype == "refund" || istransactiontype == "cancel") {
                                generateRefundInvoice()
                            }
                        }
                    }
                }

            })
        mView?.findViewById<RecyclerView>(R.id.rcvPaymentList)?.adapter = paymentAdapter
    }

    // Creates the return invoice from the collected entries and reports it. Because && binds
    // tighter than ||, the charged copy is used in two cases. One is a non-empty tempArry with
    // fomoPaymentDetails["paymentcode"] matching the tested literal; the other is
    // fomoPaymentDetails["type"] matching it with ccCharge above zero. That copy holds only the
    // first entry, with chargeAmount set from ccCharge and, for non-cash entries, the payment_type
    // of tempDic.
    internal fun generateRefundInvoice(isRunInUIThread: Boolean = false) {
        var list: Any = HashMap<String, Any>()
        list = if (tempArry.size > 0 && checkString(fomoPaymentDetails["paymentcode"]) == "Till" || checkString(
                fomoPaymentDetails["type"]
            ) == "Till" && ccCharge > 0.0
        ) {
            val tempValues = HashMap(checkHashMap(tempArry[0]))
            if (checkString(tempValues["type"]) != "Cash") {
                tempValues["payment_type"] = checkString(tempDic["payment_type"])
            }
            tempValues["chargeAmount"] = ccCharge.Roundvalue2F()
            arrayListOf(tempValues)
        } else {
            tempArry
        }
        // When the device is not joined to a server, isFllowMotherIpad is forced to true whatever
        // isFollowMotherPrinter says. Both flags are written into DataDic for createReturnInvoice.
        var isFllowMotherIpad = isFollowMotherPrinter(this)
        if (!isJoinSever(this)) {
            isFllowMotherIpad = true
        }
        DataDic["isFllowMotherIpad"] = isFllowMotherIpad
        DataDic["isAlwaysPrintReceipt"] = isAlwaysPrintReceipt(this)

        RefundTransactions.createReturnInvoice(
            mView!!,
            context!!,
            list,
            DataDic,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // Finishing step. It copies the printer flag into the reply, reports tempArry
                    // (not the charged copy) with the callback tag, and closes the dialog. Callers
                    // reached from socket or gateway callbacks pass true so this step is posted to
                    // the UI thread.
                    val finish = {
                        dataDic["isFllowMotherIpad"] = isFllowMotherIpad
                        refreshLocal?.onArrayDataReceived(tag, tempArry)
                        dismiss()
                    }
                    if (isRunInUIThread) {
                        context!!.runOnUiThread { finish() }
                    } else {
                        finish()
                    }
                }
            })
    }

    // One step of the cancel chain. The entry is enriched from onlinePaymentData[index], with any
    // failure ignored, and stored in cancelPaymentArr. Then either the chain ends or index moves
    // on. Example with three online payments: the calls at index 0 and 1 advance to 1 and 2, and
    // the call at index 2 reports all three entries and dismisses.
    fun multiplePaymentData(dataDic: HashMap<String, Any?>) {
        try {
            if (onlinePaymentData.size > index) {
                val item: HashMap<String, Any> = checkHashMap(onlinePaymentData[index])
                dataDic["payment_type"] = checkString(item["payment_type"])
                dataDic["payment_type_id"] =
                    checkString(item["payment_type_id"])
                dataDic["table_name_id"] = checkString(item["table_name_id"])
            }
        } catch (e: Exception) {
        }

        cancelPaymentArr.add(dataDic)
        // The chain ends when the current index is the last entry. With an empty onlinePaymentData
        // this test never matches, and index stays at 0.
        if ((onlinePaymentData.size - 1) == index) {
            refreshLocal?.onArrayDataReceived("", cancelPaymentArr)
            dismiss()
        } else {
            if (onlinePaymentData.size > (index + 1)) {
                index += 1
                val item: HashMap<String, Any> = checkHashMap(onlinePaymentData[index])
                // Loads the reversal data of the next payment into the constructor vars. The
                // choice is made by sub_payment_method, or by paymentcode for till entries. Flags
                // set for earlier payments stay as they were.
                when {
                    checkString(item["sub_payment_method"]) == "smartpay" -> {
                        isSmartPayRefund = true
                        onlinePaymentAmount = checkString(item["amount"])
                    }
                    checkString(item["sub_payment_method"]) == "ipay88" -> {
                        isIpayRefund = true
                        ipay88_cctransid = checkString(item["payment_transaction_id"])
                        if (checkString(item["payment_type_id"]) == "0") {
                            isIpay88Card = true
                        }
                        onlinePaymentAmount = checkString(item["amount"])
                    }
                    checkString(item["sub_payment_method"]) == "rmpayment" -> {
                        rmRMPayRefund = true
                        onlinePaymentAmount = checkString(item["amount"])
                        rmTransactionId = checkString(item["payment_transaction_id"])
                    }
                    checkString(item["sub_payment_method"]) == "rmPaymentTerminal" -> {
                        rmRMTerminalPayRefund = true
                        onlinePaymentAmount = checkString(item["amount"])
                        rmTransactionId = checkString(item["payment_transaction_id"])
                    }
                    checkString(item["sub_payment_method"]) == "gbpay" -> {
                        onlinePaymentAmount = checkString(item["amount"])
                        gbpReferenceNo = checkString(item["payment_transaction_id"])
                    }
                    // For till entries, the parent intent id is read from the stored JSON reply
                    // and the payment type is kept for the success observer.
                    checkString(item["paymentcode"]) == "Till" -> {
                        rmRMTerminalPayRefund = true
                        onlinePaymentAmount = checkString(item["amount"])
                        val extracted = checkString(item["payment_response"])
                        tillPaymentParentIntentId =
                            checkString(CommonUtils.convertStringToJson(extracted)["intentId"])
                        online_payment_type = checkString(item["payment_type"])
                    }
                }

            }
            // This runs even when index did not advance, and starts the next reversal through the
            // others-payment entry.
            AutoPayActions()
        }
    }

    // Finds the list entry named others_payment_txt and reverses through its nested paymentData,
    // using onlinePaymentAmount for a cancel. Without such an entry nothing is started.
    fun AutoPayActions() {
        val onlinePaymentDic: HashMap<String, Any>? = paymentListData.firstOrNull {
            it["name"] == StringFile.others_payment_txt
        }
        if (onlinePaymentDic != null) {
            setupMobilePayment(
                hashMapOf(
                    "dic" to checkHashMap(onlinePaymentDic["paymentData"]),
                    "value" to if (is_cancel) onlinePaymentAmount else total,
                    "type" to checkString(onlinePaymentDic["type"])
                )
            )
        }

    }

    // Dispatches a reversal by the gateway flags in dic. The first matching flag wins, so a dic
    // with several flags takes the earliest branch. The amount is value rounded by Roundvalue2F.
    // When no flag matches, no call is made and nothing is reported.
    fun setupMobilePayment(mobilePayData: HashMap<String, Any>) {
        val dic: HashMap<String, Any> = checkHashMap(mobilePayData["dic"])
        val value: Any? = mobilePayData["value"]
        val total = value.anyDouble().Roundvalue2F()
        when {
            checkBoolean(dic["isIPay88"]) -> {
                // A refund is allowed only when isIpayRefund marks the original payment as this
                // gateway's; otherwise a toast is shown and the dialog closes. Only a cancel goes
                // on to build and send the void request, using the merchant credentials from
                // paymentData.
                if (istransactiontype == "refund" && !isIpayRefund) {
                    context!!.showToast(StringFile.ipay88_refund_error_msg)
                    dismiss()
                    return
                }
                val paymentData = checkHashMap(dic["paymentData"])
                merchantCode = checkString(paymentData["merchant_id"])
                merchant_key = checkString(paymentData["merchant_key"])
                type = checkString(dic["type"])
                transactionTotal = total
                tempDic["value"] = transactionTotal
                tempDic["sub_payment_method"] = "ipay88"
                tempDic["payment_status"] = "1"
                tempDic["title"] = checkString(dic["name"])
                tempDic["type"] = checkString(dic["type"])
                tempDic["id"] = checkString(dic["id"])
                // The cancel entry takes its payment type, code and table id from the current
                // onlinePaymentData entry, when one exists at index.
                if (istransactiontype == "cancel") {
                    if (onlinePaymentData.size > index) {
                        val item: HashMap<String, Any> = checkHashMap(onlinePaymentData[index])
                        tempDic["payment_type"] = checkString(item["payment_type"])
                        tempDic["payment_code"] = checkString(item["payment_type_id"])
                        tempDic["table_name_id"] = checkString(item["table_name_id"])
                    }

                    setipayCancelTranStatus()
                }

            }
            checkBoolean(dic["isSmartPay"]) -> {
                // Same gate as above, this time on isSmartPayRefund. Once the device is paired,
                // refund and cancel each pick their terminal request type before the call.
                if (!isSmartPayRefund && istransactiontype == "refund") {
                    context!!.showToast(StringFile.smartpay_refund_error_msg)
                    dismiss()
                    return
                }
                if (isSmartPayPaired()) {
                    type = checkString(dic["type"])
                    tempDic["title"] = checkString(dic["name"])
                    tempDic["type"] = checkString(dic["type"])
                    tempDic["id"] = checkString(dic["id"])
                    when (istransactiontype) {
                        "refund" -> {
                            transactionType = "Card.Refund"
                            transactionTotal = total
                            tempDic["sub_payment_method"] = "smartpay"
                            tempDic["payment_status"] = "1"
                        }
                        "cancel" -> {
                            transactionType = "Card.Cancel"
                            transactionTotal = total
                            tempDic["sub_payment_method"] = "smartpay"
                            tempDic["payment_status"] = "1"
                        }
                    }
                    apiCallForTransaction()
                } else {
                    context!!.showToast(StringFile.please_pair_smartpay_device)
                }
            }
            // Builds a signed query request. paymentData is flagged as a query and not a sale. The
            // description falls back to a fixed text when business_name is empty or not purely
            // alphanumeric.
            checkBoolean(dic["isFomoPay"]) -> {
                fomoPayPaymentDetails = if (paymentdata.size > 0) CommonUtils.convertStringToJson(
                    checkString(paymentdata[0]["payment_response"])
                ) else HashMap()
                if (istransactiontype == "refund" || istransactiontype == "cancel") {
                    val paymentData: HashMap<String, Any> =
                        checkHashMap(dic["paymentData"]).apply {
                            this["isForQueryRequest"] = true
                            this["isForSaleRequest"] = false
                        }
                    val businame = checkString(settingData["business_name"])
                    val ProdDesc = if (businame.isEmpty() || !businame.containsOnlyAlphanumeric()) {
                        "Zentator Merchant"
                    } else {
                        businame
                    }
                    // price and ProdDesc are written into the parsed original reply. paymentRefund
                    // or paymentCancel then builds the ordered request map from that reply.
                    fomoPayPaymentDetails["price"] = value.anyDouble().Roundvalue2F()
                    fomoPayPaymentDetails["ProdDesc"] = ProdDesc
                    val fomoSaleRequest = if (istransactiontype == "refund") {
                        fomoPayPaymentDetails.paymentRefund()
                    } else {
                        fomoPayPaymentDetails.paymentCancel()
                    }
                    tempDic["id"] = checkString(dic["id"])
                    tempDic["value"] = total
                    tempDic["title"] = checkString(dic["name"])
                    tempDic["type"] = checkString(dic["type"])
                    fomoPayPaymentResponse(
                        paymentData,
                        fomoSaleRequest,
                    )
                }
            }
            // Both paths need the original reply in paymentdata[0]; without it nothing is sent. A
            // refund goes through refundRMeWallet. A cancel uses the card terminal API when the
            // reply has isRMCardPayment true, and the wallet cancel API otherwise.
            checkBoolean(dic["isRmPayment"]) || isRMQROrderType(dic) -> {
                val paymentResponse: HashMap<String, Any?> =
                    if (paymentdata.size > 0) CommonUtils.convertStringToJson(
                        checkString(paymentdata[0]["payment_response"])
                    ) else HashMap()

                if (istransactiontype == "refund" && paymentResponse.isNotEmpty()) {
                    transactionTotal = total
                    val config =
                        setConfiguration(
                            checkHashMap(dic["paymentData"])
                        )
                    tempDic["sub_payment_method"] = "rmpayment"
                    tempDic["payment_status"] = "1"
                    tempDic["id"] = checkString(dic["id"])
                    tempDic["title"] = checkString(dic["name"])
                    refundRMeWallet(total, paymentResponse, config)
                } else if (istransactiontype == "cancel" && paymentResponse.isNotEmpty()) {
                    transactionTotal = total
                    context!!.showDialog()
                    val paymentData = checkHashMap(dic["paymentData"])
                    val config =
                        setConfiguration(
                            paymentData
                        )
                    if (!checkBoolean(paymentResponse["isRMCardPayment"])) {
                        RmPaymentApi.cancelPayment(
                            context = context!!,
                            paymentResponse = paymentResponse,
                            amount = total,
                            transactionId = rmTransactionId,
                            reasonForCancel = cancelReason,
                            config = config,
                            refreshWithDictionary = object : RefreshWithDictionary {
                                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                    context!!.dissmissDialog()
                                    if (checkBoolean(dataDic["status"])) {
                                        // The terminal label is chosen whenever the
                                        // isRMCardPayment key exists in the reply, whatever its
                                        // value.
                                        tempDic["sub_payment_method"] =
                                            if (paymentResponse.containsKey("isRMCardPayment")) "rmPaymentTerminal" else "rmpayment"
                                        tempDic["payment_status"] = "1"
                                        tempDic["id"] = checkString(dic["id"])
                                        tempDic["title"] = checkString(dic["name"])
                                        tempDic["value"] = total
                                        tempDic["payment_type"] = checkString(dataDic["method"])
                                        tempDic["tranctionDetail"] = dataDic
                                        context!!.runOnUiThread {
                                            multiplePaymentData(HashMap(tempDic))
                                        }
                                    } else {
                                        context!!.runOnUiThread {
                                            context!!.showToast(checkString(dataDic["message"]).parseApiMSGtoLocal())
                                        }
                                    }
                                }
                            })
                    } else {
                        // Terminal cancel: it sends the original transaction id, the cancel reason
                        // and the email and refund PIN stored in paymentData, along with the
                        // terminal id from getRMTerminalID.
                        RmTerminalPaymentApi.rmTerminalPaymentRefundAPI(
                            context = context!!,
                            terminalId = getRMTerminalID(),
                            otherDatas = PosCardRefundData(
                                rmTransactionId,
                                1,
                                cancelReason,
                                checkString(paymentData["email"]),
                                checkString(paymentData["refund_pin"]),
                            ), config = config,
                            refreshWithDictionary = object : RefreshWithDictionary {
                                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                    context!!.dissmissDialog()
                                    if (checkBoolean(dataDic["status"])) {
                                        tempDic["sub_payment_method"] = "rmPaymentTerminal"
                                        tempDic["payment_status"] = "1"
                                        tempDic["id"] = checkString(dic["id"])
                                        tempDic["title"] = checkString(dic["name"])
                                        tempDic["value"] = total
                                        tempDic["payment_type"] = checkString(dataDic["method"])
                                        tempDic["tranctionDetail"] = dataDic
                                        context!!.runOnUiThread {
                                            multiplePaymentData(HashMap(tempDic))
                                        }
                                    } else {
                                        context!!.runOnUiThread {
                                            context!!.showToast(checkString(dataDic["message"]))
                                        }
                                    }
                                }
                            },
                        )
                    }
                }
            }
            // The auth call carries the request for the chosen flow. A refund sends a new
            // reference, the amount and the original reference; a cancel sends only the original
            // reference. The outcome arrives through the observers set up in
            // setupViewModelForGBPay.
            checkBoolean(dic["isGBPrimePay"]) || isGBPayQROrderType(dic) -> {
                context!!.showDialog()
                val authCredential: HashMap<String, Any> = HashMap()
                if (istransactiontype == "refund") {
                    authCredential["apiType"] = "PR"
                    authCredential["refundTransactionRequest"] = hashMapOf(
                        "referenceNo" to generateReference(),
                        "refundAmount" to total,
                        "gbpReferenceNo" to gbpReferenceNo,
                    )
                } else if (istransactiontype == "cancel") {
                    authCredential["apiType"] = "PV"
                    authCredential["voidTransactionRequest"] = hashMapOf(
                        "gbpReferenceNo" to gbpReferenceNo
                    )
                }
                tempDic["id"] = checkString(dic["id"])
                tempDic["title"] = checkString(dic["name"])
                tempDic["value"] = total
                gbPayViewModel.generateAuthAPICall(
                    context = context!!,
                    checkHashMap(dic["paymentData"]),
                    authCredential
                )

            }
            // Creates a refund intent against the parent intent id. tillViewModel.paymentIntentID
            // then drives the terminal step in setupViewModelForTillPayment.
            checkBoolean(dic["isTillTerminal"]) -> {
                context!!.showDialog()
                transactionTotal = total
                selectedPaymentData = checkHashMap(dic["paymentData"])
                tempDic["id"] = checkString(dic["id"])
                tempDic["title"] = checkString(dic["name"])
                tempDic["value"] = total
                tempDic["type"] = checkString(mobilePayData["type"])
                tillViewModel.createRefundPaymentIntentAPICall(
                    context = context!!,
                    transactionTotal,
                    tillPaymentParentIntentId,
                    selectedPaymentData
                )
            }
        }
    }

    // Debit-card reversal. A service charge applies only when it is enabled in settings, and a
    // positive invoice rate overrides the settings rate. A full refund reuses ccCharge as it is. A
    // cancel computes the charge and adds it to the amount: 50.00 at a rate of 3 gives a charge of
    // 1.5 and an amount of 51.5 before rounding. Every other case uses "0".
    fun setupDebitCartPayment(debitCartPayData: HashMap<String, Any>) {
        val dic: HashMap<String, Any> = checkHashMap(debitCartPayData["dic"])
        val value: Any? = debitCartPayData["value"]
        val extractedValue = value.anyDouble().Roundvalue2F()
        var total = extractedValue.anyDouble()
        val charge_dynamic = if (DataDic.isEmpty()) 0.0 else checkHashMap(DataDic["invoiceDetail"])["debitcard_service_charge_rate"].anyDouble()
        val charge = if (checkString(settingData["enable_debitcard_service_charge"]) == "1") {
            val charge_rate = if (charge_dynamic > 0.0) charge_dynamic else settingData["debitcard_service_charge_rate"].anyDouble()
            if (isFullRefund(settingData) && istransactiontype == "refund") {
                ccCharge.RoundingAny()
            } else if (istransactiontype == "cancel") {
                val serviceCharge = charge_rate * total / 100
                total = (total + serviceCharge).roundingAnyDouble()
                serviceCharge.RoundingAny()
            } else {
                "0"
            }
        } else {
            "0"
        }

        // tempDic's value is the charged amount under the debit-card rounding rule with rounding
        // off. The terminal path below overwrites it with the uncharged extractedValue for refund
        // and cancel.
        tempDic["value"] = getRoudingValue(
            settingData, total.toString(), "Debit Card", false, false
        ).Roundvalue2F()
        if (charge.anyDouble() > 0.0) {
            tempDic["chargeAmount"] = charge
        }
        // The terminal path is taken whenever the isSmartPay key is present, whatever its value.
        // Otherwise the entry is recorded directly, and an invoice follows only when DataDic is
        // non-empty.
        if (dic["isSmartPay"] != null) {
            if (isSmartPayPaired()) {
                when (istransactiontype) {
                    "refund" -> {
                        transactionType = "Card.Refund"
                        transactionTotal = extractedValue
                        tempDic["value"] = transactionTotal
                        tempDic["sub_payment_method"] = "smartpay"
                        tempDic["payment_status"] = "1"
                    }
                    "cancel" -> {
                        transactionType = "Card.Cancel"
                        transactionTotal = extractedValue
                        tempDic["value"] = transactionTotal
                        tempDic["sub_payment_method"] = "smartpay"
                        tempDic["payment_status"] = "1"
                    }
                }
                apiCallForTransaction()
            } else {
                context!!.showToast(StringFile.please_pair_smartpay_device)
            }
        } else {
            tempArry.add(tempDic)
            type = checkString(dic["type"])
            if (DataDic.size > 0) {
                generateRefundInvoice()
            }
        }
    }

    // Follows the same steps as setupDebitCartPayment, using the credit-card enable flag, rates
    // and rounding type.
    fun setupCreditCartPayment(debitCartPayData: HashMap<String, Any>) {
        val dic: HashMap<String, Any> = checkHashMap(debitCartPayData["dic"])
        val value: Any? = debitCartPayData["value"]
        val extractedValue = value.anyDouble().Roundvalue2F()
        var total = extractedValue.anyDouble()
        val charge_dynamic = if (DataDic.isEmpty()) 0.0 else checkHashMap(DataDic["invoiceDetail"])["creditcard_service_charge_rate"].anyDouble()
        val charge = if (checkString(settingData["enable_creditcard_service_charge"]) == "1") {
            val charge_rate = if (charge_dynamic > 0.0) charge_dynamic else settingData["creditcard_service_charge_rate"].anyDouble()
            if (isFullRefund(settingData) && istransactiontype == "refund") {
                ccCharge.RoundingAny()
            } else if (istransactiontype == "cancel") {
                val serviceCharge = charge_rate * total / 100
                total = (total + serviceCharge).roundingAnyDouble()
                serviceCharge.RoundingAny()
            } else {
                "0"
            }
        } else {
            "0"
        }

        tempDic["value"] = getRoudingValue(
            settingData, total.toString(), "Credit Card", false, false
        ).Roundvalue2F()
        if (charge.anyDouble() > 0.0) {
            tempDic["chargeAmount"] = charge
        }
        if (dic["isSmartPay"] != null) {
            if (isSmartPayPaired()) {
                when (istransactiontype) {
                    "refund" -> {
                        transactionType = "Card.Refund"
                        transactionTotal = extractedValue
                        tempDic["value"] = transactionTotal
                        tempDic["sub_payment_method"] = "smartpay"
                        tempDic["payment_status"] = "1"
                    }
                    "cancel" -> {
                        transactionType = "Card.Cancel"
                        transactionTotal = extractedValue
                        tempDic["value"] = transactionTotal
                        tempDic["sub_payment_method"] = "smartpay"
                        tempDic["payment_status"] = "1"
                    }
                }
                apiCallForTransaction()
            } else {
                context!!.showToast(StringFile.please_pair_smartpay_device)
            }
        } else {
            tempArry.add(tempDic)
            type = checkString(dic["type"])
            if (DataDic.size > 0) {
                generateRefundInvoice()
            }
        }
    }

    //========================================Calling Api for payment transaction===========================================================
    internal fun apiCallForTransaction() {
        // The call is recorded for retry before the network check, so a no-internet broadcast can
        // repeat it.
        LOAD_API = REQUEST_FOR_TRANSACTION
        // Nothing is sent when there is no network; the helper shows its popup anchored to
        // cardPayment.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, mView!!.findViewById<CardView>(R.id.cardPayment))) {
            context!!.showDialog()
            val requestInterfaceSmartPay = RequestInterfaceSmartPay.create(context!!)
            try {
                // The register name is the branch name and the terminal id, joined by a space.
                val templateName = checkString(
                    mBranchData["name"]
                ) + " " + CommonUtils.getTerminalData(App.context).terminal_id
                val businame = checkString(
                    settingData["business_name"], ""
                )
                // AmountTotal is in minor units: a transactionTotal of "12.34" becomes 1234.0,
                // which is then formatted by Roundvalue2F.
                val params = hashMapOf(
                    "POSRegisterID" to Preferences.getPreference(context!!, "uuid"),
                    "POSRegisterName" to templateName,
                    "POSBusinessName" to businame,
                    "TransactionMode" to "ASYNC",
                    "POSVendorName" to "Zentator",
                    "TransactionType" to transactionType,
                    "AmountTotal" to (transactionTotal.anyDouble() * 100).Roundvalue2F()
                )
                context!!.mCompositeDisposable.add(
                    requestInterfaceSmartPay.transactions(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                run {
                                    context!!.dissmissDialog()
                                    val body = response.body()
                                    if (body != null) {
                                        if (body.getData() != null) {
                                            // A reply with data starts polling and shows the
                                            // status dialog. Nulling paymentStatusDialog first
                                            // makes it rebuild in the processing state. The poll
                                            // result reaches the main thread only after this
                                            // handler returns, so the dialog exists by then.
                                            PULLINGURL = body.getData()!!.getPollingUrl() ?: ""
                                            paymentStatusDialog = null
                                            apiCallForTransactionStatus()
                                            paymentStatusDialog()
                                        }
                                    } else {
                                        // The error body's "error" text is shown with a pairing
                                        // option. A successful pairing re-runs this whole call
                                        // through the PairingCodeFragment callback.
                                        val obj = JSONObject(response.errorBody()?.string())
                                        CommonUtils.showMessageOKCancel(
                                            context!!,
                                            obj.getString("error"),
                                            StringFile.pair_now_txt,
                                            StringFile.cancel_txt,
                                            true,
                                            isFor = "pair_again",
                                            okListener = { dialogInterface, i ->
                                                if (i == DialogInterface.BUTTON_POSITIVE) {

                                                    val pairingDialog =
                                                        PairingCodeFragment(object : OnClickRefresh {
                                                            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                                                                apiCallForTransaction()
                                                            }
                                                        })
                                                    pairingDialog
                                                        .show(childFragmentManager, "dialog")
                                                } else
                                                    dialogInterface.dismiss()
                                            })
                                    }
                                }
                            }, { error ->
                                run {
                                    context!!.dissmissDialog()
                                    context!!.showToast(error.toString(), 0)
                                }
                            })
                )
            } catch (e: Exception) {
                context!!.dissmissDialog()
                context!!.showToast(e.toString(), 0)
            }
        }
    }

    // Polls PULLINGURL. A PENDING status is checked again after 5000 ms, unless its result is
    // already declined. COMPLETED maps the result to payment_type and refreshes the status dialog.
    private fun apiCallForTransactionStatus() {
        LOAD_API = REQUEST_FOR_TRANSACTION_STATUS
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, mView!!.findViewById<CardView>(R.id.cardPayment))) {
            val requestInterfaceSmartPay = RequestInterfaceSmartPay.create(context!!)
            try {
                context!!.mCompositeDisposable.add(
                    requestInterfaceSmartPay.checkTransactionStatus(PULLINGURL)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                run {
                                    val body = response.body()
                                    if (body != null) {
                                        if ((body.getTransactionStatus() ?: "") == "PENDING") {
                                            if ((body.getData()?.getTransactionResult() ?: "") == "OK-DECLINED") {
                                                payment_type = 6
                                                paymentStatusDialog()
                                            } else {
                                                runnable = Runnable {
                                                    apiCallForTransactionStatus()
                                                }
                                                // The next round is scheduled only while the
                                                // fragment is added; otherwise polling simply stops.
                                                if (isAdded) handler.postDelayed(runnable, 5000)
                                            }
                                        } else if ((body.getTransactionStatus() ?: "") == "COMPLETED") {
                                            val transactionResult = body.getData()?.getTransactionResult() ?: ""
                                            when (transactionResult) {
                                                "FAILED" -> {
                                                    payment_type = 2
                                                    paymentStatusDialog()
                                                }
                                                "OK-ACCEPTED" -> {
                                                    // Acceptance stores the whole status body as a map
                                                    // in tranctionDetail. A cancel continues the chain
                                                    // with a copy. A refund waits for the OK tap on the
                                                    // status dialog before building its invoice.
                                                    val json = Gson().toJson(
                                                        body,
                                                        TransactionStatusMain::class.java
                                                    )
                                                    tempDic["tranctionDetail"] =
                                                        CommonUtils.convertStringToJson(json)
                                                    if (istransactiontype == "cancel") {
                                                        val tempValue = HashMap<String, Any?>()
                                                        tempValue.putAll(tempDic)
                                                        multiplePaymentData(tempValue)
                                                    } else {
                                                        tempArry.add(tempDic)
                                                    }
                                                    payment_type = 1
                                                    paymentStatusDialog()
                                                }
                                                "FAILED-INTERFACE" -> {
                                                    payment_type = 3
                                                    paymentStatusDialog()
                                                }
                                                "CANCELLED" -> {
                                                    payment_type = 4
                                                    paymentStatusDialog()
                                                }
                                                "OK-DECLINED" -> {
                                                    payment_type = 6
                                                    paymentStatusDialog()
                                                }
                                                "DELAYED-TRANSACTION" -> {
                                                    // A delayed result lets the user poll again, or
                                                    // close the prompt and see the delayed state
                                                    // (payment_type 5).
                                                    CommonUtils.showMessageOKCancelWithTitle(
                                                        context!!,
                                                        title = transactionResult,
                                                        message = "",
                                                        positiveButton = StringFile.Try_Again_txt,
                                                        NegativeButton = StringFile.close_txt,
                                                        isFor = "payment",
                                                        isShowCancel = true,
                                                        okListener = { dialogInterface, i ->
                                                            when (i) {
                                                                DialogInterface.BUTTON_POSITIVE -> apiCallForTransactionStatus()
                                                                else -> {
                                                                    payment_type = 5
                                                                    paymentStatusDialog()
                                                                }
                                                            }
                                                        })
                                                }
                                            }
                                        }
                                    } else {
                                        // Error bodies are read as JSON that carries an "error"
                                        // field.
                                        val obj = JSONObject(response.errorBody()?.string())
                                        context!!.showToast(obj.getString("error"))
                                    }
                                }
                            }, { error ->
                                run {
                                    context!!.showToast(error.toString())
                                }
                            })
                )
            } catch (e: Exception) {
                context?.showToast(e.toString())
            }

        }
    }

    // Shows or updates the card status dialog. Creating the dialog also resets payment_type to 0,
    // so the first call always shows processing with OK disabled. Later calls reuse the same views
    // and switch on payment_type.
    private fun paymentStatusDialog() {
        if (paymentStatusDialog == null) {
            payment_type = 0
            paymentStatusDialog = Dialog(context!!)
            paymentStatusDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            paymentStatusDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            paymentStatusDialog?.setCancelable(false)
            paymentStatusDialog?.setContentView(R.layout.popup_payment_status_dialog)
            tvPaymentStatus = paymentStatusDialog!!.findViewById(R.id.tvPaymentStatus)
            tvOkPayment = paymentStatusDialog!!.findViewById(R.id.tvOkPayment)
            imgStatus = paymentStatusDialog!!.findViewById(R.id.imgStatus)
            imgClose = paymentStatusDialog!!.findViewById(R.id.imgClose)
            if (isBLayout()) {
                tvOkPayment.background = CommonUtils.GradientdrawableRadius(50f)
            } else {
                tvOkPayment.background = ContextCompat.getDrawable(context!!, R.drawable.btn_drawable_yellow)
            }
        }

        // OK is re-enabled on every call, and state 0 then disables it again.
        tvOkPayment.isEnabled = true
        tvOkPayment.alpha = 1f
        tvOkPayment.text = StringFile.OK_txt

        imgClose.setOnClickListener {
            paymentStatusDialog?.dismiss()
        }
        when (payment_type) {
            0 -> {
                tvOkPayment.isEnabled = false
                tvOkPayment.alpha = 0.6f
                tvOkPayment.text = StringFile.OK_txt
                tvPaymentStatus.text = StringFile.processing_txt
                imgStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.transaction_in_pending
                    )
                )
            }
            1 -> {
                tvPaymentStatus.text = StringFile.payment_successful_txt
                imgStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.transaction_success
                    )
                )
            }
            2 -> {
                imgStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.payment_error
                    )
                )
                tvPaymentStatus.text = StringFile.payment_failed_txt
            }
            3 -> {
                imgStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.payment_error
                    )
                )
                tvPaymentStatus.text = StringFile.payment_failed_interface_txt
            }
            4 -> {
                imgStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.payment_error
                    )
                )
                tvPaymentStatus.text = StringFile.payment_cancel_txt
            }
            5 -> {
                imgStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.transaction_delay
                    )
                )
                tvPaymentStatus.text = StringFile.payment_delayed_txt
                // Only the delayed state shows the close icon and relabels OK as try again.
                imgClose.visibility = View.VISIBLE
                tvOkPayment.text = StringFile.Try_Again_txt
            }
            6 -> {
                imgStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.payment_error
                    )
                )
                tvPaymentStatus.text = StringFile.payment_Declined_txt
            }
        }
        // OK after a successful refund builds the invoice. Every tap closes the status dialog.
        tvOkPayment.setOnClickListener {
            run {
                if (payment_type == 1) {
                    if (istransactiontype == "refund") {
                        generateRefundInvoice()
                    }
                }
                paymentStatusDialog?.dismiss()
            }
        }

        // Shows the dialog centred at half the screen width, only when it is not already showing.
        // Errors while showing are ignored.
        try {
            if (paymentStatusDialog != null)
                if (!paymentStatusDialog!!.isShowing) {
                    val lp = WindowManager.LayoutParams()
                    lp.copyFrom(paymentStatusDialog?.window?.attributes)
                    val displayMetrics =
                        DisplayMetrics()
                    context?.windowManager?.getDefaultDisplay()?.getMetrics(displayMetrics)
                    lp.width = (displayMetrics.widthPixels * 0.50f).toInt()
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    lp.gravity = Gravity.CENTER
                    paymentStatusDialog?.window?.attributes = lp
                    paymentStatusDialog?.show()
                }
        } catch (e: Exception) {
        }
    }

    // Signature for the void request. It joins merchant key, merchant code, original transaction
    // id, amount without its dot and currency, in that order, and hashes the result with sha1. For
    // example, "12.30" contributes "1230". Any change in order or format gives a different digest.
    private fun getSignature(): String {
        val cur = checkString(settingData["currency"])
        val amount = transactionTotal.anyDouble().Roundvalue2F().replace(".", "")
        val chars =
            merchant_key + merchantCode + ipay88_cctransid + amount + cur
        return chars.sha1()
    }

    // Builds the void envelope into requestTransactionStatus and sends it. callInterruptedApi
    // calls this method, so a retry rebuilds the envelope from the current fields.
    private fun setipayCancelTranStatus() {
        val cur = checkString(settingData["currency"])
        val amount = transactionTotal.anyDouble().Roundvalue2F()
        val signaturevalue = getSignature()
        // Values are escaped so they cannot break the SOAP envelope
        requestTransactionStatus =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope  xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:mob=\"https://www.mobile88.com\"> <soap:Header></soap:Header> <soap:Body> <mob:VoidTransactionV2> <mob:merchantcode>" + TextUtils.htmlEncode(merchantCode) + "</mob:merchantcode> <mob:cctransid>" + TextUtils.htmlEncode(ipay88_cctransid) + "</mob:cctransid> <mob:amount>" + amount + "</mob:amount> <mob:currency>" + TextUtils.htmlEncode(cur) + "</mob:currency> <mob:signature>" + signaturevalue + "</mob:signature> <mob:terminalID></mob:terminalID> <mob:version>1.0</mob:version> <mob:signatureType>SHA1</mob:signatureType> </mob:VoidTransactionV2> </soap:Body> </soap:Envelope>"
        apiCallForiPayCancelTransaction()
    }

    // Posts the envelope as text/xml. Only a parsed result with status "0" counts as success. On
    // success it stores the returned ids and amounts and continues the cancel chain with a copy of
    // tempDic; a failure shows ErrDesc, or an empty toast when nothing was parsed.
    private fun apiCallForiPayCancelTransaction() {
        LOAD_API = REQUEST_FOR_IPAY88_CANCEL_TRANSACTION
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, mView!!.findViewById<CardView>(R.id.cardPayment))) {
            context!!.showDialog()
            val requestInterfaceIpay = RequestInterfaceIpay.create(context!!)
            try {
                val requestBody = requestTransactionStatus.toRequestBody("text/xml".toMediaTypeOrNull())
                context!!.mCompositeDisposable.add(
                    requestInterfaceIpay.refundTransactionStatus(requestBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                run {
                                    context!!.dissmissDialog()
                                    val body = response.body()
                                    val cancelTransactionResult: VoidTransactionV2Result? =
                                        body?.body?.entryPageResponse?.entryPageResponse
                                    if (cancelTransactionResult != null && cancelTransactionResult.status == "0") {
                                        tempDic["tranctionDetail"] = hashMapOf(
                                            "TransId" to cancelTransactionResult.CCTransId,
                                            "MerchantCode" to cancelTransactionResult.MerchantCode,
                                            "refNo" to cancelTransactionResult.refNo,
                                            "Amount" to cancelTransactionResult.Amount,
                                            "Currency" to cancelTransactionResult.Currency
                                        )
                                        val tempValue = HashMap<String, Any?>()
                                        tempValue.putAll(tempDic)
                                        multiplePaymentData(tempValue)
                                    } else {
                                        context!!.showToast(cancelTransactionResult?.ErrDesc ?: "")
                                    }
                                }
                            }, { error ->
                                run {
                                    context!!.showToast(error.toString())
                                    context!!.dissmissDialog()
                                }
                            })
                )
            } catch (e: Exception) {
                context!!.dissmissDialog()
                context!!.showToast(e.toString())
            }
        }
    }

    // Sends the signed request and handles the reply on the UI thread. Success needs status true
    // and paymentResponse["39"] equal to "00". A successful cancel then continues the chain, while
    // a successful refund adds tempDic and builds the invoice. A failure shows the reply message,
    // or a generic text when it is empty.
    fun fomoPayPaymentResponse(paymentData: HashMap<String, Any>, fomoSaleRequest: LinkedHashMap<String, String>) {
        context!!.showDialog()
        FomoPayApi.FomoSignatureAPICall(context!!,
            fomoSaleRequest,
            paymentData,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    context!!.runOnUiThread {
                        val paymentResponse = checkHashMap(dataDic["paymentResponse"])
                        val responseCode = checkString(paymentResponse["39"])
                        if (checkBoolean(dataDic["status"]) && responseCode == "00") {
                            tempDic["tranctionDetail"] = checkHashMap(dataDic["paymentResponse"])
                            tempDic["sub_payment_method"] = "fomo pay"
                            tempDic["payment_status"] = "1"
                            tempDic["payment_type"] =
                                checkString(fomoPaymentDetails["payment_type"])
                            tempDic["payment_type_id"] =
                                checkString(fomoPaymentDetails["payment_type_id"])
                            if (istransactiontype == "cancel") {
                                val tempValues = HashMap<String, Any?>()
                                tempValues.putAll(tempDic)
                                context!!.dissmissDialog()
                                multiplePaymentData(tempValues)
                                return@runOnUiThread
                            } else if (istransactiontype == "refund") {
                                tempArry.add(tempDic)
                                generateRefundInvoice()
                            }
                        } else {
                            val message = checkString(dataDic["message"]).ifEmpty { "Something went wrong" }
                            context!!.showToast(message)
                        }
                        // The dialog closes after any reply, except a successful cancel, which
                        // hands over to `multiplePaymentData`.
                        context!!.dissmissDialog()
                        dismiss()
                    }
                }

            })
    }

    // Refunds a wallet payment from its original reply. Success stores the amount, the detail and
    // the method, adds the entry and builds the invoice with isRunInUIThread true. Failure shows
    // the message converted by parseApiMSGtoLocal on the UI thread.
    private fun refundRMeWallet(valueAmount: String, paymentResponse: HashMap<String, Any?>, config: Config) {
        context!!.showDialog()
        RmPaymentApi.refundPayment(context = context!!, paymentResponse = paymentResponse, amount = valueAmount,
            config = config,
            refreshWithDictionary = object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    context!!.dissmissDialog()
                    if (checkBoolean(dataDic["status"])) {
                        tempDic["value"] = valueAmount
                        tempDic["tranctionDetail"] = dataDic
                        tempDic["payment_type"] = checkString(dataDic["method"])
                        tempArry.add(tempDic)
                        generateRefundInvoice(true)
                    } else {
                        context!!.runOnUiThread {
                            context!!.showToast(checkString(dataDic["message"]).parseApiMSGtoLocal())
                        }
                    }
                }
            })
    }

    // Observers for gbPayViewModel, registered with observeOnce and this fragment as owner. The
    // progress and error observers show and clear the shared progress dialog.
    private fun setupViewModelForGBPay() {
        gbPayViewModel.isShowProgressDialog.observeOnce(this) {
            context!!.showDialog()
        }
        gbPayViewModel.errorMessage.observeOnce(this) {
            context!!.dissmissDialog()
            context!!.showToast(it)
        }
        gbPayViewModel.qrGenerateSuccessResponse.observeOnce(this) {
            context!!.dissmissDialog()
            // paymentConfig is removed from the reply before it is stored, so it does not end up
            // in the payment entry.
            it.remove("paymentConfig")
            tempDic["sub_payment_method"] = "gbpay"
            tempDic["payment_status"] = "1"
            tempDic["tranctionDetail"] = it
            if (istransactiontype == "cancel") {
                multiplePaymentData(HashMap(tempDic))
            } else if (istransactiontype == "refund") {
                // For a refund, the payment type comes from the original paymentdata[0], and is
                // blank when that list is empty.
                tempDic["payment_type"] = if (paymentdata.size > 0) {
                    checkString(paymentdata[0]["payment_type"])
                } else {
                    ""
                }
                tempArry.add(tempDic)
                generateRefundInvoice()
            }
        }
    }

    // Till flow. A new intent id dismisses the progress, opens the waiting screen and starts the
    // proceed call for the same terminal. An error closes the waiting screen and stops the status
    // job. Success records the detail with online_payment_type, then either builds the refund
    // invoice or continues the cancel chain.
    private fun setupViewModelForTillPayment() {
        tillViewModel.paymentIntentID.observeOnce(this) {
            context!!.dissmissDialog()
            paymentWaitingDialogWithCancel(getTillTerminalID(), selectedPaymentData)
            tillViewModel.paymentProceedWithIntentAPICall(context!!, getTillTerminalID(), selectedPaymentData)
        }

        tillViewModel.errorMessageResponse.observeOnce(this) {
            context!!.dissmissDialog()
            // scanFragment is lateinit and only set by paymentWaitingDialogWithCancel, so it is
            // checked before dismissing.
            if (this::scanFragment.isInitialized) {
                scanFragment.dismiss()
            }
            tillViewModel.cancelPaymentStatusJob()
            context!!.showToast(checkString(it["message"]))
        }

        tillViewModel.paymentSuccessResponse.observeOnce(this) {
            if (this::scanFragment.isInitialized) {
                scanFragment.dismiss()
            }
            context!!.dissmissDialog()
            tempDic["payment_status"] = "1"
            tempDic["payment_type"] = online_payment_type
            tempDic["tranctionDetail"] = checkHashMap(it["transactionDetails"])
            if (istransactiontype == "refund") {
                tempDic["value"] = transactionTotal
                tempArry.add(tempDic)
                generateRefundInvoice()
            } else if (is_cancel) {
                tempDic["value"] = onlinePaymentAmount
                multiplePaymentData(HashMap(tempDic))
            }
        }
    }

    // Opens the waiting screen for a till intent. Only an onResult of false, not true or null,
    // cancels the intent on the terminal and stops the status job.
    private fun paymentWaitingDialogWithCancel(
        terminalId: String,
        paymentConfig: HashMap<String, Any?> = HashMap()
    ) {

        scanFragment = ScannerFragment.newInstance()
        scanFragment.onResult = { isCancel ->
            if (isCancel == false) {
                tillViewModel.cancelPaymentWithIntentAPICall(
                    context = context!!,
                    terminalId,
                    paymentConfig,
                )
                tillViewModel.cancelPaymentStatusJob()
            }
        }
        scanFragment.show(context!!.supportFragmentManager, "")

    }

    // Sizes the main dialog to half the screen width, centred, with a transparent background, and
    // lets a touch outside close it.
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog?.window?.attributes)
        val displayMetrics =
            DisplayMetrics()
        context!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        lp.width = (displayMetrics.widthPixels * 0.50f).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog?.window?.attributes = lp
    }

    // Stops the pending status poll before the view is destroyed.
    override fun onDestroyView() {
        handler.removeCallbacks(runnable)
        super.onDestroyView()
    }
}
