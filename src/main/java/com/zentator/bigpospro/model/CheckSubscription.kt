/*
 * Wraps a subscription check reply, holding a status, a message and terminal_info data, each
 * nullable.
 */
package com.zentator.bigpospro.model

data class CheckSubscription(
    val data: terminal_info?,
    val message: String?,
    val status: String?
)
