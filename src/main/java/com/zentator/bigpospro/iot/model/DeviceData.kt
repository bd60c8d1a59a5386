/*
 * Holds one device entry as decoded from JSON; each SerializedName maps a snake_case key onto a
 * camelCase property, and no value here is parsed or checked.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike CourtData, every field except id defaults to an empty string, so an absent key reads as
 * empty rather than null; flags such as isDeviceOn stay strings and are compared as text.
 */
data class DeviceData(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("device_name")
    var deviceName: String? = "",
    @SerializedName("device_id")
    var deviceId: String? = "",
    @SerializedName("court_id")
    var courtId: String? = "",
    @SerializedName("api_region")
    var apiRegion: String? = "",
    @SerializedName("api_key")
    var apiKey: String? = "",
    @SerializedName("api_secret")
    var apiSecret: String? = "",
    @SerializedName("ip_address")
    var ipAddress: String? = "",
    @SerializedName("device_type")
    var deviceType: String? = "",
    @SerializedName("sub_device_type")
    var subDeviceType: String? = "",
    @SerializedName("status")
    var status: String? = "",
    @SerializedName("created_by")
    var createdBy: String? = "",
    @SerializedName("updated_by")
    var updatedBy: String? = "",
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = "",

    @SerializedName("is_device_on")
    var isDeviceOn: String? = "",

    @SerializedName("connection_type")
    var connectionType: String? = "",

    @SerializedName("company_code")
    var companyCode: String? = "",

    @SerializedName("gateway_serial")
    var gatewaySerial: String? = "",

    @SerializedName("channel_id")
    var channelId: String? = "",
)
