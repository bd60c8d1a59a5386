/*
 * Loads everything a table's order screen needs and hands it back through a callback. In
 * join-server mode the request is forwarded to the local server API. Otherwise the code works
 * locally: it resolves a merged table to its owning table_order row, then finds the saved cart,
 * collects branch data on table devices, and optionally locks the table. Finally it loads the cart
 * data asynchronously. A single resultDic is filled step by step and delivered only from the
 * CartData callback. The tableData entry must be set before the lock step, because the lock reads
 * its id.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.database.DatabaseUtils
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTableLock
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object ViewOrderDetail {

    /**
     * Values that parse as a Long go into SQL unquoted and anything else is quoted, so "42" stays
     * 42 while "4a" becomes '4a'.
     */
    private fun sqlNumber(value: String): String =
        if (value.toLongOrNull() != null) value else DatabaseUtils.sqlEscapeString(value)

    /**
     * Loads the order details of a table.
     *
     * 1. If [isJoinSever] → delegate to server API call and forward to [refreshLocal].
     * 2. Build merged table dictionary (merge table detection).
     * 3. Get cart id from save_order.
     * 4. Determine if device is a table device and set `RemoveCart` flag otherwise.
     * 5. Lock table if [isTableLock].
     * 6. Load `CartData` and deliver via [refreshLocal].
     */
    fun getOrderDetail(
        view: View,
        context: Context,
        map: HashMap<String, Any?>,
        refreshLocal: RefreshWithDictionary?
    ) {
        // In join-server mode nothing local runs, and the server's tag and dictionary are
        // forwarded unchanged.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForViewOrderDetail(context, map, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag, dataDic)
                }
            })
            return
        }

        val tableData = checkHashMap(map["tableDic"])
        val layoutType = checkString(map["layout_type"])
        val unLockedOrderId = checkString(map["unLockedOrder_id"])
        val treminalId = checkString(map["treminal_id"])

        val resultDic = HashMap<String, Any?>()
        val orderDic = HashMap<String, Any?>()
        // orderDic starts as a copy of the table data so a matching merged row can overlay it.
        // Later steps read save_order_id and id from orderDic, not from tableData.
        orderDic.putAll(tableData)

        tableData.let {
            // A table flagged as merged that has no merge_table_id of its own is looked up in
            // other rows' comma-separated merged_table_id lists. The four patterns match the id as
            // first, middle, last or only entry: id 7 matches "7,9", "3,7,9", "3,7" and "7", but
            // not "70,9".
            if (checkString(it["is_merge_table"]) == "YES" && checkString(it["merge_table_id"]).isEmpty()) {
                val tableIdText = "${it["table_id"]}"
                val sttQuery =
                    "select * from table_order where (merged_table_id LIKE " + DatabaseUtils.sqlEscapeString("$tableIdText,%") +
                        " or merged_table_id LIKE " + DatabaseUtils.sqlEscapeString("%,$tableIdText,%") +
                        " or merged_table_id LIKE " + DatabaseUtils.sqlEscapeString("%,$tableIdText") +
                        " or merged_table_id LIKE " + DatabaseUtils.sqlEscapeString(tableIdText) +
                        ")"
                val resultArr = SqliteManager.getSelectResult(sttQuery)
                if (resultArr.size > 0) {
                    // Only the first matching row is used, and its columns replace the table's own
                    // values in orderDic.
                    orderDic.putAll(checkHashMap(resultArr[0]))
                    resultDic["tableData"] = hashMapOf(
                        "table_id" to orderDic["table_id"],
                        "id" to orderDic["id"]
                    )
                } else {
                    resultDic["tableData"] = hashMapOf(
                        "table_id" to it["table_id"],
                        "id" to it["id"]
                    )
                }
            } else {
                resultDic["tableData"] = hashMapOf(
                    "table_id" to it["table_id"],
                    "id" to it["id"]
                )
            }
        }

        // The cart is found through the save_order row referenced by the resolved order.
        val saveCartId = "select cart_id from save_order where id = " + DatabaseUtils.sqlEscapeString(checkString(orderDic["save_order_id"]))
        val cartIdArr = SqliteManager.getSelectResult(saveCartId)
        if (cartIdArr.size > 0) {
            val cartIdDic = checkHashMap(cartIdArr[0])
            if (cartIdDic.size > 0) {
                // A cart_id of "-1" or an empty one leaves CART_ID unset, so the cart load below
                // falls back to "-1".
                if (checkString(cartIdDic["cart_id"], "-1") != "-1" && checkString(cartIdDic["cart_id"]).isNotEmpty()) {
                    resultDic["CART_ID"] = checkString(cartIdDic["cart_id"])
                }

                val checkIsTable =
                    "SELECT * FROM branch_table_details left join table_order on table_order.table_id = branch_table_details.table_id left join save_order on save_order.id = table_order.save_order_id  WHERE table_order.id = " + sqlNumber(
                        checkString(orderDic["id"])
                    )
                val resultIsTableArr = SqliteManager.getSelectResult(checkIsTable)
                val isTableDevice = CommonUtils.isTable(context)
                // Branch details are kept only when the joined row exists and the device counts as
                // a table device. In every other case within this branch, RemoveCart is flagged
                // instead.
                if (resultIsTableArr.size > 0 && isTableDevice) {
                    val branchData = checkHashMap(resultIsTableArr[0])
                    resultDic["TempBranchTBDetail"] = branchData
                    if (checkString(branchData["cart_id"]).isNotEmpty()) {
                        resultDic["CART_ID"] = checkString(branchData["cart_id"])
                    }
                } else {
                    resultDic["RemoveCart"] = true
                }
            }
        }

        val tableDic = checkHashMap(resultDic["tableData"])
        if (isTableLock()) {
            // Stores the terminal id as the lock holder on the resolved table_order row, and the
            // update's result is reported as isLockTable.
            val updateQuery = "update table_order set table_locked_by = " + DatabaseUtils.sqlEscapeString(treminalId) + " where id=" + sqlNumber(checkString(tableDic["id"]))
            val resultTBUpdate = SqliteManager.getDataRecordResult(updateQuery)
            resultDic["isLockTable"] = resultTBUpdate
        }

        resultDic["isTable"] = isTableEnable()

        setupCartData.CartData(
            view,
            context,
            hashMapOf(
                "cartID" to checkString(resultDic["CART_ID"], "-1"),
                "tableID" to checkString(orderDic["id"]),
                "layout_type" to layoutType,
                "isLoyaltyDataGet" to true
            ),
            object : RefreshWithDictionary {
                // The result is delivered from inside this callback with an empty tag, so the
                // caller receives it only once CartData responds.
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    resultDic["CartData"] = dataDic
                    refreshLocal?.onValuesReceive("", resultDic)
                }
            }
        )
    }
}
