/*
 * Holds one voucher redemption record linked to an invoice and order, keeping amount, points and
 * quantity as nullable text.
 */
package com.zentator.bigpospro.model

/**
 * Property names already equal the JSON keys, so Gson maps them without annotations; as a plain
 * class, equality is by reference.
 */
class OrderVoucherDetailsList(
    val id: String?,
    val app_id: String?,
    val localID: String?,
    val invoice_id: String?,
    val order_id: String?,
    val terminal_id: String?,
    val branch_id: String?,
    val voucher_id: String?,
    val voucher_barcode: String?,
    val voucher_name: String?,
    val voucher_type: String?,
    val reward_type: String?,
    val voucher_amount: String?,
    val points_to_redeem: String?,
    val redeem_quantity: String?,
    val status: String?,
    val created_at: String?,
    val updated_at: String?,
    val created_by: String?,
    val updated_by: String?,
    val server_created_at: String?,
    val server_updated_at: String?

)
