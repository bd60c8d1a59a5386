/*
 * Wraps a single non-null Terminal as the data payload of UpdateTerminalBranch.
 */
package com.zentator.bigpospro.model

data class UpdateTerminalData(
    val terminal: Terminal
)
