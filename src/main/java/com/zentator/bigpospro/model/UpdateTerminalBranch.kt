/*
 * Data class wrapping an UpdateTerminalData payload and a message with a status. Only the status
 * may be null.
 */
package com.zentator.bigpospro.model

data class UpdateTerminalBranch(
    val data: UpdateTerminalData,
    val message: String,
    val status: String?
)
