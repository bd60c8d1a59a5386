/*
 * Bundles ShiftInvoice records with next_offset, server datetime, timetaking and timezone fields
 * in one value.
 */
package com.zentator.bigpospro.model

class DataShiftInvoice (

    val next_offset: Int,
    val serverdatetime: String,
    val shift_invoice: ArrayList<ShiftInvoice>,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String
)
