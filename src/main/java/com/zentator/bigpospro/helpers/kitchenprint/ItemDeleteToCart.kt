/*
 * Removes one item from a cart and then refreshes the cart and its kitchen ticket. When joined to
 * a local server the delete goes through the server, and the ticket is sent on from its reply.
 * Otherwise SQLite rows are deleted directly. If the item was the cart's only one, the cart-level
 * rows are cleared too. The kitchen update, the mst_cart recalculation and the cart reload then
 * run in that order, and the reload callback reports the collected flags to refreshLocal.
 */
package com.zentator.bigpospro.helpers.kitchenprint

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.global.updateData
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.tables.DeleteAndUpdatekotPrint
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.printerconfig.sendTOKot

object ItemDeleteToCart {
    /**
     * Quotes the value's string form after replaceQuate so it can be joined into the SQL text; a
     * null value becomes the quoted text null.
     */
    private fun sqlLiteral(value: Any?): String = "'" + value.toString().replaceQuate() + "'"

    fun deleteItemData(
        view: View,
        context: Context,
        SelectedCart: HashMap<String, Any?>,
        refreshLocal: RefreshWithDictionary?
    ) {
        // Read before branching because both paths need the kitchen payload: the server path sends
        // it to KOT itself, and the local path hands it to DeleteAndUpdatekotPrint.
        val sendTokinchenData =
            checkHashMap(SelectedCart["sendTokinchenData"])

        // Local server API call
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForItemDeleteToCart(
                view,
                context,
                SelectedCart,
                refreshData = object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // The ticket is printed here only when the payload is not flagged
                        // isFllowMotherIpad. The listener then receives only the reply's nested
                        // "data" map.
                        if (!sendTokinchenData["isFllowMotherIpad"].checkBoolean()) {
                            context.sendTOKot(sendTokinchenData)
                        }
                        refreshLocal?.onValuesReceive(
                            tag,
                            checkHashMap(dataDic["data"])
                        )
                    }
                })
        } else {

            // Local database delete
            val tempDic = HashMap<String, Any?>()
            // The cart header, item list, table id and layout are captured before any row is
            // deleted, so the cleanup and reload below still have them.
            val cartData = checkHashMap(SelectedCart["CartDetail"])
            val dataArr = checkArrayList(SelectedCart["CartArr"])
            val orderId = SelectedCart["order_id"].checkString()
            val isCheckOutOfStock = SelectedCart["isCheckOutOfStock"].checkBoolean()
            val layoutType = SelectedCart["layout_type"].checkString()
            // Delete the record from the mst_cart_sub_detail, mst_cart_detail, and mst_cart_sport_booking tables based on the provided ID
            SqliteManager.getDataRecordResult("delete from mst_cart_sub_detail where cart_details_id = " + sqlLiteral(SelectedCart["id"]))
            val result = SqliteManager.getDataRecordResult("delete from mst_cart_detail where id = " + sqlLiteral(SelectedCart["id"]))
            SqliteManager.getDataRecordResult("delete from mst_cart_sport_booking where  mst_cart_detail_id = " + sqlLiteral(SelectedCart["id"]))
            if (result) {
                insertEmployeeLogs( "Product", EmployeeActivityLog.product_delete_Dis,SelectedCart["product_name"].checkString(),SelectedCart["product_qty"].checkString(),CommonUtils.currencySign + SelectedCart["product_price"].checkString())
                // A caller-supplied CartArr of size 1 is taken to mean the removed item was the
                // last one, so the whole cart is torn down. With two items only the line goes and
                // the cart stays.
                if (dataArr.size == 1) {
                    // Without table mode the saved order row is deleted. With tables it is kept
                    // but unlinked by setting cart_id to -1, and setupTable tells the listener to
                    // refresh the table view.
                    if (!getAppSettingdataInJSON().isTableEnable()) {
                        val updatedvalue = SqliteManager.getDataRecordResult("delete from save_order WHERE cart_id = " + sqlLiteral(cartData["id"]))

                        if (updatedvalue) {
                            tempDic["isRemoveCart"] = true
                        }
                    } else {
                        SqliteManager.getDataRecordResult("update save_order set cart_id=-1 WHERE cart_id = " + sqlLiteral(cartData["id"]))
                        tempDic["setupTable"] = true
                    }
                    val orderid = cartData["id"].checkString()
                    // Vouchers, voucher items, payments and bookings keyed by the cart id are
                    // removed before the mst_cart row itself.
                    SqliteManager.getDataRecordResult("delete from mst_cart_voucher where cart_id = " + sqlLiteral(orderid))
                    SqliteManager.getDataRecordResult("delete from mst_cart_voucher_item_details where cart_id = " + sqlLiteral(orderid))
                    SqliteManager.getDataRecordResult("DELETE from mst_cart_payment where cart_id = " + sqlLiteral(orderid))
                    SqliteManager.getDataRecordResult("DELETE from mst_cart_sport_booking where cart_id = " + sqlLiteral(orderid))
                    val deleteCart = SqliteManager.getDataRecordResult("delete from mst_cart where id = " + sqlLiteral(cartData["id"]))
                    tempDic["isRemoveCart"] = true
                    if (deleteCart) {
                        tempDic["isRemoveCart"] = true
                    }
                }
            }

            // Runs on every local delete, whether or not any row was removed.
            DeleteAndUpdatekotPrint.sendItemSetup(
                view,
                context,
                sendTokinchenData
            )
            updateData.updateMSTCart(
                view,
                context,
                hashMapOf("cart_id" to cartData["id"].checkString())
            )
            // The reload receives order_id as tableID. Its callback is the only place the local
            // path reports back to refreshLocal.
            setupCartData.CartData(view, context,
                hashMapOf(
                    "cartID" to cartData["id"].checkString(),
                    "tableID" to orderId,
                    "layout_type" to layoutType,
                    "isCheckOutOfStock" to isCheckOutOfStock
                ),
                refreshLocal = object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        val cartDetailArray = checkArrayList(dataDic["CartDetail"])
                        // An empty CartDetail after reload means the cart has no items left, so
                        // the customer display is told the order was deleted.
                        if (cartDetailArray.size == 0) {
                            CDSOrderManager.checkDeleteOrderUpdateToCDS(
                                context,
                                cartData["id"].checkString()
                            )
                        }
                        // The listener gets the flags set above plus the reloaded cart under
                        // CartData, with an empty tag.
                        tempDic["CartData"] = dataDic
                        refreshLocal?.onValuesReceive("", tempDic)
                    }
                })

        }
    }


}
