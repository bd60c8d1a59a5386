/*
 * Takes fetched order details for a tapped table and builds the table data for the order screen.
 * It saves that data to preferences under "tableData" and broadcasts it through
 * RefreshTablePaxModel with the "viewOrder" action. The response is first stored in the shared
 * orderdetaildic Ref. Both branches fill the same fields. Only a CART_ID other than "-1" also sets
 * the cart id, and the two branches store pax with different types.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import kotlin.jvm.internal.Ref

/**
 * ViewOrderDetailCallback - Callback interface implementation
 */
class ViewOrderDetailCallback(
    private val orderdetaildic: Ref.ObjectRef<HashMap<String, Any?>>,
    private val tableDic: HashMap<String, Any?>,
    private val context: Context
) : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        orderdetaildic.element = dataDic

        // tableDic nests the tapped table under its own tableDic key. Its merge flags and pax
        // replace the values in the response's tableData.
        val tappedTable = checkHashMap(tableDic["tableDic"])
        if (checkString(orderdetaildic.element["CART_ID"]) != "-1") {
            setCartId(context, checkString(orderdetaildic.element["CART_ID"]))

            val branchTableDetail = checkHashMap(orderdetaildic.element["TempBranchTBDetail"])
            val tableData = checkHashMap(orderdetaildic.element["tableData"])
            tableData["is_merge_table"] = checkString(tappedTable["is_merge_table"])
            tableData["isShowOrder"] = checkString(tappedTable["is_order_merged"])
            tableData["table_name"] = checkString(branchTableDetail["table_name"])
            // In this branch pax is stored as an integer via toInteger, while the other branch
            // stores a string that defaults to "0".
            tableData["pax"] = toInteger(tappedTable["number_of_pax"])

            // Saved before cartData and isViewOrder are added, so the preference holds neither,
            // and both reach only the broadcast.
            Preferences.setPreference(context, "tableData", CommonUtils.convertJsonToString(tableData))

            tableData["cartData"] = checkHashMap(orderdetaildic.element["CartData"])

            val tableNameStr = checkString(branchTableDetail["table_name"])
            // The broadcast pax comes from the branch table detail, not the tapped table, and is
            // "0" when missing.
            val paxStr = checkString(branchTableDetail["number_of_pax"], "0")
            tableData["isViewOrder"] = true

            RefreshTablePaxModel.getInstance().changeState(
                true, true, tableData, tableNameStr, paxStr, "viewOrder"
            )
        } else {
            val branchTableDetail = checkHashMap(orderdetaildic.element["TempBranchTBDetail"])
            val tableData = checkHashMap(orderdetaildic.element["tableData"])
            tableData["is_merge_table"] = checkString(tappedTable["is_merge_table"])
            tableData["isShowOrder"] = checkString(tappedTable["is_order_merged"])
            tableData["table_name"] = checkString(branchTableDetail["table_name"])
            tableData["pax"] = checkString(tappedTable["number_of_pax"], "0")

            Preferences.setPreference(context, "tableData", CommonUtils.convertJsonToString(tableData))

            tableData["cartData"] = checkHashMap(orderdetaildic.element["CartData"])

            val tableNameStr = checkString(branchTableDetail["table_name"])
            val paxStr = checkString(branchTableDetail["number_of_pax"], "0")
            tableData["isViewOrder"] = true

            RefreshTablePaxModel.getInstance().changeState(
                true, true, tableData, tableNameStr, paxStr, "viewOrder"
            )
        }
    }
}
