/*
 * Decides from the server's count data whether the shift can close. A positive `delivery_count`
 * blocks closing with a toast. Open carts in `tempCartList`, or a `table_order_count` other than
 * "0", raise a three-option dialog. Otherwise `closeShiftDialog` is called directly.
 */
package com.zentator.bigpospro.activity

import android.content.DialogInterface

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.cart.ClearOrderData
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import java.util.HashMap

class ShiftCloseListener(private val activity: DashBoardActivity):RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        val dictApi = dataDic

        val dataArr = dictApi["data"].checkArrayList()
        // Stays "" when `data` is empty, and "" is not "0", so an empty response still leads to
        // the three-option dialog.
        var tableCount = ""
        if (dataArr.count() > 0) {
            val data = dataArr[0].checkHashMap()
            val deliveryCount = data["delivery_count"].toInteger()
            if (deliveryCount > 0) {
                activity.showToast(StringFile.shift_not_allow_close_txt)
                // Returning here means no dialog is shown and the shift stays open.
                return // Stop here if delivery count > 0
            }
            tableCount = (data["table_order_count"]).checkString()
        }

        if (activity.tempCartList.count() > 0 || tableCount != "0") {
            CommonUtils.showAlertWith3Options(activity, StringFile.shift_close_force_err_msg_txt, StringFile.force_close_txt, StringFile.cancel_txt, StringFile.shif_keep_txt) { dia, which ->

                when (which) {
                    // Neutral only dismisses, leaving the shift and carts as they are.
                    DialogInterface.BUTTON_NEUTRAL -> dia.dismiss()

                    DialogInterface.BUTTON_NEGATIVE -> {
                        // Closes the shift dialog with `false`, without clearing table carts.
                        activity.closeShiftDialog(false)
                        dia.dismiss()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        // Table-related carts are cleared on the server first. Only on a true
                        // status are the table and shift dialog closed; otherwise the alert stays
                        // open.
                        ClearOrderData.clearTBRelatedCart(object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                if (dataDic["status"].checkBoolean()) {
                                    activity.closeTable(true)
                                    activity.closeShiftDialog()
                                    dia.dismiss()
                                }
                            }
                        })
                    }
                }
            }
        } else {
            activity.closeShiftDialog()
        }

    }
}
