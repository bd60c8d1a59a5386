/*
 * Stands in for the companion apps the POS calls on the LAN, which are other programs: the kitchen
 * display (KDS, :8081), the self-ordering kiosk (:8083), the customer display (CDS, :8088) and the
 * waiter app (:8080). It listens on 127.0.0.1 at the port the app uses for that app (the device's
 * IP, from the app's own settings, is then 127.0.0.1), keeps every request it is sent (route and
 * JSON body) and answers {"status": true}.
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
        return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"status\":true}")
    }

    companion object {
        const val KDS_PORT = 8081
        const val KIOSK_PORT = 8083
        const val CDS_PORT = 8088
    }
}
