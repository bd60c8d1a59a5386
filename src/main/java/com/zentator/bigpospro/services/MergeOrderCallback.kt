package com.zentator.bigpospro.services

import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Response

// Collects the callback result and wakes the request thread waiting on the response.
class MergeOrderCallback(val tempData:HashMap<String, Any?>,val response:Response):RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        synchronized (response!!){
            tempData.putAll(dataDic)
            (response as java.lang.Object).notify()
        }
    }
}
