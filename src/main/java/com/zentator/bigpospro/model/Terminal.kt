/*
 * Holds one terminal record, mixing string, integer and untyped nullable fields.
 */
package com.zentator.bigpospro.model

/**
 * Fields typed Any? can hold any value or null, so callers must check or cast them before use; id,
 * created_by and subscriber_plan are Int, while branch_id and terminal_id are strings.
 */
data class Terminal(
    val attendance_subscribe_amount: Any?,
    val branch_id: String,
    val card_number: Any?,
    val created_at: String,
    val created_by: Int,
    val device_token: String,
    val device_type: String,
    val domain: String,
    val expiry_date: Any?,
    val id: Int,
    val is_active: String,
    val is_first_ipad: String,
    val next_payment_date: Any?,
    val payment_status: String,
    val strip_customer_id: Any?,
    val subscriber_plan: Int,
    val terminal_id: String,
    val terminal_name: String,
    val total_amount: Any?,
    val total_discount: String,
    val updated_at: String,
    val updated_by: String
)
