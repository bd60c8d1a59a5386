package com.zentator.bigpospro.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.model.Order
import com.zentator.bigpospro.model.OrdersItem
import com.zentator.bigpospro.model.OrdersPayment
import com.zentator.bigpospro.model.Reason

/** @suppress */
class DBHelper : SQLiteOpenHelper {

    /**
     * Every write in this class goes through this handle with safe calls, so a null handle turns
     * each call into a no-op rather than an exception.
     */
    private var mDataBase: SQLiteDatabase? = null
    private val TAG: String

    /**
     * Add or update the reason data to the local database.
     *
     * @param [reason] [ArrayList] pass details of the reason.
     */
    fun InsertReasonData(reason: ArrayList<Reason>) {
        try {
            // Any failure here is only printed. Every later call goes through mDataBase?., so
            // while it is null the whole method does nothing and returns normally.
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The batch runs in one transaction. Each row's failures are caught inside the loop, so
        // one bad row is skipped while the others still commit when endTransaction runs with the
        // success flag set.
        mDataBase?.beginTransaction()
        try {
            for (reasonI in reason) {
                // The lookup runs inside the open transaction, so it sees rows inserted earlier in
                // the same batch. If the list repeats an id, the later entry updates the row the
                // earlier one inserted, and the last one wins.
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM reason WHERE id = ? ",
                    arrayOf(reasonI.id))
                var isExist = false
                try {
                    // The query already filters on id. This loop only checks the rows again and
                    // stops at the first row that matches.
                    if (c != null && c.count > 0 && c.moveToFirst()) {
                        do {
                            val id = c.getString(c.getColumnIndex("id"))
                            if (id == reasonI.id) {
                                isExist = true
                                break
                            }
                        } while (c.moveToNext())
                    }
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", reasonI.id)
                    values.put("name", reasonI.name)
                    values.put("reason_type", reasonI.reason_type)
                    values.put("status", reasonI.status)
                    values.put("created_by", reasonI.created_by)
                    values.put("updated_by", reasonI.updated_by)
                    values.put("created_at", reasonI.created_at)
                    values.put("updated_at", reasonI.updated_at)

                    Log.i(TAG, "ReasonData isExist : $isExist")
                    // This is an upsert keyed on id alone: a new id inserts a row, and a known id
                    // overwrites every listed column, including id with its own value.
                    if (!isExist) {
                        mDataBase?.insert("reason", null, values)
                    } else {
                        mDataBase?.update(
                            "reason", values,
                            "id =? ",
                            arrayOf(reasonI.id)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached even when single rows failed, since their exceptions never leave the loop.
            // An empty list commits an empty transaction.
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    /**
     * Add or update the order data to the local database.
     *
     * @param [order] [ArrayList] pass details of the order.
     */
    fun InsertOrdersData(order: ArrayList<Order>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same pattern as the reason batch: one transaction, with failures caught per row.
        mDataBase?.beginTransaction()
        try {
            for (i in order.indices) {
                val result = order[i]
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM mst_invoice WHERE id = ? AND localID = ?  AND terminal_id = ? ",
                    arrayOf(result.invoice_id.orEmpty(), result.localID.orEmpty(), result.terminal_id ?: "-1")
                )
                var isExist = false
                try {
                    if (c != null && c.count > 0) {
                        isExist = true
                    }
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put("id", result.invoice_id)
                    values.put("localID", result.localID)
                    values.put("user_id", result.user_id ?: "-1")
                    values.put("branch_id", result.branch_id)
                    values.put("sub_total", result.sub_total)
                    values.put("discount", result.discount)
                    values.put("discount_type", result.discount_type)
                    values.put("remark", result.remark ?: "")
                    values.put("tax", result.tax)
                    values.put("grand_total", result.grand_total)
                    values.put("total_qty", result.total_qty)
                    values.put("paid_amount", result.paid_amount)
                    values.put("change_amount", result.change_amount)
                    values.put("status", result.status)
                    values.put("created_by", result.created_by)
                    values.put("updated_by", result.updated_by)
                    values.put("created_at", result.created_at)
                    values.put("updated_at", result.updated_at)
                    // Every row written here gets sync "1", whether it is inserted or updated.
                    values.put("sync", "1")
                    values.put("invoice_status", result.order_status)
                    values.put("other_invoice_id", result.other_order_id)
                    // The id column holds invoice_id, while the order's own id goes into serverId.
                    values.put("serverId", result.id)
                    values.put("pax", result.pax)
                    values.put("terminal_id", result.terminal_id ?: "-1")
                    values.put("invoice_unique_id", result.invoice_unique_id)
                    values.put("service_charge_rate", result.service_charge_rate)
                    values.put("service_charge_amount", result.service_charge_amount)
                    values.put("is_facked", result.is_facked)
                    values.put("table_id", result.table_id)
                    values.put("is_merge_table", result.is_merge_table)
                    values.put("merge_table_id", result.merge_table_id)
                    values.put("table_seat", result.table_seat)
                    values.put("discount_amount", result.discount_amount)
                    values.put("refund_discount_amount", result.refund_discount_amount)
                    values.put("customer_terminal", result.customer_terminal)
                    values.put("queue_number", result.queue_number ?: "-1")
                    values.put("creditcard_service_charge_amt", result.creditcard_service_charge_amt)
                    values.put(
                        "creditcard_service_charge_rate",
                        result.creditcard_service_charge_rate
                    )
                    values.put("redeem_points", result.redeem_points)
                    values.put("redeem_point_amount", result.redeem_point_amount)
                    values.put("point_earn_equal", result.point_earn_equal)
                    values.put("point_amount", result.point_amount)
                    values.put("product_points", result.product_points)
                    values.put("is_service_charge", result.is_service_charge)
                    values.put("rounding_value", result.rounding_value)
                    values.put("promotion_type", result.promotion_type)
                    values.put("promotion_rate", result.promotion_rate)
                    values.put("promotion_amount", result.promotion_amount)
                    values.put("promotion_refund_amount", result.promotion_refund_amount)
                    // From here on, most nullable fields get a fixed per-column default ("0",
                    // "0.0", "2", "" or "-1") instead of being stored as null.
                    values.put("takeaway_charge", checkString(result.takeaway_charge, "0.0"))
                    values.put("is_qr_menu", checkString(result.is_qr_menu, "0"))
                    values.put("serve_type", checkString(result.serve_type, "2"))
                    values.put("created_from", checkString(result.created_from, "0"))
                    values.put("tag_number", result.tag_number ?: "")
                    values.put("order_number", result.order_number ?: "")
                    values.put("is_take_away_charge", checkString(result.is_take_away_charge, "0"))
                    values.put("order_process_by", result.order_process_by ?: "")
                    values.put("is_sok_order", result.is_sok_order ?: "")
                    values.put("refund_takeaway_charge", checkString(result.refund_takeaway_charge, "0.0"))
                    values.put("enable_disable_takeaway_servicecharge", result.enable_disable_takeaway_servicecharge ?: "0")
                    values.put("order_from", result.order_from ?: "0")
                    values.put("debitcard_service_charge_rate", result.debitcard_service_charge_rate ?: "0")
                    values.put("debitcard_service_charge_amt", result.debitcard_service_charge_amt ?: "0")

                    if (!isExist) {
                        mDataBase?.insert("mst_invoice", null, values)
                    } else {
                        // The update uses the same three-part key and the same null fallbacks as
                        // the lookup above, so it touches exactly the rows the lookup counted.
                        mDataBase?.update(
                            "mst_invoice",
                            values,
                            "id = ?  AND localID = ?  AND terminal_id = ?",
                            arrayOf(
                                result.invoice_id.orEmpty(),
                                result.localID ?: "",
                                result.terminal_id ?: "-1"
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * Add or update the ordersItem data to the local database.
     *
     * @param [ordersItem] [ArrayList] pass details of the Orders item.
     */
    fun InsertOrdersItemData(ordersItem: ArrayList<OrdersItem>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in ordersItem.indices) {
                val result = ordersItem[i]
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM mst_invoice_detail WHERE id = ? AND localID = ? ",
                    arrayOf(result.app_id, result.localID)
                )
                var isExist = false
                try {
                    if (c != null && c.count > 0) {
                        isExist = true
                    }
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put("id", result.app_id)
                    values.put("localID", result.localID)
                    values.put("invoice_id", result.invoice_id)
                    values.put("product_id", result.product_id)
                    values.put("product_name", result.product_name)
                    values.put("product_price", result.product_price)
                    values.put("product_qty", result.product_qty)
                    values.put("product_net_price", result.product_net_price)
                    values.put("discount", result.discount)
                    values.put("discount_type", result.discount_type)
                    values.put("tax_id", result.tax_id)
                    values.put("tax_value", result.tax_value)
                    values.put("remark", result.remark)
                    values.put("status", result.status)
                    values.put("promotion_tax_amount", result.promotion_tax_amount)
                    values.put(
                        "refund_promotion_tax_amount",
                        result.refund_promotion_tax_amount
                    )
                    values.put("promotion_refund_amount", result.promotion_refund_amount)
                    values.put("promotion_amount", result.promotion_amount)
                    values.put("promotion_rate", result.promotion_rate)
                    values.put("promotion_type", result.promotion_type)
                    values.put("created_by", result.created_by)
                    values.put("updated_by", result.updated_by)
                    values.put("created_at", result.created_at)
                    values.put("updated_at", result.updated_at)
                    // Both null and "" become "0". For example, null gives "" and then "0", while
                    // "1" stays "1".
                    values.put(
                        "product_return",
                        result.product_return.orEmpty().ifEmpty { "0" }
                    )
                    values.put("return_qty", result.return_qty)
                    values.put("return_amount", result.return_amount)
                    values.put("return_product_id", result.return_product_id)
                    // As with invoices, rows written from this batch are marked with sync "1".
                    values.put("sync", "1")
                    values.put("serverId", result.id)
                    values.put("item_unit", result.item_unit)
                    values.put("product_points", result.product_points)
                    values.put("product_total_points", result.product_total_points)
                    values.put("return_product_total_points", result.return_product_total_points)
                    values.put("cost", result.cost)
                    values.put("takeaway_charge", checkString(result.takeaway_charge, "0.0"))
                    values.put("is_take_away_product", checkString(result.is_take_away_product, "0"))
                    values.put("refund_takeaway_charge", checkString(result.refund_takeaway_charge, "0.0"))
                    if (!isExist) {
                        mDataBase?.insert("mst_invoice_detail", null, values)
                    } else {
                        // The update overwrites every column above, using the same key pair as the
                        // lookup.
                        mDataBase?.update(
                            "mst_invoice_detail", values,
                            "id =?  AND localID =? ",
                            arrayOf(result.app_id, result.localID)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * Add or update the OrdersPayments data to the local database.
     *
     * @param [ordersPayment] [ArrayList] pass details of the Orders payment.
     */
    fun InsertOrdersPaymentsData(ordersPayment: ArrayList<OrdersPayment>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in ordersPayment.indices) {
                val result = ordersPayment[i]
                // If mDataBase is null, c stays null, isExist stays false, and the insert below is
                // a no-op as well.
                var c: Cursor? = null
                if (mDataBase != null) {
                    val query = StringBuilder()
                    query.append("SELECT * FROM ")
                    query.append("mst_invoice_payment_detail")
                    query.append(" WHERE ")
                    query.append("id")
                    query.append(" = ? AND ")
                    query.append("localID")
                    query.append(" = ? ")
                    c = mDataBase!!.rawQuery(
                        query.toString(),
                        arrayOf(result.app_id ?: "", result.localID)
                    )
                }
                var isExist = false
                try {
                    // Only the row count matters here; the key values are not compared again.
                    isExist = c != null && c.count > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put("id", result.app_id ?: "")
                    values.put("invoice_id", result.invoice_id)
                    values.put("localID", result.localID)
                    values.put("payment_id", result.payment_id)
                    values.put("payment_amount", result.payment_amount)
                    values.put("status", result.status)
                    values.put("created_by", result.created_by)
                    values.put("updated_by", result.updated_by)
                    values.put("created_at", result.created_at)
                    values.put("updated_at", result.updated_at)
                    values.put("sync", "1")
                    // The id column holds app_id, while the payment's id is kept in serverId.
                    values.put("serverId", result.id)
                    values.put("sub_payment_method", result.sub_payment_method ?: "")
                    values.put("payment_status", result.payment_status)
                    values.put("payment_transaction_id", result.payment_transaction_id)
                    values.put("payment_response", result.payment_response)
                    values.put("order_type", result.order_type)
                    values.put("payment_type", result.payment_type ?: "")
                    values.put("payment_type_id", result.payment_type_id)

                    Log.i(TAG, "OrdersPaymentsData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("mst_invoice_payment_detail", null, values)
                    } else {
                        // The key expression repeats the lookup's id/localID pair and its ""
                        // fallback, so the update targets the row that was counted.
                        mDataBase?.update(
                            "mst_invoice_payment_detail", values,
                            ("id = ?  AND " +
                                "localID = ? "),
                            arrayOf(result.app_id ?: "", result.localID)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Per-row failures are swallowed above, so the batch always commits whatever rows
            // succeeded.
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

}
