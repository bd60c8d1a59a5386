package com.zentator.bigpospro.model

import java.util.ArrayList

/**
 * One variant group of a product with its options, keyed as in the sub_variation list.
 */
data class SubVariation(
    val enable_quantity: String,
    val group_name: String,
    val group_type: String,
    val id: String,
    val productvariantsgroupoptions: ArrayList<ProductVariantsGroupOptions>
)
