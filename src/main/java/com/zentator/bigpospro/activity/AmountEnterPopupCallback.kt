/*
 * Adapts a one-string callback into the two-string onAmountEnter, passing the payable amount fixed
 * at construction first and the entered value second.
 */
package com.zentator.bigpospro.activity

class AmountEnterPopupCallback(private val onAmountEnter: (String, String) -> Unit, private val paybleAmount: String): (String) -> Unit {

    override fun invoke(it: String) {
        onAmountEnter(paybleAmount, it)
    }
}
