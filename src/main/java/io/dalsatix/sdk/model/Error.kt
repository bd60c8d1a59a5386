/*
 * Serializable wrapper whose single error property nests an ErrorDetail object.
 */
package io.dalsatix.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Error(val error: ErrorDetail)
