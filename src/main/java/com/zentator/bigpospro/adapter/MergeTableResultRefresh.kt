/*
 * Handles the server reply to a table merge. An empty reply does nothing, and a failed one shows
 * its message. On success it clears the adapter's merge and change flags and refreshes the table
 * layout. For order merges where the selected table is one of the two merged tables, it saves the
 * returned table data and may switch the cart. Layout B screens then get a pax-state update, and
 * an employee log entry is written last.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTableLayoutModel
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

class MergeTableResultRefresh(private val context: Context, private val tableAdapter: TableLayoutAdapter, private val mergetables: HashMap<String, Any>) : RefreshWithDictionary {

    override fun onValuesReceive(tag:String, dataDic:HashMap<String, Any?>) {

        if(dataDic.count()>0){
            val status = checkBoolean(dataDic["status"])
            val msg = checkString(dataDic["msg"])
            if(status){
                showToast(context, StringFile.table_merge_succes_txt)

                // Stays empty unless the order-merge branch below fills it, and is passed to the
                // pax update either way.
                var mCartData = HashMap<String, Any>()
                tableAdapter.cMergeTable = false
                tableAdapter.ischangetable = false
                // Reports the merge at tempselectpos, the row that the merge handlers store before
                // calling tableChange.
                tableAdapter.onClickRefresh?.onValuesReceive(tableAdapter.tempselectpos, "merge", "changeview")
                RefreshTableLayoutModel.getInstance().notifyStateChange(HashMap())
                val selectedTableData = getSelectedTableData(this)


                if(checkBoolean(mergetables["isMargOrder"])){
                    if (selectedTableData.isNotEmpty()) {
                        mCartData = checkHashMap(dataDic["cart_data"])

                        // Applies only when the selected table's id matches MargeTableID or
                        // MainTableID; otherwise nothing is saved and the cart stays the same.
                        if(selectedTableData.isNotEmpty() && (checkString(selectedTableData["table_id"]) == checkString(mergetables["MargeTableID"]) ||
                                        checkString(selectedTableData["table_id"]) == checkString(mergetables["MainTableID"])) ) {
                            // save the merged table data and switch to the main cart when cart data came back
                            Preferences.setPreference(App.context, "tableData", CommonUtils.convertJsonToString(checkHashMap(dataDic["tableDataDic"]) as HashMap<String, Any?>))
                            if(mCartData.isNotEmpty()) {
                                setCartId(context, checkString(dataDic["main_cart_id"]))
                            }
                        }
                    }
                }
                if(isBLayout()){
                    RefreshTablePaxModel.getInstance().changeState(true,
                            false, hashMapOf("isMergeTable" to true, "CartData" to mCartData), "", "", "")
                }

                // Logged only on success, after all state updates.
                insertEmployeeLogs(this, "Table", EmployeeActivityLog.table_merge_Dis)
            } else {
                // On failure the server's msg is shown and no adapter state changes.
                showToast(context, msg, 0)
            }
        }
    }
}
