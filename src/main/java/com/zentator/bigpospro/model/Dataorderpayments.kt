/*
 * Bundles OrdersPayment records with next_offset and server time fields, all declared non-null.
 */
package com.zentator.bigpospro.model

class Dataorderpayments (

    val next_offset: Int,
    val orders_payments: ArrayList<OrdersPayment>,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String
)
