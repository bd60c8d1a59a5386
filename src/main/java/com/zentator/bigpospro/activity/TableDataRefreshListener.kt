/*
 * Handles a table refresh response. On success it loads the selected table's data and passes
 * `TableDataLoadedListener` to take the result. On failure it drops the stored table, rechecks
 * pax, clears the cart and shows a toast chosen by `isOff`.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.tables.GetSelectedTableData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import java.util.HashMap

class TableDataRefreshListener(private val activity: DashBoardActivity) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (dataDic["status"].checkBoolean()) {
            val dicData = getSelectedTableData()
            GetSelectedTableData.getTableData(activity, dicData, TableDataLoadedListener(activity))
        } else {
            // Removed before `checkTablePax` and `clearCartData` run, so both run after the stored
            // table is gone.
            Preferences.removePreference(activity, "tableData")
            activity.checkTablePax()
            activity.clearCartData()
            // `isOff` true shows the order-not-found message; any other failure reports the table
            // as unlocked.
            if (dataDic["isOff"].checkBoolean()) {
                activity.showToast(StringFile.order_not_found, 0)
            } else {
                activity.showToast(StringFile.table_unloked_by_mother_ipad_msg_txt, 0)
            }
        }
    }
}
