/*
 * Groups a loyalty history list with next_offset, the server time, timetaking and timezone fields.
 */
package com.zentator.bigpospro.model

class DataLoyalty (
    val loadLoyaltyHistory: ArrayList<LoadLoyaltyHistory>,
    val next_offset: Int,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String
)
