/*
 * Decides whether a user may perform a named action by comparing the user's role with a
 * comma-separated list of allowed roles stored in the branch data. The user is looked up in the
 * local user table, by PIN if one is given and by id otherwise. The answer is a map with status,
 * plus userDic on success or isUserNotFound when no user matches.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.config.SqliteManager

public object CheckUserAccess {
    fun IsHaveAccess(keyName: String, userID: String, pinNumber: String): HashMap<String, Any> {
        val returnDic = HashMap<String, Any>()
        var sql = ""
        // Look the user up by PIN when one is given, otherwise by id
        if (pinNumber.length > 0) {
            sql = "select * FROM user where pin = '" + pinNumber.replace("'", "''") + "'"
        } else {
            sql = "select * FROM user where id = '" + userID.replace("'", "''") + "'"
        }
        val userInfoResult = SqliteManager.getSelectResult(sql)

        var roleList: MutableList<String> = mutableListOf()

        // Each known keyName selects the branch field of the same name; an unknown keyName leaves
        // roleList empty, so no role can match and access is denied.
        when (keyName) {
            "delete_item_from_new_order" -> {
                // A null field is treated as an empty string. Splitting "" gives [""], which
                // matches only an empty role.
                roleList =
                    (CommonUtils.getBranchData(App.context).delete_item_from_new_order ?: "").split(",").toMutableList()
            }

            "delete_item_from_saved_open_order" -> {
                roleList =
                    (CommonUtils.getBranchData(App.context).delete_item_from_saved_open_order ?: "").split(",").toMutableList()
            }

            "re_print_re_send_receipt" -> {
                roleList =
                    (CommonUtils.getBranchData(App.context).re_print_re_send_receipt ?: "").split(",").toMutableList()
            }

            "cancel" -> {
                roleList = (CommonUtils.getBranchData(App.context).cancel ?: "").split(",").toMutableList()
            }

            "refund" -> {
                roleList = (CommonUtils.getBranchData(App.context).refund ?: "").split(",").toMutableList()
            }

            "view_manage_transactions" -> {
                roleList =
                    (CommonUtils.getBranchData(App.context).view_manage_transactions ?: "").split(",").toMutableList()
            }

            "discount" -> {
                roleList = (CommonUtils.getBranchData(App.context).discount ?: "").split(",").toMutableList()
            }

            "view_shift_report" -> {
                roleList =
                    (CommonUtils.getBranchData(App.context).view_shift_report ?: "").split(",").toMutableList()
            }
        }

        // Only the first matching user row is checked.
        if (userInfoResult.size > 0) {
            val userinfoDic = userInfoResult[0]
            // Matching is exact string equality without trimming. For the list "1,3", role "3"
            // passes, but for "1, 3" the second entry is " 3" and role "3" fails.
            if (roleList.contains(userinfoDic["role"])) {
                returnDic["status"] = true
                // The user row is returned only on success, so callers can tell who authorised the
                // action.
                returnDic["userDic"] = userinfoDic
                return returnDic
            } else {
                returnDic["status"] = false
                return returnDic
            }
        } else {
            returnDic["status"] = false
            returnDic["isUserNotFound"] = true
            return returnDic
        }

    }

}
