/*
 * Builds and shows the refund payment dialog when refund data arrives. The Ref parameters are
 * mutable holders filled in by the caller, so their values are read when the callback runs, not
 * when the listener is built. The callback packs the table and invoice context into a map and
 * reads the refund, card charge and rounding totals from the activity's footer rows. It adjusts
 * the refund amount for the payment route and the settings, then passes everything to
 * PaymentDialogFragment. When that dialog reports back, RefundSuccessLambda updates the screen.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.isFullRefund
import com.zentator.bigpospro.helpers.config.isEnableRounding
import com.zentator.bigpospro.helpers.config.IsEnableCreditCardRounding
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import kotlin.jvm.internal.Ref

class RefundDictionaryListener(
    private val tempSelctedArr: ArrayList<HashMap<String, Any?>>,
    private val activity: TransactionActivity,
    private val isTillPayment: Ref.BooleanRef,
    private val isTillTreminalPayment: Ref.BooleanRef,
    private val ipay88CcTransId: Ref.ObjectRef<String?>,
    private val isIpay88Card: Ref.BooleanRef,
    private val gbpReferenceNo: Ref.ObjectRef<String?>,
    private val isSmartPay: Ref.BooleanRef,
    private val tillPaymentParentIntentId: Ref.ObjectRef<String?>,
    private val isIpay88: Ref.BooleanRef,
    private val tempDic: Ref.ObjectRef<HashMap<String, Any>?>,
    private val paymentType: Ref.ObjectRef<String?>,
    private val paymentDetail: ArrayList<HashMap<String, Any>>
) : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // Totals read from the footer; each one stays 0.0 when its row is absent.
        var refundAmount = 0.0
        var creditCardCharge = 0.0
        var roundingAmount = 0.0

        // Context map handed to the dialog as DataDic: the selected rows, the invoice, the login,
        // terminal and local ids, and the footer rows.
        val tableDetailArr = HashMap<String, Any>()

        tableDetailArr["tableDetailArr"] = tempSelctedArr
        tableDetailArr["invoiceDetail"] = activity.invoiceDetails
        tableDetailArr["loginID"] = getUserID()
        tableDetailArr["terminalID"] = GetTerminalID()
        tableDetailArr["localID"] = CommonUtils.localID
        tableDetailArr["footerArr"] = activity.footertableArr

        // Credit and debit card charges are added together, while the refund and rounding rows
        // overwrite, so the last matching row wins. Example: charge rows of 1.50 and 0.50 give
        // creditCardCharge 2.00.
        for (i in 0 until activity.footertableArr.size) {
            val tempDicRow = checkHashMap(activity.footertableArr[i])
            val title = checkString(tempDicRow["title"])
            val value = anyDouble(tempDicRow["value"])
            if (title == StringFile.REFUND_AMOUNT_txt)
                refundAmount = value
            else if (title == StringFile.Creditcard_CHARGE_txt || title == StringFile.Debitcard_CHARGE_txt)
                creditCardCharge = creditCardCharge + value
            else if (title == StringFile.rounding_upper_cas_txt)
                roundingAmount = value
        }

        val paymentCollectedAmount: Double
        // isRefund is passed to the dialog as isRouding. It becomes false only on the terminal
        // path when both rounding settings are on.
        var isRefund = true

        // Only with the full-refund setting can the card charge be taken out of the refund;
        // otherwise only the rounding is removed.
        if (activity.settingData.isFullRefund()) {
            val creditCardServiceChargeRate = anyDouble(activity.invoiceDetails["creditcard_service_charge_rate"])

            if (isTillPayment.element || isTillTreminalPayment.element) {
                if (isTillTreminalPayment.element) {
                    // A terminal payment with both rounding settings enabled keeps the refund
                    // amount unchanged and switches rounding off for the dialog.
                    if (activity.settingData.isEnableRounding() && activity.settingData.IsEnableCreditCardRounding()){
                        isRefund = false
                        paymentCollectedAmount = 0.0;
                    }
                    else {
                        // A zero service charge rate takes the card charge out of the refund and
                        // reports it separately as other_value. Example: a refund of 21.00 with a
                        // charge of 1.00 and rounding of 0.02 gives 21.00 − 1.00 − 0.02 = 19.98
                        // refunded, with other_value 1.00.
                        if (creditCardServiceChargeRate == 0.0) {
                            refundAmount = refundAmount - creditCardCharge
                            paymentCollectedAmount = creditCardCharge
                        } else {
                            paymentCollectedAmount = 0.0
                        }

                        if (roundingAmount != 0.0) {
                            refundAmount = refundAmount - roundingAmount
                        }
                    }
                } else {
                    // Till payments without the terminal flag keep the full refund amount,
                    // rounding included.
                    paymentCollectedAmount = 0.0;
                }
            } else {

                // Non-till payments subtract the rounding row. For example, 10.03 with rounding
                // 0.03 gives 10.00; a negative rounding value raises the amount instead.
                if (roundingAmount != 0.0) {
                    refundAmount = refundAmount - roundingAmount
                }
                paymentCollectedAmount = 0.0;
            }
        } else {

            // Without full refund, only the rounding is removed and no card charge is reported.
            if (roundingAmount != 0.0) {
                refundAmount = refundAmount - roundingAmount
            }
            paymentCollectedAmount = 0.0;
        }

        // Null Ref values become empty strings or an empty map before they reach the dialog. The
        // refund amount passes through Roundvalue2F, and the payment list comes from the "data"
        // entry of dataDic.
        PaymentDialogFragment(
            ipay88_cctransid = ipay88CcTransId.element.orEmpty(),
            gbpReferenceNo = gbpReferenceNo.element.orEmpty(),
            tillPaymentParentIntentId = tillPaymentParentIntentId.element.orEmpty(),
            isIpay88Card = isIpay88Card.element,
            isRouding = isRefund,
            isSmartPayRefund = isSmartPay.element,
            online_payment_type = paymentType.element.orEmpty(),
            isIpayRefund = isIpay88.element,
            totalAmts = Roundvalue2F(refundAmount),
            other_value = paymentCollectedAmount,
            paymentListData = checkArrayList(dataDic["data"]),
            DataDic = tableDetailArr,
            fomoPaymentDetails = tempDic.element ?: hashMapOf(),
            paymentdata = paymentDetail,
            istransactiontype = "refund",
            ccCharge = creditCardCharge,
            refreshLocal = object : RefreshWithArrayList {
                // The rows the dialog returns are ignored; RefundSuccessLambda runs with the
                // original dataDic.
                override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) =
                    RefundSuccessLambda(activity, dataDic).invoke(hashMapOf())
            }
        ).show(activity.supportFragmentManager, "")
    }
}
