// Stand-in for com.starmicronics.starprntsdk.Communication (a helper of Star's sample app, not served
// here): no port is opened; the bytes sent to each port are kept in sent, and the callback hears Success.
package com.starmicronics.starprntsdk

import android.content.Context
import java.io.ByteArrayOutputStream

object Communication {
    enum class Result { Success, ErrorUnknown }

    class CommunicationResult(val result: Result, val code: Int)

    fun interface SendCallback {
        fun onStatus(result: CommunicationResult?)
    }

    @JvmStatic
    fun SendCallback(f: (Boolean, Result) -> Unit): SendCallback =
        SendCallback { r -> f(r?.result == Result.Success, r?.result ?: Result.ErrorUnknown) }

    /** Bytes sent per port name. */
    val sent = HashMap<String, ByteArrayOutputStream>()

    @JvmStatic
    fun sendCommands(
        lock: Any, commands: ByteArray, portName: String?, portSettings: String?, timeout: Int,
        endCheckedBlockTimeout: Int, context: Context, callback: SendCallback?
    ) {
        synchronized(sent) { sent.getOrPut(portName.orEmpty()) { ByteArrayOutputStream() }.write(commands) }
        callback?.onStatus(CommunicationResult(Result.Success, 0))
    }
}
