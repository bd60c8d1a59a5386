/*
 * Holds one href value from JSON; a missing key leaves it null.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class LinkHREF(
    @SerializedName("href")
    var href: String? = null
)
