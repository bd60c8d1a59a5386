/*
 * Queues a table-change ticket on each printer whose tags overlap the given tag list.
 * insertKOTData reads all printers and builds one type-4 print job carrying the tbChangeTxt string
 * for each match. It then passes the batch to PrinterData.insertToPrinterManger with type "2".
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.splitIgnoreEmpty
import com.zentator.bigpospro.helpers.kitchenprint.PrinterData

object ChangeTableSendKOT {

    fun insertKOTData(context: Context, dataDic: HashMap<String,Any>) {


        val orderID = dataDic["order_id"].checkString()
        val tableChangeRealStr = dataDic["tbChangeTxt"].checkString()

        // A missing or non-list printerTagsArr becomes empty, so no printer matches and nothing is
        // queued.
        val printerTagsArr = dataDic["printerTagsArr"] as? ArrayList<*> ?: arrayListOf<Any>()

        val printerSqlQuery = "SELECT * FROM printers"
        val printersList = SqliteManager.getSelectResult(printerSqlQuery)

        val printingArr: ArrayList<Any> = arrayListOf()
        for (n in 0 until printersList.size) {
            val printerDic = printersList[n].checkHashMap()
            val printTagArr =
                printerDic["tag"].checkString().splitIgnoreEmpty(",")

            // The printer's tag column is comma-separated, so a printer tagged "1,3" matches a
            // requested tag "3".
            if ((printerTagsArr.any { it.checkString() in printTagArr })) {
                printingArr.add(
                    hashMapOf(
                        "printer" to printerDic,
                        "printStr" to tableChangeRealStr,
                        "type" to 4,
                        "isOrderSummary" to false
                    )
                )
            }
        }

        // When no printer matched, PrinterData is not called at all.
        if (printingArr.size > 0) {
            val dataDict: HashMap<String, Any?> = hashMapOf("PrintingArr" to printingArr, "type" to "2")
            PrinterData.insertToPrinterManger(context, "", dataDict)
        }

    }
}
