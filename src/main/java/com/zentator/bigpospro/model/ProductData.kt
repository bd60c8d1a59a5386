/*
 * Immutable holder pairing a list of product images with server time, timezone and offset values.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

data class ProductData(
    val next_offset: Int,
    val product_image: ArrayList<ProductImage>,
    val serverdatetime: String,
    val timetaking: Double,
    val timezone: String,
    val timezonetype: String
)
