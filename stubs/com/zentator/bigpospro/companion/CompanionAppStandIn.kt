/*
 * Stands in for the companion apps the POS calls on the LAN, which are other programs: the kitchen
 * display (KDS, :8081), the self-ordering kiosk (:8083), the customer display (CDS, :8088) and the
 * waiter app (:8080). It listens on 127.0.0.1 at the port the app uses for that app (the device's
 * IP, from the app's own settings, is then 127.0.0.1), keeps every request it is sent (route and
 * JSON body) and answers {"status": true} with what the app says of itself ([identity]: the kiosk
 * tells the POS its device_key and device_ip when asked for its status).
 */
package com.zentator.bigpospro.companion

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.CopyOnWriteArrayList

class CompanionAppStandIn(port: Int) : NanoHTTPD("127.0.0.1", port) {

    class Received(val route: String, val body: JsonObject)

    /** What the POS sent, in order. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** What this device puts in every answer besides the status (e.g. its device_key and device_ip). */
    var identity: Map<String, Any?> = emptyMap()

    fun startServer(): CompanionAppStandIn {
        start(SOCKET_READ_TIMEOUT, true)
        return this
    }

    override fun serve(session: IHTTPSession): Response {
        val body: JsonObject = try {
            val files = HashMap<String, String>()
            session.parseBody(files)
            val text = files["postData"].orEmpty()
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            JsonObject()
        }
        received.add(Received(session.uri.trimStart('/'), body))
        val answer = JsonObject().apply { identity.forEach { (k, v) -> addProperty(k, v?.toString()) } }
        answer.addProperty("status", true)
        return newFixedLengthResponse(Response.Status.OK, "application/json", answer.toString())
    }

    companion object {
        const val WAITER_PORT = 8080
        const val KDS_PORT = 8081
        const val KIOSK_PORT = 8083
        const val CDS_PORT = 8088
    }
}
