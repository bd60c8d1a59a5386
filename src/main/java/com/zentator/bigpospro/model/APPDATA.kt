/*
 * Immutable response wrapper pairing optional sync table data with message and status.
 */
package com.zentator.bigpospro.model

data class APPDATA(val `data`: SyncTableData?, val message: String?, val status: String?)
