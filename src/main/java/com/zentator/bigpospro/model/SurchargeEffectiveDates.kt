/*
 * Records an effective date for a surcharge, which is kept as a nullable string and is not parsed.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class SurchargeEffectiveDates (

	@SerializedName("surcharge_id")
	var surchargeId : String? = null,

	@SerializedName("effective_date")
	var effectiveDate : String? = null

)
