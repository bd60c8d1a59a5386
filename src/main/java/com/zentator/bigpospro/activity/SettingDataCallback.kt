/*
 * Opens the option menu under imgOptions with the received settings when a shift is open, and
 * otherwise shows the open-shift alert.
 */
package com.zentator.bigpospro.activity

import android.widget.ImageView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

// Options icon: the option menu once settings and shift are known.
internal class SettingDataCallback(
    private val activity: DashBoardActivity,
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: java.util.HashMap<String, Any?>) {
        val shift_id = dataDic["shift_id"].checkString()
        // An empty shift_id or "-1" counts as no open shift; "12", for example, opens the menu.
        if (shift_id.length > 0 && shift_id != "-1") {
            activity.popupOptionMenus(activity.findViewById<ImageView>(R.id.imgOptions), dataDic)
        } else {
            CommonUtils.openShiftAlert(activity)
        }
    }
}
