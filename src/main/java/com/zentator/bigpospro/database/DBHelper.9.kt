package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.model.PriceBook
import com.zentator.bigpospro.model.PriceBookBranch
import com.zentator.bigpospro.model.PriceBookProduct
import com.zentator.bigpospro.model.PriceBookTag
import com.zentator.bigpospro.model.ProductBarcode
import com.zentator.bigpospro.model.ProductCategirue
import com.zentator.bigpospro.model.ProductStoreInventory

class DBHelper(context: Context, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {
    private val TAG = "DatabaseHelper"
    /**
     * Shared by every insert method here. Each method calls openDataBase before starting its
     * transaction.
     */
    private var mDataBase: SQLiteDatabase?=null
    /**
     * Upserts each barcode by id: inserts when no row has that id, otherwise overwrites every
     * listed column. Duplicate ids in one list make the second copy find the first one's row
     * inside the same transaction and update it, so the last copy wins. An empty list commits an
     * empty transaction.
     */
    fun insertProductBarcodeData(productBarcode: ArrayList<ProductBarcode>){
        try{
            // An open failure is only printed. When mDataBase is null, every ?. call below is
            // skipped and the method returns without writing anything.
            openDataBase()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // All rows of the call are written inside one transaction, so they become visible together
        // when it ends.
        mDataBase?.beginTransaction()
        try {
            // A failure in rawQuery is not caught inside the loop, so it skips
            // setTransactionSuccessful and the whole batch rolls back. A failure in building cv or
            // writing a row is caught per row, and only that row is lost.
            for (item in productBarcode) {
                // Initialize a Cursor variable
                var mCursor: Cursor? = null
                var isExist = false
                val idCondition = item.id
                // A select query to check if record is already exist
                mCursor = mDataBase?.rawQuery(
                    "SELECT * FROM product_barcode WHERE id = ? ",
                    arrayOf(idCondition)
                )
                // Check if record is already exist
                try {
                    // A row counts as present when the query returns at least one row. A null
                    // cursor counts as absent.
                    isExist = (mCursor?.count ?: 0) > 0
                    mCursor?.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    // Fill ContentValues with values
                    cv.put("id", item.id)
                    cv.put("product_id",item.product_id)
                    // Null text fields are stored as empty strings in product_barcode. The other
                    // tables below pass nulls through as SQL NULL.
                    cv.put("barcode", item.barcode ?: "")
                    cv.put("status", item.status ?: "")
                    cv.put("created_at", item.created_at ?: "")
                    cv.put("created_by", item.created_by ?: "")
                    cv.put("updated_at", item.updated_at ?: "")
                    cv.put("updated_by", item.updated_by ?: "")
                    // if item is not already in DB, insert else update it
                    if (!isExist) {
                        mDataBase?.insert("product_barcode", null, cv)
                    }else{
                        // The update rewrites every column from cv, so a field that is null in
                        // item replaces the stored value with an empty string.
                        mDataBase?.update("product_barcode", cv, "id =? ", arrayOf(item.id?:""))
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // Reached only if no exception escaped the loop. Rows that failed and were caught do
            // not stop the rest of the batch from committing.
            mDataBase?.setTransactionSuccessful()
        } finally {
            // Ending without setTransactionSuccessful rolls back every row written in this call.
            mDataBase?.endTransaction()
        }
    }
    // ========================================================================== PRICE BOOK
    fun InsertPriceBookData(pricebook: ArrayList<PriceBook>){
        try{
            openDataBase()
        }catch (e:Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in pricebook) {
                // Initialize a Cursor variable
                var mCursor: Cursor? = null
                var isExist = false
                // A select query to check if record is already exist
                mCursor = mDataBase?.rawQuery(
                    "SELECT * FROM price_book WHERE id = ? ",
                    arrayOf(item.id)
                )
                // Check if record is already exist
                try {
                    isExist = (mCursor?.count ?: 0) > 0
                    mCursor?.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    // Fill ContentValues with values
                    cv.put("id", item.id)
                    cv.put("name", item.name)
                    cv.put("customer_type", item.customer_type)
                    cv.put("start_date", item.start_date)
                    cv.put("end_date", item.end_date)
                    cv.put("status", item.status)
                    cv.put("updated_at", item.updated_at)
                    cv.put("updated_by", item.updated_by)
                    cv.put("created_at", item.created_at)
                    cv.put("created_by", item.created_by)
                    cv.put("display_order", item.display_order)
                    cv.put("duration", item.duration)
                    cv.put("is_default", item.is_default)
                    // Logs once per row, so a batch of n items writes n log lines.
                    Log.i(TAG, "PriceBookData isExist : $isExist")
                    // if item is not already in DB, insert else update it
                    if (!isExist) {
                        mDataBase?.insert("price_book", null, cv)
                    }else{
                        mDataBase?.update("price_book", cv, "id =? ", arrayOf(item.id))
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
    // ========================================================================== PRICE BOOK BRANCH
    fun InsertPriceBookBranchData(pricebookbranch: ArrayList<PriceBookBranch>){
        try{
            openDataBase()
        }catch (e:Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in pricebookbranch) {
                // Initialize a Cursor variable
                var mCursor: Cursor? = null
                var isExist = false
                // A select query to check if record is already exist
                mCursor = mDataBase?.rawQuery(
                    "SELECT * FROM price_book_branch WHERE id = ? ",
                    arrayOf(item.id)
                )
                // Check if record is already exist
                try {
                    isExist = (mCursor?.count ?: 0) > 0
                    mCursor?.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    // Fill ContentValues with values
                    cv.put("id", item.id)
                    cv.put("price_book_id", item.price_book_id)
                    cv.put("branch_id", item.branch_id)
                    cv.put("status", item.status)
                    cv.put("updated_at", item.updated_at)
                    cv.put("updated_by", item.updated_by)
                    cv.put("created_at", item.created_at)
                    cv.put("created_by", item.created_by)
                    Log.i(TAG, "PriceBookBranchData isExist : $isExist")
                    // if item is not already in DB, insert else update it
                    if (!isExist) {
                        mDataBase?.insert("price_book_branch", null, cv)
                    }else{
                        mDataBase?.update("price_book_branch", cv, "id =? ", arrayOf(item.id))
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
    // ========================================================================== PRICE BOOK PRODUCT
    fun InsertPriceBookProductData(pricebookproduct: ArrayList<PriceBookProduct>){
        try{
            openDataBase()
        }catch (e:Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in pricebookproduct) {
                // Initialize a Cursor variable
                var mCursor: Cursor? = null
                var isExist = false
                // A select query to check if record is already exist
                mCursor = mDataBase?.rawQuery(
                    "SELECT * FROM price_book_product WHERE id = ? ",
                    arrayOf(item.id)
                )
                // Check if record is already exist
                try {
                    isExist = (mCursor?.count ?: 0) > 0
                    mCursor?.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    // Fill ContentValues with values
                    cv.put("id", item.id)
                    cv.put("price_book_id", item.price_book_id)
                    cv.put("product_id", item.product_id)
                    cv.put("price_before_tax", item.price_before_tax)
                    cv.put("tax_id", item.tax_id)
                    cv.put("price_after_tax", item.price_after_tax)
                    cv.put("min_qty", item.min_qty)
                    cv.put("max_qty", item.max_qty)
                    cv.put("status", item.status)
                    cv.put("updated_at", item.updated_at)
                    cv.put("updated_by", item.updated_by)
                    cv.put("created_at", item.created_at)
                    cv.put("created_by", item.created_by)
                    Log.i(TAG, "PriceBookProductData isExist : $isExist")
                    // if item is not already in DB, insert else update it
                    if (!isExist) {
                        mDataBase?.insert("price_book_product", null, cv)
                    }else{
                        mDataBase?.update("price_book_product", cv, "id =? ", arrayOf(item.id))
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
    // ========================================================================== PRICE BOOK TAG
    fun InsertPriceBookTagData(pricebooktag: ArrayList<PriceBookTag>){
        try{
            openDataBase()
        }catch (e:Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in pricebooktag) {
                // Initialize a Cursor variable
                var mCursor: Cursor? = null
                var isExist = false
                // A select query to check if record is already exist
                mCursor = mDataBase?.rawQuery(
                    "SELECT * FROM price_book_tag WHERE id = ? ",
                    arrayOf(item.id)
                )
                // Check if record is already exist
                try {
                    isExist = (mCursor?.count ?: 0) > 0
                    mCursor?.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    // Fill ContentValues with values
                    cv.put("id", item.id)
                    cv.put("price_book_id", item.price_book_id)
                    cv.put("tag_id", item.tag_id)
                    cv.put("tag", item.tag)
                    cv.put("status", item.status)
                    cv.put("updated_at", item.updated_at)
                    cv.put("updated_by", item.updated_by)
                    cv.put("created_at", item.created_at)
                    cv.put("created_by", item.created_by)
                    Log.i(TAG, "PriceBookTagData isExist : $isExist")
                    // if item is not already in DB, insert else update it
                    if (!isExist) {
                        mDataBase?.insert("price_book_tag", null, cv)
                    }else{
                        mDataBase?.update("price_book_tag", cv, "id =? ", arrayOf(item.id))
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
    // ========================================================================== PRODUCT STORE INVENTORY
    fun InsertProductStoreInventoryData(productStoreInventory: ArrayList<ProductStoreInventory>){
        try{
            openDataBase()
        }catch (e:Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in productStoreInventory) {
                // Initialize a Cursor variable
                var mCursor: Cursor? = null
                var isExist = false
                // A select query to check if record is already exist
                mCursor = mDataBase?.rawQuery(
                    "SELECT * FROM product_store_inventory WHERE id = ? ",
                    arrayOf(item.id)
                )
                // Check if record is already exist
                try {
                    isExist = (mCursor?.count ?: 0) > 0
                    mCursor?.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    // Fill ContentValues with values
                    cv.put("id", item.id)
                    cv.put("product_id", item.product_id)
                    cv.put("branch_id", item.branch_id)
                    cv.put("quantity", item.quantity)
                    cv.put("warning_stock_level", item.warning_stock_level)
                    cv.put("ideal_stock_level", item.ideal_stock_level)
                    cv.put("created_at", item.created_at)
                    cv.put("created_by", item.created_by)
                    cv.put("status", item.status)
                    cv.put("updated_at", item.updated_at)
                    cv.put("updated_by", item.updated_by)
                    // deleted_at and deleted_by are copied like any other column. A row carrying
                    // them is still inserted or updated, never removed.
                    cv.put("deleted_at", item.deleted_at)
                    cv.put("deleted_by", item.deleted_by)
                    Log.i(TAG, "ProductStoreInventoryData isExist : $isExist")
                    // if item is not already in DB, insert else update it
                    if (!isExist) {
                        mDataBase?.insert("product_store_inventory", null, cv)
                    }else{
                        mDataBase?.update("product_store_inventory", cv, "id =? ", arrayOf(item.id))
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
    // ========================================================================== PRODUCT CATEGORY
    fun InsertProductCategoryData(productCategirue: ArrayList<ProductCategirue>){
        try{
            openDataBase()
        }catch (e:Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in productCategirue) {
                // Initialize a Cursor variable
                var mCursor: Cursor? = null
                var isExist = false
                // A select query to check if record is already exist
                mCursor = mDataBase?.rawQuery(
                    "SELECT * FROM product_product_category WHERE id = ? ",
                    arrayOf(item.id)
                )
                // Check if record is already exist
                try {
                    isExist = (mCursor?.count ?: 0) > 0
                    mCursor?.close()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    // Fill ContentValues with values
                    cv.put("id", item.id)
                    cv.put("product_id", item.product_id)
                    cv.put("category_id", item.category_id)
                    cv.put("created_at", item.created_at)
                    cv.put("created_by", item.created_by)
                    cv.put("status", item.status)
                    cv.put("updated_at", item.updated_at)
                    cv.put("updated_by", item.updated_by)
                    // if item is not already in DB, insert else update it
                    if (!isExist) {
                        // The insert must target the same table as the select above, or existing
                        // ids would be inserted again instead of updated.
                        mDataBase?.insert("product_product_category", null, cv)
                    }else{
                        mDataBase?.update("product_product_category", cv, "id =? ", arrayOf(item.id))
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
}
