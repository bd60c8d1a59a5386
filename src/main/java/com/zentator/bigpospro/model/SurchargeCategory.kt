/*
 * Links one surcharge to one category, and both ids are nullable and default to null.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class SurchargeCategory (

	@SerializedName("surcharge_id")
	var surchargeId : String? = null,

	@SerializedName("category_id")
	var categoryId : String? = null

)
