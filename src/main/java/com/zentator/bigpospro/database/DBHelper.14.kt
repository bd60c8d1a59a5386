package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.model.LoadLoyaltyHistory
import com.zentator.bigpospro.model.OrderCancel
import com.zentator.bigpospro.model.OrdersCompositeItem
import com.zentator.bigpospro.model.OrdersItemsSub
import com.zentator.bigpospro.model.Shift
import com.zentator.bigpospro.model.ShiftInvoice
import java.util.ArrayList

// Methods that write lists of order, cancellation, loyalty and shift records into local tables,
// updating existing rows and inserting new ones inside a transaction.
class DBHelper(private val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, SCHEMA) {

    private var mDataBase: SQLiteDatabase? = null

    fun InsertOrderItemsSubData(ordersItemsSub: ArrayList<OrdersItemsSub>) {

        var cursor: Cursor? = null
        try {
            // A failed open is only printed and the method carries on; while mDataBase stays null,
            // every call below is skipped through the safe calls, so nothing is written and no
            // error reaches the caller.
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        // One transaction covers the whole list. Each row's failure is caught inside the loop, so
        // setTransactionSuccessful is still reached and the rows that did succeed commit together.
        // An empty list commits an empty transaction.
        mDataBase?.beginTransaction()
        try {

            ordersItemsSub.forEach {
                var isExist = false
                // Rows are matched on app_id plus localID, not on the record's own id, which is
                // stored separately in serverId. If the same key appears twice in the list, the
                // second pass sees the first insert within this transaction and turns into an
                // update.
                cursor = mDataBase?.rawQuery("SELECT * FROM mst_invoice_sub_detail WHERE id = ? AND localID = ? ", arrayOf(it.app_id, it.localID))
                try {
                    // Any match at all means update. The update then rewrites every row sharing
                    // this id and localID pair.
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues().apply {
                        put("id",it.app_id)
                        put("invoice_details_id",it.invoice_details_id)
                        put("localID",it.localID)
                        put("invoice_details_product_id",it.invoice_details_product_id)
                        put("modifier_id",it.modifier_id)
                        put("modifier_name",it.modifier_name)
                        put("modifier_option_id",it.modifier_option_id)
                        put("modifier_option_name",it.modifier_option_name)
                        put("enable_qty",it.enable_qty)
                        put("variant_qty",it.variant_qty)
                        put("created_by",it.created_by)
                        put("updated_by",it.updated_by)
                        put("created_at",it.created_at)
                        put("updated_at",it.updated_at)
                        // Every row written here gets sync = "1", whether it was inserted or
                        // updated.
                        put("sync","1")
                        // The incoming record's id goes to serverId, while the local "id" column
                        // takes app_id.
                        put("serverId",it.id)
                    }
                    Log.i(TAG, "OrderItemsSubData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("mst_invoice_sub_detail", null, values)
                    } else {
                        // This where clause must name the same columns as the lookup above.
                        // Otherwise a row counted as existing would be missed here and left
                        // unchanged.
                        mDataBase?.update("mst_invoice_sub_detail", values, "id = ?  AND localID = ? ", arrayOf(it.app_id, it.localID))
                    }
                }catch (e: Exception){e.printStackTrace()}
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertOrderCompositeItemData(ordersCompositeItem: ArrayList<OrdersCompositeItem>){
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            ordersCompositeItem.forEach {

                var isExist = false
                // Same insert-or-update pattern, keyed on app_id plus localID. The parent link is
                // written from app_orders_items_id into mst_invoice_detail_id.
                cursor = mDataBase?.rawQuery("SELECT * FROM mst_invoice_composite_inventory WHERE id = ? AND localID = ? ", arrayOf(it.app_id, it.localID))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues().apply {
                        put("id",it.app_id)
                        put("mst_invoice_detail_id" ,it.app_orders_items_id)
                        put("localID",it.localID)
                        put("component_id",it.component_id)
                        put("component_name",it.component_name)
                        put("variant_id",it.variant_id)
                        put("variant_name",it.variant_name)
                        put("quantity",it.quantity)
                        put("status",it.status)
                        put("created_by",it.created_by)
                        put("updated_by",it.updated_by)
                        put("created_at",it.created_at)
                        put("updated_at",it.updated_at)
                        put("sync","1")
                        put("serverId",it.id)
                    }
                    Log.i(TAG, "OrderCompositeItemData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("mst_invoice_composite_inventory", null, values)
                    } else {
                        mDataBase?.update("mst_invoice_composite_inventory", values, "id = ?  AND localID = ? ", arrayOf(it.app_id, it.localID))
                    }
                }catch (e: Exception){e.printStackTrace()}
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }

    }

    fun InsertOrderCancelData(orderCancel: ArrayList<OrderCancel>){
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            orderCancel.forEach { 
                var isExist = false
                // Cancellations follow the same pattern and key. The order_cancel row also gets
                // sync = "1" and serverId.
                cursor = mDataBase?.rawQuery("SELECT * FROM order_cancel WHERE id = ? AND localID = ? ", arrayOf(it.app_id, it.localID))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues().apply {
                        put("id",it.app_id)
                        put("invoice_id",it.invoice_id)
                        put("localID",it.localID)
                        put("reason",it.reason)
                        put("terminal_id",it.terminal_id)
                        put("invoice_unique_id",it.invoice_unique_id)
                        put("invoice_terminal_id",it.invoice_terminal_id)
                        put("status",it.status)
                        put("created_by",it.created_by)
                        put("updated_by",it.updated_by)
                        put("created_at",it.created_at)
                        put("updated_at",it.updated_at)
                        put("sync","1")
                        put("serverId",it.id)
                    }
                    Log.i(TAG, "OrderCancelData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("order_cancel", null, values)
                    } else {
                        mDataBase?.update("order_cancel", values, "id = ?  AND localID = ? ", arrayOf(it.app_id, it.localID))
                    }
                }catch (e: Exception){e.printStackTrace()}
                
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertLoyaltyHistoryData(loadLoyaltyHistory: ArrayList<LoadLoyaltyHistory>){
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            loadLoyaltyHistory.forEach {
                var isExist = false
                // Loyalty rows are keyed on three columns, adding the terminal to the app and
                // local ids. The same key must appear in the update clause further down.
                cursor = mDataBase?.rawQuery("SELECT * FROM loyalty_history WHERE loyalty_id = ? AND loyalty_local_id = ? AND loyalty_terminal_id = ?", arrayOf(it.loyalty_app_id, it.loyalty_local_id, it.loyalty_terminal_id))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues().apply {
                        put("loyalty_id",it.loyalty_app_id)
                        put("loyalty_local_id",it.loyalty_local_id)
                        put("loyalty_customer_id",it.loyalty_customer_id)
                        put("loyalty_customer_terminal_id",it.loyalty_customer_terminal_id)
                        put("loyalty_branch_id",it.loyalty_branch_id)
                        put("loyalty_terminal_id",it.loyalty_terminal_id)
                        put("loyalty_invoice_id",it.loyalty_invoice_id)
                        // A null invoice number is stored as "-1" rather than left empty.
                        put("loyalty_invoice_no",it.loyalty_invoice_no?:"-1")
                        put("loyalty_invoice_amount",it.loyalty_invoice_amount)
                        put("loyalty_invoice_terminal_id",it.loyalty_invoice_terminal_id)
                        put("loyalty_type",it.loyalty_type)
                        put("loyalty_start_point_balance",it.loyalty_start_point_balance)
                        put("loyalty_points",it.loyalty_points)
                        put("loyalty_points_balance",it.loyalty_points_balance)
                        put("loyalty_remark",it.loyalty_remark)
                        put("earn_point",it.earn_point)
                        put("earn_point_amount",it.earn_point_amount)
                        put("status",it.status)
                        put("created_by",it.created_by)
                        put("updated_by",it.updated_by)
                        put("created_at",it.created_at)
                        put("updated_at",it.updated_at)
                        put("sync","1")
                        // This table names the server id column server_id, unlike serverId in the
                        // other tables written here.
                        put("server_id",it.id)
                    }
                    Log.i(TAG, "LoyaltyHistoryData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("loyalty_history", null, values)
                    } else {
                        mDataBase?.update("loyalty_history", values, "loyalty_id = ?  AND loyalty_local_id = ? AND loyalty_terminal_id = ? ", arrayOf(it.loyalty_app_id, it.loyalty_local_id, it.loyalty_terminal_id))
                    }
                }catch (e: Exception){e.printStackTrace()}
                
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertShiftData(shift: ArrayList<Shift>) {
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            shift.forEach {
                var isExist = false
                // Shifts are keyed on app_id, localID and terminal. The lookup spells the column
                // as "terminalid", while the update uses Consts.TERMINALID, and both have to name
                // the same column.
                cursor = mDataBase?.rawQuery("SELECT * FROM shift WHERE id = ? AND localID = ? AND terminalid = ? ", arrayOf(it.app_id, it.localID, it.terminalid))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    var end_amount = it.end_amount
                    // Nulls become "" so the isEmpty checks below can treat a missing end amount
                    // the same as an empty one.
                    end_amount = end_amount ?: ""
                    var updated_by = it.updated_by
                    updated_by = updated_by ?: ""
                    var updated_at = it.updated_at
                    updated_at = updated_at ?: ""

                    // An open shift (no end amount yet) is stored without an updater and update time
                    if (end_amount.isEmpty()) updated_by = "0"
                    // Example: end_amount null gives end_amount "", updated_by "0" and updated_at
                    // "", whatever the record held. Once an end amount is present, the record's
                    // own updater and time are kept, with null turned into "".
                    if (end_amount.isEmpty()) updated_at = ""
                    val values = ContentValues().apply {
                        put("id", it.app_id)
                        put("branch_id", it.branch_id)
                        put("localID", it.localID)
                        // This column is named through Consts, as are the end amount and terminal
                        // columns, so the keys here depend on those constants.
                        put(Consts.START_AMOUNT, it.start_amount)
                        put(Consts.END_AMOUNT, end_amount)
                        put(Consts.TERMINALID, it.terminalid)
                        put("status", it.status)
                        put("created_by", it.created_by)
                        put("updated_by", updated_by)
                        put("created_at", it.created_at)
                        put("updated_at", updated_at)
                        put("sync", "1")
                        put("serverId", it.id)
                    }
                    Log.i(TAG, "ShiftData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("shift", null, values)
                    } else {
                        mDataBase?.update("shift", values, "id = ?  AND localID = ? AND ${Consts.TERMINALID} = ? ", arrayOf(it.app_id, it.localID, it.terminalid))
                    }
                }catch (e: Exception){e.printStackTrace()}
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertShiftInvoiceData(shiftInvoice: ArrayList<ShiftInvoice>){
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            shiftInvoice.forEach { 
                var isExist = false
                // Shift invoices are also keyed on app_id, localID and terminal. shift_terminal_id
                // is stored as data and is not part of the match.
                cursor = mDataBase?.rawQuery("SELECT * FROM shift_invoice WHERE id = ? AND localID = ? AND terminalid = ? ", arrayOf(it.app_id, it.localID, it.terminalid))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues().apply {
                        put("id",it.app_id)
                        put("shift_id",it.shift_id)
                        put("localID",it.localID)
                        put("invoice_id",it.invoice_id)
                        put("shift_terminal_id",it.shift_terminal_id)
                        put("invoice_type",it.invoice_type)
                        put(Consts.TERMINALID,it.terminalid)
                        put("status",it.status)
                        put("created_by",it.created_by)
                        put("updated_by",it.updated_by)
                        put("created_at",it.created_at)
                        put("updated_at",it.updated_at)
                        put("sync","1")
                        put("serverId",it.id)
                    }
                    Log.i(TAG, "ShiftInvoiceData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("shift_invoice", null, values)
                    } else {
                        // The terminal column is named through Consts.TERMINALID here, while the
                        // lookup above writes "terminalid" literally.
                        mDataBase?.update("shift_invoice", values, "id = ?  AND localID = ? AND " + Consts.TERMINALID + " = ? ", arrayOf(it.app_id, it.localID, it.terminalid))
                    }
                }catch (e: Exception){e.printStackTrace()}
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

}
