/*
 * Deletes a table order, together with its saved order, cart and linked table rows when the order
 * was saved, then reports the refreshed table data. When the device is joined to a server, the
 * request goes to LocalServerApiCalls and the result arrives only through the callback. Otherwise
 * the work runs on the local SQLite tables table_order, save_order and mst_cart. For saved orders,
 * DeleteItemToCart.deleteData runs first, and its callback builds kitchen print data for
 * DeleteAndUpdatekotPrint.sendItemSetup and deletes the cart row.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.database.DatabaseUtils
import android.view.View
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.setTableRefButStatus
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.kitchenprint.DeleteItemToCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.printerconfig.IsSingapore
import com.zentator.bigpospro.printerconfig.sendTOKot

object DeleteOrder {

    /**
     * Expects dic to hold tableData and a tableDataIndex into it; that entry supplies id,
     * save_order_id, table_id and is_merge_table. In server mode this returns an empty map at
     * once, and the real answer comes later through refreshLocal.
     */
    fun delete(view: View, context: Context,dic:HashMap<String,Any>,refreshLocal: RefreshWithDictionary? = null):HashMap<String,Any?>
    {
        // Read before the branch so that both the server callback and the local KOT path can
        // decide whether this device does its own kitchen printing.
        var isFllowMotherIpad = checkBoolean(dic["isFllowMotherIpad"])
        if (isJoinSever())
        {
            LocalServerApiCalls.apiCallForDeleteOrderData(view, context,dic,object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // KOT data returned by the server is printed here only when the device does
                    // not follow the mother iPad; an empty kotData map sends nothing.
                    if (!isFllowMotherIpad)
                    {
                        val kotData = checkHashMap(dataDic["kotData"])
                        if (kotData.size > 0)
                        {
                            context.sendTOKot(kotData)
                        }
                    }
                    refreshLocal?.onValuesReceive(tag, dataDic)
                }
            })
            return HashMap<String,Any?>()
        }

        var query = ""
        val tableData = checkArrayList(dic["tableData"])
        val tableDataIndex = toInteger(dic["tableDataIndex"])
        val layoutType = checkString(dic["layout_type"])
        val isSubIpad = checkBoolean(dic["isSubIpad"])
        // tableDataIndex must be a valid index, because get on the list throws otherwise.
        val tableOrderData = checkHashMap(tableData.get(tableDataIndex))
        var loginId = checkString(dic["login_id"])
        // The creator id falls back in order: login_id, then user_id, then getUserID(). For
        // example, login_id "" and user_id "7" gives "7".
        if (loginId.length == 0)
        {
            val userId = checkString(dic["user_id"])
            if (userId.length == 0)
            {
                loginId = getUserID()
            }
            else
            {
                loginId = userId
            }
        }
        var number_of_pax = checkString(dic["number_of_pax"])



        // This is filled only inside the DeleteItemToCart callback, and only when kitchen printing
        // ran and the device does not follow the mother iPad; otherwise the result carries an
        // empty map.
        var otherDataInKotDic = HashMap<String,Any>()

        // NO SAVED ORDER FOR THIS TABLE ORDER
        if (checkString(tableOrderData["save_order_id"]).length == 0)
        {
            query = "delete from table_order where id = " + DatabaseUtils.sqlEscapeString(checkString(tableOrderData["id"]))

            val isDeleted = SqliteManager.getDataRecordResult(query)

            if (isDeleted && isSubIpad)
            {
                setTableRefButStatus(context,true)
            }
            val resultDic = HashMap<String,Any?>()
            resultDic.set("isDelete",isDeleted)
            resultDic.set("tableData",TableData.getTableData(view,context,null))
            refreshLocal?.onValuesReceive("", resultDic)
            return resultDic
        }

        // SAVED ORDER FOUND
        var cart_id_data = HashMap<String,Any>()
        // Only cart_id is needed here, since it links the saved order to its mst_cart row and its
        // tag number.
        query = "select cart_id from save_order where id = " + DatabaseUtils.sqlEscapeString(checkString(tableOrderData["save_order_id"]))
        val saveOrderData = SqliteManager.getSelectResult(query)

        // If no save_order row matches, the cart and printing step is skipped, but the save_order
        // and table_order deletes below still run.
        if (saveOrderData.size > 0)
        {
            var saveOrderDic = checkHashMap(saveOrderData.get(0))
            var tag_number = ""
            var printingArr = arrayListOf<HashMap<String,Any>>()
            // The tag number is looked up only when tables and tag numbers are both enabled and
            // the saved order has a cart; otherwise it stays empty in the KOT data.
            if (isTableEnable() && isEnableTagNo() && checkString(saveOrderDic["cart_id"]).length > 0)
            {
                val tagNumberData = SqliteManager.getSelectResult("select tag_number from mst_cart where id = " + DatabaseUtils.sqlEscapeString(checkString(saveOrderDic["cart_id"])))
                if (tagNumberData.isNotEmpty() && tagNumberData.size > 0)
                {
                    tag_number = checkString(tagNumberData!![0]["tag_number"])
                }
            }

            var cartDict = HashMap<String,Any?>()
            cartDict["cart_id"] = checkString(saveOrderDic["cart_id"])
            cartDict["table_id"] = checkString(tableOrderData["table_id"])
            cartDict["CartArr"] = ""
            cartDict["table_order_id"] = checkString(tableOrderData["id"])
            cartDict["layout_type"] = layoutType
            cartDict["created_by"] = loginId



            // Values this callback writes into cart_id_data and otherDataInKotDic reach the
            // returned map only if deleteData has invoked it before this method builds mainDict.
            DeleteItemToCart.deleteData(view,context, cartDict,object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                val cartData = checkHashMap(dataDic["CartData"])
                val settingData = checkHashMap(dataDic["settingData"])
                val printerArr = checkArrayList(dataDic["PrinterArr"])

                        val loginUserDic = checkHashMap(cartData.get("LoginUserDataDic"))
                        var processedByName = checkString(loginUserDic["firstname"])
                        var lastname = checkString(loginUserDic["lastname"])
                        var lastname_trimmed = lastname.trim()
                        // A blank last name adds no trailing space: firstname "A" with lastname "
                        // B " gives "A B", and with lastname " " gives "A".
                        if (lastname_trimmed.length > 0) {
                            processedByName = processedByName + " " + lastname_trimmed
                        }

                        val tableDic = checkHashMap(cartData.get("tableDic"))

                        // Pax prefers the merged table count, then the caller's number_of_pax,
                        // then the table's own count. For example, merged_pax "" with
                        // number_of_pax "4" gives "4".
                        var pax = checkString(tableDic["merged_pax"])
                        if (pax.length == 0) {
                            if (number_of_pax.length > 0) {
                                pax = number_of_pax
                            } else {
                                pax = checkString(tableDic["number_of_pax"])
                            }

                        }

                        val IsSG = IsSingapore(settingData)
                        val tableName = checkString(tableDic["table_name"])
                        val kitchen_order_format = checkString(settingData["kitchen_order_format"],"1")
                        val terminalDic = getTerminalData()
                        val terminalName = checkString(terminalDic["terminal_name"])

                        // Kitchen print data is built only when printers are returned and the
                        // enable_table setting is "1"; the cart row is deleted in either case.
                        if (printerArr.size != 0 && checkString(settingData["enable_table"]) == "1") {

                            var otherData = HashMap<String, Any>()
                            otherData["processed_by"] = processedByName
                            otherData["table_name"] = tableName
                            otherData["pax"] = pax
                            otherData["terminal_name"] = terminalName
                            otherData["isSG"] = IsSG


                            // KOT Data
                            val tableDataDic = checkHashMap(cartData.get("tableDic"))

                            var kotData = HashMap<String, Any>()
                            kotData["table_id"] = checkString(tableDataDic["table_id"])
                            kotData["printingArr"] = printerArr
                            kotData["type"] = 2
                            kotData["cart_id"] = checkString(saveOrderDic["cart_id"])
                            kotData["login_id"] = loginId
                            kotData["tag_number"] = tag_number
                            kotData["otherData"] = otherData
                            kotData["kitchen_order_format"] = kitchen_order_format
                            kotData["isFllowMotherIpad"] = isFllowMotherIpad
                            kotData["settingData"] = settingData
                            // A device that follows the mother iPad keeps the KOT data out of its
                            // own result.
                            if (!isFllowMotherIpad)
                            {
                                otherDataInKotDic = kotData
                            }

                            DeleteAndUpdatekotPrint.sendItemSetup(view, context, kotData)
                        }
                        // This runs after sendItemSetup has been handed kotData, so the cart row
                        // is removed only once print setup has been called.
                        query = "delete from mst_cart where id = " + DatabaseUtils.sqlEscapeString(checkString(saveOrderDic["cart_id"]))

                        val result_carts = SqliteManager.getDataRecordResult(query)
                        cart_id_data["deleteData"] = dataDic

                }

            })
        }

        // SAVE ORDER DATA TO DELETE
        query = "delete from save_order where id = " + DatabaseUtils.sqlEscapeString(checkString(tableOrderData["save_order_id"]))

        // Runs whether or not a save_order row was found; the table_order deletes below follow
        // only if this statement reports success.
        val result_order = SqliteManager.getDataRecordResult(query)

        if (result_order)
        {
            // MERGE TABLE ORDER DELERE SECTION
            if (checkString(tableOrderData["is_merge_table"]) == "YES")
            {
                query = "delete from table_order where save_order_id = " + DatabaseUtils.sqlEscapeString(checkString(tableOrderData["save_order_id"]))

                val result_table_ord = SqliteManager.getDataRecordResult(query)
                if (result_table_ord)
                {
                    if (isSubIpad)
                    {
                        setTableRefButStatus(context,true)
                    }
                    // Both flags are set only when the table_order delete succeeds; if it fails,
                    // OtherData lacks them.
                    cart_id_data["removeTableData"] = true
                    cart_id_data["reloadTableData"] = true
                }
            }
            else
            {
                query = "delete from table_order where id = " + DatabaseUtils.sqlEscapeString(checkString(tableOrderData["id"]))
                val result_table_ord = SqliteManager.getDataRecordResult(query)
                if (result_table_ord)
                {
                    if (isSubIpad)
                    {
                        setTableRefButStatus(context,true)
                    }
                    cart_id_data["removeTableData"] = true
                    cart_id_data["reloadTableData"] = true
                }
            }
        }


        // Table data is reloaded after the deletes so that the result reflects the removed rows.
        // Unlike the unsaved path, isDelete here is true even when a delete returned false.
        var tableDataArray = TableData.getTableData(view,context,null)
        var mainDict = HashMap<String,Any?>()
        mainDict["isDelete"] = true
        mainDict["tableData"] = tableDataArray
        mainDict["OtherData"] = cart_id_data
        mainDict["kotData"] = otherDataInKotDic
        refreshLocal?.onValuesReceive("", mainDict)
        return mainDict
    }

}
