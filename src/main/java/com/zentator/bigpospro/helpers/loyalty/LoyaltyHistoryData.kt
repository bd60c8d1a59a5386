/*
 * Fetches a customer's loyalty history and passes the reply to an optional listener. When
 * isJoinSever() is true the request goes to the local server. Otherwise id, terminalid and page
 * are read from the customer map and sent through LoyaltyAPIs.
 */
package com.zentator.bigpospro.helpers.loyalty

import android.content.Context
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.http.loyaltyapi.LoyaltyAPIs
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object LoyaltyHistoryData {
    fun getDataFromServer(
        context: Context,
        CustomerData: Map<String, Any?>,
        refreshLocal: RefreshWithDictionary? = null
    ) {
        // The whole customer map is copied and forwarded, and the reply's tag reaches the listener
        // unchanged. A null refreshLocal means the reply is dropped.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForLoyaltyHistory(
                context,
                HashMap(CustomerData) as HashMap<String, Any>,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(tag, dataDic)

                    }
                })
            return
        }
        val customer_id = CustomerData["id"].checkString()
        val terminalid = CustomerData["terminalid"].checkString()
        val page = CustomerData["page"].toInteger()
        LoyaltyAPIs.loyaltyHistory(context, page, customer_id, terminalid,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // Only dataDic is passed on, so the listener gets onValuesReceive's default
                    // tag rather than the one the API reported.
                    refreshLocal?.onValuesReceive(dataDic = dataDic)
                }
            })
    }
}
