/*
 * Defers fetching a table's order details until invoked, then hands the result to
 * ViewOrderDetailCallback, which fills orderdetaildic and broadcasts the order view.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * ViewOrderLambda
 * Lambda callback to view order detail
 */
internal class ViewOrderLambda(
    private val view: View,
    private val context: Context,
    private val tableDic: HashMap<String, Any?>,
    private val orderdetaildic: Ref.ObjectRef<HashMap<String, Any?>>
) : () -> Unit {
    override fun invoke() {
        ViewOrderDetail.getOrderDetail(view, context, tableDic, ViewOrderDetailCallback(orderdetaildic, tableDic, context))
    }
}
