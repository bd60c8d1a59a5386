/*
 * Carries an optional list of per-product key-value maps plus a timing string.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList
import java.util.HashMap

data class TrackStockData(
    val products: ArrayList<HashMap<String, Any>>?,
    val timetaking: String
)
