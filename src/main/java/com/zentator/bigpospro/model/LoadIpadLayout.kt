/*
 * Describes a named layout belonging to a branch; only layout_type may be null.
 */
package com.zentator.bigpospro.model

class LoadIpadLayout(
        val branch_id: String,
        val created_at: String,
        val created_by: String,
        val id: String,
        val layout_name: String,
        val status: String,
        val updated_at: String,
        val updated_by: String,
        val layout_type: String?
)
