/*
 * Builds and records the outcome of mall sales uploads. Sales rows in a time window go to a One
 * Galle Mall payload, and SFTP or mall failures become toasts and FTP log rows.
 * createSalesFileForOneGalleMall works out the window from nextDate and the stored mall details,
 * loads invoices through MallSalesFileTransactionData, and enriches each one with GetInvoiceDetail
 * before handing the finished map to the callback. The mall settings live in Preferences and in
 * saveMallDetails, and removeMallSettings resets both.
 */
package com.zentator.bigpospro.fragment.mallintegration

import android.content.Context
import android.text.TextUtils
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.ftp.MallIntegrationFileData
import com.zentator.bigpospro.ftp.MallSalesFileTransactionData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.GetInvoiceDetail
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.saveMallDetails
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.getCalendarInstance
import com.jcraft.jsch.JSchException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import org.jetbrains.anko.runOnUiThread

var mallBaseURL = ""

fun Context.SFTPError(error: JSchException? = null, errorMsg: String = "", dic: HashMap<String, Any?> = HashMap()) {
    var errorMessage = errorMsg
    // Known JSch messages replace any caller-supplied errorMsg. The exception's own message is
    // used only when errorMsg is empty and no case matches, falling back to "" when error is null.
    if (error?.cause == null && error?.localizedMessage  == "Auth fail") {
        errorMessage = "Fail to connect to server, username or password is not correct."
    } else if (error?.cause == null && error?.localizedMessage == "Auth cancel") {
        errorMessage = "Fail to connect to server, something went wrong."
    } else if (error?.localizedMessage?.contains("Unable to resolve host") == true) {
        errorMessage = "Fail to connect to server, server ip is not correct."
    } else if (error?.localizedMessage?.contains("timeout:") == true) {
        errorMessage = "Timeout: Fail to connect to server."
    }  else if (errorMsg.isEmpty()) {
        errorMessage = error?.localizedMessage ?: ""
    }

    // Both the toast and the log insert run inside runOnUiThread, so the log row is written only
    // after the UI thread picks up the block. An empty dic skips logging and only shows the toast.
    runOnUiThread {
        showToast(errorMessage)
        if (dic.size > 0) {
            // Failures are always logged with ftp_status "2". upload_type is "1" when is_manual is
            // false or absent and "2" when it is true.
            MallIntegrationFileData.FTPLogsInsert(hashMapOf("filename" to checkString(dic["fileName"]),
                "ftp_exception_details" to errorMessage, "ftp_status" to "2",
                "upload_type" to if (!checkBoolean(dic["is_manual"])) "1" else "2"))
        }
    }
}

/**
 * Logs a One Galle Mall response map under its batchCode. Status is "1" only when returnStatus is
 * exactly "SUCCESS", otherwise "2". An empty receiver writes nothing.
 */
fun HashMap<String, Any?>.oneGalleMallError(is_manual: Boolean, errorMessage: String) {
    if (this.size > 0) {
        MallIntegrationFileData.FTPLogsInsert(hashMapOf("filename" to checkString(this["batchCode"]),
            "ftp_exception_details" to errorMessage,
            "ftp_status" to if (checkString(this["returnStatus"]) == "SUCCESS") "1" else "2",
            "upload_type" to if (is_manual) "2" else "1"))
    }
}

/**
 * Clears every stored mall credential and setting to an empty string, turns the integration flag
 * off with "false", and saves an empty mall-details map.
 */
fun Any.removeMallSettings() {
    Preferences.setPreference(App.context, Consts.PREF_AUTO_EXecution_TIME, "")
    Preferences.setPreference(App.context, Consts.PREF_USERNAME, "")
    Preferences.setPreference(App.context, Consts.PREF_PASSWORD, "")
    Preferences.setPreference(App.context, Consts.PREF_SERVERIP, "")
    Preferences.setPreference(App.context, Consts.PREF_AUTO_EXecution_TIME, "")
    Preferences.setPreference(App.context, Consts.PREF_MALL_SETTING, "")
    Preferences.setPreference(App.context, Consts.PREF_ONE_GALLE_MALL_BASEURL, "")
    Preferences.setPreference(App.context, Consts.MALL_INTEGRATION_SETTING, "false")
    saveMallDetails(hashMapOf())
}

fun Any.getDynamicUrlOneGalleMall(): String {
    return Preferences.getPreference(App.context, Consts.PREF_ONE_GALLE_MALL_BASEURL)
}

fun Any.setDynamicUrlOneGalleMall(url: String) {
    Preferences.setPreference(App.context, Consts.PREF_ONE_GALLE_MALL_BASEURL, url)
}

fun Any.createSalesFileForOneGalleMall(context: Context, nextDate: String, is_manual: Boolean,callback: (HashMap<String, Any?>) -> Unit) {
    val mallIntegrationData = mallDetails()
    // strCurrentDate is nextDate when manual and the current time when automatic, normalized
    // through the time-zone formatter.
    var strCurrentDate = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().format((if (is_manual) { "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().parse(nextDate) } else {Date()})
        ?: Date())
    var startDate = ""
    // The window length in minutes comes from the stored mall details.
    val time = mallIntegrationData["time"].toInteger()
    getCalendarInstance().apply {
        this.time = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().parse(
            "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().format("yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().parse(nextDate) ?: Date())
        ) ?: Date()
        // Manual runs move forward from nextDate and automatic runs move backward. For example,
        // with time 30 and nextDate at 10:00:00, a manual run gives 10:30:00 and an automatic run
        // gives 09:30:00.
        add(Calendar.MINUTE, if (is_manual) time else -time)
        startDate = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().format(this.time)
    }
    // Manual runs look forward from nextDate, so the range bounds are swapped
    if (is_manual) {
        val temporaryValue = startDate
        startDate = strCurrentDate
        strCurrentDate = temporaryValue
    }
    MallSalesFileTransactionData().getSalesData(context, hashMapOf("nextDate" to nextDate, "isCancelOrderRemove" to true,
        "start_date" to startDate, "end_date" to strCurrentDate)) {
        val orders = ArrayList<HashMap<String,Any?>>()
        var dic = hashMapOf<String, Any?>()
        // strCurrentDate is always present, so a window with no sales still reaches the callback,
        // just without PosSales.
        dic["strCurrentDate"] = strCurrentDate
        if (it.size > 0) {
            val dateFormatterTemp = dateFormatter("yyyy-MM-dd HH:mm:ss");
            val timezone = CommonUtils.timeZone
            if (timezone.isNotEmpty()) {
                dateFormatterTemp.timeZone = TimeZone.getTimeZone(timezone)
            }
            val currentTime = dateFormatterTemp.parse(nextDate)
            dateFormatterTemp.applyPattern("ddMMyyyyHHmmss")
            // The batch code is nextDate for manual runs and the current time for automatic runs,
            // formatted as ddMMyyyyHHmmss in the configured time zone.
            val fileName = dateFormatterTemp.format(if (is_manual) currentTime else {Date()})
            val merchantId = checkString(mallIntegrationData["MERCHANT_ID"])
            val secretCode = checkString(mallIntegrationData["SECRET_CODE"])
            val posCode = checkString(mallIntegrationData["POS_CODE"])
            val propertyCode = checkString(mallIntegrationData["PROPERTY_CODE"])
            dic = hashMapOf("AppCode" to checkString(mallIntegrationData["APP_CODE"]), "PropertyCode" to propertyCode,
                "ClientID" to merchantId, "ClientSecret" to secretCode, "POSInterfaceCode" to posCode,
                "BatchCode" to fileName, "strCurrentDate" to strCurrentDate)

            for (i in 0..it.size - 1) {
                val single = it[i].checkHashMap()
                // One formatter is reused across patterns, so the pattern must be reset to the
                // full timestamp before parsing each created_at.
                dateFormatterTemp.applyPattern("yyyy-MM-dd HH:mm:ss")
                if (timezone.isNotEmpty()) {
                    dateFormatterTemp.timeZone = TimeZone.getTimeZone(timezone)
                }
                val orderCST = dateFormatterTemp.parse(checkString(single["created_at"]))
                dateFormatterTemp.applyPattern("dd/MM/yyyy")
                val orderDate = dateFormatterTemp.format(orderCST)
                dateFormatterTemp.applyPattern("HH:mm:ss")
                val orderTime = dateFormatterTemp.format(orderCST)
                val subTotal = single["sub_total"].anyDouble()
                val grandTotal = single["grand_total"].anyDouble()
                // Only invoice_status "1" is treated as a refund. This switches SalesType and
                // which promotion amount is added to item discounts.
                val isRefund = checkString(single["invoice_status"]) == "1"
                val invoiceDic = hashMapOf<String, Any?>("localID" to checkString(single["localID"]),
                    "invoiceID" to checkString(single["id"]), "terminalID" to checkString(single["terminal_id"]))

                val invoiceDetail = GetInvoiceDetail.getData(dic = invoiceDic)
                val taxRate = invoiceDetail["taxDic"].checkHashMap()["rate"].anyDouble()
                val items = invoiceDetail["orderDetail"].checkArrayList()
                val payments = invoiceDetail["paymentDetial"].checkArrayList()
                val paymentsTitle = payments.map {
                    val payDetail = it.checkHashMap()
                    checkString(payDetail["name"])
                } as ArrayList<String>
                val terminalIdSingle = single["terminal_id"].toInteger()
                var receiptNo = checkString(single["id"])
                // Ids shorter than ten characters are zero-padded to ten digits. The terminal id
                // is then padded to four digits in front, so terminal 3 with id 125 gives
                // "00030000000125".
                if (receiptNo.count() < 10) {
                    receiptNo = StringFormater("%010d", receiptNo.toInteger())
                }
                var orderDic = hashMapOf<String, Any?>("PropertyCode" to propertyCode, "POSInterfaceCode" to posCode, "ReceiptDate" to orderDate, "ReceiptTime" to orderTime,
                    "ReceiptNo" to String.format("%04d", terminalIdSingle) + receiptNo, "noOfItems" to items.count(), "SalesCurrency" to CommonUtils.currencySign,
                    "TotalSalesAmtB4Tax" to subTotal, "TotalSalesAmtAfterTax" to grandTotal, "SalesTaxRate" to taxRate, "ServiceChargeAmt" to single["service_charge_amount"].anyDouble(),
                    "PaymentAmt" to single["paid_amount"].anyDouble(), "PaymentCurrency" to CommonUtils.currencySign, "PaymentMethod" to TextUtils.join(",", paymentsTitle),
                    "SalesType" to if (isRefund) "Refund" else "Sales")
                val itemArray = ArrayList<HashMap<String,Any?>>()
                items.forEach {
                    val itemDic = it.checkHashMap()
                    var discountAmount = 0.0
                    val discountInfo = CommonUtils.calDiscount(checkString(itemDic["product_price"], "0.00"), checkString(itemDic["discount_type"], "-2"),
                        checkString(itemDic["discount"], "0.00"), checkString(itemDic["promotion_amount"], "0.00"))
                    // The item discount adds the promotion amount (the refund promotion amount for
                    // refunds) to the discount worked out by calDiscount. Missing price, discount
                    // and promotion values default to "0.00", and a missing discount type defaults
                    // to "-2".
                    discountAmount += (if (isRefund) itemDic["promotion_refund_amount"].anyDouble() else itemDic["promotion_amount"].anyDouble()) + discountInfo["discount"].anyDouble()
                    // ItemAmt uses the net price, and both amounts are rounded before they go into
                    // the payload.
                    val itemInfo = hashMapOf<String, Any?>("ItemDesc" to checkString(itemDic["product_name"]), "ItemAmt" to itemDic["product_net_price"].anyDouble().roundingAnyDouble(),
                        "ItemDiscountAmt" to discountAmount.roundingAnyDouble())
                    itemArray.add(itemInfo)
                }

                orderDic["Items"] = itemArray
                orders.add(orderDic)
            }
            // PosSales is only added when at least one sale row was returned.
            dic["PosSales"] = orders
        }
        callback(dic)
    }
}

/**
 * Returns true when the date falls between seven days ago (inclusive) and now (exclusive). Strings
 * of ten characters or fewer are read as yyyy-MM-dd at midnight, and longer ones as yyyy-MM-dd
 * HH:mm:ss.
 */
fun String.isWithinLast7Days(): Boolean {
    val dateOnlyFormatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val dateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    return try {
        val date = if (this.length > 10) {
            LocalDateTime.parse(this, dateTimeFormatter)
        } else {
            LocalDate.parse(this, dateOnlyFormatter).atStartOfDay()
        }

        // sevenDaysAgo and now come from separate clock reads, so the bounds can differ by the
        // time between the two calls.
        val sevenDaysAgo = LocalDateTime.now().minusDays(7)
        val now = LocalDateTime.now()

        (date.isEqual(sevenDaysAgo) || date.isAfter(sevenDaysAgo)) && date.isBefore(now)
    } catch (e: DateTimeParseException) {
        // Any string that fits neither pattern, such as an empty one, returns false rather than
        // throwing.
        false
    }
}
