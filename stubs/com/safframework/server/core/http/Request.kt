// Stand-in for com.safframework.server.core.http.Request of AndroidServer (not served here).
package com.safframework.server.core.http

import com.safframework.server.core.http.entity.UploadFile

class Request internal constructor(
    private val body: ByteArray,
    private val params: Map<String, String>,
    private val files: Map<String, UploadFile>
) {
    /** The whole request body, decoded as UTF-8. */
    fun content(): String = String(body, Charsets.UTF_8)

    /** A `{name}` path variable or a query/form parameter. */
    fun param(name: String): String? = params[name]

    fun file(name: String): UploadFile = files[name] ?: throw IllegalArgumentException("no uploaded file '$name'")
}
