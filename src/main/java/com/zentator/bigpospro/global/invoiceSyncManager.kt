/*
 * Reads unsynced point-of-sale records from the local SQLite store through SqliteManager, nests
 * them into maps for upload, then writes server-assigned ids back and marks rows as synced. The
 * get functions select rows whose sync flag is not 1. GetInvoiceAllDetail places line items,
 * sub-details, composite inventory, payments, promotions and vouchers under each invoice. The
 * Update functions walk response arrays of maps, escape values with sqlText, run UPDATE statements
 * that set sync=1, and go down into child arrays only after the parent row's update reports
 * success. Many functions write their statement into the shared query field first, so each call
 * overwrites the text left by the one before.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setPendingSync
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.SqliteManager

object invoiceSyncManager {

    /**
     * Holds the last statement built by many of the get and update functions. No other state is
     * kept between calls, so a value read here only reflects the most recent writer.
     */
    var query: String = ""

    /**
     * Doubles each single quote so a value stays inside a '...' SQL literal; for example O'Neil
     * becomes O''Neil. Only the Update functions use it, and the get functions insert their
     * parameters as given.
     */
    private fun sqlText(value: String): String = value.replace("'", "''")

    fun getInvoiceArr(): ArrayList<HashMap<String, Any?>> {
        // Returns at most 10 invoices per call. An invoice is skipped when either its id or its
        // localID appears in invoice_locked, so both NOT IN tests must pass for a row to be
        // returned.
        query =
            "select * from mst_invoice where sync != 1 and (mst_invoice.id NOT IN (SELECT invoice_locked.invoice_id FROM invoice_locked) and mst_invoice.localID NOT IN (SELECT invoice_locked.invoice_localID FROM invoice_locked)) LIMIT 10"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * Matches child rows on the pair of invoice id and localID, the same pair GetInvoiceAllDetail
     * reads from each invoice row.
     */
    fun getInvoiceDetailArr(
        invoice_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        query =
            "select * from mst_invoice_detail where invoice_id ='$invoice_id' and localID='$local_id'"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * Looks up variant options for one invoice detail row, keyed by detail id and localID.
     */
    fun getsubDeitalArr(
        invoice_detail_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        query =
            "select * from mst_invoice_sub_detail where invoice_details_id ='$invoice_detail_id' and localID='$local_id'"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * Payment rows for one invoice, which GetInvoiceAllDetail attaches under payment_detail.
     */
    fun getPayDetailArr(
        invoice_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        query =
            "select * from mst_invoice_payment_detail where invoice_id ='$invoice_id' and localID='$local_id'"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * Composite inventory rows for one invoice detail, which GetInvoiceAllDetail attaches under
     * productcompositeitem.
     */
    fun getinvoice_composite_inventoryArr(
        mst_invoice_detail_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        query =
            "select * from mst_invoice_composite_inventory where mst_invoice_detail_id ='$mst_invoice_detail_id' and localID='$local_id'"
        return SqliteManager.getSelectResult(query)
    }

    fun getloyalty_historyArr(): ArrayList<HashMap<String, Any?>> {
        // In SQL, "is not 1" also keeps rows whose sync is NULL, while the "!= 1" used elsewhere
        // drops them. Loyalty rows with no sync value are therefore returned here.
        query =
            "select * from loyalty_history where sync is not 1"
        return SqliteManager.getSelectResult(query)
    }

    fun getcustomerArr(): ArrayList<HashMap<String, Any?>> {
        // Has no LIMIT, so every unsynced customer is returned in one call.
        query = "select * from customer where sync != 1"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * Renames each row's id key to app_id. Update_customer_tag later reads app_id from the
     * response to find the local row again.
     */
    fun getcustomertagArr(): ArrayList<HashMap<String, Any?>> {
        query = "select * from customer_tag where sync != 1"
        val arr = SqliteManager.getSelectResult(query)
        for (i in 0 until arr.size) {
            val dic = checkHashMap(arr[i])
            dic["app_id"] = dic["id"].checkString()
            dic.remove("id")
            arr[i] = dic
        }
        return arr
    }

    fun getorder_cancelArr(): ArrayList<HashMap<String, Any?>> {
        query = "select * from order_cancel where sync != 1"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * Builds the upload payload for up to 10 invoices. Each invoice costs four queries, plus one
     * per promotion, one per voucher and two per detail line. For example, an invoice with 3 lines
     * and no promotions or vouchers costs 4 + 6 = 10 queries, so a full batch runs up to 100
     * queries after the first select.
     */
    fun GetInvoiceAllDetail(): ArrayList<HashMap<String, Any?>> {
        var arr = ArrayList<HashMap<String, Any?>>()
        val InvoiceArr = getInvoiceArr()
        var st_invoice_id: String
        var st_local_id: String
        var InvoiceDetailArr: ArrayList<HashMap<String, Any?>>
        var PayDetailArr: ArrayList<HashMap<String, Any?>>
        var Promotion_Arr: ArrayList<HashMap<String, Any?>>
        var Voucher_Arr: ArrayList<HashMap<String, Any?>>
        var dic: HashMap<String, Any?> = HashMap()
        for (i in 0 until InvoiceArr.size) {
            // The map returned by checkHashMap is the one that gets the nested keys and is added
            // to the result.
            dic = checkHashMap(InvoiceArr[i])
            st_invoice_id = dic["id"].checkString()
            st_local_id = dic["localID"].checkString()
            InvoiceDetailArr = getInvoiceDetailArr(st_invoice_id, st_local_id)
            PayDetailArr = getPayDetailArr(st_invoice_id, st_local_id)
            Promotion_Arr = getPromotionArr(st_invoice_id, st_local_id)
            Voucher_Arr = getVoucherDetailArr(st_invoice_id, st_local_id)
            var InvoiceSubDetailArr: ArrayList<HashMap<String, Any?>>
            var InvoiceInventoryArr: ArrayList<HashMap<String, Any?>>
            var arr_detail = ArrayList<HashMap<String, Any?>>()
            var st_detail_id: String
            var dic_D: HashMap<String, Any?>
            for (x in 0 until InvoiceDetailArr.size) {
                dic_D = checkHashMap(InvoiceDetailArr[x])
                st_detail_id = dic_D["id"].checkString()
                /*get sub detail*/
                InvoiceSubDetailArr = getsubDeitalArr(st_detail_id, dic["localID"].checkString())
                InvoiceInventoryArr =
                    getinvoice_composite_inventoryArr(st_detail_id, dic["localID"].checkString())
                // These two keys are the ones Update_mst_invoice_detail_ServerID looks for in the
                // server response before it updates the child rows.
                dic_D["productcompositeitem"] = InvoiceInventoryArr
                dic_D["productvariantsgroupoptions"] = InvoiceSubDetailArr
                arr_detail.add(dic_D)
            }
            // Update_Mst_Invoice_ServerID reads orders_items and payment_detail back under the
            // same names. It reads promotions from OrderPromotion and OrderPromotionAppytoOrReqto,
            // not from order_promotion.
            dic["orders_items"] = arr_detail
            dic["payment_detail"] = PayDetailArr
            dic["order_promotion"] = Promotion_Arr
            dic["order_voucher"] = Voucher_Arr
            arr.add(dic)
        }
        return arr
    }

    /**
     * Adds each promotion's apply-to or required-to rows under order_promotion_details. Those rows
     * are found by the promotion's own id and the invoice's localID.
     */
    fun getPromotionArr(
        invoice_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        val promotion_arr =
            SqliteManager.getSelectResult("select * from mst_invoice_promotion where invoice_id ='$invoice_id' and localID='$local_id'")
        for (y in 0 until promotion_arr.size) {
            val dic_pro = checkHashMap(promotion_arr[y])
            val promotion_id = dic_pro["id"].checkString()
            dic_pro["order_promotion_details"] =
                getPromotionDetailArr(promotion_id, local_id)
            promotion_arr[y] = dic_pro
        }
        return promotion_arr
    }

    fun getPromotionDetailArr(
        mst_invoice_promotion_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        // The promotion id is placed without quotes, so it must be non-empty numeric text for the
        // statement to parse.
        return SqliteManager.getSelectResult("select * from mst_invoice_promotion_applyto_or_reqto where mst_invoice_promotion_id =$mst_invoice_promotion_id and localID='$local_id'")
    }

    /**
     * Adds each voucher row's item rows under order_voucher_details, keyed by the voucher row id
     * and the invoice's localID.
     */
    fun getVoucherDetailArr(
        invoice_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        val sArrSelect =
            SqliteManager.getSelectResult("select * from mst_invoice_voucher_details where invoice_id =$invoice_id and localID='$local_id'")
        var dic_Voucher: HashMap<String, Any?>
        for (i in 0 until sArrSelect.size) {
            dic_Voucher = checkHashMap(sArrSelect[i])
            val grop_id = dic_Voucher["id"].checkString()
            dic_Voucher["order_voucher_details"] =
                getVoucherItemDetailArr(grop_id, local_id)
            sArrSelect[i] = dic_Voucher
        }
        return sArrSelect
    }

    fun getVoucherItemDetailArr(
        mst_invoice_voucher_details_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        // The voucher detail id is unquoted as well and must be numeric.
        return SqliteManager.getSelectResult("select * from mst_invoice_voucher_item_details where mst_invoice_voucher_details_id = $mst_invoice_voucher_details_id and localID='$local_id'")
    }

    /**
     * Surcharges are read on their own, up to 50 unsynced rows per call, rather than through
     * GetInvoiceAllDetail.
     */
    fun getSurchargeDetailArr(): ArrayList<HashMap<String, Any?>> {
        val sArrSelect =
            SqliteManager.getSelectResult("select * from mst_invoice_surcharge where sync != 1 LIMIT 50")
        var dic_Sur: HashMap<String, Any?>
        for (i in 0 until sArrSelect.size) {
            // Each row is copied into a fresh map before orders_surcharge_details is added, and
            // the copy replaces the original entry in the list.
            dic_Sur = HashMap()
            dic_Sur.putAll(checkHashMap(sArrSelect[i]))
            val mst_invoice_surcharge = dic_Sur["id"].checkString()
            dic_Sur["orders_surcharge_details"] =
                getSurchargeItemDetailArr(
                    mst_invoice_surcharge,
                    dic_Sur["localID"].checkString()
                )
            sArrSelect[i] = dic_Sur
        }
        return sArrSelect
    }

    fun getSurchargeItemDetailArr(
        mst_invoice_surcharge_id: String,
        local_id: String
    ): ArrayList<HashMap<String, Any?>> {
        return SqliteManager.getSelectResult("select * from mst_invoice_surcharge_items where mst_invoice_surcharge_id = $mst_invoice_surcharge_id and localID='$local_id'")
    }

    fun getDeliveryOrderDetailArr(): ArrayList<HashMap<String, Any?>> {
        // Returns up to 50 flat delivery rows with no nested children.
        return SqliteManager.getSelectResult("select * from mst_invoice_delivery_details where sync != 1 LIMIT 50")
    }

    /**
     * Expects each response entry to carry serverId, invoice_id and localID. For example,
     * {serverId: 900, invoice_id: 12, localID: T1} runs "update mst_invoice set
     * serverId='900',sync=1 where id='12' and localID='T1'".
     */
    fun Update_Mst_Invoice_ServerID(Data: ArrayList<HashMap<String, Any?>>) {
        for (i in 0 until Data.size) {
            val dic = checkHashMap(Data[i])
            val st_server_id = sqlText(dic["serverId"].checkString())
            val st_id = sqlText(dic["invoice_id"].checkString())
            val st_local_id = sqlText(dic["localID"].checkString())
            query =
                "update mst_invoice set serverId= '$st_server_id',sync=1 where id= '$st_id' and localID='$st_local_id'"
            // setPendingSync and every child update run only when the invoice update reports
            // success. A failed invoice leaves its children untouched.
            if (SqliteManager.getDataRecordResult(query)) {
                setPendingSync()
                Update_mst_invoice_detail_ServerID(checkArrayListToHashMap(dic["orders_items"]))
                Update_mst_invoice_payment_detail_ServerID(checkArrayListToHashMap(dic["payment_detail"]))
                Update_mst_invoice_promotion_ServerID(checkArrayListToHashMap(dic["OrderPromotion"]))
                Update_mst_invoice_promotion_appyto_or_reqto_ServerID(
                    checkArrayListToHashMap(
                        dic["OrderPromotionAppytoOrReqto"]
                    )
                )
            } else {
                // On failure the statement is only printed to standard output, not retried.
                val query1 =
                    "update mst_invoice set serverId='$st_server_id',sync=1 where id='$st_id' and localID='$st_local_id'"
                print(query1)
            }
        }
    }

    /**
     * Detail entries are matched on app_id and localID from the response rather than on the
     * server's id.
     */
    fun Update_mst_invoice_detail_ServerID(Data: ArrayList<HashMap<String, Any?>>) {
        for (i in 0 until Data.size) {
            val dic = checkHashMap(Data[i])
            val st_server_id = sqlText(dic["serverId"].checkString())
            val st_id = sqlText(dic["app_id"].checkString())
            val st_local_id = sqlText(dic["localID"].checkString())
            query =
                "update mst_invoice_detail set serverId='$st_server_id',sync=1 where id='$st_id' and localID='$st_local_id'"
            if (SqliteManager.getDataRecordResult(query)) {
                var Comosite_Arr = ArrayList<HashMap<String, Any?>>()
                // Both child keys must be present. If either one is null, neither the composite
                // rows nor the sub-detail rows are updated.
                if (dic["productcompositeitem"] != null && dic["productvariantsgroupoptions"] != null) {
                    Comosite_Arr = checkArrayList(dic["productcompositeitem"])
                    val subArr = checkArrayList(dic["productvariantsgroupoptions"])
                    Update_mst_invoice_comosite_invetory_ServerID(Comosite_Arr)
                    Update_mst_invoice_sub_detail_ServerID(subArr)
                }
            } else {
                // The printed text has no id condition. It is only printed and never executed.
                val query1 =
                    "update mst_invoice_detail set serverId='$st_server_id',sync=1 where localID='$st_local_id'"
                print(query1)
            }
        }
    }

    /**
     * Sub-detail rows are matched by app_id and localID. A failed update is printed, and the loop
     * goes on to the next row.
     */
    fun Update_mst_invoice_sub_detail_ServerID(Data: ArrayList<HashMap<String, Any?>>) {
        for (j in 0 until Data.size) {
            val sDic = checkHashMap(Data[j])
            val st_sub_server_id = sqlText(sDic["serverId"].checkString())
            val st_sub_app_id = sqlText(sDic["app_id"].checkString())
            val st_sub_local_id = sqlText(sDic["localID"].checkString())
            query =
                "update mst_invoice_sub_detail set serverId='$st_sub_server_id',sync=1 where id='$st_sub_app_id' and localID='$st_sub_local_id'"
            if (!SqliteManager.getDataRecordResult(query)) {
                val query1 =
                    "update mst_invoice_sub_detail set serverId='$st_sub_server_id',sync=1 where id='$st_sub_app_id' and localID='$st_sub_local_id'"
                print(query1)
            }
        }
    }

    /**
     * Promotions arrive as one flat list from the invoice response, not nested under each order
     * item.
     */
    fun Update_mst_invoice_promotion_ServerID(Data: ArrayList<HashMap<String, Any?>>) {
        for (p in 0 until Data.size) {
            val dic_pro = checkHashMap(Data[p])
            val st_query =
                "update mst_invoice_promotion set serverId='${sqlText(dic_pro["serverId"].checkString())}',sync=1 where id='" +
                        sqlText(dic_pro["app_id"].checkString()) + "' and localID='" + sqlText(dic_pro["localID"].checkString()) + "'"
            if (!SqliteManager.getDataRecordResult(st_query)) {
                print(st_query)
            }
        }
    }

    /**
     * Same pattern for promotion apply-to or required-to rows, matched on app_id and localID.
     */
    fun Update_mst_invoice_promotion_appyto_or_reqto_ServerID(Data: ArrayList<HashMap<String, Any?>>) {
        for (x in 0 until Data.size) {
            val dic_pros = checkHashMap(Data[x])
            val st_query =
                "update mst_invoice_promotion_applyto_or_reqto set serverId='${sqlText(dic_pros["serverId"].checkString())}',sync=1 where id='" +
                        sqlText(dic_pros["app_id"].checkString()) + "' and localID='" + sqlText(dic_pros["localID"].checkString()) + "'"
            if (!SqliteManager.getDataRecordResult(st_query)) {
                print(st_query)
            }
        }
    }

    /**
     * Payment rows are matched on app_id and localID. A failure is printed and does not stop the
     * loop.
     */
    fun Update_mst_invoice_payment_detail_ServerID(Data: ArrayList<HashMap<String, Any?>>) {
        for (i in 0 until Data.size) {
            val dic = checkHashMap(Data[i])
            val st_server_id = sqlText(dic["serverId"].checkString())
            val st_id = sqlText(dic["app_id"].checkString())
            val st_local_id = sqlText(dic["localID"].checkString())
            query =
                "update mst_invoice_payment_detail set serverId='$st_server_id',sync=1 where id='$st_id' and localID='$st_local_id'"
            if (!SqliteManager.getDataRecordResult(query)) {
                val query1 =
                    "update mst_invoice_payment_detail set serverId='$st_server_id',sync=1 where id='$st_id' and localID='$st_local_id'"
                print(query1)
            }
        }
    }

    /**
     * Composite inventory rows are matched on id alone, so the statement has no localID condition.
     */
    fun Update_mst_invoice_comosite_invetory_ServerID(
        Data: ArrayList<HashMap<String, Any?>>
    ) {
        for (i in 0 until Data.size) {
            val dic = checkHashMap(Data[i])
            val st_server_id = sqlText(dic["serverId"].checkString())
            val st_id = sqlText(dic["app_id"].checkString())
            dic["localID"].checkString()
            query =
                "update mst_invoice_composite_inventory set serverId='$st_server_id',sync=1 where id='$st_id'"
            if (!SqliteManager.getDataRecordResult(query)) {
                val query1 =
                    "update mst_invoice_composite_inventory set serverId='$st_server_id',sync=1 where id='$st_id'"
                print(query1)
            }
        }
    }

    /**
     * The server id comes from the response's id, defaulting to "-1" when missing. The local row
     * is found by app_id and localID. For example, {id: 42, app_id: 7, localID: T1} sets
     * serverId='42' where id='7' and localID='T1'.
     */
    fun Update_order_cancel_ServerID(Data: ArrayList<HashMap<String, Any?>>) {
        for (x in 0 until Data.size) {
            val dic = checkHashMap(Data[x])
            var st_server_id = sqlText(this.checkString(dic["id"], "-1"))
            val st_app_id = sqlText(this.checkString(dic["app_id"], ""))
            val st_id = sqlText(this.checkString(dic["id"], ""))
            val st_local_id = sqlText(this.checkString(dic["localID"], ""))
            // Only applies if the lookup above returns an empty string, in which case the same id
            // value is used.
            if (st_server_id.isEmpty()) {
                st_server_id = st_id
            }
            query =
                "update order_cancel set serverId='$st_server_id',sync=1 where id='$st_app_id' and localID='$st_local_id'"
            if (!SqliteManager.getDataRecordResult(query)) {
                val query1 =
                    "update order_cancel set serverId='$st_id',sync=1 where id='$st_app_id'"
                print(query1)
            }
        }
    }

    /**
     * Server id is read from serverID, and falls back to id when it is empty. Rows are matched by
     * loyalty_id and loyalty_local_id, not by their own id, so every history row for that loyalty
     * record gets the same server_id and balances.
     */
    fun Update_Loyalty_History_ServerID(Data: ArrayList<HashMap<String, Any?>>) {
        for (x in 0 until Data.size) {
            val dic = checkHashMap(Data[x])
            var st_server_id = sqlText(this.checkString(dic["serverID"], ""))
            this.checkString(dic["app_id"], "")
            val st_id = sqlText(this.checkString(dic["id"], ""))
            this.checkString(dic["localID"], "")
            val st_loyalty_app_id = sqlText(this.checkString(dic["loyalty_app_id"], ""))
            val st_loyalty_local_id = sqlText(this.checkString(dic["loyalty_local_id"], ""))

            if (st_server_id.isEmpty()) {
                st_server_id = st_id
            }
            // Both balances are copied from the response as text and overwrite the local values in
            // the same statement.
            val loyalty_start_point_balance =
                sqlText(dic["loyalty_start_point_balance"].checkString())
            val loyalty_points_balance =
                sqlText(dic["loyalty_points_balance"].checkString())

            query =
                "update loyalty_history set server_id='$st_server_id',sync=1" +
                        ",loyalty_start_point_balance='${loyalty_start_point_balance}'" +
                        ",loyalty_points_balance='${loyalty_points_balance}' " +
                        "where loyalty_id='" + st_loyalty_app_id + "' and loyalty_local_id='" + st_loyalty_local_id + "'"
            if (!SqliteManager.getDataRecordResult(query)) {
                val query1 =
                    "update loyalty_history set server_id='$st_server_id',sync=1" +
                            ",loyalty_start_point_balance='${loyalty_start_point_balance}'" +
                            ",loyalty_points_balance='${loyalty_points_balance}'" +
                            " where loyalty_id='" + st_loyalty_app_id + "' and loyalty_local_id='" + st_loyalty_local_id + "'"
                print(query1)
            }
        }
    }

    /**
     * Customers use different response keys: webid for the server id, app_id for the local id and
     * terminalid for the terminal. SQLite table names are case-insensitive, so Customer is the
     * table getcustomerArr reads.
     */
    fun Update_customer(Data: ArrayList<HashMap<String, Any?>>) {
        var dic: HashMap<String, Any?>
        var st_server_id: String
        var st_id: String
        var st_local_id: String
        for (x in 0 until Data.size) {
            dic = checkHashMap(Data[x])
            st_server_id = sqlText(dic["webid"].checkString())
            st_id = sqlText(dic["app_id"].checkString())
            st_local_id = sqlText(dic["terminalid"].checkString())
            query =
                "update Customer set webID='" + st_server_id + "',sync=1 where id='" +
                        st_id + "' and terminalid='" + st_local_id + "'"
            if (!SqliteManager.getDataRecordResult(query)) {
                val query1 =
                    "update Customer set webID='" + st_server_id + "',sync=1 where id='" +
                            st_id + "' and terminalid='" + st_local_id + "'"
                print(query1)
            }
        }
    }

    /**
     * Tags are matched on app_id and the terminal_id column, which takes its value from the
     * response key terminalid.
     */
    fun Update_customer_tag(Data: ArrayList<HashMap<String, Any?>>) {
        var dic: HashMap<String, Any?>
        var st_server_id: String
        var st_id: String
        var terminal_id: String
        for (x in 0 until Data.size) {
            dic = checkHashMap(Data[x])
            st_server_id = sqlText(dic["server_id"].checkString())
            st_id = sqlText(dic["app_id"].checkString())
            dic["id"].checkString()
            dic["localID"].checkString()
            terminal_id = sqlText(dic["terminalid"].checkString())
            query =
                "update customer_tag set server_id='" + st_server_id + "',sync=1 where id='" +
                        st_id + "' and terminal_id='" + terminal_id + "'"
            if (!SqliteManager.getDataRecordResult(query)) {
                val query1 =
                    "update customer_tag set server_id='" + st_server_id + "',sync=1 where id='" +
                            st_id + "' and terminal_id='" + terminal_id + "'"
                print(query1)
            }
        }
    }

    /**
     * The update result is ignored and nothing is printed. The row is matched by the id and
     * localID that getSurchargeDetailArr sent.
     */
    fun Update_mst_invoice_surcharge_ServerID(
        Data: ArrayList<HashMap<String, Any?>>
    ) {
        for (i in 0 until Data.size) {
            val dic = checkHashMap(Data[i])
            val st_server_id = sqlText(dic["serverId"].checkString())
            val st_id = sqlText(dic["id"].checkString())
            val st_local_id = sqlText(dic["localID"].checkString())
            SqliteManager.getDataRecordResult(
                "update mst_invoice_surcharge set serverId='$st_server_id',sync=1 where id='$st_id' and localID='$st_local_id'"
            )
        }
    }

    /**
     * serverId goes through toInteger before it is written into the server_id column. The result
     * of the update is ignored.
     */
    fun Update_mst_invoice_delivery_detail_ServerID(
        Data: ArrayList<HashMap<String, Any?>>
    ) {
        for (i in 0 until Data.size) {
            val dic = checkHashMap(Data[i])
            val st_server_id = dic["serverId"].toInteger()
            val st_id = sqlText(dic["id"].checkString())
            val st_local_id = sqlText(dic["localID"].checkString())
            SqliteManager.getDataRecordResult(
                "update mst_invoice_delivery_details set server_id='$st_server_id',sync=1 where id='$st_id' and localID='$st_local_id'"
            )
        }
    }

}
