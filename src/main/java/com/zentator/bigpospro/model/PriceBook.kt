/*
 * Describes one price book by name, customer type, display order, default marker and start and end
 * dates.
 */
package com.zentator.bigpospro.model

/**
 * Dates and numbers are plain non-null strings that callers must convert themselves.
 */
class PriceBook(
    val created_at: String,
    val created_by: String,
    val customer_type: String,
    val display_order: String,
    val duration: String,
    val end_date: String,
    val id: String,
    val is_default: String,
    val name: String,
    val start_date: String,
    val status: String,
    val updated_at: String,
    val updated_by: String
)
