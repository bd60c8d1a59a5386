package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * One country of the country table: its code and name.
 */
data class CountryList(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("name")
    var name: String? = null
)
