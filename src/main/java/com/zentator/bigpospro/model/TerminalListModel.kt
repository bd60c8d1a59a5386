/*
 * Wraps a list of terminal entries with a message and a status flag.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

/**
 * data is a mutable java.util.ArrayList, so its contents can change after construction.
 */
data class TerminalListModel(
    val data: ArrayList<TerminalListData>,
    val message: String,
    val status: Boolean
)
