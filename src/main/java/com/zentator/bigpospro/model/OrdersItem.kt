/*
 * Carries one order line as read-only strings: prices, quantities, discount, tax, promotion,
 * return and takeaway values all stay text, so any arithmetic must parse them first. Nullable
 * fields can arrive absent, while the rest must be non-null at construction.
 */
package com.zentator.bigpospro.model

/**
 * A plain class rather than a data class, so two instances compare equal only by identity. Callers
 * must null-check product_return, return_amount, return_qty, sub_total, updated_by, the four
 * promotion fields and the three takeaway fields before use.
 */
class OrdersItem(

    val app_id: String,
    val branch_id: String,
    val created_at: String,
    val created_by: String,
    val discount: String,
    val discount_type: String,
    val id: String,
    val invoice_id: String,
    val item_unit: String,
    val localID: String,
    val order_id: String,
    val product_id: String,
    val product_name: String,
    val product_net_price: String,
    val product_points: String,
    val product_price: String,
    val product_qty: String,
    val product_return: String?,
    val product_total_points: String,
    val remark: String,
    val return_amount: String?,
    val return_product_id: String,
    val return_product_total_points: String,
    val return_qty: String?,
    val server_created_at: String,
    val server_updated_at: String,
    val status: String,
    val refund_promotion_tax_amount: String,
    val promotion_tax_amount: String,
    val sub_total: String?,
    val tax_id: String,
    val tax_value: String,
    val updated_at: String,
    val updated_by: String?,
    val promotion_type: String?,
    val promotion_rate: String?,
    val promotion_amount: String?,

    val promotion_refund_amount: String?,

    val refund_takeaway_charge: String?,
    val is_take_away_product: String?,
    val takeaway_charge:String?,
    val cost: String
)
