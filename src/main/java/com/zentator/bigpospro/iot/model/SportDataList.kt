/*
 * Gson model pairing a list of SportData items with a list of integer durations.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

data class SportDataList (
    @SerializedName("items"    ) var items    : ArrayList<SportData> = arrayListOf(),
    @SerializedName("Duration" ) var durations: List<Int> = arrayListOf()
)
