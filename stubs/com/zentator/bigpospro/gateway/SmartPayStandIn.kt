/*
 * Stands in for the SmartPay cloud POS API that http/RequestInterfaceSmartPay calls on
 * https://api.pos-cloud.example/POS/ (live) or https://api-dev.pos-cloud.example/POS/ (terminal_access
 * "1"), served through GatewayHttps. "PUT Pairing/{code}" pairs the register (POSRegisterID) with the
 * terminal that shows that code; "POST Transaction" starts a sale or refund on a paired register's
 * terminal and answers, as ASYNC mode does, with a polling URL; a GET of that URL tells its state,
 * PENDING until the run calls pay, decline or cancel (as the customer at the terminal would).
 */
package com.zentator.bigpospro.gateway

import com.google.gson.Gson
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import java.io.File
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class SmartPayStandIn {

    class Sale(val id: String, val deviceId: String, val fields: Map<String, String>) {
        @Volatile var status = "PENDING"
        @Volatile var result = ""
        val amountCents: Long get() = fields["AmountTotal"].orEmpty().toDouble().toLong()
    }

    private val gson = Gson()

    /** The codes the terminals show, each with its terminal's device id. */
    val pairingCodes = ConcurrentHashMap<String, String>()

    /** Paired registers by POSRegisterID: the fields they paired with and the terminal's DeviceID. */
    val registers = ConcurrentHashMap<String, Map<String, String>>()

    /** Every sale and refund started, in order. */
    val sales: MutableList<Sale> = CopyOnWriteArrayList()

    fun start(): SmartPayStandIn {
        GatewayHttps.serve("api.pos-cloud.example", "api-dev.pos-cloud.example") { serve(it) }
        return this
    }

    /** A terminal showing a pairing code. */
    fun showPairingCode(deviceId: String): String =
        (100000 + pairingCodes.size).toString().also { pairingCodes[it] = deviceId }

    fun pay(sale: Sale) = finish(sale, "OK-ACCEPTED")
    fun decline(sale: Sale) = finish(sale, "OK-DECLINED")
    fun cancel(sale: Sale) = finish(sale, "CANCELLED")

    private fun finish(sale: Sale, result: String) {
        check(sale.status == "PENDING") { "sale ${sale.id} is already ${sale.result}" }
        sale.result = result
        sale.status = "COMPLETED"
    }

    private fun serve(session: IHTTPSession): Response {
        val files = HashMap<String, String>()
        session.parseBody(files)
        val path = session.uri.removePrefix("/POS/")
        return when {
            session.method == NanoHTTPD.Method.PUT && path.startsWith("Pairing/") -> {
                val fields = form(File(files["content"] ?: return error(400, "No pairing fields")).readText())
                val device = pairingCodes.remove(path.removePrefix("Pairing/"))
                    ?: return error(400, "Invalid pairing code")
                val registerId = fields["POSRegisterID"].orEmpty().ifEmpty { return error(400, "POSRegisterID is required") }
                registers[registerId] = fields + ("DeviceID" to device)
                json(mapOf("result" to "Paired with terminal $device"))
            }
            session.method == NanoHTTPD.Method.POST && path == "Transaction" -> {
                val fields = session.parameters.mapValues { it.value.firstOrNull().orEmpty() }
                val register = registers[fields["POSRegisterID"].orEmpty()] ?: return error(400, "This register is not paired")
                if (fields["AmountTotal"]?.toDoubleOrNull() == null) return error(400, "AmountTotal is required")
                val sale = Sale(UUID.randomUUID().toString(), register.getValue("DeviceID"), fields).also { sales.add(it) }
                json(mapOf("transactionId" to sale.id, "merchantId" to "", "deviceId" to sale.deviceId,
                    "transactionStatus" to sale.status, "data" to mapOf("AmountTotal" to fields["AmountTotal"],
                        "DeviceID" to sale.deviceId, "Function" to fields["TransactionType"],
                        "PollingUrl" to "https://${session.headers["host"]}/POS/Transaction/${sale.id}")))
            }
            session.method == NanoHTTPD.Method.GET && path.startsWith("Transaction/") -> {
                val sale = sales.firstOrNull { it.id == path.removePrefix("Transaction/") } ?: return error(404, "Transaction not found")
                json(mapOf("transactionId" to sale.id, "deviceId" to sale.deviceId, "transactionStatus" to sale.status,
                    "data" to mapOf("AmountTotal" to sale.fields["AmountTotal"], "DeviceID" to sale.deviceId,
                        "Function" to sale.fields["TransactionType"], "RequestId" to sale.id,
                        "TransactionResult" to sale.result, "Result" to sale.result.take(2))))
            }
            else -> error(404, "Not served: ${session.method} ${session.uri}")
        }
    }

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun json(body: Any): Response =
        NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(body))

    private fun error(code: Int, message: String): Response = NanoHTTPD.newFixedLengthResponse(
        Response.Status.lookup(code), "application/json", gson.toJson(mapOf("error" to message)))
}
