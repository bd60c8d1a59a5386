/*
 * Holds the surcharge_setting object that arrives with a page of surcharges: its enable flag,
 * whether the surcharge base includes discount and service charge, and audit fields. Every field
 * is a nullable string, so a key missing from the JSON stays null instead of failing the parse.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class SurchargeSetting (

	@SerializedName("id")
	var id : String? = null,

	@SerializedName("is_enable")
	var isEnable : String? = null,

	@SerializedName("surcharge_include_discount")
	var surchargeIncludeDiscount : String? = null,

	@SerializedName("surcharge_include_service_charge")
	var surchargeIncludeServiceCharge : String? = null,

	@SerializedName("created_by")
	var createdBy : String? = null,

	@SerializedName("updated_by")
	var updatedBy : String? = null,

	@SerializedName("created_at")
	var createdAt : String? = null,

	@SerializedName("updated_at")
	var updatedAt : String? = null

)
