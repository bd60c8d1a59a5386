/*
 * Applies a quantity picked in a dialog: the tag passes through Rounding3 into tvtotalqty,
 * StringFile.productQty is set from that displayed text, and updatePrice is called only after both
 * are set.
 */
package com.zentator.bigpospro.fragment.addtocart

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.interfaces.OnClickRefresh

class QtyDialogClickRefresh(private var fragment: ProductVariationFragment) : OnClickRefresh {
    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        fragment.tvtotalqty.text = tag.Rounding3()
        // The shared value is read back from the view, so it matches the displayed quantity.
        StringFile.productQty = fragment.tvtotalqty.text.toString().Rounding3()
        fragment.updatePrice()
    }
}
