package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Loads the order of selectedData["tableDic"] off the main thread; ViewOrderDetailCallback then
 * opens it in the cart. orderDetail is what the holder of the reply starts with.
 */
class ViewOrderCallback(
    private val view: View,
    private val context: Context,
    private val selectedData: HashMap<String, Any?>,
    private val orderDetail: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        val orderDetailRef = Ref.ObjectRef<HashMap<String, Any?>>().apply { element = HashMap(orderDetail) }
        ViewOrderLambda(view, context, selectedData, orderDetailRef).invoke()
    }
}
