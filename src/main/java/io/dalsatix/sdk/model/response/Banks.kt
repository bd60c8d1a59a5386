/*
 * Serializable record of one bank: its code, online flag and name.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Banks(
    val code: String,
    val isOnline: Boolean,
    val name: String,
)
