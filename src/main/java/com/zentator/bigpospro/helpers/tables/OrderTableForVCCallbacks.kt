package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import kotlin.jvm.internal.Ref

/*
 * The callbacks OrderTableForVC hands to the table helpers, each built from the state of the step
 * that asks for it.
 */

// After the stored reservation is confirmed, the new order opens with it.
internal fun newOrderResult(paramDataDic: HashMap<String, Any?>, FBPreData: HashMap<String, Any?>, view: View, context: Context,
                            refreshWithDictionary: RefreshWithDictionary?): (Boolean) -> Unit =
    NewOrderCallback(paramDataDic, FBPreData, view, context, refreshWithDictionary)

// The reservation check's reply (null when the call failed) goes to CheckFBReservationCallback.
internal fun checkReservationCallback(map: HashMap<String, Any?>, dicData: HashMap<String, Any>, isMargeTable: Boolean, context: Context,
                                      isQRMenu: Boolean, refreshWithDictionary: RefreshWithDictionary?, view: View): (HashMap<String, Any>?) -> Unit {
    val callback = CheckFBReservationCallback(map, HashMap<String, Any?>(dicData), isMargeTable, context, isQRMenu, refreshWithDictionary, view)
    return { dic -> callback(HashMap<String, Any?>(dic ?: HashMap())) }
}

internal fun selectOrderForAddOnCallback(refreshWithDictionary: RefreshWithDictionary?): RefreshWithDictionary =
    SelectOrderForAddOnRefresh(refreshWithDictionary)

internal fun selectOrderForAddOnCartCallback(refreshWithDictionary: RefreshWithDictionary?): RefreshWithDictionary =
    SelectOrderForAddOnCartRefresh(refreshWithDictionary)

// The pax dialog's answer: a new order with that pax, or the pax of the order in tbDic updated.
internal fun paxAlertDialogCallback(pax: String, view: View, context: Context, tbDic: HashMap<String, Any>,
                                    refreshWithDictionary: RefreshWithDictionary?, map: HashMap<String, Any?>, table_name: String): OnClickRefresh =
    DialogPaxCallback(pax, view, context, HashMap<String, Any?>(tbDic), refreshWithDictionary, map, table_name)

// The insert's reply lands in result; the table is saved under its seat prefix with the pax.
internal fun insertTableDataCallback(context: Context, result: HashMap<String, Any?>, tableDic: HashMap<String, Any>, tableName: String,
                                     pax: String): RefreshWithDictionary {
    val resultRef = Ref.ObjectRef<HashMap<String, Any?>>().apply { element = result }
    val tableNameRef = Ref.ObjectRef<String>().apply { element = tableName }
    return InsertTableOrderRefresh(context, resultRef, HashMap<String, Any?>(tableDic), tableNameRef, pax)
}

internal fun tableRemoveMargeCallback(): RefreshWithDictionary = TableRemoveMargeRefresh()

// The lock reply lands in lockedObject; type then picks the action on the order.
internal fun checktableLockedCallback(lockedObject: HashMap<String, Any?>, type: Int, view: View, context: BaseActivity, index: Int, i: Int,
                                      tableOrderData: ArrayList<HashMap<String, Any?>>, refreshWithDictionary: RefreshWithDictionary?): RefreshWithDictionary {
    val lockedRef = Ref.ObjectRef<HashMap<String, Any?>>().apply { element = lockedObject }
    return TableLockedCallback(lockedRef, type, view, context, index, i, tableOrderData, refreshWithDictionary)
}

internal fun getOtherTableDataCallback(table_id: String, context: Context, dataDicParam: HashMap<String, Any>, dataDic: HashMap<String, Any>,
                                       view: View): RefreshWithDictionary =
    GetOtherTableDataRefresh(table_id, context, dataDicParam, dataDic, view)

internal fun insertNewTagNoCallback(view: View, context: Context, datasDic: HashMap<String, Any>): RefreshWithDictionary =
    InsertNewTagNoRefresh(view, context, datasDic)

internal fun margeOrderDataCallback(context: Context, requestDataDic: HashMap<String, Any>): RefreshWithDictionary =
    MargeOrderDataRefresh(context, requestDataDic)

internal fun deleteOrderCallback(view: View, context: BaseActivity, index: Int, tableDataIndex: Int,
                                 tableOrderData: ArrayList<HashMap<String, Any?>>): RefreshWithDictionary =
    DeleteOrderRefresh(view, context, index, tableDataIndex, tableOrderData)
