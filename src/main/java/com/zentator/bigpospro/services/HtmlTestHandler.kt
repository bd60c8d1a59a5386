/*
 * Answers every request with the page that response.html renders under the name "test" using the
 * held context; the request itself is not read.
 */
package com.zentator.bigpospro.services

import android.content.Context

import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response


class HtmlTestHandler(private val context: Context) : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        return response.html(context, "test")
    }
}
