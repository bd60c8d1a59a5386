/*
 * Serves a fixed file from /sdcard as an application/octet-stream download, reading all of it into
 * memory first; if the file does not exist, the reply is plain text instead.
 */
package com.zentator.bigpospro.services

import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

import java.io.File


object DownloadFileHandler : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response =
        File("/sdcard/${"xxx.txt"}").takeIf { it.exists() }?.let {
            response.sendFile(it.readBytes(), "xxx.txt", "application/octet-stream")
        } ?: kotlin.run { response.setBodyText("no file found") }
}
