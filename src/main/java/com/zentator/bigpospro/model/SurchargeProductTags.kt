/*
 * Pairs a surcharge id with its product_tags string from JSON.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class SurchargeProductTags (

	@SerializedName("surcharge_id")
	var surchargeId : String? = null,

	@SerializedName("product_tags")
	var productTags : String? = null

)
