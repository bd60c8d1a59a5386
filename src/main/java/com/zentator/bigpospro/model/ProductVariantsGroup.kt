/*
 * Variant group attached to a product; group_name and enable_quantity may be null, unlike the
 * other String fields.
 */
package com.zentator.bigpospro.model

class ProductVariantsGroup(
    val created_at: String,
    val created_by: String,
    val enable_quantity: String?,
    val group_name: String?,
    val group_type: String,
    val id: String,
    val product_id: String,
    val status: String,
    val updated_at: String,
    val updated_by: String,
    val deleted_at:String,
    val deleted_by: String?
)
