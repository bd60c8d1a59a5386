/*
 * Adjusts per-branch stock counts, either by sending the request to a joined server or by reading
 * and rewriting rows of the local SQLite product_store_inventory table. manageProductQty adds or
 * subtracts an amount for one product in one branch. cancelQtyManagement reads an invoice's lines,
 * works out how much stock each product and each composite component took, and passes every amount
 * back through manageProductQty with isAdd true. Outcomes reach the caller as the Boolean return
 * value and, when a callback is given, through OnReturnValue; in server mode both methods return
 * false and only the callback carries the outcome.
 */
package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.database.DatabaseUtils
import android.view.View
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object ProductQtyMangement {

    /**
     * Changes one product's stock in one branch by productQty, adding it when isAdd is true and
     * subtracting it otherwise. In local mode the callback receives the same value the method
     * returns. Products whose has_inventory is "0" report true and are not written. Example:
     * stored quantity "5.0", productQty "2" and isAdd false give "3.0".
     */
    fun manageProductQty(
        view: View,
        context: Context,
        productQty: String,
        branchID: String,
        productID: String,
        isAdd: Boolean,
        mOnReturnValue: OnReturnValue? = null
    ): Boolean {
        // The server reply arrives through a listener, so only mOnReturnValue learns whether it
        // worked; the false returned here carries no meaning about success.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForProductQtyMangement(
                view,
                context,
                productQty,
                branchID,
                productID,
                isAdd,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // The reply's "status" entry is turned into a Boolean by checkBoolean, and
                        // the tag is passed on unchanged.
                        mOnReturnValue?.onReturnValue(tag, dataDic["status"].checkBoolean())
                    }
                })
            return false
        } else {
            // The left join brings has_inventory along with the stock row, and sqlEscapeString
            // turns both ids into quoted SQL literals.
            val query =
                "select product_store_inventory.*,products.has_inventory from product_store_inventory left join products on product_store_inventory.product_id = products.id where product_store_inventory.product_id = ${DatabaseUtils.sqlEscapeString(productID)} and branch_id = ${DatabaseUtils.sqlEscapeString(branchID)}"
            val data = SqliteManager.getSelectResult(query)
            var updatedQty = ""
            // Only the first matching stock row is read.
            if (data.size > 0) {
                val dataDic = data[0].checkHashMap()
                // Products without inventory tracking are left untouched
                val hasInventory = checkString(dataDic["has_inventory"], "")
                if (hasInventory == "0") {
                    mOnReturnValue?.onReturnValue("",true)
                    return true
                }
                updatedQty = if (isAdd)
                    (checkString(
                        dataDic["quantity"],
                        "0.0"
                    ).toDouble() + productQty.toDouble()).toString()
                else
                    (checkString(
                        dataDic["quantity"],
                        "0.0"
                    ).toDouble() - productQty.toDouble()).toString()
            }
            // The update uses the same product and branch filter as the select, so every matching
            // row receives the new value.
            val getQty =
                "update product_store_inventory set quantity = ${DatabaseUtils.sqlEscapeString(updatedQty)}  where product_id = ${DatabaseUtils.sqlEscapeString(productID)} and branch_id = ${DatabaseUtils.sqlEscapeString(branchID)}"
            val storeInventory = SqliteManager.getDataRecordResult(getQty)
            mOnReturnValue?.onReturnValue("",storeInventory)
            return storeInventory
        }
    }

    /**
     * Restocks what one invoice, identified by invoiceID and localID, took. When isReturn is true,
     * return_qty is used as the line amount instead of product_qty. The first pass restocks the
     * invoiced products and the second pass restocks composite components. result becomes false if
     * any restock reports false, but later restocks still run.
     */
    fun cancelQtyManagement(
        view: View,
        context: Context,
        invoiceID: String,
        localID: String,
        isReturn: Boolean = false,
        mOnReturnValue: OnReturnValue?
    ): Boolean {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForCancelQtyManagement(
                view,
                context,
                invoiceID,
                localID,
                isReturn,
                object : OnReturnValue {
                    override fun onReturnValue(tag: String, tag2: Boolean) {
                        mOnReturnValue?.onReturnValue(tag,tag2)
                    }
                })
            return false
        } else {
            // Put the invoiced products back into stock
            val query11 =
                "SELECT mst_invoice_sub_detail.enable_qty,mst_invoice_sub_detail.variant_qty,mst_invoice_detail.product_qty,mst_invoice.branch_id,mst_invoice_detail.product_id,mst_invoice_detail.return_qty,mst_invoice_detail.id from mst_invoice LEFT JOIN mst_invoice_detail on mst_invoice_detail.invoice_id = mst_invoice.id and mst_invoice.localID = mst_invoice_detail.localID left join mst_invoice_sub_detail on mst_invoice_sub_detail.localID = mst_invoice_detail.localID and mst_invoice_sub_detail.invoice_details_id = mst_invoice_detail.id where mst_invoice.id = ${DatabaseUtils.sqlEscapeString(invoiceID)} and mst_invoice.localID = ${DatabaseUtils.sqlEscapeString(localID)}"
            // The left joins give one row per sub detail of each invoice line. A line with no sub
            // detail still gives one row, with empty enable_qty and variant_qty.
            val datas11 = SqliteManager.getSelectResult(query11)
            var result = true
            // A line whose options track quantity is restocked through them. A line with none, or
            // with no sub detail row, is restocked by its own quantity once, as the sale took it.
            val countedLines = datas11.filter { checkString(it.checkHashMap()["enable_qty"], "").split(",").any { q -> q.isNotEmpty() } }.map { checkString(it.checkHashMap()["id"], "") }.toMutableSet()
            for (i in 0 until datas11.size) {
                val dataDic = datas11[i].checkHashMap()
                // Splitting an empty string on "," yields one empty entry, which the all-empty
                // check below treats as no options.
                val enable_qty = checkString(dataDic["enable_qty"], "").split(",")
                val variant_qty = checkString(dataDic["variant_qty"], "").split(",")
                var enableQty = 0.0
                val productQty =
                    if (isReturn)
                        checkString(dataDic["return_qty"], "0.0").toDouble()
                    else
                        checkString(dataDic["product_qty"], "0.0").toDouble()
                if (enable_qty.all { it.isEmpty() }) {
                    if (countedLines.add(checkString(dataDic["id"], ""))) enableQty += productQty
                } else if (variant_qty.isEmpty()) {
                    for (j in 0 until enable_qty.size) {
                        enableQty += (enable_qty[j].toDouble() * productQty)
                    }
                } else if (enable_qty.isEmpty()) {
                    for (j in 0 until variant_qty.size) {
                        enableQty += (variant_qty[j].toDouble() * productQty)
                    }
                } else {
                    // Each nonempty enable entry is multiplied by the variant entry at the same
                    // position, when one exists and is not empty, and then by the line amount.
                    // Example: enable_qty "2,", variant_qty "3" and an amount of 4 give 2 × 3 × 4
                    // = 24, and the empty second entry adds nothing.
                    for (j in 0 until enable_qty.size) {
                        if (enable_qty[j].isNotEmpty())
                            enableQty += (if (variant_qty.size > j && variant_qty[j].isNotEmpty())
                                enable_qty[j].toDouble() * variant_qty[j].toDouble() else
                                enable_qty[j].toDouble()) * productQty
                    }
                }
                // The computed total is always added back. The callback is null, so success is
                // seen only in the returned value.
                val isStoreInventoryReturn = manageProductQty(
                    view,
                    context,
                    enableQty.toString(),
                    checkString(dataDic["branch_id"], ""),
                    checkString(dataDic["product_id"], ""),
                    true,
                    null
                )
                if (!isStoreInventoryReturn) result = false
            }
            // Put the components of composite products back into stock
            val query1 =
                "SELECT mst_invoice.branch_id,mst_invoice_detail.product_qty,mst_invoice_detail.return_qty,mst_invoice_composite_inventory.*  from mst_invoice left join mst_invoice_detail on mst_invoice_detail.localID = mst_invoice.localID and mst_invoice_detail.invoice_id = mst_invoice.id left JOIN mst_invoice_composite_inventory on mst_invoice_composite_inventory.localID = mst_invoice_detail.localID and mst_invoice_composite_inventory.mst_invoice_detail_id = mst_invoice_detail.id where mst_invoice.id = ${DatabaseUtils.sqlEscapeString(invoiceID)} and mst_invoice_detail.localID = ${DatabaseUtils.sqlEscapeString(localID)}"
            // Gives one row per composite inventory entry of each invoice line. A non-String
            // variant_id is read as "", which takes the sub detail branch below.
            val datas1 = SqliteManager.getSelectResult(query1)
            val compositeInventory = arrayListOf<HashMap<String, Any?>>()
            for (i in 0 until datas1.size) {
                val dataDic = datas1[i].checkHashMap()
                val productQty: Double = (if (isReturn)
                    dataDic["return_qty"] as? String ?: "0.0" else
                    dataDic["product_qty"] as? String ?: "0.0").toDouble()
                val variantId: String = dataDic["variant_id"] as? String ?: ""
                // When variant_id is "0", the component amount is the line amount times the
                // component quantity. Example: 2 × "1.5" = 3.0. Here it is stored as a Double,
                // while the other branch stores a String.
                if (variantId == "0") {
                    val quantity: String = dataDic["quantity"] as? String ?: "0.0"
                    compositeInventory.add(
                        hashMapOf(
                            "product_id" to dataDic["component_id"].toString(),
                            "branch_id" to dataDic["branch_id"].toString(),
                            "product_qty" to (productQty * quantity.toDouble())
                        )
                    )
                } else {
                    // Find the sub detail whose comma separated option list contains the variant
                    val variantOption = checkString(
                        dataDic["variant_id"],
                        ""
                    )
                    // The four LIKE patterns match the variant as the first, last, middle or only
                    // entry of the comma list. This way "12" matches "5,12" but not "5,112".
                    val subquery =
                        "SELECT * from mst_invoice_sub_detail WHERE localID = ${DatabaseUtils.sqlEscapeString(localID)} and invoice_details_id = ${DatabaseUtils.sqlEscapeString(checkString(dataDic["mst_invoice_detail_id"], ""))} and (modifier_option_id LIKE ${
                            DatabaseUtils.sqlEscapeString("$variantOption,%")
                        } or modifier_option_id LIKE ${
                            DatabaseUtils.sqlEscapeString("%,$variantOption")
                        } or modifier_option_id LIKE ${
                            DatabaseUtils.sqlEscapeString("%,$variantOption,%")
                        } or modifier_option_id LIKE ${
                            DatabaseUtils.sqlEscapeString(variantOption)
                        })"
                    val subDatas = SqliteManager.getSelectResult(subquery)
                    // Only the first matching sub detail is used. With no match, the component is
                    // not restocked.
                    if (subDatas.size > 0) {
                        val subDataDic = subDatas[0].checkHashMap()
                        val quantity = dataDic["quantity"] as? String ?: "0.0"
                        var quantityChangeAmount: Double = quantity.toDouble()
                        val variants: List<String> =
                            (subDataDic["modifier_option_id"] as? String ?: "").split(",")
                        val enableQty: List<String> =
                            (subDataDic["enable_qty"] as? String ?: "").split(",")
                        var variantDeduction = 1.0
                        // With several options, the variant's position in modifier_option_id
                        // selects its enable_qty entry, and a missing entry leaves the factor at
                        // 1.0. With one option, a nonempty enable_qty is parsed whole.
                        if (variants.count() > 1) {
                            val variant = dataDic["variant_id"] as? String ?: ""
                            val index: Int? = variants.indexOf(variant)
                            if (enableQty.count() > index!!) variantDeduction = enableQty[index].toDouble()
                        } else if (subDataDic.get("enable_qty").checkString().isNotEmpty())
                            variantDeduction = subDataDic.get("enable_qty").checkString("1").toDouble()
                        // Example: quantity "2", an enable entry of "3" and a line amount of 1
                        // give 2 × 3 × 1 = 6.0.
                        quantityChangeAmount *= variantDeduction
                        quantityChangeAmount *= productQty
                        compositeInventory.add(
                            hashMapOf(
                                "product_id" to checkString(dataDic["component_id"], ""),
                                "branch_id" to checkString(dataDic["branch_id"], ""),
                                "product_qty" to quantityChangeAmount.toString()
                            )
                        )
                    }
                }
            }
            print(compositeInventory)
            // The second pass adds each component amount to its own stock, and the same rule
            // applies: any false result makes the final result false.
            for (i in 0 until compositeInventory.size) {
                val dataDic = compositeInventory[i].checkHashMap()
                val isCompositeInventoryReturn = manageProductQty(
                    view,
                    context,
                    checkString(dataDic["product_qty"], ""),
                    checkString(dataDic["branch_id"], ""),
                    checkString(dataDic["product_id"], ""),
                    true,
                    null
                )
                if (!isCompositeInventoryReturn) result = false
                print(isCompositeInventoryReturn)
            }
            // The callback receives the combined result of both passes.
            mOnReturnValue?.onReturnValue("",result)
            return result
        }
    }
}
