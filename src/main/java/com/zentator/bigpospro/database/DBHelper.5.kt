package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zentator.bigpospro.model.OrderItemsVoucherDetailsList

class DBHelper(
    val mContext: Context,
    private val DATABASE_NAME: String = "bigposnew.db",
    mfactory: SQLiteDatabase.CursorFactory? = null,
    private val DATABASE_VERSION: Int = 1
) : SQLiteOpenHelper(mContext, DATABASE_NAME, mfactory, DATABASE_VERSION) {

    private var mDataBase: SQLiteDatabase? = null

    private val LOCAL_ID = "localID"
    private val INVOICE_ID = "invoice_id"
    private val TERMINAL_ID = "terminal_id"
    private val ID = "id"
    private val BRANCH_ID = "branch_id"

    /**
     * Upserts each voucher item into mst_invoice_voucher_item_details, keyed by the pair (app_id,
     * localID), all inside one transaction.
     */
    fun InsertMSTInvoiceItemsVoucherDetails(mOrderVoucherList: ArrayList<OrderItemsVoucherDetailsList>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If mDataBase is still null here, every safe call below is skipped and nothing is
        // written.
        mDataBase?.beginTransaction()
        try {
            mOrderVoucherList.forEach {
                // Existing rows are updated, new ones inserted
                val cursor = mDataBase?.rawQuery(
                    "SELECT $ID, $LOCAL_ID FROM mst_invoice_voucher_item_details WHERE $ID = ? AND $LOCAL_ID = ? ",
                    arrayOf<String?>(
                        it.app_id,
                        it.localID
                    )
                )
                // Stays false if reading the count fails, so that row takes the insert path.
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failing row is logged and skipped; the loop continues and the remaining rows
                // still commit.
                try {
                    val cv = ContentValues()
                    cv.put(ID, it.app_id)
                    cv.put(LOCAL_ID, it.localID)
                    cv.put(INVOICE_ID, it.invoice_id)
                    cv.put(TERMINAL_ID, it.terminal_id)
                    cv.put(BRANCH_ID, it.branch_id)
                    cv.put("mst_invoice_detail_id", it.order_items_app_id)
                    cv.put("mst_invoice_voucher_details_id", it.order_voucher_app_id)
                    // Null amount and quantity are stored as "0".
                    cv.put("voucher_amount", it.voucher_amount ?: "0")
                    cv.put("redeem_quantity", it.redeem_quantity ?: "0")
                    cv.put("status", it.status)
                    cv.put("created_by", it.created_by)
                    cv.put("updated_by", it.updated_by)
                    cv.put("created_at", it.created_at)
                    cv.put("updated_at", it.updated_at)
                    cv.put("sync", "1")
                    // The model's id goes to serverId, while app_id fills the id column used for
                    // matching.
                    cv.put("serverId", it.id)
                    if (isExist == false) {
                        mDataBase?.insert(
                            "mst_invoice_voucher_item_details",
                            null,
                            cv
                        )
                    } else {
                        mDataBase?.update(
                            "mst_invoice_voucher_item_details",
                            cv,
                            "$ID =? AND $LOCAL_ID = ? ",
                            arrayOf(
                                it.app_id ?: "", it.localID ?: ""
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            // Without setTransactionSuccessful having run, this rolls back every row in the list.
            mDataBase?.endTransaction()
        }
    }

}
