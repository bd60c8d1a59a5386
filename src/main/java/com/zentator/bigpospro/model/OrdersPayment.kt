/*
 * Holds one payment made against an order and invoice, keeping every value as text, including
 * amounts, status and timestamps.
 */
package com.zentator.bigpospro.model

/**
 * Only app_id, payment_type, sub_payment_method and updated_by may be null; every other property
 * needs a non-null string.
 */
class OrdersPayment(
    val app_id: String?,
    val created_at: String,
    val created_by: String,
    val id: String,
    val invoice_id: String,
    val localID: String,
    val order_type: String,
    val orders_id: String,
    val payment_amount: String,
    val payment_id: String,
    val payment_response: String,
    val payment_status: String,
    val payment_transaction_id: String,
    val payment_type: String?,
    val payment_type_id: String,
    val server_created_at: String,
    val server_updated_at: String,
    val status: String,
    val sub_payment_method: String?,
    val updated_at: String,
    val updated_by: String?
)
