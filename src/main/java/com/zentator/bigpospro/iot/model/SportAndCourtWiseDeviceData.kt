/*
 * Gson model of a response holding a status, a list of CourtData, on and off counts kept as
 * strings rather than numbers, and a message.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

data class SportAndCourtWiseDeviceData (
    @SerializedName("status"    ) var status    : String?          = null,
    @SerializedName("data"      ) var data      : ArrayList<CourtData>  = arrayListOf(),
    @SerializedName("onCount"   ) var onCount   : String?          = null,
    @SerializedName("offCount"  ) var offCount  : String?          = null,
    @SerializedName("message"   ) var message   : String?          = null
)
