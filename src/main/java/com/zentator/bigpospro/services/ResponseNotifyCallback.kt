package com.zentator.bigpospro.services

import com.safframework.server.core.http.Response

class ResponseNotifyCallback(
    private val tempData: HashMap<String, Any>,
    private val response: Response
) : (HashMap<String, Any>) -> Unit {
    override fun invoke(dataDic: HashMap<String, Any>) {
        tempData.putAll(dataDic)
        synchronized(response) {
            (response as Object).notify() // Notify the waiting thread
        }
    }
}
