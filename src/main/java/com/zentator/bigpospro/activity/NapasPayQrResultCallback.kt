/*
 * Receives the outcome of the NAPAS QR dialog. On success it records payAmt as both the
 * transaction total and the entry value. It labels the entry with the payment's name and type,
 * appends it and generates the invoice.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkString

internal class NapasPayQrResultCallback(
    private val activity: ChangeAmountActivity,
    private val payAmt: String,
    private val paymentDic: HashMap<String, Any?>
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        // A false status does nothing, so tempDic, tempArry and transactionTotal stay unchanged.
        if (status) {
            activity.transactionTotal = payAmt
            activity.tempDic["value"] = activity.transactionTotal
            activity.tempDic["title"] = checkString(paymentDic["name"])
            activity.tempDic["type"] = checkString(paymentDic["type"])
            activity.tempArry.add(activity.tempDic)
            activity.generateInvoice()
        }
    }

}
