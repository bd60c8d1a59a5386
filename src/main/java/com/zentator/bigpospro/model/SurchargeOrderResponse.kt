package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * One page of order_surcharge rows. A nonzero nextOffset means more pages follow.
 */
data class SurchargeOrderResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("nextOffset")
        var nextOffset: Int? = null,
        @SerializedName("order_surcharge")
        var orderSurcharge: ArrayList<OrderSurcharge>? = null
    )
}
