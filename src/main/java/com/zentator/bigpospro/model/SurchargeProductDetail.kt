/*
 * Pairs a surcharge id with one product id from surcharge_product_details.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class SurchargeProductDetail (

	@SerializedName("surcharge_id")
	var surchargeId : String? = null,

	@SerializedName("product_id")
	var prodcutId : String? = null

)
