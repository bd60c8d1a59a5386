/*
 * Wraps a terminal status reply, where message is declared non-null while data and status are
 * nullable.
 */
package com.zentator.bigpospro.model

data class CheckTerminalStatus(
    val data: CheckTerminalStatusData?,
    val message: String,
    val status: String?
)
