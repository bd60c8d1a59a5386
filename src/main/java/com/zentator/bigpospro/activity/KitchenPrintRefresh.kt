/*
 * Reacts to a table status check before printing a kitchen order. On a true status it builds the
 * order parameters from the current cart, the table selection and the screen. It merges them with
 * fullCartDetail and sends them to the kitchen, with KitchenSendRefresh handling the reply.
 * Otherwise it drops the saved table, rechecks pax, clears the cart and explains why with a toast.
 */
package com.zentator.bigpospro.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.invoice.sendToPrinter
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.printerconfig.setOtherParamsSetup

class KitchenPrintRefresh(private val activity: DashBoardActivity) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (checkBoolean(dataDic["status"])) {
            // Passed as an empty list, so the request carries no reprint entries.
            val reprintArr = ArrayList<HashMap<String, Any?>>()
            val paramsKotDic = HashMap<String, Any?>()
            paramsKotDic["reprintArr"] = reprintArr
            paramsKotDic["CartArr"] = removePromotion(activity.tempCartList)
            paramsKotDic["table_id"] = checkString(getSelectedTableData(this)["table_id"])
            paramsKotDic["tag_number"] = checkString(activity.tempCartDetails["tag_number"])
            paramsKotDic["cartID"] = getCartID(this)
            paramsKotDic["table_order_id"] = checkString(getSelectedTableData(this)["id"])
            paramsKotDic["layout_type"] = getLayoutType(this)
            // login_id is taken from the cart's created_by value.
            val lodiUserId = checkString(activity.tempCartDetails["created_by"])
            paramsKotDic["login_id"] = lodiUserId
            // Pax count is read from the on-screen counter text at send time.
            paramsKotDic["number_of_pax"] = checkString(activity.findViewById<TextView>(R.id.tvPaxCounter).text)

            val params = setOtherParamsSetup(paramsKotDic, activity.fullCartDetail)

            val rlDashBoard = activity.findViewById<RelativeLayout>(R.id.rlDashBoard)
            sendToPrinter.sendToKechanDteail(rlDashBoard, activity, params, KitchenSendRefresh(activity))
        } else {
            // The saved table selection is dropped first, then pax and cart state are reset.
            Preferences.removePreference(activity, "tableData")
            activity.checkTablePax()
            activity.clearCartData(true)
            // isOff chooses between the order-not-found message and the table-unlocked message.
            if (checkBoolean(dataDic["isOff"])) {
                showToast(activity, StringFile.order_not_found)
            } else {
                showToast(activity, StringFile.table_unloked_by_mother_ipad_msg_txt)
            }
        }
    }
}
