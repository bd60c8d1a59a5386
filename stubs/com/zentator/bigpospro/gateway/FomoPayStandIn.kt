/*
 * Stands in for FomoPay as the app reaches it (http/fomoapi/FomoPayApi, RequestInterfaceFomoPay):
 * the signing service whose URL the backend's checksync hands out (fomopay_offline_url, pref FomoPayBaseUrl;
 * POST .../fomopay/signature {message, key_id} -> {signature}, SHA256withRSA with a key it holds per key id),
 * the POS host pos.fomopay.net (POST /rpc, ISO 8583 fields as JSON, the X-Authentication headers checked
 * against that key: 0200 sale -> 0210 with the QR in field 63, 0100 query -> 0110, 0400 refund -> 0410,
 * 0440 void -> 0450, 0500 batch -> 0510) and the web-order host ipg.fomopay.net (POST
 * /api/orders/{id}/transactions, Basic MID:PSK: the refund of a web order it holds). Field 39 answers "00"
 * for a paid sale, "09" while it waits for the customer, "05" declined, "06" closed; a sale stays "09"
 * until the run calls pay, decline or cancel. Every sale, query, refund and void is kept.
 */
package com.zentator.bigpospro.gateway

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class FomoPayStandIn(private val merchantId: String, private val subMerchantId: String, private val keyId: String) {

    /** A sale as FomoPay keeps it: the request's fields, the retrieval reference (37) and its state. */
    class Sale(val fields: Map<String, String>, val reference: String) {
        @Volatile var code = "09"
        val amount: String get() = fields["88"].orEmpty()
        val refunds = CopyOnWriteArrayList<Map<String, String>>()
    }

    private val gson = Gson()
    private val keys = ConcurrentHashMap<String, KeyPair>()
    private val nextRef = AtomicInteger(880000)
    val sales = CopyOnWriteArrayList<Sale>()
    /** Every /rpc request, in order, as its fields. */
    val requests = CopyOnWriteArrayList<Map<String, String>>()
    /** The web orders (id -> amount, MID, PSK) refunds may be asked for, and those refunds. */
    val webOrders = ConcurrentHashMap<String, Map<String, String>>()
    val webRefunds = CopyOnWriteArrayList<Map<String, Any?>>()

    /** signingHost: the host of the URL the backend hands out as fomopay_offline_url. */
    fun start(signingHost: String): FomoPayStandIn {
        GatewayHttps.serve(signingHost) { sign(it) }
        GatewayHttps.serve("pos.fomopay.net") { rpc(it) }
        GatewayHttps.serve("ipg.fomopay.net") { webOrder(it) }
        return this
    }

    fun stop() = GatewayHttps.stop()

    fun pending(): Sale? = sales.lastOrNull { it.code == "09" }

    fun pay(sale: Sale) = settle(sale, "00")

    fun decline(sale: Sale) = settle(sale, "05")

    fun cancel(sale: Sale) = settle(sale, "06")

    private fun settle(sale: Sale, code: String) {
        check(sale.code == "09") { "sale ${sale.reference} is already ${sale.code}" }
        sale.code = code
    }

    private fun sign(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        if (session.method != NanoHTTPD.Method.POST || !session.uri.endsWith("/fomopay/signature")) return text(404, "Not served")
        val body = body(session)
        if (body.str("key_id") != keyId) return text(400, "Unknown key")
        val signer = Signature.getInstance("SHA256withRSA").apply { initSign(key(keyId).private); update(body.str("message").toByteArray()) }
        return json(200, mapOf("signature" to Base64.getEncoder().encodeToString(signer.sign())))
    }

    private fun rpc(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        if (session.method != NanoHTTPD.Method.POST || session.uri != "/rpc") return text(404, "Not served")
        val files = HashMap<String, String>()
        session.parseBody(files)
        val payload = files["postData"].orEmpty()
        val headers = session.headers
        val verifier = Signature.getInstance("SHA256withRSA").apply {
            initVerify(key(keyId).public)
            update((payload + headers["x-authentication-timestamp"] + headers["x-authentication-nonce"]).toByteArray())
        }
        val signature = runCatching { Base64.getDecoder().decode(headers["x-authentication-sign"].orEmpty()) }.getOrNull()
        if (headers["x-authentication-keyid"] != keyId || signature == null || !verifier.verify(signature)) return text(401, "Bad signature")
        @Suppress("UNCHECKED_CAST")
        val fields = gson.fromJson(payload, Map::class.java) as Map<String, String>
        requests.add(fields)
        if (fields["42"] != merchantId || fields["41"] != subMerchantId) return json(200, answer(fields, "03"))
        return json(200, when (fields["0"]) {
            "0200" -> Sale(fields, nextRef.incrementAndGet().toString()).let { sale ->
                sales.add(sale)
                answer(fields, "00") + mapOf("37" to sale.reference, "88" to sale.amount,
                    "63" to "00020101021226${sale.reference}5303702540${sale.amount.trimStart('0')}6304FOMO")
            }
            "0100" -> sales.lastOrNull { it.fields["11"] == fields["11"] }?.let { answer(fields, it.code) + mapOf("37" to it.reference) }
                ?: answer(fields, "25")
            "0400" -> sales.firstOrNull { it.reference == fields["37"] && it.code == "00" }?.let { sale ->
                if (fields["89"] != sale.amount) answer(fields, "13")
                else answer(fields, "00").also { sale.refunds.add(fields); sale.code = "R" }
            } ?: answer(fields, "25")
            "0440" -> sales.lastOrNull { it.fields["11"] == fields["11"] && it.code in listOf("09", "00") }
                ?.let { it.code = "06"; answer(fields, "00") } ?: answer(fields, "25")
            "0500" -> answer(fields, "00")
            else -> answer(fields, "12")
        })
    }

    private fun webOrder(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val orderId = Regex("/api/orders/([^/]+)/transactions").matchEntire(session.uri)?.groupValues?.get(1)
        if (session.method != NanoHTTPD.Method.POST || orderId == null) return text(404, "Not served")
        val order = webOrders[orderId] ?: return json(404, mapOf("status" to "FAIL", "message" to "Order not found"))
        val basic = "Basic " + Base64.getEncoder().encodeToString("${order["MID"]}:${order["PSK"]}".toByteArray())
        if (session.headers["authorization"] != basic) return json(401, mapOf("status" to "FAIL", "message" to "Unauthorized"))
        val body = body(session)
        if (body.str("type") != "REFUND" || body.str("amount") != order["amount"]) {
            return json(400, mapOf("status" to "FAIL", "message" to "Invalid refund"))
        }
        webRefunds.add(mapOf("orderId" to orderId) + gson.fromJson(body, Map::class.java) as Map<String, Any?>)
        return json(200, mapOf("id" to "T" + nextRef.incrementAndGet(), "status" to "SUCCESS", "type" to "REFUND", "amount" to order["amount"]))
    }

    /** The reply: MTI + 10, the echoed trace and merchant fields, and the response code (field 39). */
    private fun answer(fields: Map<String, String>, code: String): Map<String, String> = linkedMapOf(
        "0" to (fields["0"].orEmpty().toIntOrNull()?.plus(10)?.toString()?.padStart(4, '0') ?: ""),
        "3" to fields["3"].orEmpty(), "11" to fields["11"].orEmpty(), "39" to code,
        "41" to fields["41"].orEmpty(), "42" to fields["42"].orEmpty()
    )

    private fun key(id: String): KeyPair = keys.getOrPut(id) { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }

    private fun body(session: NanoHTTPD.IHTTPSession): JsonObject {
        val files = HashMap<String, String>()
        session.parseBody(files)
        val text = files["postData"].orEmpty()
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun text(status: Int, message: String) =
        NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.lookup(status), NanoHTTPD.MIME_PLAINTEXT, message)

    private fun json(status: Int, answer: Any?): NanoHTTPD.Response = NanoHTTPD.newFixedLengthResponse(
        NanoHTTPD.Response.Status.lookup(status), "application/json", gson.toJson(answer))
}
