/*
 * Copies a callback's result map into a handler's tempData and wakes the thread waiting on the
 * same Response monitor.
 */
package com.zentator.bigpospro.services

import com.safframework.server.core.http.Response

class ResponseNotifyCallback(
    private val tempData: HashMap<String, Any?>,
    private val response: Response
) : (Map<String, Any?>?) -> Unit {
    override fun invoke(dataDic: Map<String, Any?>?) {
        synchronized(response) {
            // A null result adds no entries.
            tempData.putAll(dataDic ?: hashMapOf())
            (response as Object).notify() // Notify the waiting thread
        }
    }
}
