/*
 * Immutable variant option with id, default flag, name, both tax prices, nullable status and
 * quantity.
 */
package com.zentator.bigpospro.model

data class ProductVariantsGroupOptions(
    val Id: Int,
    val is_default: String,
    val option_name: String,
    val price_tax_excluded: Double,
    val price_tax_included: Double,
    val status: String?,
    val quantity: Double
)
