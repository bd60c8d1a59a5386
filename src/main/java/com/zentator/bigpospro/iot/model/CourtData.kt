/*
 * Holds one court as decoded from JSON, with its devices nested as a DeviceData list; all other
 * values, rate and status included, stay nullable strings.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys absent from the
 * JSON keep these defaults.
 */
data class CourtData(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("court_name")
    var courtName: String? = null,
    @SerializedName("sport_id")
    var sportId: String? = null,
    @SerializedName("rate")
    var rate: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("created_by")
    var createdBy: String? = null,
    @SerializedName("updated_by")
    var updatedBy: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("device")
    var device: ArrayList<DeviceData> = arrayListOf()
)
