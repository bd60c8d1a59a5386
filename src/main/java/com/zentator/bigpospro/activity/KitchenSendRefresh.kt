/*
 * Handles the kitchen send reply. It pulls the returned cart footer and rows and shows a
 * confirmation dialog. The dialog's positive button either closes the table or reloads the cart,
 * refreshes tables in the B layout and jumps to the first category. On a true status it also swaps
 * the returned rows into tempCartList and the cart adapter. In every case it writes a
 * send-to-kitchen employee log entry.
 */
package com.zentator.bigpospro.activity

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isEnableTagNumberInTableMode
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class KitchenSendRefresh(private val activity: DashBoardActivity) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        val returnedCartData = checkHashMap(dataDic["CartData"])
        val isAutoCloseTable = checkBoolean(dataDic["isAutoCloseTable"])
        val freturnedCartDic = checkHashMap(returnedCartData["cartDic"])
        val fcartArr = checkArrayList(returnedCartData["CartDetail"])

        // Both buttons use the OK label; only the positive button acts, and any other button only
        // dismisses the dialog.
        CommonUtils.showMessageOKCancel(
            activity, StringFile.Items_sent_to_kitchen_successfully_txt,
            StringFile.OK_txt, StringFile.OK_txt, false, "cart"
        ) { di, i ->
            if (i == DialogInterface.BUTTON_POSITIVE) {
                // Auto-close takes priority: the cart is not reloaded when the table is closed.
                if (isAutoCloseTable) {
                    activity.closeTable()
                } else {
                    if (dataDic.isNotEmpty() && checkBoolean(dataDic["status"])) {
                        activity.setCartData(freturnedCartDic, fcartArr, true)
                        if (isBLayout(this)) {
                            activity.refreshTablesBLayout(checkArrayList(returnedCartData["table_orderData"]))
                        }
                        activity.jumpFirstCatSub()
                    }
                }
            } else {
                di.dismiss()
            }
        }

        if (dataDic.isNotEmpty() && checkBoolean(dataDic["status"])) {
            if (activity.cartProductAdapter != null) {
                // Cleared and refilled in place rather than reassigned, so the activity keeps the
                // same list object.
                activity.tempCartList.clear()
                activity.tempCartList.addAll(fcartArr)
                activity.cartProductAdapter?.refreshCart(
                    fcartArr, activity.tempCartDetails,
                    activity.findViewById(R.id.rcvCartList)
                )
            }
        }

        // Example: table "T5" with tag number "12" is logged as "T5 (12)" when tag numbers are
        // enabled for the returned cart.
        var tableName = checkString(getSelectedTableData(this)["table_name"])
        if (isEnableTagNumberInTableMode(freturnedCartDic) && checkString(activity.tempCartDetails["tag_number"]).length > 0) {
            tableName = "$tableName (${checkString(activity.tempCartDetails["tag_number"])})"
        }
        // The log records the selected table's id alongside the display name.
        insertEmployeeLogs(
            this, "Send",
            EmployeeActivityLog.order_send_to_kitchen_Dis, tableName,
            checkString(getSelectedTableData(this)["id"])
        )
    }
}
