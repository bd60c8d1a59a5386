/*
 * Holds column names for rows that place a product, within a category on a layout, at a
 * display_order position, plus status and audit fields.
 */
package com.zentator.bigpospro.database.model

object ProductOrder {

    const val ID = "id"
    const val LAYOUT_ID = "layout_id"
    const val PRODUCT_ID = "product_id"
    const val CATEGORY_ID = "category_id"
    const val DISPLAY_ORDER = "display_order"
    const val STATUS ="status"
    const val CREATED_BY ="created_by"
    const val UPDATED_BY ="updated_by"
    const val CREATED_AT ="created_at"
    const val UPDATED_AT ="updated_at"
}
