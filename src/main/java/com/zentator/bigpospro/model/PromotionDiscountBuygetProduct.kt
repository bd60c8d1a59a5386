/*
 * Holds one promotion-discount record as nullable strings, with parallel buy_ and get_ groups that
 * each carry an item quantity, a select type, and product, category and tag values.
 */
package com.zentator.bigpospro.model

/**
 * Quantities are strings, so any arithmetic on them needs parsing and null handling first.
 */
class PromotionDiscountBuygetProduct(
    val id: String?,

    val promotion_id: String?,

    val discount_id: String?,

    val buy_item_qty: String?,

    val buy_product_select_type: String?,

    val buy_product_id: String?,

    val buy_category_id: String?,

    val buy_product_tag: String?,

    val get_item_qty: String?,

    val get_product_select_type: String?,

    val get_product_id: String?,

    val get_category_id: String?,

    val get_product_tag: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,

    val updated_at: String?
)
