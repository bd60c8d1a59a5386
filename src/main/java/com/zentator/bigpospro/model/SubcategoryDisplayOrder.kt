/*
 * Stores where one subcategory sits in a category and layout, with every field a nullable string.
 */
package com.zentator.bigpospro.model

class SubcategoryDisplayOrder (

    val id: String?,
    val layout_id: String?,
    val category_id: String?,
    val sub_category_id: String?,
    val display_order: String?,
    val status: String?,
    val created_by: String?,
    val updated_by: String?,
    val created_at: String?,
    val updated_at: String?


)
