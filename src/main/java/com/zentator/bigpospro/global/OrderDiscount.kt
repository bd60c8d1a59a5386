/*
 * Applies a discount, remark and quantity change either to a whole cart or to one cart line, and
 * always reports the outcome through the refreshLocal callback rather than a return value. When
 * the terminal is joined to a server, the request goes to LocalServerApiCalls and any kitchen
 * ticket data in the reply is printed here. Otherwise the SQLite tables mst_cart or
 * mst_cart_detail are updated directly, and setupCartData.CartData is then called. Its callback
 * passes the cart data and the update status back to the caller. For a single line whose quantity
 * or remark changed, a kitchen ticket payload is built and handed to
 * DeleteAndUpdatekotPrint.sendItemSetup.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.view.View
import com.zentator.bigpospro.helpers.config.IsSingaporeAC
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.tables.DeleteAndUpdatekotPrint
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.printerconfig.sendTOKot

object OrderDiscount {
    /**
     * All inputs come from dic keys, and refreshLocal may be null. In that case the database is
     * still updated but no result reaches the caller.
     */
    fun applyDiscount(
        view: View,
        context: Context,
        dic: HashMap<String, Any?>,
        refreshLocal: RefreshWithDictionary?
    ) {
        // Read before the branch because both paths use it. The server path uses it to decide
        // whether to print the returned kotData, and the local path uses it to decide whether kot
        // is handed back to the caller.
        val isFllowMotherIpad:Boolean = checkBoolean(dic["isFllowMotherIpad"])
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForOrderDiscount(
                context,
                dic as HashMap<String, Any>,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                        // When following the mother iPad, local printing is skipped, but the
                        // server reply is still forwarded unchanged below.
                        if (!isFllowMotherIpad) {
                            val kotData = checkHashMap(dataDic["kotData"])
                            if (kotData.size > 0) {
                                context.sendTOKot(kotData)
                            }
                        }
                        refreshLocal?.onValuesReceive(tag, dataDic)
                    }
                }
            )
            // Returning here keeps the local database untouched whenever a server is joined.
            return
        }
        val isFullOrder =  checkBoolean(dic["is_full_order"])
        var discount = checkString(dic["Discount"])
        val loginId = checkString(dic["login_id"])
        var remark   = checkString(dic["remark"])
        // The value 1 means a fixed amount and 0 means a percentage of the unit net price, as the
        // branches that compute final_discount show.
        var discountType = if (checkBoolean(dic["is_Doller"])) 1 else 0
        val proDetail =  checkHashMap(dic["ProDetail"])
        val SelectedProdetail =  checkHashMap(dic["SelectedProdetail"])
        val carttotaldetail =  checkHashMap(dic["carttotaldetail"])
        val cartId =  checkString(dic["cart_id"])
        val Orderid = checkString(dic["orderID"])
        val TableIDid = checkString(dic["table_id"])
        // Defaults to "0" when missing, and that value is also written to product_qty and used in
        // the price maths.
        val qty = checkString(dic["qty"],"0")
        val isSendPrinter = checkBoolean(dic["isSendPrinter"])
        val isCheckOutOfStock = checkBoolean(dic["isCheckOutOfStock"])
        val layout_type = checkString(dic["layout_type"])
        val cartdata = checkArrayList(dic["cartdata"])
        val tag_number = checkString(dic["tag_number"])
        // Holds the result of the UPDATE and is captured by the CartData callbacks, so it must be
        // set before CartData runs.
        var status = false
        if (isFullOrder) {
            // An empty or zero discount such as "0.00" also drops the remark, so the cart row
            // carries no stale note.
            if (discount.isEmpty() || anyDouble(discount) == 0.0) {
                remark = ""
            }
            // Each single quote in a value is doubled so that it stays inside its SQL string
            // literal.
            var sql = "update mst_cart set discount='${discount.replace("'", "''")}',discount_type='${if (discountType != 0) '1' else '0'}',remark='${remark.replace("'", "''")}' where id = '${cartId.replace("'", "''")}'"
            status = SqliteManager.getDataRecordResult(sql)
            var reqDic = hashMapOf<String, Any?>(
                "cartID" to cartId,
                "tableID" to Orderid,
                "isCheckOutOfStock" to isCheckOutOfStock,
                "layout_type" to layout_type,
            )
            // The order id is sent under the "tableID" key, and the cart data returned by the
            // callback is wrapped with the status.
            setupCartData.CartData(view,context, reqDic, object : RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive("",
                        hashMapOf(
                            "CartData" to dataDic,
                            "status" to status,
                        )
                    )
                }
            })
        }else{
            // Any kds_order row for this line blocks the edit. In SQLite, "is not 0" is also true
            // for a NULL product_status, so such rows block it too.
            var sql = "SELECT * from kds_order where kds_order.cart_detail_id = '${checkString(proDetail["cart_details_id"]).replace("'", "''")}' and kds_order.cart_id = '${cartId.replace("'", "''")}' and product_status is not 0"
            var kdsOrderdata = SqliteManager.getSelectResult(sql)
            if (kdsOrderdata.size>0) {
                refreshLocal?.onValuesReceive("", hashMapOf(
                    "status" to false,
                    "msg" to StringFile.order_not_editable_txt
                ))
                // Returning here means nothing is written for a line the kitchen display already
                // holds.
                return
            }

            // Normalises a zero value such as "0.00" to "0" before it is stored.
            if (discount.isNotEmpty() && anyDouble(discount) == 0.0) {
                discount = "0"
            }
            // Line total from the unit net price, e.g. 4.50 × qty 2 = 9.0.
            var productprice = anyDouble(SelectedProdetail["product_net_price"]) * anyDouble(qty)
            var cartdetaildata = cartdata
            for (item in cartdetaildata.indices) {
                var i = checkHashMap(cartdetaildata[item])
                if (checkString(i["id"]) == checkString(proDetail["cart_details_id"]))
                {
                    // barcode items of type 2 are priced from their stored line price per unit
                    if (checkString(i["item_barcode"]).isNotEmpty() && checkString(i["barcode_type"]) == "2"
                    ) {
                        // Scales the stored line price by the new quantity. For example, a stored
                        // price of 12.0 for a quantity of 3, re-set to a quantity of 2, gives 12.0
                        // × 2 / 3 = 8.0.
                        productprice = (anyDouble(i["product_price"])
                                * anyDouble(qty)) / anyDouble(i["product_qty"])
                    }
                }
            }
            // a zero discount clears the discount type
            if (discount.isNotEmpty() && anyDouble(discount) == 0.0) {
                // A value of -1 matches neither branch below, so final_discount stays 0, and -1 is
                // what gets stored as discount_type.
                discountType = -1
            }

            var final_discount = 0.0
            var ProdutNetprice = checkString(SelectedProdetail["product_net_price"])
            if (discountType == 0) {
                // If parsing or rounding throws, final_discount silently stays 0.
                try {
                    // Percentage discount per unit, with each step passed through
                    // roundingAnyDouble. For example, a net price of 20.0 and a discount of "10"
                    // give 20.0 / 100 = 0.2, and 0.2 × 10 = 2.0.
                    final_discount = roundingAnyDouble(roundingAnyDouble(anyDouble(ProdutNetprice) / 100) * roundingAnyDouble(discount))
                }catch (_:Exception){}
            }
            else if (discountType == 1) {
                try {
                    final_discount = roundingAnyDouble(discount)
                }catch (_:Exception){}
            }
            //set tax value
            var taxPrice = ""
            // A missing tax_id queries id '0'.
            sql = "SELECT * FROM tax WHERE id = '${checkString(SelectedProdetail["tax_id"], "0").replace("'", "''")}'"
            var taxlist = SqliteManager.getSelectResult(sql)
            // With no matching tax row, taxPrice stays empty and an empty tax_value is written.
            if (taxlist.isNotEmpty()) {
                val tax = checkHashMap(taxlist[0])
                // Tax is computed on the discounted unit price and then multiplied by quantity.
                // For example, a net price of 20.0, a discount of 2.0, a rate of 7 and a qty of 2
                // give 18.0 / 100 = 0.18, then 0.18 × 7 = 1.26, then 1.26 × 2 = 2.52.
                val price = roundingAnyDouble(roundingAnyDouble(roundingAnyDouble(roundingAnyDouble(anyDouble(ProdutNetprice) - final_discount) / 100) * roundingAnyDouble(tax["rate"])) *
                        roundingAnyDouble(qty))
                taxPrice = "$price"
            }
            // product_price receives the line total computed above, not the unit price, and
            // discount_type may be -1, 0 or 1.
            sql = "update mst_cart_detail set discount='${discount.replace("'", "''")}',discount_type='${discountType}',remark='${remark.replace("'", "''")}',"
            sql += " product_qty='${qty.replace("'", "''")}',product_price='${productprice}',tax_value='${taxPrice}'"
            sql += " where id = '${checkString(proDetail["cart_details_id"],"0").replace("'", "''")}'"

            status = SqliteManager.getDataRecordResult(sql)

            val reqDic = hashMapOf<String, Any?>(
                "cartID" to cartId,
                "isCheckOutOfStock" to isCheckOutOfStock,
                "tableID" to Orderid,
                "layout_type" to layout_type
            )
            // Runs after the line update, so the recomputed cart detail from dataDic can be copied
            // into the kitchen ticket.
            setupCartData.CartData(view,context, reqDic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    val LoginUserDataDic = checkHashMap(dataDic["LoginUserDataDic"])
                    // Becomes "firstname lastname", or just the first name when the last name is
                    // blank.
                    var proceesd_by = checkString(LoginUserDataDic["firstname"])
                    var lastname = checkString(LoginUserDataDic["lastname"]).trim()
                    if (lastname.isNotEmpty()) {
                        proceesd_by += " ${lastname}"
                    }
                    val settingData = checkHashMap(dataDic["settingData"])
                    val tableData = checkHashMap(dataDic["tableDic"])
                    // A merged pax count takes priority over the table's own number_of_pax.
                    var pax = checkString(tableData["merged_pax"])
                    if (pax.isEmpty()) {
                        pax = checkString(tableData["number_of_pax"])
                    }
                    val isSG = IsSingaporeAC(settingData)
                    var tablename = checkString(tableData["table_name"])
                    // Defaults to format "1" when the setting is absent.
                    val kitchen_order_format = checkString(settingData["kitchen_order_format"],"1")
                    val tmpKotData = getTerminalData()
                    val terminalName = checkString(tmpKotData["terminal_name"])
                    // Stays empty unless a ticket is built while not following the mother iPad, so
                    // callers can rely on an empty map meaning nothing to print.
                    var kot = hashMapOf<String,Any?>()
                    if (status) {
                        // A ticket is needed only when the update succeeded and the quantity or
                        // remark differs from the old line. Quantities are compared through
                        // Rounding3, so "2" and "2.0" compare equal.
                        if (((Rounding3(checkString(proDetail["product_qty"],"1")) != Rounding3(qty) || checkString(
                                proDetail["remark"]
                            ) != remark))) {
                            if (isSendPrinter) {

                                // A copy is used so that the caller's proDetail map keeps the old
                                // values used in the comparison above.
                                val selectedProduct = HashMap(proDetail)
                                val cartDetailtmpData =  checkArrayList(dataDic["CartDetail"])
                                var cartDetailtmpDataList = ArrayList<HashMap<String,Any?>>()
                                cartDetailtmpData.forEach { item->
                                    if (checkString(item["id"]) == checkString(proDetail["cart_details_id"])) {
                                        cartDetailtmpDataList.add(item)
                                    }
                                }
                                // Prices and charges are taken from the freshly loaded cart detail
                                // row, so the ticket reflects the new discount and tax.
                                if (cartDetailtmpDataList.isNotEmpty()) {
                                    selectedProduct["product_price"] =
                                        checkString(checkHashMap(cartDetailtmpDataList[0])["product_price"])
                                    selectedProduct["tax_value"] =
                                        checkString(checkHashMap(cartDetailtmpDataList[0])["tax_value"])
                                    selectedProduct["per_item_takeaway_charge"] =
                                        checkString(checkHashMap(cartDetailtmpDataList[0])["per_item_takeaway_charge"])

                                }
                                selectedProduct["product_qty"] = qty
                                selectedProduct["remark"] = remark
                                selectedProduct["id"] = checkString(proDetail["cart_details_id"],"0")
                                if (checkString(proDetail["product_qty"]).isNotEmpty()) {
                                    // The previous quantity travels alongside the new one on the
                                    // ticket payload.
                                    selectedProduct["old_product_qty"] = checkString(proDetail["product_qty"])
                                }
                                var tmpTableId = TableIDid
                                // Without an explicit table id, the currently selected table is
                                // used.
                                if (TableIDid.isEmpty()) {
                                    tmpTableId = checkString(getSelectedTableData()["table_id"])
                                }
                                var kotData = hashMapOf<String, Any?>(
                                    "table_id" to tmpTableId,
                                    "printingArr" to arrayListOf(selectedProduct),
                                    "type" to 1,
                                    "cart_id" to cartId,
                                    "login_id" to loginId,
                                    "tag_number" to tag_number,
                                    "otherData" to hashMapOf(
                                        "processed_by" to proceesd_by,
                                        "table_name" to tablename,
                                        "tag_number" to tag_number,
                                        "pax" to pax,
                                        "terminal_name" to terminalName,
                                        "isSG" to isSG
                                    ),
                                    "kitchen_order_format" to kitchen_order_format,
                                    "isFllowMotherIpad" to isFllowMotherIpad,
                                    "settingData" to settingData
                                )

                                // sendItemSetup below runs in both cases. Only the copy returned
                                // to the caller depends on this flag.
                                if (!isFllowMotherIpad) {
                                    kot = kotData
                                }
                                DeleteAndUpdatekotPrint.sendItemSetup(view,context,kotData)
                            }
                        }
                    }
                    // Always fires, even when no ticket was built. In that case kotData is an
                    // empty map.
                    refreshLocal?.onValuesReceive("",
                        hashMapOf(
                            "CartData" to dataDic,
                            "status" to status,
                            "kotData" to kot
                        )
                    )
                }
            })
        }
    }
}
