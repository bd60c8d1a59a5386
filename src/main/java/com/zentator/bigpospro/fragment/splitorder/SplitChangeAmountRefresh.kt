/*
 * Takes a dictionary result for a split order. If the result lists out-of-stock products, it hands
 * them to the fragment's callback and closes the dialog. Otherwise it packs the split details into
 * a shared map and opens the change-amount screen.
 */
package com.zentator.bigpospro.fragment.splitorder

import android.content.Intent
import com.zentator.bigpospro.activity.ChangeAmountActivity
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class SplitChangeAmountRefresh(private val fragment: SplitOrderDialogFragment) :
    RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        val outOfStockArr = checkArrayList(dataDic["outOfStockProductArr"])
        // A single out-of-stock entry stops checkout, and the callback, when set, receives the
        // whole list.
        if (outOfStockArr.size > 0) {
            if (fragment.callback != null) {
                fragment.callback!!.invoke(outOfStockArr)
            }
            fragment.dismiss()
        } else {
            val cartDetail = HashMap<String, Any?>()
            // The received values are copied first, so the split keys set after this replace any
            // received values with the same names.
            cartDetail.putAll(dataDic)
            cartDetail["branchData"] = fragment.branchData
            cartDetail["isPrintAlways"] = fragment.isPrintAlways
            cartDetail["isSplit"] = true
            cartDetail["splitData"] = fragment.getSplitOrder()
            cartDetail["CartDetail"] = fragment.splitAdapter!!.getSelectedItems()
            cartDetail["cartDic"] = fragment.selectedCartDetail
            cartDetail["CustomerData"] = fragment.CustomerData
            // The map reaches the next screen through this static field, because the Intent
            // carries no extras.
            Consts.datas = cartDetail
            val i = Intent(fragment.baseActivity, ChangeAmountActivity::class.java)
            fragment.startActivity(i)
            fragment.dismiss()
        }
    }
}
