/*
 * Checks a stored cart before it is opened again: it logs the open order, drops cart lines whose
 * product can no longer be sold, then reloads the cart through setupCartData.CartData. When this
 * device has joined a local server, the whole check is handed to the server instead. The listener
 * receives sendDic, which always has cartData and has isRemoveCart only when a removal was
 * attempted. Every id put into SQL passes through sqlId first.
 */
package com.zentator.bigpospro.helpers.cart

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object checkOrderData {
    fun checkCartData(view: View, context: Context, dic: HashMap<String, Any?>, orderDetails: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary?) {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForCheckOrderData(view, context, dic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag, dataDic)
                }
            })
            return
        }

        if (!orderDetails.isEmpty()) {
            var personName = checkString(orderDetails[if (isTagNumberEnable()) "tag_number" else "order_Name"])
            // Pax is logged as "-" when number_of_pax is empty or not above zero, so "0" logs "-"
            // and "4" logs "4".
            val personCount = if (checkString(orderDetails["number_of_pax"]).isNotEmpty() && checkString(orderDetails["number_of_pax"]).toInt() > 0) checkString(orderDetails["number_of_pax"]) else "-"
            insertEmployeeLogs("Open order", EmployeeActivityLog.open_order_Dis, personName, personCount)
        }

        val cartID = checkString(dic["cart_id"])
        val tableID = checkString(dic["order_id"])
        val layoutType = checkString(dic["layout_type"])
        val sendDic = HashMap<String, Any?>()

        val cartDtls = SqliteManager.getSelectResult("select * from mst_cart_detail where cart_id = " + sqlId(cartID))
        var isRemoveCart = false

        // The loop walks the lines read before any deletion. A later line whose product was
        // already removed finds no rows in removeProduct, which then returns false.
        for (i in cartDtls.indices) {
            val cartProduct = checkString(checkHashMap(cartDtls[i])["product_id"], "0")
            // Lines with a missing or zero product_id are skipped, because the default is "0".
            if (cartProduct.toDouble() == 0.0) continue
            // The filter on categories.status also drops products with no category, since the LEFT
            // JOIN leaves that column null. An empty result means the product is treated as no
            // longer available.
            val productdetails = SqliteManager.getSelectResult("SELECT * from products LEFT JOIN product_product_category on product_product_category.product_id = products.id LEFT JOIN categories on categories.id = product_product_category.category_id WHERE products.id = " + sqlId(cartProduct) + " and products.status = 1 and categories.status = 1")
            if (productdetails.size == 0) {
                isRemoveCart = removeProduct(cartProduct, cartID) || isRemoveCart
                // Once any removal deletes the cart, the flag stays true for later removals.
                sendDic["isRemoveCart"] = isRemoveCart
            } else if (productdetails.size > 0 && isOpenPrice(checkHashMap(productdetails[0])) && checkString(checkHashMap(cartDtls[i])["selling_price"], "0").toDouble() == -1.0) {
                // This is reached only when the product still exists, is open price by its first
                // joined row, and this line's selling_price is -1.
                isRemoveCart = removeProduct(cartProduct, cartID) || isRemoveCart
                sendDic["isRemoveCart"] = isRemoveCart
            }
        }

        // sendDic is reported only from inside this callback, after all removals, so the listener
        // gets cartData together with any isRemoveCart flag.
        setupCartData.CartData(view, context, hashMapOf("cartID" to cartID, "tableID" to tableID, "layout_type" to layoutType), object : RefreshWithDictionary {
            override fun onValuesReceive(msg: String, dataDic: HashMap<String, Any?>) {
                sendDic["cartData"] = dataDic
                refreshLocal?.onValuesReceive("", sendDic)
            }
        })
    }

    /**
     * Deletes every cart line for this product in any cart, plus their sub details. Returns true
     * only when cart_id's cart is left empty and cart_id's row is then deleted,
     * which also clears its saved order.
     */
    fun removeProduct(product_id: String, cart_id: String) : Boolean {
        val sqLite = SqliteManager
        // Rows are read before the delete so their ids are still known when the matching sub
        // details are removed afterwards.
        val cartDtls = sqLite.getSelectResult("select * from mst_cart_detail where product_id = " + sqlId(product_id))
        if (cartDtls.size > 0) {
            val cartDetailsDic = checkHashMap(cartDtls[0])
            if (sqLite.getDataRecordResult("delete from mst_cart_detail where product_id = " + sqlId(product_id))) {
                for (i in cartDtls.indices) {
                    sqLite.getDataRecordResult("delete from mst_cart_sub_detail where cart_details_id = " + sqlId(checkString(checkHashMap(cartDtls[i])["id"])))
                }
                // The cart row itself is deleted only when no lines remain for cart_id; otherwise
                // the cart keeps its other products.
                val cartDtls1 = sqLite.getSelectResult("select * from mst_cart_detail where cart_id= " + sqlId(cart_id))
                if (cartDtls1.size == 0) {
                    val deleteCart = sqLite.getDataRecordResult("delete from mst_cart where id = " + sqlId(cart_id))
                    if (deleteCart) {
                        removeSaveOrder(cart_id)
                        return true
                    }
                }
            }
        }
        return false
    }

    fun removeSaveOrder(cart_id: String) {
        if (SqliteManager.getDataRecordResult("delete from save_order where cart_id=" + sqlId(cart_id))) {
            print("save_order deleted")
        } else {
            print("something want to wrong")
        }
    }

    /**
     * Ids become their integer form or the literal NULL: " 42 " gives 42, "007" gives 7, and "abc"
     * gives NULL, which makes the query's equality test match no row.
     */
    private fun sqlId(value: String): String {
        return value.trim().toLongOrNull()?.toString() ?: "NULL"
    }
}
