/*
 * Holds one tax record, with each field kept as a string and only deleted_by allowed to be null.
 */
package com.zentator.bigpospro.model

/**
 * A plain class, not a data class, so it gets no generated equals, hashCode, toString or copy.
 */
class Tax(
    val code: String,
    val created_at: String,
    val created_by: String,
    val description: String,
    val id: String,
    val is_fixed: String,
    val rate: String,
    val status: String,
    val updated_at: String,
    val updated_by: String,
    val deleted_at: String,
    val deleted_by: String?
)
