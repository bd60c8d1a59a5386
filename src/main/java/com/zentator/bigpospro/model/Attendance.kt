/*
 * Records one employee in or out attendance entry with branch, terminal and audit fields; every
 * field, timestamps included, is a non-null String.
 */
package com.zentator.bigpospro.model

class Attendance(
    val app_id: String,
    val branch_id: String,
    val created_at: String,
    val created_by: String,
    val employee_id: String,
    val id: String,
    val in_out: String,
    val in_out_datetime: String,
    val localid: String,
    val server_created_at: String,
    val server_updated_at: String,
    val terminal_id: String,
    val updated_at: String,
    val updated_by: String
)
