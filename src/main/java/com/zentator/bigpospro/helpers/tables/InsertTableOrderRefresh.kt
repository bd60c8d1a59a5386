/*
 * Handles the response to creating a table order. It clears the stored cart id and publishes the
 * response through the shared result reference. It then saves a table record built from lastRecord
 * and the request values under the "tableData" preference. Finally it tells RefreshTablePaxModel
 * about the new order and its cart data.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.removeCartID
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import kotlin.jvm.internal.Ref

class InsertTableOrderRefresh(
    private val context: Context,
    private var result: Ref.ObjectRef<HashMap<String, Any?>>,
    val dic: HashMap<String, Any?>,
    val tableName: Ref.ObjectRef<String>,
    val pax: String
) : RefreshWithDictionary{
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

        removeCartID(context)


        // Writing into the Ref lets the caller that created this listener read the response after
        // the callback.
        result.element = dataDic
        val lastRecord = result.element["lastRecord"].checkHashMap()
        val CartData = result.element["CartData"].checkHashMap()
        val table_id = checkString(lastRecord["table_id"], "")
        val id = checkString(lastRecord["id"], "")


        val tableData  = HashMap<String, Any?>()

        // Empty ids are left out of the saved record rather than stored.
        if (table_id.count() > 0) {
            tableData["table_id"] = table_id
        }
        if (id.count() > 0) {
            tableData["id"] = id
        }
        // Missing merge flags fall back to "0" in the saved record.
        tableData["isShowOrder"] = dic["is_order_merged"].checkString("0")
        tableData["is_merge_table" ] = dic["is_merge_table"].checkString("0")

        tableData ["table_name"] = tableName.element.checkString()
        tableData ["pax"] = pax.checkString()


        Preferences.setPreference(context, "tableData", CommonUtils.convertJsonToString(tableData))

        var dictionaryOfParameters: HashMap<String, Any> = hashMapOf()
        dictionaryOfParameters["isNewOrders"] = true
        dictionaryOfParameters["CartData"] = CartData


        RefreshTablePaxModel.getInstance().changeState(true, true, dictionaryOfParameters, tableName.element,pax,"NewOrder" )

    }
}
