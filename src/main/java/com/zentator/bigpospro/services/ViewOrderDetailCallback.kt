/*
 * Delivers order details to a waiting ViewOrderDetailRoute request: while holding the Response's
 * monitor, it merges the received map into the shared tempData and wakes one waiting thread.
 */
package com.zentator.bigpospro.services

import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Response

class ViewOrderDetailCallback(private val tempData: HashMap<String, Any?>, private val response: Response) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // Wake the request thread waiting on the response
        synchronized(response) {
            tempData.putAll(dataDic)
            (response as java.lang.Object).notify()
        }
    }
}
