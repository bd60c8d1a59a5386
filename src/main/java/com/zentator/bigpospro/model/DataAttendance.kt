/*
 * Groups an attendance list with next_offset, the server time, timetaking and timezone fields.
 */
package com.zentator.bigpospro.model

class DataAttendance (
    val attendance: ArrayList<Attendance>,
    val next_offset: Int,
    val serverdatetime : String,
    val timetaking : Double,
    val timezone : String,
    val timezonetype : String
)
