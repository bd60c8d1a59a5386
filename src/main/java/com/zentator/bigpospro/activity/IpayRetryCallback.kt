/*
 * On false, removes every pending callback and message from the activity's handler; true does
 * nothing.
 */
package com.zentator.bigpospro.activity

class IpayRetryCallback(private val activity: ChangeAmountActivity): (Boolean) -> Unit {


    override fun invoke(value: Boolean) {
        if (!value) {
            activity.handler.removeCallbacksAndMessages(null)
        }
    }
}
