/*
 * Holds one detail row that ties a require_product_id to product, category and tag values for a
 * promotion discount; every field, including ids and timestamps, is a nullable string.
 */
package com.zentator.bigpospro.model

class PromotionDiscountRequireProductDetails(
    val id: String?,

    val promotion_id: String?,

    val promotion_discount_id: String?,

    val require_product_id: String?,

    val product_id: String?,

    val category_id: String?,

    val product_tag: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,

    val updated_at: String?
)
