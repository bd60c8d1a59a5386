/*
 * Replies in plain text with hi, then the request's name parameter and an exclamation mark.
 */
package com.zentator.bigpospro.services

import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

object GreetingHandler  : (Request, Response) -> Response {

        override fun invoke(req: Request, res: Response): Response {
                return res.setBodyText("hi " + req.param("name") + "!");
        }
}
