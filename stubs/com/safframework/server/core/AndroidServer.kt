// Stand-in for com.safframework.server:android-server-core (AndroidServer, not served here): the same
// builder and routing API, served by NanoHTTPD 2.3.1.
package com.safframework.server.core

import com.safframework.server.converter.gson.GsonConverter
import com.safframework.server.core.converter.Converter
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import com.safframework.server.core.http.entity.UploadFile
import com.safframework.server.core.http.filter.HttpFilter
import com.safframework.server.core.log.LogManager
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.File

typealias RequestHandler = (Request, Response) -> Response

class AndroidServer private constructor(private val builder: Builder) {

    class Builder(block: Builder.() -> Unit = {}) {
        var port: Int = 8080
        var address: String = "0.0.0.0"
        var maxContentLength: Int = Int.MAX_VALUE
        var converter: Converter = GsonConverter()

        init {
            block()
        }

        fun port(init: Builder.() -> Int) = apply { port = init() }

        fun address(init: Builder.() -> String) = apply { address = init() }

        fun maxContentLength(init: Builder.() -> Int) = apply { maxContentLength = init() }

        fun converter(init: Builder.() -> Converter) = apply { converter = init() }

        fun build() = AndroidServer(this)
    }

    private class Route(val method: NanoHTTPD.Method, val segments: List<String>, val handler: RequestHandler)

    private val routes = ArrayList<Route>()
    private val filters = ArrayList<Pair<List<String>, HttpFilter>>()

    private val http = object : NanoHTTPD(builder.address, builder.port) {
        override fun serve(session: IHTTPSession): NanoHTTPD.Response = dispatch(session)
        override fun useGzipWhenAccepted(r: NanoHTTPD.Response) = false
    }

    fun get(route: String, handler: RequestHandler) = addRoute(NanoHTTPD.Method.GET, route, handler)

    fun post(route: String, handler: RequestHandler) = addRoute(NanoHTTPD.Method.POST, route, handler)

    fun fileUpload(route: String, handler: RequestHandler) = addRoute(NanoHTTPD.Method.POST, route, handler)

    fun filter(route: String, filter: HttpFilter) = apply {
        synchronized(filters) { filters.add(split(route) to filter) }
    }

    fun start() = apply {
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        LogManager.d("AndroidServer", "listening on ${builder.address}:${http.listeningPort}")
    }

    fun close() {
        http.stop()
    }

    private fun addRoute(method: NanoHTTPD.Method, route: String, handler: RequestHandler) = apply {
        val segments = split(route)
        // a route registered again replaces the earlier handler
        synchronized(routes) {
            routes.removeAll { it.method == method && it.segments == segments }
            routes.add(Route(method, segments, handler))
        }
    }

    private fun split(path: String) = path.substringBefore('?').split('/').filter { it.isNotEmpty() }

    /** Matches a path against a route pattern; `{name}` segments are returned as path variables. */
    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        val vars = HashMap<String, String>()
        for ((i, seg) in pattern.withIndex()) {
            if (seg == "*") return vars
            val part = path.getOrNull(i) ?: return null
            if (seg.startsWith("{") && seg.endsWith("}")) vars[seg.substring(1, seg.length - 1)] = part
            else if (seg != part) return null
        }
        return if (pattern.size == path.size) vars else null
    }

    private fun dispatch(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val path = split(session.uri)
        val type = session.headers["content-type"].orEmpty()
        val length = session.headers["content-length"]?.toLongOrNull() ?: 0L
        if (length > builder.maxContentLength) {
            return reply(Response(builder.converter).setBodyText("413 Request Entity Too Large"), NanoHTTPD.Response.Status.PAYLOAD_TOO_LARGE)
        }
        val files = HashMap<String, String>()
        var body = ByteArray(0)
        if (type.startsWith("multipart/form-data")) {
            session.parseBody(files)
        } else if (length > 0) {
            body = ByteArray(length.toInt())
            var read = 0
            while (read < body.size) {
                val n = session.inputStream.read(body, read, body.size - read)
                if (n < 0) break
                read += n
            }
        }
        val found = synchronized(routes) {
            routes.asReversed().firstNotNullOfOrNull { route ->
                if (route.method != session.method) null else match(route.segments, path)?.let { route to it }
            }
        }
        val response = Response(builder.converter)
        if (found == null) {
            return reply(response.setBodyJson(mapOf("status" to 404, "reason" to "404 Not Found")))
        }
        val params = HashMap<String, String>()
        session.parameters.forEach { (k, v) -> v.firstOrNull()?.let { params[k] = it } }
        params.putAll(found.second)
        val uploads = files.mapValues { (name, tmp) ->
            UploadFile(params[name], File(tmp).readBytes())
        }
        val request = Request(body, params, uploads)
        val matching = synchronized(filters) { filters.filter { match(it.first, path) != null }.map { it.second } }
        return try {
            if (matching.any { !it.before(request) }) {
                reply(response.setBodyText("filter error"))
            } else {
                found.first.handler(request, response)
                matching.forEach { it.after(request, response) }
                reply(response)
            }
        } catch (e: Throwable) {
            LogManager.d("AndroidServer", "handler failed: $e")
            reply(Response(builder.converter).setBodyText("500 Internal Server Error"), NanoHTTPD.Response.Status.INTERNAL_ERROR)
        }
    }

    private fun reply(response: Response, status: NanoHTTPD.Response.Status = NanoHTTPD.Response.Status.OK): NanoHTTPD.Response {
        val r = NanoHTTPD.newFixedLengthResponse(status, response.contentType, ByteArrayInputStream(response.body), response.body.size.toLong())
        response.headers.forEach { (k, v) -> r.addHeader(k, v) }
        r.closeConnection(true)
        return r
    }
}
