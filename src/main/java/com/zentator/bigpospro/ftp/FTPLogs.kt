/*
 * Records FTP upload attempts in the local ftp_logs SQLite table and reads them back for the
 * selected branch. Both methods build SQL as strings, passing text values through sqlText and
 * numeric ones through sqlNumber before splicing them in. The branch always comes from
 * getSelectedBranchID, not from the caller's map.
 */
package com.zentator.bigpospro.ftp

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID

object FTPLogs {
    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private fun sqlText(value: String): String = value.replace("'", "''")

    // Renders a value as a plain numeric SQL literal, or NULL when it is not a number
    private fun sqlNumber(value: String): String =
        value.trim().takeIf { it.matches(Regex("-?\\d+(\\.\\d+)?")) } ?: "NULL"

    //region :: INSERT FTP LOGS
    fun insertFTPLogs(Dic: HashMap<String, Any?>, isFor: String = "0") {
        val ftpDateTime = Dic["ftp_date_time"].checkString()
        // ftp_status, terminal_id and upload_type go through sqlNumber, so " 12 " is written as 12
        // and "2a" as NULL.
        val ftpStatus = Dic["ftp_status"].checkString()
        val ftpExceptionDetails = Dic["ftp_exception_details"].checkString()
        val terminalID = Dic["terminal_id"].checkString()
        val branchId = getSelectedBranchID()
        val filename = Dic["filename"].checkString()
        val userId = Dic["user_id"].checkString()
        val createdAt = CommonUtils.currentdatetimeformat
        val uploadType = Dic["upload_type"].checkString()

        // status is fixed at 1, and is_for defaults to "0", the same default getFTPLogs filters
        // on.
        val q = "insert into ftp_logs(ftp_date_time,ftp_status,ftp_exception_details,terminal_id,branch_id,filename,upload_type,status,is_for," +
                "created_by,created_at) values ('${sqlText(ftpDateTime)}'," +
                "${sqlNumber(ftpStatus)},'${sqlText(ftpExceptionDetails)}',${sqlNumber(terminalID)}," +
                "$branchId,'${sqlText(filename)}',${sqlNumber(uploadType)},1,${sqlNumber(isFor)}," +
                "'${sqlText(userId)}','$createdAt')"

        // The boolean only picks which message is printed; the caller is never told whether the
        // insert succeeded.
        val res = SqliteManager.getDataRecordResult(q)
        if (res) {
            print("ftp_logs inserted")
        } else {
            print("ftp_logs not insert")
        }
    }

    //endregion =============================================================

    //region ::  GET FTP_LOGS
    fun getFTPLogs(
        dic: HashMap<String, Any?>,
        isFor: String = "0"
    ): ArrayList<HashMap<String, Any?>> {
        val branchId = getSelectedBranchID()
        val terminalId = dic["terminal_id"].checkString("")
        // A non-numeric terminal_id becomes NULL, and terminal_id=NULL matches no row in SQL, so
        // the query returns nothing.
        return SqliteManager.getSelectResult("select * from ftp_logs where branch_id=$branchId and terminal_id=${sqlNumber(terminalId)} and is_for=${sqlNumber(isFor)}  order by ftp_date_time DESC")
    }
    //endregion =============================================================
}
