/*
 * Stock record with the same fields and types as ProductStoreInventory, kept as a separate type.
 */
package com.zentator.bigpospro.model

class
/**
 * Not a data class, so equal field values don't make instances equal and there is no copy(); parse
 * quantities before arithmetic.
 */
ProductStoreInventoryTwo(
    val branch_id: String,
    val counted_quantity: String,
    val created_at: String,
    val created_by: String,
    val expected_quantity: String,
    val id: String,
    val ideal_stock_level: String,
    val product_id: String,
    val quantity: String,
    val status: String,
    val uncounted_quantity: String,
    val updated_at: String,
    val updated_by: String,
    val warning_stock_level: String,
    val deleted_at:String,
    val deleted_by: String?
)
