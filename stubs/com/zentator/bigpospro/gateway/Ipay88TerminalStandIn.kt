/*
 * Stands in for the iPay88 card terminal on the shop's LAN, which socket/WebSocketService reaches
 * at ws://<IPay88_Terminal_ip pref>:9527. It is a small working WebSocket server bound to the
 * address it is given (127.0.0.1 in tests): it reads each frame the app sends (STX, 4-digit byte
 * length, hex of the request JSON, ETX, LRC), and answers in the same framing with a result built
 * from the request: "T00" (approved) with the amount, order id and a reference, unless the amount
 * is one it was told to decline, which answers "T05" (declined).
 */
package com.zentator.bigpospro.gateway

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class Ipay88TerminalStandIn(host: String, port: Int = 9527) : WebSocketServer(InetSocketAddress(host, port)) {

    private val gson = Gson()
    private val started = CountDownLatch(1)
    private val nextReference = AtomicInteger(1)

    /** Amounts (minor units) the terminal declines. */
    val declinedAmounts: MutableSet<Long> = java.util.Collections.synchronizedSet(HashSet())

    /** The request JSON objects received, in order. */
    val requests: MutableList<JsonObject> = CopyOnWriteArrayList()

    fun startServer(): Ipay88TerminalStandIn {
        isReuseAddr = true
        start()
        started.await(10, TimeUnit.SECONDS)
        return this
    }

    override fun onStart() {
        started.countDown()
    }

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}

    override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}

    override fun onError(conn: WebSocket?, ex: Exception) {}

    override fun onMessage(conn: WebSocket, message: String) {
        val body = unframe(message) ?: return
        val request = gson.fromJson(String(hexToBytes(body), Charsets.US_ASCII), JsonObject::class.java)
        requests.add(request)
        val amount = request["amount"]?.asLong ?: 0L
        val approved = amount > 0 && amount !in declinedAmounts
        val now = Date()
        val response = JsonObject().apply {
            addProperty("appId", request["appId"]?.asString)
            addProperty("appType", request["appType"]?.asString)
            addProperty("transType", request["transType"]?.asString)
            addProperty("orderId", request["orderId"]?.asString)
            request["oriOrderId"]?.let { add("oriOrderId", it) }
            addProperty("amount", amount)
            addProperty("resultCode", if (approved) "T00" else "T05")
            addProperty("resultMsg", if (approved) "Approved" else "Declined")
            addProperty("transactionPlatform", if (request["appType"]?.asString == "00") 0 else 1)
            addProperty("platform", if (request["appType"]?.asString == "00") "CARD" else "EWALLET")
            addProperty("terminalId", "STANDIN01")
            addProperty("merchantId", "STANDINMID")
            addProperty("transDate", SimpleDateFormat("yyyyMMdd", Locale.US).format(now))
            addProperty("transTime", SimpleDateFormat("HHmmss", Locale.US).format(now))
            if (approved) {
                val reference = nextReference.getAndIncrement()
                addProperty("referenceNum", String.format(Locale.US, "%012d", reference))
                addProperty("authNum", String.format(Locale.US, "%06d", reference))
                addProperty("cardNum", "411111******1111")
            }
        }
        conn.send(frame(bytesToHex(response.toString().toByteArray(Charsets.US_ASCII))))
    }

    fun stopServer() = stop(1000)

    private fun frame(hex: String): String {
        val body = String.format(Locale.US, "%04d", hex.length / 2) + hex + "03"
        return "02" + body + lrc(body)
    }

    private fun unframe(message: String): String? {
        if (!message.startsWith("02") || message.length < 10) return null
        val length = message.substring(2, 6).toIntOrNull() ?: return null
        val end = 6 + length * 2
        if (message.length < end + 4 || message.substring(end, end + 2) != "03") return null
        if (!lrc(message.substring(2, end + 2)).equals(message.substring(end + 2, end + 4), true)) return null
        return message.substring(6, end)
    }

    private fun lrc(hex: String): String {
        var value = 0
        for (b in hexToBytes(hex)) value = value xor (b.toInt() and 0xFF)
        return String.format(Locale.US, "%02X", value)
    }

    private fun hexToBytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    private fun bytesToHex(bytes: ByteArray) = bytes.joinToString("") { String.format(Locale.US, "%02X", it) }
}
