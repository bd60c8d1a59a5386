/*
 * Lists the column names of a layout record tied to a branch, with status and audit fields; it
 * stores no values and runs no queries.
 */
package com.zentator.bigpospro.database.model

object IpadLayout {

    const val ID = "id"
    const val BRANCH_ID = "branch_id"
    const val LAYOUT_NAME = "layout_name"
    const val STATUS ="status"
    const val CREATED_BY ="created_by"
    const val UPDATED_BY ="updated_by"
    const val CREATED_AT ="created_at"
    const val UPDATED_AT ="updated_at"
}
