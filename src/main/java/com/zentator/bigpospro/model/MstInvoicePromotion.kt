/*
 * Flat invoice promotion record: ids, the promotion's type, rate and amounts, status, and local
 * and server audit timestamps.
 */
package com.zentator.bigpospro.model

/**
 * Every value, including rate, amount and qty, is a nullable String, so callers parse numbers
 * themselves. As a plain class it has no equals, copy or toString.
 */
class MstInvoicePromotion(
    val id: String?,
    val app_id: String?,
    val localID: String?,
    val invoice_id: String?,
    val order_id: String?,
    val terminal_id: String?,
    val branch_id: String?,
    val promotion_id: String?,
    val promotion_name: String?,
    val promotion_discount_type: String?,
    val promotion_applyon_type: String?,
    val promotion_rate: String?,
    val promotion_amount: String?,
    val promotion_refund_amount: String?,
    val status: String?,
    val created_by: String?,
    val updated_by: String?,
    val created_at: String?,
    val updated_at: String?,
    val promotion_apply_to: String?,
    val server_created_at: String?,
    val server_updated_at: String?,
    val promotion_qty: String?,
    val promotion_total_amount: String?
)
