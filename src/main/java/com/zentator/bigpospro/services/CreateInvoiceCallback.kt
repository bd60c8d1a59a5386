/*
 * Receives the result of invoice creation, raises a notification for kiosk orders, and hands the
 * result back to the HTTP thread waiting on the response object. It copies the result into the
 * shared tempData map and wakes that thread under the same lock.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.fcm.NotificationsManager
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.getOrderedSOKName
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Response

internal class CreateInvoiceCallback(
    private val tempData: HashMap<String, Any?>,
    private val dic: HashMap<String, Any?>,
    private val context: Context,
    private val response: Response
) : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // The notification goes out only when the result's status and the request's isKioskRequest
        // flag both check true. The result is handed back either way.
        if (dataDic["status"].checkBoolean() && dic["isKioskRequest"].checkBoolean()) {
            val msg = "You have new order from " + getOrderedSOKName(dic as HashMap<String, Any>)
            NotificationsManager.instance.sendNotification(context, msg)
        }
        synchronized(response) {
            tempData.putAll(dataDic)
            (response as java.lang.Object).notify()  // Notify the waiting thread
        }
    }
}
