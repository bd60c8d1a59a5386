/*
 * Stands in for the companion apps the POS calls on the LAN, which are other programs: the kitchen
 * display (KDS, :8081), the self-ordering kiosk (:8083), the customer display (CDS, :8088) and the
 * waiter app (:8080). It listens on 127.0.0.1 at the port the app uses for that app (the device's
 * IP, from the app's own settings, is then 127.0.0.1). It serves only the routes the POS posts to
 * that app (the KDS/CDS/KIOSK LocalAPICalls and the waiter ping), keeps every request (route and JSON
 * body) and what it is told: the pairing sent with the app id (dropped again on isForLogout), the KDS
 * tags, the orders last sent and the auto-disappear time. A status request is answered with what the
 * device says of itself ([identity], e.g. its device_key; its device_ip is the address it was asked
 * at), every other route with {"status": true}. Any other route or method is refused (404, status false).
 */
package com.zentator.bigpospro.companion

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.CopyOnWriteArrayList

class CompanionAppStandIn(private val port: Int) : NanoHTTPD("127.0.0.1", port) {

    class Received(val route: String, val body: JsonObject)

    /** What the POS sent, in order. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** What this device says of itself when asked for its status (e.g. its device_key; a device_ip here wins). */
    var identity: Map<String, Any?> = emptyMap()

    /** What the POS sent with the app id when it paired this device; null before that and after a logout. */
    @Volatile var pairing: JsonObject? = null

    /** The printer tags a KDS shows (given when paired or by updateKDSTag). */
    @Volatile var tags: String = ""

    /** The orders the POS sent last (getKDSOrderList, getCDSOrderList). */
    @Volatile var orders: JsonArray = JsonArray()

    /** The seconds a CDS keeps a finished order on screen (updateAutoDisappearTime). */
    @Volatile var autoDisappearTime: String = ""

    fun startServer(): CompanionAppStandIn {
        start(SOCKET_READ_TIMEOUT, true)
        return this
    }

    override fun serve(session: IHTTPSession): Response {
        val route = session.uri.trimStart('/')
        if (session.method != Method.POST || route !in (ROUTES[port] ?: emptySet())) {
            val refused = JsonObject().apply { addProperty("status", false); addProperty("msg", "not served: ${session.method} $route") }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", refused.toString())
        }
        val body: JsonObject = try {
            val files = HashMap<String, String>()
            session.parseBody(files)
            val text = files["postData"].orEmpty()
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            JsonObject()
        }
        received.add(Received(route, body))
        val answer = JsonObject()
        when (route) {
            "getKDSStatus", "getCDSStatus", "checkKIOSKAppStatus" -> {
                answer.addProperty("device_ip", body["ipAddress"]?.asString)
                identity.forEach { (k, v) -> answer.addProperty(k, v?.toString()) }
            }
            "getKDSAppId", "getCDSAppId", "getKIOSKAppId" ->
                if (body["isForLogout"]?.asBoolean == true) {
                    pairing = null
                    tags = ""
                } else {
                    pairing = body
                    tags = body["kdsTags"]?.asString.orEmpty()
                }
            "updateKDSTag" -> tags = body["kdsTags"]?.asString.orEmpty()
            "getKDSOrderList", "getCDSOrderList" -> orders = body["orderData"]?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
            "updateAutoDisappearTime" -> autoDisappearTime = body["autoDisAppearTime"]?.asString.orEmpty()
        }
        answer.addProperty("status", true)
        return newFixedLengthResponse(Response.Status.OK, "application/json", answer.toString())
    }

    companion object {
        const val WAITER_PORT = 8080
        const val KDS_PORT = 8081
        const val KIOSK_PORT = 8083
        const val CDS_PORT = 8088

        /** The routes the POS posts to each app, by its port. */
        private val ROUTES = mapOf(
            WAITER_PORT to setOf("ping"),
            KDS_PORT to setOf("getKDSStatus", "getKDSAppId", "updateKDSTag", "getKDSOrderList"),
            KIOSK_PORT to setOf("checkKIOSKAppStatus", "getKIOSKAppId"),
            CDS_PORT to setOf("getCDSStatus", "getCDSAppId", "getCDSOrderList", "updateAutoDisappearTime"),
        )
    }
}
