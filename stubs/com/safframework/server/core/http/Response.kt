// Stand-in for com.safframework.server.core.http.Response of AndroidServer (not served here).
package com.safframework.server.core.http

import android.content.Context
import com.safframework.server.core.converter.Converter

class Response internal constructor(private val converter: Converter) {
    internal var contentType = "text/plain; charset=UTF-8"
    internal var body = ByteArray(0)
    internal val headers = LinkedHashMap<String, String>()

    fun setBodyJson(data: Any): Response = apply {
        contentType = "application/json; charset=UTF-8"
        body = converter.toJson(data).toByteArray(Charsets.UTF_8)
    }

    fun setBodyText(text: String): Response = apply {
        contentType = "text/plain; charset=UTF-8"
        body = text.toByteArray(Charsets.UTF_8)
    }

    fun sendFile(content: ByteArray, fileName: String, contentType: String): Response = apply {
        this.contentType = contentType
        body = content
        headers["Content-Disposition"] = "attachment;filename=$fileName"
    }

    /** Answers with assets/web/<view>.html. */
    fun html(context: Context, view: String): Response {
        val page = try {
            context.assets.open("web/$view.html").use { it.readBytes() }
        } catch (e: Exception) {
            return setBodyText("no $view.html file")
        }
        contentType = "text/html; charset=UTF-8"
        body = page
        return this
    }
}
