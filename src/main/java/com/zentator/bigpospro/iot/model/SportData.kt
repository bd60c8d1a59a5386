/*
 * Gson model of one sport record, holding ids, name, image, status, creator, updater and
 * timestamps, each read from its snake_case JSON key.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
data class SportData (
    @SerializedName("id"          ) var id         : Int?    = null,
    @SerializedName("sport_name"  ) var sportName  : String? = null,
    @SerializedName("branch_id"   ) var branchId   : Int?    = null,
    @SerializedName("sport_image" ) var sportImage : String? = null,
    @SerializedName("status"      ) var status     : String? = null,
    @SerializedName("created_by"  ) var createdBy  : Int?    = null,
    @SerializedName("updated_by"  ) var updatedBy  : Int?    = null,
    @SerializedName("created_at"  ) var createdAt  : String? = null,
    @SerializedName("updated_at"  ) var updatedAt  : String? = null
)
