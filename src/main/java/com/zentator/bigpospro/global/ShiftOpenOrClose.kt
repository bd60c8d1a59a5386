/*
 * Opens and closes shifts in the local shift table, scoped to the terminal id held in preferences,
 * and reads shift rows back. ShiftOpenOrCloseQuery chooses the path: a non-empty shift_id other
 * than "-1" closes that shift, and anything else opens a new one. Both paths write an employee log
 * and report the database result and a shift id through the shared onResult callback, so the
 * callback must be set beforehand for callers to see the outcome. Opening also stores the new id
 * under the "shift_id" preference and refreshes sold-out products.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOutTB

object ShiftOpenOrClose {

    /**
     * One callback is shared by every caller of this object, so the last assignment receives all
     * results.
     */
    var onResult:((Boolean, String)->Unit)? = null

    private fun sqlText(value: String): String = value.replace("'", "''")

    fun ShiftOpenOrCloseQuery(data : Map<String, Any?>) {
        val shiftId = data["shift_id"].checkString()

        // For example, "" or "-1" opens a shift and "12" closes shift 12.
        if (shiftId.isNotEmpty() && shiftId != "-1") {
            closeShift(data)
        } else {
            insertShiftData(data)
        }
    }

    // ===================== OPEN SHIFT =====================
    fun insertShiftData(data : Map<String, Any?>) {

        val amount = data["amount"].checkString()
        val userId = data["userID"].checkString()
        val shiftId = data["shift_id"].checkString()
        val branchId = Preferences.getPreference(App.context,"branch_id")
        val terminalId = Preferences.getPreference(App.context,"terminal_id_for_update_terminal")
        // Only this terminal's rows are searched, for the highest id.
        var q = "SELECT id from shift where terminalid='${sqlText(terminalId)}' order by id DESC limit 1"
        val result = SqliteManager.getSelectResult(q)
        var newid = ""
        // The new id is the last id plus one, so 7 gives "8"; with no rows it is "1".
        if (result.size > 0) {
            val val_str = checkHashMap(result[0])
            var maxid = val_str["id"].toInteger()
            var m  = val_str["id"].toInteger()
            if (maxid == m) {
                maxid = m + 1
                newid = maxid.toString()
            } else {
                newid = "1"
            }
        } else {
            newid = "1"
        }
        val localID = CommonUtils.localID
        val shiftDate = CommonUtils.currentdatetimeformat

        // A new shift starts with status '1', sync '0' and the current time.
        val query =
            "insert into shift(id,branch_id,start_amount,status," +
                "created_by,created_at,sync,localID,terminalid) values " +
                "('${newid}','${sqlText(branchId)}','${sqlText(amount)}','1'," +
                "'${sqlText(userId)}','${shiftDate}','0','$localID','${sqlText(terminalId)}')"

        val result_shift = SqliteManager.getDataRecordResult(query)

        // The log detail is the currency sign, a space and the amount.
        insertEmployeeLogs(
            "Shift open",
            EmployeeActivityLog.shift_open_Dis,
            newid,
            CommonUtils.currencySign+" $amount"
                .toString()
        )

        // The new id is stored so later calls can find the open shift.
        Preferences.setPreference(App.context,"shift_id",newid)

        if (newid.isNotEmpty()) {
            // Every branch above sets newid to a non-empty value, so the sold-out refresh runs on
            // each open.
            ProductSoldOutTB.updateOutVariantAndProducts()
        }

        onResult?.invoke(result_shift,newid)
    }

    // ===================== CLOSE SHIFT =====================
    fun closeShift(data : Map<String, Any?>) {

        val amount = data["amount"].checkString()
        val userId = data["userID"].checkString()
        val shiftId = data["shift_id"].checkString()
        val terminalId = Preferences.getPreference(App.context,"terminal_id_for_update_terminal")
        val branchId = Preferences.getPreference(App.context,"branch_id")

        val closeDate = CommonUtils.currentdatetimeformat

        // The row is matched on both shift id and terminal, so an id from another terminal updates
        // nothing. The status column is left unchanged, and sync is reset to '0'.
        val query =
            "update shift set " +
                "end_amount='${sqlText(amount)}'," +
                "updated_by='${sqlText(userId)}'," +
                "updated_at='${closeDate}'," +
                "sync='0' " +
                "where id = '${sqlText(shiftId)}' and terminalid = '${sqlText(terminalId)}'"

        val result_shift = SqliteManager.getDataRecordResult(query)

        insertEmployeeLogs(
            "Shift close",
            EmployeeActivityLog.shift_close_Dis,
            shiftId,
            CommonUtils.currencySign+" $amount"
                .toString()
        )

        // On close, an empty id is reported in place of a shift id.
        onResult?.invoke(result_shift,"")
    }

    // ===================== GET SHIFT TIME =====================
    fun getshifttime(isShiftClosed:Boolean,shift_id : String) : ArrayList<HashMap<String,Any?>> {
        val terminalId = Preferences.getPreference(App.context,"terminal_id_for_update_terminal")
        val result_Dic  : ArrayList<HashMap<String,Any?>>
        // If the shift is not closed, this returns the terminal's latest shift; if it is closed,
        // it looks up the given id. Either query returns an empty list when nothing matches.
        if (!isShiftClosed) {
            val q = "select * from shift where terminalid = '${sqlText(terminalId)}' order by id desc limit 1"
            result_Dic = SqliteManager.getSelectResult(q)
        } else {
            val q = "select * from shift where id = '${sqlText(shift_id)}' and terminalid = '${sqlText(terminalId)}'"
            result_Dic = SqliteManager.getSelectResult(q)
        }

        return result_Dic
    }
}
