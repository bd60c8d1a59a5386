/*
 * Three header sources, each carrying a lowercase string in from.
 */
package com.zentator.bigpospro.helpers.config

enum class HeaderIsFrom(val from : String) {
    FROM_LIST("list"),
    FROM_TABLE("table"),
    FROM_CART("cart")
}
