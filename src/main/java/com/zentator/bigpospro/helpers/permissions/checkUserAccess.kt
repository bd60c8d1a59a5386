/*
 * Decides whether a user may perform the action named by keyName. It either hands the check to
 * LocalServerApiCalls or looks the user up in the local SQLite user table and compares their role
 * with the branch's allowed-role list. The result map holds status, plus userDic on approval or
 * isUserNotFound when no matching user is found. On the local path the callback fires before
 * returning and the same map is returned. On the server path only the callback carries the result.
 */
package com.zentator.bigpospro.helpers.permissions

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object checkUserAccess {


    fun isHaveAccess(view: View, context: Context, keyName: String, userID: String, pinNumber: String, cllBack: RefreshWithDictionary?): HashMap<String, Any?> {

        // When isJoinSever returns true, the server's tag and map are passed to cllBack untouched.
        if (isJoinSever(this)){
            LocalServerApiCalls.apiCallForCheckAccess(view,context, keyName, userID, pinNumber,object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    cllBack?.onValuesReceive(tag, dataDic)
                }
            })

            // This empty map carries no status, so callers on this path must rely on cllBack.
            return HashMap()
        }
        else{
            val backDic = HashMap<String, Any?>()

            // Quotes are doubled so the values stay inside the SQL string literal
            val whereStr = if (pinNumber.isNotEmpty()) {
                "select * FROM user where pin = '${pinNumber.replace("'", "''")}' and status != 2"
            } else {
                "select * FROM user where id = '${userID.replace("'", "''")}' and status != 2"
            }
            // A non-empty pinNumber takes precedence over userID. Rows with status 2 are excluded,
            // so such a user is reported as not found. Only the first returned row is used below.
            val userData = SqliteManager.getSelectResult(whereStr)

            // Comma-separated roles allowed for this permission key
            var bodyArray = listOf<String>()

            // Each key reads one branch setting and splits it on commas, for example "1,3" gives
            // ["1", "3"]. A key not listed here leaves the list empty, so even a found user is
            // refused.
            when (keyName) {
                "cancel" -> {
                    bodyArray = (CommonUtils.getBranchData(context).cancel ?: "").split(",")
                }
                "discount" -> {
                    bodyArray = (CommonUtils.getBranchData(context).discount ?: "").split(",")
                }
                "refund" -> {
                    bodyArray = (CommonUtils.getBranchData(context).refund ?: "").split(",")
                }
                "delete_item_from_new_order" -> {
                    bodyArray = (CommonUtils.getBranchData(context).delete_item_from_new_order ?: "").split(",")
                }
                "delete_item_from_saved_open_order" -> {
                    bodyArray = (CommonUtils.getBranchData(context).delete_item_from_saved_open_order ?: "").split(",")
                }
                "view_manage_transactions" -> {
                    bodyArray = (CommonUtils.getBranchData(context).view_manage_transactions ?: "").split(",")
                }
                "view_shift_report" -> {
                    bodyArray = (CommonUtils.getBranchData(context).view_shift_report ?: "").split(",")
                }
                "re_print_re_send_receipt" -> {
                    bodyArray = (CommonUtils.getBranchData(context).re_print_re_send_receipt ?: "").split(",")
                }
                "open_close_shift" -> {
                    bodyArray = (CommonUtils.getBranchData(context).open_close_shift ?: "").split(",")
                }
            }

            if (userData.size > 0) {
                // Approval needs the first row's role value to equal one of the split entries
                // exactly. The entries are not trimmed or converted.
                if (bodyArray.contains(userData[0]["role"])) {
                    backDic["status"] = true
                    backDic["userDic"] = userData[0]
                } else {
                    backDic["status"] = false
                }
            } else {
                backDic["status"] = false
                // isUserNotFound is set only here, which lets CheckPermissions tell a missing user
                // from one whose role lacks access.
                backDic["isUserNotFound"] = true
            }

            // cllBack may be null, in which case the returned map is the only result.
            cllBack?.onValuesReceive("", backDic)
            return backDic
        }
    }


}
