package com.zentator.bigpospro.util

import android.util.Log
import com.zentator.bigpospro.BuildConfig

/**
 * Log wrapper; nothing is written in a release build.
 */
object CustomLog {

    fun d(tag: String, msg: String) {
        if (BuildConfig.DEBUG) Log.d(tag, msg)
    }

    fun v(tag: String, msg: String) {
        if (BuildConfig.DEBUG) Log.v(tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (BuildConfig.DEBUG) Log.w(tag, msg)
    }
}
