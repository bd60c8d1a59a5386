/*
 * Holds one terminal list entry linked to a branch.
 */
package com.zentator.bigpospro.model

/**
 * terminal_name defaults to an empty string when omitted but may still be null.
 */
data class TerminalListData(
    val id: String,
    val branch_id: String,
    val terminal_name: String? = "",
    val terminal_id: String?,
    val is_default: String?
)
