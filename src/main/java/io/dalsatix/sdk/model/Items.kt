/*
 * Serializable generic item list with a required code string; meta is optional and defaults to
 * null when absent.
 */
package io.dalsatix.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Items<T>(
    val items: List<T>,
    val code: String,
    val meta: Meta? = null,
)
