/*
 * Pairs an invoice_id and invoice_type with a shift_id and shift_terminal_id, plus local and
 * server timestamps; every field is a non-null string except updated_by.
 */
package com.zentator.bigpospro.model

class ShiftInvoice (
    val app_id: String,

    val created_at: String,

    val created_by: String,

    val id: String,

    val invoice_id: String,

    val invoice_type: String,

    val localID: String,

    val server_created_at: String,

    val server_updated_at: String,

    val shift_id: String,

    val shift_terminal_id: String,

    val status: String,

    val terminalid: String,

    val updated_at: String,

    val updated_by: String?
)
