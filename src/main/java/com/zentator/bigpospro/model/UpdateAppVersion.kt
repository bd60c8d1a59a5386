/*
 * Data class pairing a nullable terminal_info payload with a message and a status.
 */
package com.zentator.bigpospro.model

data class UpdateAppVersion(
    val data: terminal_info?,
    val message: String?,
    val status: String?
)
