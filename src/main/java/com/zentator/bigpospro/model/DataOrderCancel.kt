/*
 * Groups an order cancel list with next_offset, server time, timetaking and timezone fields.
 */
package com.zentator.bigpospro.model

class DataOrderCancel (
    val next_offset: Int,
    val order_cancel: ArrayList<OrderCancel>,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String)
