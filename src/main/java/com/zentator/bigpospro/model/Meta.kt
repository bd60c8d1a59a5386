/*
 * Gson model for a paging block: two counts and two page numbers.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * totalCount and perPage are Strings, while pageCount and currentPage are Ints, so callers must
 * parse the two Strings before doing arithmetic.
 */
data class Meta(
    @SerializedName("totalCount")
    var totalCount: String? = null,
    @SerializedName("pageCount")
    var pageCount: Int? = null,
    @SerializedName("currentPage")
    var currentPage: Int? = null,
    @SerializedName("perPage")
    var perPage: String? = null
)
