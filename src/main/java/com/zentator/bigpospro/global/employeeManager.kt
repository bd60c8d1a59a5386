/*
 * Tracks the sync state of local SQLite tables for check-ins, shifts, drawers, shift invoices,
 * sold-out products, activity logs and attendance, and decides whether the current user may keep
 * working on this terminal. The get…Arr methods read rows not yet marked sync=1. The update
 * methods then mark rows synced, mostly by matching reply entries on local id and terminal id and
 * storing the server id. checkTerminalBranch either runs the shift check and checkout or checks
 * the user's branch access.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.database.DatabaseUtils
import android.view.View
import com.zentator.bigpospro.helpers.basics.CheckInOROut
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.getUserData
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

object employeeManager {

        /**
         * Shared by every method and overwritten on each call, so it only holds the text of the
         * last statement built.
         */
        var query = ""

        fun getUserCheckinoutArr(): ArrayList<HashMap<String, Any?>> {
            // Rows whose sync is NULL are not returned either, because NULL != 1 is not true in
            // SQL.
            query = "select * from user_checkinout where sync != 1"
            return SqliteManager.getSelectResult(query)
        }

        fun getshift_invoiceArr(): ArrayList<HashMap<String, Any?>> {
            query = "select * from shift_invoice where sync != 1"
            return SqliteManager.getSelectResult(query)
        }

        fun getdrawerArr(): ArrayList<HashMap<String, Any?>> {
            query = "select * from drawer where sync != 1"
            return SqliteManager.getSelectResult(query)
        }

        fun getOutOfStockArr(): ArrayList<HashMap<String, Any?>> {
            query = "select * from product_sold_out where sync != 1"
            return SqliteManager.getSelectResult(query)
        }

        fun getshiftArr(): ArrayList<HashMap<String, Any?>> {
            query = "select * from shift where sync != 1"
            return SqliteManager.getSelectResult(query)
        }

        fun getemployeeactivitylogArr(): ArrayList<HashMap<String, Any?>> {
            query = "select * from employee_activity_log where sync != 1"
            return SqliteManager.getSelectResult(query)
        }

        fun getPaymentTerminalActivityLogsArr(): ArrayList<HashMap<String, Any?>> {
            // This has no sync filter, so it returns every payment terminal log row;
            // deletePaymentLogTB clears the same full set.
            query = "select * from payment_terminal_log"
            return SqliteManager.getSelectResult(query)
        }

        fun deletePaymentLogTB(): ArrayList<HashMap<String, Any?>> {
            query = "delete from payment_terminal_log"
            return SqliteManager.getSelectResult(query)
        }

        fun getAttendanceArr(): ArrayList<HashMap<String, Any?>> {
            query = "select * from attendance where sync != 1"
            return SqliteManager.getSelectResult(query)
        }


        /**
         * Re-reads the unsynced rows itself instead of taking a reply list, and marks each by its
         * local id converted with toInteger.
         */
        fun updateCheckInOutTB() {
            var dic: HashMap<String, Any?>
            val arr = getUserCheckinoutArr()
            val count = arr.size
            for (i in 0 until count) {
                dic = checkHashMap(arr[i])
                query = "update user_checkinout set sync=1 where id='${dic["id"].toInteger()}'"
                SqliteManager.getDataRecordResult(query)
            }
        }

        /**
         * sqlEscapeString wraps each value in single quotes and doubles inner quotes, so O'B
         * becomes 'O''B'. The row is matched on both id and terminal_id.
         */
        fun updateSoldOutTB(arr: ArrayList<HashMap<String, Any?>>) {
            var dic: HashMap<String, Any?>
            val count = arr.size
            for (i in 0 until count) {
                dic = checkHashMap(arr[i])
                val id = dic["id"].checkString()
                query =
                    "update product_sold_out set sync=1,serverId=${DatabaseUtils.sqlEscapeString(dic["server_id"].checkString())} where id=${DatabaseUtils.sqlEscapeString(id)} and terminal_id=${DatabaseUtils.sqlEscapeString(dic["terminal_id"].checkString())}"
                SqliteManager.getDataRecordResult(query)
            }
        }

        /**
         * No id is matched here, so every activity log row is marked synced, including rows added
         * after the ones that were sent.
         */
        fun updateEmployeeActivityLogTB() {
            query = "update employee_activity_log set sync=1"
            SqliteManager.getDataRecordResult(query)
        }

        /**
         * In each reply entry, id is the server id and app_id is the local row id. For example,
         * {id: 57, app_id: "12", terminalid: "3"} sets serverId='57' on row 12 of terminal 3.
         */
        fun updatedawerTB(arr: ArrayList<HashMap<String, Any?>>) {
            var dic: HashMap<String, Any?>
            val count = arr.size
            for (i in 0 until count) {
                dic = checkHashMap(arr[i])
                query =
                    "update drawer set sync=1,serverId='${dic["id"].toInteger()}' where id=${DatabaseUtils.sqlEscapeString(dic["app_id"].checkString())} and terminalid= ${DatabaseUtils.sqlEscapeString(dic["terminalid"].checkString())}"
                SqliteManager.getDataRecordResult(query)
            }
        }


        /**
         * Uses the same key mapping and matching as updatedawerTB, applied to shift_invoice.
         */
        fun updateShift_InvoiceTB(arr: ArrayList<HashMap<String, Any?>>) {
            var dic: HashMap<String, Any?>
            val count = arr.size
            for (i in 0 until count) {
                dic = checkHashMap(arr[i])
                query =
                    "update shift_invoice set sync=1,serverId='${dic["id"].toInteger()}' where id=${DatabaseUtils.sqlEscapeString(dic["app_id"].checkString())} and terminalid=${DatabaseUtils.sqlEscapeString(dic["terminalid"].checkString())}"
                SqliteManager.getDataRecordResult(query)
            }
        }

        /**
         * Uses the same key mapping and matching as updatedawerTB, applied to shift.
         */
        fun updateShiftTB(arr: ArrayList<HashMap<String, Any?>>) {
            var dic: HashMap<String, Any?>
            val count = arr.size
            for (i in 0 until count) {
                dic = checkHashMap(arr[i])
                query =
                    "update shift set sync=1,serverId='${dic["id"].toInteger()}' where id=${DatabaseUtils.sqlEscapeString(dic["app_id"].checkString())} and terminalid=${DatabaseUtils.sqlEscapeString(dic["terminalid"].checkString())}"
                SqliteManager.getDataRecordResult(query)
            }
        }

        /**
         * Unlike the shift tables, the server id comes from the entry's serverId key and is stored
         * in server_id, and the terminal column is terminal_id.
         */
        fun Update_Attendance(Data: ArrayList<HashMap<String, Any?>>) {
            var dic: HashMap<String, Any?>
            val count = Data.size
            for (i in 0 until count) {
                dic = checkHashMap(Data[i])
                query =
                    "update attendance set server_id=${DatabaseUtils.sqlEscapeString(dic["serverId"].checkString())},sync=1 where id=${DatabaseUtils.sqlEscapeString(dic["app_id"].checkString())} and terminal_id=${DatabaseUtils.sqlEscapeString(dic["terminalid"].checkString())}"
                SqliteManager.getDataRecordResult(query)
            }
        }

        /**
         * For example, a terminal branch_id stored as Int 4 becomes "4". If the current branch id
         * is "4", the user's branch access decides the result; if it is "5", the branch-change
         * path decides it.
         */
        fun checkTerminalBranch(view: View, context: Context): Boolean {
            var terminal_Branch: String = getTerminalData()["branch_id"] as? String ?: ""
            // the terminal's branch id may be stored as a number instead of a string
            val branchID: Int = getTerminalData()["branch_id"] as? Int ?: 0
            // A positive numeric branch id replaces the string read; otherwise the string value
            // stays, and it is empty if neither form is stored.
            if (branchID > 0) {
                terminal_Branch = branchID.toString()
            }

            var branch_Id: String = getBranchData()["id"] as? String ?: ""
            // When both ids are empty they count as equal, so the access check is used.
            if (branch_Id != terminal_Branch) {
                return teminalBranchChange(view, context)
            } else {
                return checkUserAccess()
            }
        }


        /**
         * Returns true whenever the reported shift id is not "-1", and only checks the employee
         * out for "-1". ShiftID is read right after the call, so if getShiftID has not run the
         * callback by then, ShiftID is still empty and the result is true. context must be
         * non-null; view is needed only for the checkout.
         */
        fun teminalBranchChange(view: View?, context: Context?): Boolean {
            var ShiftID: String = ""
            CommonUtils.getShiftID(context!!,object :OnReturnValue{
                override fun onReturnValue(tag: String, flag: Boolean) {
                    ShiftID = tag;
                }
            })
            if (ShiftID != "-1") {
                return true
            }

            return employeeCheckOut(view!!,context)
        }
        
        
        /**
         * Submits a check-out (isIn false) with the stored PIN, terminal id and user id. dic is
         * read as soon as UserPinNumber returns, so a callback that has not fired by then yields
         * false.
         */
        fun employeeCheckOut(view: View, context: Context): Boolean {
            var pinNumber: String = getUserData()["pin"].checkString()
            val terminalID: String = getTerminalData()["id"].checkString()
            val userID: String = getUserID()
            var Status: Boolean = false
            var dic = HashMap<String, Any?>()

            CheckInOROut.UserPinNumber(view, context, hashMapOf("pinNumber" to pinNumber,
                "isIn" to false,"terminalID" to terminalID,"userID" to userID),object : RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    dic = dataDic;
                }
            })

            // Only a Boolean true counts; a string "true" or the number 1 gives false.
            Status = dic["status"] == true
            return Status;
        }

        /**
         * Leaves the decision to CheckInOROut, using the current user id.
         */
        fun checkUserAccess(): Boolean {
            return CheckInOROut.checkuserHaveBrnachAcessORnot(getUserID());
        }

}
