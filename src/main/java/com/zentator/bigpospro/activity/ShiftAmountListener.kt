/*
 * Receives the shift id and fills `shiftdata` with the amount, user id and shift id. It then sets
 * a result callback on `ShiftOpenOrClose` and runs the query with that data.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.OnReturnValue

class ShiftAmountListener(private val activity: DashBoardActivity, private val amount: String): OnReturnValue {
    override fun onReturnValue(tag: String, tag2: Boolean) {
        activity.shift_id = tag
        activity.shiftdata["amount"] = amount
        activity.shiftdata["userID"] = CommonUtils.getUserData(activity).id.toString()
        activity.shiftdata["shift_id"] = activity.shift_id
        // Assigned before `ShiftOpenOrCloseQuery` runs so the query's result reaches this handler;
        // when `status` is false nothing is done.
        ShiftOpenOrClose.onResult = { status: Boolean, shift_id: String ->
            if (status) {
                // The dialog is dismissed only if it exists and is showing.
                if (activity.shiftdialog != null && activity.shiftdialog!!.isShowing) {
                    activity.shiftdialog?.dismiss()
                }

                activity.setDrawer()
                activity.setRefreshProduct("noChange")
                // The sync dialog opens only when the preference equals "true", ignoring case. Its
                // callback is empty, so nothing follows the sync here.
                if (Preferences.getPreference(activity, Consts.SYNCAFTEROPENSHIFT).equals("true", ignoreCase = true)) {
                    val sync = Syncfragment(object : OnClickSync {
                        override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {

                        }
                    }, true)
                    sync.show(activity.supportFragmentManager, "dialog")
                }
            }
        }
        ShiftOpenOrClose.ShiftOpenOrCloseQuery(activity.shiftdata)
    }
}
