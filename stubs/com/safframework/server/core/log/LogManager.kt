// Stand-in for com.safframework.server.core.log.LogManager of AndroidServer (not served here).
package com.safframework.server.core.log

import android.util.Log

object LogManager {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
