/*
 * Gson model matching MainOrderData, but carrying an OrderItemSurcharge list instead of
 * OrderSurcharge.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * The list reads the JSON key "OrderSurchargeDetails", so the property can be renamed but the
 * annotation string must keep matching.
 */
data class MainOrderItemData(
    @SerializedName("timezone")
    var timezone: String? = null,
    @SerializedName("serverdatetime")
    var serverdatetime: String? = null,
    @SerializedName("timezonetype")
    var timezonetype: String? = null,
    @SerializedName("OrderSurchargeDetails")
    var OrderItemSurcharge: ArrayList<OrderItemSurcharge> = ArrayList(),
    @SerializedName("next_offset")
    var nextOffset:Int?=null
)
