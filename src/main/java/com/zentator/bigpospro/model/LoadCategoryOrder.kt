/*
 * Places a category at a display position within a layout, with audit fields; every value is a
 * string.
 */
package com.zentator.bigpospro.model

class LoadCategoryOrder(

        val category_id: String,
        val created_at: String,
        val created_by: String,
        val display_order: String,
        val id: String,
        val layout_id: String,
        val status: String,
        val updated_at: String,
        val updated_by: String
)
