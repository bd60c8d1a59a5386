// Stand-in for com.safframework.server.core.converter.Converter of AndroidServer (not served here).
package com.safframework.server.core.converter

interface Converter {
    fun toJson(data: Any): String
}
