/*
 * Gives a product's price inside one price book, before and after tax, for a min_qty to max_qty
 * range.
 */
package com.zentator.bigpospro.model

/**
 * Quantities and prices are strings and need converting before numeric use.
 */
class PriceBookProduct(
    val created_at: String,
    val created_by: String,
    val id: String,
    val max_qty: String,
    val min_qty: String,
    val price_after_tax: String,
    val price_before_tax: String,
    val price_book_id: String,
    val product_id: String,
    val status: String,
    val tax_id: String,
    val updated_at: String,
    val updated_by: String
)
