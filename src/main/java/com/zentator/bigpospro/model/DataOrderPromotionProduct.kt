/*
 * Groups a list of promotion apply-to or required-to entries with next_offset, server time and
 * timezone fields.
 */
package com.zentator.bigpospro.model

class DataOrderPromotionProduct (
    val OrderPromotionAppytoOrReqto: ArrayList<MstInvoicePromotionApplytoOrReqto>,
    val next_offset: Int,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String)
