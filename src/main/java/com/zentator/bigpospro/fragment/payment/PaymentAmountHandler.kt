/*
 * Records an entered amount on the fragment's shared tempDic, appends that map to tempArry, opens
 * the cash drawer and sets the payment type. It then finishes by transaction kind; only the first
 * matching branch runs, and if none match the dialog stays open.
 */
package com.zentator.bigpospro.fragment.payment

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.openCashDrawerOnCashPayment

class PaymentAmountHandler(
    private val fragment: PaymentDialogFragment,
    private val paymentType: String,
    private val selectedPaymentType: String,
    private val paymentChooseDic: HashMap<String, Any>
) : (String) -> Unit {

    override operator fun invoke(it: String) {
        // An overpayment keeps the entered figure as selectedAmount and stores the total rounded
        // for this payment type as value. For example, 50 entered on a 42.30 total stores 50 and
        // the rounded 42.30.
        if (it.anyDouble() > fragment.total.anyDouble()) {
            fragment.tempDic["selectedAmount"] = it
            fragment.tempDic["value"] = RoundingAny(fragment.settingData.getRoudingValue(
                fragment.total,
                paymentType
            ))
        } else {
            fragment.tempDic["value"] = it
        }
        fragment.tempArry.add(fragment.tempDic)
        fragment.baseActivity.openCashDrawerOnCashPayment()
        fragment.type = selectedPaymentType
        when {
            fragment.istransactiontype == "DeliveryManuallyRefund" -> {
                fragment.onclick(fragment.tempDic)
                fragment.dismiss()
            }
            fragment.DataDic.count() > 0 -> {
                fragment.generateRefundInvoice()
            }
            fragment.istransactiontype == "cancel" -> {
                fragment.tempDic["type"] = paymentChooseDic["type"].checkString()
                fragment.refreshLocal?.onArrayDataReceived("", fragment.tempArry)
                fragment.dismiss()
            }
        }
    }
}
