/*
 * Builds a pipe-delimited sales text for one day's transactions, one line per transaction, and
 * hands it to a callback with a file name. createSalesFileForChinaTownMall clears the shared
 * salesData buffer, loads transactions through MallSalesFileTransactionData and calls
 * generateSalesFile for each one, which appends a line. Each line holds register, transaction id,
 * three payment slots from paymentType, tax, promotion total, date, hour, minute, second, pax and
 * customer contact. salesData and dateFormat are instance state that every call rewrites, so calls
 * on one instance share them.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import android.database.DatabaseUtils
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ChinaTownFileConfig {
    /**
     * Filled only by generateSalesFile appends; it is cleared only when a whole file is built, so
     * direct calls to generateSalesFile add to what is already there.
     */
    var salesData: String = ""

    /**
     * Reused by generateSalesFile with applyPattern for each field, so its pattern and time zone
     * change on every call.
     */
    private val dateFormat: SimpleDateFormat = dateFormatter("yyyy-MM-dd")

    /**
     * When empty, the formatter keeps the device default zone.
     */
    private val timZone: String = CommonUtils.getTimeZone()


    fun createSalesFileForChinaTownMall(context: Context, nextDate: String,
                                        callback: (HashMap<String, Any?>) -> Unit) {
        // Cleared so lines from an earlier file are not repeated.
        salesData = ""

        val tranDate = nextDate

        val salesConfig = MallSalesFileTransactionData()
        val tempDic = hashMapOf<String, Any>("nextDate" to tranDate,
            "isCancelOrderRemove" to false)
        salesConfig.getSalesData(context, tempDic) { tranData ->

            val mallDetails = mallDetails(this)

            if (tranData.isNotEmpty()) {
                for (i in tranData.indices) {
                    val tempValue = checkHashMap(tranData[i])
                    // Copies are passed so generateSalesFile works on its own maps.
                    generateSalesFile(HashMap(tempValue), HashMap(mallDetails))
                }
            }

            val regName = mallDetails["machineId"]
            val format1 = dateFormateWithTimeZone("yyyy-MM-dd")
            val date = format1.parse(tranDate)
            val format = dateFormateWithTimeZone("yyyyMMdd")
            // If parsing yields null, the current date is used in the name instead.
            val dateString = format.format(date ?: Date())
            val format2 = dateFormateWithTimeZone("HHmmss")
            val timeString = format2.format(Date())

            // The name takes the form machineId_yyyyMMdd_HHmmss.txt; the date part comes from the
            // requested day, while the time part is the moment of generation.
            val fileName = "${regName}_${dateString}_${timeString}.txt"

            callback(hashMapOf("text" to salesData, "fileName" to fileName))
        }

    }

    fun generateSalesFile(tempDic: HashMap<String, Any?>,
                          mallDetails: HashMap<String, Any?>, selectedDate: String = "") {

        val invoiceStatus = checkString(tempDic["invoice_status"])

        val isRefund = invoiceStatus == "1"

        val isCancel = invoiceStatus == "2"

        // Status "1" and "2" both give negative output values, but only "1" switches to the refund
        // promotion fields.
        val isVoidOrder = isRefund || isCancel

        val sign = if (isVoidOrder) "-" else ""

        val regId = mallDetails["machineId"]

        val trnNo = checkString(tempDic["id"])

        val payTrnDetailInfo = paymentType(tempDic, sign)
        val totalTax = valueWithSign(anyDouble(tempDic["tax"]), sign)

        var promoAmount = 0.0
        // Type "1" adds discount as a flat amount, and type "0" treats it as a percent of
        // sub_total; for example, sub_total 200 with discount 10 adds 20.
        promoAmount += when {
            checkString(tempDic["discount_type"]) == "1"
                -> anyDouble(tempDic["discount"])
            checkString(tempDic["discount_type"]) == "0"
                -> (anyDouble(tempDic["sub_total"]) / 100) * anyDouble(tempDic["discount"])
            else -> anyDouble("0")
        }
        promoAmount += if (isRefund) {
            anyDouble(tempDic["promotion_refund_amount"])
        } else {
            anyDouble(tempDic["promotion_amount"])
        }
        val settingDic = getSettingDataInJSON(this)

        // Adds the per-product promotions and discounts computed from the pro_ lists.
        promoAmount += if (cheTaxInclusive(settingDic)) {
            promoDiscountCal(tempDic)
        } else {
            promoDiscountCal(tempDic)
        }

        // The zone is set before parsing, so created_at is read and printed in the same configured
        // zone.
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")

        if (timZone.isNotEmpty()) {
            dateFormat.timeZone = TimeZone.getTimeZone(timZone)
        }

        var dateObj: Date? = null
        // A selectedDate forces midnight, so hour, minute and second come out as 00.
        val dateStr = if (selectedDate.isEmpty()) {
            checkString(tempDic["created_at"])
        } else {
            "$selectedDate 00:00:00"
        }
        // A parse failure leaves dateObj null, and every date field then falls back to the current
        // time.
        try {
            dateObj = dateFormat.parse(dateStr)
        } catch (_: Exception) {

        }

        dateFormat.applyPattern("yyyyMMdd")
        // Despite its name, this holds the full yyyyMMdd date.
        val year = dateFormat.format(dateObj ?: Date())

        dateFormat.applyPattern("HH")
        val hour = dateFormat.format(dateObj ?: Date())

        dateFormat.applyPattern("mm")
        val minute = dateFormat.format(dateObj ?: Date())

        dateFormat.applyPattern("ss")
        val second = dateFormat.format(dateObj ?: Date())

        val pax = tempDic["pax"]

        val customerTerminal = checkString(tempDic["customer_terminal"])

        val userId = checkString(tempDic["user_id"])

        // Stays "0" when there is no user, the user is "-1", or no customer row matches.
        var submitCustomer = "0"
        if ( userId.isNotEmpty() && userId != "-1") {
            // sqlEscapeString wraps each value in quotes and escapes it before it is placed in the
            // query.
            val customerQuery = "select contact_no from customer WHERE id = ${DatabaseUtils.sqlEscapeString(userId)}" +
                    " and terminalid = ${DatabaseUtils.sqlEscapeString(customerTerminal)}"
            val customerData: ArrayList<HashMap<String, Any?>> = SqliteManager.getSelectResult(customerQuery)
            if (customerData.size > 0) {
                val customerTemp = checkHashMap(customerData[0])
                submitCustomer = checkString(customerTemp["contact_no"])
            }
        }

        // trnNo is followed directly by the payment string, which already starts with its own "|".
        salesData += "$regId|$trnNo$payTrnDetailInfo|$totalTax" +
                "|${valueWithSign(promoAmount, sign)}|$year|$hour|$minute|$second|$pax|$submitCustomer\n"
    }

    /**
     * Entries in payment_info are split on "%@%", and their fields on "@@": card type at index 1,
     * amount at 2, credit name at 3 and bank name at 4. The result is always three "|amount|mode"
     * slots.
     */
    private fun paymentType(tempDic: HashMap<String, Any?>, sign: String): String {
        val payInfo = checkString(tempDic["payment_info"]).split("%@%")

        // Always three payment slots; unused slots default to zero
        var firstPayment = ""
        var secondPayment = "|0.00|0"
        var otherPayment = "|0.00|0"
        var otherAmount = 0.0

        val changeAmount = anyDouble(tempDic["change_amount"])

        // An empty payment_info still splits into one empty entry, which yields a first slot with
        // amount "0" and mode 8.
        for (i in payInfo.indices) {
            val payInfoTemp = payInfo[i].split("@@")

            if (payInfoTemp.isNotEmpty()) {
                val bankCode = checkString(payInfoTemp[0])
            }
            val cardType = if (payInfoTemp.size > 1) {
                checkString(payInfoTemp[1])
            } else {
                "0"
            }

            val amount = if (payInfoTemp.size > 2) {
                checkString(payInfoTemp[2])
            } else {
                "0"
            }

            val creditName = if (payInfoTemp.size > 3) {
                checkString(payInfoTemp[3])
            } else {
                ""
            }

            val bankName = if (payInfoTemp.size > 4) {
                checkString(payInfoTemp[4])
            } else {
                ""
            }

            var amount1 = "0"
            var paymentMode = "0"

            // Cash is mode 1; only the last entry has change_amount taken off, so cash 50 with
            // change 3.5 gives 46.5 before formatting.
            if (creditName.equals("Cash", true)) {
                val cashValue = roundingAnyDouble(anyDouble(amount))
                amount1 = if (i == (payInfo.size - 1) && changeAmount > 0) {
                    RoundingAny(cashValue - changeAmount)
                } else {
                    RoundingAny(cashValue)
                }
                paymentMode = "1"

            } else {
                amount1 = RoundingAny(amount)

                // Matching is case-insensitive and goes in order. Visa is checked only against the
                // bank name, and Mastercard against both names. Card type "36" or a NETS bank
                // gives mode 5, and anything unmatched gives mode 8.
                paymentMode = if (bankName.contains("visa", true)) {
                    "2"
                } else if (creditName.contains("master card", true)
                    || bankName.contains("master card", true)
                    || creditName.contains("mastercard", true)
                    || bankName.contains("mastercard", true)) {
                    "3"

                } else if (bankName.contains("amex", true)) {
                    "4"
                } else if (cardType == "36"
                    || bankName.contains("nets", true)) {
                    "5"
                } else if (bankName.contains("EASYLINK", true)) {
                    "6"
                } else if (bankName.contains("voucher", true)) {
                    "7"
                } else {
                    "8"
                }

            }

            if (i == 0) {
                val amount4 = valueWithSign(amount1, sign)
                firstPayment = "|$amount4|$paymentMode"
            } else if (i == 1) {
                val amount3 = valueWithSign(amount1, sign)
                secondPayment = "|$amount3|$paymentMode"
            } else {
                // With four or more entries, the third and later amounts are summed into one slot
                // with mode 8; for example, amounts 10, 5, 2 and 3 give |5|8 after formatting.
                // With exactly three entries, the third keeps its own mode.
                if (payInfo.size > 3) {

                    otherAmount += anyDouble(amount1)

                    if (payInfo.size - 1 == i) {
                        val amount2 = valueWithSign(otherAmount, sign)
                        otherPayment = "|$amount2|" + "8"
                    }
                } else {
                    val amount2 = valueWithSign(amount1, sign)
                    otherPayment = "|$amount2|$paymentMode"
                }
            }

        }
        return firstPayment + secondPayment + otherPayment
    }

    /**
     * The value is rounded through RoundingAny, and the sign is put in front only when the result
     * is positive, so zero and values that are already negative are returned unchanged.
     */
    fun valueWithSign(value: Any?, sign: String = ""): String {
        val rounding1 = RoundingAny(value)
        return if (anyDouble(rounding1) > 0) {
            "$sign$rounding1"
        } else {
            rounding1
        }
    }


    private fun promoDiscountCal(tempDic: HashMap<String, Any?>): Double {
        // These are parallel comma-separated lists, one position per product, and the loop length
        // comes from pro_product_price.
        val promotionAmount = checkString(tempDic["pro_promotion_amount"]).split(",")
        val promotionRefound = checkString(tempDic["pro_promotion_refund_amount"]).split(",")
        val productQty = checkString(tempDic["pro_product_qty"]).split(",")
        val productPrice = checkString(tempDic["pro_product_price"]).split(",")
        val discount = checkString(tempDic["pro_discount"]).split(",")
        val discountType = checkString(tempDic["pro_discount_type"]).split(",")

        val isRefund = checkString(tempDic["invoice_status"]) == "1"

        var promoAmount = 0.0

        for (i in productPrice.indices) {
            // A missing list position counts as zero.
            var promotionAmount1 = if (promotionAmount.size > i) anyDouble(promotionAmount[i]) else 0.0
            val promotionRefound1 = if (promotionRefound.size > i) {
                anyDouble(promotionRefound[i])
            } else 0.0

            val productQty1 = if (productQty.size > i) anyDouble(productQty[i]) else 0.0
            val productPrice1 = if (productPrice.size > i) anyDouble(productPrice[i]) else 0.0
            var discount1 = if (discount.size > i) anyDouble(discount[i]) else 0.0
            val discountType1 = if (discountType.size > i) checkString(discountType[i], "-1") else "-1"

            // A percent discount applies to the price after the product promotion; price 100,
            // promotion 20 and discount 10 with type "0" give 8.
            val subtotal = productPrice1 - promotionAmount1

            // A discount is added only when the type list has an entry at this position, and any
            // type other than "0" or "1" adds nothing.
            if (discountType.size > i) {
                when (discountType1) {
                    "1" -> {
                    }
                    "0" -> {
                        val amount = subtotal / 100
                        discount1 *= amount
                    }
                    else -> {
                        discount1 = 0.0
                    }
                }
                promoAmount += discount1
            }

            // For refunds the refund promotion is added instead, but the subtotal above still used
            // the original promotion.
            if (isRefund) {
                promotionAmount1 = promotionRefound1
            }
            promoAmount += promotionAmount1

        }

        return roundingAnyDouble(promoAmount)

    }

}
