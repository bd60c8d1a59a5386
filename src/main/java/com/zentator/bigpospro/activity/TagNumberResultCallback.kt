/*
 * Applies a tag number result. It redraws the cart with the returned "CartData" cart map and the
 * current tempCartList, shows the new tag in tvTagNumber, and writes an employee log entry for the
 * assignment.
 */
package com.zentator.bigpospro.activity

import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isEnableTagNumberInTableMode

internal class TagNumberResultCallback(
    private val activity: DashBoardActivity,
) : Function1<HashMap<String, Any?>, kotlin.Unit> {
    override fun invoke(it: HashMap<String, Any?>) {
        val cartData = checkHashMap(it["CartData"])
        val cartDic = checkHashMap(cartData["cartDic"])
        activity.setCartData(cartDic, activity.tempCartList, false)
        // The tag is written to the TextView before logging because both log calls read it back
        // from there.
        activity.findViewById<TextView>(R.id.tvTagNumber).text = it["tag_number"].checkString()
        // The log kind follows the cart map. With tag numbers enabled in table mode, the
        // table-assign entry is written with the selected table's name; otherwise the plain assign
        // entry carries only the tag.
        if (isEnableTagNumberInTableMode(cartDic)) {
            activity.insertEmployeeLogs(
                "Table",
                EmployeeActivityLog.table_assign_tag_no_Dis,
                activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString(),
                getSelectedTableData(activity)["table_name"].checkString(),
            )
        } else {
            activity.insertEmployeeLogs(
                "Table",
                EmployeeActivityLog.assign_tag_no_Dis,
                activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString(),
            )
        }
    }
}
