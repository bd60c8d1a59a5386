/*
 * Bundles Shift records with next_offset, server time, timing and timezone fields.
 */
package com.zentator.bigpospro.model

class DataShift (

    val next_offset: Int,
    val serverdatetime: String,
    val shift: ArrayList<Shift>,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String
)
