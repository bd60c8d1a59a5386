/*
 * Holds one product variation group and its list of selectable options as an immutable value.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

data class SubVariationData(
    val enable_quantity: Int,
    val group_name: String,
    val group_type: String,
    val id: Int,
    val productvariantsgroupoptions: ArrayList<ProductVariantsGroupOptions>
)
