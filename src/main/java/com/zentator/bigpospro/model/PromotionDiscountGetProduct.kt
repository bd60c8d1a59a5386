/*
 * Carries a nullable-string record that pairs promotion_id and promotion_discount_id with get_
 * product, category and tag fields, plus status and audit fields.
 */
package com.zentator.bigpospro.model

class PromotionDiscountGetProduct(
    val id: String?,

    val promotion_id: String?,

    val promotion_discount_id: String?,

    val get_product_id: String?,

    val get_category_id: String?,

    val get_product_tag: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,

    val updated_at: String?
)
