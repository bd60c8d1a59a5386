// Stand-in for com.safframework.server.core.http.entity.UploadFile of AndroidServer (not served here).
package com.safframework.server.core.http.entity

class UploadFile(val fileName: String?, val content: ByteArray)
