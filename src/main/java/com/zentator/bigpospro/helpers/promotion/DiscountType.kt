/*
 * Holds the discount type labels that promotion code compares with the discount_type column.
 */
package com.zentator.bigpospro.helpers.promotion

object DiscountType {
    var take_percentage_off: String = "Take Percentage Off"
    var take_amount_off: String = "Take Amount Off"
    var override_existing_price: String = "Override Existing Price"
    var combo_set_package_bundle: String = "Combo Set/Package/Bundle"
    var buy_x_get_y_for_free: String = "Buy X Get Y For Free"
}
