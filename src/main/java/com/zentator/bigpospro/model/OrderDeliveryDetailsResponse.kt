/*
 * Wraps an API reply as a success flag, message text and an OrderDeliveryData payload.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class OrderDeliveryDetailsResponse(

    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: OrderDeliveryData? = OrderDeliveryData()
)
