package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * One page of surcharges. items defaults to empty, so a page without the key stores nothing.
 */
data class SurchargeMainResponse (

	@SerializedName("items")
	var items : ArrayList<Items> = arrayListOf(),

	@SerializedName("surcharge_setting")
	var surchargeSetting : SurchargeSetting? = null,

	@SerializedName("_meta")
	var meta : Meta? = null

)
