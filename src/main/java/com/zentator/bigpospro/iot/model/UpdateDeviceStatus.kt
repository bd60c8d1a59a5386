/*
 * Gson model with the same fields as UpdateBulkDeviceStatus, except that data holds one
 * DeviceData, which defaults to a new DeviceData() rather than a list.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

data class UpdateDeviceStatus (
    @SerializedName("status"    ) var status    : String?        = null,
    @SerializedName("data"      ) var data      : DeviceData        = DeviceData(),
    @SerializedName("onCount"   ) var onCount   : String?        = null,
    @SerializedName("offCount"  ) var offCount  : String?        = null,
    @SerializedName("message"   ) var message   : String?        = null

)
