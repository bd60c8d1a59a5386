/*
 * When a cart reply arrives, this runs on the view's UI thread and takes the "CartData" map. It
 * passes that map's "CartDetail" list and "cartDic" map to the OnAddToCart listener, along with 0
 * and two empty strings, then dismisses the activity's dialog.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.OnAddToCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

private class CartServiceActionCallback(
    private val view: View,
    private val addCart: OnAddToCart,
    private val context: Context
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        view.post {
            val cartData: HashMap<String, Any?> = checkHashMap(dataDic["CartData"])
            addCart.onValuesReceive(
                0,
                cartData["CartDetail"].checkArrayList(),
                checkHashMap(cartData["cartDic"]),
                "",
                ""
            )
            (context as BaseActivity).dissmissDialog()
        }
    }
}
