/*
 * Holds one invoice cancellation record with its reason, terminal ids and local and server
 * timestamps; only updated_by may be null.
 */
package com.zentator.bigpospro.model

class OrderCancel(
    val app_id: String,
    val created_at: String,
    val created_by: String,
    val id: String,
    val invoice_id: String,
    val invoice_terminal_id: String,
    val invoice_unique_id: String,
    val localID: String,
    val reason: String,
    val server_created_at: String,
    val server_updated_at: String,
    val status: String,
    val terminal_id: String,
    val updated_at: String,
    val updated_by: String?
) {
}
