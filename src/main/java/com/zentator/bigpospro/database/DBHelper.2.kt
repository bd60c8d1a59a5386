package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.model.PromotionDiscount
import com.zentator.bigpospro.model.PromotionDiscountAppytoProduct
import com.zentator.bigpospro.model.PromotionDiscountBuyProduct
import com.zentator.bigpospro.model.PromotionDiscountBuygetProduct

/**
 * Passing null as the name makes SQLiteOpenHelper keep this database in memory, so every table
 * written here lives only as long as the open connection.
 */
class DBHelper (val context: Context) :
    SQLiteOpenHelper(context, null, null, 1) {

    private lateinit var TAG: String
    /**
     * Every database call below goes through this handle with ?., so while it is null the methods
     * do nothing and raise no error.
     */
    private var mDataBase: SQLiteDatabase? = null

    //Promotion Discount
    private lateinit var ID: String
    private lateinit var PROMOTION_ID: String
    private lateinit var DISCOUNT_TYPE: String
    private lateinit var PROMOTION_DISCOUNT_ID: String

    private lateinit var PRODUCT_ID: String
    private lateinit var CATEGORY_ID: String
    private lateinit var PRODUCT_TAG: String

    private lateinit var APPLY_TO: String
    private lateinit var DISCOUNT_ID: String
    private lateinit var BUY_PRODUCT_ID: String
    private lateinit var BUY_CATEGORY_ID: String
    private lateinit var BUY_PRODUCT_TAG: String
    private lateinit var GET_PRODUCT_ID: String
    private lateinit var GET_CATEGORY_ID: String
    private lateinit var GET_PRODUCT_TAG: String
    private lateinit var DISCOUNTED_VALUE: String
    private lateinit var ORDER_OVER_EQUAL_AMOUNT: String
    private lateinit var APPLY_TO_MIN_QTY: String
    private lateinit var APPLY_TO_MAX_QTY: String
    private lateinit var BUY_ITEM_QTY: String
    private lateinit var BUY_PRODUCT_SELECT_TYPE: String
    private lateinit var GET_ITEM_QTY: String
    private lateinit var GET_PRODUCT_SELECT_TYPE: String
    private lateinit var TAX_EXCLUSIVE_PRICE: String
    private lateinit var TAX_INCLUSIVE_PRICE: String
    private lateinit var TAX_ID: String
    private lateinit var REQUIRE_SPECIFIC_PRODUCT_PURCHASE: String


    private lateinit var STATUS: String
    private lateinit var CREATED_BY: String
    private lateinit var UPDATED_BY: String
    private lateinit var CREATED_AT: String
    private lateinit var UPDATED_AT: String

    /**
     * Table and column names are placed straight into SQL text, and TAG is read by every Log.i
     * call. All of these lateinit names must therefore be assigned before any Insert method runs,
     * or it throws UninitializedPropertyAccessException.
     */
    private lateinit var TABLE_PROMOTION_DISCOUNT: String
    private lateinit var TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT: String
    private lateinit var TABLE_PROMOTION_DISCOUNT_BUY_GET_PRODUCT: String
    private lateinit var TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT: String


    /**
     * Upserts each promotion discount by id in a single transaction: rows already present are
     * updated, and new ones are inserted.
     */
    fun InsertPromotionDiscount(mPromotionDiscount: ArrayList<PromotionDiscount>){
        // If opening fails, the error is only printed. While mDataBase is still null, every ?.
        // call below is skipped and the method returns having written nothing.
        try {
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction();
        try {
            for(mPromotionDiscount in mPromotionDiscount) {
                // This lookup runs inside the open transaction, so it sees rows inserted earlier
                // in this same loop. If an id repeats in the list, the later copy updates the
                // earlier one and the last copy wins.
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT WHERE id = ? ", arrayOf(mPromotionDiscount.id))
                var isExist = false
                try {
                    // If reading the count throws, isExist stays false and the row is sent to
                    // insert instead of update.
                    if ((cursor?.count ?: 0) > 0)
                        isExist = true
                    // Only the count is needed, so the cursor is closed here, before the row is
                    // written.
                    cursor?.close()
                }catch (e: Exception){
                    e.printStackTrace()
                }

                // Any exception while building or writing this row is printed and the loop moves
                // on, so one bad row does not stop the rest of the list from committing.
                try {
                    val values = ContentValues()
                    values.put(ID, mPromotionDiscount.id)
                    values.put(PROMOTION_ID, mPromotionDiscount.promotion_id)
                    values.put(DISCOUNT_TYPE, mPromotionDiscount.discount_type)
                    values.put(APPLY_TO, mPromotionDiscount.apply_to)
                    values.put(DISCOUNTED_VALUE, mPromotionDiscount.discounted_value)
                    values.put(ORDER_OVER_EQUAL_AMOUNT, mPromotionDiscount.order_over_equal_amount)
                    values.put(APPLY_TO_MIN_QTY, mPromotionDiscount.applyto_min_qty)
                    values.put(APPLY_TO_MAX_QTY, mPromotionDiscount.applyto_max_qty)
                    values.put(BUY_ITEM_QTY, mPromotionDiscount.buy_item_qty)
                    values.put(BUY_PRODUCT_SELECT_TYPE, mPromotionDiscount.buy_product_select_type)
                    values.put(GET_ITEM_QTY, mPromotionDiscount.get_item_qty)
                    values.put(GET_PRODUCT_SELECT_TYPE, mPromotionDiscount.get_product_select_type)
                    values.put(TAX_EXCLUSIVE_PRICE, mPromotionDiscount.tax_exclusive_price)
                    values.put(TAX_INCLUSIVE_PRICE, mPromotionDiscount.tax_inclusive_price)
                    values.put(TAX_ID, mPromotionDiscount.tax_id)
                    values.put(REQUIRE_SPECIFIC_PRODUCT_PURCHASE, mPromotionDiscount.require_specific_product_purchase)
                    values.put(STATUS, mPromotionDiscount.status)
                    values.put(CREATED_BY, mPromotionDiscount.created_by)
                    values.put(UPDATED_BY, mPromotionDiscount.updated_by)
                    values.put(CREATED_AT, mPromotionDiscount.created_at)
                    values.put(UPDATED_AT, mPromotionDiscount.updated_at)
                    Log.i(TAG, "Promotion Discount isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert(TABLE_PROMOTION_DISCOUNT, null, values);
                    } else {
                        // The update filters on the ID column while the lookup above filters on a
                        // literal id column. Both must name the same column, or a row found above
                        // would not be matched here.
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT, values,  ID + " =? ", arrayOf(mPromotionDiscount.id ?: ""));
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            // This is reached only when the loop finishes without an uncaught exception. An empty
            // list still begins and commits an empty transaction.
            mDataBase?.setTransactionSuccessful();
        }finally {
            // This commits the rows if the transaction was marked successful above; otherwise it
            // rolls back every row written in this call.
            mDataBase?.endTransaction();
        }
    }

    /**
     * This uses the same upsert-by-id pattern as InsertPromotionDiscount, for apply-to-product
     * rows. The duplicate-id, failed-row and rollback rules there apply here too.
     */
    fun InsertPromotionDiscountAppytoProduct(mPromotionDiscountAppytoProduct: ArrayList<PromotionDiscountAppytoProduct>){
        try {
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction();
        try {
            for(mPromotionDiscountAppytoProduct in mPromotionDiscountAppytoProduct) {
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT WHERE id = ? ", arrayOf(mPromotionDiscountAppytoProduct.id))
                var isExist = false
                try {
                    if ((cursor?.count ?: 0) > 0)
                        isExist = true
                    cursor?.close()
                }catch (e: Exception){
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put(ID, mPromotionDiscountAppytoProduct.id)
                    values.put(PROMOTION_ID, mPromotionDiscountAppytoProduct.promotion_id)
                    values.put(PROMOTION_DISCOUNT_ID, mPromotionDiscountAppytoProduct.promotion_discount_id)
                    values.put(PRODUCT_ID, mPromotionDiscountAppytoProduct.product_id)
                    values.put(CATEGORY_ID, mPromotionDiscountAppytoProduct.category_id)
                    values.put(PRODUCT_TAG, mPromotionDiscountAppytoProduct.product_tag)
                    values.put(STATUS, mPromotionDiscountAppytoProduct.status)
                    values.put(CREATED_BY, mPromotionDiscountAppytoProduct.created_by)
                    values.put(UPDATED_BY, mPromotionDiscountAppytoProduct.updated_by)
                    values.put(CREATED_AT, mPromotionDiscountAppytoProduct.created_at)
                    values.put(UPDATED_AT, mPromotionDiscountAppytoProduct.updated_at)
                    Log.i(TAG, "Promotion Discount apply to isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert(TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT, null, values);
                    } else {
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT, values,  ID + " =? ", arrayOf(mPromotionDiscountAppytoProduct.id ?: ""));
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful();
        }finally {
            mDataBase?.endTransaction();
        }
    }

    /**
     * This uses the same upsert-by-id pattern as InsertPromotionDiscount, for buy-get-product
     * rows. It carries both the buy-side and get-side product, category and tag columns.
     */
    fun InsertPromotionDiscountBuyGetProduct(mPromotionDiscountBuygetProduct: ArrayList<PromotionDiscountBuygetProduct>){
        try {
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction();
        try {
            for(mPromotionDiscountBuygetProduct in mPromotionDiscountBuygetProduct) {
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT_BUY_GET_PRODUCT WHERE id = ? ", arrayOf(mPromotionDiscountBuygetProduct.id))
                var isExist = false
                try {
                    if ((cursor?.count ?: 0) > 0)
                        isExist = true
                    cursor?.close()
                }catch (e: Exception){
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    //Promotion Discount Buy Get Product
                    values.put(ID, mPromotionDiscountBuygetProduct.id)
                    values.put(PROMOTION_ID, mPromotionDiscountBuygetProduct.promotion_id)
                    values.put(DISCOUNT_ID, mPromotionDiscountBuygetProduct.discount_id)
                    values.put(BUY_ITEM_QTY, mPromotionDiscountBuygetProduct.buy_item_qty)
                    values.put(BUY_PRODUCT_SELECT_TYPE, mPromotionDiscountBuygetProduct.buy_product_select_type)
                    values.put(BUY_PRODUCT_ID, mPromotionDiscountBuygetProduct.buy_product_id)
                    values.put(BUY_CATEGORY_ID, mPromotionDiscountBuygetProduct.buy_category_id)
                    values.put(BUY_PRODUCT_TAG, mPromotionDiscountBuygetProduct.buy_product_tag)
                    values.put(GET_ITEM_QTY, mPromotionDiscountBuygetProduct.get_item_qty)
                    values.put(GET_PRODUCT_SELECT_TYPE, mPromotionDiscountBuygetProduct.get_product_select_type)
                    values.put(GET_PRODUCT_ID, mPromotionDiscountBuygetProduct.get_product_id)
                    values.put(GET_CATEGORY_ID, mPromotionDiscountBuygetProduct.get_category_id)
                    values.put(GET_PRODUCT_TAG, mPromotionDiscountBuygetProduct.get_product_tag)
                    values.put(STATUS, mPromotionDiscountBuygetProduct.status)
                    values.put(CREATED_BY, mPromotionDiscountBuygetProduct.created_by)
                    values.put(UPDATED_BY, mPromotionDiscountBuygetProduct.updated_by)
                    values.put(CREATED_AT, mPromotionDiscountBuygetProduct.created_at)
                    values.put(UPDATED_AT, mPromotionDiscountBuygetProduct.updated_at)
                    Log.i(TAG, "Promotion Discount Buy get product to isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert(TABLE_PROMOTION_DISCOUNT_BUY_GET_PRODUCT, null, values);
                    } else {
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT_BUY_GET_PRODUCT, values,  ID + " =? ", arrayOf(mPromotionDiscountBuygetProduct.id ?: ""));
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful();
        }finally {
            mDataBase?.endTransaction();
        }
    }

    /**
     * This uses the same upsert-by-id pattern as InsertPromotionDiscount, for buy-product rows,
     * which carry only the buy-side product, category and tag columns.
     */
    fun InsertPromotionDiscountBuyProduct(mPromotionDiscountBuyProduct: ArrayList<PromotionDiscountBuyProduct>){
        try {
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction();
        try {
            for(mPromotionDiscountBuyProduct in mPromotionDiscountBuyProduct) {
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT WHERE id = ? ", arrayOf(mPromotionDiscountBuyProduct.id))
                var isExist = false
                try {
                    if ((cursor?.count ?: 0) > 0)
                        isExist = true
                    cursor?.close()
                }catch (e: Exception){
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put(ID, mPromotionDiscountBuyProduct.id)
                    values.put(PROMOTION_ID, mPromotionDiscountBuyProduct.promotion_id)
                    values.put(PROMOTION_DISCOUNT_ID, mPromotionDiscountBuyProduct.promotion_discount_id)
                    values.put(BUY_PRODUCT_ID, mPromotionDiscountBuyProduct.buy_product_id)
                    values.put(BUY_CATEGORY_ID, mPromotionDiscountBuyProduct.buy_category_id)
                    values.put(BUY_PRODUCT_TAG, mPromotionDiscountBuyProduct.buy_product_tag)
                    values.put(STATUS, mPromotionDiscountBuyProduct.status)
                    values.put(CREATED_BY, mPromotionDiscountBuyProduct.created_by)
                    values.put(UPDATED_BY, mPromotionDiscountBuyProduct.updated_by)
                    values.put(CREATED_AT, mPromotionDiscountBuyProduct.created_at)
                    values.put(UPDATED_AT, mPromotionDiscountBuyProduct.updated_at)
                    Log.i(TAG, "Promotion Discount Buy  product to isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert(TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT, null, values);
                    } else {
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT, values,  ID + " =? ", arrayOf(mPromotionDiscountBuyProduct.id ?: ""));
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful();
        }finally {
            mDataBase?.endTransaction();
        }
    }

}
