/*
 * Holds a Gson-parsed reply carrying a list of BookingData alongside a status, a message and the
 * paging counters totalPage and next_offset.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

data class BookingDataResponse(

    @field:SerializedName("totalPage")
	var totalPage: Int? = null,

    @field:SerializedName("message")
	var message: String? = null,

    @field:SerializedName("next_offset")
	var nextOffset: Int? = null,

    @field:SerializedName("bookingData")
	var bookingData: ArrayList<BookingData> = arrayListOf(),

    @field:SerializedName("status")
	var status: Int? = null

)
