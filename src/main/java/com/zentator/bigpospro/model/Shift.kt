/*
 * Holds a shift for a branch and terminal with a start_amount, all as strings; only end_amount,
 * updated_at and updated_by may be null.
 */
package com.zentator.bigpospro.model

class Shift(
    val app_id: String,

    val branch_id: String,

    val created_at: String,

    val created_by: String,

    val end_amount: String?,

    val id: String,

    val localID: String,

    val server_created_at: String,

    val server_updated_at: String,

    val start_amount: String,

    val status: String,

    val terminalid: String,

    val updated_at: String?,

    val updated_by: String?
)
