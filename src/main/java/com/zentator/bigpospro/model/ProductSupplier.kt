/*
 * Links one product to one supplier; created_by is Any?, accepting any value or null.
 */
package com.zentator.bigpospro.model

class ProductSupplier(
    val created_at: String,
    val created_by: Any?,
    val id: String,
    val product_id: String,
    val status: String,
    val supplier_id: String,
    val updated_at: String,
    val updated_by: String?
)
