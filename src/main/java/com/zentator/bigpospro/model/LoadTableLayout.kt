/*
 * Links a table to a branch layout with its position in table_order; isQRMenu is the only nullable
 * field.
 */
package com.zentator.bigpospro.model

class LoadTableLayout(
        val id: String,
        val branch_id: String,
        val layout_table_id: String,
        val table_order: String,
        val status: String,
        val created_at: String,
        val updated_at: String,
        val isQRMenu: String?,
        val created_by: String,
        val updated_by: String
)
