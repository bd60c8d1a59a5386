/*
 * Finishes a merge request: it shows a success toast and decides whether the currently selected
 * table's order must be reloaded. When it must, the saved table record is pointed at the merged
 * order and cart before RefreshTablePaxModel is told to reload; otherwise the response is only
 * flagged to refresh the table list.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

class MargeOrderDataRefresh(private val context: Context,private val requestDataDic:HashMap<String, Any>):RefreshWithDictionary
{
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>)
    {

        showToast(context, StringFile.order_merge_succes_txt)
        var reload = false



        val selectedData = requestDataDic["mainTableData"].checkHashMap()

        // Example: merged_table_id "3,4" with table_id "2" gives [3, 4, 2]; a selected table_id of
        // "4" takes the reload path, while "5" or an empty one does not.
        val arr =  selectedData["merged_table_id"].checkString().split(",")

        // Reload the current order only if the selected table is part of the merged group
        if (  (arr + selectedData["table_id"].checkString()  ).contains(getSelectedTableData(this)["table_id"].checkString() ) && getSelectedTableData(this)["table_id"].checkString().count() > 0 ){

            val tableData = getSelectedTableData(this)
            tableData["isShowOrder"] = "1"
            tableData["id"] = dataDic["order_id"].checkString()

            // A cart_id of "-1" leaves the stored cart id unchanged.
            if (dataDic["cart_id"].checkString() != "-1")
            {
                setCartId(context,dataDic["cart_id"].checkString())
            }

            Preferences.setPreference(App.context, "tableData", CommonUtils.convertJsonToString(tableData))
            reload = true
            dataDic["isMargeOrder"] = true

        }
        else{
            dataDic["reloadTableWithData"] = true

        }

        RefreshTablePaxModel.getInstance().changeState(true, reload, dataDic as HashMap<String, Any>, "","","MergeOrder")

    }
}
