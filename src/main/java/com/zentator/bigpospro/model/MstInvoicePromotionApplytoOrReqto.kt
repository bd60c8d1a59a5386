/*
 * Flat record for one product-level row of an invoice promotion. It pairs invoice and order keys
 * with a promotion's amount, quantity, tax and refund figures, plus audit fields.
 */
package com.zentator.bigpospro.model

/**
 * There are 29 positional String parameters and no defaults, so named arguments keep values from
 * sliding into the wrong slot. Every value is nullable, numeric ones included, so quantities and
 * tax amounts must be parsed before use.
 */
class MstInvoicePromotionApplytoOrReqto(
    val id: String?,
    val app_id: String?,
    val localID: String?,
    val invoice_id: String?,
    val order_id: String?
,

    val terminal_id: String?,
    val branch_id: String?,
    val mst_invoice_detail_id: String?,
    val order_items_id: String?,


    val order_promotion_id: String?,
    val mst_invoice_promotion_id: String?,
    val promotion_product_amount: String?,
    val promtion_product_qty: String?,
    val promotion_product_refund_amount: String?,


    val promotion_category: String?,
    val promotion_product: String?,
    val promotion_tag: String?,
    val promotion_product_apply_type: String?,

    val promotion_product_tax_rate: String?,
    val promotion_product_tax_amount: String?,
    val refund_promotion_product_qty: String?,
    val refund_promotion_product_tax_amount: String?,
    val status: String?,
    val created_by: String?,
    val updated_by: String?,
    val created_at: String?,
    val updated_at: String?,
    val server_created_at: String?,
    val server_updated_at: String?,
)
