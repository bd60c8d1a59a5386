package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getIP88TerminalID
import com.zentator.bigpospro.helpers.config.setLog
import androidx.fragment.app.FragmentManager

/*
 * The gateway payments a tap in ChangeAmountPaymentListener starts once the amount is entered:
 * amount is what the customer pays, gatewayAmount the same amount in the gateway's currency
 * (amount / exchangeRate), gatewayName the gateway as logged ("FomoPay", "Ipay88", "Till", ...).
 */

private fun ChangeAmountActivity.startGatewayPayment(amount: String, gatewayName: String, mode: String) {
    setLog("$gatewayName payment of $amount through $mode")
    transactionTotal = amount
    tempDic["value"] = amount
    tempDic["payment_status"] = "1"
}

fun callFomoPayAmountAPI(
    activity: ChangeAmountActivity, amount: String, paymentGatewayId: String, paymentData: HashMap<String, Any>,
    gatewayAmount: Double, listener: ChangeAmountPaymentListener, gatewayName: String, mode: String
) {
    activity.startGatewayPayment(amount, gatewayName, mode)
    PaymentAmountLambda(activity, paymentGatewayId, HashMap(paymentData)).invoke(amount, gatewayAmount.Roundvalue2F())
}

fun callxProjectAmountAPI(
    activity: ChangeAmountActivity, amount: String, paymentGatewayId: String, paymentData: HashMap<String, Any>,
    gatewayAmount: Double, listener: ChangeAmountPaymentListener, gatewayName: String, mode: String,
    gatewayConfig: HashMap<String, Any>
) {
    // The x-project gateway signs and answers like FomoPay; its own configuration row is used.
    callFomoPayAmountAPI(activity, amount, paymentGatewayId, gatewayConfig, gatewayAmount, listener, gatewayName, mode)
}

fun callDalsaTixAmountAPI(
    activity: ChangeAmountActivity, amount: String, paymentGatewayId: String, paymentData: HashMap<String, Any>,
    gatewayAmount: Double, listener: ChangeAmountPaymentListener, gatewayName: String, mode: String
) {
    activity.startGatewayPayment(amount, gatewayName, mode)
    PaymentGatewayAmountCallback(activity, paymentData, object : PaymentSetupListener {}, paymentGatewayId)
        .invoke(amount, gatewayAmount.Roundvalue2F())
}

fun callIpay88AmountAPI(
    activity: ChangeAmountActivity, amount: String, paymentGatewayId: String, paymentDic: HashMap<String, Any>,
    gatewayAmount: Double, listener: ChangeAmountPaymentListener, gatewayName: String, mode: String
) {
    activity.startGatewayPayment(amount, gatewayName, mode)
    val paymentData = paymentDic["paymentData"].checkHashMap()
    when {
        // Till: the terminal's payment types are offered, then the payment intent is sent to it.
        gatewayName == "Till" -> activity.openTillPopup(paymentData["payment_gateway"].checkString(), HashMap(paymentDic))
        // An iPay88 card terminal on the LAN takes the payment itself.
        activity.getIP88TerminalID().isNotEmpty() -> SubPaymentCallback(activity, paymentDic, object : PaymentSetupListener {})
            .invoke(amount, gatewayAmount.Roundvalue2F())
        else -> {
            activity.merchantCode = paymentData["merchant_id"].checkString()
            activity.merchant_key = paymentData["merchant_key"].checkString()
            IpayPaymentLambda(activity, object : PaymentDataCallback {}, paymentGatewayId).invoke(amount, gatewayAmount.Roundvalue2F())
        }
    }
}

fun callGBPrimePayAPI(
    activity: ChangeAmountActivity, amount: String, paymentDic: HashMap<String, Any>, gatewayName: String,
    paymentType: String, paymentScanType: String
) {
    activity.startGatewayPayment(amount, gatewayName, "$paymentType/$paymentScanType")
    GBPayAmountCallback(activity, paymentDic).invoke(amount, amount)
}

/**
 * Shows the GB Prime Pay QR of a generated payment; closing it without a result stops waiting.
 */
fun showGBPayQR(activity: ChangeAmountActivity, fragmentManager: FragmentManager, qrData: HashMap<String, Any?>) {
    activity.qrFragment = QrCodeShowFragment.newInstance("GBPay", qrData["qrString"].checkString())
    activity.qrFragment?.onResult = { isPaid -> if (!isPaid) activity.gbPayViewModel.cancelPaymentStatus() }
    activity.qrFragment?.show(fragmentManager, "dialog")
}
