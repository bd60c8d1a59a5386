/*
 * Continues to a new order once a preceding step reports success, carrying the reservation data
 * along; a false result does nothing.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * NewOrderCallback
 * Callback for new order operation
 */
internal class NewOrderCallback(
    private val paramDataDic: HashMap<String, Any?>,
    private val tempFBReservationData: HashMap<String, Any?>,
    private val view: View,
    private val context: Context,
    private val refreshWithDictionary: RefreshWithDictionary?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // A copy, so adding FBReservationData leaves the caller's map unchanged.
            val params = hashMapOf<String, Any?>().apply { putAll(paramDataDic) }
            params["FBReservationData"] = tempFBReservationData
            OrderTableForVC.NewOrder(view, context, params, refreshWithDictionary)
        }
    }
}
