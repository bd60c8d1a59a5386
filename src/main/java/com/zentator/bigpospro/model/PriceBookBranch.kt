/*
 * Links one price book id to one branch id; every property is a non-null string.
 */
package com.zentator.bigpospro.model

class PriceBookBranch(
    val branch_id: String,
    val created_at: String,
    val created_by: String,
    val id: String,
    val price_book_id: String,
    val status: String,
    val updated_at: String,
    val updated_by: String
)
