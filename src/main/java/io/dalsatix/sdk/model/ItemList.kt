/*
 * Serializable pair of a generic item list and a cursor string; both fields are required when
 * decoding.
 */
package io.dalsatix.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemList<T>(
    val items: List<T>,
    val cursor: String,
)
