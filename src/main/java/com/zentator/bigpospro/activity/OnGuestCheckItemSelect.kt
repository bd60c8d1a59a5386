package com.zentator.bigpospro.activity

import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.cartDicToFooterArr
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.guestcheck.SendGuestCheckSheet
import com.zentator.bigpospro.printerconfig.setupGuestCheckPrint

/**
 * Prints the guest check for the cart lines picked in GuestCheckItemSelectFragment, with the
 * footer of the whole cart. [isSplit] marks a guest check of a split order.
 */
class OnGuestCheckItemSelect(
    private val activity: DashBoardActivity,
    private val isSplit: Boolean
) : (ArrayList<HashMap<String, Any?>>) -> Unit {
    override fun invoke(selectedItems: ArrayList<HashMap<String, Any?>>) {
        val cartID = activity.getCartID()
        // An empty ID or "-1" means there is no active order to print.
        if (cartID.isEmpty() || cartID == "-1") {
            activity.showToast(StringFile.order_not_found)
            return
        }
        // The pax count on screen goes into the cart details, so the printed check matches it.
        activity.tempCartDetails["number_of_pax"] =
            activity.findViewById<TextView>(R.id.tvPaxCounter).text.checkString()
        val printData = activity.setupGuestCheckPrint(
            selectedItems,
            activity.tempCartDetails,
            activity.cartDicToFooterArr(
                hashMapOf(
                    "cartDic" to activity.tempCartDetails,
                    "settingData" to activity.settingData,
                    "customerDetail" to activity.CustomerDetail
                )
            ),
            activity.settingData,
            activity.CustomerDetail,
            activity.fullCartDetail,
            activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString(),
            isSplit
        )
        SendGuestCheckSheet.sendToPrinter(activity, printData, GuestCheckPrintHandler(activity, null))
    }
}
