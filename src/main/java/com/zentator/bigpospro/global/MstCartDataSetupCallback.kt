/*
 * Handles a reply for the pending cart dictionary and always saves that dictionary through
 * updateData.UpdateDataInMSTCart, whose result goes to refreshLocal when it is set. On success the
 * whole reply is stored as "LoyaltyData". On error the dictionary is saved without it and a toast
 * is shown.
 */
package com.zentator.bigpospro.global

import android.content.Context
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.runOnUiThread

private class MstCartDataSetupCallback(
    private val tempDataDicct: HashMap<String, Any?>,
    private val customer_id: Ref.ObjectRef<String>,
    private val customer_terminal_id: Ref.ObjectRef<String>,
    private val context: Context,
    private val refreshLocal: RefreshWithDictionary?
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // The ids are read from the shared Ref holders when the reply arrives, so values changed
        // after construction are picked up.
        tempDataDicct["customer_id"] = customer_id.element
        tempDataDicct["customer_terminal_id"] = customer_terminal_id.element
        val isError = dataDic["isError"].checkBoolean()
        if (isError) {
            try {
                val statusCode = dataDic["statusCode"].checkString()
                // An empty status code is treated as a connection failure and shows the fixed
                // no-connection text instead of the reply's error text.
                if (statusCode.isEmpty()) {
                    context.runOnUiThread {
                        context.showToast(StringFile.no_internet_connection_add_point_txt)
                    }
                } else {
                    context.runOnUiThread {
                        context.showToast(dataDic["error"].checkString())
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            tempDataDicct["LoyaltyData"] = dataDic
        }
        updateData.UpdateDataInMSTCart(tempDataDicct, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                refreshLocal?.onValuesReceive(dataDic = dataDic)
            }
        })
    }
}
