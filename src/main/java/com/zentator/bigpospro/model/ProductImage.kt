/*
 * Immutable record for one product image; every field, even is_primary, is a non-null String.
 */
package com.zentator.bigpospro.model

data class ProductImage(
    val base64: String,
    val created_at: String,
    val created_by: String,
    val id: String,
    val is_primary: String,
    val product_id: String,
    val status: String,
    val updated_at: String,
    val updated_by: String,
    val url: String
)
