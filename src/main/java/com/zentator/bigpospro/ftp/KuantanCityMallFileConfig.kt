/*
 * Builds a one-line CSV of a day's sales totals, split by payment category, for one mall.
 * createSalesFileForKuantanCityMall clears the nine total fields and fetches that day's
 * transactions through MallSalesFileTransactionData. It passes each transaction to
 * generateSalesFile, which adds or subtracts each payment's tax-exclusive amount into one of the
 * fields. It then formats the totals into a line and hands the text and a file name to the
 * callback. Because the totals are instance fields, two runs on the same instance must not
 * overlap, or their sums mix.
 */
package com.zentator.bigpospro.ftp

import android.annotation.SuppressLint
import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingReturn2Digit
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.RoundingAny

import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

@Suppress("NAME_SHADOWING")
class KuantanCityMallFileConfig {
    /**
     * Running totals for the current run, reset at the start of each
     * createSalesFileForKuantanCityMall call; they are written to the CSV in declaration order,
     * except that totalSales comes before the two wallet totals.
     */
    var cashSales = 0.0
    var visaCardSales = 0.0
    var masterCardSales = 0.0
    var otherSales = 0.0
    var totalCardSales = 0.0
    var chequeSales = 0.0
    /**
     * Despite its name, this is the fallback bucket for payments that match no other category, not
     * a grand total.
     */
    var totalSales = 0.0
    var totalAlipay = 0.0
    var totalWeChatPay = 0.0
    var salesData = ""

    private val dateFormat = dateFormatter("yyyy-MM-dd")
    private val timZone = CommonUtils.getTimeZone()

    @SuppressLint("NewApi")
    fun createSalesFileForKuantanCityMall(
        context: Context,
        nextDate: String,
        callback: (HashMap<String, Any?>) -> Unit
    ) {
        // The reset is required because the fields keep their values after the last file; without
        // it, reusing the instance would add the new day onto the old totals.
        salesData = ""
        cashSales = 0.0
        visaCardSales = 0.0
        masterCardSales = 0.0
        otherSales = 0.0
        totalCardSales = 0.0
        chequeSales = 0.0
        totalSales = 0.0
        totalAlipay = 0.0
        totalWeChatPay = 0.0

        var tranData: ArrayList<HashMap<String, Any>> = arrayListOf()
        // The file is built only inside this callback, after the transactions arrive, so the
        // totals are complete before they are formatted.
        MallSalesFileTransactionData().getSalesData(
            context,
            hashMapOf("nextDate" to nextDate, "isKuantanCityMall" to true)
        ) { it ->
            tranData = it

            val mallDetails = mallDetails(this)
            if (tranData.size > 0) {
                for (i in tranData.indices) {
                    val tempDic = checkHashMap(tranData[i])
                    // Each row is copied into a new HashMap so generateSalesFile receives the
                    // HashMap<String, Any?> type it expects.
                    generateSalesFile(HashMap(tempDic))
                }
            }
            val tenantNumber = mallDetails["tenant_number"]
            val shopCode = mallDetails["shopName"]
            // nextDate is parsed as yyyy-MM-dd and reformatted without separators; if the parse
            // yields null, the current date is used instead.
            val generated_date = "yyyy-MM-dd".dateFormateWithTimeZone().parse(nextDate)
            val fileGenerateDate =
                "yyyyMMdd".dateFormateWithTimeZone().format(generated_date ?: Date())
            // For example, shop "S1", tenant "T9" and date 2000-01-02 give "S1_T9_20000102.csv".
            val fileName = "${shopCode}_${tenantNumber}_${fileGenerateDate}.csv"

            val formatedCashSales = cashSales.valueWithSign()
            val formatedVisaCardSales = visaCardSales.valueWithSign()
            val formatedMasterCardSales = masterCardSales.valueWithSign()
            val formatedOtherSales = otherSales.valueWithSign()
            val formatedTotalCardSales = totalCardSales.valueWithSign()
            val formatedChequeSales = chequeSales.valueWithSign()
            val formatedTotalSales = totalSales.valueWithSign()
            val formatedTotalAlipay = totalAlipay.valueWithSign()
            val formatedTotalWeChatPay = totalWeChatPay.valueWithSign()

            // Column order is cash, visa, mastercard, other, card, cheque, total, Alipay, WeChat
            // Pay; consumers of the file depend on this order.
            val valueData: String =
                formatedCashSales + "," + formatedVisaCardSales + "," + formatedMasterCardSales + "," +
                        formatedOtherSales + "," + formatedTotalCardSales + "," + formatedChequeSales + "," +
                        formatedTotalSales + "," + formatedTotalAlipay + "," + formatedTotalWeChatPay

            salesData = "$valueData\n"

            val args: HashMap<String, Any?> = hashMapOf("text" to salesData, "fileName" to fileName)
            callback(args)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    internal fun generateSalesFile(tempDic: HashMap<String, Any?>) {

        // An invoice_status of "1" marks a refund, and every amount from this transaction is then
        // subtracted instead of added.
        val isRefund = tempDic["invoice_status"].checkString() == "1"
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
        if (timZone.isNotEmpty()) {
            dateFormat.timeZone = TimeZone.getTimeZone(timZone)
        }
        dateFormat.applyPattern("yyyy-MM-dd")
        dateFormat.applyPattern("HH:mm:ss")

        val redeemPointAmount = tempDic["redeem_point_amount"].anyDouble()
        val paymentList = tempDic["payment_info"].checkString().split("%@%")
        // The paid total is the base that splits the order's tax across each payment in proportion
        // to its size.
        val orderTotalAmount = tempDic.getOrderTotalPaidAmount()
        val totalTaxAmount = tempDic["tax"].anyDouble()

        // Redeemed points and item vouchers both count as other sales, after the tax share is
        // removed.
        otherSales = otherSales.amountUpdate(
            isRefund,
            redeemPointAmount.taxExclusiveValue(totalTaxAmount, orderTotalAmount)
        )

        otherSales = otherSales.amountUpdate(
            isRefund,
            tempDic["item_voucher_amount"].anyDouble().taxExclusiveValue(
                totalTaxAmount,
                orderTotalAmount
            )
        )

        // Change is given back from cash, so it is removed only from the first cash entry with a
        // positive change; it is then zeroed so that later cash entries stay whole.
        var changeAmount = tempDic["change_amount"].checkString().anyDouble()
        // payment_info holds entries separated by "%@%", and each entry holds fields separated by
        // "@@"; missing fields fall back to empty text or 0.0.
        for (i in 0 until paymentList.size) {
            // Payment entry fields: 1 = app id, 2 = amount, 3 = payment name, 4 = card type
            val paymentInfo = paymentList[i].split("@@")
            val appId = if (paymentInfo.size > 1) paymentInfo[1].checkString() else ""
            val amount =
                if (paymentInfo.size > 2) paymentInfo[2].checkString("0").toDouble() else 0.0
            val cardNumber = if (paymentInfo.size > 3) paymentInfo[3].checkString() else ""
            val cardType = if (paymentInfo.size > 4) paymentInfo[4].checkString() else ""

            val amountExclusiveTax =
                RoundingReturn2Digit(
                    amount.taxExclusiveValue(
                        totalTaxAmount,
                        orderTotalAmount
                    )
                )

            // The checks run in order, and the first match wins. Credit and debit cards fall into
            // the visa total. A name holding "card" but neither visa nor mastercard lands in
            // totalCardSales before the Alipay and WeChat checks are reached.
            if (cardNumber.equals("Cash", ignoreCase = true)) {
                if (changeAmount > 0) {
                    // Example: cash 50 with change 10 and no tax adds 40.
                    val cashAmount = RoundingReturn2Digit(
                        (amount - changeAmount).taxExclusiveValue(
                            totalTaxAmount,
                            orderTotalAmount
                        )
                    )
                    cashSales = cashSales.amountUpdate(isRefund, cashAmount)
                    changeAmount = 0.0
                } else {
                    cashSales = cashSales.amountUpdate(isRefund, amountExclusiveTax)
                }
            } else if (cardNumber.equals("Credit Card", ignoreCase = true)) {
                visaCardSales = visaCardSales.amountUpdate(isRefund, amountExclusiveTax)
            } else if (cardNumber.equals("Debit Card", ignoreCase = true)) {
                visaCardSales = visaCardSales.amountUpdate(isRefund, amountExclusiveTax)
            } else if (cardType.lowercase(Locale.ROOT).contains("visa", ignoreCase = true) ||
                cardNumber.lowercase(Locale.ROOT).contains("visa", ignoreCase = true)
            ) {
                visaCardSales = visaCardSales.amountUpdate(isRefund, amountExclusiveTax)
            } else if (cardNumber.contains("master card", ignoreCase = true) || cardNumber.contains(
                    "mastercard",
                    ignoreCase = true
                ) ||
                cardType.contains("master card", ignoreCase = true) || cardType.contains(
                    "mastercard",
                    ignoreCase = true
                )
            ) {
                masterCardSales = masterCardSales.amountUpdate(isRefund, amountExclusiveTax)
            } else if (cardType.lowercase(Locale.ROOT).contains("voucher", ignoreCase = true) ||
                cardNumber.lowercase(Locale.ROOT).contains("voucher", ignoreCase = true) ||
                cardNumber.lowercase(Locale.ROOT)
                    .contains("loyalty voucher", ignoreCase = true) || cardNumber.lowercase(Locale.ROOT)
                    .contains("loyaltyvoucher", ignoreCase = true)
            ) {
                otherSales = otherSales.amountUpdate(isRefund, amountExclusiveTax)
            } else if (cardType.lowercase(Locale.ROOT).contains("card", ignoreCase = true) ||
                cardNumber.lowercase(Locale.ROOT).contains("card", ignoreCase = true)
            ) {
                totalCardSales = totalCardSales.amountUpdate(isRefund, amountExclusiveTax)
            } else if (cardType.lowercase(Locale.ROOT).contains("cheque", ignoreCase = true) ||
                cardNumber.lowercase(Locale.ROOT).contains("cheque", ignoreCase = true)
            ) {
                chequeSales = chequeSales.amountUpdate(isRefund, amountExclusiveTax)
            } else if (cardType.lowercase(Locale.ROOT).contains("alipay", ignoreCase = true) ||
                cardNumber.lowercase(Locale.ROOT).contains("alipay", ignoreCase = true) ||
                appId.contains("233", ignoreCase = true) || appId.contains(
                    "234",
                    ignoreCase = true
                ) ||
                appId.contains("ALIPAYPLUS_MY", ignoreCase = true) || appId.contains(
                    "ALIPAY_MY",
                    ignoreCase = true
                )
            ) {
                totalAlipay = totalAlipay.amountUpdate(isRefund, amountExclusiveTax)
            } else if (cardType.lowercase(Locale.ROOT).contains("wechatpay", ignoreCase = true) ||
                cardNumber.lowercase(Locale.ROOT).contains("wechatpay", ignoreCase = true) ||
                cardType.lowercase(Locale.ROOT).contains("wechat pay", ignoreCase = true) ||
                cardNumber.lowercase(Locale.ROOT).contains("wechat pay", ignoreCase = true)
            ) {
                totalWeChatPay = totalWeChatPay.amountUpdate(isRefund, amountExclusiveTax)
            } else if (appId.contains("305", ignoreCase = true) || appId.contains(
                    "343",
                    ignoreCase = true
                ) ||
                appId.contains("WECHATPAY_MY", ignoreCase = true)
            ) {
                totalWeChatPay = totalWeChatPay.amountUpdate(isRefund, amountExclusiveTax)
            } else {
                // Payments that match nothing above are collected here.
                totalSales = totalSales.amountUpdate(isRefund, amountExclusiveTax)
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun HashMap<String, Any?>.getOrderTotalPaidAmount(): Double {
        val redeemPointAmount = this["redeem_point_amount"].anyDouble()
        val paymentList = this["payment_info"].checkString().split("%@%")

        var orderValue =
            redeemPointAmount + this["item_voucher_amount"].anyDouble() - this["change_amount"].anyDouble()

        for (i in 0 until paymentList.size) {
            val paymentInfo = paymentList[i].split("@@")
            // An entry with fewer than three fields, such as the single empty entry that empty
            // payment_info produces, adds 0.
            orderValue += (if (paymentInfo.size > 2) paymentInfo[2].checkString("0") else "0").toDouble()
        }
        return orderValue
    }

    fun Any?.valueWithSign(sign: String = "", isCancelOrder: Boolean = false): String {
        // The text comes only from RoundingAny applied to the receiver.
        return RoundingAny(this)
    }

    fun Double.amountUpdate(isRefund: Boolean, amount: Double): Double {
        // Subtracting on refund lets refunds cancel earlier sales, so a total can turn negative.
        if (isRefund) return this - amount
        return this + amount
    }

    fun Double.taxExclusiveValue(taxValue: Double, totalAmount: Double): Double {
        // Removes this amount's proportional share of the order's tax. For example, 106 with tax 6
        // on a total of 106 gives 106 - 6*106/106 = 100. With zero or negative tax, the amount is
        // returned unchanged.
        if (taxValue > 0) return this - (taxValue * this / totalAmount)
        return this
    }

}
