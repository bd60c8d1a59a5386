/*
 * Records a cash drawer pay-in or pay-out as a new row in the drawer table. insertDrawerData opens
 * the cash drawer first and derives the next id from this terminal's highest drawer id. It then
 * writes the amount, direction, reason, shift, user, timestamp and local id, and sets the "payin"
 * preference. The insert result goes to the optional callback and is also the return value.
 * sqlText doubles single quotes so text can sit inside the SQL literals.
 */
package com.zentator.bigpospro.helpers.shiftreport

import android.content.Context

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.openCashDrawerOnCashPayment
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnReturnValue

object DrawerData {

    fun insertDrawerData(context: Context, drawerData: Map<String, Any?>, mOnReturnValue: OnReturnValue?): Boolean {
        openCashDrawerOnCashPayment(context)

        // The terminal id is used both to find this terminal's last drawer row and as the new
        // row's terminalid.
        val terminalId = sqlText(Preferences.getPreference(App.context, "terminal_id_for_update_terminal"))

        var sql =
            "SELECT id from drawer where terminalid='$terminalId' order by id DESC limit 1"
        var sqlDrawer = SqliteManager.getSelectResult(sql)
        // Next drawer id is the terminal's latest id + 1
        var drawerId: Double = 1.0
        // For example, if the terminal's latest row has id 7, drawerId becomes 8.0; with no rows
        // it stays 1.0. Being a Double, it is written into the SQL as '8.0'.
        if (sqlDrawer.size > 0) {
            val drawer = checkHashMap(sqlDrawer[0])

            drawerId = checkString(drawer["id"], "0").toDouble() + 1
        }

        val drawerAmount = Roundvalue2F(anyDouble(drawerData["amount"]))
        // Any missing or non-Boolean isPayIn counts as a pay-out and stores is_amount_in 0.
        val isPayIn = drawerData["isPayIn"] as? Boolean ?: false
        val reason = sqlText(drawerData["reason"] as? String ?: "")

        val sqlInsert: String =
            "insert into drawer(id,shift_id,Amount,is_amount_in,reason,status,created_by,created_at,sync,localID,terminalid) values ('$drawerId','${
                CommonUtils.getShiftID(
                    context, null
                )
            }','$drawerAmount','${if (isPayIn) "1" else "0"}','" +
                    "$reason',1,'${Preferences.getPreference(App.context, Consts.PREF_USER_ID)}','" +
                    "${CommonUtils.getCurrentdatetimeformat()}',0,'${CommonUtils.getLocalID()}','$terminalId')"


        val status: Boolean = SqliteManager.getDataRecordResult(sqlInsert)

        // The preference is set whether or not the insert succeeded.
        Preferences.setPreference(App.context, "payin", "true")


        if (mOnReturnValue != null) {
            mOnReturnValue.onReturnValue("", status)
        }
        return status
    }

    /**
     * Null becomes the text "null"; O'Neil becomes O''Neil.
     */
    private fun sqlText(value: Any?): String = value.toString().replace("'", "''")


}
