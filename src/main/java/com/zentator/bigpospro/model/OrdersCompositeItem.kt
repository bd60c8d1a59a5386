/*
 * Holds one composite component row of an order item as non-null strings, with quantity kept as
 * text and never parsed here.
 */
package com.zentator.bigpospro.model

/**
 * Being a data class, it gets value equality, hashing, copy and toString over all seventeen
 * constructor properties.
 */
data class OrdersCompositeItem (
val app_id: String,
val app_orders_items_id: String,
val component_id: String,
val component_name: String,
val created_at: String,
val created_by: String,
val id: String,
val localID: String,
val orders_items_id: String,
val quantity: String,
val server_created_at: String,
val server_updated_at: String,
val status: String,
val updated_at: String,
val updated_by: String,
val variant_id: String,
val variant_name: String)
