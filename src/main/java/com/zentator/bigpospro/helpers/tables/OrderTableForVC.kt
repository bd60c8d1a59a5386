/*
 * Drives the table actions on the order-table screen: opening a new order, picking an existing
 * order for add-on or viewing, merging, tagging, deleting and changing pax. Callers pass loosely
 * typed maps keyed by strings such as index, tableOrderData, maxPax and isFBReservation, and each
 * function reads them back through checkBoolean, toInteger, checkHashMap and checkArrayList. The
 * new-order path runs NewOrder, which may first go through a reservation check or a reservation
 * detail dialog, then PaxAlertOpen, then insert_table_order, which hands a built map to
 * TableData.InsertTableData. Several functions first show a confirmation dialog or a permission
 * check, and many hand the real work to another helper along with a callback built from their own
 * arguments. The object holds no fields, so the selected table is read each time through
 * getSelectedTableData and preferences.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.doAsyncProcess
import com.zentator.bigpospro.fragment.appointment.ReservationDetailFragment
import com.zentator.bigpospro.fragment.pax.PaxDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.QueryApi
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.removeCartID
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.createOrderBy
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.getUsersListofTableData
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.helpers.reservation.FBReservationDetails
import com.zentator.bigpospro.helpers.tagnumber.SaveTagNumberInCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

/**
 * Stateless holder. Every function takes the view and context it needs, and any result comes back
 * through a RefreshWithDictionary or a callback factory, never through a return value of this
 * object.
 */
object OrderTableForVC {
/**
 * paramDataDic is also the carrier passed on to PaxAlertOpen. This function writes maxPax and
 * isfrom into it, so the caller's map is changed.
 */
fun NewOrder(view: View, context: Context, paramDataDic: HashMap<String, Any?>, refreshWithDictionary: RefreshWithDictionary? = null) {

    var isFBReservation = paramDataDic.get("isFBReservation").checkBoolean()
    var FBReservationData = checkHashMap(paramDataDic.get("FBReservationData"))
    var cartArr = checkArrayList(paramDataDic.get("cartArr"))
    var tableOrderData = checkArrayList(paramDataDic.get("tableOrderData"))
    var isQRMenu = paramDataDic.get("isQRMenu").checkBoolean()
    var addOn = paramDataDic.get("addOn").checkBoolean()
    var index = paramDataDic.get("index").toInteger()
    var maxPax = paramDataDic.get("maxPax").toInteger()

    var tbDic: HashMap<String, Any?>? = HashMap()

    // This reads tableOrderData at index before the size check further down, so index must already
    // be a valid position.
    tbDic = checkHashMap(tableOrderData.get(index))

    var FBPreData: HashMap<String, Any?>? = HashMap()


    // table_other_details holds a JSON string of reservation details saved with the table. A
    // non-empty parse result means a reservation is already attached.
    FBPreData = CommonUtils.convertStringToJson(tbDic?.get("table_other_details").checkString())

    // There are three branches. Reservation mode with no reservation passed in but stored details
    // present opens the detail dialog. Reservation mode with nothing stored asks the server. In
    // every other case the normal new-order flow runs.
    if (isFBReservation && FBReservationData.size == 0 && FBPreData!!.size > 0) {
        if (tableOrderData.size > index) {
            val reservationDetailFragment = ReservationDetailFragment.newInstance(FBPreData!!)
            reservationDetailFragment.onResult = newOrderResult(paramDataDic, FBPreData, view, context, refreshWithDictionary)
            val fm = (context as BaseActivity).getSupportFragmentManager()
            reservationDetailFragment.show(fm, "reservation")
        }

    } else if (isFBReservation && FBReservationData.size == 0) {
        checkFBReservationAPICall(view, context, paramDataDic, isQRMenu, refreshWithDictionary)
    } else {
        // isOpenMenu ends up false only when a table is currently selected and its cart holds at
        // least one item that is neither sent to the kitchen ("1") nor promotion-only. In that
        // case the user must confirm before a new order opens.
        var isOpenMenu = true

        var SelectedTableData: HashMap<String,Any?> = getSelectedTableData()
        if (SelectedTableData.size > 0) {
            for (i in 0..cartArr.size - 1) {

                var temp: HashMap<String, Any> = checkHashMap(cartArr.get(i))

                if (temp.get("is_send_kichen").checkString() != "1" && !(temp.get("isOnlyPromotion").checkBoolean())) {
                    isOpenMenu = false
                }

            }
        }

        // Sums the pax already seated on this table so the pax dialog offers only the remaining
        // seats.
        var dicData: HashMap<String, Any?> = checkHashMap(tableOrderData.get(index))
        var dataTableDetail = checkArrayList(dicData.get("table_data"))
        var intPax = 0
        if (dataTableDetail.size > 0) {
            for (i in 0..dataTableDetail.size - 1) {
                var thisData: HashMap<String, Any> = checkHashMap(dataTableDetail.get(i))
                // merged_pax is taken first, and number_of_pax is used only when merged_pax is
                // zero or less. For example, merged 0 and number 3 adds 3, while merged 5 and
                // number 3 adds 5.
                var numberOfPax = thisData.get("merged_pax").toInteger()
                var mergePax = thisData.get("number_of_pax").toInteger()
                if (numberOfPax <= 0) {
                    numberOfPax = mergePax
                }
                intPax = intPax + numberOfPax
            }
            // This narrows maxPax only while seats remain. With maxPax 10 and 4 seated it becomes
            // 6. With maxPax 4 and 6 seated it stays 4.
            if (maxPax > intPax) {
                maxPax = maxPax - intPax
            }
        }
        paramDataDic.put("maxPax", maxPax)

        if (isOpenMenu) {
            paramDataDic.put("isfrom", "add")
            PaxAlertOpen(view, context, paramDataDic, refreshWithDictionary)

        } else {
            // The callback's which of -1 is the dialog's positive button. Only that button
            // continues into the pax flow, and any other answer just dismisses the dialog.
            CommonUtils.showMessageOKCancel(
                context,
                StringFile.open_new_order_error_msg,
                StringFile.OK_txt,
                StringFile.cancel_txt, false, "new_order"
            ) { dialog, which ->
                when (which) {
                    -1 -> {
                        paramDataDic.put("isfrom", "add")
                        PaxAlertOpen(view, context, paramDataDic, refreshWithDictionary)
                        dialog.dismiss()
                    }
                    else -> {
                        dialog.dismiss()
                    }
                }
            }
        }
        // The open-table log is written as soon as this branch is reached, before the user answers
        // the dialog and whatever that answer is.
        insertEmployeeLogs("Table", EmployeeActivityLog.table_open_Dis)
    }


}
/**
 * Runs a merge through the reservation check, so the merge gets the same server check and callback
 * handling as a new order.
 */
fun mergeTBWithCheckReservation(view: View, context: Context, dataDic: HashMap<String, Any?>, refreshWithDictionary: RefreshWithDictionary?) {
    var isFBReservation = dataDic.get("isFBReservation").checkBoolean()
    // This shallow copy keeps isMargeTable out of the caller's map while sharing the nested
    // values.
    var tempPaxD = HashMap(dataDic)
    tempPaxD.put("isMargeTable", true)
    checkFBReservationAPICall(view, context, tempPaxD, false, refreshWithDictionary)
}

    /**
     * The reservation lookup runs asynchronously. Everything after it happens in the callback that
     * checkReservationCallback builds from the same map, table row and flags.
     */
    fun checkFBReservationAPICall(view: View, context: Context, map: HashMap<String, Any?>, isQRMenu: Boolean = false, refreshWithDictionary: RefreshWithDictionary?) {
        val isMargeTable = map["isMargeTable"].checkBoolean()
        // A merge with reservations switched off skips the server call entirely and reports an
        // empty map to the caller at once.
        if (!map["isFBReservation"].checkBoolean() && isMargeTable) {
            refreshWithDictionary?.onValuesReceive(dataDic = HashMap())
            return
        }
        val index: Int = map["index"].toInteger()
        val tableOrderData:java.util.ArrayList<HashMap<String,Any>> = checkArrayList(map["tableOrderData"])

        // When index is outside tableOrderData, no request is made and refreshWithDictionary is
        // never called.
        if (tableOrderData.size > index) {
                val dicData: HashMap<String, Any> = checkHashMap(tableOrderData[index])
                val tableID = dicData["table_id"].checkString()
                val parms: HashMap<String, Any> = HashMap()
                // table_id is stored as a string in the row but sent to the API as an integer.
                parms["table_id"] = tableID.toInteger()

            FBReservationDetails().APICallForCheckReservation(
                context,
                parms,
                checkReservationCallback(
                    map,
                    dicData,
                    isMargeTable,
                    context,
                    isQRMenu,
                    refreshWithDictionary,
                    view
                )
            )
        }
    }


/**
 * This picks which order on a table to work with. With several orders, orderpos chooses the order;
 * with one, position 0 is used; with none, nothing happens. type 5 is the only type that offers to
 * unlock a locked order.
 */
fun selectOrderForAddOn(view: View, context: BaseActivity, index: Int, orderpos: Int, type: Int = 0 ,tableOrderData:java.util.ArrayList<HashMap<String,Any?>>, refreshWithDictionary: RefreshWithDictionary?) {
    var dicData: HashMap<String, Any?> = checkHashMap(tableOrderData.get(index))
    var dataTableDetail = checkArrayList(dicData.get("table_data"))
    var dicD: HashMap<String, Any?> = HashMap()
    if (dataTableDetail.size > 1) {
        dicD = checkHashMap(dataTableDetail.get(orderpos))
        var locked = dicD.get("table_locked_by").checkString()
        // type 5 on an order with a lock owner asks to unlock it. The unlock listener ignores its
        // result, so nothing is refreshed here afterwards.
        if (locked.count() > 0 && type == 5) {
            CommonUtils.showMessageOKCancel(
                context,
                StringFile.table_unloked_alert_msg_txt,
                StringFile.unlock_txt,
                StringFile.cancel_txt,
                true,
                "table_unlock"
            ) { dialog, which ->
                when (which) {
                    -1 ->{
                        dialog.dismiss()
                        UnLockTable.unLock(view, context,dicD,object:RefreshWithDictionary{
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            }
                        })
                    }
                    else -> {
                        dialog.dismiss()
                    }
                }
            }

        } else if (type != 5) {
            // aMap carries index, type and position for checktableLocked. That function reads
            // tableData as a list, so the single map stored here does not come through as a list.
            var aMap = HashMap<String, Any?>()
            aMap["index"] = index
            aMap["type"] = type
            aMap["i"] = orderpos
            aMap["tableData"] = dicD
            checktableLocked(view, context, dicD, aMap, HashMap(), tableOrderData, selectOrderForAddOnCallback(refreshWithDictionary))
        }
    }else if (dataTableDetail.size > 0) {
        dicD = checkHashMap(dataTableDetail.get(0))
        var locked = dicD.get("table_locked_by").checkString()
        // Unlike the branch for several orders, this single-order branch has no type filter in its
        // else. A type 5 request on an unlocked order also goes on to checktableLocked.
        if (locked.count() > 0 && type == 5) {
            CommonUtils.showMessageOKCancel(
                context,
                StringFile.table_unloked_alert_msg_txt,
                StringFile.unlock_txt,
                StringFile.cancel_txt,
                false,
                "cart"
            ) { dialog, which ->
                when (which) {
                    -1 ->{
                        dialog.dismiss()
                        UnLockTable.unLock(view, context,dicD,object:RefreshWithDictionary{
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            }
                        })
                    }
                    else -> {
                        dialog.dismiss()
                    }
                }
            }

        } else {
            var aMap = HashMap<String, Any?>()
            aMap["index"] = index
            aMap["type"] = type
            aMap["i"] = 0
            // Here the whole table_data list is passed as tableData, and the add-on result goes to
            // the cart-specific callback.
            aMap["tableData"] = dataTableDetail
            checktableLocked(view, context, dicD, aMap, HashMap(), tableOrderData, selectOrderForAddOnCartCallback(refreshWithDictionary))
        }
    }
}


    /**
     * Opens the pax picker, or skips it and inserts the order with pax "0". NewOrder does not set
     * isShowPax, so whether the dialog appears depends on what the caller put in the map.
     */
    fun PaxAlertOpen(view: View, context: Context, map: HashMap<String, Any?>, refreshWithDictionary: RefreshWithDictionary? = null) {
        val maxPax: Int = map["maxPax"].toInteger()
        val index: Int = map["index"].toInteger()
        val addOn: Boolean = map["addOn"].checkBoolean()
        val tableOrderData = checkArrayList(map["tableOrderData"])
        val isQRMenu: Boolean = map["isQRMenu"].checkBoolean()
        val isFBReservation: Boolean = map["isFBReservation"].checkBoolean()
        val FBReservationData: HashMap<String, Any> = checkHashMap(map["FBReservationData"])
        val isShowPax: Boolean = map["isShowPax"].checkBoolean()
        var pax = map["number_pax"].checkString()
        var table_name = map["table_name"].checkString()
        var isFrom = map["isfrom"].checkString()

        // Callers use either key, tbdic or tbDic, and the lowercase key is tried first.
        var tbDic: HashMap<String,Any> = checkHashMap(map["tbdic"])
        if (tbDic.isEmpty()) {
            tbDic = checkHashMap(map["tbDic"])!!
        }
        if (isShowPax && !isQRMenu) {
            val paxDialogFragment = PaxDialogFragment(
                maxPax,
                isFrom,
                pax,
                true,
                paxAlertDialogCallback(pax,
                    view,
                    context,
                    tbDic,
                    refreshWithDictionary,
                    map,
                    table_name
                )
            )
            val fm: FragmentManager = (context as BaseActivity).getSupportFragmentManager()
            paxDialogFragment.show(fm, "")
        } else {
            refreshWithDictionary?.onValuesReceive("", HashMap())
            map.put("pax", "0")
            insert_table_order(view, context, map)
        }
    }

    /**
     * Builds the request for a new table order from the row at index and hands it to
     * TableData.InsertTableData. The outcome arrives in insertTableDataCallback along with the
     * prefix and pax used here.
     */
    fun insert_table_order(view: View, context: Context, map: HashMap<String, Any?>) {
        val maxPax: Int = map["maxPax"].toInteger()
        val index: Int = map["index"].toInteger()
        val addOn: Boolean = map["addOn"].checkBoolean()
        val tableOrderData = checkArrayList(map["tableOrderData"])
        val isQRMenu: Boolean = map["isQRMenu"].checkBoolean()
        val isFBReservation: Boolean = map["isFBReservation"].checkBoolean()
        val FBReservationData: HashMap<String, Any?>? = checkHashMap(map["FBReservationData"])
        var pax = map["pax"].checkString()
        var tempDic = HashMap<String, Any?>()
        var tbDic1: HashMap<String,Any> = checkHashMap(tableOrderData.get(index))
        // The seat prefix is the part of the table name before " : ". For example, "T1 : Window"
        // gives "T1". Because split returns at least one element, the prefix is empty only when
        // the name is empty or starts with " : ", and then the full name is used.
        val table_name = tbDic1.get("table_name").checkString().split(" : ")
        var prefix = ""
        if (table_name.isNotEmpty()) {
            prefix = table_name[0]
        }
        if (prefix.length == 0) {
            prefix = tbDic1.get("table_name").checkString()
        }

        var intPax = 0
        // An empty pax string counts as zero seats, which leaves table_seat empty.
        if (pax.length == 0) {
            intPax = 0
        }else {
            intPax = pax.toInteger()
        }
        var table_seat = ""
        if (intPax > 0) {
            // Seats are numbered from 0 and joined by commas. For example, pax 3 with prefix T1
            // gives "T1-0,T1-1,T1-2".
            for(i in 0..intPax-1) {
                if (i == 0) {
                    table_seat = "$table_seat$prefix-$i"
                }else {
                    table_seat = "$table_seat,$prefix-$i"
                }
            }
        }

        var dics = HashMap<String, Any?>()
        dics.put("pax", pax)
        dics.put("tableDic", tbDic1)
        dics.put("table_Seat", table_seat)
        dics.put("treminalID", getTerminalData().get("id").checkString())
        dics.put("layout_type", getLayoutType())
        dics.put("isQRMenu", isQRMenu)
        // unLockedOrder_id is the id of the currently selected table's order, and it is empty when
        // none is selected.
        dics.put("unLockedOrder_id", getSelectedTableData().get("id").checkString())
        dics.put("FBReservationData", FBReservationData)
        dics.put("isFBReservation", isFBReservation)
        // A fresh map is handed to the callback to collect its results.
        tempDic = HashMap()
        TableData.InsertTableData(view, context, dics, insertTableDataCallback(context, tempDic, tbDic1, prefix, pax))

    }
/**
 * Undoes a table merge through MargeTable. The local refresh afterwards is left to
 * tableRemoveMargeCallback.
 */
fun tableRemoveMarge(view: View, context: Context, table_id: String) {
    MargeTable.removeMergeTable(view, context, table_id, refreshLocal = tableRemoveMargeCallback())

}

/**
 * Asks TableLockorUnlock to lock or switch to the order dicTableData, then hands the outcome to
 * checktableLockedCallback with the type, index and position. tableData and lockedObject are
 * prepared here, but only lockedObject reaches the callback.
 */
fun checktableLocked(
    view: View,
    context: BaseActivity,
    dicTableData: HashMap<String, Any?>,
    otherData: HashMap<String, Any?>,
    selectedOrder: HashMap<String, Any?> = HashMap(),
    tableOrderData:java.util.ArrayList<HashMap<String,Any?>>, refreshWithDictionary: RefreshWithDictionary?
) {
    var index = otherData["index"].toInteger()
    var type = otherData["type"].toInteger()
    var i = otherData["i"].toInteger()
    var tableData = checkArrayList(otherData["tableData"])

    var isValidate = false
    // Validation is requested only for types 2, 3 and 4. For type 4 it is turned off again when a
    // table is already selected but no selectedOrder was passed. For example, type 4 with a
    // selected table and an empty selectedOrder gives false, and type 4 with no selected table
    // gives true.
    if ((type == 2 || type == 3 || type == 4)) {
        isValidate = true

        if (type == 4) {
            var SelectedTableData: HashMap<String, Any?> = getSelectedTableData()
            isValidate = true
            if (SelectedTableData.size > 0) {
                if (selectedOrder.size == 0) {
                    isValidate = false
                }
            }
        }
    }

    // The current terminal id is passed twice, once as the requesting terminal and once in a later
    // argument slot of changeTableOrder.
    var terminalID = CommonUtils.getTerminalData(App.context).id
    var lockedObject: HashMap<String, Any?> = HashMap()
    TableLockorUnlock.changeTableOrder(view,context,terminalID,dicTableData.get("id").checkString(),isValidate,terminalID,true,checktableLockedCallback(lockedObject,type,view,context,index,i,tableOrderData, refreshWithDictionary))

}

/**
 * Loads one order of the table for viewing on a background task. The map it returns is always new
 * and empty, so any real result comes through ViewOrderCallback.
 */
fun ViewOrder(view: View, context: Context, i: Int, tableDataIndex: Int, tableOrderData:java.util.ArrayList<HashMap<String,Any?>>) :HashMap<String, Any?> {

    // i indexes tableOrderData and tableDataIndex indexes that table's table_data, so both must be
    // in range once the table has orders.
    var dicData: HashMap<String, Any?> = checkHashMap(tableOrderData.get(i))
    var dataTableDetail = checkArrayList(dicData.get("table_data"))

    if(dataTableDetail.size > 0) {
        var selectedData: HashMap<String, Any?> = HashMap()
        selectedData.put("tableDic", checkHashMap(dataTableDetail.get(tableDataIndex)))
        selectedData.put("layout_type", getLayoutType())
        selectedData.put("unLockedOrder_id", getSelectedTableData().get("id").checkString())
        selectedData.put("treminal_id", CommonUtils.GetTerminalID())

        var success = HashMap<String, Any>()
        // The loading dialog is shown only for a BaseActivity that passes isValidGlideContext. Any
        // exception while showing it is swallowed so the load still starts.
        try {
            if (context is BaseActivity && context.isValidGlideContext()) {
                context.showDialog()
            }
        }catch (e: Exception) {}
        // success is filled by the callback and is not read here.
        doAsyncProcess(ViewOrderCallback(view,context,selectedData,success))
    }

    return HashMap()
}
/**
 * Only the positive button (-1) starts the merge. No other answer is handled in this listener.
 */
fun margeOrderConfirmPopup(view: View, context: Context, tableData: HashMap<String, Any>) {
    CommonUtils.showMessageOKCancel(
        context,
        StringFile.marge_order_promotion_msg_txt,
        StringFile.yes_txt,
        StringFile.no_txt,
        true,
        "merge_order"
    ) { dialog, which ->
        when (which) {
            -1 ->
                margeOrder(view, context, tableData)
        }
    }
}

/**
 * Picks whose orders to merge before loading the other tables. With more than one user on the
 * table a popup menu lets the user choose. With one user that user is taken directly, and with
 * none order_by is left out.
 */
private fun margeOrder(view: View, context: Context, tableData: HashMap<String, Any>) {
    var table_id = tableData.get("table_id").checkString()
    var tableDataList: java.util.ArrayList<HashMap<String,Any?>> = checkArrayList(tableData.get("table_data"))

    var tempData = tableDataList.getUsersListofTableData()
    if (tempData.size > 1) {
        val userMenu = PopupMenu(context, view)
        userMenu.createOrderBy(tempData)
        // The menu item id is treated as one more than the user's position in tempData, which
        // matches how createOrderBy is expected to number its items.
        userMenu.setOnMenuItemClickListener { item->
            val userData: HashMap<String, Any?> = checkHashMap(tempData.get(item.itemId - 1))
            var dataDic = HashMap<String, Any>()
            dataDic.put("order_by", userData.get("user_id").checkString())
            dataDic.put("mainTableData", tableData)
            getOtherTableData(view, context, dataDic)
            return@setOnMenuItemClickListener true
        }
        userMenu.show()
    } else {
        var dataDic = HashMap<String, Any>()

        if (tempData.size > 0) {
            var thisData: HashMap<String, Any> = checkHashMap(tempData.get(0))
            dataDic.put("order_by", thisData.get("user_id").checkString())
        }

        dataDic.put("mainTableData", tableData)
        getOtherTableData(view, context, dataDic)
    }
}

/**
 * Loads every table order together with its table name, cart id and tag number, ordered by
 * table_id. The match against the main table is left to getOtherTableDataCallback, which receives
 * table_id and both maps.
 */
fun getOtherTableData(view: View, context: Context, dataDicParam: HashMap<String, Any>) {
    var dataDic: HashMap<String, Any> = checkHashMap(dataDicParam.get("mainTableData"))
    var table_id = dataDic.get("table_id").checkString()
    var isTagNumberEnable = dataDic.get("isTagNumberEnable").checkBoolean()

    var query = "SELECT table_order.*,save_order.cart_id,save_order.tag_number,branch_table_details.table_name FROM table_order "
    query += "left join branch_table_details on branch_table_details.table_id = table_order.table_id "
    // The left joins keep table orders that have no saved order or table details; those columns
    // are null for such rows.
    query += "left join save_order on save_order.id == table_order.save_order_id "
    query += "ORDER by table_id"
    QueryApi.queryApi(context,"2",query,getOtherTableDataCallback(table_id,context,dataDicParam,dataDic,view))
}

    /**
     * Saves only the tag number on the cart (isOnlySaveTag), and afterwards insertNewTagNoCallback
     * continues with the original datasDic.
     */
    fun insertNewTagNo(view: View, context: Context,cartId: String, tagNo: String,datasDic: HashMap<String, Any>) {
        SaveTagNumberInCart.saveData(view,context, hashMapOf("cart_id" to cartId,"tag_number" to tagNo,"isOnlySaveTag" to true),insertNewTagNoCallback(view,context,datasDic))

    }
fun margeOrderData(view: View, context: Context, requestDataDic: HashMap<String, Any>) {
    // The cast to a nullable-value map succeeds at runtime because generic types are erased, and
    // the same map object is passed on unchanged.
    MargeTable.mergeCartData(view, context, requestDataDic as HashMap<String, Any?>, margeOrderDataCallback(context,requestDataDic))

}

/**
 * The delete is gated by the delete_item_from_new_order permission of the logged-in user, and
 * deleteOrderCallback decides what follows.
 */
fun deleteOrder(view: View, context: BaseActivity, index: Int,tableDataIndex: Int,tableOrderData:java.util.ArrayList<HashMap<String,Any?>>) {
    CheckPermissions.checkUserPermission(view, CommonUtils.getUserID(), "", "delete_item_from_new_order", context, deleteOrderCallback(view, context, index,tableDataIndex,tableOrderData))
}

/**
 * Confirms, then deletes the order at tableDataIndex on table index through DeleteOrder. The
 * outcome is broadcast to RefreshTablePaxModel with the tag deleteOrder, and a table with no
 * orders does nothing after confirmation.
 */
fun deleteOrderAlert(view: View, context: BaseActivity,index: Int,tableDataIndex: Int,tableOrderData:java.util.ArrayList<HashMap<String,Any?>>) {
    CommonUtils.showMessageOKCancel(
        context,
        StringFile.delete_order_msg_txt,
        StringFile.delete_txt,
        StringFile.cancel_txt,
        true,
        "delete_cart"
    ) { dialog, which ->
        when (which) {
            -1 ->{
                dialog.dismiss()
                var dicData: HashMap<String,Any?>? = HashMap()
                dicData = checkHashMap(tableOrderData.get(index))
                var tableData = checkArrayList(dicData.get("table_data"))
                var table_id = dicData.get("table_id").checkString()

                if (tableData.size > 0) {
                    // A terminal that has not joined a server always follows its own printer,
                    // whatever the stored setting says.
                    var isFllowMotherIpad = isFollowMotherPrinter()
                    if (!isJoinSever()) {
                        isFllowMotherIpad = true
                    }

                    var dicData: HashMap<String,Any> = HashMap<String,Any>()
                    dicData.put("tableData", tableData)
                    dicData.put("tableDataIndex", tableDataIndex)
                    dicData.put("layout_type", getLayoutType())
                    dicData.put("isFllowMotherIpad", isFllowMotherIpad)
                    var tableDic: HashMap<String,Any?> = checkHashMap(tableData.get(tableDataIndex))
                    dicData.put("login_id", tableDic.get("user_id").checkString())
                    dicData.put("number_of_pax", tableDic.get("number_of_pax").checkString())
                    var tempDic: HashMap<String,Any> = HashMap()
                    getSelectedTableData()

                    DeleteOrder.delete(view,context,dicData,object:RefreshWithDictionary{
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            // When the delete reports a message to show, only the toast appears
                            // and no state change is broadcast.
                            if (dataDic.get("isShowMSG").checkBoolean()) {
                                context.showToast(dataDic.get("msg").checkString())
                                return
                            }
                            // The result map from the delete is reused and extended here rather
                            // than copied.
                            tempDic = dataDic as HashMap<String, Any>
                            tempDic.put("tableOrderDic", tableData.get(tableDataIndex))
                            // the selected table is read again once the delete has finished
                            var SelectedTableData = getSelectedTableData()
                            if (!SelectedTableData.isEmpty()) {
                                var tp_table_id = tableData.get(tableDataIndex).get("id").checkString()
                                var tp_current_table_id = SelectedTableData.get("id").checkString()
                                // The cart is cleared only when the deleted order is the one
                                // currently selected, which is checked by comparing order ids.
                                if (tp_table_id == tp_current_table_id) {

                                    tempDic.put("isClearCart", true)
                                    Preferences.setPreference(App.context, "tableData", CommonUtils.convertJsonToString(SelectedTableData))
                                    removeCartID(context)
                                    Preferences.removePreference(context, "tableData")
                                }

                            }
                            tempDic.put("isDeleteOrder", true)
                            // isDeleteOrder tells listeners that this state change came from a
                            // delete and not from a pax update.
                            RefreshTablePaxModel.getInstance().changeState(true, false,tempDic,"","","deleteOrder")
                        }
                    })


                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}

/**
 * Opens the pax picker to change the pax of one existing order, offering the table's free seats
 * plus the seats this order already holds. A negative index, a negative tableDataIndex or a table
 * with no orders does nothing.
 */
fun updatePax(view: View, context: Context, index: Int,tableDataIndex: Int,tableOrderData:java.util.ArrayList<HashMap<String,Any?>>) {
    if (index >= 0) {

        var dicData: HashMap<String, Any?> = checkHashMap(tableOrderData.get(index))

        var maxPax = dicData.get("table_seating_capacity").toInteger()

        var table_name = dicData.get("table_name").checkString()
        var dataTableDetail = checkArrayList(dicData.get("table_data"))
        var intPax = 0


        if (dataTableDetail.size > 0) {
            for (i in 0..dataTableDetail.size - 1) {
                var thisData: HashMap<String, Any?> = checkHashMap(dataTableDetail.get(i))

                // Each order counts merged_pax when it is positive, truncated to a whole number,
                // and otherwise a positive number_of_pax. For example, merged 2.0 with number 3
                // adds 2, and merged 0 with number 3.0 adds 3.
                var numberOfPax: Double = thisData.get("number_of_pax").anyDouble()
                var mergePax: Double = thisData.get("merged_pax").anyDouble()
                var intnumberOfPax = 0
                if (mergePax > 0) {
                    intnumberOfPax = mergePax.toInteger()
                }
                if (intnumberOfPax <= 0) {
                    intnumberOfPax = 0
                }
                if (intnumberOfPax > 0) {
                    intPax = intPax + intnumberOfPax
                }else if (numberOfPax > 0){
                    var intNOpax = numberOfPax.toInteger()
                    if (intNOpax > 0) {
                        intPax = intPax + intNOpax
                    }
                }
            }

            if (tableDataIndex >= 0) {
                var thisData: HashMap<String, Any?> = checkHashMap(dataTableDetail.get(tableDataIndex))
                // This order's own seats also come from merged_pax when it is positive and
                // otherwise from number_of_pax. They are added back because intPax already counts
                // them.
                var maxPaxNEW = thisData.get("number_of_pax").toInteger()
                var mergePaxNEw = thisData.get("merged_pax").toInteger()
                if (mergePaxNEw > 0) {
                    maxPaxNEW = mergePaxNEw
                }
                // For example, capacity 8 with 5 seated in total, 2 of them in this order, offers
                // 8 - 5 + 2 = 5. When capacity is not above the seated total, the full capacity is
                // offered unchanged.
                if (maxPax > intPax) {
                    maxPax = maxPax - intPax + maxPaxNEW
                }

                var dataDic: HashMap<String, Any?> = HashMap()
                dataDic.put("isfrom", "update")
                dataDic.put("maxPax", maxPax)
                dataDic.put("table_name", table_name)
                dataDic.put("index", index)
                dataDic.put("tableOrderData", tableOrderData)
                dataDic.put("tbDic", thisData)

                // number_pax is this order's current pax, shown as the picker's starting value,
                // and isfrom "update" tells the picker this is a change rather than a new order.
                dataDic.put("number_pax", maxPaxNEW)
                dataDic.put("pax", intPax)
                dataDic.put("isShowPax", true)
                PaxAlertOpen(view, context, dataDic,null)
            }
        }
    }
}

}
