/*
 * Records employee check-ins and check-outs. UserPinNumber either forwards the request to the
 * joined server or handles it against the local database. Locally, a check-in looks up an active
 * user (status 10) by PIN and checks that the user belongs to the current branch or has role "1".
 * CheckinOut then inserts a user_checkinout row and writes an employee activity log entry. Each
 * local outcome is both returned and passed to refreshLocal with an empty tag.
 * checkuserHaveBrnachAcessORnot repeats the branch test for a known user id.
 */
package com.zentator.bigpospro.helpers.basics

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object CheckInOROut {


    /**
     * Reads pinNumber, isIn and terminalID from dic, plus userID for check-out. Missing or wrongly
     * typed entries fall back to "" or false, so a missing isIn is treated as a check-out.
     */
    fun UserPinNumber(view: View, context: Context,dic: HashMap<String, Any>,refreshLocal: RefreshWithDictionary?): HashMap<String, Any?> {

        val isJoin = isJoinSever()
        if(isJoin){
            LocalServerApiCalls.apiCallForCheckInOROut(view,context,dic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    if (refreshLocal != null) {
                        // Only the nested "data" map of the server reply reaches refreshLocal,
                        // under the server's tag.
                        refreshLocal?.onValuesReceive(tag, HashMap<String, Any?>(dataDic["data"].checkHashMap()))
                    }
                }

            })
            // In joined mode the returned map is always empty, so the result is available only
            // through refreshLocal.
            return hashMapOf()
        }



        val pinNumber = dic["pinNumber"] as? String ?: ""
        val checkInOrOut = dic["isIn"] as? Boolean ?: false
        val terminalID = dic["terminalID"] as? String ?: ""

        var returnDic: HashMap<String, Any?>
        val branchID = Preferences.getPreference(
            App.context,
            "branch_id"
        )

        val mErrorMessage: String = StringFile.enter_valid_pincode
        if (checkInOrOut) {
            // Single quotes in the PIN are doubled to keep it inside the SQL literal. group_concat
            // collects the user's active branch ids into one string such as "2,5", and GROUP BY
            // gives one row per user.
            val qry: String = "SELECT user.*,group_concat(user_branch.branch_id,',') as branch FROM user left join user_branch on user_branch.user_id == user.id and user_branch.status = 1 where pin = '${pinNumber.replace("'", "''")}' and user.status = 10 GROUP By user.id"

            val mTableData = SqliteManager.getSelectResult(qry)
            if (mTableData.size > 0) {

                val selectedUserData = checkHashMap(mTableData[0])
                var isBranchExist = false

                // A user with no active branch has a null branch, which becomes "," and splits
                // into two empty strings. With branch "2,5" and branch_id "5", the loop finds a
                // match.
                val userAllBranch = (selectedUserData["branch"] as? String ?: ",").split(",").toTypedArray()

                for (branch in userAllBranch) {
                    if (branch.equals(branchID)) {
                        isBranchExist = true
                    }
                }

                // Admin role may check in at any branch
                val roleID = selectedUserData["role"] as? String ?: ""
                // Role is compared as the string "1", and that role passes the branch test
                // wherever the user is assigned.
                if (roleID.equals("1")) {
                    isBranchExist = true
                }

                // The user exists but cannot use this branch, so no row is inserted; userData is
                // still returned with the message.
                if (!isBranchExist) {
                    returnDic =
                        hashMapOf(
                            "status" to false,
                            "userData" to selectedUserData,
                            "msg" to StringFile.you_dont_have_msg_branch
                        )
                    if (refreshLocal != null) {
                        refreshLocal?.onValuesReceive("", returnDic)
                    }
                    return returnDic
                }
                val userId = selectedUserData["id"] as? String ?: ""

                val mSelectedValue = CheckinOut(true,userId,terminalID)

                val resultMessage: String

                resultMessage = if (mSelectedValue == true) {
                    StringFile.successfully_checked_in_txt
                } else {
                    StringFile.you_dont_have_msg_branch
                }

                returnDic = hashMapOf(
                        "status" to mSelectedValue,
                        "userData" to selectedUserData,
                        "msg" to resultMessage
                    )
                if (refreshLocal != null) {
                    refreshLocal?.onValuesReceive("", returnDic)
                }
                return returnDic
            } else {
                // No active user has this PIN, so the result carries only status false and the
                // invalid-PIN message, with no userData.
                returnDic = hashMapOf(
                        "status" to false,
                        "msg" to mErrorMessage
                    )
                if (refreshLocal != null) {
                    refreshLocal?.onValuesReceive("", returnDic)
                }
                return returnDic
            }
        } else {

            val result: HashMap<String, Any?>
            // Check-out does no PIN lookup or branch check; it uses the given userID directly, and
            // the result has only a status with no message.
            val userID = dic["userID"] as? String ?: ""
            val mSelectedValue = CheckinOut(false,userID,terminalID)
            result = hashMapOf(
                    "status" to mSelectedValue,
                )
            if (refreshLocal != null) {
                refreshLocal?.onValuesReceive("", result)
            }
            return result
        }


    }

    /**
     * Inserts one attendance row: z true writes "IN" and false writes "OUT". timeinout and
     * created_at get the same current timestamp, and sync is set to '0'. It returns whether the
     * insert succeeded, and only on success looks up the user's name for the activity log.
     */
    fun CheckinOut(z: Boolean = false, userID: String, terminalID: String): Boolean {

        val branchID = Preferences.getPreference(
            App.context,
            "branch_id"
        )
        val datetoday = CommonUtils.currentdatetimeformat


        val qry: String


        qry =
            "insert into user_checkinout (localID,user_id,branch_id,status,timeinout,created_at,terminalid,sync) values ('${CommonUtils.localID}','${userID.replace("'", "''")}','${branchID}','${if (z) "IN" else "OUT"}', '${datetoday}','${datetoday}','${terminalID.replace("'", "''")}','0')"

        val returnBool = SqliteManager.getDataRecordResult(qry)
        if (returnBool) {
            val q1 = "SELECT * FROM user WHERE id = '${userID.replace("'", "''")}'"
            val mTableData1 = SqliteManager.getSelectResult(q1)
            var userName = ""
            // If the user row is missing, userName stays empty and the log description ends with
            // the label followed by a space.
            if(!mTableData1.isEmpty() && mTableData1.size > 0){
                userName = "${checkString(mTableData1[0]["firstname"])} ${checkString(mTableData1[0]["lastname"])}"
            }
            if(!z){
                this@CheckInOROut.insertEmployeeLogs("Check out",EmployeeActivityLog.check_out_Dis + " " + userName)
            }else{
                this@CheckInOROut.insertEmployeeLogs("Check in",EmployeeActivityLog.check_in_Dis + " " + userName)
            }
        } else {
            print("somthing wrong")
        }
        return returnBool
    }

    /**
     * Returns false for an unknown or inactive user. Otherwise it returns true when the current
     * branch_id is among the user's active branches or the role is "1"; a null branch list becomes
     * "" and splits into a single empty string.
     */
    fun checkuserHaveBrnachAcessORnot(userID :String): Boolean {
        val qry: String = "SELECT user.*,group_concat(user_branch.branch_id,',') as branch FROM user left join user_branch on user_branch.user_id == user.id and user_branch.status = 1 where user.id = '${userID.replace("'", "''")}' and user.status = 10 GROUP By user.id"
        val mTableData = SqliteManager.getSelectResult(qry)
        val branchID = Preferences.getPreference(
            App.context,
            "branch_id"
        )
        if (mTableData.size > 0) {

            val selectedUserData = checkHashMap(mTableData[0])
            var isBranchExist = false

            val userAllBranch = (selectedUserData["branch"] as? String ?: "").split(",").toTypedArray()
            for (branch in userAllBranch) {
                if (branch.equals(branchID)) {
                    isBranchExist = true
                }
            }

            // Admin role has access to every branch
            val roleID = selectedUserData["role"] as? String ?: ""
            if (roleID.equals("1")) {
                isBranchExist = true
            }

            return isBranchExist
        }else{
            return  false
        }

    }

}
