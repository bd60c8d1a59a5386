/*
 * Builds and records table-order state for a point-of-sale table screen, either by handing off to
 * LocalServerApiCalls when isJoinSever is true or by querying the local SQLite database through
 * SqliteManager. getTableData picks a table query based on whether the branch has table_layout
 * rows, folds merged tables into one row, attaches saved orders from table_order, drops tables
 * listed in any merge list, and then computes cart and kitchen flags per table. InsertTableData
 * creates a save_order row, inserts or reuses a table_order row pointing at it (optionally stamped
 * with the locking terminal), and then either returns that row or loads cart data before calling
 * back. Results travel through the RefreshWithArrayList and RefreshWithDictionary callbacks.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.view.View
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.setTableRefButStatus
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.tables.UnLockTable
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object TableData {

    /**
     * In the isJoinSever path this returns an empty list at once and the rows arrive later through
     * arrayListRefresh; only the local path returns the assembled list, after also passing it to
     * the callback.
     */
    fun getTableData(activity : View? = null,context: Context , arrayListRefresh: RefreshWithArrayList? = null) : ArrayList<HashMap<String, Any?>> {
        if (isJoinSever(this)) {
            LocalServerApiCalls.apiCallForGetTableData(context, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    var isTagEnabled = tag
                    val dat = checkArrayList(dataDic["data"])
                    // The caller's tag wins; only when it is empty is the first row's
                    // isTagNumberEnable used, e.g. tag "" with a first row holding "true" reports
                    // "true". Empty data leaves the tag empty.
                    if (dat.size > 0 && isTagEnabled.isEmpty()) {
                        isTagEnabled = checkString(dat[0]["isTagNumberEnable"])
                    }
                    arrayListRefresh?.onArrayDataReceived(isTagEnabled, checkArrayList(dataDic["data"]))
                }
            })
        } else {
            // The branch id scopes both the layout count and the table query below.
            val mst_branch_id = Preferences.getPreference(context, "branch_id")
            var arrTableData = ArrayList<HashMap<String, Any?>>()
            var mainArray = ArrayList<HashMap<String, Any?>>()

            var isTableOrderLayoutEnabled = false
            // Any table_layout row for the branch switches to the layout-ordered query; zero rows
            // or an empty result keep the plain query.
            val query = "SELECT count(*) as count from table_layout where branch_id = " + mst_branch_id
            val arrData = SqliteManager.getSelectResult(query)
            if (arrData.size > 0) {
                val count = toInteger(checkHashMap(arrData[0])["count"])
                if (count > 0) {
                    isTableOrderLayoutEnabled = true
                }
            }

            // GROUP BY table_id collapses a table with several table_order rows into one row, so
            // the joined table_order columns come from whichever of those rows SQLite picks.
            var tablesQuery = "SELECT DISTINCT branch_table_details.*,table_order.isQRMenu,table_order.merged_table_id,table_order.is_order_merged,table_order.is_merge_table FROM branch_table_details left join table_order on table_order.table_id = branch_table_details.table_id where table_status = 1 and table_branch_id = " + mst_branch_id + " GROUP by branch_table_details.table_id"
            if (isTableOrderLayoutEnabled) {
                // The filter table_layout.status = 1 sits in the WHERE clause, so tables with no
                // active layout row are dropped, not just left unsorted; the rest are ordered by
                // table_order_value.
                tablesQuery = "SELECT DISTINCT branch_table_details.*,table_order.isQRMenu,table_layout.table_order as table_order_value,table_order.merged_table_id,table_order.is_order_merged,table_order.is_merge_table FROM branch_table_details left join table_order on  table_order.table_id = branch_table_details.table_id left join table_layout on table_layout.layout_table_id = branch_table_details.table_id and table_layout.branch_id = branch_table_details.table_branch_id where table_status = 1 and table_branch_id = " + mst_branch_id + " and table_layout.status = 1 GROUP by branch_table_details.table_id ORDER By table_order_value"
            }
            val arrData2 = SqliteManager.getSelectResult(tablesQuery)
            for (k in arrData2.indices) {
                val obj: HashMap<String, Any?> = checkHashMap(arrData2[k])
                var mergedTableId = checkString(obj["merged_table_id"])
                // merged_table_id is a comma list of partner tables; prefixing this table's own id
                // gives the full set, e.g. table 3 with "5,7" becomes "3,5,7".
                if (mergedTableId.isNotEmpty()) {
                    val mergeTableId: String = checkString(obj["table_id"]) + "," + mergedTableId
                    // Aggregates the whole merge set: names joined with " : " and seating
                    // capacities summed, e.g. capacities 4, 2 and 6 report 12.
                    val query2 = ("SELECT group_concat(table_name,' : ') as table_name,sum(table_seating_capacity) as table_seating_capacity from" + " branch_table_details where " +
                            "table_id in (" + mergeTableId + ")")

                    val arrData3 = SqliteManager.getSelectResult(query2)
                    if (arrData3.size > 0) {
                        val mergedTables: HashMap<String, Any?> = checkHashMap(arrData3[0])
                        // These values overwrite the host row's own name and capacity, so the list
                        // shows the merged group as one table.
                        obj["isMergeTable"] = true
                        obj["table_seating_capacity"] = checkString(mergedTables["table_seating_capacity"])
                        obj["table_name"] = checkString(mergedTables["table_name"])
                    }
                }
                // Fetches every table_order row for this table along with its tag number, cart id,
                // and the cart creator's first and last name joined by a space.
                val q = "select table_order.*,"  + "user.firstname || ' ' || user.lastname as name,user.id as user_id ,save_order.tag_number,mst_cart.id as cart_id from table_order left join save_order on save_order.id == table_order.save_order_id left join mst_cart on mst_cart.id = save_order.cart_id left join user on user.id == mst_cart.created_by where table_id = " + checkString(obj["table_id"])
                val arrData4 = SqliteManager.getSelectResult(q)
                if (arrData4.size > 0) {
                    val arrSaveOrderData = ArrayList<HashMap<String, Any?>>()
                    for (l in arrData4.indices) {
                        val tableOrder: HashMap<String, Any?> = checkHashMap(arrData4[l])
                        val save_order_id: String = checkString(tableOrder["save_order_id"])
                        // Rows with an empty or "-1" save_order_id are left out of table_data;
                        // InsertTableData reuses a "-1" row in place for the next order.
                        if (save_order_id.isNotEmpty() && save_order_id != "-1") {
                            arrSaveOrderData.add(tableOrder)
                        }

                        // For reservation orders the source and reservation details are lifted
                        // onto the table row; if several rows qualify, the last one wins.
                        if (checkString(tableOrder["order_from"]) == OrderFromEnums.FB_RESERVATION_ORDER.orderFrom) {
                            obj["order_from"] = checkString(tableOrder["order_from"])
                            obj["table_other_details"] =
                                checkString(tableOrder["table_other_details"])
                        }
                    }
                    if (arrSaveOrderData.size > 0) {
                        obj["table_data"] = arrSaveOrderData
                    }
                }
                //check table already merge or not get
                val tableID = checkString(obj["table_id"])
                // The patterns match tableID as the first, middle or last element of a comma list
                // or as the whole value, e.g. for table 5 the values "5,7", "3,5,7", "3,5" and "5"
                // all match, while "15" does not.
                val qq = ("select * from table_order where " +
                        "(merged_table_id LIKE '" + tableID + ",%'" +
                        " or merged_table_id LIKE '%," + tableID + ",'" +
                        " or merged_table_id LIKE '%," + tableID + ",%'" +
                        " or merged_table_id LIKE '," + tableID + ",%'" +
                        " or merged_table_id LIKE '%," + tableID + "'" +
                        " or merged_table_id LIKE '" + tableID + "')")

                val arrRalatedMergeTable = SqliteManager.getSelectResult(qq)
                // A table named in some merge list is a partner of a host table and is hidden;
                // only the host, whose own merge list excludes itself, reaches mainArray.
                if (arrRalatedMergeTable.size == 0) {
                    mainArray.add(obj)
                }
            }

            // The second pass derives per-table flags from the saved orders collected in
            // table_data.
            for (k in mainArray.indices) {
                val obj: HashMap<String, Any?> = checkHashMap(mainArray[k])
                val arrTableData = checkArrayList(obj["table_data"])
                val isCartData: Boolean
                val isItemSendToKitchen: Boolean
                // Starts true, so a table with no saved orders ends with isCompleteOrder true
                // while both other flags are false.
                var isCompleteOrder = true
                if (arrTableData.size > 0) {
                    var saveOrderId = ""
                    // Joins the saved order ids into an IN list, e.g. ids 12 and 15 give "12,15".
                    for (i in arrTableData.indices) {
                        val dicSaveOrderData = checkHashMap(arrTableData[i])
                        val mTmpSaveOrderId = checkString(dicSaveOrderData["save_order_id"])
                        if (mTmpSaveOrderId.isNotEmpty()) {
                            if (saveOrderId.isEmpty()) {
                                saveOrderId = saveOrderId + mTmpSaveOrderId
                            } else {
                                saveOrderId = saveOrderId + "," + mTmpSaveOrderId
                            }
                        }
                    }

                    if (saveOrderId.isNotEmpty()) {
                        // An aggregate without GROUP BY yields one row even when nothing matches,
                        // so this counts all cart lines and those with is_send_kichen = '1' across
                        // every saved order on the table; cart_id comes from one matching row or
                        // is null.
                        val query = "select count(mst_cart_detail.id) as count,SUM(case when mst_cart_detail.is_send_kichen = '1' then 1 else 0 end)" +
                                "    as send_kitchen_count,save_order.cart_id from save_order left join mst_cart on mst_cart.id == save_order.cart_id left join " +
                                "mst_cart_detail on mst_cart_detail.cart_id == mst_cart.id where save_order.id in (" + saveOrderId + ")" +
                                "  and  save_order.cart_id  IS NOT NULL"

                        val arrDataCartCount = SqliteManager.getSelectResult(query)
                        if (arrDataCartCount.size > 0) {
                            val objCartCount: HashMap<String, Any?> = checkHashMap(arrDataCartCount[0])
                            val cartCount = checkString(objCartCount["count"], "0")
                            val sendKitchenCount = checkString(objCartCount["send_kitchen_count"])
                            // Complete means every cart line was sent, e.g. 4 lines with 4 sent is
                            // true and 4 with 3 sent is false.
                            isCompleteOrder = toInteger(cartCount) == toInteger(sendKitchenCount)
                            isCartData = checkString(objCartCount["cart_id"]).isNotEmpty()
                            // No cart at all, or a cart with zero lines (where 0 == 0 would
                            // otherwise pass), is never treated as complete.
                            if (!isCartData) {
                                isCompleteOrder = false
                            }
                            if (toInteger(cartCount) == 0) {
                                isCompleteOrder = false
                            }
                            // True as soon as any single line has been sent to the kitchen.
                            isItemSendToKitchen = toInteger(sendKitchenCount) > 0
                        } else {
                            isCartData = false
                            isItemSendToKitchen = false
                        }
                    } else {
                        isCartData = false
                        isItemSendToKitchen = false
                        isCompleteOrder = false
                    }
                } else {
                    isCartData = false
                    isItemSendToKitchen = false
                }
                obj["isCartData"] = isCartData
                obj["isItemSendToKitchen"] = isItemSendToKitchen
                obj["isCompleteOrder"] = isCompleteOrder
                // Stored as the string "true" or "false", matching the format the isJoinSever path
                // reads from the first row.
                obj["isTagNumberEnable"] = if (isEnableTagNo(this)) "true" else "false"
                mainArray[k] = obj
            }
            val isTagEnabled = if (isEnableTagNo(this)) "true" else "false"
            // The callback fires synchronously here, before the same list is returned.
            arrayListRefresh?.onArrayDataReceived(isTagEnabled, mainArray)
            return mainArray
        }

        return ArrayList()
    }

    /**
     * The isJoinSever path forwards only dataDic["data"] to refreshLocal. The local path writes
     * save_order first and then table_order, because the table row stores the new save_order id.
     */
    fun InsertTableData(activity : View, context: Context , productdata: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary? = null) {
        if (isJoinSever(this)) {
            LocalServerApiCalls.apiCallForInsertTableData(activity, context, productdata, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag, checkHashMap(dataDic["data"]))
                }
            })
        } else {
            val numberofpax = toInteger(productdata["pax"]).toString()
            val isSubIpad: Boolean = checkBoolean(productdata["isSubIpad"])
            val tableData = checkHashMap(productdata["tableDic"])
            val tableSeat = checkString(productdata["table_Seat"])
            val treminalID : String = checkString(productdata["treminalID"])
            val layoutType = checkString(productdata["layout_type"])
            val isQRMenu = checkBoolean(productdata["isQRMenu"])
            val cartID = checkString(productdata["cartID"])
            val unLockedOrderId = checkString(productdata["unLockedOrder_id"])
            // Copied into a new HashMap so that rewriting customer_id below changes only the copy
            // that gets serialized, not the map inside productdata.
            val fBReservationData = HashMap<String, Any?>(checkHashMap(productdata["FBReservationData"]))
            if (fBReservationData.size > 0) {
                val customerId: String = checkString(fBReservationData["customer_id"])
                val customerTerminalID: String = checkString(fBReservationData["customer_terminalid"])
                // Resolves the reservation's customer within its terminal by either local id or
                // webID; on a match, customer_id is replaced with the local id, and otherwise the
                // incoming value is kept.
                val qCustomerData: String = "select id from customer WHERE terminalid = '${sqlText(customerTerminalID)}' and (id == '${sqlText(customerId)}' or webID == '${sqlText(customerId)}') LIMIT 1"
                val  arrCustomerData = SqliteManager.getSelectResult(qCustomerData)
                if (arrCustomerData.count() > 0) {
                    val objCustomerData: HashMap<String, Any?> = checkHashMap(arrCustomerData[0])
                    fBReservationData["customer_id"] =  checkString(objCustomerData["id"])
                }
            }
            val isFBReservation: Boolean = checkBoolean(productdata["isFBReservation"])
            // The whole reservation map, possibly empty, is serialized into table_other_details;
            // order_from becomes "3" only for reservations and stays empty otherwise.
            var table_other_details: String = CommonUtils.convertJsonToString(fBReservationData)
            var orderFrom: String = ""
            if (isFBReservation) {
                orderFrom = "3"
            }

            // A previously locked order id is handed to UnLockTable.unLock before the new order is
            // created.
            if (unLockedOrderId.isNotEmpty()) {
                val dicUnLock: HashMap<String, Any?> = HashMap()
                dicUnLock["id"] = unLockedOrderId
                UnLockTable.unLock(activity, context, dicUnLock)
            }


            // cart_id is written only when the caller supplied one; otherwise the save_order
            // starts without a cart.
            var query: String = "insert into save_order (order_Name,number_of_pax,is_table_order,created_at)" + " values ('','" + numberofpax + "','1','" + CommonUtils.getCurrentdatetimeformat() + "')"
            if (cartID.isNotEmpty()) {
                query = "insert into save_order (order_Name,number_of_pax,cart_id,is_table_order,created_at)" + " values ('','" + numberofpax + "','" + sqlText(cartID) + "',1,'" + CommonUtils.getCurrentdatetimeformat() + "')"
            }
            if (SqliteManager.getDataRecordResult(query)) {
                // Takes the highest id as the row just inserted, so it assumes no other save_order
                // insert lands between the two statements.
                val mQuery = "SELECT id from save_order order by id DESC limit 1"
                val arrData = SqliteManager.getSelectResult(mQuery)
                if (arrData.size > 0) {
                    val save_order: HashMap<String, Any?> = checkHashMap(arrData[0])
                    var query = "select * from table_order where table_id = '" + sqlText(checkString(tableData["table_id"])) + "'"
                    val arrData1 = SqliteManager.getSelectResult(query)
                    // Default statement for a table with no table_order row: a fresh, unmerged row
                    // with is_merge_table 'NO' and an empty merge list.
                    var queryN: String = "insert into table_order(table_id,is_merge_table,merged_table_id,table_seat,save_order_id,number_of_pax,isQRMenu,table_other_details,order_from)" +
                            " values ('" + sqlText(checkString(tableData["table_id"])) + "','NO','','" + sqlText(tableSeat) + "','" + checkString(save_order["id"]) + "','" + numberofpax + "','" + (if (isQRMenu) "1" else "0") + "','" + sqlText(table_other_details) + "','" + orderFrom + "')"
                    val isLocked: String = Preferences.getPreference(context, Consts.TABLELOCKEDORUNLOCK)
                    // Locking only applies when a terminal id is available
                    val isLockedTable: Boolean = isLocked == "true" && treminalID.isNotEmpty()
                    // The locked variants differ only by recording the terminal id in
                    // table_locked_by.
                    if (isLockedTable) {
                        queryN = ("insert into table_order(table_id,is_merge_table,merged_table_id,table_seat,save_order_id,number_of_pax" +
                                ",table_locked_by,isQRMenu,table_other_details,order_from) values ('" + sqlText(tableData["table_id"].toString()) +
                                "','NO','','" + sqlText(tableSeat) + "','" + checkString(save_order["id"]) + "','" + numberofpax +
                                "','" + sqlText(treminalID) + "','" + (if (isQRMenu) "1" else "0") + "','"+sqlText(table_other_details)+"','"+orderFrom+"')")
                    }
                    // Only the first existing row is examined. If its save_order_id is "-1", that
                    // row is updated in place; otherwise a new row is inserted that copies
                    // is_merge_table and merged_table_id, so the new order stays in the same merge
                    // group.
                    if (arrData1.size > 0) {
                        val arrTableOrderData: HashMap<String, Any?> = checkHashMap(arrData1[0])
                        if (checkString(arrTableOrderData["save_order_id"]) == "-1") {
                            queryN = "update table_order set table_seat='" + sqlText(tableSeat) + "',save_order_id='" + checkString(save_order["id"])  + "',number_of_pax='" + numberofpax + "',isQRMenu=" + (if (isQRMenu) "1" else "0") + ",table_other_details='" + sqlText(table_other_details) + "',order_from='" + orderFrom + "' where id='" + checkString(arrTableOrderData["id"]) + "'"
                            if (isLockedTable) {
                                queryN = "update table_order set table_seat='${sqlText(tableSeat)}',save_order_id='${checkString(save_order["id"])}" +
                                        "',number_of_pax='$numberofpax',table_locked_by='${sqlText(treminalID)}',isQRMenu=" +
                                        "${if (isQRMenu) "1" else "0"},table_other_details='${sqlText(table_other_details)}',order_from='$orderFrom' where id='${checkString(arrTableOrderData["id"])}'"
                            }
                        } else {
                            queryN = "insert into table_order(table_id,is_merge_table,merged_table_id,table_seat,save_order_id," +
                                    "number_of_pax,isQRMenu,table_other_details,order_from) values ('" + sqlText(checkString(tableData["table_id"])) + "','" +
                                    sqlText(checkString(arrTableOrderData["is_merge_table"])) + "','" +
                                    sqlText(checkString(arrTableOrderData["merged_table_id"])) +
                                    "','" + sqlText(tableSeat) + "','" + checkString(save_order["id"]) +  "','" + numberofpax + "','" + (if (isQRMenu) "1" else "0") +
                                    "','" + sqlText(table_other_details) + "','" + orderFrom + "')"
                            if (isLockedTable) {
                                queryN = "insert into table_order(table_id,is_merge_table,merged_table_id,table_seat,save_order_id" +
                                        ",number_of_pax,table_locked_by,isQRMenu,table_other_details,order_from) values ('${sqlText(checkString(tableData["table_id"]))}','${sqlText(checkString(arrTableOrderData["is_merge_table"]))}','" +
                                        "${sqlText(checkString(arrTableOrderData["merged_table_id"]))}','${sqlText(tableSeat)}" +
                                        "','${checkString(save_order["id"])}','$numberofpax','${sqlText(treminalID)}','${(if (isQRMenu) "1" else "0")}'" +
                                        ",'${sqlText(table_other_details)}','$orderFrom')"
                            }
                        }
                    }

                    // If this write fails, or the re-read below finds nothing, refreshLocal is
                    // never called.
                    if (SqliteManager.getDataRecordResult(queryN)) {
                        if (isSubIpad) {
                            // Sub-iPad terminals raise the table refresh status after a successful
                            // write.
                            setTableRefButStatus(context, true)
                        }
                        // Re-reads the newest table_order row tied to this save_order to obtain
                        // its generated id and stored values.
                        val tableQuery = "SELECT * from table_order where save_order_id = " + checkString(save_order["id"]) + " order by id DESC limit 1"
                        val tempTmpArray = SqliteManager.getSelectResult(tableQuery)
                        if (tempTmpArray.size > 0) {
                            val dicAddedData: HashMap<String, Any?> = checkHashMap(tempTmpArray[0])
                            // With isOnlyTableData the caller gets the raw table_order row and
                            // cart setup is skipped.
                            if (checkBoolean(productdata["isOnlyTableData"])) {
                                refreshLocal?.onValuesReceive(dataDic = dicAddedData)
                                return
                            }
                            val dicDataWithLocalConnection: HashMap<String, Any?> = hashMapOf()
                            // Cart setup receives cartID "-1" and the table_order row id (not the
                            // table_id) as tableID; its result is wrapped together with that row
                            // under lastRecord and CartData.
                            dicDataWithLocalConnection["cartID"] = "-1"
                            dicDataWithLocalConnection["tableID"] = checkString(dicAddedData["id"])
                            dicDataWithLocalConnection["layout_type"] = layoutType
                            setupCartData.CartData(activity, context,  dicDataWithLocalConnection, object : RefreshWithDictionary {
                                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                    refreshLocal?.onValuesReceive("", hashMapOf(
                                        Pair("lastRecord", dicAddedData),
                                        Pair("CartData", dataDic)
                                    ))
                                }
                            })
                        }
                    }

                }
            } else {
                // A failed save_order insert reports back with an empty map.
                refreshLocal?.onValuesReceive("", hashMapOf())
            }
        }
    }

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. it's becomes
     * it''s.
     */
    private fun sqlText(value: String): String {
        return value.replace("'", "''")
    }
}
