package io.dalsatix.sdk.model.common

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * amount is in the smallest currency unit. reference goes on the wire as "id" and description as
 * "additionalData".
 */
@Serializable
data class Order(
    @SerialName("id") @SerializedName("id") val reference: String,
    val title: String = "",
    @SerialName("additionalData") @SerializedName("additionalData") val description: String = "",
    val amount: Int,
    val currencyType: String = "",
    val detail: String = "",
) {
    val id: String get() = reference
}
