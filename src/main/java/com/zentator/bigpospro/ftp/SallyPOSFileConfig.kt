/*
 * Builds four pipe-delimited daily sales texts from one day's transactions: headers, item lines,
 * non-voucher payments and voucher payments. It also holds helpers to zip and upload files, delete
 * the output folder, and store mall settings in preferences. createSalesFileForSallyPOSMall clears
 * four object-level string buffers and fetches the day's transactions. For each transaction it
 * loads the invoice detail and calls the four generate methods, which append rows to those
 * buffers. The filled buffers are handed to the callback as text and file-name entries stamped
 * with the requested date.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.GetInvoiceDetail
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.ParseException
import java.util.HashMap
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object SallyPOSFileConfig {
    /**
     * Fills three fixed columns in each voucher row.
     */
    const val Voucher = "VOUCHER"

    /**
     * Row buffers, one line per row ending in a newline; they are cleared at the start of each
     * createSalesFileForSallyPOSMall run and read after its loop.
     */
    var POSSHData = ""
    var POSSTData = ""
    var POSSPData = ""
    var POSSVData = ""

    val branchID = getSelectedBranchID()
    /**
     * Shared formatter whose pattern generatePOSSH and generatePOSSP switch between parsing and
     * formatting, so each use reapplies the parse pattern first.
     */
    val dateFormat = "yyyy-MM-dd".dateFormatter()
    /**
     * When empty, dateFormat keeps whatever time zone it already had.
     */
    val timZone = CommonUtils.getTimeZone()

    fun createSalesFileForSallyPOSMall(context: Context, nextDate: String, callback: (HashMap<String, Any>) -> Unit) {
        //RESET DATA
        POSSHData = ""
        POSSTData = ""
        POSSPData = ""
        POSSVData = ""

        var tranData: ArrayList<HashMap<String, Any>> = arrayListOf()
        // Rows are built inside this callback, so the result is delivered only once the
        // transaction data arrives.
        MallSalesFileTransactionData().getSalesData(context, hashMapOf(
            "nextDate" to nextDate,
            "isCancelOrderRemove" to true
        )) {
            tranData = it
            val returnData: HashMap<String, Any> = hashMapOf()

            //GET MALL DETAILS
            val mallDetails: HashMap<String, Any> = SallyPOSFileConfig.ERPDetails()
            for (i in 0 until tranData.size) {
                val tempDic = tranData[i].checkHashMap()

                //IS RETURN ORDER ?
                val sign = if (tempDic["invoice_status"].checkString() == "1" || tempDic["invoice_status"].checkString() == "2") "-" else ""

                // The returned detail supplies orderDetail and paymentDetial to the generate
                // methods below.
                val result = GetInvoiceDetail.getData(
                    dic = hashMapOf(
                        "localID" to tempDic["localID"].checkString(),
                        "invoiceID" to tempDic["id"].checkString(),
                        "terminalID" to tempDic["terminal_id"].checkString()
                    )
                )

                generatePOSSH(tempDic, result, mallDetails, sign)
                generatePOSST(result, sign)
                // The invoice id is used as the receipt number and other_invoice_id as the
                // reference number in both payment files.
                generatePOSSP(result, tempDic["id"].checkString(), tempDic["other_invoice_id"].checkString())
                generatePOSSV(result, tempDic["id"].checkString(), tempDic["other_invoice_id"].checkString(), mallDetails)
            }

            // The yyyy-MM-dd input date is re-emitted as yyMMdd to stamp all four file names.
            val inputDateFormatter = "yyyy-MM-dd".dateFormateWithTimeZone()
            val date = inputDateFormatter.parse(nextDate)
            val dateformatter = "yyMMdd".dateFormateWithTimeZone()
            val todayDate = dateformatter.format(date)

            val returnArray: ArrayList<Any> = arrayListOf()
            // All four entries are always returned, even when a buffer is empty, and each starts
            // with status false.
            returnArray.add(hashMapOf("text" to POSSHData, "fileName" to "POSSH$todayDate.csv", "status" to false))
            returnArray.add(hashMapOf("text" to POSSTData, "fileName" to "POSST$todayDate.csv", "status" to false))
            returnArray.add(hashMapOf("text" to POSSPData, "fileName" to "POSSP$todayDate.csv", "status" to false))
            returnArray.add(hashMapOf("text" to POSSVData, "fileName" to "POSSV$todayDate.csv", "status" to false))

            returnData["sallyMallData"] = returnArray
            callback(returnData)
        }
    }

    @Throws(ParseException::class)
    fun generatePOSSH(tempDic: HashMap<String, Any?>, result: HashMap<String, Any?>, mallDetails: HashMap<String, Any>, sign: String) {
        // Defaults to dine-in; the first order line flagged as take-away switches the whole
        // receipt to TA and ends the scan.
        var deliveryType = "DI"

        //IS TAKE AWAY
        val orderArray = result["orderDetail"].checkArrayList()
        for (orderItem in orderArray) {
            val orderDic = orderItem.checkHashMap()
            if (orderDic["is_take_away_product"].checkString() == "1") {
                deliveryType = "TA"
                break
            }
        }

        val receiptNo = tempDic["id"].checkString()

        // Parses with the time zone applied, then formats as yyyyMMdd for the sales date column.
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
        if (timZone.isNotEmpty())
            dateFormat.timeZone = TimeZone.getTimeZone(timZone)
        val createdAt = dateFormat.parse(tempDic["created_at"].checkString())
        dateFormat.applyPattern("yyyyMMdd")
        val salesDate = dateFormat.format(createdAt)

        val shopCode = mallDetails["shopName"].checkString().trim()
        val refNo = tempDic["other_invoice_id"].checkString()

        //AMOUNTS
        val subTotal = tempDic["sub_total"].roundingAnyDouble()
        val gstAmount = tempDic["tax"].roundingAnyDouble()
        val totalAmount = tempDic["grand_total"].roundingAnyDouble()
        val discount = tempDic["discount_amount"].roundingAnyDouble()

        // Subtotal, GST and total carry the return sign, but the discount column never does.
        POSSHData += "${receiptNo}|${salesDate}|${shopCode}|${deliveryType}|${refNo}|${sign}$subTotal|${sign}$gstAmount|${sign}$totalAmount|$discount\n"
    }

    /**
     * Appends one row per order line of the invoice.
     */
    fun generatePOSST(tempDic: HashMap<String, Any?>, sign: String) {
        val orderArray = tempDic["orderDetail"].checkArrayList()
        for (j in 0 until orderArray.size) {
            val tempOrder = orderArray[j].checkHashMap()

            val receiptNo = tempOrder["invoice_id"].checkString()
            val salesItemId = tempOrder["product_id"].checkString()
            val item = tempOrder["product_name"].checkString()
            val itemQuantity = tempOrder["product_qty"].roundingAnyDouble()
            val itemAmount = tempOrder["product_net_price"].roundingAnyDouble()

            // These comma-separated fields are parallel lists in which position i describes the
            // same sub-entry; a missing position reads as 0.0, or as type "-1".
            val promotionAmounts = tempOrder["promotion_amount"].checkString().split(",")
            val promotionRefundAmounts = tempOrder["promotion_refund_amount"].checkString().split(",")
            val itemQuantities = tempOrder["product_qty"].checkString().split(",")
            val itemPrices = tempOrder["product_price"].checkString().split(",")
            val discounts = tempOrder["discount"].checkString().split(",")
            val discountTypes = tempOrder["discount_type"].checkString().split(",")

            var discountAmount: Double
            val isRefund = sign == "-"
            var totalDisountAmount = 0.0

            // The number of entries in product_price decides how many positions are summed.
            for (i in itemPrices.indices) {
                discountAmount = if (promotionAmounts.size > i) promotionAmounts[i].anyDouble() else 0.0
                val promotionRefundAmount = if (promotionRefundAmounts.size > i) promotionRefundAmounts[i].anyDouble() else 0.0
                val quantity = if (itemQuantities.size > i) itemQuantities[i].anyDouble() else 0.0
                val price = if (itemPrices.size > i) itemPrices[i].anyDouble() else 0.0
                var discount = if (discounts.size > i) discounts[i].anyDouble() else 0.0
                val discountType = if (discountTypes.size > i) discountTypes[i].checkString("-1") else "-1"

                // Percentage discounts apply to the price after the promotion.
                val afterPromoAmount = price - discountAmount
                // Type "1" keeps the discount as a flat amount, and type "0" treats it as a
                // percentage. For example, price 50, promotion 10 and discount 10 with type "0"
                // give 10 × 40/100 = 4. Any other type is zeroed, and nothing is added when no
                // type exists at that position.
                if (discountTypes.size > i) {
                    when (discountType) {
                        "1" -> {}
                        "0" -> discount *= (afterPromoAmount / 100)
                        else -> discount = 0.0
                    }
                    totalDisountAmount += discount
                }
                // Returns add promotion_refund_amount and sales add promotion_amount; continuing
                // the example, the line discount becomes 4 + 10 = 14.
                totalDisountAmount += if (isRefund) promotionRefundAmount else discountAmount
            }

            val discountAmountTotal = totalDisountAmount.roundingAnyDouble()
            // Taken from the whole product_price field rather than from the split list above.
            val totalSalesAmount = tempOrder["product_price"].roundingAnyDouble()

            POSSTData += "${receiptNo}|${salesItemId}|${item}|${itemQuantity}|${sign}${itemAmount}|${discountAmountTotal}|${sign}${totalSalesAmount}\n"
        }
    }

    @Throws(ParseException::class)
    fun generatePOSSP(tempDic: HashMap<String, Any?>, receiptNo: String, referenceNo: String) {
        // Payments are split between this method and generatePOSSV by whether the name contains
        // "voucher", ignoring case.
        val paymentArray = tempDic["paymentDetial"].checkArrayList()
        for (j in 0 until paymentArray.size) {
            val tempOrder = paymentArray[j].checkHashMap()

            if (!tempOrder["name"].checkString().contains("voucher", true)) {
                dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                if (timZone.isNotEmpty())
                    dateFormat.timeZone = TimeZone.getTimeZone(timZone)
                // Each payment row is dated by the payment's own created_at, not by the invoice's.
                val createdAt = dateFormat.parse(tempOrder["created_at"].checkString())
                dateFormat.applyPattern("yyyyMMdd")
                val salesDate = dateFormat.format(createdAt)

                // The raw name value is written as the tender column.
                val tenderTypeId = tempOrder["name"]
                val finalAmount = tempOrder["payment_amount"].roundingAnyDouble()

                POSSPData += "${receiptNo}|${referenceNo}|${salesDate}|${tenderTypeId}|${finalAmount}\n"
            }
        }
    }

    fun generatePOSSV(tempDic: HashMap<String, Any?>, receiptNo: String, referenceNo: String, mallDetails: HashMap<String, Any>) {
        // Handles only the voucher payments that generatePOSSP skips.
        val paymentArray = tempDic["paymentDetial"].checkArrayList()
        for (j in 0 until paymentArray.size) {
            val tempOrder = paymentArray[j].checkHashMap()

            if (tempOrder["name"].checkString().contains("voucher", true)) {
                // Unlike the header row, this shop code is not trimmed.
                val shopCode = mallDetails["shopName"].checkString()
                // This column carries the rounded payment amount.
                val voucherNo = tempOrder["payment_amount"].roundingAnyDouble()
                val voucherTypeId = tempOrder["name"]

                POSSVData += "${shopCode}|${receiptNo}|${referenceNo}|${Voucher}|${Voucher}|${Voucher}|${voucherTypeId}|${voucherNo}\n"
            }
        }
    }

    // Packs the given files into zipFileName and uploads the archive
    fun zip(_files: ArrayList<String>?, zipFileName: String?, context: Context, fileName: String) {
        // Any failure, including a null file list or an unreadable file, is printed and swallowed,
        // and the upload is then skipped.
        try {
            val BUFFER = 2048
            var origin: BufferedInputStream?
            val dest = FileOutputStream(zipFileName)
            val out = ZipOutputStream(BufferedOutputStream(dest))
            val data = ByteArray(BUFFER)
            try {
                for (i in _files!!.indices) {
                    val fi = FileInputStream(_files[i])
                    origin = BufferedInputStream(fi, BUFFER)
                    try {
                        // Each entry keeps only the text after the last "/", so the archive is
                        // flat; a repeated name makes putNextEntry throw.
                        val entry = ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1))
                        out.putNextEntry(entry)
                        var count: Int
                        // Copies the file in chunks of up to 2048 bytes until read returns -1.
                        while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                            out.write(data, 0, count)
                        }
                    } finally {
                        origin.close()
                    }
                }
            } finally {
                // Closing writes the zip's central directory, so the archive is complete only
                // after this point.
                out.close()
            }
            out.close()
            // call a function for upload file on API
            val name = zipFileName.checkString()
            val zipFile = File(name)
            // Uploads the finished archive under the given fileName.
            FTPConnect.uploadFileOnAPI(context, zipFile, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteSallyFiles(context: Context) {
        // Removes the sallypos folder under the app's files directory together with everything
        // inside it.
        val fileFolder = File(context.filesDir.absolutePath + "/sallypos")
        fileFolder.deleteRecursively()
    }

    /**
     * Stores the map as JSON and records the current country code, which lets clearMallDetails
     * detect a later change; the receiver is not used.
     */
    fun Any?.saveERPDetails(inputMap: HashMap<String, Any>) {
        val gson = Gson()
        val targetJson = gson.toJson(inputMap)
        Preferences.setPreference(App.context, Consts.PREF_COUNTRY_CODE, getAppSettingdataInJSON()["code"].checkString())
        Preferences.setPreference(App.context, Consts.PREF_ERP_SETTING, targetJson)
    }

    /**
     * Returns a fresh empty map when nothing is saved; numbers parsed by Gson into Any come back
     * as Double.
     */
    fun Any?.ERPDetails(): HashMap<String, Any> {
        val gson = Gson()
        val targetJson = gson.toJson(hashMapOf<String, Any>())
        var map: HashMap<String, Any> = hashMapOf()
        val savedSetting = Preferences.getPreference(App.context, Consts.PREF_ERP_SETTING)
        if (savedSetting.isNotEmpty()) {
            map = gson.fromJson(savedSetting, object : TypeToken<HashMap<String, Any>>(){}.type)
        }
        return map
    }

    /**
     * Plain forms of the extensions so that callers, including Java, can pass the receiver
     * explicitly.
     */
    @JvmName("ERPDetailsOf")
    fun ERPDetails(receiver: Any?): HashMap<String, Any> = receiver.ERPDetails()

    @JvmName("saveERPDetailsOf")
    fun saveERPDetails(receiver: Any?, inputMap: HashMap<String, Any>) = receiver.saveERPDetails(inputMap)

    /**
     * Runs only when the stored country code differs from the app's current code. It turns ERP
     * integration off and saves an empty map, which also stores the new code, so a repeat call
     * clears nothing.
     */
    fun Context.clearMallDetails() {
        if (Preferences.getPreference(this, Consts.PREF_COUNTRY_CODE) != getAppSettingdataInJSON()["code"].checkString()) {
            Preferences.setPreference(this, Consts.ERP_INTEGRATION_SETTING, "false")
            saveERPDetails(hashMapOf())
        }
    }
}
