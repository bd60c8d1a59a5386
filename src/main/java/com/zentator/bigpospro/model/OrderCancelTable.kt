/*
 * Groups six nullable lists of loosely typed rows, each row a string-keyed map of arbitrary
 * values.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList
import java.util.HashMap

/**
 * As a data class it gets equals, hashCode and copy, which compare the lists by content.
 */
data class OrderCancelTable(
    val order_cancel : ArrayList<HashMap<String,Any>>?,
    val product_sold_details : ArrayList<HashMap<String,Any>>?,
    val customer : ArrayList<HashMap<String,Any>>?,
    val tag : ArrayList<HashMap<String,Any>>?,
    val shift: ArrayList<HashMap<String,Any>>?,
    val shift_invoice: ArrayList<HashMap<String,Any>>?
)
