/*
 * Acts on the response of a table lock check. The response is first stored in the shared dic Ref,
 * so whoever created this callback can read it afterwards. A true status runs the action chosen by
 * type. Otherwise a toast names the terminal found in the response, and the listener is sent
 * "toast".
 */
package com.zentator.bigpospro.helpers.tables

import android.view.View
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import kotlin.jvm.internal.Ref

/**
 * TableLockedCallback - Callback class for table locked status
 */
class TableLockedCallback(
    private val dic: Ref.ObjectRef<HashMap<String, Any?>>,
    private val type: Int,
    private val view: View,
    private val context: BaseActivity,
    private val indexPath: Int,
    private val i: Int,
    private val tableOrderData: ArrayList<HashMap<String, Any?>>,
    private val refreshWithDictionary: RefreshWithDictionary?
) : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        dic.element = dataDic

        if (checkBoolean(dic.element["status"])) {
            // type 1 views, 2 deletes and 3 updates pax for the order at indexPath and i, and 4
            // sends "open" to the listener. Any other value builds an add-on order.
            when (type) {
                1 -> OrderTableForVC.ViewOrder(view, context, indexPath, i, tableOrderData)
                2 -> OrderTableForVC.deleteOrder(view, context, indexPath, i, tableOrderData)
                3 -> OrderTableForVC.updatePax(view, context, indexPath, i, tableOrderData)
                4 -> refreshWithDictionary?.onValuesReceive("open", hashMapOf())
                else -> {
                    // In the add-on case, i serves as both the pax and addOnOrder. For example, i
                    // = 3 gives pax "3" and addOnOrder 3, and indexPath = 5 gives index "5".
                    val dic = hashMapOf<String, Any?>()
                    dic["pax"] = i.toString()
                    dic["index"] = indexPath.toString()
                    dic["addOn"] = true
                    dic["tableOrderData"] = tableOrderData
                    dic["addOnOrder"] = i
                    OrderTableForVC.insert_table_order(view, context, dic)
                }
            }
        } else {
            // The first entry of Data supplies the terminal name. It replaces @1 in the message,
            // and a blank name shows as "-".
            val lastTerminalArr = checkArrayList(dic.element["Data"])
            val lastTerminalDic = checkHashMap(lastTerminalArr[0])
            var lastTerminal = checkString(lastTerminalDic["terminal_name"])
            if (lastTerminal.isEmpty()) {
                lastTerminal = "-"
            }
            var msg = StringFile.order_already_locked_txt
            msg = msg.replace("@1", lastTerminal)
            CommonUtils.showToast(context, msg, 0)
            refreshWithDictionary?.onValuesReceive("toast", hashMapOf())
        }
    }
}
