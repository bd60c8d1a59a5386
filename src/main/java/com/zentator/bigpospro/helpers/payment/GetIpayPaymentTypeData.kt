/*
 * Reads the active ipay_payment_type rows for one scan type and gateway id, either from the local
 * SQLite database or, when isJoinSever reports true, through a local-server API call. Results
 * always go to the optional refreshLocal callback, but the return value only holds them on the
 * local path.
 */
package com.zentator.bigpospro.helpers.payment

import android.content.Context
import android.view.View
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetIpayPaymentTypeData {

    fun ipayPaymentTypeData(view: View?=null ,context: Context,payment_scan_type:String,payment_gateway_id:String,refreshLocal: RefreshWithArrayList?=null):ArrayList<HashMap<String, Any?>> {
        var responseArray:ArrayList<HashMap<String, Any?>> = arrayListOf()
        // Both arguments are spliced in without quotes, so scan type "0" and gateway "4" give
        // payment_scan_type = 0 and payment_gateway_id = 4.
        var selectQuery = "select * from ipay_payment_type where payment_scan_type = $payment_scan_type and payment_gateway_id = $payment_gateway_id and status = 1"

        if (isJoinSever(this)) {
            LocalServerApiCalls.apiCallForIPayPaymentTypeData(context,payment_scan_type,payment_gateway_id, object : RefreshWithArrayList {
                override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                    refreshLocal?.onArrayDataReceived(tag,dataArray)
                }
            })
        }else {
            responseArray = SqliteManager.getSelectResult(query = selectQuery)
            refreshLocal?.onArrayDataReceived("",responseArray)
        }
        // On the server path this is still the empty list, because the API reply arrives later
        // through the callback.
        return responseArray
    }

}
