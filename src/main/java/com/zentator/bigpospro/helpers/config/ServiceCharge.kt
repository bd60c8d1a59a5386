/*
 * Passes a cart service-charge toggle to updateData.cartServiceAction and sends the updated cart
 * list and footer data back through the onResult callback.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.updateData
import com.zentator.bigpospro.interfaces.OnAddToCart

class ServiceCharge {
    /**
     * Set this before calling enableDisServiceTakeChange; if it is null, results are dropped. This
     * path always passes isNew as false.
     */
    var onResult:((cart:ArrayList<HashMap<String, Any?>>,cartfooterData: HashMap<String, Any?>, isNew:Boolean)->Unit)? = null

    fun enableDisServiceTakeChange(dic: HashMap<String, Any?>, view:View, context: Context) {
        updateData.cartServiceAction(view, context, dic, object: OnAddToCart {
            override fun onValuesReceive(position: Int, cartList: ArrayList<HashMap<String, Any?>>, cartFooterData: HashMap<String, Any?>, tag: String, tag2: String) {
                onResult?.let { it(cartList, cartFooterData, false) }
            }
        })
    }
}
