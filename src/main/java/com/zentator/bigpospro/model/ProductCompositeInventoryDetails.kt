/*
 * Gives a component and variant pairing a price held as text. Every field is a required, read-only
 * string.
 */
package com.zentator.bigpospro.model

class ProductCompositeInventoryDetails(
    val id: String,
    val component_id: String,
    val variant_id: String,
    val price: String,
    val status: String,
    val created_by: String,
    val updated_by: String,
    val created_at: String,
    val updated_at: String
)
