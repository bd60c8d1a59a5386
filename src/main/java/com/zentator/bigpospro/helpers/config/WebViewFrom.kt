/*
 * Enumerates four sources, each carrying a fixed string code exposed through its from property.
 */
package com.zentator.bigpospro.helpers.config

enum class WebViewFrom(val from: String) {
    FROM_APPOINTMENT_RESERVATION("appointmentOrReservation"),
    FROM_TABLE_AVAILABILITY("tableAvailability"),
    FROM_IOT_BOOKING("iotBooking"),
    FROM_IOT_MORE_SETTING("iotMoreSetting"),
}
