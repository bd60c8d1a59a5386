/*
 * Wraps a reply whose data is typed Any, so Gson fills it with generic maps, lists or primitives.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

data class BookingSlotList(

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("data")
	var data: Any? = null,

	@field:SerializedName("flag")
	var flag: Boolean? = null,

	@field:SerializedName("message")
	var message: String? = null
)
