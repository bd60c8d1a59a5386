/*
 * Holds one order's delivery record as Gson deserializes it, with each property bound to its JSON
 * key through @SerializedName. Every field is a nullable String defaulting to null, so keys absent
 * from the payload arrive as null instead of failing, and values like delivery_fees stay as text
 * for callers to parse.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover every listed property, so two records compare
 * equal only when all fields match.
 */
data class OrderDeliveryDetail(
    @SerializedName("id") val id: String? = null,
    @SerializedName("app_id") val app_id: String? = null,
    @SerializedName("branch_id") val branch_id: String? = null,
    @SerializedName("invoice_id") val invoice_id: String? = null,
    @SerializedName("guest_customer_details") val guest_customer_details: String? = null,
    @SerializedName("terminal_id") val terminal_id: String? = null,
    @SerializedName("localID") val localID: String? = null,
    @SerializedName("invoice_terminal_id") val invoice_terminal_id: String? = null,
    @SerializedName("online_order_id") val online_order_id: String? = null,
    @SerializedName("order_response") val order_response: String? = null,
    @SerializedName("channel_type") val channel_type: String? = null,
    @SerializedName("order_type") val order_type: String? = null,
    @SerializedName("order_platform") val order_platform: String? = null,
    @SerializedName("delivery_fees") val delivery_fees: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("created_by") val created_by: String? = null,
    @SerializedName("updated_by") val updated_by: String? = null,
    @SerializedName("created_at") val created_at: String? = null,
    @SerializedName("updated_at") val updated_at: String? = null,
    @SerializedName("server_created_at") val server_created_at: String? = null,
    @SerializedName("server_updated_at") val server_updated_at: String? = null,
    @SerializedName("delivery_rider_id") val delivery_rider_id: String? = null
)
