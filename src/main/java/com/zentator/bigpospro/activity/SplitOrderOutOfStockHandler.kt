package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.stock.OutOfStockFragment

/**
 * Shows the out-of-stock items returned by a split order, if there are any.
 */
internal class SplitOrderOutOfStockHandler(
    private val activity: DashBoardActivity,
) : (ArrayList<HashMap<String, Any?>>) -> Unit {
    override fun invoke(outOfStockList: ArrayList<HashMap<String, Any?>>) {
        // An empty list shows nothing; the fragment is created only when at least one item is out
        // of stock.
        if (outOfStockList.size > 0) {
            OutOfStockFragment(outOfStockList).show(activity.supportFragmentManager, "")
        }
    }
}
