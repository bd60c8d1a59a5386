/*
 * Data class grouping composite order items with next_offset, server time, timetaking and timezone
 * fields.
 */
package com.zentator.bigpospro.model

data class DataOrderComposite (
    val next_offset: Int,
    val orders_composite_item: ArrayList<OrdersCompositeItem>,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String
)
