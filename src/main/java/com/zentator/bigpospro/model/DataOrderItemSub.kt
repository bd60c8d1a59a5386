/*
 * Groups a list of order sub-items with next_offset, the server time, timetaking and timezone
 * fields.
 */
package com.zentator.bigpospro.model

class DataOrderItemSub (
    val next_offset: Int,
    val orders_items_sub: ArrayList<OrdersItemsSub>,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String)
