/*
 * Stores a min_qty and a product_select_type for a promotion discount as nullable strings, so
 * min_qty must be parsed before any comparison.
 */
package com.zentator.bigpospro.model

class PromotionDiscountRequireProduct(
    val id: String?,

    val promotion_id: String?,

    val promotion_discount_id: String?,

    val min_qty: String?,

    val product_select_type: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,

    val updated_at: String?
)
