/*
 * Groups an optional list of drawer maps with next_offset, server time and timezone fields.
 */
package com.zentator.bigpospro.model

class DataDrawer (
    val drawer: ArrayList<HashMap<String, Any>>?,
    val next_offset: Int,
    val serverdatetime : String,
    val timetaking : Double,
    val timezone : String,
    val timezonetype : String
)
