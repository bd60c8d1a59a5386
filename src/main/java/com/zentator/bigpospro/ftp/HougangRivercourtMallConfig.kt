/*
 * Builds a mall's daily sales report as CSV text, with one comma-separated row per transaction
 * holding totals, tax, net sales, promotions and payment amounts in fixed columns.
 * createSalesFileForHougangRivercourtMall fetches the transactions for a date and passes each one,
 * with the mall details, to generateSalesFile. It then hands the finished text and a file name to
 * its callback. generateSalesFile appends its row to the shared salesData string, which only the
 * create method clears. promoDiscountCal totals product-level promotions and discounts, and
 * valueWithSign turns each money figure into the text that is written.
 */
package com.zentator.bigpospro.ftp

import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.generateFormater
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.cheTaxInclusive

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

/**
 * A single instance holds the report text and the date formatter for every caller.
 */
object HougangRivercourtMallConfig {

    /**
     * Collects the CSV rows. It is cleared when a report starts and read after the last row is
     * appended; a direct call to generateSalesFile appends to whatever is already here.
     */
    var salesData: String = ""
    /**
     * The parse and format steps share this formatter by switching its pattern, so
     * generateSalesFile sets the pattern it needs before each use.
     */
    private val dateFormat: SimpleDateFormat = dateFormatter("yyyy-MM-dd")
    /**
     * Read once, when the object is first used. If it is empty, the formatter keeps its default
     * zone.
     */
    private val timZone: String = CommonUtils.getTimeZone()

    /**
     * Runs the whole report inside the data callback: it builds every row, then calls back with
     * the text and a file name. The name is nextDate as yyyyMMdd followed by the current time as
     * HHmmss and .csv; if nextDate cannot be parsed, today's date is used.
     */
    fun createSalesFileForHougangRivercourtMall(context: Context,nextDate :String,callback: (HashMap<String,Any?>)-> Unit) {
        salesData = ""

        var tranData: ArrayList<HashMap<String, Any>> = arrayListOf()

        MallSalesFileTransactionData().getSalesData(context, hashMapOf("nextDate" to nextDate, "isCancelOrderRemove" to false), callback = {

            tranData = it
            val mallDetails = mallDetails(context)

            if (tranData.size > 0) {
                for (i in 0 until tranData.size) {
                    val tempDic = tranData[i].checkHashMap()

                    // Copies are passed, so no row build works on the maps held in tranData or
                    // mallDetails.
                    generateSalesFile(HashMap(tempDic), HashMap(mallDetails))
                }
            } else {
                // Even with no transactions one row is written: selectedDate makes its timestamp
                // midnight of nextDate.
                generateSalesFile(hashMapOf(), HashMap(mallDetails),nextDate)
            }

            val date = "yyyy-MM-dd".dateFormateWithTimeZone().parse(nextDate)

            val dateInstallation = "yyyyMMdd".dateFormateWithTimeZone().format(date ?: Date())
            val timInstallation = "HHmmss".dateFormateWithTimeZone().format(Date())
            callback( hashMapOf("text" to salesData, "fileName" to "${dateInstallation}${timInstallation}.csv"))
        })
    }

    fun generateSalesFile(tempDic: HashMap<String, Any?>, mallDetails: HashMap<String, Any?>,selectedDate:String = "") {
        // Status 1 (cancelled) puts a minus before the order-level amounts. Status 2 (void) makes
        // those amounts print as 0.
        val isCancelOrder = tempDic["invoice_status"].checkString() == "1"
        val isVoidOrder = tempDic["invoice_status"].checkString() == "2"

        val sign =  if (isCancelOrder) "-" else ""
        val machineId = mallDetails["machineId"].checkString().trim()
        val tenantId = mallDetails["tenant_number"].checkString().trim()
        val tillNo = mallDetails["till_no"].checkString().trim()
        // Set here because the previous call leaves the pattern on HH:mm:ss.
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
        if (timZone.isNotEmpty()) {
            dateFormat.timeZone = TimeZone.getTimeZone(timZone)
        }
        // A non-empty selectedDate overrides created_at; only the empty-day row passes one.
        var date = if (selectedDate.isEmpty()) {
            tempDic["created_at"].checkString()
        } else {
            "$selectedDate 00:00:00"
        }
        // An unparsable date falls back to the current time
        val getDate = try {
            dateFormat.parse(date)
        } catch (e: Exception) {
            null
        }
        dateFormat.applyPattern("yyyy-MM-dd")
        val formattedDate = dateFormat.format(getDate ?: Date())
        dateFormat.applyPattern("HH:mm:ss")
        val formattedTime = dateFormat.format(getDate ?: Date())
        // Date and time are joined with T in the formatter's zone.
        date = "$formattedDate" + "T" + "$formattedTime"

        val tax = tempDic["tax"].checkString().valueWithSign(sign, isVoidOrder)

        val pax = tempDic["pax"].toInteger()

        val serviceChargeAmount = tempDic["service_charge_amount"].valueWithSign(sign, isVoidOrder)

        // The id goes through generateFormater with width 5 and gets an R prefix.
        val invoiceNo: String = "R" + tempDic["id"].checkString().generateFormater(5)

        // Type 1 is a flat amount and type 0 a percentage of sub_total: sub_total 200 with
        // discount 10 gives 20. Any other type gives 0.
        val discountAmounts: Double = when {
            tempDic["discount_type"].checkString() == "1" -> tempDic["discount"].anyDouble()
            tempDic["discount_type"].checkString() == "0" -> {
                (tempDic["sub_total"].anyDouble() / 100) * tempDic["discount"].anyDouble()
            }
            else -> {
                "0".anyDouble()
            }
        }

        // Cancelled orders take promotion_refund_amount in place of promotion_amount.
        var totalPromotionAmount = discountAmounts + if (isCancelOrder) {
            tempDic["promotion_refund_amount"].anyDouble()
        } else {
            tempDic["promotion_amount"].anyDouble()
        }

        val netSales: Double
        val totalAmount: Double
        // Tax-inclusive example: sub_total 100, product promos 5, order discount 10, tax 7 give
        // total 105, promotion 15 and net 105 - 15 - 7 = 83.
        if (getSettingDataInJSON().cheTaxInclusive()) {
            totalAmount = tempDic["sub_total"].anyDouble() + promoDiscountCal(tempDic)
            totalPromotionAmount += promoDiscountCal(tempDic)
            netSales = (totalAmount - totalPromotionAmount) - tempDic["tax"].anyDouble()
        } else {
            // Net sales is taken before the product promos are added, so only order-level
            // discounts reduce it. Example: sub_total 100, discount 10, promos 5, tax 7 give net
            // 90, promotion 15 and total 90 + 15 + 7 = 112.
            netSales = tempDic["sub_total"].anyDouble() - totalPromotionAmount
            totalPromotionAmount += promoDiscountCal(tempDic)
            totalAmount = netSales + totalPromotionAmount + (tempDic["tax"].anyDouble())
        }
        // For a void order, net sales and total print as 0 whatever their value.
        val netSalesNew: String = netSales.valueWithSign(sign,isVoidOrder)
        val totalAmountNew: String = totalAmount.valueWithSign(sign,isVoidOrder)

        var cash = 0.0

        var creditCard: Double = 0.0

        var nets = 0.0
        var vouchers = 0.0
        var amex = 0.0
        var fullPayment = 0.0
        var creditPayApplePay = 0.0
        var grabPay = 0.0
        var masterCard = 0.0
        var paynow: Double = 0.0
        var faevPay = 0.0

        val allApplePayNames = arrayOf("APPLE PAY", "GOOGLE PAY","SAMSUNG PAY")
        val creditPayCodes = arrayOf("82")
        val payNowData = arrayOf("PAYNOW", "PAYLAH", "PAY ANYONE")
        var paymentTypeArray = tempDic["payment_info"].checkString().split("%@%")
        // Entries are separated by %@%, their fields by @@:
        // field 1 is the payment code, 2 the amount, 3 the payment type, 4 the payment name

        for (i in 0 until paymentTypeArray.size) {
            // A missing field falls back to code "0", amount "0", or an empty type or name.
            val values =
                paymentTypeArray[i].split("@@")
            val paymentId = if (values.isNotEmpty()) values[0].checkString() else ""
            val code = if (values.size > 1) values[1].checkString() else "0"
            val amount = if (values.size > 2) values[2].checkString() else "0"
            val paymentType = if (values.size > 3) values[3].checkString() else ""
            val paymentName = if (values.size > 4) values[4].checkString() else ""

            // The first branch that matches takes the amount, so the order matters. A "Credit
            // Card" type named Mastercard lands in creditCard, not masterCard.
            if (paymentType.equals("Cash", ignoreCase = true)) {
                // A positive change_amount is taken off this cash entry, so cash records what was
                // kept rather than what was tendered.
                val changeAmount = tempDic["change_amount"].anyDouble()
                if (changeAmount > 0.0) {
                    cash = (cash + (amount.anyDouble() - changeAmount)).roundingAnyDouble()

                } else {
                    cash = (cash + amount.anyDouble()).roundingAnyDouble()
                }
            } else if (paymentType.equals("Credit Card", ignoreCase = true) || paymentType.equals(
                    "Debit Card",
                    ignoreCase = true
                ) || paymentName.contains("visa", ignoreCase = true)
            ) {
                creditCard = (creditCard + amount.anyDouble()).roundingAnyDouble()

            } else if (code == "50" || paymentName.contains("grabpay", ignoreCase = true)) {
                grabPay = (grabPay + amount.anyDouble()).roundingAnyDouble()
            } else if (code == "36" || paymentName.contains("nets", ignoreCase = true)) {
                nets = (nets + amount.anyDouble()).roundingAnyDouble()
            } else if (creditPayCodes.contains(code) || payNowData.any { it.equals(paymentType, ignoreCase = true) } || paymentName
                    .contains("payanyone", ignoreCase = true) || paymentName
                    .contains("paylah", ignoreCase = true) || paymentName.contains("paynow", ignoreCase = true)
            ) {
                paynow = (paynow + amount.anyDouble()).roundingAnyDouble()
            } else if (paymentName.contains("voucher", ignoreCase = true)) {
                vouchers = (vouchers + amount.anyDouble()).roundingAnyDouble()
            } else if (paymentType.contains("master card", ignoreCase = true) || paymentType.contains("mastercard", ignoreCase = true) || paymentName.contains("master card", ignoreCase = true) || paymentName.contains("mastercard", ignoreCase = true)){
                masterCard = (masterCard + amount.anyDouble()).roundingAnyDouble()
            }
            else if (paymentName.contains("amex", ignoreCase = true)) {
                amex = (amex + amount.anyDouble()).roundingAnyDouble()
            } else if (paymentName.contains("FAVEPAY", ignoreCase = true)) {
                faevPay = (faevPay + amount.anyDouble()).roundingAnyDouble()
            }
            // wallet payments (Apple/Google/Samsung Pay); everything else counts as other payments
            else {

                // Wallet types or names go to creditPayApplePay. Anything still unmatched is
                // totalled in fullPayment.
                if (allApplePayNames.any { it.equals(paymentType, ignoreCase = true) } || paymentName
                        .contains("apple pay", ignoreCase = true) || paymentName
                        .contains("applepay", ignoreCase = true) || paymentName
                        .contains("samsungpay", ignoreCase = true) || paymentName
                        .contains("google pay", ignoreCase = true) || paymentName
                        .contains("googlepay", ignoreCase = true) || paymentName
                        .contains("samsung pay", ignoreCase = true)
                ) {
                    creditPayApplePay = (creditPayApplePay + amount.anyDouble()).roundingAnyDouble()


                }
                else {
                    fullPayment = (fullPayment + amount.anyDouble()).roundingAnyDouble()
                }
            }
        }

        // Column order: ids, timestamp, total, tax, pax, service charge, net, invoice, promotion,
        // then the payment columns, ending in five fixed zeros. The promotion and payment columns
        // get no sign, so a cancelled order shows them unsigned and any non-positive value prints
        // as 0.
        salesData +=
            "$machineId,$tenantId,$tillNo,$date,${totalAmountNew},$tax,$pax,$serviceChargeAmount,$netSalesNew,$invoiceNo,${totalPromotionAmount.valueWithSign()},${cash.valueWithSign()},${nets.valueWithSign()},${creditCard.valueWithSign()},${masterCard.valueWithSign()},${amex.valueWithSign()},${vouchers.valueWithSign()},${fullPayment.valueWithSign()},${grabPay.valueWithSign()},${faevPay.valueWithSign()},${paynow.valueWithSign()},${creditPayApplePay.valueWithSign()},0,0,0,0,0\n"
    }


    /**
     * Treats the pro_ fields as parallel comma-separated lists, one position per product. For each
     * product it adds that product's discount plus its promotion, or its promotion refund when the
     * order is cancelled, and returns the rounded total.
     */
    private fun promoDiscountCal(tempDic: HashMap<String, Any?>): Double {
        val promotionAmounts = tempDic["pro_promotion_amount"].checkString().split(",")
        val promotionRefundAmounts =
            tempDic["pro_promotion_refund_amount"].checkString().split(",")
        val proQtys = tempDic["pro_product_qty"].checkString().split(",")
        val proPrices = tempDic["pro_product_price"].checkString().split(",")
        val proDiscounts = tempDic["pro_discount"].checkString().split(",")
        val proDiscountTypes = tempDic["pro_discount_type"].checkString().split(",")
        val isCancelOrder = tempDic["invoice_status"].checkString() == "1"

        var grossAmount = 0.0

        // The loop runs once per price entry. Any other list that is shorter contributes 0 at the
        // missing positions.
        for (i in 0 until proPrices.size) {

            var promotionAmount = if (promotionAmounts.size > i) {
                promotionAmounts[i].anyDouble()
            } else {
                0.0
            }

            val promotionRefundAmount = if (promotionRefundAmounts.size > i) {
                promotionRefundAmounts[i].anyDouble()
            } else {
                0.0
            }

            val productQty = if (proQtys.size > i) {
                proQtys[i].anyDouble()
            } else {
                0.0
            }

            val productPrice = if (proPrices.size > i) {
                proPrices[i].anyDouble()
            } else {
                0.0
            }

            var productDiscount = if (proDiscounts.size > i) {
                proDiscounts[i].anyDouble()
            } else {
                0.0
            }

            val productDiscountType = if (proDiscountTypes.size > i) {
                // With no type entry the default is -1, which adds no discount.
                proDiscountTypes[i].checkString("-1")
            } else {
               "-1"
            }

            val getPriceType = productPrice - promotionAmount // price after promotion

            // The discount is added only when a type entry exists at this position. The promotion
            // below is added either way.
            if (proDiscountTypes.size > i) {

                if (productDiscountType == "1") {     //actual amount
                } else if (productDiscountType == "0") { //percentage
                    // Percentage applies to the price after promotion: price 50, promotion 10 and
                    // discount 10 give (40 / 100) * 10 = 4, so this product adds 4 + 10 = 14.
                    productDiscount = (getPriceType / 100) * productDiscount
                } else {

                    productDiscount = 0.0
                }
                grossAmount += productDiscount
            }

            grossAmount = grossAmount + if (isCancelOrder) {
                promotionRefundAmount

            } else {
                promotionAmount
            }
        }

        return grossAmount.roundingAnyDouble()

    }

    /**
     * Rounds the receiver with RoundingAny. A value of zero or less, or a true flag, gives "0";
     * otherwise the sign goes in front, so 12.5 with "-" prints as minus the rounded value and -3
     * prints as "0".
     */
    fun Any?.valueWithSign(sign: String = "",isCancelOrder: Boolean = false): String {
        val value = RoundingAny(this)
        if (value.anyDouble() <= 0.00 || isCancelOrder) {
            return "0"
        }
        return "$sign$value"
    }
}
