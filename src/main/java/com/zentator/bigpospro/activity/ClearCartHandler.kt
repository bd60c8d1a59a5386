package com.zentator.bigpospro.activity

/**
 * Clears the bill and refreshes the product adapter, whatever the boolean argument is.
 */
internal class ClearCartHandler(private val activity: DashBoardActivity) : (Boolean) -> Unit {
    /**
     * The clear argument is ignored, so every call clears the bill.
     */
    override fun invoke(clear: Boolean) {
        activity.clearCartData()
        activity.productAdapter?.notifyDataSetChanged()
    }
}
