/*
 * Record of variation fields, all fixed except subIdArr, the only var, which can be reassigned
 * after construction; every Arr-named field is held as a single String.
 */
package com.zentator.bigpospro.model

data class variationItem(
    val enable_quantity: String,
    val groupId: Int,
    val group_name: String,
    val group_type: String,
    val id: Int,
    val is_defaultArr: String,
    val option_nameArr: String,
    val price_tax_excludedArr: String,
    val price_tax_includedArr: String,
    var subIdArr: String,
    val variantsquantityarr: String
)
