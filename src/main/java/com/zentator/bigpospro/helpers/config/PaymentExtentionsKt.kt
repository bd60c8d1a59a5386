/*
 * Top-level helpers that decide which payment terminal is active, build payment option lists, and
 * work out card surcharges and whether an order is already paid. Terminal setup lives in string
 * preferences: each getter reads one key, and an empty value means that terminal is not set up.
 * checkAvailablePayment and checkActivePayment keep the chosen gateway's key and remove the keys
 * of the other terminals. Maps read from SQLite or from gateway responses pass through
 * checkHashMap, checkString and anyDouble before use. The wrappers at the end forward to the
 * extension forms, with the receiver passed as the first argument.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.payment.GetPaymentDetails
import com.zentator.bigpospro.helpers.payment.proptpay.PromptPayCodeGenerator
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.google.gson.JsonObject
import retrofit2.Response
import kotlin.math.roundToInt

/**
 * Rounds to the nearest whole cent, which absorbs floating-point error, e.g. 1.1 * 100 =
 * 110.00000000000001 gives 110.
 */
fun Double.toCents(): Int = (this * 100).roundToInt()

/**
 * Divides the receiver's anyDouble value by 100, so 250.0 gives 2.5.
 */
fun Any?.toDollars(): Double = anyDouble().div(100)

fun Any?.getPaymentListParam(): HashMap<String, Any> {
    // Starts from a map holding only the removeMobilePayment key, then adds the terminal flags
    // from getPaymentTerminalStatus.
    return checkHashMap(hashMapOf("removeMobilePayment" to "")).getPaymentTerminalStatus()
}

/**
 * Mutates and returns the receiver, so the flags are added to the caller's own map. Each flag is
 * true when its preference is non-empty.
 */
fun HashMap<String, Any>.getPaymentTerminalStatus(isRefund: Boolean = false): HashMap<String, Any> {
    put("isIpay88Terminal", Preferences.getPreference(App.context, "IPay88_Terminal_ip").isNotEmpty())

    // For a refund the RM and OGF keys are not written, so they stay absent (not false) unless the
    // map already held them.
    if (!isRefund) {
        put("isRMTerminal", Preferences.getPreference(App.context, "RM_Terminal_ID").isNotEmpty())
        // getOGFRewardIpWithPort always inserts ":", so the colon is stripped first. An unset IP
        // and port then give an empty string and the flag is false.
        put("isOGFRewardTerminal", getOGFRewardIpWithPort().replace(":", "").isNotEmpty())
    }
    put("isTillTerminal", Preferences.getPreference(App.context, "Till_Terminal_ID").isNotEmpty())
    put("isTerminalPayCreditDebitCard", isDefaultCCDCPayEnabled())
    return this
}

// Maps an iPay88 payment id to the wallet / bank display name.
fun String.getIpay88Type(): String {
    // Matching is by substring and the first true branch wins, so the order of the branches
    // decides the result when an id contains more than one listed code. An id with no match yields
    // an empty string.
    return when {
        contains("345") || contains("354") -> "May Bank"
        contains("328") || contains("329") -> "M Cash"
        contains("346") -> "CIMB"
        contains("291") -> "V Cash"
        contains("347") || contains("379") -> "Grab Pay"
        contains("336") -> "Touch N Go"
        contains("317") || contains("305") -> "WeChat Pay - CNY"
        contains("327") || contains("320") -> "Boost"
        contains("339") || contains("338") -> "Union Pay"
        contains("233") || contains("234") -> "Ali Pay"
        contains("344") || contains("343") -> "WeChat Pay"
        contains("348") -> "NETS"
        contains("164") -> "Presto Pay"
        contains("19") -> "Shopee Pay"
        contains("521") || contains("520") -> "My Rapid Tap"
        else -> ""
    }
}

/**
 * Runs asynchronously through the callback. The returned tag names the enabled gateway, and the
 * matching branch removes every other terminal's preference key. Smart pay also drops the scan
 * type, while iPay88 and RM default it to "0" when empty. Any other tag clears all terminal keys
 * and the scan type.
 */
fun Context.checkAvailablePayment() {
    GetPaymentDetails.checkSmartPayEnable(this@checkAvailablePayment, object : OnReturnValue {
        override fun onReturnValue(tag: String, value: Boolean) {
            when (tag) {
                SMARTPAY_PAYMENT_TYPE -> { Preferences.removePreference(this@checkAvailablePayment, "payment_scan_type"); Preferences.removePreference(this@checkAvailablePayment, "IPay88_Terminal_ip"); Preferences.removePreference(this@checkAvailablePayment, "RM_Terminal_ID"); Preferences.removePreference(this@checkAvailablePayment, "Till_Terminal_ID") }
                IPAY88_PAYMENT_TYPE -> { Preferences.removePreference(this@checkAvailablePayment, "pair_smart_pay"); Preferences.removePreference(this@checkAvailablePayment, "RM_Terminal_ID"); Preferences.removePreference(this@checkAvailablePayment, "Till_Terminal_ID")
                    if (paymentScanType().isEmpty()) { Preferences.setPreference(this@checkAvailablePayment, "payment_scan_type", "0") }
                }
                // Till and RM share the removal of the smart pay and iPay88 keys. Each then
                // removes the other's terminal ID, and only RM sets the default scan type.
                TILLPAYMENT_PAYMENT_TYPE, RMPAYMENT_PAYMENT_TYPE -> {
                    Preferences.removePreference(this@checkAvailablePayment, "pair_smart_pay")
                    Preferences.removePreference(this@checkAvailablePayment, "IPay88_Terminal_ip")
                    if (tag == RMPAYMENT_PAYMENT_TYPE) {
                        if (paymentScanType().isEmpty()) { Preferences.setPreference(this@checkAvailablePayment, "payment_scan_type", "0") }
                        Preferences.removePreference(this@checkAvailablePayment, "Till_Terminal_ID") }
                    else if (tag == TILLPAYMENT_PAYMENT_TYPE) { Preferences.removePreference(this@checkAvailablePayment, "RM_Terminal_ID") }
                }
                else -> {
                    Preferences.removePreference(this@checkAvailablePayment, "IPay88_Terminal_ip"); Preferences.removePreference(this@checkAvailablePayment, "RM_Terminal_ID") ; Preferences.removePreference(this@checkAvailablePayment, "pair_smart_pay"); Preferences.removePreference(this@checkAvailablePayment, "Till_Terminal_ID"); Preferences.removePreference(this@checkAvailablePayment, "payment_scan_type")
                }
            }
        }
    })
}

/**
 * Each branch returns, so only the first active payment_configuration row is used. If no row is
 * active, nothing is removed. Gateway "2" keeps only pair_smart_pay, "1" keeps only the iPay88 IP,
 * "4" keeps only the RM ID, "8" keeps only the Till ID, and any other value clears all four.
 */
fun Any?.checkActivePayment() {
    SqliteManager.getSelectResult("SELECT payment_configuration.* from payment_configuration where payment_configuration.status = 1").forEach {
        if (checkHashMap(it)["payment_gateway"].checkString() == "2") {
            Preferences.removePreference(App.context, "IPay88_Terminal_ip")
            Preferences.removePreference(App.context, "RM_Terminal_ID")
            Preferences.removePreference(App.context, "Till_Terminal_ID")
            return
        } else if (checkHashMap(it)["payment_gateway"].checkString() == "1") {
            Preferences.removePreference(App.context, "pair_smart_pay")
            Preferences.removePreference(App.context, "RM_Terminal_ID")
            Preferences.removePreference(App.context, "Till_Terminal_ID")
            return
        } else if (checkHashMap(it)["payment_gateway"].checkString() == "4") {
            Preferences.removePreference(App.context, "pair_smart_pay")
            Preferences.removePreference(App.context, "IPay88_Terminal_ip")
            Preferences.removePreference(App.context, "Till_Terminal_ID")
            return
        } else if (checkHashMap(it)["payment_gateway"].checkString() == "8") {
            Preferences.removePreference(App.context, "pair_smart_pay")
            Preferences.removePreference(App.context, "IPay88_Terminal_ip")
            Preferences.removePreference(App.context, "RM_Terminal_ID")
            return
        } else {
            Preferences.removePreference(App.context, "IPay88_Terminal_ip"); Preferences.removePreference(App.context, "RM_Terminal_ID") ; Preferences.removePreference(App.context, "pair_smart_pay"); Preferences.removePreference(App.context, "Till_Terminal_ID")
            return
        }
    }
}

/**
 * Returns [total with charge, charge]. The && checks bind before ||, so a charge is applied when
 * the credit check is on and the credit charge is enabled, or the debit check is on and the debit
 * charge is enabled. A saved transaction rate replaces the configured one when isFromTransaction
 * is set. For example, a rate of 2 on paidAmount 50 gives a charge of 1.0, so the result is
 * [RoundingAny(originalAmt + 1.0), "1.0"]. Without an enabled charge it returns [originalAmt,
 * "0"].
 */
fun Map<String, Any?>.getCreditDebitCardCharge(originalAmt: Double, paidAmount: Double, isFromTransaction: Boolean = false, tranDebitCardChrage: Double = 0.0, tranCredicardChrage: Double = 0.0, isCheckCreditCard: Boolean = false, isCheckDebitCard: Boolean = false): Array<String> {
    return if (isCheckCreditCard && get("enable_creditcard_service_charge").checkString() == "1" || isCheckDebitCard && get("enable_debitcard_service_charge").checkString() == "1") {
        // The percentage applies to paidAmount, not originalAmt, so in a split payment only the
        // card part is charged.
        val value = (((if (isFromTransaction) (if(isCheckCreditCard) tranCredicardChrage else tranDebitCardChrage) else get(if (isCheckCreditCard) "creditcard_service_charge_rate" else "debitcard_service_charge_rate").anyDouble()) * paidAmount)/100).roundingAnyDouble()
        Pair(RoundingAny(originalAmt + value), value.toString()).toList().toTypedArray()
    } else { Pair(originalAmt.toString(), "0").toList().toTypedArray() }
}

fun Map<String, Any?>.getOriginalPriceWithCreditDebitCardCharge(paidAmount: Double, isCheckCreditCard: Boolean = false, isCheckDebitCard: Boolean = false): Array<String> {
    return if (isCheckCreditCard && get("enable_creditcard_service_charge").checkString() == "1" || isCheckDebitCard && get("enable_debitcard_service_charge").checkString() == "1") {
        val tempchargepercent = get(if (isCheckCreditCard) "creditcard_service_charge_rate" else "debitcard_service_charge_rate").anyDouble()
        // Takes the rate's share of rate + 100 from paidAmount, e.g. 102 at rate 2 gives 204 / 102
        // = 2.0. The result is rounded with roundingAnyDouble.
        val chargeamount = ((paidAmount * tempchargepercent)/ (100 + tempchargepercent)).roundingAnyDouble()
        Pair(RoundingAny(paidAmount + chargeamount), chargeamount.toString()).toList().toTypedArray()
    } else { Pair(paidAmount.toString(), "0").toList().toTypedArray() }
}

/**
 * The ids depend on the gateway: RM gets the text codes "CARD" and "E-WALLET", and every other
 * gateway gets "1" and "0".
 */
fun Any?.getCardORQROptionList(isRMPayment: Boolean = false): ArrayList<HashMap<String, Any>> {
    return arrayListOf<HashMap<String,Any>>().apply {
        add(hashMapOf("name" to StringFile.card_txt, "id" to (if(isRMPayment) "CARD" else "1")))
        add(hashMapOf("name" to StringFile.e_wallet_txt, "id" to (if(isRMPayment) "E-WALLET" else "0")))
    }
}

/**
 * Builds a 230 by 230 image only for PromptPay entries, from promptPayID and the amount text. Any
 * other entry returns null, so callers must handle a missing image.
 */
fun HashMap<String, Any>.getPaymentQRStringForPrint(amount: String): Bitmap? {
    return if (get("isPromptPay").checkBoolean())
        PromptPayCodeGenerator(get("promptPayID").checkString(), amount).code.generateQrImage(230, 230)
    else null
}

fun Any?.getRMTerminalID(): String = Preferences.getPreference(App.context, "RM_Terminal_ID")

fun Any?.getTillTerminalID(): String = Preferences.getPreference(App.context, "Till_Terminal_ID")

fun Any?.getIP88TerminalID(): String = Preferences.getPreference(App.context, "IPay88_Terminal_ip")

fun Any?.getSmartPayTerminalID(): String = Preferences.getPreference(App.context, "pair_smart_pay")

/**
 * The separator is always present, so an unset IP and port return ":" and not an empty string.
 */
fun Any?.getOGFRewardIpWithPort(): String {
    return Preferences.getPreference(App.context, "OGF_Terminal_ID") + ":" + Preferences.getPreference(App.context, "OGF_Port_NO")
}

/**
 * Only the Till, RM, iPay88 and smart pay keys count. An OGF setup alone returns false.
 */
fun Any?.isAnyTerminalConfigure(): Boolean {
    return getTillTerminalID().isNotEmpty() || getRMTerminalID().isNotEmpty()
            || getIP88TerminalID().isNotEmpty() || getSmartPayTerminalID().isNotEmpty()
}

fun HashMap<String, Any>.isTillQROrderType(): Boolean {
    // Till and GB Prime Pay match their type text exactly, including case, and only for
    // applicable_for "4". Revenue Monster and Fomopay below ignore case and also accept "1".
    return get("type").checkString() == TILLPAYMENT_PAYMENT_TYPE && get("applicable_for").checkString() == "4"
}

fun HashMap<String, Any>.isRMQROrderType(): Boolean {
    return get("type").checkString().equals("Revenue Monster", true) && (get("applicable_for").checkString() == "4" || get("applicable_for").checkString() == "1")
}

fun HashMap<String, Any>.isGBPayQROrderType(): Boolean {
    return get("type").checkString() == "GB Prime Pay" && get("applicable_for").checkString() == "4"
}

fun HashMap<String, Any>.isFomoQROrderType(): Boolean {
    return get("type").checkString().equals("Fomopay", true) && (get("applicable_for").checkString() == "4" || get("applicable_for").checkString() == "1")
}

/**
 * Rebuilds the payment list of a delivery cart from mst_cart_payment, joined to paymentoptions for
 * type and name. Till rows also get the active qrmenu credit_cart_surcharge_rate, and other rows
 * get '0.00'.
 */
fun HashMap<String, Any>.validateDeliveryPayment(): ArrayList<HashMap<String, Any>> {
    val tempPay = arrayListOf<HashMap<String, Any>>()
    SqliteManager.getSelectResult("select mst_cart_payment.*,paymentoptions.type,paymentoptions.name,(case when paymentoptions.type == 'Till' then (select credit_cart_surcharge_rate from qrmenu where status = 1) else '0.00' end) as credit_cart_surcharge_rate from mst_cart_payment left join paymentoptions on paymentoptions.id == mst_cart_payment.payment_id where cart_id = ${get("cart_id").checkString()}").forEach {
        // payment_response is stored as JSON text. It is parsed into a mutable copy so that
        // app_cc_charge can be added and passed on as tranctionDetail.
        val data = HashMap<String, Any?>(CommonUtils.convertStringToJson(checkHashMap(it)["payment_response"].checkString()))
        val tempAmount = checkHashMap(it)["payment_amount"].checkString()
        var chrageamount = ""
        var VoucherDiscountType = "0"
        var tempAdditionalfee = 0.0

        // For Till, a surcharge from the terminal takes priority. It becomes the chargeAmount, and
        // webadmincreditcardcharge is carried as other_surcharge. Otherwise the web admin charge
        // becomes the chargeAmount, with the qrmenu rate as credit_card_rate and no other
        // surcharge.
        if(checkHashMap(it)["type"].checkString() == TILLPAYMENT_PAYMENT_TYPE) {
            if (data["surchargeAmount"].anyDouble() > 0.0) {
                chrageamount = Roundvalue2F(data["surchargeAmount"].anyDouble())
                tempAdditionalfee = data["webadmincreditcardcharge"].anyDouble()
                data["app_cc_charge"] = Roundvalue2F(tempAdditionalfee)
            } else if (data["webadmincreditcardcharge"].anyDouble() > 0.0) {
                VoucherDiscountType = checkHashMap(it)["credit_cart_surcharge_rate"].checkString()
                tempAdditionalfee = 0.0
                chrageamount = Roundvalue2F(data["webadmincreditcardcharge"].anyDouble())
            }
        }

        // hashMapOf keeps the last value for a repeated key, so "type" ends up as the
        // paymentoptions type and not the response's PaymentType. isAddQRMenuCCRate is true only
        // in the surcharge branch with a positive web admin charge.
        tempPay.add(hashMapOf(
            "id" to checkHashMap(it)["payment_id"].checkString(),
            "value" to tempAmount,
            "sub_payment_method" to data["PaymentId"].checkString(),
            "type" to data["PaymentType"].checkString(),
            "tranctionDetail" to data,
            "TransId" to data["TransId"].checkString(),
            "payment_status" to  checkHashMap(it)["payment_status"].checkString(),
            "chargeAmount" to chrageamount,
            "credit_card_rate" to VoucherDiscountType,
            "isDeliveryOrder" to true,
            "isAddQRMenuCCRate" to (tempAdditionalfee > 0),
            "other_surcharge" to tempAdditionalfee,
            "type" to checkHashMap(it)["type"].checkString(),
            "title" to checkHashMap(it)["name"].checkString()
        ))
    }

    // When the cart has no stored payments, a single Cash entry for the full grand_total is
    // returned, if a Cash option exists. Otherwise the list stays empty.
    if (tempPay.isEmpty()) {
        SqliteManager.getSelectResult("select * from paymentoptions where type = 'Cash'").let {
            if (it.isNotEmpty()) {
                tempPay.add(hashMapOf("id" to checkHashMap(it[0])["id"].checkString(), "value" to get("grand_total").checkString(), "title" to checkHashMap(it[0])["name"].checkString(), "type" to checkHashMap(it[0])["type"].checkString()))
            }
        }
    }
    return tempPay
}

fun HashMap<String, Any>.getPaymentTypeFromResponse(): String {
    // Prefers PaymentType and falls back to method when PaymentType is empty or missing.
    // getPaymentTransactionIdResponse does the same with TransId and transactionId, so both
    // response shapes give one value.
    return if (get("PaymentType").checkString().isEmpty()) get("method").checkString() else get("PaymentType").checkString()
}

fun HashMap<String, Any>.getPaymentTransactionIdResponse(): String {
    return if (get("TransId").checkString().isEmpty()) get("transactionId").checkString() else get("TransId").checkString()
}

/**
 * An empty list is never paid, and a single payment without split mode always counts as paid.
 * Without split mode, more than one payment returns false. In split mode the amounts are summed,
 * card and Till charges are subtracted, and the total is compared with paymentTotal.
 */
fun ArrayList<HashMap<String, Any>>.isAlreadyPaidOrder(tempAmount: String, paymentTotal: String, settingData: HashMap<String, Any>): Boolean {
    if (isEmpty()) { return false }
    else if (!isSplitPaymentEnable() && size == 1) { return true }
    else if (isSplitPaymentEnable()) {
        var remainSplitAmount = 0.0
        var remainingBalAmount = 0.0
        (0 until size).forEach {
            val item = HashMap(checkHashMap(get(it)))
            // Card and Till values include their surcharge, so the chargeAmount is subtracted to
            // compare against the order total without the surcharge.
            if (arrayOf("Debit Card","Credit Card","Till").contains(item["type"].checkString())) remainSplitAmount -= item["chargeAmount"].anyDouble()
            val itemAmount = item["value"].checkString()
            // Only the last payment is rounded by getRoudingValue. remainingBalAmount keeps the
            // rounding difference of tempAmount, with the card charge added for card types, and
            // adds it back. For example, if rounding left amounts unchanged, cash payments 10 and
            // 5 give 15, and the result is true when paymentTotal is 15 or less.
            remainSplitAmount += if (it == size - 1) {
                remainingBalAmount = tempAmount.anyDouble() - settingData.getRoudingValue(tempAmount, item["type"].checkString()).anyDouble()
                if (arrayOf("Debit Card","Credit Card","Till").contains(item["type"].checkString())) {
                    remainingBalAmount = tempAmount.anyDouble()+ item["chargeAmount"].anyDouble() - settingData.getRoudingValue(tempAmount.anyDouble().plus(item["chargeAmount"].anyDouble()).toString(), item["type"].checkString()).anyDouble()
                }
                settingData.getRoudingValue(itemAmount, item["type"].checkString()).anyDouble()
            } else itemAmount.anyDouble()
        }
        return paymentTotal.anyDouble() <= RoundingReturn2Digit(remainSplitAmount.roundingAnyDouble() + remainingBalAmount)
    }
    return false
}

/**
 * When isShowAlertDialog is false, the callback runs at once with true and no dialog is shown.
 * Otherwise the positive button reports true, and the other button reports false.
 */
fun Context.showNetworkRetryAlert(alertMessage: String = StringFile.no_internet_connection_txt, isShowAlertDialog: Boolean = true, retryCallback: (Boolean) -> Unit) {
    if(!isShowAlertDialog) { retryCallback(true) } else {
        CommonUtils.showMessageOKCancelWithoutOutsideCancel(this@showNetworkRetryAlert, if(alertMessage.isEmpty()) StringFile.no_internet_connection_txt else alertMessage,
            StringFile.retry_txt, StringFile.cancel_txt, true, "payment") { _, button :Int ->
            if(button == DialogInterface.BUTTON_POSITIVE) retryCallback(true) else retryCallback(false)
        }
    }
}

/**
 * An empty message falls back to the no-internet text, not the timeout text. Only the positive
 * button reports true.
 */
fun Context.showTimeoutAlert(alertMessage: String = StringFile.payment_in_process_timeout_txt, retryCallback: (Boolean) -> Unit = {}) {
    CommonUtils.showMessageOKCancelWithoutOutsideCancel(this@showTimeoutAlert, if(alertMessage.isEmpty()) StringFile.no_internet_connection_txt else alertMessage,
        StringFile.OK_txt, StringFile.cancel_txt, false, "payment") { _, button :Int ->
        if(button == DialogInterface.BUTTON_POSITIVE) retryCallback(true) else retryCallback(false)
    }
}

/**
 * Uses the body, then the error body text, then the Response's own toString. Reading the error
 * body with string() consumes it, so call this once per response.
 */
fun Response<JsonObject>.getResponseInJSON(): String = body()?.toString() ?: errorBody()?.string() ?: this.toString()

fun Response<HashMap<String, Any>>.getMapResponseInJSON(): String = body()?.toString() ?: errorBody()?.string() ?: this.toString()

/**
 * Falls back to the raw currentdatetimeformat value when toDate() returns null. The stamp is
 * stored with localID as the start of a payment log.
 */
fun Any?.paymentLogsStartCommon(): HashMap<String, Any?>  = hashMapOf("request_at" to (with(CommonUtils) { currentdatetimeformat.toDate() } ?: CommonUtils.currentdatetimeformat), "localID" to CommonUtils.localID)

/**
 * The gateway constants are the tags compared in checkAvailablePayment. "Till" is also the
 * paymentoptions type checked in validateDeliveryPayment and isTillQROrderType.
 */
const val OGF_PAYMENT_TYPE = "OGF"
const val IPAY88_PAYMENT_TYPE = "ipay88"
const val RMPAYMENT_PAYMENT_TYPE = "rmPayment"
const val SMARTPAY_PAYMENT_TYPE = "smart_pay"
const val TILLPAYMENT_PAYMENT_TYPE = "Till"
/**
 * These match the literal type names that isAlreadyPaidOrder uses to subtract card charges.
 */
const val paymentTypeCreditCard  = "Credit Card"
const val paymentTypeDebitCard  = "Debit Card"
const val paymentTypeLoyaltyVoucher  = "Loyalty Voucher"

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.checkActivePayment(receiver: Any?): Unit = receiver.checkActivePayment()
fun Any?.getIP88TerminalID(receiver: Any?): String = receiver.getIP88TerminalID()
fun Any?.getPaymentListParam(receiver: Any?): HashMap<String, Any> = receiver.getPaymentListParam()
fun Any?.getRMTerminalID(receiver: Any?): String = receiver.getRMTerminalID()
fun Any?.getSmartPayTerminalID(receiver: Any?): String = receiver.getSmartPayTerminalID()
fun Any?.getTillTerminalID(receiver: Any?): String = receiver.getTillTerminalID()
fun Any?.toDollars(receiver: Any?): Double = receiver.toDollars()
fun Any?.isGBPayQROrderType(receiver: HashMap<String, Any>): Boolean = receiver.isGBPayQROrderType()
fun Any?.toCents(receiver: Double): Int = receiver.toCents()
/**
 * The outer receiver is ignored. Each option is forwarded by name, so the long parameter list
 * cannot shift position.
 */
fun Any?.getCreditDebitCardCharge(receiver: Map<String, Any?>, originalAmt: Double, paidAmount: Double, isFromTransaction: Boolean = false, tranDebitCardChrage: Double = 0.0, tranCredicardChrage: Double = 0.0, isCheckCreditCard: Boolean = false, isCheckDebitCard: Boolean = false): Array<String> = receiver.getCreditDebitCardCharge(originalAmt = originalAmt, paidAmount = paidAmount, isFromTransaction = isFromTransaction, tranDebitCardChrage = tranDebitCardChrage, tranCredicardChrage = tranCredicardChrage, isCheckCreditCard = isCheckCreditCard, isCheckDebitCard = isCheckDebitCard)
fun Any?.isRMQROrderType(receiver: HashMap<String, Any>): Boolean = receiver.isRMQROrderType()
fun Any?.getPaymentQRStringForPrint(receiver: HashMap<String, Any>, amount: String): Bitmap? = receiver.getPaymentQRStringForPrint(amount = amount)
fun Any?.isTillQROrderType(receiver: HashMap<String, Any>): Boolean = receiver.isTillQROrderType()
