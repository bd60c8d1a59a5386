/*
 * Writes the received quantity string (tag) into the split item at the position fixed at
 * construction, then redraws the products. The callback's own position argument is ignored.
 */
package com.zentator.bigpospro.fragment.splitorder

import com.zentator.bigpospro.interfaces.OnClickRefresh

class SplitQtyRefresh(private val fragment: SplitOrderDialogFragment, private val originalPosition: Int) : OnClickRefresh {
    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        fragment.splitItems[originalPosition]["QTY"] = tag
        fragment.setupProductData()
    }
}
