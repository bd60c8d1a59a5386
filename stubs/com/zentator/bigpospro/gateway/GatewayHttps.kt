/*
 * The TLS front door of the payment-gateway stand-ins. The app reaches those gateways by the fixed https
 * host names its code holds (Consts.BASE_URL_IPAY, BASE_URL_FOMOPAY*, RMConfig, TillPaymentConfig,
 * GBPayConfig, the SmartPay URLs). The test and start JVMs, and only they, map those names to 127.0.0.1
 * (-Djdk.net.hosts.file) and trust the certificate the build makes (-Djavax.net.ssl.trustStore); see
 * build/app/pom.xml. This server listens on 127.0.0.1:443 with that certificate (a SAN per host) and hands
 * each request to the stand-in registered for its Host header; a host that no stand-in serves gets 404.
 */
package com.zentator.bigpospro.gateway

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory

object GatewayHttps {

    private val handlers = ConcurrentHashMap<String, (NanoHTTPD.IHTTPSession) -> NanoHTTPD.Response>()
    private var server: NanoHTTPD? = null

    /** Serves these host names with this stand-in's handler, starting the server on first use. */
    @Synchronized
    fun serve(vararg hosts: String, handler: (NanoHTTPD.IHTTPSession) -> NanoHTTPD.Response) {
        hosts.forEach { handlers[it.lowercase()] = handler }
        if (server != null) return
        val path = System.getProperty("gateway.tls.keystore")
            ?: error("gateway.tls.keystore is not set: run under the build's test or launch JVM")
        val password = System.getProperty("gateway.tls.password", "changeit").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply { File(path).inputStream().use { load(it, password) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        server = object : NanoHTTPD("127.0.0.1", 443) {
            override fun serve(session: IHTTPSession): Response {
                val host = session.headers["host"].orEmpty().substringBefore(':').lowercase()
                val handler = handlers[host]
                    ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no stand-in for $host")
                return handler(session)
            }
        }.apply {
            makeSecure(NanoHTTPD.makeSSLSocketFactory(keyStore, keys), null)
            start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        }
    }

    @Synchronized
    fun stop() {
        server?.stop()
        server = null
        handlers.clear()
    }
}
