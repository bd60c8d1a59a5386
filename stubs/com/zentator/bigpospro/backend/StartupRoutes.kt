/*
 * Part of the backend stand-in (BackendStandIn): the terms of use and the terminals for order notifications (jobs 9, 10).
 * Accepting the terms sets the subscriber's setting is_accept_terms; the terminal list is the branch's terminals (rows
 * "subscribers"), and naming one (terminal_id, the row id) makes it the branch's default for order notifications.
 */
package com.zentator.bigpospro.backend

import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD.IHTTPSession

/** The answer to [path], or null when it is not one of these routes. */
internal fun BackendStandIn.startupRoute(path: String, body: JsonObject, session: IHTTPSession): Map<String, Any?>? = when (path) {
    "v14/site/termscondition" -> acceptTerms(body)
    "v14/subscribers/terminal" -> branchTerminals(body)
    else -> null
}

/** Stores the accepted (status "1") or refused terms on the setting row and answers with the setting. */
private fun BackendStandIn.acceptTerms(body: JsonObject): Map<String, Any?> {
    val status = body.str("status")
    if (status != "1" && status != "0") return fail("Invalid status")
    setting["is_accept_terms"] = status
    setting["terms_app_version"] = body.str("app_version")
    setting["updated_at"] = now()
    return ok(mapOf("setting" to setting))
}

/** The branch's terminals; with a terminal_id that terminal becomes the branch's only default one. */
private fun BackendStandIn.branchTerminals(body: JsonObject): Map<String, Any?> {
    val branchId = body.str("branch_id")
    if (branchId.isEmpty()) return fail("branch_id is required")
    val terminals = rows("subscribers").filter { it["branch_id"]?.toString() == branchId }
    val chosen = body.str("terminal_id")
    if (chosen.isNotEmpty()) {
        if (terminals.none { it["id"].toString() == chosen }) return fail("Terminal not found")
        terminals.forEach { it["is_default"] = if (it["id"].toString() == chosen) "1" else "0" }
    }
    return ok(terminals.map {
        mapOf("id" to it["id"].toString(), "branch_id" to branchId, "terminal_name" to it["terminal_name"],
            "terminal_id" to it["terminal_id"], "is_default" to (it["is_default"]?.toString() ?: "0"))
    })
}
