/*
 * Part of the backend stand-in (BackendStandIn): the appointments of the reservation portal (job 59).
 * The appointments are the rows "appointment" as the portal booked them (id, appointment_status, customer_app_id,
 * customer_terminal_id, branch_id, sub_total, grand_total, employee_id, created_at, service_product {id, name},
 * payment [{appointment_id, payment_type_id, grand_total, payment_status, ...}]). The app asks for one by its id
 * (the id in the portal's ".../appointment/view?id=" link) and is answered with status "1" and appointmentData.
 */
package com.zentator.bigpospro.backend

import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD.IHTTPSession

/** The answer to [path], or null when it is not one of these routes. */
internal fun BackendStandIn.appointmentRoute(path: String, body: JsonObject, session: IHTTPSession): Map<String, Any?>? = when (path) {
    "reservation/v1/appointment/viewappointment" -> {
        val id = session.parameters["id"]?.firstOrNull().orEmpty()
        rows("appointment").firstOrNull { id.isNotEmpty() && it["id"].toString() == id }
            ?.let { mapOf("status" to "1", "message" to "", "appointmentData" to it) }
            ?: mapOf("status" to "0", "message" to "Appointment not found")
    }
    else -> null
}
