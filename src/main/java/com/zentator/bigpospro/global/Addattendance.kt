/*
 * Records employee clock-in and clock-out rows in the local SQLite attendance table and reads the
 * latest state back. AddAttendance works out the next id per terminal, inserts a row with sync = 0
 * and then marks data as pending sync. The result is both returned and passed to the optional
 * OnReturnValue callback. getAttendace returns the most recent in_out value for a user on a
 * terminal. Every caller-supplied value is quoted through escapeSql before it is put into the SQL
 * text.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.view.View

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setPendingSync
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnReturnValue

object Addattendance {
    public fun AddAttendance(view: View, context: Context, dic: HashMap<String, Any>, mOnReturnValue: OnReturnValue?): Boolean {
        val terminal_id = dic["terminal_id"]
        // Ids are numbered per terminal, so two terminals can each hold an id of 1.
        val sql = "SELECT max(id) as id from attendance where terminal_id='" + escapeSql(terminal_id) + "'"
        val listMax = SqliteManager.getSelectResult(sql)
        try {
            var id = 1
            if (listMax.size > 0) {
                // The new id is one above the stored maximum; with a stored maximum of 7 the new
                // row gets id 8.
                id = listMax[0].checkHashMap()["id"].checkString("0").toInteger() + 1
            }
            var createdBy = dic["id"] as? String ?: ""
            var branch_id = dic["BranchId"] as? String ?: ""
            var in_out = dic["In"] as? String ?: ""
            var localID = dic["localID"] as? String ?: ""
            var employee_id = dic["Employee_id"] as? String ?: ""
            // localID is taken from CommonUtils.getLocalID() rather than from the map, and all
            // three timestamps are generated fresh at insert time.
            val sqlInsert = "insert into attendance(id,localID,employee_id,branch_id,terminal_id,in_out,in_out_datetime,created_by,updated_by,created_date,updated_date,sync) values(" +
                    "'" + id + "','" + CommonUtils.getLocalID() + "','" + escapeSql(employee_id) + "','" + escapeSql(branch_id) + "','" + escapeSql(terminal_id) + "'," +
                    "'" + escapeSql(in_out) + "','" + CommonUtils.getCurrentdatetimeformat() + "','" + escapeSql(createdBy) + "','" + escapeSql(createdBy) + "','" + CommonUtils.getCurrentdatetimeformat() +
                    "','" + CommonUtils.getCurrentdatetimeformat() + "','" + 0 + "')"
            val result = SqliteManager.getDataRecordResult(sqlInsert)
            // Runs only after the insert call returns without throwing, so rows still marked sync
            // = 0 are picked up later.
            setPendingSync(this)
            mOnReturnValue?.onReturnValue("", result)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            // On an exception the callback is still told false, so callers relying on it are
            // always answered.
            mOnReturnValue?.onReturnValue("", false)
            return false
        }
    }

    fun getAttendace(Userid: String, terminal_id: String, in_out_status: String): String {
        var sql = "SELECT in_out from attendance where terminal_id='" + escapeSql(terminal_id) + "' AND employee_id='" + escapeSql(Userid) + "' ORDER by id DESC LIMIT 1"
        var listMax = SqliteManager.getSelectResult(sql)
        if (listMax.size > 0) {
            // A value that is not a String yields an empty string rather than "2".
            return listMax[0]["in_out"] as? String ?: ""
        }
        // No attendance record for this user on this terminal
        return "2"
    }

    private fun escapeSql(value: Any?): String {
        // Doubles single quotes so they stay inside the literal, for example O'Neil becomes
        // O''Neil. A null becomes the text "null".
        return value.toString().replace("'", "''")
    }
}
