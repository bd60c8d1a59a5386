/*
 * Describes one modifier option attached to an order item, held as strings, including its
 * enable_qty and variant_qty counts.
 */
package com.zentator.bigpospro.model

/**
 * Plain class, so equality is by identity; only invoice_product_id and updated_by may be null.
 */
class OrdersItemsSub (

    val app_id: String,
    val created_at: String,
    val created_by: String,
    val enable_qty: String,
    val id: String,
    val invoice_details_id: String,
    val invoice_details_product_id: String,
    val invoice_product_id: String?,
    val localID: String,
    val modifier_id: String,
    val modifier_name: String,
    val modifier_option_id: String,
    val modifier_option_name: String,

    val orders_items_id: String,
    val product_id: String,
    val server_created_at: String,
    val server_updated_at: String,
    val status: String,
    val updated_at: String,
    val updated_by: String?,
    val variant_qty: String,

)
