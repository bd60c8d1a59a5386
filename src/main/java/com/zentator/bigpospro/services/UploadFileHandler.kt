package com.zentator.bigpospro.services

import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

import java.io.File


object UploadFileHandler : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val filePart = request.file("file")
        val filename = filePart.fileName
        // Keep only the last path segment so the upload stays inside /sdcard
        val file = File("/sdcard/${File(filename).name}")
        val content = filePart.content
        file.writeBytes(content)
        return response.setBodyText("upload success")
    }
}
