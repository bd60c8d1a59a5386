/*
 * Queues print jobs as printer_manager rows marked isPrinted '0'. When joined to a server and
 * flagged isNotChildIpadPrint, the request goes to the server instead, and its status arrives only
 * through mOnReturnValue. Otherwise each PrintingArr entry is stored as a separate row whose JSON
 * carries only that entry. For payment receipts the whole set is repeated once per configured
 * copy.
 */
package com.zentator.bigpospro.helpers.kitchenprint

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.getPrintCopiesCount
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.printerfactory.enums.PrintTypes
import com.zentator.bigpospro.util.CustomLog
import com.google.gson.Gson

object PrinterData {


    fun insertToPrinterManger(
        context: Context,
        printerID: String,
        printerData: HashMap<String, Any?>,
        mOnReturnValue: OnReturnValue? = null
    ): Boolean {

        CustomLog.w("printer", "printerInsertData() : $printerData")
        var result = false
        if (isJoinSever() && printerData["isNotChildIpadPrint"].checkBoolean()) {
            LocalServerApiCalls.apiCallForInsertPrinterManager(context, printerID, printerData,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        mOnReturnValue?.onReturnValue(tag, dataDic["status"].checkBoolean())
                    }
                })
            // Returns false straight away on the server path; the real outcome comes later through
            // the callback.
            return false
        }

        val printingArr: ArrayList<HashMap<String, Any?>> = checkArrayList(printerData["PrintingArr"])
        // Example: a payment receipt with 2 copies and 3 entries writes 6 rows; any other print
        // with 3 entries writes 3.
        val printCount = if (printerData["isPaymentReceipt"].checkBoolean()) getPrintCopiesCount() else 1
        for (k in 0 until printCount) {
            if (printingArr.size > 0) {
                for (i in printingArr.indices) {
                    // Each item is stored as its own print job
                    val printerarr = ArrayList<HashMap<String, Any?>>()
                    printerarr.add(checkHashMap(printingArr[i]))
                    // This mutates the caller's map: after the loop its PrintingArr holds a
                    // one-item list with the last entry. The outer loop keeps iterating the
                    // captured printingArr, so later copies still see every entry.
                    printerData.remove("PrintingArr")
                    printerData["PrintingArr"] = printerarr
                    // result is overwritten on each insert, so the returned value and callback
                    // reflect only the last row written.
                    result = SqliteManager.getDataRecordResult("insert into printer_manager (printerID,printData,isPrinted) VALUES ('" + printerID.replaceQuate() + "','" + Gson().toJson(printerData).replaceQuate() + "','0')")
                }
            } else {
                // With no entries, the whole map is stored as one job per copy.
                result = SqliteManager.getDataRecordResult("insert into printer_manager (printerID,printData,isPrinted) VALUES ('" + printerID.replaceQuate() + "','" + CommonUtils.convertJsonToString(printerData).replaceQuate() + "','0')")
            }
        }
        CustomLog.w("printer","printCount $printCount")
        mOnReturnValue?.onReturnValue("", result)
        CustomLog.w("printer","App.loadPrint ${PrintTypes().INVOICERECEIPT}")
        return result
    }
}
