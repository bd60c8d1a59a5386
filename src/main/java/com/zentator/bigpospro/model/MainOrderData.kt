/*
 * Gson model for a response carrying timezone fields, a server time string, an OrderSurcharge list
 * and next_offset.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson can construct it empty; an absent OrderSurcharge key then
 * leaves an empty list.
 */
data class MainOrderData(
    @SerializedName("timezone")
    var timezone: String? = null,
    @SerializedName("serverdatetime")
    var serverdatetime: String? = null,
    @SerializedName("timezonetype")
    var timezonetype: String? = null,
    @SerializedName("OrderSurcharge")
    var OrderSurcharge: ArrayList<OrderSurcharge> = ArrayList(),
    @SerializedName("next_offset")
    var nextOffset:Int?=null
)
