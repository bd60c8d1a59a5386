/*
 * Wraps a DataAttendance payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdataattendance(val data: DataAttendance?, val message: String?, val status: String?)
