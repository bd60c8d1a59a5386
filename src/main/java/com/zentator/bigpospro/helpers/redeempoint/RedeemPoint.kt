/*
 * Applies loyalty-point redemption to a cart and reports the result through a
 * RefreshWithDictionary callback. When the terminal is joined to a server, the local server
 * handles the request and only its "data" map is passed back. Otherwise the loyalty API converts
 * the order's redeem rows into points. That total is checked against the requested points, and the
 * code then reports a mismatch, returns the calculation only, or hands off to updateRedeemPoint.
 * updateRedeemPoint stores the points on the cart row and rebuilds the cart. A null callback means
 * results are silently dropped.
 */
package com.zentator.bigpospro.helpers.redeempoint

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.http.loyaltyapi.LoyaltyAPIs
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

/**
 * Holds no state; every result arrives asynchronously through the callback passed in, never as a
 * return value.
 */
object RedeemPoint {

    /**
     * Reads "point", "grandTotal", "customer_terminal_id", "customer_id" and the optional flags
     * "isSplitOrder", "loyaltyData" and "isOnlyCalculationPoint" from the request; the two boolean
     * flags fall back to false when absent.
     */
    fun addPointstoCart(
        view: View,
        context: Context,
        requestDataDic: HashMap<String, Any?>,
        refresh: RefreshWithDictionary?

    ) {

        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForRedeemAddorUpdate(
                view, context,
                requestDataDic,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                        // Only the "data" entry of the server reply is forwarded, under an empty
                        // tag, so callers see the same kind of map as on the local path.
                        refresh?.onValuesReceive("", dataDic.get("data").checkHashMap())

                    }
                }
            )
        } else {
            val redeemPoint = requestDataDic.get("point").checkString()
            val orderGrandTotal = requestDataDic.get("grandTotal").checkString()
            val clientTerminalId =
                requestDataDic.get("customer_terminal_id").checkString()
            val customerId = requestDataDic.get("customer_id").checkString()
            val isSplitOrder = requestDataDic.get("isSplitOrder").checkBoolean(false)
            val loyaltyData = requestDataDic.get("loyaltyData").checkHashMap()
            val isOnlyCalculationPoint =
                requestDataDic.get("isOnlyCalculationPoint").checkBoolean(false)

            // A request that already carries loyalty data, such as the map a calculation-only call
            // returns, skips the API and writes the points straight to the cart.
            if (loyaltyData.isNotEmpty()) {
                updateRedeemPoint(view, context, requestDataDic, object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refresh?.onValuesReceive(dataDic = dataDic)
                    }
                })
            } else {
                // The redeem point goes to the API as an integer while the grand total stays a
                // string, exactly as received.
                val loyaltyCalculationParams = hashMapOf<String, Any>(
                    "customer_id" to customerId,
                    "redeem_point" to redeemPoint.toInteger(),
                    "order_grand_total" to orderGrandTotal,
                    "customer_terminal_id" to clientTerminalId
                )
                LoyaltyAPIs.loyaltyPointCalculation(context,
                    loyaltyCalculationParams.toJsonObject(),
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(
                            tag: String,
                            dataDic: HashMap<String, Any?>
                        ) {
                            if (dataDic.get("isError").checkBoolean(false)) {
                                // The reply is copied before "status" is added, so the API's own
                                // map is left unchanged.
                                val newDic = HashMap(dataDic)
                                newDic.put("status", false)
                                refresh?.onValuesReceive(dataDic = newDic)
                            } else {

                                val customerLoyaltyRedeemData =
                                    dataDic.get("customerLoyaltyRedeemData").checkArrayList()

                                // Sums "convert_redeem_amount_in_point" over every redeem row;
                                // rows of 40.0 and 60.0 give 100.0, and no rows give 0.0.
                                var finalPoint = 0.0

                                customerLoyaltyRedeemData.forEachIndexed { index, it ->
                                    finalPoint += it.checkHashMap()["convert_redeem_amount_in_point"].anyDouble()
                                }

                                // The server-calculated points must match the requested points
                                if (redeemPoint.toInteger() != finalPoint.toInteger()
                                ) {

                                    // On a mismatch nothing is written to the cart; for example, a
                                    // request of "150" against a row total of 100 returns status
                                    // false with "100" and the raw calculation.
                                    refresh?.onValuesReceive(
                                        dataDic = hashMapOf<String, Any?>(
                                            "status" to false,
                                            "convert_redeem_amount_in_point" to finalPoint.toInteger()
                                                .toString(),
                                            "loyaltyData" to dataDic
                                        )
                                    )
                                } else if (isOnlyCalculationPoint) {
                                    // Calculation-only requests stop here with status true,
                                    // leaving the cart table untouched.
                                    refresh?.onValuesReceive(
                                        dataDic = hashMapOf<String, Any?>(
                                            "status" to true,
                                            "convert_redeem_amount_in_point" to finalPoint.toInteger()
                                                .toString(),
                                            "loyaltyData" to dataDic
                                        )
                                    )
                                } else {

                                    // Split orders receive the calculation back without any cart
                                    // update in this method.
                                    if (isSplitOrder) {
                                        refresh?.onValuesReceive(
                                            dataDic = hashMapOf<String, Any?>(
                                                "loyaltyData" to dataDic,
                                                "status" to true
                                            )
                                        )
                                    } else {
                                        // The request is copied and the API reply attached as
                                        // "loyaltyData" so that updateRedeemPoint passes it on to
                                        // the cart rebuild.
                                        val newDataDic = HashMap<String, Any?>()
                                        newDataDic.putAll(requestDataDic)
                                        newDataDic.put("loyaltyData", dataDic)
                                        updateRedeemPoint(
                                            view,
                                            context,
                                            newDataDic,
                                            object : RefreshWithDictionary {
                                                override fun onValuesReceive(
                                                    tag: String,
                                                    dataDic: HashMap<String, Any?>
                                                ) {
                                                    refresh?.onValuesReceive(dataDic = dataDic)
                                                }
                                            }
                                        )
                                    }
                                }

                            }
                        }

                    })
            }
        }
    }

    /**
     * Expects "point", "cart_id", "order_id", "grandTotal", "layout_type", "customer_terminal_id",
     * "customer_id" and "loyaltyData"; only the point, cart id, order id, layout and loyalty data
     * are used below.
     */
    fun updateRedeemPoint(
        view: View,
        context: Context,
        dataDic: HashMap<String, Any?>,
        refresh: RefreshWithDictionary?
    ) {

        val redeemPoint = dataDic.get("point").checkString()
        val cartId = dataDic.get("cart_id").checkString()
        val tableID = dataDic.get("order_id").checkString()
        val grandTotal = dataDic.get("grandTotal").checkString()
        val layoutType = dataDic.get("layout_type").checkString()
        val clientTerminalId =
            dataDic.get("customer_terminal_id").checkString()
        val customerId = dataDic.get("customer_id").checkString()
        val loyaltyData = dataDic.get("loyaltyData").checkHashMap()
        // The point is written as an integer and the cart id is quoted through sqlLiteral. If the
        // update reports failure, the caller gets status false and the cart is not rebuilt.
        if (SqliteManager.getDataRecordResult(
                "update mst_cart set redeem_points = ${redeemPoint.toInteger()} where id = ${sqlLiteral(cartId)}"
            )
        ) {


            // The order id is passed to the cart rebuild under the key "tableID".
            val data = hashMapOf<String, Any?>(
                "cartID" to cartId,
                "tableID" to tableID,
                "layout_type" to layoutType,
                "loyaltyData" to loyaltyData
            )
            setupCartData.CartData(view,context, data, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // Status true is added directly onto the map returned by the cart rebuild
                    // before it is forwarded.
                    dataDic.put("status", true)
                    refresh?.onValuesReceive(dataDic = dataDic)
                }
            })

        }else{
            refresh?.onValuesReceive(dataDic = hashMapOf<String, Any?>("status" to false))
        }

    }

    /**
     * Wraps the value in single quotes and doubles any quote inside it, so O'Brien becomes
     * 'O''Brien' and the value cannot end the SQL string early.
     */
    private fun sqlLiteral(value: String): String {
        return "'" + value.replace("'", "''") + "'"
    }
}
