/*
 * Immutable variant option like ProductVariantsGroupOptions, but with a nullable String Id and no
 * status field.
 */
package com.zentator.bigpospro.model

data class Productvariantgroup(
    val Id: String?,
    val is_default: String,
    val option_name: String,
    val price_tax_excluded: Double,
    val price_tax_included: Double,
    val quantity: Double
)
