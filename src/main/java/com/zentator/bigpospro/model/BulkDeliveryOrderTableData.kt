/*
 * Gson model for a response with a message, a status flag and a loosely typed data map.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default value, so the class can be built with no arguments.
 */
data class BulkDeliveryOrderTableData(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("data")
    var data: HashMap<String,Any> = HashMap()

)
