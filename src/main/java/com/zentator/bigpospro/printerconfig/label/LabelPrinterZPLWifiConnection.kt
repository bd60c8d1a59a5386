/*
 * Opens a Wi-Fi connection to the IP address held in the receiver string through the shared
 * WiFiPort on an IO coroutine. It then reports success or failure to the callback on the main
 * thread.
 */
package com.zentator.bigpospro.printerconfig.label

import com.sewoo.port.android.WiFiPort
import com.sewoo.request.android.RequestHandler

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun  String.connectToDeviceWithCoroutine(callback: (Boolean) -> Unit) {
    val wifiPort = WiFiPort.getInstance()
    CoroutineScope(Dispatchers.IO).launch {
        val result = connectToDevice(wifiPort, this@connectToDeviceWithCoroutine)
        withContext(Dispatchers.Main) {
            handleResult(result, callback)
        }
    }
}

// Returns 0 on success, -1 if the connection failed.
private fun connectToDevice(wifiPort: WiFiPort,  ip: String): Int {
    // Only IOException becomes -1; other exceptions from connect are not caught here.
    return try {
        wifiPort.connect(ip)
        0
    } catch (e: IOException) {
        e.printStackTrace()
        -1
    }
}

fun Any.disConnectToDevice() {
    WiFiPort.getInstance().disconnect()
}

private fun handleResult(result: Int, callback: (Boolean) -> Unit) {
    // Here run is Kotlin's scope function on the new Thread, so start() runs RequestHandler on its
    // own thread before the callback receives true.
    if (result == 0) Thread(RequestHandler()).run {
        start()
        callback(true)
    } else {
        callback(false)
    }
}
