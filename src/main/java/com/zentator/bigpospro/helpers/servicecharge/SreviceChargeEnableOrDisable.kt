/*
 * Turns a cart's service charge or take-away charge flag on or off and returns the refreshed cart.
 * When isJoinSever reports a joined server, the request dictionary goes to LocalServerApiCalls
 * instead, and its reply is passed to completion with an empty tag. Otherwise the mst_cart row is
 * updated locally, setupCartData.CartData reloads the cart, and completion receives the reloaded
 * data together with the update result. Completion may be null.
 */
package com.zentator.bigpospro.helpers.servicecharge

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object SreviceChargeEnableOrDisable {

    fun UpdateServiceStatus(
        view: View,
        context: Context,
        dic: HashMap<String, Any?>,
        completion: RefreshWithDictionary?
    ) {

        if (isJoinSever(this)) {
            LocalServerApiCalls.apiCallForSreviceChargeEnableOrDisable(view, context, dic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    completion?.onValuesReceive("", dataDic)
                }

            })
            return
        }

        val enable = checkBoolean(dic["isEnable"])

        var cartId = checkString(dic["cart_id"])
        val orderId = checkString(dic["order_id"])
        val layoutType = checkString(dic["layout_type"])
        val isTakeAway = checkBoolean(dic["is_take_away"])

        // An empty cart_id falls back to getCartID(context), so the update targets the current
        // cart.
        if (cartId.isEmpty()) {
            cartId = getCartID(context)
        }

        // Flag value: 2 when enabled, 1 when disabled
        var queryCart =
            "update mst_cart set is_service_charge = '" + (if (!enable) "1" else "2") + "' where id=$cartId"

        // For take-away, only is_take_away_charge is written and is_service_charge keeps its
        // value.
        if (isTakeAway) {
            queryCart =
                "update mst_cart set is_take_away_charge = '" + (if (!enable) "1" else "2") + "' where id=$cartId"
        }

        val sqlCartData = SqliteManager.getDataRecordResult(queryCart)

        // The update's result is captured before the reload, so the callback can report it next to
        // the fresh cart data.
        setupCartData.CartData(view, context, hashMapOf("cartID" to cartId, "tableID" to orderId, "layout_type" to layoutType),object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                completion?.onValuesReceive("", hashMapOf("CartData" to dataDic, "status" to sqlCartData))

            }

        })

    }

}
