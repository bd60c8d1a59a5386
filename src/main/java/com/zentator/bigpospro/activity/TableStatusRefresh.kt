/*
 * Reacts to a table status check before deleting a whole order. A true status hands the tag
 * number, cart and settings to the permission-checked full delete, with DeleteCartCallback
 * handling its result. Otherwise the saved table is dropped, the cart is reset and a toast says
 * why.
 */
package com.zentator.bigpospro.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.deleteFullOrderFromCartWithCheckPermission
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class TableStatusRefresh(private val activity: DashBoardActivity) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (checkBoolean(dataDic["status"])) {
            val rlDashBoard = activity.findViewById<RelativeLayout>(R.id.rlDashBoard)
            activity.deleteFullOrderFromCartWithCheckPermission(
                rlDashBoard,
                checkString(activity.findViewById<TextView>(R.id.tvTagNumber).text),
                activity.tempCartDetails, activity.tempCartList, activity.settingData,
                DeleteCartCallback(activity)
            )
        } else {
            Preferences.removePreference(activity, "tableData")
            activity.checkTablePax()
            // Called without the argument that KitchenPrintRefresh passes as true.
            activity.clearCartData()
            if (checkBoolean(dataDic["isOff"])) {
                showToast(activity, StringFile.order_not_found, 0)
            } else {
                showToast(activity, StringFile.table_unloked_by_mother_ipad_msg_txt, 0)
            }
        }
    }
}
