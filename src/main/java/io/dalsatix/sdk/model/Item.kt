/*
 * Serializable generic wrapper pairing a payload of type T with a code string.
 */
package io.dalsatix.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Item<T>(val item: T, val code: String)
