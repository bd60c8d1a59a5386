/*
 * Returns the active customer tag definitions, meaning customer_tag_master rows with status 1. On
 * the server path the list arrives only through refreshData, and the method returns an empty list.
 * Locally the same list is passed to refreshData with an empty tag and also returned.
 */
package com.zentator.bigpospro.helpers.customer

import android.content.Context

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetCustomerTags {

    fun geCustomerTags(context: Context, refreshData: RefreshWithArrayList?): ArrayList<HashMap<String, Any?>> {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForCustomerTags(context,object : RefreshWithArrayList {
                override fun onArrayDataReceived(tag: String, dataArray: java.util.ArrayList<HashMap<String, Any?>>) {
                    refreshData?.onArrayDataReceived(tag, dataArray)
                }
            })
        } else {
            val data = SqliteManager.getSelectResult("select * from customer_tag_master where status = 1")
            refreshData?.onArrayDataReceived("", data)
            return data
        }
        return arrayListOf()
    }

}
