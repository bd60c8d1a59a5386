/*
 * Writes a debug log line under the tag HttpService before and after each request the filter
 * handles; before always returns true.
 */
package com.zentator.bigpospro.services

import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import com.safframework.server.core.http.filter.HttpFilter
import com.safframework.server.core.log.LogManager

 class LoggingFilter : HttpFilter {
    override fun before(request: Request): Boolean {
        LogManager.d("HttpService","before....")
        return true
    }

    override fun after(request: Request, response: Response) {
        LogManager.d("HttpService","after....")
    }
}
