/*
 * Clears a whole cart. When isJoinSever() is true, the request goes to LocalServerApiCalls and the
 * reply's "data" map is passed to the caller. Otherwise the local database is cleared in a fixed
 * order: the CDS is notified, voucher, payment and booking rows are removed, detail rows are read
 * for the employee log and the printer list, then detail and sub-detail rows are deleted, and
 * finally save_order and mst_cart are handled. On success the caller's RefreshWithDictionary
 * receives settingData and PrinterArr, plus isDelteCart when the cart row was removed.
 */
package com.zentator.bigpospro.helpers.kitchenprint

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.addCustomButtonParam
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object DeleteItemToCart {

    /**
     * Numeric ids pass through as normalised numbers, so "0042" becomes 42. Anything else is
     * single-quoted with inner quotes doubled, so a'b becomes 'a''b'. This way every cart_id
     * clause gets a valid literal.
     */
    private fun sqlCartId(value: String): String =
        value.toLongOrNull()?.toString() ?: ("'" + value.replace("'", "''") + "'")

    /**
     * The local path reads cart_id, created_by, isKioskRequest, table_order_id and layout_type
     * from DataDic. refresh may be null, in which case results are dropped.
     */
    fun deleteData(view: View, context: Context, DataDic: HashMap<String, Any?>,refresh: RefreshWithDictionary?){
        if(isJoinSever()){
            LocalServerApiCalls.apiCallForDeleteToCart(view,context,DataDic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String,Any?>) {
                    // Only the server reply's "data" entry is forwarded, always with an empty tag.
                    refresh?.onValuesReceive("",dataDic["data"].checkHashMap())
                }
            })

        }else{
            var cartMstId = DataDic["cart_id"].checkString()
            val userId = DataDic["created_by"].checkString()
            val isKioskRequest = DataDic["isKioskRequest"].checkBoolean()

            // A kiosk request without a cart id has nothing to clear, so the caller gets only the
            // custom-button params on an empty map.
            if (isKioskRequest && cartMstId.length == 0) {
                var dic = hashMapOf<String, Any?>()
                refresh?.onValuesReceive("", addCustomButtonParam(dic))
            } else {
                // The CDS is told about the deletion before any row is removed, using the raw cart
                // id string.
                CDSOrderManager.checkDeleteOrderUpdateToCDS(context, cartMstId)

                val CartData = hashMapOf<String, Any?>()
                CartData["settingData"] = this.getAppSettingdataInJSON()
                val cartIdSql = sqlCartId(cartMstId)
                // Detail rows must be read before they are deleted, because their data feeds the
                // log text, PrinterArr and the sub-detail deletes.
                val selectResult = SqliteManager.getSelectResult("select * from mst_cart_detail where cart_id = ${cartIdSql}")

                // Voucher, voucher item, payment and sport booking rows go first, whether or not
                // the detail delete later succeeds; their results are not checked.
                SqliteManager.getDataRecordResult("delete from mst_cart_voucher where cart_id = $cartIdSql")
                SqliteManager.getDataRecordResult("delete from mst_cart_voucher_item_details where cart_id = ${cartIdSql}")
                SqliteManager.getDataRecordResult("DELETE from mst_cart_payment where cart_id = ${cartIdSql}")
                SqliteManager.getDataRecordResult("DELETE from mst_cart_sport_booking where cart_id = ${cartIdSql}")

                var arrPrinter = ""
                for (index in 0 until selectResult.size) {
                    // Each row is replaced in place by its product details with options, so the
                    // same list later becomes PrinterArr. Two rows give log text like "Tea
                    // (<qty_col_txt> 2), Cake (<qty_col_txt> 1)".
                    val cartItemData = ProductVariants.GetProduct_detail_with_option(view, context, selectResult[index].checkHashMap(), true, null)
                    selectResult[index] = cartItemData
                    val printerPrintDic = selectResult[index]
                    val productName = printerPrintDic["product_name"]
                    val productQty = printerPrintDic["product_qty"]
                    if (arrPrinter.isNotEmpty()) {
                        arrPrinter += ", "
                    }
                    arrPrinter += "$productName (" + StringFile.qty_col_txt + " " + productQty + ")"

                }

                // The log entry is written even for an empty cart, in which case its item text is
                // empty.
                insertEmployeeLogs("Delete all items", EmployeeActivityLog.cart_clear_Dis, arrPrinter)

                CartData["PrinterArr"] = selectResult

                val sql = "delete from mst_cart_detail where cart_id = ${cartIdSql}"
                // Sub-detail rows are removed only when the detail delete reports success. They
                // are matched by the ids captured before that delete.
                if (SqliteManager.getDataRecordResult(sql)) {
                    for (index1 in 0 until selectResult.size) {
                        SqliteManager.getDataRecordResult("delete from mst_cart_sub_detail where cart_details_id = ${selectResult[index1].checkHashMap()["id"].checkString()}")
                    }
                    // Empty cart or table mode: keep the saved order, detach it and reload the cart
                    if (selectResult.size == 0 || isTableEnable(this.getAppSettingdataInJSON())) {
                        // mst_cart is deleted only if this save_order update succeeds, and
                        // isDelteCart is set only when both succeed.
                        if (SqliteManager.getDataRecordResult("update save_order set cart_id=-1 WHERE cart_id = $cartIdSql")) {
                            if (SqliteManager.getDataRecordResult("delete from mst_cart where id = $cartIdSql")) {
                                    CartData["isDelteCart"] = true
                            }
                        }

                        // The cart is reloaded using the unquoted cart id and the table and layout
                        // values passed in DataDic.
                        var userData = hashMapOf<String, Any?>()
                        userData["cartID"] = cartMstId
                        userData["tableID"] = DataDic["table_order_id"].checkString()
                        userData["layout_type"] = DataDic["layout_type"].checkString()


                        setupCartData.CartData(view, context,userData, object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataList : HashMap<String,Any?>) {

                                // The user row for created_by is attached as LoginUserDataDic only
                                // when it is found.
                                val LoginUserDataDic = SqliteManager.getSelectResult("SELECT * from user where id='$userId'")
                                if (LoginUserDataDic.size > 0) {
                                    dataList["LoginUserDataDic"] = LoginUserDataDic[0].checkHashMap()
                                }

                                CartData["CartData"] = dataList
                                // For kiosk requests, addCustomButtonParam is applied to CartData
                                // before it is sent.
                                if (isKioskRequest) {
                                    addCustomButtonParam(CartData)
                                }

                                refresh?.onValuesReceive("", CartData)
                            }
                        })
                    } else {
                        // Outside table mode with items present, the saved order is deleted rather
                        // than detached. The callback then fires at once, with no reloaded cart.
                        if (SqliteManager.getDataRecordResult("delete from save_order WHERE cart_id = $cartIdSql")) {
                            if (SqliteManager.getDataRecordResult("delete from mst_cart where id = $cartIdSql")) {
                                CartData["isDelteCart"] = true
                            }
                        }

                        refresh?.onValuesReceive("", CartData)
                    }
                } else {
                    // When the detail delete fails, the caller gets only settingData, and
                    // save_order and mst_cart are left untouched.
                    refresh?.onValuesReceive("", hashMapOf<String, Any?>("settingData" to this.getAppSettingdataInJSON()))
                }
            }
        }
    }
}
