/*
 * Receives the asynchronous product search result, copies it into the handler's shared map, and
 * wakes the request thread that is waiting on the same Response object.
 */
package com.zentator.bigpospro.services

import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Response

class ProductDataCallback(
        private val tempData: HashMap<String, Any?>,
        private val response: Response
) : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                synchronized(response) {
                        tempData.putAll(dataDic)
                        (response as java.lang.Object).notify()
                }
        }
}
