/*
 * Groups a list of invoice promotions with next_offset, the server time, timetaking and timezone
 * fields.
 */
package com.zentator.bigpospro.model

class DataOrderPromotion (
    val OrderPromotion: ArrayList<MstInvoicePromotion>,
    val next_offset: Int,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String
)
