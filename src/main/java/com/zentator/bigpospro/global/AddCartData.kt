/*
 * Adds a product line to the local SQLite cart or edits an existing one. InsertIntomst_cart
 * forwards the whole add to the local server when joined to one. Otherwise it checks the shift and
 * table, creates a cart if needed, and writes the mst_cart_detail row with its modifier and
 * sport-booking rows. It can resend an edited kitchen line, then replies with the cart as
 * setupCartData reads it back. The private helpers split out those checks and inserts, and select
 * runs a raw query and closes its cursor. getCartProductVariants reads the same option fields that
 * insertModifiers selects.
 */
package com.zentator.bigpospro.global

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkNaN
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getSurchargeId
import com.zentator.bigpospro.helpers.config.isDefaultVariant
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTableLock
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.tables.DeleteAndUpdatekotPrint
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object AddCartData {

    /**
     * Adds dic's product (ProductDetail, qty, Note, subVariationArr, is_take_away) to the cart
     * cart_id as a new mst_cart_detail row, or updates the row STR_CART_ID. A new mst_cart row is
     * made when animate is set or there is no cart id. The reply has status, cart_id, isUpdated
     * and the cart as read back by setupCartData under CartData; a refused add has status false
     * with msg and isOpenShift, isOpenTable or isTableLock.
     */
    fun InsertIntomst_cart(view: View, context: Context, dic: Map<String, Any?>, animate: Boolean, dataResponse: RefreshWithDictionary?) {
        // When joined to a server, the add is done remotely and nothing is written locally; only
        // the reply's "data" map is passed on.
        if (isJoinSever()) {
            @Suppress("UNCHECKED_CAST")
            LocalServerApiCalls.apiCallForAddToCart(view, context, dic as Map<String, Any>, animate, object : RefreshWithDictionary {
                override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                    dataResponse?.onValuesReceive("", HashMap<String, Any?>(dataDic["data"].checkHashMap()))
                }
            })
            return
        }

        // An empty map means the add may go on. Any other map is the refusal and is handed to the
        // caller as the reply.
        val refusal = checkCartOpen(context, dic)
        if (refusal.isNotEmpty()) {
            dataResponse?.onValuesReceive("", refusal)
            return
        }

        val db = DBHelper.getInstance(App.context).writableDatabase
        val productDetail = HashMap<String, Any?>(dic["ProductDetail"].checkHashMap())
        val subVariationArr = dic["subVariationArr"].checkArrayList()
        val tableData = dic["tableData"].checkHashMap()
        val customerDic = dic["CustomerDic"].checkHashMap()
        // A missing qty counts as one item.
        val qty = dic["qty"].checkString("1")
        val strCartId = dic["STR_CART_ID"].checkString()
        var cartId = dic["cart_id"].checkString()

        // Both "-1" and an empty id mean there is no cart yet. animate always starts a new cart,
        // even when cart_id is set.
        if (animate || cartId.isEmpty() || cartId == "-1") {
            cartId = insertCart(db, dic, tableData["id"].checkString())
        }
        // insertCart returns "" when its insert fails, so the add stops before any line is
        // written.
        if (cartId.isEmpty()) {
            dataResponse?.onValuesReceive("", hashMapOf("status" to false, "msg" to StringFile.something_went_wrong_txt))
            return
        }

        // product_id is preferred, then id, then "0". The same id goes into the modifier rows.
        val productId = productDetail["product_id"].checkString().ifEmpty { productDetail["id"].checkString("0") }
        productDetail["Qty"] = qty
        productDetail["sub_variation"] = subVariationArr
        @Suppress("UNCHECKED_CAST")
        val canUsePriceBook = isPriceBookEnable(productDetail, dic["CartArr"].checkArrayList() as ArrayList<HashMap<String, Any?>?>, strCartId)
        // The result holds the price at index 0, the tax value at 1 and the tax id at 2, as read
        // below.
        val priceAndTax = HelperClass.getSubPriceorTax(productDetail, customerDic, canUsePriceBook)
        val productPrice = priceAndTax[0].anyDouble()
        val points = productDetail["product_point"].anyDouble()

        val line = ContentValues()
        line.put("product_qty", qty)
        line.put("remark", dic["Note"].checkString())
        line.put("is_take_away", dic["is_take_away"].checkString("0"))
        line.put("product_price", productPrice)
        // This is the unit price, for example 12.0 with qty "3" gives 4.0. A qty that does not
        // parse is read as 1.0, and checkNaN covers a 0/0 result.
        line.put("product_net_price", (productPrice / qty.anyDouble(1.0)).checkNaN())
        line.put("tax_value", priceAndTax[1].anyDouble())
        line.put("tax_id", priceAndTax[2])
        line.put("product_points", points)
        // For example, 5 points per item with qty 2 gives 10.
        line.put("product_total_points", points * qty.anyDouble())
        line.put("selling_price", productDetail["selling_price"].checkString("-1"))

        // For a new line oldLine stays empty, so the kitchen resend below cannot fire.
        var oldLine = HashMap<String, Any>()
        val cartDetailId: String
        // An edit rewrites only the price, qty, note and tax fields. The old row is read first so
        // its quantity can go into the kitchen update. Modifiers are always cleared and
        // re-inserted, but sport bookings are cleared only when new sport data is given.
        if (strCartId.isNotEmpty()) {
            oldLine = select(db, "select * from mst_cart_detail where id = ?", strCartId).firstOrNull() ?: HashMap()
            db.update("mst_cart_detail", line, "id = ?", arrayOf(strCartId))
            db.delete("mst_cart_sub_detail", "cart_details_id = ?", arrayOf(strCartId))
            if (productDetail["sport_data"].checkHashMap().isNotEmpty()) {
                db.delete("mst_cart_sport_booking", "mst_cart_detail_id = ?", arrayOf(strCartId))
            }
            cartDetailId = strCartId
        } else {
            line.put("cart_id", cartId)
            line.put("localID", CommonUtils.getLocalID())
            line.put("product_id", productId)
            line.put("product_name", productDetail["name"].checkString())
            line.put("item_unit", productDetail["unit_name"].checkString())
            line.put("cost", productDetail["cost"].checkString("0"))
            line.put("product_printer_tag", productDetail["product_printer_tag"].checkString())
            line.put("has_composite_inventory", productDetail["has_composite_inventory"].checkString("0"))
            line.put("item_barcode", productDetail["item_barcode"].checkString().ifEmpty { productDetail["barcode"].checkString() })
            line.put("barcode_type", productDetail["barcode_type"].checkString("0"))
            line.put("discount", 0.0)
            line.put("discount_type", "-1")
            line.put("per_item_takeaway_charge", 0.0)
            line.put("is_send_kichen", 0)
            line.put("is_deleted", 0)
            // db.insert returns -1 on failure, which becomes "" and stops the add below.
            cartDetailId = db.insert("mst_cart_detail", null, line).let { if (it > 0) it.toString() else "" }
        }
        if (cartDetailId.isEmpty()) {
            dataResponse?.onValuesReceive("", hashMapOf("status" to false, "msg" to StringFile.something_went_wrong_txt))
            return
        }
        // Runs for both a new and an edited line, so an edit replaces the whole set of modifier
        // rows.
        insertModifiers(db, cartDetailId, productId, subVariationArr)
        insertSportBooking(db, cartId, cartDetailId, productDetail["sport_data"].checkHashMap())

        // A line already sent to the kitchen goes out again as an update.
        if (dic["isSendPrinter"].checkBoolean() && oldLine["is_send_kichen"].checkString() == "1") {
            // The old row's values are overwritten by the saved row's values. old_product_qty
            // keeps the previous quantity, so a change from 2 to 3 prints product_qty 3 with
            // old_product_qty 2.
            val printLine = HashMap<String, Any>(oldLine)
            printLine.putAll(select(db, "select * from mst_cart_detail where id = ?", cartDetailId).firstOrNull() ?: HashMap())
            printLine["sub_variation"] = subVariationArr
            printLine["old_product_qty"] = oldLine["product_qty"].checkString()
            DeleteAndUpdatekotPrint.sendItemSetup(view, context, hashMapOf(
                "table_id" to tableData["table_id"].checkString(),
                "printingArr" to arrayListOf(printLine),
                "type" to 1,
                "cart_id" to cartId,
                "login_id" to dic["Login_id"].checkString(),
                "tag_number" to dic["tag_number"].checkString(),
                "isFllowMotherIpad" to dic["isFllowMotherIpad"].checkBoolean(),
                "settingData" to getSettingDataInJSON()
            ))
        }

        // tableID is the table_order id, the same one used to link the saved order in insertCart.
        val requestDataDic: HashMap<String, Any?> = hashMapOf(
            "cartID" to cartId,
            "tableID" to tableData["id"].checkString(),
            "layout_type" to dic["layout_type"].checkString(),
            "isCheckOutOfStock" to dic["isCheckOutOfStock"].checkBoolean()
        )
        // The caller gets status true only after the cart is read back, with isUpdated true for
        // both new and edited lines.
        setupCartData.CartData(view, context, requestDataDic, object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                dataResponse?.onValuesReceive("", hashMapOf("status" to true, "cart_id" to cartId, "isUpdated" to true, "CartData" to dataDic))
            }
        })
    }

    /**
     * The selected options of every modifier group, joined with ", ". A group with quantities
     * shows the option's quantity first, as in "2 Extra shot".
     */
    fun getCartProductVariants(cartModifierArray: List<Map<String, Any?>>): String {
        // Options that fail isDefaultVariant are skipped, and an empty list gives "".
        val names = ArrayList<String>()
        for (group in cartModifierArray) {
            for (option in group["productvariantsgroupoptions"].checkArrayList()) {
                if (!option["is_default"].checkString().isDefaultVariant()) continue
                val quantity = option["quantity"].anyDouble()
                val name = option["option_name"].checkString()
                // Whole quantities drop the decimals, so 2.0 shows "2 Extra shot" and 1.5 shows
                // "1.5 Extra shot". Without enable_quantity "1", or with a quantity of 0, only the
                // name is shown.
                names.add(if (group["enable_quantity"].checkString() == "1" && quantity > 0) {
                    "${if (quantity % 1 == 0.0) quantity.toInteger().toString() else quantity.toString()} $name"
                } else name)
            }
        }
        return names.joinToString(", ")
    }

    // The same shift, table and table-lock checks as a barcode add (searchProductData.addToCart).
    private fun checkCartOpen(context: Context, dic: Map<String, Any?>): HashMap<String, Any?> {
        val shiftId = CommonUtils.getShiftID(context, null)
        // An empty or "-1" shift id means no shift is open, and this check runs before the table
        // checks.
        if (shiftId.isEmpty() || shiftId == "-1") {
            return hashMapOf("status" to false, "msg" to StringFile.shift_close_cart_err_msg_txt, "isOpenShift" to true)
        }
        val isTableEnabled = isTableEnable()
        val tableData = dic["tableData"].checkHashMap()
        if (isTableEnabled && tableData.isEmpty()) {
            return hashMapOf("status" to false, "msg" to StringFile.Please_select_table_txt, "isOpenTable" to true)
        }
        // The lock check runs only when tables are on. A table with no lock holder is refused as
        // having no order.
        if (isTableEnabled && isTableLock()) {
            val lockedBy = select(DBHelper.getInstance(App.context).writableDatabase,
                "select table_locked_by from table_order where id = ? and table_locked_by IS NOT NULL and table_locked_by != ''",
                tableData["id"].checkString()).firstOrNull()
            if (lockedBy == null) {
                return hashMapOf("status" to false, "msg" to StringFile.order_not_found, "isTableLock" to true)
            }
            // The terminal id is read under the key "teminal_id", spelled as dic carries it.
            val isLockedByTerminal = lockedBy["table_locked_by"].checkString() == dic["teminal_id"].checkString()
            // A table locked by another terminal is refused only with a local server or a joined
            // server; otherwise the add goes on.
            if (!isLockedByTerminal && (isLocalServerEnabled() || isJoinSever())) {
                return hashMapOf("status" to false, "msg" to StringFile.table_unloked_by_mother_ipad_msg_txt, "isTableLock" to true)
            }
        }
        return hashMapOf()
    }

    // A new open cart for dic's customer, linked to the selected table's saved order.
    private fun insertCart(db: SQLiteDatabase, dic: Map<String, Any?>, tableOrderId: String): String {
        val cart = ContentValues()
        cart.put("localID", CommonUtils.getLocalID())
        cart.put("user_id", dic["cust_id"].checkString("-1"))
        cart.put("customer_terminal", dic["cust_terminalid"].checkString("-1"))
        cart.put("branch_id", getSelectedBranchID())
        // Login_id is preferred, with login_id as the fallback.
        cart.put("created_by", dic["Login_id"].checkString().ifEmpty { dic["login_id"].checkString() })
        cart.put("created_at", CommonUtils.getCurrentdatetimeformat())
        cart.put("tag_number", dic["tag_number"].checkString())
        cart.put("surcharge_id", getSurchargeId().checkString("0"))
        cart.put("is_open", 1)
        cart.put("is_deleted", 0)
        cart.put("is_service_charge", 2)
        cart.put("discount", 0.0)
        cart.put("discount_type", "-1")
        cart.put("sub_total", 0.0)
        cart.put("tax", 0.0)
        cart.put("grand_total", 0.0)
        cart.put("total_qty", 0.0)
        cart.put("order_from", 0)
        cart.put("is_qr_menu", 0)
        val cartId = db.insert("mst_cart", null, cart)
        // A failed insert returns "", which InsertIntomst_cart treats as a refusal.
        if (cartId <= 0) return ""
        if (tableOrderId.isNotEmpty()) {
            val saveOrderId = select(db, "select save_order_id from table_order where id = ?", tableOrderId).firstOrNull()?.get("save_order_id").checkString()
            // The table's saved order is pointed at the new cart only when it has one; empty or
            // "-1" means it has none.
            if (saveOrderId.isNotEmpty() && saveOrderId != "-1") {
                db.update("save_order", ContentValues().apply { put("cart_id", cartId) }, "id = ?", arrayOf(saveOrderId))
            }
        }
        return cartId.toString()
    }

    // One mst_cart_sub_detail row per group with a selection: the option ids and their qty, both
    // comma-joined in the same order, as ProductVariants.setupSubVariantArr reads them back.
    private fun insertModifiers(db: SQLiteDatabase, cartDetailId: String, productId: String, subVariationArr: ArrayList<HashMap<String, Any>>) {
        for (group in subVariationArr) {
            // A group with no selected option gets no row at all.
            val selected = group["productvariantsgroupoptions"].checkArrayList().filter { it["is_default"].checkString().isDefaultVariant() }
            if (selected.isEmpty()) continue
            val row = ContentValues()
            row.put("cart_details_id", cartDetailId)
            row.put("cart_details_product_id", productId)
            row.put("localID", CommonUtils.getLocalID())
            row.put("modifier_id", group["id"].checkString())
            // For example, options with Id 4 and 7 and qty 2 and none give "4,7" and "2,1", since
            // a missing qty is stored as "1".
            row.put("modifier_option_id", selected.joinToString(",") { it["Id"].checkString() })
            row.put("variant_qty", selected.joinToString(",") { it["qty"].checkString("1") })
            db.insert("mst_cart_sub_detail", null, row)
        }
    }

    // A court booked from the sports screen keeps its slot with the line.
    private fun insertSportBooking(db: SQLiteDatabase, cartId: String, cartDetailId: String, sportData: HashMap<String, Any>) {
        // A line without sport data gets no booking row.
        if (sportData.isEmpty()) return
        val row = ContentValues()
        row.put("local_id", CommonUtils.getLocalID())
        for (key in listOf("sport_id", "court_id", "duration", "start_date_time", "end_date_time", "court_name", "sport_name")) {
            row.put(key, sportData[key].checkString())
        }
        row.put("mst_cart_detail_id", cartDetailId)
        row.put("cart_id", cartId)
        db.insert("mst_cart_sport_booking", null, row)
    }

    private fun select(db: SQLiteDatabase, query: String, vararg args: String): ArrayList<HashMap<String, Any>> {
        // Each vararg fills one "?" placeholder in order. The cursor is closed once its rows are
        // copied into the list.
        val cursor = db.rawQuery(query, args)
        val rows = cursor.toAnyList().checkArrayList()
        cursor.close()
        return rows
    }
}
