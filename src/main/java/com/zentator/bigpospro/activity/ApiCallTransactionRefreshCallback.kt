/*
 * Refresh listener that calls the activity's apiCallForTransaction only when the reported position
 * is 0; both tags are ignored.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.interfaces.OnClickRefresh

class ApiCallTransactionRefreshCallback(private val activity: ChangeAmountActivity): OnClickRefresh {

    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        if (position == 0) {
            activity.apiCallForTransaction()
        }
    }
}
