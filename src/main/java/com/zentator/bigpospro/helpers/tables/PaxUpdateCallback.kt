/*
 * Applies a confirmed pax change to the table data stored in preferences, then broadcasts it
 * through RefreshTablePaxModel with the "updatePax" action and table_name. The stored selection is
 * read first, and only when it is non-empty and its id matches the response id is it rewritten
 * with newPax and saved again under "tableData". Both branches send orderTableArr from the
 * response with isUpdatePaxTables true, so the table list refreshes either way.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

/**
 * PaxUpdateCallback - Callback class for pax update
 */
class PaxUpdateCallback(
    private val newPax: String,
    private val table_name: String
) : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        val tableData = getSelectedTableData(this)
        // On an id mismatch or an empty selection, the preference is left untouched and the
        // broadcast carries isUpdatePax false.
        if (tableData.isNotEmpty() && checkString(dataDic["id"]) == checkString(tableData["id"])) {
            tableData["pax"] = newPax
            // No Context is held by this class, so the application context is used to write the
            // preference.
            val applicationContext: Context = App.getContext()
            val jsonTableData = CommonUtils.convertJsonToString(tableData)
            Preferences.setPreference(applicationContext, "tableData", jsonTableData)

            val dic = hashMapOf<String, Any>()
            dic["isUpdatePax"] = true
            dic["isUpdatePaxTables"] = true
            dic["orderTableArr"] = checkArrayList(dataDic["orderTableArr"])
            RefreshTablePaxModel.getInstance().changeState(true, false, dic, table_name, newPax, "updatePax")
        } else {
            val dic = hashMapOf<String, Any>()
            dic["isUpdatePax"] = false
            dic["isUpdatePaxTables"] = true
            dic["orderTableArr"] = checkArrayList(dataDic["orderTableArr"])
            RefreshTablePaxModel.getInstance().changeState(true, false, dic, table_name, newPax, "updatePax")
        }
    }
}
