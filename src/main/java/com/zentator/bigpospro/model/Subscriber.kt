/*
 * Describes one subscribing terminal's account and billing state. Fields typed Any? can hold any
 * runtime type, so callers must check or cast them before use. The nullable fields may be missing,
 * while the rest must be set at construction.
 */
package com.zentator.bigpospro.model

class Subscriber(
    val attendance_subscribe_amount: Any?,
    val branch_id: String?,
    val card_number: Any?,
    val created_at: String,
    val created_by: String,
    val device_token: String,
    val device_type: String,
    val domain: String,
    val expiry_date: String?,
    val id: String,
    val is_active: String,
    val is_first_ipad: String,
    val next_payment_date: String?,
    val payment_status: String,
    val strip_customer_id: Any?,
    val subscriber_plan: String,
    val terminal_id: String,
    val terminal_name: String,
    val total_amount: Any?,
    val total_discount: String,
    val updated_at: String,
    val updated_by: String?
)
