/*
 * Holds a message, a Boolean status and a free-form data map, whose Gson key names are fixed by
 * annotation.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class BULKSURCHARGEORDERTABLEDATA(

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("data")
    var data: HashMap<String,Any> = hashMapOf()
)
