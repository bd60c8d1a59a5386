/*
 * Holds column names for rows linking a product_id to a category_id, plus status and audit fields;
 * it stores no values.
 */
package com.zentator.bigpospro.database.model

object ProductCategory {
    const val ID = "id"
    const val PRODUCT_ID = "product_id"
    const val CATEGORY_ID = "category_id"
    const val STATUS ="status"
    const val CREATED_BY ="created_by"
    const val UPDATED_BY ="updated_by"
    const val CREATED_AT ="created_at"
    const val UPDATED_AT ="updated_at"
}
