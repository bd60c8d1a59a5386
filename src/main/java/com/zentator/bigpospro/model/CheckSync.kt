/*
 * Wraps a sync check reply, holding CheckSyncData plus a message and a status, all nullable.
 */
package com.zentator.bigpospro.model

data class CheckSync(
    val data: CheckSyncData?,
    val message: String?,
    val status: String?
)
