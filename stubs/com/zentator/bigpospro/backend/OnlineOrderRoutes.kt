/*
 * Part of the backend stand-in (BackendStandIn): F&B reservations, QR-menu sessions and the online store's open/closed status (jobs 58, 61, 65).
 */
package com.zentator.bigpospro.backend

import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** The answer to [path], or null when it is not one of these routes. */
internal fun BackendStandIn.onlineOrderRoute(path: String, body: JsonObject, session: IHTTPSession): Map<String, Any?>? = when (path) {
    "reservation/v1/fnb/getreservationdetails" -> mapOf("status" to true, "message" to "", "data" to tableReservations(body))
    "qrorder/v1/session/create" -> qrSession(body)
    "v14/qrmenu/updateqrmenustatus" -> updateQrMenuStatus(body)
    else -> null
}

/**
 * The F&B reservations (rows "fnb_reservation") of the branch and table that hold the table now: not cancelled, and
 * now lies between [minute] minutes before the reservation's start (reservation_start_datetime, UTC) and its end.
 */
private fun BackendStandIn.tableReservations(body: JsonObject): List<Map<String, Any?>> {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val now = System.currentTimeMillis()
    val lock = (body.str("minute").toLongOrNull() ?: 0L) * 60_000
    return rows("fnb_reservation").filter {
        val start = format.parse(it["reservation_start_datetime"].toString())!!.time
        val end = it["reservation_end_datetime"]?.let { end -> format.parse(end.toString())!!.time } ?: start
        it["branch_id"].toString() == body.str("branch_id") && it["table_id"].toString() == body.str("table_id") &&
            it["status"].toString() != "cancel" && now in (start - lock)..end
    }.sortedBy { it["reservation_start_datetime"].toString() }
}

/**
 * A QR-menu session (rows "qr_session") for a table, or for a queue order when no table is given: a table's open
 * session is given again, a queue asks for a new one each time. The menu site opens the session by its token.
 */
private fun BackendStandIn.qrSession(body: JsonObject): Map<String, Any?> {
    if (body.str("branch_id").isEmpty() || body.str("terminal_id").isEmpty()) return fail("Branch and terminal required")
    val tableId = body.str("table_id")
    val held = rows("qr_session").firstOrNull {
        tableId.isNotEmpty() && it["table_id"] == tableId && it["branch_id"] == body.str("branch_id") && it["status"] == "open"
    }
    val row = held ?: UUID.randomUUID().toString().replace("-", "").let { token ->
        linkedMapOf<String, Any?>("id" to newId(), "token" to token, "table_id" to tableId, "branch_id" to body.str("branch_id"),
            "terminal_id" to body.str("terminal_id"), "generate_type" to body.str("generate_type"), "status" to "open",
            "url" to "${address}/qrmenu/site/session?token=$token", "created_at" to now()).also { rows("qr_session").add(it) }
    }
    return mapOf("status" to true, "message" to "", "url" to row["url"], "data" to row)
}

/** Opens or closes the branch's QR menu (type "0", its status) or its online delivery business (type "1", enable_delivery). */
private fun BackendStandIn.updateQrMenuStatus(body: JsonObject): Map<String, Any?> {
    val flag = body.str("flag")
    if (flag != "0" && flag != "1") return mapOf("status" to false, "message" to "Invalid flag", "data" to null)
    val qrMenu = rows("Qrmenu").firstOrNull { it["branch_id"].toString() == body.str("branch_id") }
        ?: return mapOf("status" to false, "message" to "QR menu not found", "data" to null)
    qrMenu[if (body.str("type") == "1") "enable_delivery" else "status"] = flag
    qrMenu["updated_at"] = now()
    return mapOf("status" to true, "message" to "", "data" to mapOf("qrmenu" to qrMenu))
}
