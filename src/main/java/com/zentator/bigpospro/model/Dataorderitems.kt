/*
 * Bundles OrdersItem records with next_offset and server time fields, all declared nullable.
 */
package com.zentator.bigpospro.model

class Dataorderitems (

    val next_offset: Int?,
    val orders_items: ArrayList<OrdersItem>?,
    val serverdatetime: String?,
    val timetaking: Double?,
    val timezone: String?,
    val timezonetype: String?
)
