/*
 * Links a barcode to a product id. Every field is nullable, so none is required.
 */
package com.zentator.bigpospro.model

class ProductBarcode(
    val id: String?,
    val product_id: String?,
    val barcode: String?,
    val status: String?,
    val created_by: String?,
    val created_at: String?,
    val updated_at: String?,
    val updated_by: String?
)
