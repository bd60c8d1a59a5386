/*
 * Links a product to a category by id. Only updated_by may be null.
 */
package com.zentator.bigpospro.model

class ProductCategirue(
    val category_id: String,
    val created_at: String,
    val created_by: String,
    val id: String,
    val product_id: String,
    val status: String,
    val updated_at: String,
    val updated_by: String?
)
