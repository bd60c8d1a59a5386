/*
 * Holds shift helpers. A pre-close check counts delivery carts and table orders through QueryApi.
 * Depending on those counts and the held cart list, it blocks the close with a toast, asks the
 * cashier through a three-button alert, or reports straight back with a map of flags. The map's
 * keys tell the caller what to clear before closing the shift. The show and dismiss helpers for
 * the already-closed and already-open shift dialogs share fixed fragment tags. These tags stop a
 * second copy of a dialog from being shown and let the dismiss helper find the closed-shift
 * dialog.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.fragment.shift.ShiftAlreadyClosedShowFragmentDialog
import com.zentator.bigpospro.fragment.shift.ShiftAlreadyOpenShowFragmentDialog
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.QueryApi
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.cart.ClearOrderData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Before closing the shift, some processes need to check such as open delivery orders and table orders
 */
fun Context.checkBeforeCloseShift(tempCartList : ArrayList<HashMap<String,Any?>>,callback: (HashMap<String, Any>) -> Unit) {

    // Holds the table order count as text. It stays empty if the query returns no rows, and
    // because empty differs from "0", the confirmation alert is still shown in that case.
    var tableOrder = ""

    // Returns one row with two scalar subqueries. delivery_count counts mst_cart rows whose
    // order_from equals the delivery order value, and table_order_count counts every table_order
    // row.
    val deliveryQry = "SELECT (SELECT COUNT(*) FROM mst_cart WHERE order_from = ${OrderFromEnums.DELIVERY_ORDER.orderFrom}) AS delivery_count, (SELECT COUNT(*) FROM table_order) AS table_order_count"
    // count the delivery orders and table orders
    QueryApi.queryApi(
        this,
        "2",
        deliveryQry,
        object : RefreshWithDictionary{
            // Runs when QueryApi delivers the result. Every decision and the call to the caller's
            // callback happen here, so the caller gets no answer until then.
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // checked array object of delivery orders
                var deliverOrderData = dataDic["data"].checkArrayList()
                if (deliverOrderData.size > 0){
                    deliverOrderData.get(0).checkHashMap().apply {
                        // Any open delivery order blocks the close. For example, a delivery_count
                        // of 2 shows the toast and stops here.
                        if (this["delivery_count"].toInteger() > 0){
                            showToast(StringFile.shift_not_allow_close_txt)
                            // Because apply is inline, this return leaves onValuesReceive itself,
                            // so callback is never called in this case.
                            return
                        }else{
                            tableOrder = this["table_order_count"].checkString()
                        }
                    }
                }
                // checked array object of table orders in inbox
                if (tempCartList.size > 0 || tableOrder!="0"){
                    // there have some orders to hold. So we need to ask confirmation from the cashier
                    CommonUtils.showAlertWith3Options(this@checkBeforeCloseShift,
                        StringFile.shift_close_force_err_msg_txt,
                        StringFile.force_close_txt,
                        StringFile.cancel_txt,
                        StringFile.shif_keep_txt,{dialog,pos->
                            when(pos){
                                // Force close clears table-related cart data first. It sends the
                                // three close flags only once that clearing reports a true status.
                                // On a false status the dialog stays open and callback is not
                                // called.
                                DialogInterface.BUTTON_POSITIVE -> {
                                    // clear temp cart  and close shift
                                    ClearOrderData.clearTBRelatedCart(object : RefreshWithDictionary{
                                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                            if (dataDic.get("status").checkBoolean()){
                                                callback(hashMapOf("isCloseTable" to true,"isOnlyCartDataWithCust" to true,"isCloseShift" to true))
                                                dialog.dismiss()
                                            }
                                        }
                                    })
                                }
                                // Keep reports back at once and asks the caller to clear table
                                // data and close the shift. Nothing is cleared here.
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    // clear table data and close shift too
                                    callback(hashMapOf("isCLearTableData" to true,"isCloseShift" to true))
                                    dialog.dismiss()
                                }
                                // Cancel only dismisses the dialog and callback is not called, so
                                // the shift stays open.
                                DialogInterface.BUTTON_NEUTRAL -> {
                                    dialog.dismiss()
                                }
                            }
                        })

                }else{
                    // direct
                    callback(hashMapOf("isCloseShift" to true))
                }
            }

        }
    )

}


/**
 * show the shift date already closed dialog
 */
fun Any?.showClosedShiftDialogs(supportFragment: FragmentManager, callback: (HashMap<String,Any?>) -> Unit) {
    // The fixed tag stops a second closed-shift dialog from being shown while one is already
    // attached.
    if (supportFragment.findFragmentByTag("shiftDialogAlreadyClose") != null) return
    var dialogShift = ShiftAlreadyClosedShowFragmentDialog.newInstance(hashMapOf())
    // Passes the dialog's result map to the caller unchanged.
    dialogShift.onResult = {
        callback(it)
    }
    dialogShift.show(supportFragment, "shiftDialogAlreadyClose")
}

fun Any?.showOpenedShiftDialogs(supportFragment: FragmentManager,callback:(HashMap<String,Any?>) -> Unit) {
    // Uses the same guard as the closed-shift dialog but with its own tag, so each guard checks
    // only its own dialog.
    if (supportFragment.findFragmentByTag("shiftDialogAlreadyOpen") != null) return
    var dialogShift = ShiftAlreadyOpenShowFragmentDialog.newInstance(hashMapOf())
    dialogShift.onResult = {
        callback(it)
    }
    dialogShift.show(supportFragment,"shiftDialogAlreadyOpen")
}

/**
 * dismiss the shift already closed dialog if it is shown
 * @param supportFragment
 */
fun Any?.closeOpenShiftPop(supportFragment : FragmentManager,callback:(HashMap<String, Any>) -> Unit = {}) {
    // Looks up only the closed-shift dialog tag. dismissAllowingStateLoss allows the dismiss after
    // state is saved, and any exception is printed instead of thrown.
    try {
        val dialog = supportFragment.findFragmentByTag("shiftDialogAlreadyClose")
        if (dialog != null && dialog is DialogFragment) {
            dialog.dismissAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.showClosedShiftDialogs(receiver: Any?, supportFragment: FragmentManager, callback: (HashMap<String,Any?>) -> Unit): Unit = receiver.showClosedShiftDialogs(supportFragment = supportFragment, callback = callback)
