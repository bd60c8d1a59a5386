package com.zentator.bigpospro.services

import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Response

class ProductDataCallback(
        private val tempData: HashMap<String, Any?>,
        private val response: Response
) : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                tempData.putAll(dataDic)
                synchronized(response) {
                        (response as java.lang.Object).notify()
                }
        }
}
