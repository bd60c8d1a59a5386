/*
 * Stands in for Till Payments' terminal gateway that http/RequestInterfaceTillPayment calls
 * (TillPaymentConfig: https://api-terminal-gateway.tillpayments.com/devices/, or the tillvision.show
 * sandbox when terminal_access is "1"), served through GatewayHttps, for the merchants it holds (their
 * x-api-key) and the terminals it knows (tid). A payment or refund intent is created, sent to a
 * terminal ("process"), polled, or cancelled; it stays PENDING, then PROCESSING on the terminal, until
 * the run calls pay, decline or cancel, as the cardholder at the terminal would.
 */
package com.zentator.bigpospro.gateway

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TillPaymentStandIn {

    class Intent(val id: String, val merchantId: String, val kind: String, val body: JsonObject) {
        @Volatile var status = "PENDING"
        @Volatile var terminalId = ""
        /** The amount in cents: subTotal of a payment, amount of a refund. */
        val cents: Int get() = (body.get("subTotal") ?: body.get("amount")).asInt
    }

    private val gson = Gson()

    /** Merchant ids and their API keys. */
    val merchants = ConcurrentHashMap<String, String>()

    /** The terminal ids the gateway knows. */
    val terminals: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Every payment and refund intent, in order. */
    val intents: MutableList<Intent> = CopyOnWriteArrayList()

    fun start(): TillPaymentStandIn {
        GatewayHttps.serve("api-terminal-gateway.tillpayments.com", "api-terminal-gateway.tillvision.show") { serve(it) }
        return this
    }

    fun pay(intent: Intent) = finish(intent, "COMPLETED")
    fun decline(intent: Intent) = finish(intent, "DECLINED")
    fun cancel(intent: Intent) = finish(intent, "CANCELLED")

    private fun finish(intent: Intent, status: String) {
        check(intent.status == "PROCESSING") { "intent ${intent.id} is ${intent.status}, not on a terminal" }
        intent.status = status
    }

    private fun serve(session: IHTTPSession): Response {
        val files = HashMap<String, String>()
        session.parseBody(files)
        val body = files["postData"]?.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        val parts = session.uri.removePrefix("/devices/").split('/')
        if (parts.size < 3 || parts[0] != "merchant" || parts[2] != "intent") return error(Response.Status.NOT_FOUND, "Not served")
        val merchantId = parts[1]
        if (merchants[merchantId] == null || merchants[merchantId] != session.headers["x-api-key"]) {
            return error(Response.Status.UNAUTHORIZED, "Unauthorized")
        }
        val rest = parts.drop(3)
        val post = session.method == NanoHTTPD.Method.POST
        if (post && (rest == listOf("payment") || rest == listOf("refund"))) {
            val parent = body.get("parentIntentId")?.asString
            if (rest[0] == "refund" && intents.none { it.id == parent && it.status == "COMPLETED" && it.kind == "payment" }) {
                return error(Response.Status.BAD_REQUEST, "No completed payment $parent to refund")
            }
            if (((body.get("subTotal") ?: body.get("amount"))?.asInt ?: 0) <= 0) return error(Response.Status.BAD_REQUEST, "Amount is required")
            val intent = Intent(UUID.randomUUID().toString(), merchantId, rest[0], body).also { intents.add(it) }
            return json(Response.Status.CREATED, intent)
        }
        val intent = intents.firstOrNull { it.id == rest.firstOrNull() && it.merchantId == merchantId }
            ?: return error(Response.Status.NOT_FOUND, "Intent not found")
        when {
            !post && rest.size == 1 -> {}
            post && rest.getOrNull(1) == "process" -> {
                val tid = body.get("tid")?.asString.orEmpty()
                if (tid !in terminals) return error(Response.Status.NOT_FOUND, "Terminal not found")
                if (intent.status != "PENDING") return error(Response.Status.CONFLICT, "Intent is ${intent.status}")
                intent.terminalId = tid
                intent.status = "PROCESSING"
            }
            post && rest.getOrNull(1) == "cancel" -> {
                if (intent.status != "PENDING" && intent.status != "PROCESSING") return error(Response.Status.CONFLICT, "Intent is ${intent.status}")
                intent.status = "CANCELLED"
            }
            else -> return error(Response.Status.NOT_FOUND, "Not served")
        }
        return json(Response.Status.OK, intent)
    }

    private fun json(status: Response.Status, intent: Intent): Response = NanoHTTPD.newFixedLengthResponse(status, "application/json",
        gson.toJson(mapOf("intentId" to intent.id, "status" to intent.status, "type" to intent.kind, "tid" to intent.terminalId,
            "amount" to intent.cents, "merchantReference" to intent.body.get("merchantReference")?.asString,
            "parentIntentId" to intent.body.get("parentIntentId")?.asString)))

    private fun error(status: Response.Status, message: String): Response =
        NanoHTTPD.newFixedLengthResponse(status, "application/json", gson.toJson(mapOf("error" to message)))
}
