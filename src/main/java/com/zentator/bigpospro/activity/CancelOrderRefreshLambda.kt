/*
 * A function object that ignores its argument and reruns the activity's cancel-and-refresh step
 * with the cancel map and user id it was built with.
 */
package com.zentator.bigpospro.activity

class CancelOrderRefreshLambda(
    private val activity: TransactionActivity,
    private val cancelOrderDic: HashMap<String, Any?>,
    private val userId: String
) : (java.util.HashMap<String, Any?>) -> Unit {
    override fun invoke(it: HashMap<String, Any?>) {
        activity.cancelOrderWithRefreshView(cancelOrderDic, userId)
    }
}
