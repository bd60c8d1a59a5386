/*
 * Stores, edits and reads rows of the local printers table by building SQL text from escaped
 * literals and running it through SqliteManager. Single-row writes turn getDataRecordResult's
 * Boolean into 1 or 0, while the bulk insert discards it. getAllPrinter may send its query to the
 * server instead, handing results only to the caller's callback. The receipt-printer lookup takes
 * the first row whose comma-separated tag list holds the exact entry "Receipt Printer".
 */
package com.zentator.bigpospro.helpers.printer

import android.content.Context
import android.database.DatabaseUtils

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.QueryApi
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

object PrinterAddEditSearch {
    /**
     * Wraps the value in single quotes and doubles any quote inside it, so it becomes one SQL
     * string literal: it's becomes 'it''s'. Every value below passes through here, ids included.
     */
    private fun sqlLiteral(value: String): String = DatabaseUtils.sqlEscapeString(value)

    fun insertPrinterWithType(data: HashMap<String, Any>): Int {
        val printerName = data["name"].checkString()
        val tag = data["tags"].checkString()
        val type = data["type"].checkString()
        val ipValue = data["ip"].checkString()
        val portValue = data["port"].checkString()
        val status = data["status"].checkString()
        val userId = data["created_by"].checkString()
        var portName = data["portName"].checkString()
        val macAddress = data["macAddress"].checkString()
        val settings = data["settings"].checkString()
        val isDefault = data["isDefault"].checkBoolean()
        val qry: String

        // With settings and a type other than Consts.BLPRINTER, the port name fills the ip column
        // after a leading "TCP:" is dropped ("TCP:host" becomes "host"), and the mac address and
        // settings are kept. The ip field is not used on this path.
        if (settings.isNotEmpty() && type != Consts.BLPRINTER) {
            portName = portName.replace("TCP:", "")
            qry = "insert into printers (name,type,port,ip,mac_address,tag,settings,status,created_by,created_at) values (${sqlLiteral(printerName)},${sqlLiteral(type)},${sqlLiteral(portValue)},${sqlLiteral(portName)},${sqlLiteral(macAddress)},${sqlLiteral(tag)},${sqlLiteral(settings)},${sqlLiteral(status)},${sqlLiteral(userId)},${sqlLiteral(CommonUtils.getCurrentdatetimeformat())})"
        } else {
            // Here ip comes from the ip field and no mac address is stored. The settings column is
            // written only when settings is non-empty.
            qry = if (settings.isEmpty()) {
                "insert into printers (name,tag,type,ip,port,status,created_by,created_at) values (${sqlLiteral(printerName)},${sqlLiteral(tag)},${sqlLiteral(type)},${sqlLiteral(ipValue)},${sqlLiteral(portValue)},${sqlLiteral(status)},${sqlLiteral(userId)},${sqlLiteral(CommonUtils.getCurrentdatetimeformat())})"
            } else {
                "insert into printers (name,tag,type,ip,port,status,created_by,created_at,settings) values (${sqlLiteral(printerName)},${sqlLiteral(tag)},${sqlLiteral(type)},${sqlLiteral(ipValue)},${sqlLiteral(portValue)},${sqlLiteral(status)},${sqlLiteral(userId)},${sqlLiteral(CommonUtils.getCurrentdatetimeformat())},${sqlLiteral(settings)})"
            }
        }
        // Callers get only success as 1 or failure as 0, not the new row id.
        return if (SqliteManager.getDataRecordResult(qry)) {
            1
        } else {
            0
        }
    }

    /**
     * Builds one multi-row INSERT with a value group per map, so two maps give "values
     * (...),(...)". An empty list runs nothing. Keys are column names (mac_address, tag) rather
     * than the camel-case keys of insertPrinterWithType, and timestamps and updater are copied
     * from the map, not set to now.
     */
    fun insertAllPrinterWithType(dic: ArrayList<HashMap<String, Any>>) {
        if (dic.size > 0) {
            var tempStr = ""
            for (i in 0..<dic.size) {
                val temp: HashMap<String, Any> = dic[i].checkHashMap()
                val printerName = temp["name"].checkString()
                val ipValue = temp["ip"].checkString()
                val type = temp["type"].checkString()
                val port = temp["port"].checkString()
                val macAddress = temp["mac_address"].checkString()
                val status = temp["status"].checkString()
                val tag = temp["tag"].checkString()
                val settings = temp["settings"].checkString()
                val userId = temp["created_by"].checkString()
                val createdAt = temp["created_at"].checkString()
                val updatedBy = temp["updated_by"].checkString()
                val updatedAt = temp["updated_at"].checkString()
                // A comma precedes every group but the first, so the list never starts with one.
                if (tempStr.isNotEmpty()) {
                    tempStr += ","
                }

                tempStr =
                    tempStr + "(" + sqlLiteral(printerName) + ", " + sqlLiteral(type) + "," + sqlLiteral(port) + "," + sqlLiteral(ipValue) + ", " + sqlLiteral(macAddress) + ", " + sqlLiteral(tag) + "," + sqlLiteral(settings) + "," + sqlLiteral(status) + "," + sqlLiteral(userId) + "," + sqlLiteral(createdAt) + "," + sqlLiteral(updatedBy) + ", " + sqlLiteral(updatedAt) + ")"
            }
            val query =
                "INSERT INTO printers (name,type,port,ip,mac_address,tag,settings,status,created_by,created_at,updated_by,updated_at) values ${tempStr}"
            SqliteManager.getDataRecordResult(query)
        }
    }

    fun deletePrinter(id: String): Int {
        val queryStr = "delete from printers where id = ${sqlLiteral(id)}"
        return if (SqliteManager.getDataRecordResult(queryStr)) {
            1
        } else {
            0
        }
    }

    /**
     * Only the tag list changes; the result follows the same 1/0 rule as deletePrinter.
     */
    fun updatePrinter(id: String, tag: String): Int {
        val qryStr = "update printers set tag = ${sqlLiteral(tag)} where id = ${sqlLiteral(id)}"

        return if (SqliteManager.getDataRecordResult(qryStr)) {
            1
        } else {
            0
        }
    }

    /**
     * Lists printers with status 1, one row per id. With a server join, mother-printer following
     * and a context, the query goes to QueryApi. Otherwise the local rows reach the callback
     * before being returned, so callers may use either.
     */
    fun getAllPrinter(
        context: Context? = null,
        arrayListRefresh: RefreshWithArrayList? = null
    ): ArrayList<HashMap<String, Any>> {
        val isFollowMotherPrinter = isFollowMotherPrinter()
        if (isJoinSever() && context != null && isFollowMotherPrinter) {
            // Printers are fetched from the server; results arrive through the callback only
            QueryApi.queryApi(
                context,
                "2",
                "SELECT * FROM printers WHERE printers.status = 1 GROUP BY printers.id",
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        val list = dataDic["data"].checkArrayList()
                        arrayListRefresh?.onArrayDataReceived("", list as ArrayList<HashMap<String, Any?>>)
                    }
                }
            )
            // In server mode this empty list is never the answer; callers who need the data must
            // pass arrayListRefresh.
            return ArrayList()
        } else {
            val query = "SELECT * FROM printers WHERE printers.status = 1 GROUP BY printers.id"
            val printerList = SqliteManager.getSelectResult(query)
            arrayListRefresh?.onArrayDataReceived("", printerList)
            return printerList.checkArrayList()
        }
    }

    /**
     * Re-runs the query on every read. JvmName stops the getter clashing with getReceiptPrinters()
     * on the JVM.
     */
    val receiptPrinters: HashMap<String, Any>
        @JvmName("receiptPrinters") get() = getReceiptPrinters()

    fun getReceiptPrinters(): HashMap<String, Any> {
        var returnDic = HashMap<String, Any>()
        // The patterns match "Receipt Printer" as a whole comma-separated tag entry: alone, first,
        // in the middle or last. They do not match it as part of a longer word.
        val query =
            "select * from printers where (tag LIKE 'Receipt Printer,%' or tag LIKE '%,Receipt Printer,%' or tag LIKE '%,Receipt Printer' or tag LIKE 'Receipt Printer') COLLATE NOCASE"
        val receiptPrinter = SqliteManager.getSelectResult(query)
        // With several matches only the first row returned is used; with none the result is an
        // empty map, never null. A tag "Kitchen,Receipt Printer" matches, "Receipt Printers" does
        // not.
        if (receiptPrinter.size > 0) returnDic = receiptPrinter[0].checkHashMap()
        return returnDic
    }
}
