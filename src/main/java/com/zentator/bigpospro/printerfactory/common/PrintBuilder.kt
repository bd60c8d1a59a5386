/*
 * Runs the print queue kept in the printer_manager table on a main-thread handler. construct reads
 * one row with isPrinted 0 and points App.commonModel at its printer through setPrinter. It then
 * fills the shared App models for the job's type and starts printing, and succesPrinter writes the
 * outcome and polls again. The App models and the fields here are shared by every job, so each job
 * overwrites what the previous one left. Polling and the move to the next job both run through
 * handler posts, and each entry point clears pending posts before adding its own.
 */
package com.zentator.bigpospro.printerfactory.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.printerconfig.getPaperSize
import com.zentator.bigpospro.printerconfig.isGraphicPrintEnabled
import com.zentator.bigpospro.printerfactory.PrintFactory
import com.zentator.bigpospro.printerfactory.enums.PrintTypes
import com.zentator.bigpospro.printerfactory.enums.PrinterType
import com.zentator.bigpospro.util.CustomLog
import org.jetbrains.anko.doAsync

/**
 * Prints the printer_manager queue through the print factory: each job fills the print models in
 * App and then builds the printer for its type, which prints as it is created. Each job ends in
 * succesPrinter, which marks the row and looks at the queue again.
 */
@SuppressLint("StaticFieldLeak")
object PrintBuilder {

    /**
     * Set by construct and reused by the queue loop. succesPrinter reads it, so it must not run
     * before the first construct: reading a lateinit before assignment throws.
     */
    lateinit var context: Context
    /**
     * Every poll and every delayed succesPrinter runs on the main thread through this handler.
     * construct and succesPrinter both drop all pending posts before posting, so repeated calls do
     * not stack up poll loops.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Row id of the job in progress. succesPrinter updates only this row, so it must still hold
     * the current job when that call runs.
     */
    var printerManagerID = ""
    /**
     * "true" while the current kitchen entry goes to a paired Bluetooth printer.
     */
    var isOtherBluetoothPrinter: String = "false"
    /**
     * The kitchen entry being printed: one item of the job's PrintingArr, with its printer.
     */
    var printeLanDic: HashMap<String, Any?> = hashMapOf()
    /**
     * The PrintTypes value callPrintFactory builds for.
     */
    var printTypes = ""

    /**
     * Takes the oldest pending job. An empty queue is looked at again after a second.
     */
    fun construct(context: Context) {
        this.context = context
        // Clears any pending poll or delayed succesPrinter, so a direct call here starts over. A
        // job whose delayed succesPrinter is cleared keeps isPrinted 0 and can be read again.
        handler.removeCallbacksAndMessages(null)
        // Only state 0 is read, so rows marked 1 or 2 are never retried. With no ORDER BY, the
        // pending row returned is whichever one SQLite yields first.
        val resultSet = SqliteManager.getSelectResult("SELECT * from printer_manager WHERE isPrinted == 0 LIMIT 1")
        if (resultSet.size == 0) {
            // Nothing is pending, so this polls again in one second and stops here.
            handler.postDelayed({ construct(context) }, 1000)
            return
        }
        val record = resultSet[0].checkHashMap()
        printerManagerID = record["id"].checkString()
        val printData: HashMap<String, Any?> = CommonUtils.convertStringToJson(record["printData"].checkString())
        // The type decides the branch below: "2" is a kitchen entry, "1" a receipt, "3" a shift
        // report and "5" a QR code. Any other value marks the job failed.
        App.commonModel.printType = printData["type"].checkString()
        CustomLog.w("printer", "PrintBuilder job $printerManagerID type ${App.commonModel.printType}")

        if (App.commonModel.printType == "2") {
            // Kitchen jobs carry their printer in the entry; insertToPrinterManger stores one
            // entry a row.
            val entry = printData["PrintingArr"].checkArrayListToHashMap().firstOrNull()
            // A missing entry, or a printer whose type setPrinter cannot map, marks the row 2 and
            // polls again after 500 ms.
            if (entry == null || !setPrinter(entry["printer"].checkHashMap())) {
                succesPrinter(false)
                return
            }
            printeLanDic = HashMap(entry)
            // Kept as the text "true" or "false"; a printer of type "OTHER_BT" gives "true".
            isOtherBluetoothPrinter = (entry["printer"].checkHashMap()["type"].checkString() == "OTHER_BT").toString()
            doAsync(task = PrintKitchenEntryAction)
            // The row is marked printed two seconds after the task starts; the task's own result
            // is not checked here.
            handler.postDelayed({ succesPrinter(true) }, 2000)
            return
        }

        // Other job types name their printer by printerID in the row instead of carrying it in the
        // data. A missing printers row fails the job.
        val printer = printerByID(record["printerID"].checkString())
        if (printer == null || !setPrinter(printer)) {
            succesPrinter(false)
            return
        }
        // The type "1" branch is the only one that posts no succesPrinter of its own here.
        when (App.commonModel.printType) {
            "1" -> {
                printTypes = PrintTypes().INVOICERECEIPT
                // A new map is built from the receipt data before it is handed to the task.
                val receiptData: HashMap<String, Any?> = HashMap(printData["receiptData"].checkHashMap())
                val isNewRecipt = printData["isNewRecipt"].checkBoolean()
                // The device's own printer opens its drawer through the device SDK; other printers
                // get the drawer kick in front of the receipt.
                if (App.commonModel.printerType == PrinterType().IMIN) {
                    // printerType is IMIN only when the printer's ip equals Consts.IMinMacAddress,
                    // as setPrinter decides.
                    doAsync(task = PrintReceiptOnDeviceAction(receiptData, isNewRecipt))
                } else {
                    doAsync(task = PrintReceiptWithDrawerKickAction(receiptData, isNewRecipt))
                }
            }
            "3" -> {
                printTypes = PrintTypes().SHIFTREPORT
                // The shift model must be filled before callPrintFactory, because the printer
                // prints as it is built.
                shiftReport(printData)
                callPrintFactory()
                handler.postDelayed({ succesPrinter(true) }, 2000)
            }
            "5" -> {
                printTypes = PrintTypes().PRINTQRCODE
                App.qrModel.qrString = printData["QRCodeStr"].checkString()
                App.qrModel.strPrint = printData["tableName"].checkString()
                App.qrModel.businessName = printData["business_name"].checkString()
                // The qrModel fields above must be set before this call, for the same reason.
                callPrintFactory()
                handler.postDelayed({ succesPrinter(true) }, 2000)
            }
            else -> succesPrinter(false)
        }
    }

    /**
     * Builds the printer for the current printer type and print type; the printer prints as it
     * is created.
     */
    fun callPrintFactory() {
        // A new factory is made on each call, and its result is only logged.
        val print = PrintFactory().buildPrintManagers(App.commonModel.printerType, printTypes)
        CustomLog.w("printer", "callPrintFactory : $print")
    }

    /**
     * Fills App.receiptModel from a receipt's data (the map ReceiptData builds).
     */
    fun receiptPrint80MM(receiptData: HashMap<String, Any?>) {
        val model = App.receiptModel
        val invoiceDic: HashMap<String, Any> = receiptData["Invoice_Dict"].checkHashMap()
        val userDic = receiptData["UserDic"].checkHashMap()
        val branch = receiptData["branch"].checkHashMap()
        val loyaltyData = receiptData["loayltyData"].checkHashMap()
        // Copied so the fallback can replace it. An empty or missing SettingData falls back to
        // getSettingDataInJSON.
        var settingData: HashMap<String, Any?> = HashMap(receiptData["SettingData"].checkHashMap())
        if (settingData.isEmpty()) {
            settingData = getSettingDataInJSON()
        }
        // table_name is written into invoiceDic, the same map later set as invoice_Dict.
        invoiceDic["table_name"] = receiptData["table_name"].checkString()

        model.result = receiptData
        model.invoice_Dict = invoiceDic
        model.currency = CommonUtils.getCurrencySign()
        // An empty business_name falls back to the branch name.
        model.businessName = branch["business_name"].checkString().ifEmpty { branch["name"].checkString() }
        model.branchDatas = branch["address"].checkString()
        val invoiceID = invoiceDic["id"].checkString()
        // Short ids are padded with zeros to ten characters, so "1234" gives "0000001234". Ids of
        // ten or more characters stay as they are.
        model.strInvoice_no = if (invoiceID.length < 10) invoiceID.padStart(10, '0') else invoiceID
        // Trimmed so a missing part leaves no stray space: "Ann" and "" give "Ann".
        model.name = (userDic["firstname"].checkString() + " " + userDic["lastname"].checkString()).trim()
        model.strName = model.name
        model.pax = invoiceDic["pax"].checkString()
        model.strInvoice_Date = invoiceDic["created_at"].checkString()
        model.terminal_name = receiptData["terminal_name"].checkString()
        model.orderNumber = invoiceDic["order_number"].checkString()
        // Each order line is copied into its own HashMap.
        model.array_cart = ArrayList(receiptData["OrderDetail"].checkArrayList().map { HashMap<String, Any?>(it) })
        model.isTaxInvoice = receiptData["CustomerDic"].checkHashMap()["is_tax_invoice"].checkString()
        model.receipt_notes = settingData["receipt_notes"].checkString()

        model.grand_total = invoiceDic["grand_total"].anyDouble()
        model.SUB_TOTAL = invoiceDic["sub_total"].anyDouble()
        model.tax = invoiceDic["tax"].anyDouble()
        model.discount = invoiceDic["discount_amount"].anyDouble()
        model.prom_discount = invoiceDic["promotion_amount"].anyDouble()
        model.surcharge_amount = invoiceDic["surcharge_amount"].anyDouble()
        model.surcharge_rate = invoiceDic["surcharge_rate"].checkString()
        model.serviceCharge = invoiceDic["service_charge_amount"].anyDouble()
        model.take_away_charge = invoiceDic["takeaway_charge"].anyDouble()
        model.creditCardCharge = invoiceDic["creditcard_service_charge_amt"].anyDouble()
        model.debitCardCharge = invoiceDic["debitcard_service_charge_amt"].anyDouble()
        model.ogfAmount = invoiceDic["ogf_amount"].anyDouble()
        model.voucherAmount = invoiceDic["voucher_amount"].anyDouble()
        model.redeem_point_amount = invoiceDic["redeem_point_amount"].checkString()
        model.product_points = invoiceDic["product_points"].toInteger()
        model.rounding = invoiceDic["rounding_value"].anyDouble()
        model.paid_amount = invoiceDic["paid_amount"].anyDouble()
        model.change_amount = invoiceDic["change_amount"].anyDouble()
        // Sum of product_qty over the cart lines: 2 and 1.5 give 3.5. No cart gives 0.0.
        model.TOTAL_QTY = model.array_cart?.sumOf { it["product_qty"].anyDouble() } ?: 0.0

        model.earnPoint = loyaltyData["earnPoint"].anyDouble()
        model.usePoint = loyaltyData["usePoint"].anyDouble()
        model.redeemPoint = loyaltyData["redeemPoint"].anyDouble()
        model.openingPoint = loyaltyData["openingPoint"].anyDouble()
        // Derived, not read from the data: opening 100, earned 12 and used 30 give 82. redeemPoint
        // takes no part.
        model.closingPoint = model.openingPoint + model.earnPoint - model.usePoint
        // Only the number of payment lines is kept.
        model.paymentDetailData = receiptData["PaymentDetailData"].checkArrayList().size
    }

    /**
     * Fills the model for one kitchen entry: a guest check (type 3), a change-table slip (type 4)
     * or an order sheet, and picks the print type to match.
     */
    fun printForBLEPrinter(printerData: HashMap<String, Any?>) {
        val entryType = printerData["type"].toInteger()
        // Both flags are set on every call, so a later order sheet clears a guest-check or
        // change-table flag left by an earlier entry.
        App.guestCheckModel.isGuestCheck = entryType == 3
        App.changeTBModel.isChangeTB = entryType == 4
        when (entryType) {
            3 -> {
                printTypes = PrintTypes().GUESTCHECK
                val model = App.guestCheckModel
                model.isGuestCheckType = entryType
                model.result = HashMap(printerData)
                model.isQueue = printerData["isQueue"].checkBoolean()
                model.queueNumber = printerData["queueNumber"].checkString()
                model.tagNo = printerData["tag_number"].checkString()
                model.table_name = printerData["table_name"].checkString()
                model.number_of_pax = printerData["number_of_pax"].checkString()
                model.pax = model.number_of_pax
                model.currency = CommonUtils.getCurrencySign()
                val settingData: HashMap<String, Any?> = HashMap(printerData["settingData"].checkHashMap())
                // An empty settingData falls back to the stored settings.
                model.settingData = settingData.ifEmpty { getSettingDataInJSON() }
                model.CustomerDic = HashMap(printerData["CustomerDic"].checkHashMap())
                model.paymentQRData = printerData["paymentQRData"].checkHashMap()
            }
            4 -> {
                printTypes = PrintTypes().CHANGETABLE
                App.changeTBModel.isChangeTBType = entryType
                App.changeTBModel.print_txt = printerData["printStr"].checkString()
            }
            else -> {
                printTypes = PrintTypes().ORDERSHEET
                val model = App.orderSheetModel
                val otherData = printerData["otherData"].checkHashMap()
                var settingData: HashMap<String, Any?> = HashMap(printerData["settingData"].checkHashMap())
                if (settingData.isEmpty()) {
                    settingData = getSettingDataInJSON()
                }
                val kitchenOrderFormat = settingData["kitchen_order_format"].checkString()
                val isOrderSummary = printerData["isOrderSummary"].checkBoolean()
                val products = printerData["products"].checkArrayList()
                // A summary prints one sheet; otherwise there is one sheet per product. No
                // products and no summary gives 0, so printerData is false and every array below
                // is empty.
                val count = if (isOrderSummary) 1 else products.size

                @Suppress("UNCHECKED_CAST")
                model.printerData1 = HashMap(printerData.filterValues { it != null }) as HashMap<String, Any>
                model.printerData = count > 0
                model.isOrderSummary = isOrderSummary
                model.isFoodDelivery = otherData["isFoodDelivery"].checkBoolean()
                model.arr = count
                model.printingArr = count

                val invoiceNumber = printerData["invoice_number"].checkString()
                val tableName = otherData["table_name"].checkString()
                // Each array has count slots, one per sheet, all indexed the same way.
                model.printerDataType = Array(count) { entryType }
                model.checkIsQueue = Array(count) { printerData["isQueue"].checkBoolean() }
                // The first sheet always passes this check. Later sheets pass only with format "1"
                // or "2" outside a summary, so format "3" with three products gives true, false,
                // false.
                model.checkKPFormat = Array(count) { i -> i == 0 || (kitchenOrderFormat in arrayOf("1", "2") && !isOrderSummary) }
                model.checkKPFormat1 = Array(count) { kitchenOrderFormat == "1" }
                model.checkKPFormat2 = Array(count) { kitchenOrderFormat == "2" }
                model.checkKOFIs1 = Array(count) { kitchenOrderFormat == "1" }
                model.checkKOFIs2 = Array(count) { kitchenOrderFormat == "2" }
                model.checkOtherDataTableName = Array(count) { tableName.isNotEmpty() }
                model.otherDatas = Array(count) { tableName }
                model.otherData = Array(count) { model.isFoodDelivery }
                model.tagNo = Array(count) { printerData["tag_number"].checkString() }
                model.invoice_number = Array(count) { invoiceNumber }
                model.strInvoice_no = Array(count) {
                    // Only numeric numbers shorter than ten characters are padded: "42" gives
                    // "0000000042", while "A42" stays as it is.
                    if (invoiceNumber.toIntOrNull() != null && invoiceNumber.length < 10) invoiceNumber.padStart(10, '0') else invoiceNumber
                }
                model.processed_by = Array(count) { otherData["processed_by"].checkString() }
                model.strInvoice_Date = Array(count) { CommonUtils.currentdatetimeformatWitA_P }
                model.number_of_pax = Array(count) { printerData["number_of_pax"].checkString() }
                model.pax = Array(count) { otherData["pax"].checkString() }
                model.terminal_name = Array(count) { otherData["terminal_name"].checkString() }
                // Slot i reads product i. A summary has one slot, so only the first product's
                // quantity is read.
                model.strQTY = Array(count) { i -> products.getOrNull(i)?.get("product_qty").checkString() }
                model.variant = Array(count) { i -> products.getOrNull(i)?.get("variation").checkString() }
                model.remark = Array(count) { i -> products.getOrNull(i)?.get("remark").checkString() }
                // Reads model.remark set on the line above, so the two lines must keep this order.
                model.checkRemark = Array(count) { i -> model.remark[i].isNotEmpty() }
                model.kitchenPrint = Array(count) { i -> products.getOrNull(i)?.get("kitchen_print").toInteger() }
            }
        }
    }

    /**
     * Marks the current job printed (1) or failed (2) and looks at the queue again.
     */
    fun succesPrinter(isSuccess: Boolean) {
        try {
            // 1 means printed and 2 means failed; construct reads only rows at 0.
            DBHelper.getInstance(App.context).writableDatabase.execSQL(
                "update printer_manager set isPrinted = ? WHERE id = ?",
                arrayOf<Any>(if (isSuccess) 1 else 2, printerManagerID)
            )
        } catch (e: Exception) {
            // A failed update is only logged. The row stays at 0 and the queue goes on, so the
            // same job can be read again.
            CustomLog.w("printer", "succesPrinter : ${e.message}")
        }
        handler.removeCallbacksAndMessages(null)
        // The next job is looked at half a second later.
        handler.postDelayed({ construct(context) }, 500)
    }

    private fun shiftReport(printData: HashMap<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        App.shiftRepornModel.swiftData = HashMap(printData.filterValues { it != null }) as HashMap<String, Any>
        App.shiftRepornModel.terminal_name = printData["terminal_name"].checkString()
    }

    private fun printerByID(printerID: String): HashMap<String, Any?>? {
        val db = DBHelper.getInstance(App.context).readableDatabase
        // Every column of the matching row is read as a string; no matching row gives null.
        val cursor = db.rawQuery("select * from printers where id = ?", arrayOf(printerID))
        var row: HashMap<String, Any?>? = null
        if (cursor.moveToFirst()) {
            row = hashMapOf()
            for (i in 0 until cursor.columnCount) {
                row[cursor.getColumnName(i)] = cursor.getString(i)
            }
        }
        cursor.close()
        return row
    }

    /**
     * Points App.commonModel at a printers row. False when no factory prints for its type.
     */
    private fun setPrinter(printer: Map<String, Any?>): Boolean {
        val type = printer["type"].checkString()
        val ip = printer["ip"].checkString()
        // The row's settings holds JSON text, and both the paper size and the printer settings map
        // come from it.
        val settings = CommonUtils.convertStringToJson(printer["settings"].checkString())
        App.commonModel.printerName = printer["name"].checkString()
        App.commonModel.printerIP = ip
        @Suppress("UNCHECKED_CAST")
        App.commonModel.printerSettings = HashMap(settings.filterValues { it != null }) as HashMap<String, Any>
        App.commonModel.paperSize = settings.getPaperSize()
        // The ip check comes first, so a printer at Consts.IMinMacAddress is IMIN whatever its
        // type. "ESC/POS" and "STAR_ESC/POS" become EPSON when graphic printing is on, and LAN
        // otherwise.
        App.commonModel.printerType = when {
            ip == Consts.IMinMacAddress -> PrinterType().IMIN
            type == "Graphics" || type == "BT" -> PrinterType().STAR
            type == "ESC/POS" || type == "STAR_ESC/POS" ->
                if (isGraphicPrintEnabled()) PrinterType().EPSON else PrinterType().LAN
            type == PrinterType().WIFI -> PrinterType().WIFI
            else -> ""
        }
        // An unmapped type leaves printerType empty, which fails the job in construct.
        return App.commonModel.printerType.isNotEmpty()
    }
}
