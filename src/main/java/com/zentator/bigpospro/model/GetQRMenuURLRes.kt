/*
 * Holds the url field of a response; a missing key leaves it empty.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class GetQRMenuURLRes(
    @SerializedName("url")
    var url: String = ""
)
