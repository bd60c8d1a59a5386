/*
 * Runs a background print queue, polling the SQLite table printer_manager for one row with
 * isPrinted 0, sending its JSON payload to the printer it names, and marking the row done before
 * polling again. printData reads the row and picks a path by the printer's type: Star-style image
 * printing through StarAsyncPrint, LAN or paired classic Bluetooth through sucessTOConnectPrinter
 * and setupBluetoothPrinter, or BLE through setBLESearch and BleManager. Kitchen jobs (type "2")
 * fan out in printkichanRe, where LAN and Bluetooth entries are printed one after another through
 * PrinterConnected and BLE entries through disConnect. Every path ends in succesPrinter, which
 * writes isPrinted and schedules the next poll. All progress between steps is carried in this
 * object's shared mutable fields and driven by timed posts on one Handler.
 */
package com.zentator.bigpospro.helpers.printer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.util.Log
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.helpers.config.removePromotionForKOT
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.printerconfig.PrintFormatter
import com.zentator.bigpospro.printerconfig.ble.BleManager
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothDeviceConfig
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import com.zentator.bigpospro.printerconfig.getPaperSize
import com.zentator.bigpospro.printerconfig.isGraphicPrintEnabled
import com.zentator.bigpospro.printerconfig.label.SewooLabelPrinterManager
import com.zentator.bigpospro.printerconfig.lan.LanPrinterReceipt
import com.zentator.bigpospro.printerconfig.othergraphic.OtherGraphicKitchenOrderSummerryPrint
import com.zentator.bigpospro.printerconfig.othergraphic.createRasterImage
import com.zentator.bigpospro.printerconfig.star.StarAsyncPrint
import com.zentator.bigpospro.printerconfig.star.receipts.StarKitchenPrint
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintBillReceipts
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintChangeTableReceipts
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintGuestCheck
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintShiftReport
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper
import com.imin.library.IminSDKManager
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@SuppressLint("StaticFieldLeak")
object PrinterManager {
    /**
     * Paired device whose address matched in setupBluetoothPrinter; the Bluetooth print and drawer
     * paths dereference it with !!, so they rely on that lookup having succeeded first.
     */
    var deviceForPrint: BluetoothDevice? = null
    /**
     * Set on each printData call; callDelayWithPrintData reads it, so printData must run once
     * before any delayed poll.
     */
    lateinit var context: Context
    var btAdapter: BluetoothAdapter? = null
    var blePrintManager: BleManager? = null
    /**
     * Index of the next entry in printeLanArr for PrinterConnected; each printed entry advances it
     * by one.
     */
    var LANPrinterount = 0
    /**
     * Data of the job in progress, shared by the LAN and Bluetooth paths. For non-kitchen jobs it
     * is the whole parsed payload; kitchen jobs only overwrite its printerIP and paperSize keys.
     */
    var InvoiceDetail = hashMapOf<String, Any?>()
    /**
     * id of the printer_manager row in progress; succesPrinter writes the result to this row, so
     * it must not change until the job has finished.
     */
    var printerManagerID = ""
    /**
     * Set only by PrinterConnected; true when the current kitchen entry goes to an OTHER_BT
     * printer. sucessTOConnectPrinter uses it to choose between Bluetooth and LAN for kitchen
     * data.
     */
    var isOtherBluetoothPrinter = false
    /**
     * Type string of the printer chosen in printData; "OTHER_BT" switches receipt, shift report
     * and QR jobs to the Bluetooth path.
     */
    var printer_type = ""

    /**
     * The no-argument Handler binds to the Looper of the thread that first touches this object.
     * Every delayed step here is posted on it, so all of them run on that thread.
     */
    var handler: Handler = Handler()

    /**
     * Shared SQL text, overwritten by each query in printData and succesPrinter.
     */
    var query = ""

    /**
     * BLE kitchen entries, each a map holding "Data" (the kitchen entry) and "PrinterDic" (the
     * printer's parsed settings). BLECount indexes it.
     */
    var printerBLEArr = arrayListOf<HashMap<String, Any?>>()
    /**
     * LAN and Bluetooth kitchen entries, printed one at a time by PrinterConnected in insertion
     * order.
     */
    var printeLanArr = arrayListOf<HashMap<String, Any>>()

    /**
     * Kitchen entry currently being printed, taken from printeLanArr by PrinterConnected and read
     * by printForOtherPrinter, testprinter and the Bluetooth kitchen branch.
     */
    var printeLanDic: HashMap<String, Any> = hashMapOf()

    /**
     * Payload "type" of the current row: "1" receipt, "2" kitchen order, "3" shift report, "5" QR
     * code. Other values fall to the default branches.
     */
    var printType = ""
    /**
     * Index of the BLE kitchen entry currently being sent; printkichanRe resets it and disConnect
     * advances it.
     */
    var BLECount = 0

    fun callDelayWithPrintData(delay: Long) {
        // Clears every pending runnable on the shared handler, not only earlier polls. Any delayed
        // succesPrinter, PrinterConnected, setBLESearch or sendSuccess still queued is dropped.
        // Only one poll is therefore ever pending, and a single completion cancels the rest.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            printData(context)
        }, delay)
    }


    /**
     * Takes one job: reads the oldest-by-LIMIT row with isPrinted 0, parses its printData JSON and
     * routes it by payload type and printer type. Each route eventually calls succesPrinter,
     * directly or after a delay, and that restarts the loop.
     */
    fun printData(context: Context) {
        this.context = context
        query = "SELECT * from printer_manager WHERE isPrinted == 0 LIMIT 1"
        val resultSet = SqliteManager.getSelectResult(query)
        // An empty queue is not an error; polling simply retries every second.
        if (resultSet.size == 0) {
            Log.d("Running", "Process is running Dont worry.... Sit back and relax.....")
            callDelayWithPrintData(1000)
            return
        }

        val record = resultSet[0].checkHashMap()
        val printData = CommonUtils.convertStringToJson(record["printData"].checkString())
        // Stored before any routing so every later succesPrinter call updates this row.
        printerManagerID = record["id"].checkString()
        printType = printData["type"].checkString()

        // Kitchen orders carry their own list of printers per entry, so they skip the single
        // printer lookup below.
        if (printType == "2") {
            // For Kitchen Order
            printkichanRe(
                printData["PrintingArr"].checkArrayListToHashMap(),
                printData["cartID"].checkString()
            )
        } else {
            query =
                "select * from printers where id = '${record["printerID"].checkString()}'"
            val printerResultSet = SqliteManager.getSelectResult(query)
            // A printerID with no matching row marks the job failed (isPrinted 2). The extra 1000
            // ms poll replaces the 500 ms one that succesPrinter posts, because
            // callDelayWithPrintData clears the handler first.
            if (printerResultSet.size == 0) {
                succesPrinter(false)
                callDelayWithPrintData(1000)
            } else {
                val printerData = printerResultSet[0].checkHashMap()
                // Star-style printers: jobs are rendered to an image and sent by StarAsyncPrint
                // together with the printer's settings JSON.
                if (printerData["type"].checkString() == "Graphics" || printerData["type"].checkString() == "BT") {
                    val tempSetting = printerData["settings"].checkString()
                    printer_type = printerData["type"].checkString()
                    val settings = CommonUtils.convertStringToJson(tempSetting)
                    var isOpenDrawer = false
                    // The drawer opens only for a new receipt with at least one payment whose type
                    // upper-cases to CASH. For example, payments [card, cash] with isNewRecipt
                    // true give true; [card] gives false.
                    if (printType == "1") {
                        val paymentsArray =
                            printData["receiptData"].checkHashMap()["PaymentDetailData"].checkArrayListToHashMap()
                        val paymentsTypes = arrayListOf<String>()
                        for (a in 0 until paymentsArray.size) {
                            val type = paymentsArray[a].checkHashMap()["type"].checkString().toUpperCase()
                            paymentsTypes.add(type)
                        }
                        isOpenDrawer =
                            printData["isNewRecipt"].checkBoolean() && paymentsTypes.contains("Cash".toUpperCase())
                    }
                    // Empty printer settings cannot be sent to StarAsyncPrint, so the job is
                    // marked failed.
                    if (settings.isNotEmpty()) {

                        if (printType == "1") {
                            // A drawer-only request sends no image, only the open flag, and writes
                            // an employee activity log entry.
                            if (printData["OnlyOpenCashDrawer"] as? Boolean ?: false) {
                                StarAsyncPrint().execute(
                                    hashMapOf("settings" to settings, "isOpenDrawer" to true)
                                )
                                insertEmployeeLogs(
                                    "Open Cash Drawer",
                                    EmployeeActivityLog.open_drawer_Dis,
                                    isCheckJoinServer = true,
                                    context = context
                                )
                            } else {
                                val invoiceDetail = printData["receiptData"].checkHashMap()
                                val img = StarPrintBillReceipts.receiptView(context, invoiceDetail)

                                // If the receipt image cannot be built, nothing is sent, yet the
                                // row is still marked printed after the delay below.
                                img?.let { processedImage ->
                                    StarAsyncPrint().execute(
                                        hashMapOf(
                                            "settings" to settings,
                                            "image" to processedImage,
                                            "isOpenDrawer" to isOpenDrawer
                                        )
                                    )
                                }
                            }
                            // Completion is timed, not confirmed: the row is marked printed 1000
                            // ms after the print is handed to StarAsyncPrint.
                            handler.postDelayed({
                                succesPrinter(true)
                            }, 1000)

                        } else if (printType == "5") {
                            // QR jobs get a 2000 ms wait before completion, against 1000 ms for
                            // receipts and reports.
                            val img = StarPrintBillReceipts.printQR(printData.checkHashMap(), context)
                            img?.let {
                                StarAsyncPrint().execute(
                                    hashMapOf(
                                        "settings" to settings,
                                        "image" to it,
                                        "isOpenDrawer" to false
                                    )
                                )
                            }
                            handler.postDelayed({
                                succesPrinter(true)
                            }, 2000)

                        } else {
                            // Any other payload type on these printers is rendered as a shift
                            // report.
                            val img = StarPrintShiftReport.starPrintShiftReport(context, printData.checkHashMap())
                            img?.let {
                                StarAsyncPrint().execute(
                                    hashMapOf("settings" to settings, "image" to it)
                                )
                            }
                            handler.postDelayed({
                                succesPrinter(true)
                            }, 1000)
                        }
                    } else {
                        succesPrinter(false)
                    }
                } else if (printerData["type"].checkString() == "STAR_ESC/POS" || printerData["type"].checkString() == "ESC/POS" || printerData["type"].checkString() == "OTHER_BT") {
                    printer_type = printerData["type"].checkString()
                    // The whole payload becomes the shared job data, so sucessTOConnectPrinter and
                    // PrintRecipt read the printer address and receipt fields from InvoiceDetail.
                    InvoiceDetail = printData
                    InvoiceDetail["printerIP"] = printerData["ip"].checkString()
                    // OTHER_BT printers need a paired device first; setupBluetoothPrinter with
                    // default arguments looks it up by printerIP and then calls
                    // sucessTOConnectPrinter.
                    if (printer_type == "OTHER_BT") {
                        // Get paper size from other bluetooth printer settings
                        val otherPrinterSetting = printerData["settings"].checkString()
                        if(otherPrinterSetting.isNotEmpty()){
                            val settings = CommonUtils.convertStringToJson(otherPrinterSetting)
                            InvoiceDetail["paperSize"] = settings.getPaperSize()
                        }else{
                            // Without stored settings the paper size falls back to 0.
                            InvoiceDetail["paperSize"] = 0
                        }

                        setupBluetoothPrinter()
                    } else {
                        sucessTOConnectPrinter()
                    }
                } else if (printerData["type"].checkString() == "OTHER_BLE") {
                    // BLE printers get the job fields copied into the printer's settings map,
                    // which is then used both to build the BleManager and as the print data.
                    var printerSetting =
                        CommonUtils.convertStringToJson(printerData["settings"].checkString())
                    if (printType == "1") {
                        printerSetting["receiptData"] = printData["receiptData"].checkHashMap()
                        printerSetting["Invoice_ID"] = printData["Invoice_ID"].checkString()
                        printerSetting["teraminalID"] = printData["teraminalID"].checkString()
                        printerSetting["localID"] = printData["localID"].checkString()
                        printerSetting["isNewRecipt"] = printData["isNewRecipt"].checkBoolean()

                    } else if (printType == "5") {
                        printerSetting["QRCodeStr"] = printData["QRCodeStr"].checkString()
                        printerSetting["type"] = printData["type"].checkString()
                        printerSetting["tableName"] = printData["tableName"].checkString()
                    } else {
                        printerSetting["shift_id"] = printData["shift_id"].checkString()
                        printerSetting["terminal_id"] = printData["terminal_id"].checkString()
                        printerSetting["branchID"] = printData["branchID"].checkString()
                    }

                    // setBLESearch also schedules this row's completion 12 seconds later.
                    setBLESearch(printerSetting)
                } else {
                    // Unknown printer types are marked printed without printing anything.
                    handler.postDelayed({
                        succesPrinter(true)
                    }, 1000)
                }
            }
        }
    }

    /**
     * Prints every entry of a kitchen order, each naming its own printer. Star printers print
     * right away. LAN and Bluetooth entries are queued in printeLanArr, BLE entries in
     * printerBLEArr, and label printers print directly. The loop sums a rough duration in delay,
     * and sendSuccess marks the row printed once that time has passed.
     */
    fun printkichanRe(PrintingArr: ArrayList<HashMap<String, Any>>, cartID: String) {
        // Both queues and the LAN index are reset, so data from an earlier order cannot leak into
        // this one.
        printerBLEArr.clear()
        printeLanArr.clear()
        LANPrinterount = 0

        var bleCount = 0
        var delay: Double = 0.0
        for (i in 0 until PrintingArr.size) {
            val dic = PrintingArr[i].checkHashMap()
            val printerDic = dic["printer"].checkHashMap()
            var printerSetting = dic["settingData"].checkHashMap()
            // Entries without their own settingData use the app-wide settings; only
            // kitchen_order_format is read from them below.
            if (printerSetting.isEmpty()) {
                printerSetting = getSettingDataInJSON(this).checkHashMap()
            }

            var printerType = dic["printer"].checkHashMap()
            val ordderSummary = (dic["isOrderSummary"] as? Boolean) ?: false
            // Entry type 3 is a guest check and type 4 a table change; both print once per entry
            // instead of once per product.
            val guesCheck = dic["type"].toInteger() == 3
            val changeTable = dic["type"].toInteger() == 4
            if (printerType["type"].checkString() == "Graphics" || printerType["type"].checkString() == "BT") {
                val tempSetting = printerType["settings"].checkString()
                val settings = CommonUtils.convertStringToJson(tempSetting)
                if (settings.isNotEmpty()) {
                    val products = dic["products"].checkArrayList()
                    val loginID = dic["login_id"].checkString()
                    if (ordderSummary || guesCheck || changeTable) {
                        if (guesCheck) {
                            val img =
                                StarPrintGuestCheck.guestCheckReceiptView(context, dic.checkHashMap())
                            img?.let { processedImage ->
                                StarAsyncPrint().execute(
                                    hashMapOf("settings" to settings, "image" to processedImage)
                                )
                            }
                            handler.postDelayed({
                                succesPrinter(true)
                            }, 1000)
                        } else if (changeTable) {
                            val img =
                                StarPrintChangeTableReceipts.printChangeTable(dic["printStr"].checkString(), context)
                            img?.let { processedImage ->
                                StarAsyncPrint().execute(
                                    hashMapOf("settings" to settings, "image" to processedImage)
                                )
                            }
                            handler.postDelayed({
                                succesPrinter(true)
                            }, 1000)
                        } else {
                            dic["isOrderSummary"] = ordderSummary
                            dic["i"] = -1
                            // Order summaries print all products on one ticket; "i" set to -1
                            // tells StarKitchenPrint there is no single product index.
                            dic["Arr"] = products.removePromotionForKOT()// Only For Order Summary
                            dic["login_id"] = loginID
                            val img = StarKitchenPrint.printKitchenReceipt(context, dic)

                            img?.let { processedImage ->
                                StarAsyncPrint().execute(
                                    hashMapOf("settings" to settings, "image" to processedImage)
                                )
                            }


                            // The wait grows with product count even though one image is sent, for
                            // example 4 products wait 4000 ms.
                            handler.postDelayed({
                                succesPrinter(true)
                            }, (products.size * 1000).toLong())
                        }

                    } else {
                        // Per-product kitchen tickets: "i" selects the product for each image, so
                        // 3 products produce 3 prints and a 3000 ms wait.
                        for (i1 in 0 until products.size) {
                            dic["i"] = i1
                            dic["Arr"] = products.removePromotionForKOT() // Only For Kot or Order Summary
                            dic["login_id"] = loginID
                            val img = StarKitchenPrint.printKitchenReceipt(context, dic)
                            img?.let { processedImage ->
                                StarAsyncPrint().execute(
                                    hashMapOf("settings" to settings, "image" to processedImage)
                                )
                            }
                        }
                        handler.postDelayed({
                            succesPrinter(true)
                        }, (products.size * 1000).toLong())
                    }
                } else {
                    // With empty settings the entry is skipped and the row is marked printed
                    // straight away.
                    succesPrinter(true)
                }

            } else if (printerType["type"].checkString() == "OTHER_BLE") {
                val blePrinterSetting =
                    CommonUtils.convertStringToJson(printerType["settings"].checkString())
                printerBLEArr.add(
                    hashMapOf(
                        "Data" to PrintingArr[i].checkHashMap(),
                        "PrinterDic" to blePrinterSetting
                    )
                )
                // Only the first BLE entry starts the BLE chain, and bleCount is still 0, so it is
                // posted with no delay. Later entries are reached through disConnect advancing
                // BLECount.
                if (bleCount == 0) {
                    BLECount = 0
                    handler.postDelayed({
                        setBLESearch(hashMapOf())
                    }, (bleCount * 10000).toLong())
                }
                bleCount += 1
                // Format "2" adds bleCount × 15000 + 1000 when that exceeds the running delay. For
                // example, the first BLE entry gives 16000 (delay 0 → 16000) and the second 31000
                // (16000 → 47000). Any other format adds a flat 16000 per entry.
                if (printerSetting["kitchen_order_format"].checkString() == "2") {
                    val formatDelay = (bleCount * 15000 + 1000).toDouble()
                    if (delay < formatDelay) {
                        delay += formatDelay
                    }
                } else {
                    delay += 16000.0
                }

            } else if (printerType["type"].checkString() == Consts.SEWOOLABELPRINTER) {
                // Order summaries and guest checks produce no labels.
                if (ordderSummary || guesCheck) {
                    // Nothing is printed on a label printer for this entry.
                } else {
                    // The entry is copied so the label manager works on its own map rather than
                    // the shared entry.
                    val prodDic = hashMapOf<String, Any?>()
                    prodDic.putAll(PrintingArr[i].checkHashMap())

                    val products = prodDic["products"].checkArrayList()
                    var totalQuantity = 0
                    // Only newly added quantity is labelled. For example, product_qty 5 with
                    // old_product_qty 2, plus product_qty 1 with old_product_qty 0, gives 4 labels
                    // and adds 3200 ms.
                    for (i1 in products.indices) {
                        val productDict = products[i1].checkHashMap()
                        val productQuantity = productDict["product_qty"].toInteger()
                        val productOldQuantity = productDict["old_product_qty"].toInteger()
                        totalQuantity += productQuantity - productOldQuantity
                    }
                    val sewooManager = SewooLabelPrinterManager(context, { })
                    sewooManager.connectLabelPrinterAndPrintLabelRecipts(prodDic)
                    delay += (totalQuantity * 800).toDouble()
                }
            } else {
                val products = PrintingArr[i].checkHashMap()["products"].checkArrayListToHashMap()
                // The first entry (i 0) counts as 0 products, which makes its start delay below 0.
                val productCount = if (i != 0) {
                    products.size
                } else {
                    0
                }
                printeLanArr.add(PrintingArr[i].checkHashMap())
                if (ordderSummary || guesCheck || changeTable) {
                    // Only the first queued entry schedules PrinterConnected; later entries are
                    // reached by PrinterConnected advancing LANPrinterount. Single-ticket entries
                    // add 1500 ms for the first and 1000 ms for each later one.
                    if (printeLanArr.size == 1) {
                        delay += 1500
                        handler.postDelayed({
                            PrinterConnected()
                        }, (i * 3000).toLong())
                    } else {
                        delay += 1000
                    }
                } else {
                    if (printeLanArr.size == 1) {
                        // Start delay is (i × 1000 + 200 for the iMin address or 1500 otherwise) ×
                        // productCount. For example, i 2 with 3 products on a non-iMin printer
                        // gives 3500 × 3 = 10500 ms; i 0 always gives 0.
                        handler.postDelayed({
                            PrinterConnected()
                        }, (((i * 1000) + if (printerDic["ip"] == Consts.IMinMacAddress) 200 else 1500).anyDouble() * productCount.anyDouble()).toLong())
                    }
                    // This is an assignment, not an addition, so it replaces any delay built up by
                    // earlier entries. For example, 4 products on a non-iMin printer set it to
                    // 12000.
                    delay =
                        (products.size.anyDouble() * if (printerDic["ip"] == Consts.IMinMacAddress) 1050 else 3000)
                }
            }
        }

        // The row is marked printed 1000 ms after the estimated total, unless another completion
        // has already cleared the handler.
        handler.postDelayed({
            sendSuccess(cartID)
        }, (delay + 1000).toLong())
    }

    /**
     * Sends the queued kitchen entry at LANPrinterount, or marks the row printed 2000 ms after the
     * queue runs out. The print routes it calls increment the index and call this again, so
     * entries print strictly one after another.
     */
    private fun PrinterConnected() {
        if (printeLanArr.size <= LANPrinterount) {
            handler.postDelayed({
                succesPrinter(true)
            }, 2000)
        } else {
            printeLanDic = printeLanArr[LANPrinterount].checkHashMap()
            val printerDic = printeLanDic["printer"].checkHashMap()
            InvoiceDetail["printerIP"] = printerDic["ip"].checkString()
            // OTHER_BT entries go through the paired-device lookup, which then calls
            // sucessTOConnectPrinter with isOtherBluetoothPrinter set to true.
            if (printerDic["type"].checkString() == "OTHER_BT") {
                isOtherBluetoothPrinter = true
                // Get paper size from other bluetooth printer settings
                val otherPrinterSetting = printerDic["settings"].checkString()
                if(otherPrinterSetting.isNotEmpty()){
                    val settings = CommonUtils.convertStringToJson(otherPrinterSetting)
                    InvoiceDetail["paperSize"] = settings.getPaperSize()
                }else{
                    InvoiceDetail["paperSize"] = 0
                }
                setupBluetoothPrinter()
            } else {
                val printerDic1 = printeLanDic["printer"].checkHashMap()
                InvoiceDetail["printerIP"] = printerDic1["ip"].checkString()
                isOtherBluetoothPrinter = false
                sucessTOConnectPrinter()
            }
        }
    }

    /**
     * Looks up a paired printer by MAC address and then prints. In receipt mode (the default), the
     * address comes from InvoiceDetail["printerIP"] and printing continues in
     * sucessTOConnectPrinter. Otherwise the formater names which document to print from
     * printDataDic or InvoiceDetail. A missing adapter, Bluetooth off, no paired printers or no
     * matching address all mark the row printed without printing.
     */
    fun setupBluetoothPrinter(isForReceipt: Boolean = true, deviceIP: String = "", formater: String = "", printDataDic: HashMap<String, Any> = hashMapOf()) {
        btAdapter = BluetoothAdapter.getDefaultAdapter()
        if (btAdapter == null) {
            succesPrinter(true)
        } else {
            if (btAdapter!!.isEnabled) {
                val pairedDevices = BluetoothDeviceConfig.getPairedPrinterDevices(context)
                if (pairedDevices.size > 0) {
                    var deviceIP1 = deviceIP
                    if (isForReceipt) {
                        deviceIP1 = InvoiceDetail["printerIP"].checkString()
                    }
                    // Cleared before the search so the null check after the loop shows whether
                    // this call found a device.
                    deviceForPrint = null
                    for (device in pairedDevices) {
                        if (deviceIP1 == device.address) {
                            deviceForPrint = device
                            if (isForReceipt) {
                                sucessTOConnectPrinter()
                            } else {
                                if (formater.isNotEmpty()) {
                                    when (formater) {
                                        "ChangeTable" -> {
                                            // For the iMin address, the stored paper size is used
                                            // and completion is a fixed 2000 ms timer that does
                                            // not wait for the background print. Other devices use
                                            // paper size 1 and complete on the UI thread once
                                            // printTest returns. The same split applies to every
                                            // formatter below.
                                            if(InvoiceDetail["printerIP"].checkString() == Consts.IMinMacAddress){
                                                val paperSize = InvoiceDetail["paperSize"].toInteger()
                                                doAsync {
                                                    BluetoothPrintConfig.connect(deviceForPrint!!)
                                                    BluetoothPrintConfig.printTest(
                                                        data = BLEPrinterReceiptData.ChangeTBPrint(printDataDic["printStr"].checkString(), paperSize)
                                                    )
                                                }
                                                handler.postDelayed({
                                                    succesPrinter(true)
                                                }, 2000)
                                            }else{
                                                doAsync {
                                                    BluetoothPrintConfig.connect(deviceForPrint!!)
                                                    BluetoothPrintConfig.printTest(
                                                        data = BLEPrinterReceiptData.ChangeTBPrint(printDataDic["printStr"].checkString(), 1)
                                                    )
                                                    uiThread { succesPrinter(true) }
                                                }
                                            }
                                        }
                                        "GuestCheck" -> {
                                            // This case compares the deviceIP argument, whereas
                                            // the other formatters compare
                                            // InvoiceDetail["printerIP"].
                                            if(deviceIP == Consts.IMinMacAddress){
                                                val paperSize = InvoiceDetail["paperSize"].toInteger()
                                                doAsync {
                                                    BluetoothPrintConfig.connect(deviceForPrint!!)
                                                    BluetoothPrintConfig.printTest(
                                                        data = BLEPrinterReceiptData.GeusCheck58MM(printDataDic, paperSize)
                                                    )
                                                }
                                                handler.postDelayed({
                                                    succesPrinter(true)
                                                }, 2000)
                                            }else{
                                                doAsync {
                                                    BluetoothPrintConfig.connect(deviceForPrint!!)
                                                    BluetoothPrintConfig.printTest(
                                                        data = BLEPrinterReceiptData.GeusCheck58MM(printDataDic, 1)
                                                    )
                                                    uiThread { succesPrinter(true) }
                                                }
                                            }
                                        }
                                        "QrCodePrint" -> {
                                            // Both branches send the same QR data; they differ
                                            // only in how completion is signalled.
                                            if(InvoiceDetail["printerIP"].checkString() == Consts.IMinMacAddress){
                                                val paperSize = InvoiceDetail["paperSize"].toInteger()
                                                doAsync {
                                                    BluetoothPrintConfig.connect(deviceForPrint!!)
                                                    BluetoothPrintConfig.printTest(
                                                        data = BLEPrinterReceiptData.printQRBLE(InvoiceDetail)
                                                    )
                                                }
                                                handler.postDelayed({
                                                    succesPrinter(true)
                                                }, 2000)
                                            }else{
                                                doAsync {
                                                    BluetoothPrintConfig.connect(deviceForPrint!!)
                                                    BluetoothPrintConfig.printTest(
                                                        data = BLEPrinterReceiptData.printQRBLE(InvoiceDetail)
                                                    )
                                                    uiThread { succesPrinter(true) }
                                                }
                                            }

                                        }
                                        "ShiftReport" -> {
                                            if(InvoiceDetail["printerIP"].checkString() == Consts.IMinMacAddress){
                                                val paperSize = InvoiceDetail["paperSize"].toInteger()
                                                doAsync {
                                                    BluetoothPrintConfig.connect(deviceForPrint!!)
                                                    BluetoothPrintConfig.printTest(
                                                        data = BLEPrinterReceiptData.shiftRepotBLE(InvoiceDetail, paperSize)
                                                    )
                                                }
                                                handler.postDelayed({
                                                    succesPrinter(true)
                                                }, 2000)
                                            }else{
                                                doAsync {
                                                    BluetoothPrintConfig.connect(deviceForPrint!!)
                                                    BluetoothPrintConfig.printTest(
                                                        data = BLEPrinterReceiptData.shiftRepotBLE(InvoiceDetail, 1)
                                                    )
                                                    uiThread { succesPrinter(true) }
                                                }
                                            }
                                        }
                                        else -> {
                                            // An unrecognised formatter prints nothing and marks
                                            // the row printed after 2000 ms.
                                            handler.postDelayed({
                                                succesPrinter(true)
                                            }, 2000)
                                        }
                                    }

                                } else {
                                    succesPrinter(true)
                                }
                            }
                            // The first paired device with the matching address wins.
                            break
                        }
                    }
                    if (deviceForPrint == null) {
                        succesPrinter(true)
                    }
                } else {
                    succesPrinter(true)
                }
            } else {
                succesPrinter(true)
            }
        }
    }
    /**
     * Prints the current job over LAN or a paired Bluetooth device, chosen by printType and
     * printer_type. Receipts go to PrintRecipt, shift reports and QR codes are handled here or
     * sent to setupBluetoothPrinter, and kitchen entries go to printForOtherPrinter or the
     * Bluetooth kitchen print.
     */
    private fun sucessTOConnectPrinter() {

        if (printType == "1") {
            // PrintRecipt reads this flag to choose the Bluetooth or LAN route.
            InvoiceDetail["isForOnly"] =
                if (printer_type == "OTHER_BT") "BT" else "Lan"
            PrintRecipt(InvoiceDetail)

        } else if (printType == "3") {
            // The iMin address and OTHER_BT printers both print the shift report over Bluetooth,
            // with formatter "ShiftReport".
            if (InvoiceDetail["printerIP"].checkString() == Consts.IMinMacAddress) {
                // Imin Device
                setupBluetoothPrinter(false, InvoiceDetail["printerIP"].checkString(), "ShiftReport")
            } else if (printer_type == "OTHER_BT"){
                // Other Bluetooth device
                setupBluetoothPrinter(false, InvoiceDetail["printerIP"].checkString(), "ShiftReport")
            }else {
                // LAN shift reports are sent either as a rasterised image or as text with paper
                // size 0, depending on the graphic-print setting.
                if (isGraphicPrintEnabled(this)) {
                    val img = StarPrintShiftReport.starPrintShiftReport(context, InvoiceDetail.checkHashMap())
                    img?.let { processedImage ->
                        LanPrinterReceipt.laGraphicPrint(
                            InvoiceDetail["printerIP"].checkString(),
                            createRasterImage(processedImage)
                        )
                    }
                } else {
                    val printDart =
                        BLEPrinterReceiptData.shiftRepotBLE(
                            InvoiceDetail,
                            0
                        )
                    LanPrinterReceipt.LanPrint(InvoiceDetail["printerIP"].checkString(), printDart)
                }
                handler.postDelayed({
                    succesPrinter(true)
                }, 2000)
            }
        } else if (printType == "5") {
            if (printer_type == "OTHER_BT"){
                // Other Bluetooth device
                setupBluetoothPrinter(false, InvoiceDetail["printerIP"].checkString(), "QrCodePrint")
            }else{
                val printDart =
                    BLEPrinterReceiptData.printQRBLE(
                        InvoiceDetail
                    )
                LanPrinterReceipt.LanPrint(InvoiceDetail["printerIP"].checkString(), printDart)
                handler.postDelayed({
                    succesPrinter(true)
                }, 2000)
            }
        } else {
            // Kitchen entries reach this branch from PrinterConnected; isOtherBluetoothPrinter
            // reflects the entry's printer type.
            if (isOtherBluetoothPrinter) {
                val printerDic = printeLanDic["printer"].checkHashMap()
                // Guest checks and table changes use their own printers' routes through
                // printForOtherPrinter and testprinter.
                if(printeLanDic["type"].toInteger() == 3 || printeLanDic["type"].toInteger() == 4){
                    printForOtherPrinter()
                }else{
                    if(printerDic["ip"].checkString() ==Consts.IMinMacAddress){
                        val paperSize = InvoiceDetail["paperSize"].toInteger()
                        doAsync {
                            BluetoothPrintConfig.connect(deviceForPrint!!)
                            BluetoothPrintConfig.printTest(
                                data = BLEPrinterReceiptData.printForBLEPrinter(printeLanDic, paperSize)
                            )
                            // After the background print, the next queued kitchen entry starts on
                            // the UI thread.
                            uiThread {
                                LANPrinterount += 1
                                PrinterConnected()
                            }
                        }
                    }else{
                        doAsync {
                            BluetoothPrintConfig.connect(deviceForPrint!!)
                            BluetoothPrintConfig.printTest(
                                data = BLEPrinterReceiptData.printForBLEPrinter(printeLanDic, 1)
                            )
                            uiThread {
                                LANPrinterount += 1
                                PrinterConnected()
                            }
                        }
                    }
                }
            } else {
                printForOtherPrinter()
            }
        }
    }
    /**
     * Prints a receipt or only opens the drawer, using the "isForOnly" route set by
     * sucessTOConnectPrinter. Every route ends in succesPrinter: either immediately, after a fixed
     * delay, or when the Bluetooth print returns.
     */
    private fun PrintRecipt(dic: HashMap<String, Any?> ) {
        val invoiceDetail = dic["receiptData"].checkHashMap()
        val isOpenDrawer = dic["isNewRecipt"] as? Boolean ?: false
        val onlyOpenDrawer = dic["OnlyOpenCashDrawer"] as? Boolean ?: false

        // checkString with a default gives a plain string, so a missing route falls to the final
        // else and the job is marked printed.
        if (checkString(dic["isForOnly"], "") == "Lan") {
            if (onlyOpenDrawer) {
                LanPrinterReceipt.LanPrint(InvoiceDetail["printerIP"].checkString(), PrintFormatter.openDrawer())
                insertEmployeeLogs(
                    "Open Cash Drawer",
                    EmployeeActivityLog.open_drawer_Dis,
                    isCheckJoinServer = true,
                    context = context
                )
                succesPrinter(true)
            } else {
                insertEmployeeLogs(
                    "Print Receipt",
                    EmployeeActivityLog.print_receipt_Dis,
                    isCheckJoinServer = true,
                    context = context
                )


                val paymentsArray = invoiceDetail["PaymentDetailData"].checkArrayListToHashMap()
                var drawerData: ByteArray? = null
                // On the LAN text path, drawer-open bytes are added only for a new receipt with a
                // payment typed "Cash" (case ignored); the first match is enough.
                for (a in 0 until paymentsArray.size) {
                    val type = checkString(paymentsArray[a].checkHashMap()["type"], "")
                    if (isOpenDrawer && type.equals("Cash", ignoreCase = true)) {
                        drawerData = PrintFormatter.openDrawer()
                        break
                    }
                }
                // In graphic mode the rasterised receipt is sent without the drawerData computed
                // above.
                if (isGraphicPrintEnabled(this)) {
                    val img = StarPrintBillReceipts.receiptView(context, invoiceDetail)
                    img?.let { processedImage ->
                        LanPrinterReceipt.laGraphicPrint(
                            InvoiceDetail["printerIP"].checkString(),
                            createRasterImage(processedImage)
                        )
                    }

                    handler.postDelayed({
                        succesPrinter(true)
                    }, 3000)
                } else {
                    // Text LAN receipts use the 80 mm layout with paper size 0, and the drawer
                    // bytes are passed alongside.
                    val printDart = BLEPrinterReceiptData.receiptPrint80MM(
                        invoiceDetail,
                        0
                    )
                    LanPrinterReceipt.LanPrint(
                        InvoiceDetail["printerIP"].checkString(),
                        printDart,
                        drawerData
                    )

                    handler.postDelayed({
                        succesPrinter(true)
                    }, 2000)
                }
            }
        } else if (dic["isForOnly"].checkString() == "BT") {
            if (onlyOpenDrawer) {
                // On the iMin address the drawer is opened through the device SDK, either the
                // Sunmi helper or the iMin SDK depending on isSunmiConfigDevice, rather than over
                // Bluetooth.
                if (deviceForPrint!!.address == Consts.IMinMacAddress) {
                    if (isSunmiConfigDevice(this)) {
                        SunmiPrintHelper.getInstance().openCashBox()
                    } else {
                        IminSDKManager.opencashBox()
                    }
                    succesPrinter(true)
                } else {
                    setLog("Try to connect with BT ")
                    // Like the receipt paths below, this connect and print runs in the
                    // background.
                    doAsync {
                        BluetoothPrintConfig.connect(deviceForPrint!!)
                        BluetoothPrintConfig.printTest(
                            data = PrintFormatter.openDrawer(),
                            isOnlyDrawerOpen = true
                        )
                        uiThread { succesPrinter(true) }
                    }
                }
                insertEmployeeLogs(
                    "Open Cash Drawer",
                    EmployeeActivityLog.open_drawer_Dis,
                    isCheckJoinServer = true,
                    context = context
                )
            } else {
                // Bluetooth receipts use the 58 mm layout. Here the drawer bytes go with any new
                // receipt, without the cash-payment check used on the LAN path.
                if (deviceForPrint!!.address == Consts.IMinMacAddress) {
                    val paperSize = InvoiceDetail["paperSize"].toInteger()
                    doAsync {
                        BluetoothPrintConfig.connect(deviceForPrint!!)
                        BluetoothPrintConfig.printTest(
                            data = BLEPrinterReceiptData.receiptPrint58MM(invoiceDetail, paperSize),
                            drawerByte = if (isOpenDrawer) PrintFormatter.openDrawer() else null
                        )
                        uiThread { succesPrinter(true) }
                    }
                }else {
                    doAsync {
                        BluetoothPrintConfig.connect(deviceForPrint!!)
                        BluetoothPrintConfig.printTest(
                            data = BLEPrinterReceiptData.receiptPrint58MM(invoiceDetail, 1),
                            drawerByte = if (isOpenDrawer) PrintFormatter.openDrawer() else null
                        )
                        uiThread { succesPrinter(true) }
                    }
                }
            }
        } else {
            succesPrinter(true)
        }
    }


    /**
     * Prints the current kitchen entry from printeLanDic and then moves the LAN queue on. An empty
     * printeLanDic does nothing, so neither the index nor the next entry is advanced from here.
     */
    private fun printForOtherPrinter(){
        print(printeLanDic)
        if(printeLanDic.isNotEmpty()){
            val products = printeLanDic["products"].checkArrayListToHashMap()
            val isOrderSummary = printeLanDic["isOrderSummary"].checkBoolean()
            val isGuestCheck = printeLanDic["type"].toInteger() == 3
            val isChangeTable = printeLanDic["type"].toInteger() == 4
            // Single-ticket entries print immediately, and the next entry starts 3000 ms later.
            if (isOrderSummary || isGuestCheck || isChangeTable) {
                val dic: HashMap<String, Any?> = HashMap()
                dic["i"] = -1
                dic["Arr"] = products
                dic["isOrderSummary"] = isOrderSummary
                dic["isQueue"] = printeLanDic["isQueue"] as? Boolean ?: false
                dic["isTagNumber"] = printeLanDic["isTagNumber"] as? Boolean ?: false
                dic["tag_number"] = printeLanDic["tag_number"] as? Boolean ?: false
                dic["number_of_pax"] = printeLanDic["number_of_pax"].checkString()
                dic["queueNumber"] = printeLanDic["queueNumber"].checkString()
                dic["login_id"] = printeLanDic["login_id"].checkString()

                // testprinter reads printeLanDic, not this map.
                testprinter(dic)
                LANPrinterount += 1
                handler.postDelayed({
                    PrinterConnected()
                }, 3000)
            } else {
                // Per-product entries print after 2000 ms. The index is advanced now, but
                // printeLanDic only changes when PrinterConnected runs at 3000 ms, so the delayed
                // print still sees this entry.
                handler.postDelayed({
                    testprinter()
                }, 2000)
                LANPrinterount += 1
                handler.postDelayed({
                    PrinterConnected()
                }, 3000)
            }
        }
    }

    /**
     * Sends the current kitchen entry: guest checks and table changes go to their own helpers, and
     * everything else goes as a kitchen ticket to InvoiceDetail["printerIP"], either as a bitmap
     * or as text with paper size 0.
     */
    private fun testprinter(dic: HashMap<String, Any?> = hashMapOf()) {
            if(printeLanDic["type"].toInteger() == 3){
                guestCheckForEcsPos(printeLanDic.checkHashMap())
            }else if(printeLanDic["type"].toInteger() == 4){
                changeTBForEcsPos(printeLanDic.checkHashMap())
            }else{
                if (isGraphicPrintEnabled(this)) {
                    val bitmapData =
                        OtherGraphicKitchenOrderSummerryPrint.graphicKitchenReceipt(
                            context,
                            printeLanDic
                        )
                    bitmapData?.let { processedImage ->
                        LanPrinterReceipt.laGraphicPrint(
                            InvoiceDetail["printerIP"].checkString(),
                            processedImage
                        )
                    }
                } else {
                    val printDart =
                        BLEPrinterReceiptData.printForBLEPrinter(printeLanDic, 0)
                    LanPrinterReceipt.LanPrint(InvoiceDetail["printerIP"].checkString(), printDart)
                }
            }
    }


    /**
     * Starts a BLE print. Kitchen jobs take the printer settings of printerBLEArr[BLECount] and
     * ignore dic. Other jobs use dic as both settings and data, and their completion is a fixed
     * 12-second timer. Any earlier BleManager is disconnected and a new one is built for the
     * chosen data.
     */
    fun setBLESearch(dic: HashMap<String, Any?>) {
        var data: HashMap<String, Any?> = hashMapOf()
        if (printType == "2") {
            data =
                (printerBLEArr[BLECount].checkHashMap().get("PrinterDic") as? HashMap<String, Any?>) ?: hashMapOf()
        } else {
            data = dic
            handler.postDelayed({
                succesPrinter(true)
            }, 12000)
        }
        // A manager is created with the data of the printer being searched, replacing any
        // earlier one.
        if (blePrintManager == null) { //Check if variable is initialised
            blePrintManager = BleManager(context, data)
        } else {
            blePrintManager?.disconnect()
            blePrintManager = BleManager(context, data)
        }
        // Paper size is always 1 on the BLE path.
        connectedPeripheral(data, 1, dic["isNewRecipt"].checkBoolean())

    }

    /**
     * Builds the bytes for the current printType and sends them through blePrintManager. Kitchen
     * jobs send the "Data" of the BLE entry at BLECount.
     */
    fun connectedPeripheral(dic: HashMap<String, Any?>, paper_size: Int, isNewRecipt: Boolean) {
        if (printType == "1") {
            blePrintReceipt(dic, paper_size, isNewRecipt)
        } else if (printType == "3") {
            bleShiftReport(dic)
        } else if (printType == "5") {
            blePrintQRCode(dic)
        } else {
            val data = printerBLEArr[BLECount].checkHashMap()["Data"].checkHashMap()
            printForBLEPrinter(data)
        }
    }

    fun blePrintQRCode(QrString: HashMap<String, Any?>) {
        blePrintManager?.connect(BLEPrinterReceiptData.printQRBLE(QrString))
    }

    fun bleShiftReport(dic: HashMap<String, Any?>) {
        val printData = BLEPrinterReceiptData.shiftRepotBLE(dic, 1)
        blePrintManager?.connect(printData)
    }

    /**
     * Prefixes the receipt with 0x1B 0x40 (ESC @, the ESC/POS initialise command) so the printer
     * starts from its default state.
     */
    fun blePrintReceipt(dic: HashMap<String, Any?>, paper_size: Int, isNewRecipt: Boolean) {
        val invoiceDetail = dic["receiptData"].checkHashMap()
        val printData = byteArrayOf(0x1B, 0x40) +
                BLEPrinterReceiptData.receiptPrint58MM(
                    invoiceDetail,
                    paper_size
                )
        blePrintManager?.connect(printData)
    }

    /**
     * Sends a kitchen entry to the BLE printer. Guest checks (type 3) pass no callback, so
     * disConnect is not reached from here and the next BLE entry is not started by this call.
     * Other tickets call disConnect when BleManager reports back.
     */
    fun printForBLEPrinter(printerData: HashMap<String, Any>) {
        if (printerData["type"].toInteger() == 3) {
            val printData = BLEPrinterReceiptData.GeusCheck58MM(
                printerData,
                1
            )
            blePrintManager?.connect(printData)
        } else {
            val printData = BLEPrinterReceiptData.printForBLEPrinter(
                printerData,
                1
            )
            blePrintManager?.connect(printData, object : OnReturnValue {
                override fun onReturnValue(value: String, bool: Boolean) {
                    disConnect(printerData)
                }
            })
        }
    }

    /**
     * Prints a guest check on the entry's own printer: ESC/POS over LAN as an image or 80 mm text,
     * or OTHER_BT through setupBluetoothPrinter with formatter "GuestCheck". Any other type marks
     * the row printed.
     */
    private fun guestCheckForEcsPos(printDataDic: HashMap<String, Any>){
        val printerDic = printDataDic["printer"].checkHashMap()
        val printerType = checkString(printerDic["type"], "")
        val printerIP = checkString(printerDic["ip"], "")
        if(printerType == "ESC/POS"){
            if (isGraphicPrintEnabled(this)) {
                val img = StarPrintGuestCheck.guestCheckReceiptView(context, printDataDic.checkHashMap())
                img?.let { processedImage ->
                    LanPrinterReceipt.laGraphicPrint(
                        printerIP.checkString(),
                        createRasterImage(processedImage)
                    )
                }
            } else {
                val printDart = BLEPrinterReceiptData.GeusCheck80MM(
                    printDataDic,
                    0
                )
                LanPrinterReceipt.LanPrint(printerIP.checkString(), printDart)
            }
            handler.postDelayed({
                succesPrinter(true)
            }, 2000)
        } else if (printerType == "OTHER_BT") {
            setupBluetoothPrinter(false, printerIP, "GuestCheck", printDataDic)
        } else {
            succesPrinter(true)
        }
    }

    /**
     * Same routing as guestCheckForEcsPos, for the table-change text in "printStr".
     */
    private fun changeTBForEcsPos(printDataDic: HashMap<String, Any>){
        val printerDic = printDataDic["printer"].checkHashMap()
        val printerType = printerDic["type"].checkString()
        val printerIP = printerDic["ip"].checkString()
        if(printerType == "ESC/POS"){
            if (isGraphicPrintEnabled(this)) {
                val img = StarPrintChangeTableReceipts.printChangeTable(printDataDic["printStr"].checkString(), context)
                    img?.let { processedImage ->
                    LanPrinterReceipt.laGraphicPrint(
                        printerIP.checkString(),
                        createRasterImage(processedImage)
                    )
                }
            } else {
                val printDart = BLEPrinterReceiptData.ChangeTBPrint(
                    printDataDic["printStr"].checkString(),
                    0
                )
                LanPrinterReceipt.LanPrint(printerIP.checkString(), printDart)
            }
            handler.postDelayed({
                succesPrinter(true)
            }, 2000)
        } else if (printerType == "OTHER_BT") {
            setupBluetoothPrinter(false, printerIP, "ChangeTable", printDataDic)
        } else {
            succesPrinter(true)
        }
    }

    /**
     * Runs after each BLE print. Receipts and shift reports finish the row. Kitchen jobs send the
     * next BLE entry if one remains, and otherwise disconnect and finish. For example, with 2 BLE
     * entries and BLECount 0, the first call moves to entry 1 and the second call finishes.
     */
    fun disConnect(dic: HashMap<String, Any>) {
        Log.d("Running", "Process is goind to print- Connection closed.................")

        if (printType == "1" || printType == "3") {
            blePrintManager?.disconnect()
            succesPrinter(true)
        } else {
            if (printerBLEArr.size > BLECount + 1) {
                BLECount += 1
                val prinDic = printerBLEArr[BLECount].checkHashMap().get("PrinterDic").checkHashMap()
                // The next entry's Data is sent through the current blePrintManager by
                // connectedPeripheral, which reads printerBLEArr[BLECount].
                connectedPeripheral(dic as HashMap<String, Any?>, 1, dic["isNewRecipt"].checkBoolean())
            } else {
                blePrintManager?.disconnect()
                succesPrinter(true)
            }
        }
    }

    /**
     * Ends the current job: disconnects any BLE manager and sets isPrinted to 1 on success or 2 on
     * failure for printerManagerID. The next poll is scheduled only when the update reports
     * success, and it clears every other pending callback.
     */
    fun succesPrinter(isSuccess: Boolean = false) {
        blePrintManager?.disconnect()
        query = "update printer_manager set isPrinted = '${(if (isSuccess) 1 else 2)}' WHERE id = '${printerManagerID}'"
        if (SqliteManager.getDataRecordResult(query)) {
            callDelayWithPrintData(500)
        }
    }

    /**
     * The cart id is not used; this only marks the current row printed.
     */
    fun sendSuccess(cartID: String) {
        succesPrinter(true)
    }
}
