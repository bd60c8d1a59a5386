package com.zentator.bigpospro.util

import android.util.Log
import com.zentator.bigpospro.BuildConfig

/**
 * Log wrapper for the Java side; nothing is written in a release build.
 */
object LogUtil {

    @JvmStatic
    fun e(tag: String?, msg: String) {
        if (BuildConfig.DEBUG) Log.e(tag, msg)
    }
}
