/*
 * Clears one or more carts after payment, either by asking the joined local server to do it or by
 * deleting the cart's rows from SQLite directly. In local mode the delete of the cart row decides
 * the outcome. Vouchers are removed first in any case, while payment, line, modifier, saved order,
 * table order, delivery, pickup and sport booking rows are removed only after the cart row delete
 * succeeds. The outcome goes to the optional OnReturnValue callback with an empty tag, and in
 * local mode it is also returned.
 */
package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.view.View
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object ClearData {

    /**
     * cartID goes unquoted into IN (...) lists, so it may hold a comma-separated list of ids. In
     * server mode this function returns false, and the result reaches the caller only through
     * mOnReturnValue, taken from the status field of the server reply.
     */
    fun ClearCartAfterPayment(
        view: View,
        context: Context,
        cartID: String,
        mOnReturnValue: OnReturnValue? = null
    ) : Boolean{
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForClearCartDetails(view, context, cartID, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: java.util.HashMap<String, Any?>) {
                    mOnReturnValue?.onReturnValue(
                        "",
                        dataDic["status"].checkBoolean()
                    )
                }
            })
        } else {
            // Line ids are read before mst_cart_detail is emptied, because they are the only link
            // to the mst_cart_sub_detail rows deleted afterwards.
            val cartQuery = "SELECT * FROM mst_cart_detail WHERE cart_id in ($cartID)"
            val cartDetails = SqliteManager.getSelectResult(cartQuery)

            SqliteManager.getSelectResult("delete from mst_cart_voucher where cart_id in ($cartID)")
            SqliteManager.getSelectResult("delete from mst_cart_voucher_item_details where cart_id in ($cartID)")

            val result =
                SqliteManager.getDataRecordResult("delete from mst_cart where id in ($cartID)")
            if (result) {
                insertEmployeeLogs("Clear", EmployeeActivityLog.clear_Dis)
                /*delete mst_cart_payment table*/
                SqliteManager.getDataRecordResult("delete from mst_cart_payment where cart_id in ($cartID)")

                /*delete mst_cart_detail table*/
                val cartDetailResult =
                    SqliteManager.getDataRecordResult("delete from mst_cart_detail where cart_id in ($cartID)")

                // Modifier rows are deleted per line id, and only when the line delete reported
                // success.
                if (cartDetailResult) {
                    /*delete mst_cart_sub_detail table*/
                    for (i in 0 until cartDetails.size) {
                        val cartDetailsDictionary = checkHashMap(cartDetails[i])
                        SqliteManager.getDataRecordResult("delete from mst_cart_sub_detail where cart_details_id = '${
                            cartDetailsDictionary.get(
                                "id"
                            ).checkString()
                        }'")

                    }
                }

                // group_concat joins the saved order ids into one ' , '-separated string that
                // fills the IN list for table_order. This is why table_order rows are removed
                // before their save_order rows.
                val resultarry =
                    SqliteManager.getSelectResult("SELECT group_concat(id, ' , ') as save_order_ids FROM save_order WHERE cart_id in ($cartID)")
                if (resultarry.size > 0) {
                    val saveOrders = checkHashMap(resultarry[0])["save_order_ids"]
                    SqliteManager.getDataRecordResult("delete from table_order where save_order_id in (${saveOrders.checkString()})")
                }
                SqliteManager.getDataRecordResult("delete from save_order where cart_id in ($cartID)")

                SqliteManager.getDataRecordResult("delete from mst_cart_delivery_details where cart_id in ($cartID)")

                /*delete Order delivery pickup*/
                SqliteManager.getDataRecordResult("delete from order_delivery_pickup where cart_id in ($cartID)")

                SqliteManager.getDataRecordResult("delete from mst_cart_sport_booking where cart_id in ($cartID)")

                mOnReturnValue?.onReturnValue(
                    "",
                    true
                )
                return true
            } else {
                mOnReturnValue?.onReturnValue(
                    "",
                    false
                )
                return false
            }
        }

        // Reached only in server mode, since both local branches return earlier.
        return false
    }
}
