/*
 * Ties a surcharge to a channel type, and its var fields can be set after construction.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class SurchargeChannels (

	@SerializedName("surcharge_id")
	var surchargeId : String? = null,

	@SerializedName("channel_type")
	var channelType : String? = null

)
