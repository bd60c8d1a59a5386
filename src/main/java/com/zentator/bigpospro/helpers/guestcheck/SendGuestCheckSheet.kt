package com.zentator.bigpospro.helpers.guestcheck

import android.content.Context
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.splitIgnoreEmpty
import com.zentator.bigpospro.helpers.kitchenprint.PrinterData
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object SendGuestCheckSheet {

    /**
     * Sends guest-check sheet HashMap data to the printer.
     *
     * When joined to a server that follows the mother printer, the data is forwarded to the
     * local server instead. Otherwise attaches the "Receipt Printer"-tagged printer HashMap
     * to [dataDic] as a nested "printer" key, then queues it. If no Receipt Printer is
     * configured, returns false.
     */
    fun sendToPrinter(context: Context, dataDic: HashMap<String, Any?>, refresh: OnReturnValue? = null): Boolean {
        val isFollowPrinter = isFollowMotherPrinter()
        if (isJoinSever() && isFollowPrinter) {
            LocalServerApiCalls.apiCallForGuestCheck(context, dataDic, object : OnReturnValue {
                override fun onReturnValue(tag: String, successValue: Boolean) {
                    refresh?.onReturnValue(tag, successValue)
                }
            })
            return false
        }
        val printersArr = SqliteManager.getSelectResult("SELECT * FROM printers")
        var receiptPrinter: HashMap<String, Any?> = hashMapOf()

        for (i in printersArr.indices) {
            val pData = checkHashMap(printersArr[i])
            val tagData = checkString(pData["tag"]).splitIgnoreEmpty(",")
            if (tagData.contains("Receipt Printer")) {
                receiptPrinter = checkHashMap(printersArr[i])
                break
            }
        }

        if (receiptPrinter.isEmpty()) {
            refresh?.onReturnValue("", false)
            return false
        }

        dataDic["printer"] = receiptPrinter

        val cartID = checkString(dataDic["cartID"])

        val printingArr = arrayListOf(dataDic)

        return if (printingArr.size > 0) {
            val data: HashMap<String, Any?> = hashMapOf(
                "PrintingArr" to printingArr,
                "type" to "2",
                "cartID" to cartID
            )
            val result = PrinterData.insertToPrinterManger(context, "", data)
            refresh?.onReturnValue("", result)
            result
        } else {
            refresh?.onReturnValue("", false)
            false
        }
    }
}
