/*
 * Merges restaurant tables and their orders in the local SQLite store, or hands the same request
 * to the local server when this device is joined to one. margeTable moves or creates the
 * table_order row under the main table and records the merged table ids. When orders are merged
 * too, margeTable first calls mergeCartData, which folds the selected orders into one cart with
 * summed pax, totals, discount and promotions. After that, margeTable removes cart-less duplicate
 * rows and rebuilds seat labels. Both paths call sendKDSAfterMergeOrder to repoint kitchen and
 * customer display rows, and every result goes back through a RefreshWithDictionary callback.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.toAnyList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.invoice.ClearData
import com.zentator.bigpospro.helpers.kdsApp.KdsOrderManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Holds no state of its own; every value shared between the methods lives in the table_order,
 * save_order, mst_cart, kds_order and cds_order tables, so the order of the SQL writes below is
 * what keeps them consistent.
 */
object MargeTable {

    /**
     * Merges table MargeTableID into MainTableID. When isMargOrder is true it also merges the
     * orders sitting on both tables. It answers once through refreshWithDic with status, the
     * refreshed table list (ordertbData) and tableDataDic, and adds cart_data and main_cart_id
     * when the table currently shown in tableData is one of the two. A row locked by another
     * terminal stops the call early with status false and a message.
     */
    fun margeTable(view: View, context: Context,Data:Map<String,Any?>,refreshWithDic:RefreshWithDictionary?) {

        // In joined mode the whole merge runs on the local server and no local table is touched;
        // the server's reply is passed on unchanged with its own tag.
        if (com.zentator.bigpospro.helpers.config.isJoinSever(this)) {
            //MARK: - if local server is active
            com.zentator.bigpospro.localserverapi.LocalServerApiCalls.apiCallForMargeTable(
                view,
                context,
                Data,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String,Any?>) {
                        refreshWithDic?.onValuesReceive(tag,dataDic)
                    }
                }
            )
            // Without this return the local SQLite path would also run and apply the merge a
            // second time.
            return
        }

        // Only used at the very end, to raise the table refresh flag when the merge did not
        // involve the shown table.
        val isSubIpad = com.zentator.bigpospro.helpers.config.checkBoolean(Data["isSubIpad"])
        //Mark: - get paramter values in variables
        val MT_ID = checkString(Data["MargeTableID"])
        val MainTableID = checkString(Data["MainTableID"])
        // Read by a plain cast, unlike the other flags, so only a real Boolean true enables the
        // order merge; any other value, a string included, counts as false.
        val isMergeOrder = Data?.get("isMargOrder") as? Boolean ?: false
        val treminalID = checkString(Data["treminalID"])
        // The currently selected table order: its id picks the main order below, and its table_id
        // decides whether the cart is reloaded at the end.
        val tableData = com.zentator.bigpospro.helpers.config.checkHashMap(Data["tableData"])
        val layout_type = checkString(Data["layout_type"])
        val order_by = checkString(Data["order_by"])
        val tag_Number = checkString(Data["tag_number"])

        //Mark: - add orderTBData or selectIndex variables for multiple select table
        var orderData: List<Any?> = kotlin.collections.ArrayList<Any?>()
        // Indexes into orderData of the rows that mergeCartData will fold into the main order;
        // they index the full query result, not just the rows of the two tables.
        var selectIndex = kotlin.collections.ArrayList<Int>()

        //Mark: - add fb order data
        val fbData = com.zentator.bigpospro.helpers.config.checkHashMap(Data["FBReservationData"])
        val isFBReservation = com.zentator.bigpospro.helpers.config.checkBoolean(Data["isFBReservation"])
        // Set only when the reservation flag is on and reservation data is present; it is written
        // to order_from only by the reservation insert below.
        val orderFrom = if (isFBReservation && fbData.isNotEmpty()) "3" else ""
        // The reservation map is stored as JSON text in table_other_details when the insert path
        // is taken.
        val fbDataStr = com.zentator.bigpospro.global.CommonUtils.convertJsonToString(fbData)


        //MARK: - defien variables
        var cartID = ""
        //Mark: - get sharedOrder id
        var sharedOrderID = ""
        // Becomes the table_order id that survives the merge and is returned as tableDataDic id.
        var mainTableOrderID = ""
        // index of the row that holds the main table order
        var mainIndex = 0

        if (isMergeOrder) {
            // Selects every table_order row with its cart id and table name. The same list is
            // passed on as tableData, so the indexes collected in selectIndex stay valid inside
            // mergeCartData.
            orderData = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult("SELECT table_order.*,save_order.cart_id,branch_table_details.table_name FROM table_order left join branch_table_details on branch_table_details.table_id = table_order.table_id left join save_order on save_order.id == table_order.save_order_id ORDER by table_id")
            orderData.forEachIndexed { index: Int, it ->
                val tableO = com.zentator.bigpospro.helpers.config.checkHashMap(it)

                // Only rows belonging to either of the two tables take part in the merge.
                if (com.zentator.bigpospro.helpers.config.checkString(tableO["table_id"]) == MT_ID || com.zentator.bigpospro.helpers.config.checkString(tableO["table_id"]) == MainTableID) {

                    // A row locked by a different terminal aborts before anything is written; rows
                    // that are unlocked or locked by this terminal pass.
                    if (com.zentator.bigpospro.helpers.config.checkString(tableO["table_locked_by"]).isNotEmpty() && treminalID != com.zentator.bigpospro.helpers.config.checkString(tableO["table_locked_by"])) {
                        refreshWithDic?.onValuesReceive(dataDic = hashMapOf("status" to false,"msg" to "please unlock orders and try again"))
                        // Because forEachIndexed is inline, this returns from margeTable itself,
                        // not just from the lambda.
                        return
                    }

                    // Mark: - get cart if from table order
                    val cID = com.zentator.bigpospro.helpers.config.checkString(tableO["cart_id"])

                    //Mark: - get first cart id and first table order id
                    if (sharedOrderID.isEmpty() && cID.isNotEmpty() && cID != "-1") {
                        sharedOrderID = com.zentator.bigpospro.helpers.config.checkString(tableO["id"])
                    } else {
                        selectIndex.add(index)
                    }

                    //Mark: - get main table order id
                    if (com.zentator.bigpospro.helpers.config.checkString(tableData["id"]) == com.zentator.bigpospro.helpers.config.checkString(
                            tableO["id"]
                        )
                    ) {
                        mainTableOrderID = com.zentator.bigpospro.helpers.config.checkString(tableO["id"])
                        mainIndex = index
                    } else if (mainTableOrderID.isEmpty()) {
                        mainTableOrderID = com.zentator.bigpospro.helpers.config.checkString(tableO["id"])
                        mainIndex = index
                    }
                }
            }

            //MARK: - if cart id not match first object of shared cart id
            if (sharedOrderID.isEmpty() && mainTableOrderID.isNotEmpty()) {
                if (selectIndex.contains(mainIndex)) {
                    selectIndex.remove(mainIndex)
                }
            } else {
                mainTableOrderID = sharedOrderID
            }

            //MARK: - if isMargeOrderFromTableBoard
            mergeCartData(view,context,hashMapOf(
                "selectIndexArr" to selectIndex,
                "tableData" to orderData,
                "id" to mainTableOrderID,
                "isMagrTable" to true,
                "order_by" to order_by,
                "tag_number" to tag_Number),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(
                        tag: String,
                        dataDic: HashMap<String, Any?>
                    ) {
                        cartID = com.zentator.bigpospro.helpers.config.checkString(dataDic["cart_id"])
                    }
                })
        }


        // Mark: - create Table Order
        var insertQuery = "insert into table_order(table_id,is_merge_table,merged_table_id,table_seat,save_order_id,number_of_pax) values ('$MainTableID','YES','$MT_ID','',-1,-1)"
         // Same insert with the reservation JSON and order_from added.
         if (isFBReservation){
             insertQuery = "insert into table_order(table_id,is_merge_table,merged_table_id,table_seat,save_order_id,number_of_pax,table_other_details,order_from) values ('$MainTableID','YES','$MT_ID','',-1,-1,'$fbDataStr','$orderFrom')"
         }

        // Mark: - get table data and search merge table id
        val existTableData = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult("select * from table_order where table_id = '$MainTableID'")
        // Previously merged ids are kept in front of the new one; e.g. existing "4,7" and
        // MargeTableID "9" give "4,7,9".
        var strMergeID: String = MT_ID
        val updateQuery: String
        if (existTableData.isNotEmpty()) {
            // Mark: - update all merge table id
            val info = com.zentator.bigpospro.helpers.config.checkHashMap(existTableData[0])
            val otherMergeID = com.zentator.bigpospro.helpers.config.checkString(info["merged_table_id"])
            if (otherMergeID.isNotEmpty()) {
                strMergeID = otherMergeID + "," + MT_ID
            }
            // Only the first existing row of the main table is used to build the id list and the
            // filter.
            updateQuery = "update table_order set merged_table_id = '$strMergeID',is_merge_table = 'YES' where table_id = " + com.zentator.bigpospro.helpers.config.checkString(info["table_id"])
        } else {
            // No row on the main table: look for one on the merged table so its order can be
            // carried over.
            val currentTableData = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult("select * from table_order where table_id= $MT_ID")
            if (currentTableData.isNotEmpty()) {
                // Mark: - update main table table_id
                val info = com.zentator.bigpospro.helpers.config.checkHashMap(currentTableData[0])
                val otherMergeID = com.zentator.bigpospro.helpers.config.checkString(info["merged_table_id"])
                if (otherMergeID.isNotEmpty()) {
                    strMergeID = otherMergeID + "," + MT_ID
                }
                val tableID = com.zentator.bigpospro.helpers.config.checkString(info["table_id"])
                // Rewrites the merged table's rows so that they belong to the main table.
                updateQuery = "update table_order set merged_table_id = '$strMergeID' ,is_merge_table='YES',table_id = '$MainTableID' where table_id = $MT_ID"


            } else {
                // no existing order for either table: insert a new one
                updateQuery = insertQuery
            }
        }
        // The success of this write is the status reported to the caller.
        val tableDataAdded = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(updateQuery)
        if (tableDataAdded) {
            // Mark: - Update other tables
            val qry = "update table_order set merged_table_id = '$strMergeID', is_merge_table = 'YES' , table_id='$MainTableID'  where table_id = $MT_ID"
            val isupdated = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(qry)
            if (isupdated) {
                print("other table data changed ")
            }
        }

        //Mark: - remove uotherTableOrder
        removeWithoutOrderTable(MainTableID)

        // Mark: - update table seat
        updateTableSeat(MainTableID)

        // Only the plain table merge repoints display orders here, passing the old cart id and no
        // new cart, so only the table id is updated. The order-merge path does this inside
        // mergeCartData instead.
        if (!isMergeOrder) {
            sendKDSAfterMergeOrder(context,hashMapOf("table_id" to MainTableID, "odlCartId" to com.zentator.bigpospro.helpers.config.checkString(Data["cart_id"])))
        }

        // The table list is read after all the writes so the caller sees the merged layout.
        val tableListData = com.zentator.bigpospro.global.TableData.getTableData(context = context)

        // Summary of the resulting main table order, returned as tableDataDic.
        val dataaa: HashMap<String, Any?> = hashMapOf()
        dataaa["table_id"] = MainTableID
        dataaa["id"] = mainTableOrderID
        dataaa["is_merge_table"] = "YES"



        // When the table on screen is one of the two, the merged cart is loaded first and the
        // result is sent from inside that load's callback.
        if (com.zentator.bigpospro.helpers.config.checkString(tableData["table_id"]) == MainTableID || com.zentator.bigpospro.helpers.config.checkString(tableData["table_id"]) == MT_ID) {

            //Mark: - setup cart data
            com.zentator.bigpospro.global.setupCartData.CartData(view,context, hashMapOf("cartID" to cartID,"tableID" to mainTableOrderID,"layout_type" to layout_type),object : RefreshWithDictionary {
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) {
                    refreshWithDic?.onValuesReceive(dataDic = hashMapOf("status" to tableDataAdded, "ordertbData" to tableListData as Any, "cart_data" to dataDic as Any,"main_cart_id" to cartID as Any,"tableDataDic" to dataaa as Any))
                }
            })

        } else {
            // Otherwise the result is sent right away, without cart data.
            refreshWithDic?.onValuesReceive(dataDic = hashMapOf("status" to tableDataAdded, "ordertbData" to tableListData as Any,"tableDataDic" to dataaa as Any))

            if (isSubIpad) {
                com.zentator.bigpospro.helpers.config.setTableRefButStatus(context, true)
            }
        }
    }
    /**
     * Merges the orders at selectIndexArr (indexes into tableData) into table order id. It sums
     * their pax, updates the target row, then deletes or relinks each selected row. After the last
     * row it combines their carts into the target's cart: totals, discount, promotions, detail
     * lines and display orders. Results go through refreshLocal: status, cart_id, CartData and
     * order_id after a full merge; only cart_id and order_id when it stops early; an empty map
     * when the target is missing.
     */
    fun mergeCartData(view: View,context: Context, dataDic:HashMap<String,Any?>, refreshLocal:RefreshWithDictionary? = null) {

        // In joined mode the server merges the carts and its reply is relayed as is.
        if (com.zentator.bigpospro.helpers.config.isJoinSever(this)) {
            //MARK: - if local server is active
            com.zentator.bigpospro.localserverapi.LocalServerApiCalls.apiCallForMargeCartData(
                view,
                context,
                dataDic,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(tag, dataDic)
                    }
                }
            )
            return
        }

        //Mark: - get parameters from dictionary
        val tag_number = com.zentator.bigpospro.helpers.config.checkString(dataDic["tag_number"])
        val selectIndexArr = com.zentator.bigpospro.helpers.config.checkArrayList(dataDic["selectIndexArr"])
        val tableData = com.zentator.bigpospro.helpers.config.checkArrayList(dataDic["tableData"])
        val ID = com.zentator.bigpospro.helpers.config.checkString(dataDic["id"])
        val isMagrTable = com.zentator.bigpospro.helpers.config.checkBoolean(dataDic["isMagrTable"])
        val isSubIpad = com.zentator.bigpospro.helpers.config.checkBoolean(dataDic["isSubIpad"])
        val layout_type = com.zentator.bigpospro.helpers.config.checkString(dataDic["layout_type"])
        // isMagrTable and isMargeOrderTB choose the update and delete variants below; when both
        // are set, isMagrTable wins for the target update.
        val isMargeOrderTB = com.zentator.bigpospro.helpers.config.checkBoolean(dataDic["isMargeOrderTB"])
        val order_by = com.zentator.bigpospro.helpers.config.checkString(dataDic["order_by"])

        val returData = HashMap<String,Any?>()

        //Mark: - used for update table order id
        var otherTableOrderID: String = ""

        //Mark: - select multiple table index object.
        var multiPax = 0
        // Builds a comma list of the selected rows' table ids and sums their pax; e.g. rows on
        // tables 4 and 7 with pax 2 and 3 give "4,7" and 5.
        selectIndexArr.forEachIndexed { index, any ->
            val order = com.zentator.bigpospro.helpers.config.checkHashMap(tableData[com.zentator.bigpospro.helpers.config.toInteger(any)])
            if (index == 0) {
                otherTableOrderID += com.zentator.bigpospro.helpers.config.checkString(order["table_id"])
                multiPax += com.zentator.bigpospro.helpers.config.toInteger(order["number_of_pax"])
            } else {
                otherTableOrderID = "$otherTableOrderID,${com.zentator.bigpospro.helpers.config.checkString(order["table_id"])}"
                multiPax += com.zentator.bigpospro.helpers.config.toInteger(order["number_of_pax"])
            }
        }

        //Mark: - select current table order id
        var sqlQueryForselect = "SELECT * FROM table_order WHERE id in (" + ID + ")"
        var result = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(sqlQueryForselect)

        if (result.isNotEmpty()) {
            var TableOrder = com.zentator.bigpospro.helpers.config.checkHashMap(result[0])
            // Tables already merged into the target are appended to the list.
            if (com.zentator.bigpospro.helpers.config.checkString(TableOrder["merged_table_id"]).isNotEmpty()) {
                otherTableOrderID += ",${com.zentator.bigpospro.helpers.config.checkString(TableOrder["merged_table_id"])}"
            }

            // The target counts merged_pax when it is positive, else its own number_of_pax; e.g.
            // merged_pax 0 and pax 4 add 4, for 9 in total with the example above.
            var mergePax = com.zentator.bigpospro.helpers.config.toInteger(TableOrder["merged_pax"])
            val Pax = com.zentator.bigpospro.helpers.config.toInteger(TableOrder["number_of_pax"])
            if (mergePax <= 0 ) {
                mergePax = Pax
            }
            multiPax += mergePax
        }


        //Mark: - update pax in sav_order if mergeOrder
        sqlQueryForselect = "select save_order_id from table_order where id = '$ID'"
        result = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(sqlQueryForselect)
        if (result.isNotEmpty()) {
            if (result.size > 0) {
                val orderOB = com.zentator.bigpospro.helpers.config.checkHashMap(result[0])
                val svOrderID = com.zentator.bigpospro.helpers.config.checkString(orderOB["save_order_id"])
                // The combined pax is written to the target's save order.
                val updateQuery = "update save_order set number_of_pax= '$multiPax' where id = '$svOrderID'"
                com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(updateQuery)
            }
        }

        //Mark: - update current table order id with new table order id with other table order id
        var queryForUpdate = "update table_order set is_merge_table = 'YES' ,is_order_merged=1, merged_table_id= '" + otherTableOrderID + "',merged_pax = '" + multiPax + "' where id = " + ID
        if (isMagrTable) {
            queryForUpdate = "update table_order set is_merge_table = 'YES',merged_pax = '$multiPax' where id = $ID"
        } else {
            if (isMargeOrderTB) {
                queryForUpdate = "update table_order set merged_pax ='$multiPax', is_order_merged=1 where id = $ID"
            }
        }
        // The selected rows are processed only if this update succeeded.
        val result1 = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(queryForUpdate)

        // Re-reads the target to get its save order and table id for relinking and for the cart
        // lookup.
        val qry = "select save_order_id,table_id from table_order where id= " + ID
        val res = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(qry)
        if (res.isNotEmpty() && res.size > 0) {

            var orderIDs = ""

            if (result1) {
                //Mark: - marge Data
                selectIndexArr.forEachIndexed { index, any ->
                    // Mark: - update each saveOrderID in table order for remove
                    val row = com.zentator.bigpospro.helpers.config.checkHashMap(res[0])
                    val saveOrderID = com.zentator.bigpospro.helpers.config.checkString(row["save_order_id"])

                    //Mark: - update main table
                    val order = com.zentator.bigpospro.helpers.config.checkHashMap(tableData[com.zentator.bigpospro.helpers.config.toInteger(com.zentator.bigpospro.helpers.config.checkString(any, "0"))])
                    // Collects the selected rows' save order ids, e.g. "11,12", which are used to
                    // find their carts.
                    orderIDs += if (index == 0) com.zentator.bigpospro.helpers.config.checkString(order["save_order_id"]) else ",${com.zentator.bigpospro.helpers.config.checkString(order["save_order_id"])}"

                    //Mark: - update order table with main table id
                    val otherTableOrderID = com.zentator.bigpospro.helpers.config.checkString(row["table_id"])
                    // Merges from the table board and isMargeOrderTB delete the selected row.
                    // Otherwise the row is kept but pointed at the target's save order and table.
                    val queryForUpdateTableOrder = if (isMagrTable || isMargeOrderTB) "delete from table_order where id = '${com.zentator.bigpospro.helpers.config.checkString(order["id"])}'" else "update table_order set is_merge_table = 'YES',is_order_merged=1,save_order_id='$saveOrderID',merged_table_id='$otherTableOrderID' where id = '${com.zentator.bigpospro.helpers.config.checkString(order["id"])}'"

                    // The cart merge runs only when the write for the last selected row succeeds;
                    // earlier passes just delete or relink their rows.
                    if (com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(queryForUpdateTableOrder)) {

                        //Mark: - update cart data for null
                        if ((selectIndexArr.size - 1) == index) {

                            //Mark: - get Sub order cart id
                            val query = "SELECT group_concat(cart_id,',') as cartids from save_order WHERE id in ($orderIDs)"
                            val res1 = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(query)

                            var subCartID: String = ""
                            if (res1.size > 0) {
                               subCartID = com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.checkHashMap(res1[0])["cartids"])
                            }

                            //Mark: - get main cart id
                            val qur01 = "SELECT group_concat(cart_id,',') as cartids from save_order WHERE id in ($saveOrderID)"
                            val res2 = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(qur01)

                            var mergeCartID:String = ""
                            if (res2.size > 0) {
                                mergeCartID = com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.checkHashMap(res2[0])["cartids"])
                            }

                            //Mark: - combine main and sub cart id
                            var addCombineID = ""
                            if (subCartID.isNotEmpty() && mergeCartID.isNotEmpty()) {
                                addCombineID = "$subCartID,$mergeCartID"
                            } else if (mergeCartID.isNotEmpty()) {
                                addCombineID = mergeCartID
                            } else {
                                addCombineID = subCartID
                            }

                            //Mark: - Calculate cart value from merge orders
                            val sqlQueryForSelectCart = "SELECT *,sum(sub_total) as Subtotal ,sum(tax)  as Tax,sum (grand_total)  as GrandTotal,sum(total_qty) as TotalQty, group_concat(mst_cart.item_promotion_ids,',') as ItemPromIDS,group_concat(mst_cart.order_promotion_ids,',') as OrderPromIDS FROM mst_cart WHERE id in ($addCombineID)"
                            val cartResult = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(sqlQueryForSelectCart)
                            // These defaults are written unchanged when the combined carts return
                            // no aggregate row.
                            var subTotal = "0.0"
                            var tax = "0.0"
                            var grandTotal = "0.0"
                            var totalQty = "0.0"
                            var discount = "0.0"
                            var isDiscount = "-1"
                            var ItemPromIDS = ""
                            var OrderPromIDS = ""

                            if (cartResult.size > 0) {
                                val cartData = com.zentator.bigpospro.helpers.config.checkHashMap(cartResult[0])

                                //Mark: - get order discount from
                                val sqlForOrderDiscount = "SELECT * FROM mst_cart WHERE id in ($addCombineID)"
                                val res3 = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(sqlForOrderDiscount)
                                // Discount types are added differently: type "1" adds its value as
                                // is, type "0" adds that percentage of the cart's own sub_total,
                                // rounded per cart. E.g. 5 on one cart plus 10 on a sub_total of
                                // 80 gives 5 + 8 = 13.
                                var disc = 0.0
                                res3.forEachIndexed { index, obj ->
                                    var cartdata = com.zentator.bigpospro.helpers.config.checkHashMap(obj)
                                    if (com.zentator.bigpospro.helpers.config.checkString(cartdata["discount_type"]) == "1") {
                                        disc += com.zentator.bigpospro.helpers.config.anyDouble(cartdata["discount"])
                                    } else if (com.zentator.bigpospro.helpers.config.checkString(cartdata["discount_type"]) == "0") {
                                        disc += com.zentator.bigpospro.helpers.config.roundingAnyDouble(com.zentator.bigpospro.helpers.config.anyDouble(cartdata["sub_total"]) / 100 * com.zentator.bigpospro.helpers.config.anyDouble(cartdata["discount"]))
                                    }
                                }

                                disc = com.zentator.bigpospro.helpers.config.roundingAnyDouble(disc)
                                // A positive sum is stored with discount_type "1", the type that
                                // the loop above adds as is; no discount leaves "0.0" and "-1".
                                if (disc > 0.0) {
                                    discount = disc.toString()
                                    isDiscount = "1"
                                }

                                subTotal =com.zentator.bigpospro.helpers.config.checkString(cartData["Subtotal"])
                                tax = com.zentator.bigpospro.helpers.config.checkString(cartData["Tax"])
                                grandTotal = com.zentator.bigpospro.helpers.config.checkString(cartData["GrandTotal"])
                                totalQty = com.zentator.bigpospro.helpers.config.checkString(cartData["TotalQty"])
                                ItemPromIDS = com.zentator.bigpospro.helpers.config.checkString(cartData["ItemPromIDS"])
                                OrderPromIDS = com.zentator.bigpospro.helpers.config.checkString(cartData["OrderPromIDS"])
                            }

                            //Mark: - trim leading and trailing commas of promotion ids
                            if (ItemPromIDS.startsWith(",")) {
                                ItemPromIDS = ItemPromIDS.removePrefix(",")
                            }
                            if (ItemPromIDS.endsWith(",")) {
                                ItemPromIDS = ItemPromIDS.removeSuffix(",")
                            }

                            if (OrderPromIDS.startsWith(",")) {
                                OrderPromIDS = OrderPromIDS.removePrefix(",")
                            }
                            if (OrderPromIDS.endsWith(",")) {
                                OrderPromIDS = OrderPromIDS.removeSuffix(",")
                            }

                            //MARK: -  check order promotion ids
                            val count = OrderPromIDS.split(",",limit = 0)
                            if (count.size > 1) {
                                //Mark: - keep the first promotion by display order
                                val jsonpromiy = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult("select id from promotion where id in($OrderPromIDS) ORDER by promotion.display_order ASC")
                                if (jsonpromiy.isNotEmpty()) {
                                OrderPromIDS = com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.checkHashMap(jsonpromiy[0])["id"])
                                }
                            }

                            //MARK: -  check item promotion ids
                           val resCount:List<Any?> = ItemPromIDS.split(",",limit=0)
                            //MARK: -  checkofter convert
                            if (resCount.size > 1) {
                                var newarrstr = ""
                                val jsonpromiy = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult("select id from promotion where id in($ItemPromIDS) ORDER by promotion.display_order ASC")
                                jsonpromiy.forEachIndexed { index, it ->
                                    newarrstr += "${if (newarrstr.isEmpty()) "" else ","}${com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.checkHashMap(it)["id"])}"
                                }
                                ItemPromIDS = newarrstr
                            }

                            val queryForupdateCart: String
                            // With a tag number, the merged cart and its save order both get it;
                            // otherwise the cart's tag_number is left as it was.
                            if (!tag_number.isEmpty()){
                                // Only the main cart row is rewritten with the combined totals;
                                // the sub carts are left to the clear step further down.
                                queryForupdateCart = "update mst_cart set sub_total="+"'" + subTotal + "'"+",discount="+"'" + discount + "'"+",discount_type="+"'" + isDiscount + "'"+",tax="+"'" + tax + "'"+",grand_total="+"'" + grandTotal + "'"+",total_qty="+"'" + totalQty +"'"+"," + "created_by=" + "'" + order_by + "'"+",tag_number=" + "'" + tag_number + "'"+",created_at = " + "'" + CommonUtils.getCurrentdatetimeformat() + "'" +",item_promotion_ids="+"'" + ItemPromIDS + "'"+",order_promotion_ids="+"'" + OrderPromIDS + "'"+" where id = " + mergeCartID
                                com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult("update save_order set tag_number = '$tag_number' where cart_id = $mergeCartID")
                            } else{
                                queryForupdateCart ="update mst_cart set sub_total="+"'" + subTotal + "'"+",discount="+"'" + discount + "'"+",discount_type="+"'" + isDiscount + "'"+",tax="+"'" + tax + "'"+",grand_total="+"'" + grandTotal + "'"+",total_qty="+"'" + totalQty +"'"+"," + "created_by=" + "'" + order_by + "'"+",created_at = " + "'" + CommonUtils.getCurrentdatetimeformat() + "'" +",item_promotion_ids="+"'" + ItemPromIDS + "'"+",order_promotion_ids="+"'" + OrderPromIDS + "'"+" where id = " + mergeCartID
                            }

                            val isCartUpdate = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(queryForupdateCart)
                            if (isCartUpdate) {

                                //Mark: - run KDS queries
                                sendKDSAfterMergeOrder(context,hashMapOf(
                                    "odlCartId" to addCombineID as Any,
                                    "newCartId" to mergeCartID as Any, // new cart id,
                                    "order_id" to ID as Any,
                                    "table_id" to otherTableOrderID as Any))

                                        //Mark: - update cart detail as well as invoice sub detail
                                val queryForCartDetail = "select * from mst_cart where id = $mergeCartID"
                                val res6 = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(queryForCartDetail)
                                if (res6.size > 0) {
                                    // The merged cart's localID is copied onto every moved detail
                                    // line and its sub detail rows.
                                    val cartLocalID = com.zentator.bigpospro.helpers.config.checkHashMap(res6[0])["localID"]
                                    // Moves all detail lines of the combined carts, the main one
                                    // included, onto the merged cart.
                                    val queryForDetailt = "UPDATE mst_cart_detail set cart_id=" + mergeCartID + ",localID='$cartLocalID'"  + " where cart_id in ($addCombineID)"

                                    if (com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(queryForDetailt)) {

                                        // Sub detail rows are matched to detail lines by
                                        // invoice_details_id equal to the detail's id.
                                        val qryForId = "select * from mst_cart_detail where cart_id = " + mergeCartID
                                        val res7 = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(qryForId)
                                        res7.forEachIndexed { index, any ->
                                            val invoice_details_id = com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.checkHashMap(any)["id"])
                                            val query = "UPDATE mst_invoice_sub_detail set localID= '$cartLocalID' where invoice_details_id = '$invoice_details_id'"
                                            com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(query)
                                        }

                                        //Mark: - clear merged sub carts
                                        val isClear = ClearData.ClearCartAfterPayment(view,context,subCartID,null)
                                        if (isSubIpad) {
                                            com.zentator.bigpospro.helpers.config.setTableRefButStatus(context, true)
                                        }

                                        //Mark: - fetch current merge cart data
                                        val cartDataDic = hashMapOf<String,Any?>("cartID" to mergeCartID,"tableID" to ID,"layout_type" to layout_type,"isTableData" to true)
                                        // The merged cart is loaded for the target order and the
                                        // result is sent from this callback.
                                        com.zentator.bigpospro.global.setupCartData.CartData(view,context, cartDataDic,object : RefreshWithDictionary {
                                            override fun onValuesReceive(
                                                tag: String,
                                                dataDic: HashMap<String, Any?>
                                            ) {
                                                returData["status"] = isClear
                                                returData["cart_id"] = mergeCartID
                                                returData["CartData"] = dataDic
                                                returData["order_id"] = ID

                                                refreshLocal?.onValuesReceive("",returData)
                                            }
                                        })
                                        // Returns from mergeCartData itself, since forEachIndexed
                                        // is inline, so the shorter result at the end is not sent
                                        // as well.
                                        return

                                    } else {
                                        //Mark: - update non-cart items OE
                                        val queryForDetailNp = "UPDATE mst_cart_detail set cart_id= '$mergeCartID'" + " where cart_id in ($addCombineID)"
                                        print(queryForDetailNp)
                                    }

                                }
                            } else if (mergeCartID.isEmpty()) {
                                //Mark: - clear merged sub carts
                                val isClear = ClearData.ClearCartAfterPayment(view,context,subCartID,null)
                                if (isSubIpad) {
                                    com.zentator.bigpospro.helpers.config.setTableRefButStatus(context, true)
                                }

                                //Mark: - fetch current merge cart data
                                val cartDataDic = hashMapOf<String,Any?>("cartID" to mergeCartID,"tableID" to ID,"layout_type" to layout_type,"isTableData" to true)
                                com.zentator.bigpospro.global.setupCartData.CartData(view,context, cartDataDic,object : RefreshWithDictionary {
                                    override fun onValuesReceive(
                                        tag: String,
                                        dataDic: HashMap<String, Any?>
                                    ) {
                                        returData["status"] = isClear
                                        returData["cart_id"] = mergeCartID
                                        returData["CartData"] = dataDic
                                        returData["order_id"] = ID

                                        refreshLocal?.onValuesReceive("",returData)
                                    }
                                })
                                return
                            }
                        }
                    } else {
                        //Mark: - update table_order with new table id
                        val tID = com.zentator.bigpospro.helpers.config.checkString(order["table_id"])
                        val qry = "update table_order set is_merge_table = 'YES',merged_table_id= '${com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.getSelectedTableData(this)["table_id"])}',save_order_id='' where id ='$tID'"
                        print(qry)
                    }
                }
            }else{
                //Mark: - update table_order with new table id
                val qry = "update table_order set is_merge_table = 'YES',merged_table_id= '$otherTableOrderID',save_order_id='' where id ='${com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.getSelectedTableData(this)["table_id"])}'"
                print(qry)
            }
            // Reached when nothing was selected, when the last row's write failed, or when the
            // cart or detail update failed while a main cart existed.
            if (isSubIpad) {
                com.zentator.bigpospro.helpers.config.setTableRefButStatus(context, true)
            }
            // Reads the target's cart through a bound parameter; use closes the cursor after it is
            // turned into a list.
            val mainCart = com.zentator.bigpospro.database.DBHelper.getInstance(context).writableDatabase.rawQuery("select cart_id from save_order where id = ?", arrayOf(com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.checkHashMap(res[0])["save_order_id"]))).use { it.toAnyList() }
            if (mainCart.isNotEmpty()) {
                returData["cart_id"] = com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.checkHashMap(mainCart[0])["cart_id"])
            }
            // This shorter result has no status or CartData, only cart_id (when found) and
            // order_id.
            returData["order_id"] = ID
            refreshLocal?.onValuesReceive("",returData)
            return
        }
        // Target row not found: an empty map is reported.
        refreshLocal?.onValuesReceive("",returData)
    }

/**
 * Tidies a table that holds several table_order rows by deleting the rows with no save order
 * (empty or -1). If no row has an order, the first row is kept. Examples: [-1, 12, -1] deletes the
 * first and third; [-1, -1] deletes only the second. A single row is never touched.
 */
fun removeWithoutOrderTable(MainTableID:String){
        val query = "select * from table_order where table_id in ($MainTableID)"
        val rows = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(query)
        if (rows.size > 1){
            val hasOrder = rows.any {
                val sID = com.zentator.bigpospro.helpers.config.checkString(com.zentator.bigpospro.helpers.config.checkHashMap(it)["save_order_id"])
                sID.isNotEmpty() && sID != "-1"
            }

            rows.forEachIndexed { index, any ->
                val order = com.zentator.bigpospro.helpers.config.checkHashMap(any)
                val savOID = com.zentator.bigpospro.helpers.config.checkString(order["save_order_id"])
                if ((savOID.isEmpty() || savOID == "-1") && (hasOrder || index > 0)){
                    // delete without order my table id....
                    val query = "delete from table_order where id =" + com.zentator.bigpospro.helpers.config.checkString(order["id"])
                    com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(query)
                    print(query)
                }
            }
        }
    }

    /**
     * Deletes every table_order row of table_id and reports status and the refreshed table list
     * both through refreshLocal and as the return value. In joined mode it returns an empty map at
     * once, so the server's answer arrives only through the callback.
     */
    fun removeMergeTable(view: View, context: Context,table_id:String,isSubIpad: Boolean = false,refreshLocal:RefreshWithDictionary? = null): HashMap<String,Any?> {

        if (com.zentator.bigpospro.helpers.config.isJoinSever(this)) {
            com.zentator.bigpospro.localserverapi.LocalServerApiCalls.apiCallForUnMargeTable(
                view,
                context,
                table_id,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(tag, dataDic)
                    }
                }
            )
            return hashMapOf()
        }

         val query = "delete FROM table_order WHERE table_order.table_id = " + table_id
         val isTableDelete = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(query)
        val returnData = hashMapOf<String,Any?>()
        // The table list is read before the status check but returned only when the delete
        // succeeded.
        val array = com.zentator.bigpospro.global.TableData.getTableData(view, context, null)
        if (isTableDelete) {
            returnData["status"] =  isTableDelete
            returnData["data"] = array
            if (isSubIpad) {
                com.zentator.bigpospro.helpers.config.setTableRefButStatus(context, true)
            }
            refreshLocal?.onValuesReceive("",returnData)
            return returnData
        }
        // A failed delete returns an empty string as data.
        returnData["status"] = isTableDelete
        returnData["data"] = ""
        if (isSubIpad) {
            com.zentator.bigpospro.helpers.config.setTableRefButStatus(context, true)
        }
        refreshLocal?.onValuesReceive("",returnData)

        return returnData
    }

    /**
     * Rebuilds the table_seat text of every order on the table as "<name>-0,<name>-1,…", one entry
     * per pax, using the table name up to " : ". E.g. "T5 : Patio" with pax 3 gives
     * "T5-0,T5-1,T5-2"; pax 0 or -1 gives an empty string.
     */
    fun updateTableSeat(table_id:String){
        //Mark: - get table name
        val query = "SELECT table_name FROM branch_table_details WHERE table_id = '$table_id'"
        val res = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(query)
        var table_name = ""
        if (res.size > 0){
            val order = com.zentator.bigpospro.helpers.config.checkHashMap(res[0])
            table_name = com.zentator.bigpospro.helpers.config.checkString(order["table_name"])
        }

        //Mark - get table order
        val query1 = "SELECT * FROM table_order WHERE table_id = '$table_id'"
        val res1 = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(query1)
        res1.forEachIndexed { index, any ->
            val order = com.zentator.bigpospro.helpers.config.checkHashMap(any)

            var name = table_name.split(" : ")
            // split always returns at least one element; the first part is empty only if the name
            // is empty or starts with " : ", and then the whole name is used.
            var oName = if (name.isNotEmpty()) name[0] else ""
            if (oName.isEmpty()) {
                oName = table_name
            }
            var seats = ""
            val pax = com.zentator.bigpospro.helpers.config.toInteger(order["number_of_pax"])
            if (pax > 0){
                (0..(pax - 1)).forEachIndexed { index, i ->
                    seats += if (index == 0) "$oName-$i"   else ",$oName-$i"
                }
            }
            //Mark: - update seats
            val query = "update table_order set table_seat = '$seats' WHERE id = '${com.zentator.bigpospro.helpers.config.checkString(order["id"])}'"
            val isTabSet = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(query)
            print(isTabSet)
        }
    }

    /**
     * Repoints display orders after a merge. odlCartId holds the old cart ids (a comma list when
     * newCartId is given), and table_id and order_id are the new owners. Kitchen display rows are
     * updated and resent only when kds_device has rows. Customer display rows are handled likewise
     * when cds_device has rows.
     */
    fun sendKDSAfterMergeOrder(context: Context,dataDic:HashMap<String,Any?>) {
        val odl = com.zentator.bigpospro.helpers.config.checkString(dataDic["odlCartId"],"")
        val nw = com.zentator.bigpospro.helpers.config.checkString(dataDic["newCartId"],"")
        val tble = com.zentator.bigpospro.helpers.config.checkString(dataDic["table_id"],"")
        val oid = com.zentator.bigpospro.helpers.config.checkString(dataDic["order_id"],"")

        //Mark: - check kds setting is true
        val qKDS = "SELECT * FROM kds_device"
        val rKDS = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(qKDS)
        if (rKDS.isNotEmpty() && rKDS.size > 0) {
            //Mark: - update kds orders
            val query = if (nw.isNotEmpty())  "update kds_order set cart_id = " + nw + ", table_id=" + tble + ", order_id =" + oid + "  where kds_order.cart_id in("+ odl + ")" else  "update kds_order set  table_id=" + tble + "  where kds_order.cart_id =" + odl
            val isupdate = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(query)
            if (isupdate) {
                //Mark: - send KDS if check
                KdsOrderManager.sendOrderToKDS(context,hashMapOf("cartID" to nw as Any,"orderStatus" to "0","isTableChanged" to true,"kdsDeviceList" to rKDS))
            }
        }

        //Mark: - check cds setting
        val qCDS = "SELECT * FROM cds_device"
        val rCDS = com.zentator.bigpospro.helpers.config.SqliteManager.getSelectResult(qCDS)
        if (rCDS.size > 0) {
            var isupdate = false
            if (nw.isNotEmpty()) {
                val cartIDS = odl.split(",")

                // Rows of the old carts are deleted, except the new cart's own; e.g. "15,20,30"
                // with new cart 30 deletes 15 and 20.
                val filteredItems = cartIDS.filter { item: String -> item != nw   }
                isupdate = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult("delete from cds_order where cds_order.cart_id in(${filteredItems.joinToString(",")})")
            } else {
                val query = "update cds_order set table_id=$tble  where cds_order.cart_id =$odl"
                isupdate = com.zentator.bigpospro.helpers.config.SqliteManager.getDataRecordResult(query)
            }
            if (isupdate) {
                //Mark: - send order to CDS
                com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager.sendOrderToCDS(context,hashMapOf("cdsDeviceList" to rCDS,"isSendOrderToCDS" to true))
            }
        }
    }

}
