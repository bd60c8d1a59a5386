/*
 * Reruns the fragment's onResume on each call and ignores the Boolean value.
 */
package com.zentator.bigpospro.fragment.splitorder

class SplitCustomerRefreshCallback(private val fragment: SplitOrderDialogFragment) :
    ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) {
        fragment.onResume()
    }
}
