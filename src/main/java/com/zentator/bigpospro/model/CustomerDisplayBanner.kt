/*
 * Holds one banner's name, text, type, banner_for, status and audit fields, each a nullable
 * string.
 */
package com.zentator.bigpospro.model

data class CustomerDisplayBanner(
    val id: String?,
    val name: String?,
    val banner_text: String?,
    val banner_type: String?,
    val status: String?,
    val created_at: String?,
    val created_by: String?,
    val updated_at: String?,
    val updated_by: String?,
    val banner_for: String?
)
