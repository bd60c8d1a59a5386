/*
 * Hands the cart result back to the waiting AddToCartHandler thread.
 */
package com.zentator.bigpospro.services

import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Response

class AddToCartResultCallback(
    private val tempData1: HashMap<String, Any?>,
    private val res: Response
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {


        // The copy and the notify happen under the handler's lock, so the woken thread sees the
        // filled map.
        synchronized(res) { tempData1.putAll(dataDic); (res as Object).notify() }
    }

}
