package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * A missing "url" leaves the empty default, which callers treat as a failed upload.
 */
data class UploadReceiptRes(
    @SerializedName("url")
    var url: String = ""
)
