/*
 * Moves an order to another table, either through the join server or directly in the local SQLite
 * tables. Locally, the old table's name and its order ids are read before any update, so the moved
 * order's position at the old table can still be found. The code then rewrites the order's table,
 * seats and merge fields and cleans up the target table. It retargets kitchen and customer display
 * orders when such devices exist. Last, it builds kitchen-ticket change text with the printer tags
 * of items already sent to the kitchen. The result map is both returned and passed to the optional
 * callback.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.database.DatabaseUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.setTableRefButStatus
import com.zentator.bigpospro.helpers.config.splitIgnoreEmpty
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.kdsApp.KdsOrderManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object changeTable {

    /**
     * Numeric strings are inlined unquoted and any other value is escaped as a quoted literal, for
     * example "42" → 42 and "4a" → '4a'.
     */
    private fun sqlNumber(value: String): String =
        if (value.toLongOrNull() != null) value else DatabaseUtils.sqlEscapeString(value)

    /**
     * Moves an order to another table.
     *
     * 1. If [isJoinSever] → call server API, return empty dict.
     * 2. Query branch_table_details; extract table name, table_id, merge flags.
     * 3. Build `tableSeat` string from the new table name + pax count.
     * 4. Update `table_order` row → new table_id, new seat, merge flags.
     * 5. Handle is_order_merged variant.
     * 6. Delete table_order rows of the new table without a saved order.
     * 7. If isSubIpad → set tableRefButStatus.
     * 8. Check KDS/CDS device presence; route to sendOrderToKDS/CDS if present.
     * 9. Build kotData with changeTxt + printerTagsArr; if isFllowMotherIpad forward it to [ChangeTableSendKOT].
     * 10. Return Dictionary with status + kotData; also fire [mReturnDictionary] if provided.
     */
    fun changeTableDB(
        context: Context,
        newTableID: String,
        selectedOrder: HashMap<String, Any?>,
        isSubIpad: Boolean = false,
        isFllowMotherIpad: Boolean = false,
        mReturnDictionary: RefreshWithDictionary? = null
    ): HashMap<String, Any?> {

        // In join-server mode the caller gets an empty map back, and the real result arrives only
        // through mReturnDictionary. KOT data from the server is inserted here unless
        // isFllowMotherIpad is set.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForChangeTable(context, newTableID, selectedOrder, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    val kot = checkHashMap(dataDic["kotData"])
                    if (kot.size > 0 && !isFllowMotherIpad) {
                        ChangeTableSendKOT.insertKOTData(context, kot)
                    }
                    mReturnDictionary?.onValuesReceive(dataDic = dataDic)
                }
            })
            return hashMapOf()
        }

        // Query new table detail
        val sqlSelectNewTable = "SELECT branch_table_details.*,table_order.merged_table_id,table_order.is_merge_table from branch_table_details left join table_order on branch_table_details.table_id = table_order.table_id  where branch_table_details.table_id = " + sqlNumber(newTableID)
        // The left join picks up any existing merge fields of the target table. With no row found,
        // the name and ids stay empty and isMergeTable stays "NO".
        val tbNewTableArr = SqliteManager.getSelectResult(sqlSelectNewTable)

        var newTableName = ""
        var tbTableID = ""
        var mergeNewTableIDs = ""
        var isMergeTable = "NO"

        // Query current order's table name (for the KOT change text)
        val queryTableName = "SELECT table_name,group_concat(table_order.id,',') as table_order_id from branch_table_details left join table_order on table_order.table_id == branch_table_details.table_id where branch_table_details.table_id = " + sqlNumber(checkString(selectedOrder["table_id"]))
        // This runs before the update, so the group_concat of order ids at the old table still
        // includes the order being moved.
        val tbNameArr = SqliteManager.getSelectResult(queryTableName)

        if (tbNewTableArr.size > 0) {
            val row = checkHashMap(tbNewTableArr[0])
            tbTableID = checkString(row["table_id"])
            newTableName = checkString(row["table_name"])
            mergeNewTableIDs = checkString(row["merged_table_id"])
            isMergeTable = checkString(row["is_merge_table"])
        }

        // Extract display label before " : "
        val nameRemoveColon = newTableName.split(" : ")
        // split always yields at least one element, so "T5 : Patio" gives "T5" and a name without
        // " : " is kept whole.
        val tableLabel = if (nameRemoveColon.isNotEmpty()) nameRemoveColon[0] else ""
        val tableNameFinal = if (tableLabel.isNotEmpty()) tableLabel else newTableName

        // Build seat string: "Table-0,Table-1,..."
        val pax = selectedOrder["number_of_pax"].toInteger()
        var tableSeat = ""
        if (pax > 0) {
            for (i in 0 until pax) {
                tableSeat += if (i == 0) "$tableNameFinal-$i" else ",$tableNameFinal-$i"
            }
        }

        // The target table's merged_table_id and is_merge_table are copied onto the moved order.
        val queryEditTable = "update table_order set table_id = " + DatabaseUtils.sqlEscapeString(newTableID) + ",table_seat = " + DatabaseUtils.sqlEscapeString(tableSeat) + ",merged_table_id=" + DatabaseUtils.sqlEscapeString(mergeNewTableIDs) + ",is_merge_table=" + DatabaseUtils.sqlEscapeString(isMergeTable) + " where id = " + DatabaseUtils.sqlEscapeString(checkString(selectedOrder["id"]))
        var tableOrderUpdate = SqliteManager.getDataRecordResult(queryEditTable)

        if (checkString(selectedOrder["is_order_merged"]) == "1") {
            val queryUpdateMergeOrder = "update table_order set table_id = " + DatabaseUtils.sqlEscapeString(newTableID) + ",table_seat =" + DatabaseUtils.sqlEscapeString(tableSeat) + " where id = " + DatabaseUtils.sqlEscapeString(checkString(selectedOrder["id"]))
            // For a merged order the status becomes the result of this second update.
            tableOrderUpdate = SqliteManager.getDataRecordResult(queryUpdateMergeOrder)
        }

        val isTableUpdated = tableOrderUpdate ?: false
        val tbOrderID = checkString(selectedOrder["id"])
        val tbIDForUpdate = checkString(selectedOrder["table_id"])

        if (isTableUpdated) {
            if (checkString(selectedOrder["is_order_merged"]) == "1") {
                // Other orders whose merged_table_id is exactly the old table id are repointed to
                // the new table. The moved row itself is excluded by its id.
                val sqlUpdateMergedOrder = "update table_order set merged_table_id=" + DatabaseUtils.sqlEscapeString(newTableID) + " where merged_table_id = " + DatabaseUtils.sqlEscapeString(tbIDForUpdate) + " and id is not " + DatabaseUtils.sqlEscapeString(tbOrderID)
                SqliteManager.getDataRecordResult(sqlUpdateMergedOrder)
            }
            // Deletes rows at the target table whose save_order_id is -1, meaning rows with no
            // saved order.
            val deleteString = "delete from table_order where save_order_id = -1 and table_id = " + DatabaseUtils.sqlEscapeString(newTableID)
            SqliteManager.getDataRecordResult(deleteString)
        }

        if (isSubIpad) {
            setTableRefButStatus(context, true)
        }

        // Check KDS / CDS presence and notify
        val sqlSelectKDS = "SELECT * FROM kds_device"
        val kdsDevices = SqliteManager.getSelectResult(sqlSelectKDS)
        val sqlSelectCDS = "SELECT * FROM cds_device"
        val cdsDevices = SqliteManager.getSelectResult(sqlSelectCDS)

        // The cart lookup and device notification run only when at least one KDS or CDS device is
        // registered.
        if (kdsDevices.size > 0 || cdsDevices.size > 0) {
            val query = "SELECT save_order.cart_id from table_order left join save_order on save_order.id == table_order.save_order_id where table_order.id = " + sqlNumber(checkString(selectedOrder["id"]))
            val tablDeitalsArr = SqliteManager.getSelectResult(query)
            if (tablDeitalsArr.size > 0) {
                val dic = checkHashMap(tablDeitalsArr[0])
                val cartID = checkString(dic["cart_id"])

                // Kitchen orders for the cart take the target table's id, and KDS devices are
                // notified only if the update reports success.
                if (SqliteManager.getDataRecordResult("update kds_order set table_id = " + sqlNumber(tbTableID) + " where kds_order.cart_id = " + sqlNumber(cartID))) {
                    if (kdsDevices.size > 0) {
                        KdsOrderManager.sendOrderToKDS(context, hashMapOf(
                            "cartID" to cartID,
                            "orderStatus" to "0",
                            "isTableChanged" to true,
                            "kdsDeviceList" to kdsDevices
                        ))
                    }
                }
                // The CDS update runs whenever either device type exists, but sending happens only
                // when CDS devices are present.
                if (SqliteManager.getDataRecordResult("update cds_order set table_id = " + sqlNumber(tbTableID) + " where cds_order.cart_id = " + sqlNumber(cartID))) {
                    if (cdsDevices.size > 0) {
                        CDSOrderManager.sendOrderToCDS(context, hashMapOf(
                            "cartID" to cartID,
                            "isSendOrderToCDS" to true,
                            "cdsDeviceList" to cdsDevices
                        ))
                    }
                }
            }
        }

        // Build KOT data
        var rsKotData = hashMapOf<String, Any?>()
        // Collects the distinct printer tags of cart lines already sent to the kitchen. If there
        // are none, no KOT data is built.
        val sqlSelectKOTPrinter = "select  product_printer_tag from mst_cart_detail left join save_order on save_order.cart_id = mst_cart_detail.cart_id left join table_order on table_order.save_order_id = save_order.id where table_order.id = " + sqlNumber(checkString(selectedOrder["id"])) + " and mst_cart_detail.is_send_kichen = 1 GROUP By product_printer_tag"
        val resultArrKOT = SqliteManager.getSelectResult(sqlSelectKOTPrinter)

        if (tbNameArr.size > 0 && resultArrKOT.size > 0) {
            val dic = checkHashMap(tbNameArr[0])
            val oldTableName = checkString(dic["table_name"])
            val arrTableOrderId = checkString(dic["table_order_id"]).splitIgnoreEmpty(",")

            // currentIndex is the 1-based position of the moved order among the old table's
            // orders, or 0 if it is not found. For example, ids "12,15,18" with order 15 give 2.
            var currentIndex = 0
            for (i in arrTableOrderId.indices) {
                if (arrTableOrderId[i] == checkString(selectedOrder["id"])) {
                    currentIndex = i + 1
                    break
                }
            }

            val printerTagsArr = ArrayList<String>()
            for (iCount in 0 until resultArrKOT.size) {
                val tagDic = checkHashMap(resultArrKOT[iCount])
                printerTagsArr.add(checkString(tagDic["product_printer_tag"]))
            }

            // In the templates, "@" takes the old table name, "&" the new one and "$" the tag
            // number or order position.
            var changeTxt = StringFile.tableXChangeTableY.replace("@", oldTableName).replace("&", tableNameFinal)
            // When the old table held more than one order, the text names which one moved. It uses
            // the cart's tag number if tag numbers are enabled and one is set, and the position
            // index otherwise.
            if (arrTableOrderId.size > 1) {
                val arrayQueryTagNo = "SELECT c.tag_number, c.id, t.id, t.save_order_id, s.id, s.cart_id FROM mst_cart c, table_order t, save_order s WHERE t.id = ${DatabaseUtils.sqlEscapeString(tbOrderID)} AND s.id = t.save_order_id AND c.id = s.cart_id"
                val arr = SqliteManager.getSelectResult(arrayQueryTagNo)
                var tagNo = ""
                if (arr.size > 0 && checkString(arr[0]["tag_number"]).isNotEmpty()) {
                    tagNo = checkString(arr[0]["tag_number"])
                }
                changeTxt = if (isEnableTagNo() && tagNo.isNotEmpty()) {
                    StringFile.tableXTagNoChangeTableY.replace("@", oldTableName).replace("$", "$tagNo").replace("&", tableNameFinal)
                } else {
                    StringFile.tableXOrderChangeTableY.replace("@", oldTableName).replace("$", "$currentIndex").replace("&", tableNameFinal)
                }
            }

            // Without isFllowMotherIpad the KOT data is returned to the caller. Otherwise it is
            // inserted directly, and kotData stays empty.
            if (!isFllowMotherIpad) {
                // Will be delivered via mReturnDictionary.onValuesReceive with kotData
                rsKotData = hashMapOf(
                    "order_id" to checkString(selectedOrder["id"]),
                    "tbChangeTxt" to changeTxt,
                    "printerTagsArr" to printerTagsArr
                )
            } else {
                val allData = hashMapOf<String, Any>(
                    "order_id" to checkString(selectedOrder["id"]),
                    "tbChangeTxt" to changeTxt,
                    "printerTagsArr" to printerTagsArr
                )
                ChangeTableSendKOT.insertKOTData(context, allData)
            }
        }

        // status carries the raw result of the last table_order update.
        val returnDict = hashMapOf<String, Any?>(
            "status" to tableOrderUpdate,
            "kotData" to rsKotData
        )
        // The callback fires synchronously with the same map that is returned.
        mReturnDictionary?.onValuesReceive(dataDic = returnDict)
        return returnDict
    }
}
