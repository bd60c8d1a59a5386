/*
 * Turns a cart into kitchen print jobs and sends them out. sendToKechanDteail first builds the
 * jobs with setupPrinterData. A child iPad queues them straight to PrinterData. When joined to a
 * server, it calls LocalServerApiCalls and prints from that call's reply. Otherwise it passes the
 * order to KDS and CDS, marks the cart rows as sent in SQLite, reloads the cart and reports
 * through the caller's RefreshWithDictionary. setupPrinterData groups items by product printer
 * tag, adds an optional order-summary group, and matches the groups against the comma-separated
 * tags of each row in the printers table.
 */
package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOriginalQTY
import com.zentator.bigpospro.helpers.config.isAutoCloseTableAfterOrderSent
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setTableRefButStatus
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.kdsApp.InsertOrderToKDS
import com.zentator.bigpospro.helpers.kitchenprint.PrinterData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Stateless holder; every call works only on the map it is given, the database and the app
 * settings.
 */
object sendToPrinter {
    /**
     * Entry point for sending a cart to the kitchen. Which path runs depends on the flags in dic.
     * refreshWithDicObj is only called on the server path and on the local path after a successful
     * update. The child-iPad path, the early return, invoice mode and a failed update never call
     * it.
     */
    fun sendToKechanDteail(
        view: View,
        context: Context,
        dic: HashMap<String, Any?>,
        refreshWithDicObj: RefreshWithDictionary? = null
    ) {
        // Jobs are built once, up front, so every branch below queues the same list. On the server
        // path that list is only used if the server replies.
        var printingArr = setupPrinterData(dic)
        var cartId = checkString(dic.get("cartID"))

        // A child iPad only queues its jobs. It skips the server call, the KDS/CDS dispatch, the
        // SQLite update and the callback.
        if (checkBoolean(dic.get("isForChildIpad"))) {
            var tempdic: HashMap<String, Any?> = hashMapOf(
                "PrintingArr" to printingArr,
                "type" to "2",
                "cartID" to cartId
            )
            printerInsertData(context, tempdic)
            return
        }
        var isFllowMotherIpad = checkBoolean(dic.get("isFllowMotherIpad"))

        // When joined to a server with nothing to print and not following the mother iPad, the
        // method returns without contacting the server or calling the callback.
        if (printingArr.size == 0 && !isFllowMotherIpad && isJoinSever(sendToPrinter)) {
            return
        }

        if (isJoinSever(sendToPrinter)) {
            // On the server path, printing waits for the server's reply. The callback receives the
            // reply's "data" sub-map, not the whole reply.
            LocalServerApiCalls.apiCallForSendToKetchan(context, dic,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(
                        tag: String,
                        dataDic: java.util.HashMap<String, Any?>
                    ) {
                        // Printing on reply happens only when not following the mother iPad. This
                        // is the reverse of the local branch below.
                        if (!isFllowMotherIpad) {
                            var tempdic: HashMap<String, Any?> = hashMapOf(
                                "PrintingArr" to printingArr,
                                "type" to "2",
                                "cartID" to cartId
                            )
                            printerInsertData(context, tempdic)
                        }
                        if (refreshWithDicObj != null) {
                            refreshWithDicObj.onValuesReceive(tag, checkHashMap(dataDic.get("data")))
                        }
                    }
                })
        } else {
            // The local path reads the table and layout here because the reload map built later
            // needs them.
            var tableId = checkString(dic.get("table_order_id"))
            var layoutType = checkString(dic.get("layout_type"))
            var isSubIpad = checkBoolean(dic.get("isSubIpad"))

            // Starts KDS/CDS inserts in the background. It does not wait for them, and it runs
            // even in invoice mode.
            sendOrderToOtherApps(context, dic)

            var tempdic: HashMap<String, Any?> = hashMapOf(
                "PrintingArr" to printingArr,
                "type" to "2",
                "cartID" to cartId
            )
            // On the local path, jobs are queued only when following the mother iPad.
            if (isFllowMotherIpad) {
                printerInsertData(context, tempdic)
            }
            // Invoice mode stops here. The rows stay unsent and no callback is made.
            var isInvoice = checkBoolean(dic.get("isInvoice"))
            if (!isInvoice) {
                // Marks every row of the cart as sent. When reprintArr is empty, setupPrinterData
                // then skips these rows on the next send.
                var result =
                    SqliteManager.getDataRecordResult("UPDATE mst_cart_detail set is_send_kichen = 1 WHERE cart_id = " + sqlLiteral(cartId))
                // getDataRecordResult's result gates the rest. On false, the table status, the
                // cart reload and the callback are all skipped.
                if (result) {
                    if (isSubIpad) {
                        setTableRefButStatus(context, true)
                    }
                    // This map carries only what the cart reload needs: cart, table, layout and
                    // the delivery flag.
                    var dic: HashMap<String, Any?> = hashMapOf(
                        "cartID" to cartId,
                        "tableID" to tableId,
                        "layout_type" to layoutType,
                        "isDeliveryOrder" to checkBoolean(dic.get("isDeliveryOrder"))
                    )

                    setupCartData.CartData(view, context, dic, object : RefreshWithDictionary {
                        override fun onValuesReceive(
                            tag: String,
                            dataDic: java.util.HashMap<String, Any?>
                        ) {
                            // Caller receives status true, the reloaded cart and whether the table
                            // should auto-close.
                            var dic: HashMap<String, Any?> = hashMapOf(
                                "status" to true,
                                "CartData" to dataDic,
                                "isAutoCloseTable" to isAutoCloseTableAfterOrderSent(this)
                            )
                            if (refreshWithDicObj != null) {
                                refreshWithDicObj.onValuesReceive(dataDic = dic)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Wraps the value in single quotes and doubles any embedded quote. For example, ab'c becomes
     * 'ab''c' and the empty string becomes ''.
     */
    private fun sqlLiteral(value: String): String {
        return "'" + value.replace("'", "''") + "'"
    }

    /**
     * Queues one job map with an empty second argument. tempdic holds the job list under
     * "PrintingArr", type "2" and the cart id.
     */
    fun printerInsertData(context: Context, tempdic: HashMap<String, Any?>) {
        PrinterData.insertToPrinterManger(context, "", tempdic)
    }

    /**
     * Builds one or two jobs per matching printer row: a regular job with the product groups and,
     * if configured, an order-summary job. Every job copies the order metadata from dic. Returns
     * an empty list when nothing is selected or no printer tag matches.
     */
    fun setupPrinterData(dic: HashMap<String, Any?>): ArrayList<HashMap<String, Any?>> {

        var reprintArr = checkArrayList(dic.get("reprintArr"))
        var cartArr = checkArrayList(dic.get("CartArr"))

        // Promotion lines are removed before grouping, so they never reach a printer or the
        // summary.
        cartArr = cartArr.removePromotion()
        var tableId = checkString(dic.get("table_id"))
        var queueNumber = checkString(dic.get("queueNumber"))
        var isQueue = checkBoolean(dic.get("isQueue"))
        // type stays 0 in every job built here.
        var type = 0
        var orderFrom = checkString(dic.get("order_from"))
        var isTagNumber = checkBoolean(dic.get("isTagNumber"))
        var tag_number = checkString(dic.get("tag_number"))
        // Normalised through toInteger, so a missing value still becomes a numeric string.
        var number_of_pax = toInteger(dic.get("number_of_pax")).toString()
        var login_id = checkString(dic.get("login_id"))
        var invoice_number = checkString(dic.get("invoice_number"))
        var isOrderCompleted = checkBoolean(dic.get("isOrderCompleted"))
        // Settings passed in take priority; the stored app settings are loaded only when none are
        // given.
        var settingData: Map<String, Any?> = checkHashMap(dic.get("settingData"))
        if (settingData.isEmpty()) {
            settingData = getAppSettingdataInJSON(sendToPrinter)
        }
        val terminalData = checkHashMap(dic.get("terminalData"))
        val tableDic = checkHashMap(dic.get("tableDic"))
        val otherData = checkHashMap(dic.get("otherData"))
        val kitchenOrderFormat = checkString(dic.get("kitchen_order_format"))

        var isFllowMotherIpad = checkBoolean(dic.get("isFllowMotherIpad"))

        // Group the items to print (reprinted ones, or those not yet sent) by printer tag
        var newArr = ArrayList<HashMap<String, Any?>>()
        // ordersumm collects every selected item whatever its tag. It is the product list of the
        // summary job.
        var ordersumm = ArrayList<HashMap<String, Any?>>()
        for (i in 0..cartArr.size - 1) {
            var cartDic = checkHashMap(cartArr.get(i))
            // getOriginalQTY runs before the reprint check, so reprintArr entries must equal the
            // converted map for that item to be picked.
            cartDic = cartDic.getOriginalQTY()
            // True when the row is not yet marked as sent ("1"), including when the field is
            // missing.
            val isSendToKitchen = checkString(cartDic.get("is_send_kichen")) != "1"
            // With a reprint list, only items in that list are chosen, sent or not. Without one,
            // only unsent items are chosen.
            if ((reprintArr.size > 0 && reprintArr.contains(cartDic)) || (reprintArr.size == 0 && isSendToKitchen)) {
                var isAdded = false
                // Only one group is ever created per tag, so this scan finds at most one match.
                for (j in 0..newArr.size - 1) {
                    var newArrDic = checkHashMap(newArr.get(j))
                    if (checkString(newArrDic.get("tag")) == checkString(cartDic.get("product_printer_tag"))) {
                        var productArr = checkArrayList(newArrDic.get("products"))
                        productArr.add(cartDic)
                        newArrDic["products"] = productArr
                        newArr.set(j, newArrDic as HashMap<String, Any?>)
                        isAdded = true
                    }
                }
                if (!isAdded) {
                    var dic: HashMap<String, Any?> = hashMapOf(
                        "tag" to checkString(cartDic.get("product_printer_tag")),
                        "products" to arrayListOf(cartDic),
                        "login_id" to login_id
                    )
                    newArr.add(dic)
                }
                ordersumm.add(cartDic as HashMap<String, Any?>)
            }

            // After the last item, append the order summary for its configured printer tag
            if (cartArr.size - 1 == i && newArr.size > 0 && checkString(settingData.get("print_order_summary_to")).length > 0) {
                var dic: HashMap<String, Any?> = hashMapOf(
                    "tag" to checkString(settingData.get("print_order_summary_to")),
                    "products" to ordersumm,
                    "isOrderSummary" to true,
                    "login_id" to login_id
                )
                newArr.add(dic)
            }
        }

        var printerArray = ArrayList<HashMap<String, Any?>>()

        var printingArr = ArrayList<HashMap<String, Any?>>()


        // Each printer row is checked against all groups. A row can yield one regular job, one
        // summary job, both or neither.
        var arr = SqliteManager.getSelectResult("SELECT * FROM printers")

        for (x in 0..arr.size - 1) {
            var printerRow = checkHashMap(arr.get(x))
            // A group matches when its tag, after replaceQuate, equals one comma-separated entry
            // exactly.
            var printers = checkString(printerRow.get("tag")).split(",")
            var printerType = checkString(printerRow.get("type"))
            var printerTag = ArrayList<Any?>()
            var printerDic = hashMapOf<String, Any?>()

            for (k in 0..newArr.size - 1) {
                var tag = replaceQuate(checkString(checkHashMap(newArr.get(k)).get("tag")))
                var prArray = checkArrayList(checkHashMap(newArr.get(k)).get("products"))
                var isOrderSummary = checkBoolean(checkHashMap(newArr.get(k)).get("isOrderSummary"))
                // The summary group is always last in newArr, so this clear never wipes a summary
                // job built for the same row.
                printerDic.clear()

                if (printers.contains(tag) && !isOrderSummary) {
                    // Matching product groups are collected as separate lists. A row tagged
                    // hot,cold gets [[A,C],[B]] from the example above.
                    printerTag.add(prArray)
                } else if (printers.contains(tag) && isOrderSummary) {
                    // Queue and tag-number orders carry queueNumber, isQueue and isTagNumber
                    // instead of table_id. The regular jobs below use the same split.
                    if (!isQueue && !isTagNumber) {
                        printerDic = hashMapOf(
                            "printer" to checkHashMap(arr.get(x)),
                            "products" to prArray,
                            "table_id" to tableId,
                            "order_from" to orderFrom,
                            "type" to type,
                            "isOrderSummary" to isOrderSummary,
                            "login_id" to login_id,
                            "number_of_pax" to number_of_pax,
                            "tag_number" to tag_number,
                            "invoice_number" to invoice_number,
                            "settingData" to settingData,
                            "terminalData" to terminalData,
                            "tableDic" to tableDic,
                            "otherData" to otherData,
                            "kitchen_order_format" to kitchenOrderFormat,
                            "isFllowMotherIpad" to isFllowMotherIpad
                        )
                    } else {
                        printerDic = hashMapOf(
                            "printer" to checkHashMap(arr.get(x)),
                            "products" to prArray,
                            "type" to type,
                            "isOrderSummary" to isOrderSummary,
                            "queueNumber" to queueNumber,
                            "isQueue" to isQueue,
                            "order_from" to orderFrom,
                            "number_of_pax" to number_of_pax,
                            "login_id" to login_id,
                            "isTagNumber" to isTagNumber,
                            "tag_number" to tag_number,
                            "invoice_number" to invoice_number,
                            "settingData" to settingData,
                            "terminalData" to terminalData,
                            "tableDic" to tableDic,
                            "otherData" to otherData,
                            "kitchen_order_format" to kitchenOrderFormat,
                            "isFllowMotherIpad" to isFllowMotherIpad
                        )
                    }
                }
            }
            if (printerTag.size > 0) {
                // Copies the list so the flattening below does not clear printerTag, which it
                // still reads from.
                var newPrinterArr = ArrayList<Any?>(printerTag)
                // Format "2" and label printers get one flat product list instead of per-tag groups
                if (kitchenOrderFormat == "2" || printerType == Consts.SEWOOLABELPRINTER) {
                    newPrinterArr.clear()
                    for (j in 0..printerTag.size - 1) {
                        newPrinterArr.addAll(checkArrayList(printerTag.get(j)))
                    }
                }
                if (!isQueue && !isTagNumber) {
                    var temp: HashMap<String, Any?> = hashMapOf(
                        "printer" to checkHashMap(arr.get(x)),
                        "products" to newPrinterArr,
                        "table_id" to tableId,
                        "type" to type,
                        "order_from" to orderFrom,
                        "login_id" to login_id,
                        "number_of_pax" to number_of_pax,
                        "tag_number" to tag_number,
                        "settingData" to settingData,
                        "terminalData" to terminalData,
                        "tableDic" to tableDic,
                        "invoice_number" to invoice_number,
                        "otherData" to otherData,
                        "kitchen_order_format" to kitchenOrderFormat,
                        "isFllowMotherIpad" to isFllowMotherIpad
                    )
                    printingArr.add(temp)
                } else {
                    var temp: HashMap<String, Any?> = hashMapOf(
                        "printer" to checkHashMap(arr.get(x)),
                        "products" to newPrinterArr,
                        "type" to type,
                        "queueNumber" to queueNumber,
                        "isQueue" to isQueue,
                        "order_from" to orderFrom,
                        "number_of_pax" to number_of_pax,
                        "login_id" to login_id,
                        "isTagNumber" to isTagNumber,
                        "tag_number" to tag_number,
                        "invoice_number" to invoice_number,
                        "settingData" to settingData,
                        "terminalData" to terminalData,
                        "tableDic" to tableDic,
                        "otherData" to otherData,
                        "kitchen_order_format" to kitchenOrderFormat,
                        "isFllowMotherIpad" to isFllowMotherIpad
                    )
                    printingArr.add(temp)
                }
            }
            // The summary job is added after the regular job for the same printer row.
            if (printerDic.size > 0) {
                printingArr.add(printerDic)
            }
        }

        return printingArr
    }

    /**
     * Runs on the IO dispatcher in GlobalScope, so the work is not tied to any screen and may
     * finish after the caller returns. Both inserts require the local server. KDS gets only
     * first-time sends, while CDS also gets reprints.
     */
    fun sendOrderToOtherApps(context: Context, dic: HashMap<String, Any?>) {
        var reprintArr = checkArrayList(dic.get("reprintArr"))
        GlobalScope.launch(Dispatchers.IO) {
            if (reprintArr.size == 0 && isLocalServerEnabled(this)) {
                InsertOrderToKDS.insertOrderToKDS(context,dic)
            }
            if (isLocalServerEnabled(this)) {
                CDSOrderManager.insertDataInCDS(context,dic)
            }
        }
    }


}
