/*
 * Sends an order to be saved or to the kitchen printer, and reports the outcome through two
 * nullable callback properties. Assign the callbacks before calling either method, because each
 * result is passed only to the matching property. saveOrderMaster uses onStatusResult, and
 * sentOrderToKitchen uses onResultWithData.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.SaveOrder
import com.zentator.bigpospro.helpers.invoice.sendToPrinter
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class CartItemOperation {
    /**
     * Called only with true, when the save response's "status" passes checkBoolean. A failed save
     * calls nothing, so the caller gets no signal.
     */
    var onStatusResult : ((Boolean) -> Unit)? = null
    var onResultWithData : ((HashMap<String, Any?>) -> Unit)? = null

    fun saveOrderMaster(mView : View, context : Context, data : HashMap<String, Any?>){
        SaveOrder.saveOrderInsert(mView, context, data, object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                if (dataDic["status"].checkBoolean()){
                    onStatusResult?.invoke(true)
                }

            }

        })
    }

    fun sentOrderToKitchen(context: Context, mView: View, Dic: HashMap<String, Any?>) {
        sendToPrinter.sendToKechanDteail(
            mView,
            context,
            Dic,
            object :
                RefreshWithDictionary {
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) {
                    // Only the "CartData" entry reaches the listener. The response tag and all
                    // other keys are dropped.
                    onResultWithData?.invoke(checkHashMap(dataDic["CartData"]))
                }
            })
    }

}
