/*
 * Routes the outcome of the reservation detail sheet; a false result does nothing.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * ReservationResultCallback
 * Callback for reservation result
 */
internal class ReservationResultCallback(
    private val isMargeTable: Boolean,
    private val refreshWithDictionary: RefreshWithDictionary?,
    private val FBReservationData: HashMap<String, Any?>,
    private val isQRMenu: Boolean,
    private val view: View,
    private val context: Context,
    private val tempDataDic: HashMap<String, Any?>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // In merge mode the reservation details go straight back to the listener, and no order is
        // started.
        if (success && isMargeTable) {
            refreshWithDictionary?.onValuesReceive(dataDic = FBReservationData)
        } else if (success && !isQRMenu) {
            // Outside the QR menu, the order starts with tempDataDic as built and without the
            // refresh listener. The QR menu path clears isFBReservation and passes the listener.
            OrderTableForVC.NewOrder(view, context, tempDataDic)
        } else if (success && isQRMenu) {
            tempDataDic["isFBReservation"] = false
            OrderTableForVC.NewOrder(view, context, tempDataDic, refreshWithDictionary)
        }
    }
}
