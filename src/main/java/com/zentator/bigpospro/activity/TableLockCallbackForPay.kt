/*
 * Acts on the table lock check made before payment. A true "status" opens the change-amount page.
 * Otherwise the stored table is dropped, pax and cart are reset, a toast explains why, and for
 * non-retail settings the dine-in/take-away step is reopened.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

internal class TableLockCallbackForPay(
    private val activity: DashBoardActivity,
) : RefreshWithDictionary {
    /**
     * This matches TableLockCallbackForPayRetailer. On the failure path it also calls the
     * dine-in/take-away step when the settings are not retail.
     */
    override fun onValuesReceive(tag: String, dataDic: java.util.HashMap<String, Any?>) {
        val status = dataDic["status"].checkBoolean()
        if (status) {
            activity.openChangeAmountPage()
        } else {
            Preferences.removePreference(activity, "tableData")
            activity.checkTablePax()
            activity.clearCartData(true)
            // "isOff" selects the toast: true gives order_not_found, and any other value gives the
            // table-unlocked message.
            val isOff = dataDic["isOff"].checkBoolean()
            if (isOff) {
                activity.showToast(StringFile.order_not_found)
            } else {
                activity.showToast(StringFile.table_unloked_by_mother_ipad_msg_txt)
            }
            // Retail settings skip this step, leaving the emptied cart on screen.
            if (!checkRetail(activity.settingData)) {
                activity.onDineInTakeAwayClick(true)
            }
        }
    }
}
