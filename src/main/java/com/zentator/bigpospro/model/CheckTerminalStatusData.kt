/*
 * Holds one terminal status record as an immutable value: every field is a String except
 * strip_customer_id, which is typed Any? and so accepts any value or null.
 */
package com.zentator.bigpospro.model

/**
 * As a data class, two records with equal fields compare equal; only the six fields marked ? may
 * be null, and all others must be supplied.
 */
data class CheckTerminalStatusData (
    val attendance_subscribe_amount: String?,
    val branch_id: String,
    val card_number: String?,
    val created_at: String,
    val created_by: String,
    val device_token: String,
    val device_type: String,
    val domain: String,
    val expiry_date: String,
    val id: String,
    val is_active: String,
    val is_first_ipad: String,
    val next_payment_date: String?,
    val payment_status: String,
    val serverdatetime: String,
    val strip_customer_id: Any?,
    val subscriber_plan: String,
    val terminal_id: String,
    val terminal_name: String,
    val timezone: String,
    val total_amount: String?,
    val total_discount: String,
    val updated_at: String,
    val updated_by: String?
)
