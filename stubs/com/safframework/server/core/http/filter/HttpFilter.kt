// Stand-in for com.safframework.server.core.http.filter.HttpFilter of AndroidServer (not served here).
package com.safframework.server.core.http.filter

import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

interface HttpFilter {
    /** false stops the request with "filter error". */
    fun before(request: Request): Boolean

    fun after(request: Request, response: Response)
}
