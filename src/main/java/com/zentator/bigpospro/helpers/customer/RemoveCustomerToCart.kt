/*
 * Detaches or attaches a customer on a cart, either through the local server API when this
 * terminal is joined to one, or directly against the SQLite cart tables. removeCustomer picks the
 * path, and the two local methods update mst_cart and then rebuild the cart through
 * setupCartData.CartData before reporting back. Every outcome is delivered through the
 * RefreshWithDictionary callback rather than a return value, with a "status" flag added on the
 * local paths. On removal, the cart's pricing-type-2 lines, payments, vouchers and sport bookings
 * are cleared, and the KDS is told which lines went.
 */
package com.zentator.bigpospro.helpers.customer

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.kdsApp.KdsOrderManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.iot.helpers.DeleteUnavailableSportItemsFromCart
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object RemoveCustomerToCart {

    /**
     * Wraps a value as a SQL string literal and doubles any single quote, so O'Brien becomes
     * 'O''Brien' and cannot end the literal early.
     */
    private fun sqlText(value: String): String = "'" + value.replace("'", "''") + "'"

    fun removeCustomer(view:View, context:Context, dataDic:HashMap<String,Any?>,refreshLocal: RefreshWithDictionary?)
    {
        // When joined, the server does the work and its reply's "data" map is forwarded with the
        // server's tag; no local tables are touched.
        if (isJoinSever())
        {
            LocalServerApiCalls.apiCallForRemoveCustomerData(view,context,dataDic,object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag, checkHashMap(dataDic["data"]))
                }
            })
        }
        else
        {
            // Only a Boolean true adds; false, a missing key or any other value takes the removal
            // path.
            if (dataDic["isAddCust"]==true)
            {
                addCustomerTOCart(view,context,dataDic,object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(dataDic = dataDic)
                    }
                })
            }
            else
            {
                removeCustomerTOCart(view,context,dataDic,object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(dataDic = dataDic)
                    }
                })
            }
        }
    }

    // no use in local server
    fun addCustomerTOCart(view: View, context: Context, dataDic: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary?)
    {
        // A missing user_id or customer_terminal falls back to "-1", the same value removal
        // writes, so the cart stays customer-less.
        var query  =  "update mst_cart set user_id = ${sqlText(checkString(dataDic["user_id"],"-1" ))},customer_terminal=${sqlText(checkString(dataDic["customer_terminal"],"-1" ))} where id = ${sqlText(checkString(dataDic["cart_id"]))}"

        var newquery = SqliteManager.getDataRecordResult(query)
        // The log entry is written whether or not the update succeeded.
        insertEmployeeLogs("Customer", EmployeeActivityLog.customer_add_Dis, checkString(dataDic["name"]))
        // Only on a successful update is the cart rebuilt, asking for loyalty data; the rebuilt
        // data is passed on with status true.
        if (newquery) {
            val map: HashMap<String, Any?> =  checkHashMap(dataDic["paymentDic"])
            var cartDataDic = hashMapOf<String, Any?>(
                "cartID" to checkString(dataDic["cart_id"]),
                "tableID" to checkString(dataDic["order_id"]),
                "layout_type" to checkString(dataDic["layout_type"]),
                "isLoyaltyDataGet" to true,
                "paymentDic" to map,
            )

            setupCartData.CartData(view,context,cartDataDic,object : RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    dataDic["status"] = true
                    refreshLocal?.onValuesReceive(dataDic = dataDic)
                }
            })
        }else{
            // A failed update reports only status false, with no cart data.
            refreshLocal?.onValuesReceive(dataDic = hashMapOf<String,Any?>("status" to false))
        }
    }

    fun removeCustomerTOCart(view: View,context: Context, dataDic: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary?)
    {
        // The raw id is kept for the KDS call, while the quoted form is used in every SQL
        // statement below.
        val  tempCardID = checkString(dataDic["cart_id"])
        val cartIdValue = sqlText(tempCardID)
        // Clears the customer link and any redeemed points in one update; nothing else runs if it
        // fails.
        var query =   "update mst_cart set user_id = -1 ,customer_terminal = -1,redeem_points=0  where id = ${cartIdValue}"
        var newquery = SqliteManager.getDataRecordResult(query)
        if (newquery) {
            //get cart detail ids of products with pricing type 2
            query =  "select group_concat(mst_cart_detail.id) as cart_detail_id from mst_cart_detail left join products on products.id == mst_cart_detail.product_id where products.pricing_type  = '2'  and cart_id = ${cartIdValue}"

            // These ids are read before the delete below removes the same rows, so the KDS can
            // still be told which lines went.
            var array = SqliteManager.getSelectResult(query)

            //delete sport booking
            query = "SELECT * FROM mst_cart_sport_booking WHERE cart_id = ${cartIdValue}"
            val sportArray = SqliteManager.getSelectResult(query)
            if (sportArray.count() > 0)
            {
                // Booking ids are joined with commas, so bookings 4 and 7 give "4,7".
                val cartIds: String = sportArray.map { checkString(it["id"]) }.joinToString(separator = ",")
                DeleteUnavailableSportItemsFromCart(cartIds)
            }
            // Removes this cart's lines whose product has pricing type 2; this result alone
            // decides whether the cart is rebuilt.
            query = "DELETE FROM mst_cart_detail WHERE mst_cart_detail.product_id IN (SELECT products.id FROM mst_cart_detail LEFT JOIN products ON mst_cart_detail.product_id == products.id WHERE products.pricing_type = '2') and mst_cart_detail.cart_id = ${cartIdValue}"

            val delete = SqliteManager.getDataRecordResult(query)

            query = "DELETE from mst_cart_payment where cart_id = $cartIdValue"
            // Results of the payment and voucher deletes are not checked.
            SqliteManager.getDataRecordResult(query)

            SqliteManager.getDataRecordResult("delete from mst_cart_voucher where cart_id = $cartIdValue")
            SqliteManager.getDataRecordResult("delete from mst_cart_voucher_item_details where cart_id = $cartIdValue")


            if (delete) {
                if (checkString(dataDic["tempCusName"]).isNotEmpty())
                {
                    insertEmployeeLogs("Customer", EmployeeActivityLog.customer_remove_Dis, checkString(dataDic["tempCusName"]))
                }


                val map: HashMap<String, Any?> =   checkHashMap(dataDic["paymentDic"])
                val cartDataDic = hashMapOf<String, Any?>("cartID" to checkString(dataDic["cart_id"]),
                    "tableID" to checkString(dataDic["order_id"]),
                    "layout_type" to checkString(dataDic["layout_type"]),
                    "paymentDic" to map,)
                setupCartData.CartData(view,context,cartDataDic,object : RefreshWithDictionary{
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        val cartDetailArray: ArrayList<HashMap<String, Any?>> = checkArrayList(dataDic["CartDetail"])
                        // A cart left with no detail lines after the rebuild is deleted outright.
                        if (cartDetailArray.count() == 0) {
                            query = "delete from mst_cart where id = $cartIdValue"
                            SqliteManager.getDataRecordResult(query)
                        }

                        if (array.isNotEmpty())
                        {
                            // The first row holds the comma-joined detail ids gathered before the
                            // delete.
                            val detailId = checkString(checkHashMap(array[0])["cart_detail_id"])
                            KdsOrderManager.updateOrderItemsStatus(context,tempCardID,detailId)
                        }
                        dataDic["status"] = true
                        refreshLocal?.onValuesReceive(dataDic = dataDic)
                    }
                })
            }else{
                refreshLocal?.onValuesReceive(dataDic = hashMapOf<String,Any?>("status" to false))
            }
        }else{
            // A failed customer reset skips all cleanup and reports status false.
            refreshLocal?.onValuesReceive(dataDic = hashMapOf<String,Any?>("status" to false))
        }
    }
}
