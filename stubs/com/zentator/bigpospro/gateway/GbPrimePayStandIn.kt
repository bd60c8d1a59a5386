/*
 * Stands in for GB Prime Pay as viewmodel/GBPayViewModel reaches it (http/gbpaymentapi/GBPayConfig: the
 * production host api.gbprimepay.com, or api.globalprimepay.com when terminal_access is "1"):
 * POST /v3/qrcode/text (form: token = the merchant's public key, amount, referenceNo, detail) answers the
 * Thai QR payload of that amount as text; POST /v1/check_status_txn, /v1/refund and /v1/void (JSON, Basic
 * secret key) answer {resultCode, resultMessage, txn}. A QR's transaction stays "G" (generated) until the
 * run calls pay ("S"), decline ("D") or cancel ("V"); every transaction, refund and void is kept.
 */
package com.zentator.bigpospro.gateway

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.util.Base64
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class GbPrimePayStandIn(private val publicKey: String, private val secretKey: String) {

    class Txn(val referenceNo: String, val gbpReferenceNo: String, val amount: String, val detail: String, val qr: String) {
        @Volatile var status = "G"
        val refunds = CopyOnWriteArrayList<Map<String, Any?>>()
    }

    private val gson = Gson()
    private val nextRef = AtomicInteger(100)
    val txns = CopyOnWriteArrayList<Txn>()

    fun start(sandbox: Boolean = false): GbPrimePayStandIn {
        GatewayHttps.serve(if (sandbox) "api.globalprimepay.com" else "api.gbprimepay.com") { serve(it) }
        return this
    }

    fun stop() = GatewayHttps.stop()

    fun pending(): Txn? = txns.lastOrNull { it.status == "G" }

    fun pay(txn: Txn) = settle(txn, "S")

    fun decline(txn: Txn) = settle(txn, "D")

    fun cancel(txn: Txn) = settle(txn, "V")

    private fun settle(txn: Txn, status: String) {
        check(txn.status == "G") { "transaction ${txn.referenceNo} is already ${txn.status}" }
        txn.status = status
    }

    private fun serve(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        if (session.method != NanoHTTPD.Method.POST) return text(404, "Not served")
        val files = HashMap<String, String>()
        session.parseBody(files)
        if (session.uri == "/v3/qrcode/text") {
            val form = { name: String -> session.parameters[name]?.firstOrNull().orEmpty() }
            if (form("token") != publicKey) return text(401, "Invalid token")
            val amount = form("amount").toDoubleOrNull() ?: return text(400, "Invalid amount")
            if (form("referenceNo").isEmpty() || txns.any { it.referenceNo == form("referenceNo") }) return text(400, "Invalid referenceNo")
            val value = String.format(Locale.US, "%.2f", amount)
            // The payload ends with tag 63 holding the fixed text GBPP. A Thai QR payload from the
            // real gateway follows the EMVCo QR format, where tag 63 holds a CRC-16 checksum of
            // the payload as four hex digits.
            val payload = "00020101021230" + form("referenceNo") + "5303764" + "54" + value.length.toString().padStart(2, '0') + value + "5802TH6304GBPP"
            txns.add(Txn(form("referenceNo"), "gbp" + nextRef.incrementAndGet(), value, form("detail"), payload))
            return text(200, payload)
        }
        if (session.headers["authorization"] != "Basic " + Base64.getEncoder().encodeToString("$secretKey:".toByteArray())) {
            return json(401, mapOf("resultCode" to "54", "resultMessage" to "Unauthorized"))
        }
        val body = files["postData"].orEmpty().let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject }
        return when (session.uri) {
            "/v1/check_status_txn" -> txns.firstOrNull { it.referenceNo == body.str("referenceNo") }
                ?.let { json(200, mapOf("resultCode" to "00", "resultMessage" to "Success", "txn" to txn(it))) }
                ?: json(200, mapOf("resultCode" to "02", "resultMessage" to "Transaction not found"))
            "/v1/refund", "/v1/void" -> {
                val refund = session.uri == "/v1/refund"
                val txn = txns.firstOrNull { it.gbpReferenceNo == body.str("gbpReferenceNo") && it.status == "S" }
                    ?: return json(200, mapOf("resultCode" to "02", "resultMessage" to "Transaction not found"))
                if (refund && body.str("refundAmount").toDoubleOrNull() != txn.amount.toDouble()) {
                    return json(200, mapOf("resultCode" to "13", "resultMessage" to "Invalid amount"))
                }
                txn.refunds.add(gson.fromJson(body, Map::class.java) as Map<String, Any?>)
                txn.status = if (refund) "R" else "V"
                json(200, mapOf("resultCode" to "00", "resultMessage" to "Success", "txn" to txn(txn)))
            }
            else -> text(404, "Not served")
        }
    }

    private fun txn(txn: Txn) = mapOf("referenceNo" to txn.referenceNo, "gbpReferenceNo" to txn.gbpReferenceNo,
        "amount" to txn.amount, "detail" to txn.detail, "status" to txn.status)

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun text(status: Int, message: String) =
        NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.lookup(status), NanoHTTPD.MIME_PLAINTEXT, message)

    private fun json(status: Int, answer: Any?): NanoHTTPD.Response = NanoHTTPD.newFixedLengthResponse(
        NanoHTTPD.Response.Status.lookup(status), "application/json", gson.toJson(answer))
}
