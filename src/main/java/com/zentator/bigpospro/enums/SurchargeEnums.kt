/*
 * Two enums hold raw string values: what a surcharge applies to (tagged, category or listed
 * products, or the whole order) and which order type it covers.
 */
package com.zentator.bigpospro.enums

class SurchargeEnums {

    enum class SurchargeType(val rawValue: String) {
        PRODUCT_WITH_TAGS("product_with_tags"),
        PRODUCT_OF_CATEGORY("product_of_category"),
        SPECIFIC_PRODUCTS("specific_products"),
        ALL_ORDER("all_order")
    }

    enum class SurchargeOrderType(val rawValue: String) {
        DINE_IN("dine_in"),
        TAKE_AWAY("take_away"),
        ALL_ORDER("all_order")
    }
}
