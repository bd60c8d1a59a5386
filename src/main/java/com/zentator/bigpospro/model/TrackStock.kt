/*
 * Wraps a stock-tracking payload together with a message and an optional status string.
 */
package com.zentator.bigpospro.model

data class TrackStock(
    val data: TrackStockData,
    val message: String,
    val status: String?
)
