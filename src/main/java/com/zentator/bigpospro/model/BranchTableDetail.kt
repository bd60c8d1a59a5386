/*
 * Holds one table's record within a branch, including its name, seating capacity, status and audit
 * fields, all as non-null strings.
 */
package com.zentator.bigpospro.model

class BranchTableDetail(
    val table_branch_id: String,
    val table_created_at: String,
    val table_created_by: String,
    val table_id: String,
    val table_name: String,
    val table_seating_capacity: String,
    val table_status: String,
    val table_updated_at: String,
    val table_updated_by: String
)
