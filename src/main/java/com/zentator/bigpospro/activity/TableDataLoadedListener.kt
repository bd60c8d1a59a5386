package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * The selected table's order row, read again after the table was found unlocked. The row is saved
 * as the selected table; an empty row means the order is gone, so the table and the cart are
 * dropped.
 */
class TableDataLoadedListener(private val activity: DashBoardActivity) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (dataDic.isEmpty()) {
            Preferences.removePreference(activity, "tableData")
            activity.clearCartData()
        } else {
            Preferences.setPreference(activity, "tableData", CommonUtils.convertJsonToString(dataDic))
        }
        activity.checkTablePax()
    }
}
