package com.zentator.bigpospro.services

import com.safframework.server.core.http.Response

class ResponseNotifyCallback(
    private val tempData: HashMap<String, Any?>,
    private val response: Response
) : (Map<String, Any?>?) -> Unit {
    override fun invoke(dataDic: Map<String, Any?>?) {
        tempData.putAll(dataDic ?: hashMapOf())
        synchronized(response) {
            (response as Object).notify() // Notify the waiting thread
        }
    }
}
