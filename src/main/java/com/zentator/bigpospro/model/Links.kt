/*
 * Groups the pagination links self, first, last and next; each property defaults to a new LinkHREF
 * instead of null.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class Links(

    @SerializedName("self")
    var self: LinkHREF? = LinkHREF(),
    @SerializedName("first")
    var first: LinkHREF? = LinkHREF(),
    @SerializedName("last")
    var last: LinkHREF? = LinkHREF(),
    @SerializedName("next")
    var next: LinkHREF? = LinkHREF(),
)
