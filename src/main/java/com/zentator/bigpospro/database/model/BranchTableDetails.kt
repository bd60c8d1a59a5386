/*
 * Gives the column names of a branch table record as string constants, each prefixed table_, so
 * code reading or writing those rows uses one spelling; it holds no state.
 */
package com.zentator.bigpospro.database.model

object BranchTableDetails {
    // Table - column names
    const val TABLE_ID = "table_id"
    const val TABLE_BRANCH_ID = "table_branch_id"
    const val TABLE_NAME = "table_name"
    const val TABLE_SEATING_CAPACITY = "table_seating_capacity"
    const val TABLE_CREATED_BY = "table_created_by"
    const val TABLE_UPDATED_BY = "table_updated_by"
    const val TABLE_CREATED_AT = "table_created_at"
    const val TABLE_UPDATED_AT = "table_updated_at"
    const val TABLE_STATUS = "table_status"
}
