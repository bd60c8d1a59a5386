package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.model.PromotionDiscountGetProduct
import com.zentator.bigpospro.model.PromotionDiscountRequireProduct
import com.zentator.bigpospro.model.PromotionDiscountRequireProductDetails
import com.zentator.bigpospro.model.PromotionDuration

/**
 * Upserts promotion rows into four tables keyed by id; each method writes its whole list inside
 * one transaction.
 */
class DBHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {
    /**
     * Set by openDataBase(); while it is null every ?. call below does nothing, so a write method
     * returns without writing or reporting anything.
     */
    private var mDataBase: SQLiteDatabase? = null

    /* Promotion Declaration */
    private val TAG = "DBHelper"
    private val DAY_ID = "day_id"
    private val DAY_NAME = "day_name"
    private val START_TIME = "start_time"
    private val END_TIME = "end_time"

    private val ID = "id"
    private val PROMOTION_ID = "promotion_id"

    private val PROMOTION_DISCOUNT_ID = "promotion_discount_id"
    private val PRODUCT_SELECT_TYPE = "product_select_type"
    private val MIN_QTY = "min_qty"
    private val REQUIRE_PRODUCT_ID = "require_product_id"
    private val PRODUCT_ID = "product_id"
    private val CATEGORY_ID = "category_id"
    private val PRODUCT_TAG = "product_tag"
    private val GET_PRODUCT_ID = "get_product_id"
    private val GET_CATEGORY_ID = "get_category_id"
    private val GET_PRODUCT_TAG = "get_product_tag"

    private val STATUS = "status"
    private val CREATED_BY = "created_by"
    private val UPDATED_BY = "updated_by"
    private val CREATED_AT = "created_at"
    private val UPDATED_AT = "updated_at"

    private val TABLE_PROMOTION_DISCOUNT_GET_PRODUCT = "promotions_discountgetproduct"
    private val TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT = "promotions_discountrequireproduct"
    private val TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS = "promotions_discountrequireproductdetails"
    private val TABLE_PROMOTION_DURATION = "promotions_duration"

    /**
     * @param mPromotionDiscountGetProduct rows to insert or update in the table
     */
    fun InsertPromotionDiscountGetProduct(mPromotionDiscountGetProduct: ArrayList<PromotionDiscountGetProduct>) {
        try {
            // A failure here is only printed, so the method carries on and may run against a null
            // mDataBase.
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // All rows share one transaction, so the batch is committed together at
        // setTransactionSuccessful or rolled back together.
        mDataBase?.beginTransaction()
        try {
            for (mGetProducts in mPromotionDiscountGetProduct) {
                // rawQuery is outside the per-row catch, so if it throws (for example on a null id
                // argument) setTransactionSuccessful is skipped and the finally rolls back every
                // row in this batch.
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT_GET_PRODUCT WHERE id = ? ", arrayOf(mGetProducts.id))
                var isExist = false
                try {
                    // A null cursor counts as missing, so the row is inserted.
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put(ID, mGetProducts.id)
                    values.put(PROMOTION_ID, mGetProducts.promotion_id)
                    values.put(PROMOTION_DISCOUNT_ID, mGetProducts.promotion_discount_id)
                    values.put(GET_PRODUCT_ID, mGetProducts.get_product_id)
                    values.put(GET_CATEGORY_ID, mGetProducts.get_category_id)
                    values.put(GET_PRODUCT_TAG, mGetProducts.get_product_tag)
                    values.put(STATUS, mGetProducts.status)
                    values.put(CREATED_BY, mGetProducts.created_by)
                    values.put(UPDATED_BY, mGetProducts.updated_by)
                    values.put(CREATED_AT, mGetProducts.created_at)
                    values.put(UPDATED_AT, mGetProducts.updated_at)
                    Log.i(TAG, "Promotion Discount GEt  product to isExist : $isExist")
                    if (!isExist) {
                        // SQLiteDatabase.insert returns -1 on a constraint failure instead of
                        // throwing, so a rejected row is skipped without reaching the catch and
                        // the batch still commits.
                        mDataBase?.insert(TABLE_PROMOTION_DISCOUNT_GET_PRODUCT, null, values)
                    } else {
                        // The existence check sees rows written earlier in this transaction, so a
                        // duplicate id later in the list updates the first one and the last
                        // occurrence wins.
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT_GET_PRODUCT, values, "$ID =? ", arrayOf(mGetProducts.id?: ""))
                    }
                } catch (anfe: java.lang.Exception) {
                    // A row that fails here is skipped; the loop continues and the remaining rows
                    // are still committed.
                    anfe.printStackTrace()
                }
            }
            // An empty list still reaches this line and commits an empty transaction.
            mDataBase?.setTransactionSuccessful()
        } finally {
            // Without the success mark above, this rolls back every row written since
            // beginTransaction.
            mDataBase?.endTransaction()
        }
    }

    /**
     * @param mPromotionDiscountRequireProduct rows to insert or update in the table
     */
    fun InsertPromotionDiscountRequireProduct(mPromotionDiscountRequireProduct: ArrayList<PromotionDiscountRequireProduct>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same upsert-by-id flow as InsertPromotionDiscountGetProduct, writing min_qty and
        // product_select_type instead of the get_* columns.
        mDataBase?.beginTransaction()
        try {
            for (mPromotion in mPromotionDiscountRequireProduct) {
                // Outside the per-row catch, so a throw here rolls back the whole batch.
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT WHERE id = ? ", arrayOf(mPromotion.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put(ID, mPromotion.id)
                    values.put(PROMOTION_ID, mPromotion.promotion_id)
                    values.put(PROMOTION_DISCOUNT_ID, mPromotion.promotion_discount_id)
                    values.put(MIN_QTY, mPromotion.min_qty)
                    values.put(PRODUCT_SELECT_TYPE, mPromotion.product_select_type)
                    values.put(STATUS, mPromotion.status)
                    values.put(CREATED_BY, mPromotion.created_by)
                    values.put(UPDATED_BY, mPromotion.updated_by)
                    values.put(CREATED_AT, mPromotion.created_at)
                    values.put(UPDATED_AT, mPromotion.updated_at)
                    Log.i(TAG, "Promotion Discount Require  product to isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert(TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT, null, values)
                    } else {
                        // A duplicate id later in the list updates the row inserted earlier, so
                        // the last occurrence wins.
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT, values, "$ID =? ", arrayOf(mPromotion.id?: ""))
                    }
                } catch (anfe: java.lang.Exception) {
                    anfe.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * @param mPromotionDiscountRequireProductDetails rows to insert or update in the table
     */
    fun InsertPromotionDiscountRequireProductDetails(mPromotionDiscountRequireProductDetails: ArrayList<PromotionDiscountRequireProductDetails>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same upsert-by-id flow, with require_product_id, product_id, category_id and product_tag
        // per row.
        mDataBase?.beginTransaction()
        try {
            for (mDetails in mPromotionDiscountRequireProductDetails) {
                // Outside the per-row catch, so a throw here rolls back the whole batch.
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS WHERE id = ? ", arrayOf(mDetails.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put(ID, mDetails.id)
                    values.put(PROMOTION_ID, mDetails.promotion_id)
                    values.put(PROMOTION_DISCOUNT_ID, mDetails.promotion_discount_id)
                    values.put(REQUIRE_PRODUCT_ID, mDetails.require_product_id)
                    values.put(PRODUCT_ID, mDetails.product_id)
                    values.put(CATEGORY_ID, mDetails.category_id)
                    values.put(PRODUCT_TAG, mDetails.product_tag)
                    values.put(STATUS, mDetails.status)
                    values.put(CREATED_BY, mDetails.created_by)
                    values.put(UPDATED_BY, mDetails.updated_by)
                    values.put(CREATED_AT, mDetails.created_at)
                    values.put(UPDATED_AT, mDetails.updated_at)
                    Log.i(TAG, "Promotion Discount Require product Details to isExist : $isExist")
                    if (!isExist)
                        mDataBase?.insert(TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS, null, values)
                    else
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS, values, "$ID =? ", arrayOf(mDetails.id?: ""))
                } catch (anfe: java.lang.Exception) {
                    anfe.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    /**
     * @param mPromotionDuration rows to insert or update in the table
     */
    fun InsertPromotionDuration(mPromotionDuration: ArrayList<PromotionDuration>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same upsert-by-id flow, writing day and start/end time columns per row.
        mDataBase?.beginTransaction()
        try {
            for (mDuration in mPromotionDuration) {

                // Outside the per-row catch, so a throw here rolls back the whole batch.
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DURATION WHERE id = ? ", arrayOf(mDuration.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put(ID, mDuration.id)
                    values.put(PROMOTION_ID, mDuration.promotion_id)
                    values.put(DAY_ID, mDuration.day_id)
                    values.put(DAY_NAME, mDuration.day_name)
                    values.put(START_TIME, mDuration.start_time)
                    values.put(END_TIME, mDuration.end_time)
                    values.put(STATUS, mDuration.status)
                    values.put(CREATED_BY, mDuration.created_by)
                    values.put(UPDATED_BY, mDuration.updated_by)
                    values.put(CREATED_AT, mDuration.created_at)
                    values.put(UPDATED_AT, mDuration.updated_at)
                    Log.i(TAG, "Promotion Duration to isExist : $isExist")
                    if (!isExist)
                        // Returns -1 instead of throwing on a constraint failure, so that row is
                        // skipped without reaching the catch.
                        mDataBase?.insert(TABLE_PROMOTION_DURATION, null, values)
                    else
                        mDataBase?.update(TABLE_PROMOTION_DURATION, values, "$ID =? ", arrayOf(mDuration.id?: ""))
                } catch (anfe: java.lang.Exception) {
                    anfe.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


}
