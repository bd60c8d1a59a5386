/*
 * Attaches one tag, by tag_id and tag text, to a price book id, with audit fields.
 */
package com.zentator.bigpospro.model

class PriceBookTag(
    val created_at: String,
    val created_by: String,
    val id: String,
    val price_book_id: String,
    val status: String,
    val tag: String,
    val tag_id: String,
    val updated_at: String,
    val updated_by: String
)
