/*
 * Serializable response holding an optional user id, null when the field is absent.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Payee(
    val userId: String? = null,
)
