/*
 * Groups two optional voucher lists, one for orders and one for order items, with next_offset,
 * server time and timezone fields.
 */
package com.zentator.bigpospro.model

class DataOrderVoucher (
    val order_voucher_details: ArrayList<OrderVoucherDetailsList>?,
    val OrderVoucherItemDetails: ArrayList<OrderItemsVoucherDetailsList>?,
    val next_offset: Int,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String
)
