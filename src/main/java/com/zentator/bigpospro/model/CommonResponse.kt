/*
 * Carries a required status string, an optional message and an untyped, non-null payload.
 */
package com.zentator.bigpospro.model

data class CommonResponse(
    val data: Any,
    val message: String?,
    val status: String
)
