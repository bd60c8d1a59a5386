/*
 * Calls the fragment's transaction API again only when the clicked position is 0. Every other
 * position is ignored.
 */
package com.zentator.bigpospro.fragment.payment

import com.zentator.bigpospro.interfaces.OnClickRefresh

class TransactionRetryListener(private val fragment: PaymentDialogFragment) : OnClickRefresh {

    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        if (position == 0) {
            fragment.apiCallForTransaction()
        }
    }
}
