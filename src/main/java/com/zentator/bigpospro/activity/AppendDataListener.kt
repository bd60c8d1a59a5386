/*
 * Appends each batch of rows received through RefreshWithArrayList to the activity's transaction
 * adapter, ignoring the tag; with no adapter the rows are dropped.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.interfaces.RefreshWithArrayList

class AppendDataListener(
    private val activity: TransactionActivity
) : RefreshWithArrayList {
    override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
        activity.transactionAdapter?.appenddata(dataArray as ArrayList<HashMap<String, Any>>)
    }
}
