/*
 * Holds the attendance table's name and column names as compile-time constants, so code building
 * or reading attendance rows uses one spelling for each; this object defines no behaviour or
 * state.
 */
package com.zentator.bigpospro.database.model

object Attendance {
    // Table Name
    const val TABLENAME = "attendance"

    // Table - column names
    const val ID = "id"
    const val SERVER_ID = "server_id"
    const val LOCALID = "localID"
    const val EMPLOYEE_ID = "employee_id"
    const val TERMINAL_ID = "terminal_id"
    const val BRANCH_ID = "branch_id"
    const val IN_OUT = "in_out"
    const val IN_OUT_DATETIME = "in_out_datetime"
    const val CREATED_DATE = "created_date"
    const val CREATED_BY = "created_by"
    const val UPDATED_DATE = "updated_date"
    const val UPDATED_BY = "updated_by"
    const val SYNC = "sync"

}
