/*
 * Stands in for Revenue Monster's open API as the app reaches it through io.dalsatix.sdk (http/rmapi,
 * RMConfig): the token host (POST /v1/token, client-credentials grant with Basic client id:secret) and
 * the API host (bearer token): web/mobile checkouts (/v3/payment/online, its qrcode and status look-up),
 * the merchant-scan quick pay (/v3/payment/quickpay), the terminal quick pay (/v3/payment/terminal/quickpay,
 * answered once the payment is settled, as the terminal does), the status by order id, refunds
 * (/v3/payment/refund) and the terminal events (/v3/event/terminal: CANCEL, REFUND). Served over TLS by
 * GatewayHttps on the production hosts (terminal_access "0") or the sandbox ones. Every payment stays
 * IN_PROCESS until the run calls pay, decline or cancel; every payment, refund and event is kept.
 */
package com.zentator.bigpospro.gateway

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import fi.iki.elonen.NanoHTTPD
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class RevenueMonsterStandIn(
    private val clientId: String, private val clientSecret: String,
    private val storeId: String, private val terminalIds: Set<String> = emptySet()
) {
    /** One payment as the gateway keeps it; amount in the smallest currency unit. */
    class Payment(val kind: String, val checkoutId: String, val orderId: String, val amount: Int, val currency: String,
                  val title: String, val methods: List<String>, val terminalId: String = "", val authCode: String = "") {
        @Volatile var status = "IN_PROCESS"
        @Volatile var method = methods.firstOrNull().orEmpty()
        @Volatile var transactionId = ""
        @Volatile var refunded = 0
        val refunds = CopyOnWriteArrayList<Map<String, Any?>>()
    }

    private val gson = Gson()
    private val tokens = CopyOnWriteArrayList<String>()
    private val nextId = AtomicInteger(7000)
    val payments = CopyOnWriteArrayList<Payment>()
    /** The terminal events received (type CANCEL / REFUND, terminalId, data). */
    val events = CopyOnWriteArrayList<Map<String, Any?>>()

    fun start(sandbox: Boolean = false): RevenueMonsterStandIn {
        GatewayHttps.serve(if (sandbox) "sb-oauth.dalsatix.my" else "oauth.dalsatix.my") { token(it) }
        GatewayHttps.serve(if (sandbox) "sb-open.dalsatix.my" else "open.dalsatix.my") { api(it) }
        return this
    }

    fun stop() = GatewayHttps.stop()

    /** The payment waiting for the customer (the latest one still IN_PROCESS). */
    fun pending(): Payment? = payments.lastOrNull { it.status == "IN_PROCESS" }

    /** The customer pays (scans the QR, taps the card): a transaction id is issued. */
    fun pay(payment: Payment, method: String = payment.method) = settle(payment, "SUCCESS") {
        payment.method = method
        payment.transactionId = "RM" + nextId.incrementAndGet()
    }

    fun decline(payment: Payment) = settle(payment, "FAILED") {}

    fun cancel(payment: Payment) = settle(payment, "CANCELLED") {}

    private fun settle(payment: Payment, status: String, change: () -> Unit) {
        check(payment.status == "IN_PROCESS") { "payment ${payment.orderId} is already ${payment.status}" }
        synchronized(payment) {
            change()
            payment.status = status
            (payment as Object).notifyAll()
        }
    }

    private fun token(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val body = body(session)
        val basic = "Basic " + Base64.getEncoder().encodeToString("$clientId:$clientSecret".toByteArray())
        if (session.uri != "/v1/token" || session.method != NanoHTTPD.Method.POST) return error(404, "NOT_FOUND", "Not served")
        if (session.headers["authorization"] != basic || body.str("grantType") != "client_credentials") {
            return error(401, "INVALID_CLIENT", "Invalid client credentials")
        }
        val token = UUID.randomUUID().toString()
        tokens.add(token)
        // Every token issued stays in tokens and is accepted for the rest of the run, whatever
        // expiresIn says; this stub never expires or revokes a token, unlike a real OAuth token
        // host, where an access token stops working once it expires.
        return json(200, mapOf("accessToken" to token, "tokenType" to "Bearer", "expiresIn" to 3600))
    }

    private fun api(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        if (session.headers["authorization"]?.removePrefix("Bearer ") !in tokens) return error(401, "UNAUTHORIZED", "Invalid access token")
        val body = body(session)
        val path = session.uri
        val post = session.method == NanoHTTPD.Method.POST
        val query = { name: String -> session.parameters[name]?.firstOrNull().orEmpty() }
        return when {
            post && path == "/v3/payment/online" -> {
                if (body.str("storeId") != storeId) return error(400, "STORE_NOT_FOUND", "Store not found")
                val payment = keep("ONLINE", body.getAsJsonObject("order"), body.getAsJsonArray("method").map { it.asString })
                // The checkout url is built from a fixed pattern and nothing in this stub serves
                // it, so opening it shows no payment page, unlike the real gateway, whose checkout
                // url leads to its hosted payment page.
                item(mapOf("checkoutId" to payment.checkoutId, "url" to "https://pg.dalsatix.my/checkout?checkoutId=${payment.checkoutId}"))
            }
            !post && path == "/v3/payment/online/qrcode" -> {
                val payment = byCheckout(query("checkoutId")) ?: return error(404, "NOT_FOUND", "Checkout not found")
                if (query("method") !in payment.methods) return error(400, "METHOD_NOT_ALLOWED", "Method not allowed")
                payment.method = query("method")
                val data = "https://pg.dalsatix.my/qr?checkoutId=${payment.checkoutId}&method=${payment.method}&amount=${payment.amount}"
                item(mapOf("qrcode" to mapOf("base64Image" to qrImage(data), "data" to data)))
            }
            !post && path == "/v3/payment/online" -> {
                val payment = byCheckout(query("checkoutId")) ?: return error(404, "NOT_FOUND", "Checkout not found")
                item(mapOf("id" to payment.checkoutId, "order" to order(payment), "transactionId" to payment.transactionId,
                    "method" to payment.method, "status" to payment.status))
            }
            post && path == "/v3/payment/quickpay" -> {
                if (body.str("storeId") != storeId) return error(400, "STORE_NOT_FOUND", "Store not found")
                val payment = keep("QUICK_PAY", body.getAsJsonObject("order"), emptyList(), authCode = body.str("authCode"))
                item(transaction(awaitSettled(payment)))
            }
            post && path == "/v3/payment/terminal/quickpay" -> {
                if (body.str("terminalId") !in terminalIds) return error(400, "TERMINAL_NOT_FOUND", "Terminal not found")
                val payment = keep("TERMINAL", body.getAsJsonObject("order"), listOf(body.str("paymentMethod")), body.str("terminalId"))
                item(transaction(awaitSettled(payment)))
            }
            !post && path.startsWith("/v3/payment/transaction/order/") -> {
                val payment = payments.lastOrNull { it.orderId == path.substringAfterLast('/') }
                    ?: return error(404, "NOT_FOUND", "Transaction not found")
                item(transaction(payment))
            }
            post && path == "/v3/payment/refund" -> refund(body.str("transactionId"), body.getAsJsonObject("refund")?.get("amount")?.asInt, body)
            post && path == "/v3/event/terminal" -> {
                val terminalId = body.str("terminalId")
                if (terminalId !in terminalIds) return error(400, "TERMINAL_NOT_FOUND", "Terminal not found")
                events.add(mapOf("terminalId" to terminalId, "type" to body.str("type"), "data" to gson.fromJson(body.get("data"), Any::class.java)))
                when (body.str("type")) {
                    "CANCEL" -> {
                        payments.filter { it.terminalId == terminalId && it.status == "IN_PROCESS" }.forEach { cancel(it) }
                        json(200, mapOf("code" to "SUCCESS"))
                    }
                    "REFUND" -> refund(body.getAsJsonObject("data").str("transactionId"), null, body)
                    else -> error(400, "INVALID_EVENT", "Unknown event")
                }
            }
            else -> error(404, "NOT_FOUND", "Not served")
        }
    }

    private fun refund(transactionId: String, amount: Int?, body: JsonObject): NanoHTTPD.Response {
        val payment = payments.firstOrNull { it.transactionId == transactionId && transactionId.isNotEmpty() }
            ?: return error(404, "TRANSACTION_NOT_FOUND", "Transaction not found")
        if (payment.status != "SUCCESS") return error(400, "TRANSACTION_NOT_REFUNDABLE", "Transaction is ${payment.status}")
        val left = payment.amount - payment.refunded
        if (amount != null && amount > left) return error(400, "INVALID_AMOUNT", "Refund amount must be at most $left")
        payment.refunds.add(gson.fromJson(body, Map::class.java) as Map<String, Any?>)
        payment.refunded += amount ?: left
        if (payment.refunded == payment.amount) payment.status = "FULL_REFUNDED"
        return item(transaction(payment))
    }

    private fun keep(kind: String, order: JsonObject, methods: List<String>, terminalId: String = "", authCode: String = ""): Payment {
        val id = nextId.incrementAndGet().toString()
        return Payment(kind, "CO$id", order.str("id"), order.get("amount").asInt, order.str("currencyType"), order.str("title"),
            methods, terminalId, authCode).also { payments.add(it) }
    }

    private fun byCheckout(checkoutId: String) = payments.firstOrNull { it.checkoutId == checkoutId }

    /** The terminal (and the wallet charged by a scanned code) answers once the payment is settled. */
    private fun awaitSettled(payment: Payment): Payment {
        val end = System.currentTimeMillis() + 170_000
        synchronized(payment) {
            while (payment.status == "IN_PROCESS" && System.currentTimeMillis() < end) (payment as Object).wait(200)
        }
        return payment
    }

    private fun order(payment: Payment) = mapOf("id" to payment.orderId, "title" to payment.title, "amount" to payment.amount,
        "currencyType" to payment.currency)

    private fun transaction(payment: Payment): Map<String, Any?> = linkedMapOf(
        "referenceId" to payment.checkoutId, "transactionId" to payment.transactionId, "order" to order(payment),
        "currencyType" to payment.currency, "method" to payment.method, "type" to payment.kind, "status" to payment.status,
        "error" to if (payment.status == "FAILED") mapOf("code" to "PAYMENT_DECLINED", "message" to "Payment declined") else null
    )

    private fun qrImage(data: String): String {
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 160, 160)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray().let { Base64.getEncoder().encodeToString(it) }
    }

    private fun body(session: NanoHTTPD.IHTTPSession): JsonObject {
        val files = HashMap<String, String>()
        if (session.method == NanoHTTPD.Method.POST) session.parseBody(files)
        val text = files["postData"].orEmpty()
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun item(item: Any?) = json(200, mapOf("item" to item, "code" to "SUCCESS"))

    private fun error(status: Int, code: String, message: String) = json(status, mapOf("error" to mapOf("code" to code, "message" to message)))

    private fun json(status: Int, answer: Any?): NanoHTTPD.Response = NanoHTTPD.newFixedLengthResponse(
        NanoHTTPD.Response.Status.lookup(status), "application/json", gson.toJson(answer))
}
