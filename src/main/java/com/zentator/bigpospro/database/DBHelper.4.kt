package com.zentator.bigpospro.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.model.MstInvoicePromotion
import com.zentator.bigpospro.model.MstInvoicePromotionApplytoOrReqto
import com.zentator.bigpospro.model.OrderVoucherDetailsList
import com.zentator.bigpospro.model.PromotionUsage

/**
 * Writes lists of promotion and voucher rows into local tables. Every method follows one pattern:
 * open the database, start one transaction, then for each item look up its key and either insert
 * or update.
 */
class DBHelper : SQLiteOpenHelper {

    private var mDataBase: SQLiteDatabase? = null
    private val TAG = "DBHelper"
    private val MST_INVOICE_DETAILS_ID = "mst_invoice_detail_id"
    private val PROMOTION_PRODUCT_AMOUNT = "promotion_product_amount"
    private val PROMOTION_PRODUCT_QTY = "promtion_product_qty"
    private val PROMOTION_PRODUCT_REFUND_AMOUNT = "promotion_product_refund_amount"
    private val PROMOTION_CATEGORY = "promotion_category"
    private val PROMOTION_PRODUCT = "promotion_product"
    private val PROMOTION_TAG = "promotion_tag"
    private val PROMOTION_PRODUCT_APPLY_TYPE = "promotion_product_apply_type"
    private val MST_INVOICE_PROMOTION_ID = "mst_invoice_promotion_id"
    private val LOCAL_ID = "localID"
    private val INVOICE_ID = "invoiceId"
    private val TERMINAL_ID = "terminal_id"
    private val PROMOTION_NAME = "promotion_name"
    private val PROMOION_DISCOUNT_TYPE = "promotion_discount_type"
    private val PROMOTION_APPLY_ON_TYPE = "promotion_applyon_type"
    private val PROMOTION_RATE = "promotion_rate"
    private val PROMOTION_AMOUNT = "promotion_amount"
    private val PROMOTION_REFUND_AMOUNT = "promotion_refund_amount"
    private val PROMOTION_APPLY_TO = "promotion_apply_to"
    private val PROMOTION_QTY = "promotion_qty"
    private val PROMOTION_TOTAL_AMOUNT = "promotion_total_amount"
    private val SYNC = "sync"
    private val SERVER_ID = "serverId"

    private val PROMOTION_USAGE = "promotion_usage"
    private val USAGE_LIMIT = "usage_limit"

    private val ID = "id"
    private val PROMOTION_ID = "promotion_id"
    private val BRANCH_ID = "branch_id"
    private val STATUS = "status"
    private val CREATED_BY = "created_by"
    private val UPDATED_BY = "updated_by"
    private val CREATED_AT = "created_at"
    private val UPDATED_AT = "updated_at"
    private val promotion_product_tax_rate = "promotion_product_tax_rate"
    private val promotion_product_tax_amount = "promotion_product_tax_amount"
    private val refund_promotion_product_qty = "refund_promotion_product_qty"
    private val refund_promotion_product_tax_amount = "refund_promotion_product_tax_amount"

    private val TABLE_PROMOTION_USAGE = "promotion_usage"
    private val TABLE_MST_INVOICE_PROMOTION = "mst_invoice_promotion"
    private val TABLE_MST_INVOICE_PROMOTION_APPLYTO_REQTO = "mst_invoice_promotion_applyto_reqto"


      /**
       * Upserts promotion_usage rows keyed only by id. An empty list still begins and commits an
       * empty transaction.
       */
      fun InsertPromotionUsage(mPromotionUsage: ArrayList<PromotionUsage>){

        try{
            // A failure here is only printed. If mDataBase is still null afterwards, every later
            // ?. call is skipped and the method returns without writing anything.
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {

            for (q: PromotionUsage in mPromotionUsage) {
                var isExist = false

                // This query sits outside the per-row try. If it throws, for example on a null
                // q.id bind argument, setTransactionSuccessful is skipped and endTransaction rolls
                // back every row of the batch.
                val cursor = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_USAGE WHERE id = ? ", arrayOf(q.id) )

                try {
                    // A null cursor counts as 0 rows, so it leads to the insert branch.
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                }catch (e: Exception){
                    e.printStackTrace()
                }

                // Errors from building or writing one row are printed and swallowed, so the loop
                // goes on and the other rows still commit.
                try {

                    val localData = ContentValues()

                    localData.put(ID, q.id)
                    localData.put(PROMOTION_ID, q.promotion_id)
                    localData.put(PROMOTION_USAGE, q.promotion_usage)
                    localData.put(USAGE_LIMIT, q.usage_limit)
                    localData.put(STATUS, q.status)
                    localData.put(CREATED_BY, q.created_by)
                    localData.put(UPDATED_BY, q.updated_by)
                    localData.put(CREATED_AT, q.created_at)
                    localData.put(UPDATED_AT, q.updated_at)

                    Log.i(TAG,  "Promotion USAGE to isExist : $isExist")
                    if(!isExist)
                        mDataBase?.insert(TABLE_PROMOTION_USAGE, null, localData )
                    else {
                        // The SELECT above already bound q.id, so null cannot reach this branch;
                        // the empty fallback only satisfies the String type.
                        val id: String =  q.id?:""

                        // The update writes every column, so a null field in q overwrites the
                        // stored value with NULL.
                        mDataBase?.update(TABLE_PROMOTION_USAGE, localData, "$ID =? ", arrayOf(id))
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            // Reached whenever no exception escapes the loop, even if some rows failed inside
            // their own try.
            mDataBase?.setTransactionSuccessful()
        }finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * Upserts mst_invoice_promotion rows. A row matches only when id, localID and terminal_id are
     * all equal, so the same id from another terminal gets its own row.
     */
    fun Insert_MSTInvoicePromotion(mMstInvoicePromotion: ArrayList<MstInvoicePromotion>){

        try{
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {

            for (q: MstInvoicePromotion in mMstInvoicePromotion) {
                var isExist = false

                val sql =
                    "SELECT id, localID FROM $TABLE_MST_INVOICE_PROMOTION WHERE id = ? AND localID = ? AND terminal_id = ?"

                // A null app_id, localID or terminal_id makes this bind throw outside the per-row
                // try, which rolls back the whole batch.
                val cursor = mDataBase?.rawQuery(sql, arrayOf(q.app_id, q.localID, q.terminal_id))

                try {

                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {

                    val localData = ContentValues()
                    // The id column stores app_id, while the item's own id goes to serverId below.
                    localData.put(ID, q.app_id)
                    localData.put(LOCAL_ID, q.localID)
                    localData.put(INVOICE_ID, q.invoice_id)
                    localData.put(TERMINAL_ID, q.terminal_id)
                    localData.put(BRANCH_ID, q.branch_id)
                    localData.put(PROMOTION_ID, q.promotion_id)
                    localData.put(PROMOTION_NAME, q.promotion_name)
                    localData.put(PROMOION_DISCOUNT_TYPE, q.promotion_discount_type)
                    localData.put(PROMOTION_APPLY_ON_TYPE, q.promotion_applyon_type)
                    // Rate and amount default to "0.0" when absent; refund amount, qty and total
                    // are stored as NULL instead.
                    localData.put(PROMOTION_RATE, q.promotion_rate?: "0.0")
                    localData.put(PROMOTION_AMOUNT, q.promotion_amount?: "0.0")
                    localData.put(PROMOTION_REFUND_AMOUNT, q.promotion_refund_amount)
                    localData.put(PROMOTION_APPLY_TO, q.promotion_apply_to)
                    localData.put(PROMOTION_QTY, q.promotion_qty)
                    localData.put(PROMOTION_TOTAL_AMOUNT, q.promotion_total_amount)
                    // Every row written here is marked sync = "1", on insert and on update alike.
                    localData.put(SYNC, "1")
                    localData.put(SERVER_ID, q.id)
                    localData.put(STATUS, q.status)
                    localData.put(CREATED_BY, q.created_by)
                    localData.put(UPDATED_BY, q.updated_by)
                    localData.put(CREATED_AT, q.created_at)
                    localData.put(UPDATED_AT, q.updated_at)

                    Log.i(TAG, "Promotion MST Invoice promotion to isExist : $isExist")
                    if (!isExist)
                        mDataBase?.insert(TABLE_MST_INVOICE_PROMOTION, null, localData)
                    else {
                        val id: String = q.app_id ?: ""
                        val local_id: String = q.localID ?: ""
                        val terminalId: String = q.terminal_id ?: ""

                        mDataBase?.update(
                            TABLE_MST_INVOICE_PROMOTION,
                            localData,
                            "$ID =? AND localID = ?  AND terminal_id = ?",
                            arrayOf(id, local_id, terminalId)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        }finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * Same upsert as the invoice promotion method, on the applyto/reqto table with the same
     * three-column key and the same rollback on a null key value.
     */
    fun Insert_MSTInvoicePromotionApplyOrReqTo(mMstInvoicePromotionApplytoOrReqto: ArrayList<MstInvoicePromotionApplytoOrReqto>){

        try{
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {

            for (q: MstInvoicePromotionApplytoOrReqto in mMstInvoicePromotionApplytoOrReqto) {
                var isExist = false

                val sql =
                    "SELECT id, localID FROM $TABLE_MST_INVOICE_PROMOTION_APPLYTO_REQTO WHERE id = ? AND localID = ? AND terminal_id = ?"

                val cursor = mDataBase?.rawQuery(sql, arrayOf(q.app_id, q.localID, q.terminal_id))

                try {

                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {

                    val localData = ContentValues()
                    localData.put(ID, q.app_id)
                    localData.put(LOCAL_ID, q.localID)
                    localData.put(INVOICE_ID, q.invoice_id)
                    localData.put(TERMINAL_ID, q.terminal_id)
                    localData.put(BRANCH_ID, q.branch_id)
                    localData.put(MST_INVOICE_DETAILS_ID, q.mst_invoice_detail_id)
                    localData.put(PROMOTION_PRODUCT_AMOUNT, q.promotion_product_amount)
                    localData.put(PROMOTION_PRODUCT_QTY, q.promtion_product_qty)
                    // Only the product refund amount gets a "0.0" default; the other amount, qty
                    // and tax fields are stored as NULL when absent.
                    localData.put(PROMOTION_PRODUCT_REFUND_AMOUNT,q.promotion_product_refund_amount?:"0.0" )
                    localData.put(PROMOTION_CATEGORY, q.promotion_category)
                    localData.put(PROMOTION_PRODUCT, q.promotion_product)
                    localData.put(PROMOTION_TAG, q.promotion_tag)
                    localData.put(PROMOTION_PRODUCT_APPLY_TYPE, q.promotion_product_apply_type)
                    localData.put(MST_INVOICE_PROMOTION_ID, q.mst_invoice_promotion_id)
                    localData.put(promotion_product_tax_rate, q.promotion_product_tax_rate)
                    localData.put(promotion_product_tax_amount, q.promotion_product_tax_amount)
                    localData.put(refund_promotion_product_qty, q.refund_promotion_product_qty)
                    localData.put(
                        refund_promotion_product_tax_amount,
                        q.refund_promotion_product_tax_amount
                    )
                    localData.put(SYNC, "1")
                    localData.put(SERVER_ID, q.id)
                    localData.put(STATUS, q.status)
                    localData.put(CREATED_BY, q.created_by)
                    localData.put(UPDATED_BY, q.updated_by)
                    localData.put(CREATED_AT, q.created_at)
                    localData.put(UPDATED_AT, q.updated_at)

                    Log.i(TAG, "Promotion MST Invoice promotion applytoreqto isExist : $isExist")
                    if (!isExist)
                        mDataBase?.insert(
                            TABLE_MST_INVOICE_PROMOTION_APPLYTO_REQTO,
                            null,
                            localData
                        )
                    else {
                        val id: String = q.app_id ?: ""
                        val local_id: String = q.localID ?: ""
                        val terminalId: String = q.terminal_id ?: ""

                        mDataBase?.update(
                            TABLE_MST_INVOICE_PROMOTION_APPLYTO_REQTO,
                            localData,
                            "$ID =? AND localID = ?  AND terminal_id = ?",
                            arrayOf(id, local_id, terminalId)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        }finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * Upserts voucher rows. Unlike the promotion tables, the match uses id and localID only, so
     * terminal_id is written but never used to find an existing row.
     */
    fun InsertMSTInvoiceVoucherDetails(mOrderVoucherList: ArrayList<OrderVoucherDetailsList>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (q: OrderVoucherDetailsList in mOrderVoucherList) {
                var isExist = false

                // A null app_id or localID makes this bind throw outside the per-row try, rolling
                // back every row of the list.
                val cursor = mDataBase?.rawQuery(
                    "SELECT id, localID FROM mst_invoice_voucher_details WHERE id = ? AND localID = ? ",
                    arrayOf(
                        q.app_id,
                        q.localID
                    )
                )

                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val localData = ContentValues().apply {
                        put(ID, q.app_id)
                        put(LOCAL_ID, q.localID)
                        put(INVOICE_ID, q.invoice_id)
                        put(TERMINAL_ID, q.terminal_id)
                        put(BRANCH_ID, q.branch_id)
                        put("voucher_id", q.voucher_id)
                        put("voucher_barcode", q.voucher_barcode)
                        put("voucher_name", q.voucher_name)
                        put("voucher_type", q.voucher_type)
                        put("reward_type", q.reward_type)
                        // Absent voucher amount, points and quantity are stored as "0", not "0.0"
                        // as in the promotion tables.
                        put("voucher_amount", q.voucher_amount ?: "0")
                        put("points_to_redeem", q.points_to_redeem ?: "0")
                        put("redeem_quantity", q.redeem_quantity ?: "0")
                        put("status", q.status)
                        put("created_by", q.created_by)
                        put("updated_by", q.updated_by)
                        put("created_at", q.created_at)
                        put("updated_at", q.updated_at)
                        put("sync", "1")
                        put("serverId", q.id)
                    }
                    if (!isExist) {
                        mDataBase?.insert("mst_invoice_voucher_details", null, localData)
                    } else {
                        // The SELECT already bound both values, so the empty fallbacks are never
                        // used in this branch.
                        val id: String = q.app_id ?: ""
                        val local_id: String = q.localID ?: ""
                        mDataBase?.update(
                            "mst_invoice_voucher_details",
                            localData,
                            "id =? AND localID = ? ",
                            arrayOf(id, local_id)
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

}
