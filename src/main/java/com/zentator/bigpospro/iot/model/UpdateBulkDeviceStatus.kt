/*
 * Gson model of a bulk device update response, holding a status, a list of DeviceData, on and off
 * counts as strings, and a message.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

data class UpdateBulkDeviceStatus (
    @SerializedName("status"    ) var status    : String?        = null,
    @SerializedName("data"      ) var data      : ArrayList<DeviceData>   = arrayListOf(),
    @SerializedName("onCount"   ) var onCount   : String?        = null,
    @SerializedName("offCount"  ) var offCount  : String?        = null,
    @SerializedName("message"   ) var message   : String?        = null

)
