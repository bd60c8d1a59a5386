/*
 * Carries an optional list of Order with an optional next_offset and four optional string fields.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

/**
 * A plain class, so instances compare by identity.
 */
class OrderData(
    val next_offset: Int?,
    val orders: ArrayList<Order>?,
    val serverdatetime: String?,
    val timetaking: String?,
    val timezone: String?,
    val timezonetype: String?
)
