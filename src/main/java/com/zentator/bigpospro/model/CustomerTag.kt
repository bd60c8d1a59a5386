/*
 * Holds one tag entry with several id fields, plus status and audit stamps.
 */
package com.zentator.bigpospro.model

/**
 * Not a data class, so equality compares references, not field values.
 */
class CustomerTag(
    val app_id: String?,
    val created_at: String?,
    val created_by: String?,
    val customer_app_id: String?,
    val customer_terminal_id: String?,
    val id: String?,
    val localID: String?,
    val status: String?,
    val tag: String?,
    val terminal_id: String?,
    val updated_at: String?,
    val updated_by: String?
)
