package com.zentator.bigpospro.activity

/**
 * Clears the bill and refreshes the product adapter only when the flag is true.
 */
internal class ClearCartIfTrueHandler(private val activity: DashBoardActivity) : (Boolean) -> Unit {
    override fun invoke(isClear: Boolean) {
        // A false flag leaves both the bill and the adapter untouched.
        if (isClear) {
            activity.clearCartData()
            activity.productAdapter?.notifyDataSetChanged()
        }
    }
}
