/*
 * Handles the table lock check before payment for retail use. A true "status" opens the
 * change-amount page. Any other result drops the stored table, resets pax and cart, and shows a
 * toast, with no dine-in/take-away step.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

internal class TableLockCallbackForPayRetailer(
    private val activity: DashBoardActivity,
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: java.util.HashMap<String, Any?>) {
        val status = dataDic["status"].checkBoolean()
        if (status) {
            activity.openChangeAmountPage()
        } else {
            Preferences.removePreference(activity, "tableData")
            activity.checkTablePax()
            activity.clearCartData(true)
            // "isOff" picks the message: true means order_not_found, and otherwise the
            // table-unlocked text is shown.
            val isOff = dataDic["isOff"].checkBoolean()
            if (isOff) {
                activity.showToast(StringFile.order_not_found)
            } else {
                activity.showToast(StringFile.table_unloked_by_mother_ipad_msg_txt)
            }
        }
    }
}
