/*
 * Links a product to a component id with status and audit fields, all as required strings.
 */
package com.zentator.bigpospro.model

class ProductCompositeInventory(
    val id: String,
    val component_id: String,
    val product_id: String,
    val status: String,
    val created_by: String,
    val updated_by: String,
    val created_at: String,
    val updated_at: String
)
