/*
 * Mutable discount rule tied to a promotion by promotion_id, where amounts, quantities, prices and
 * flags all arrive as nullable Strings, so any arithmetic needs parsing and null checks first.
 */
package com.zentator.bigpospro.model

/**
 * Not a data class, so equals compares identity and toString omits fields.
 */
class PromotionDiscount(
        var id: String?,
        var promotion_id: String?,
        var discount_type: String?,
        var apply_to: String?,
        var discounted_value: String?,
        var order_over_equal_amount: String?,
        var applyto_min_qty: String?,
        var applyto_max_qty: String?,
        var buy_item_qty: String?,
        var buy_product_select_type: String?,
        var get_item_qty: String?,
        var get_product_select_type: String?,
        var tax_exclusive_price: String?,
        var tax_inclusive_price: String?,
        var tax_id: String?,
        var require_specific_product_purchase: String?,
        var status: String?,
        var created_by: String?,
        var updated_by: String?,
        var created_at: String?,
        var updated_at: String?
) {

}
