/*
 * Records the URL and headers of each request passing through the OkHttp chain, then forwards the
 * request unchanged; each new request overwrites the values kept from the one before.
 */
package com.zentator.bigpospro.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class CaptureInterceptor : Interceptor {
    // hold last captured values (simple)
    var capturedUrl: String? = null
    var capturedHeaders: Map<String, Any> = emptyMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // capture url
        capturedUrl = originalRequest.url.toString()

        // capture headers
        val headersMap = mutableMapOf<String, Any>()
        for (name in originalRequest.headers.names()) {
            // For a header name sent more than once, header(name) returns only the last value, so
            // only that one is kept.
            headersMap[name] = originalRequest.header(name) ?: ""
        }
        capturedHeaders = headersMap

        return chain.proceed(originalRequest)
    }
}
