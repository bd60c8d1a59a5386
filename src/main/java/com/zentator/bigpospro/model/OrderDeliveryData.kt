/*
 * Maps a JSON object onto these fields through Gson, matching keys named in @SerializedName.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson can
 * use, leaving absent keys at these defaults.
 */
data class OrderDeliveryData(
    @SerializedName("timezone")
    val timezone: String? = null,

    @SerializedName("serverdatetime")
    val serverdatetime: String? = null,

    @SerializedName("timezonetype")
    val timezonetype: String? = null,

    @SerializedName("OrderDeliveryDetails")
    val OrderDeliveryDetails: ArrayList<OrderDeliveryDetail> = ArrayList(),

    @SerializedName("next_offset")
    val next_offset: Int? = null,

    @SerializedName("timetaking")
    val timetaking: Double? = null
)
