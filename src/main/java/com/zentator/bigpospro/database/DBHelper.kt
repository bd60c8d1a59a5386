package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.global.toAnyList
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.model.Promotion
import com.zentator.bigpospro.model.PromotionBranch
import com.zentator.bigpospro.model.PromotionChannel
import com.zentator.bigpospro.model.PromotionCustomerEligibility
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Wraps a prebuilt SQLite file shipped in assets as DB_NAME. Version 1 is passed to the helper,
 * and onCreate and onUpgrade only log, so the schema always comes from the copied file.
 */
class DBHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {

    private val mContext: Context = context
    private var mDataBase: SQLiteDatabase? = null

    private lateinit var TAG : String

    private lateinit var ID : String
    private lateinit var PROMOTION_ID : String
    private lateinit var BRANCH_ID : String
    private lateinit var PROMOTION_CHANNEL : String
    private lateinit var ELIGIBILITY_VALUE : String
    private lateinit var NAME : String
    private lateinit var PROMO_CODE : String
    private lateinit var START_DATE : String
    private lateinit var END_DATE : String
    private lateinit var CUSTOMER_ELIGIBILITY : String
    private lateinit var STATUS : String
    private lateinit var CREATED_BY : String
    private lateinit var UPDATED_BY : String
    private lateinit var CREATED_AT : String
    private lateinit var UPDATED_AT : String
    private lateinit var DISPLAY_ORDER : String

    private lateinit var TABLE_PROMOTION : String
    private lateinit var TABLE_PROMOTION_BRANCH : String
    private lateinit var TABLE_PROMOTION_CHANNEL : String
    private lateinit var TABLE_PROMOTION_CUSTOMER_ELIGIBILITY : String



    /**
     * Returns every row as a column-to-value map. An empty result and a failed query both give an
     * empty list, so callers cannot tell them apart.
     */
    fun selectQry(qry: String, retry: Int): ArrayList<HashMap<String, Any?>> {
        var result = ArrayList<HashMap<String, Any?>>()
        try {
            // Prefers this class's own handle. If opening it throws, it falls back to the helper's
            // writable database.
            if (!openDataBase()) mDataBase = writableDatabase
        } catch (e: Exception) {
            mDataBase = writableDatabase
            e.printStackTrace()
        }

        try {
            val mCursor = mDataBase?.rawQuery(qry, null)
            result = ArrayList()
            if (mCursor != null && mCursor.count > 0) {
                result = mCursor.toAnyList()
            }
            mCursor?.close()
        } catch (e: Exception) {
            // Retries only when the handle is locked by this thread or is read-only. The guard
            // retry < 2 means a call starting at 0 makes at most three attempts (0, 1, 2) before
            // giving up.
            result = if (checkDBStatusOnQuery() && retry < 2) {
                selectQry(qry, retry + 1)
            } else {
                ArrayList()
            }
        }

        return result
    }

    /**
     * Returns true only when execSQL completes without throwing. It uses the same retry rule as
     * selectQry, so there are at most three attempts from the default of 0.
     */
    fun otherQry(qry: String, retry: Int = 0): Boolean {
        var result = false
        try {
            if (!openDataBase()) mDataBase = readableDatabase
        } catch (e: Exception) {
            mDataBase = readableDatabase
            e.printStackTrace()
        }

        try {
            mDataBase?.execSQL(qry)
            result = true
        } catch (e: Exception) {
            if (checkDBStatusOnQuery() && retry < 2) result = otherQry(qry, retry + 1)
        }

        return result
    }

    /**
     * Only these two states count as worth retrying. Any other failure is final on the first
     * attempt.
     */
    private fun checkDBStatusOnQuery(): Boolean {
        return mDataBase?.isDbLockedByCurrentThread == true
                || mDataBase?.isReadOnly == true
    }

    /**
     * Check database file in assets folder and put them
     *
     * @throws IOException on error creating or opening database
     */
    @Throws(IOException::class)
    fun createDataBase() {
        // Only the file's existence is checked, not its contents or version. Once the file is
        // there, the asset is never copied again.
        val dbExist = checkDataBase()

        if (!dbExist) {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            readableDatabase
            // Closes the helper before copying so no open handle points at the file being
            // overwritten.
            close()
            try {
                copyDataBase()
                setLog("createDatabase database created")
            } catch (mIOException: IOException) {
                // Copy failures reach the caller as Error, not IOException.
                throw Error("ErrorCopyingDataBase")
            }

        }
    }

    /**
     * Check database exists in data/data folder
     *
     * @return true if it exists, false if it doesn't
     */
    private fun checkDataBase(): Boolean {
        return File(DB_PATH + DB_NAME).exists()
    }

    /**
     * Copy database to application folder
     *
     * @throws IOException on error opening input or output database stream
     */
    @Throws(IOException::class)
    private fun copyDataBase() {
        // DB_NAME is both the asset name and the target file name.
        val mInput = mContext.assets.open(DB_NAME)
        val outFileName = DB_PATH + DB_NAME
        val mOutput = FileOutputStream(outFileName)
        val mBuffer = ByteArray(1024)
        var mLength: Int
        while (true) {
            mLength = mInput.read(mBuffer)
            // read returns -1 at end of stream. Stopping on any value up to 0 ends the loop there.
            if (mLength <= 0)
                break
            mOutput.write(mBuffer, 0, mLength)
        }
        mOutput.flush()
        mOutput.close()
        mInput.close()
    }

    /**
     * Open database
     *
     * @return true if it was opened correctly, false if it was not
     * @throws SQLException on error opening database
     */
    @Throws(SQLException::class)
    fun openDataBase(): Boolean {
        // A cached handle is returned as-is without reopening.
        if (mDataBase != null) {
            // database already open
            return true
        } else {
            // CREATE_IF_NECESSARY makes an empty database if the file is missing. That file would
            // then satisfy checkDataBase and block the asset copy, so createDataBase has to run
            // before this.
            mDataBase = SQLiteDatabase.openDatabase(
                DB_PATH + DB_NAME, null,
                SQLiteDatabase.CREATE_IF_NECESSARY
            )
            if (mDataBase == null) {
                try {
                    mDataBase = writableDatabase
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return mDataBase != null
    }

    @Synchronized
    override fun close() {
        if (mDataBase != null) {
            mDataBase?.close()
        }
        super.close()
    }

    override fun onCreate(db: SQLiteDatabase) {
        Log.d("onCreate", "not implemented")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.d("onUpgrade", "not implemented")
    }

    /**
     * Upserts each promotion by id. The whole batch runs in one transaction.
     */
    fun InsertPromotion(mPromotion: ArrayList<Promotion>) {
        //open database...
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (ipromotion in mPromotion) {
                val mCursor =
                    mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION WHERE id = ? ", arrayOf(ipromotion.id))
                var isExist = false
                try {
                    // Parsed as (count ?: 0) > 0, so a null cursor counts as a missing row and
                    // leads to an insert.
                    isExist = mCursor?.count ?: 0 > 0
                    mCursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val val1 = ContentValues()
                    val1.put(ID, ipromotion.id)
                    val1.put(NAME, ipromotion.name)
                    val1.put(PROMO_CODE, ipromotion.promo_code)
                    val1.put(START_DATE, ipromotion.start_date)
                    val1.put(END_DATE, ipromotion.end_date)
                    val1.put(CUSTOMER_ELIGIBILITY, ipromotion.customer_eligibility)
                    val1.put(STATUS, ipromotion.status)
                    val1.put(CREATED_BY, ipromotion.created_by)
                    val1.put(UPDATED_BY, ipromotion.updated_by)
                    val1.put(CREATED_AT, ipromotion.created_at)
                    val1.put(UPDATED_AT, ipromotion.updated_at)
                    val1.put(DISPLAY_ORDER, ipromotion.display_order)
                    // Null and empty both become "1", so the stored value is never empty.
                    var auto_apply_promotion = ipromotion.auto_apply_promotion.orEmpty()
                    if (auto_apply_promotion.isEmpty()) {
                        auto_apply_promotion = "1"
                    }
                    val1.put("auto_apply_promotion", auto_apply_promotion)

                    Log.i(TAG, "Promotion isExist : $isExist")
                    if (!isExist)
                        mDataBase?.insert(TABLE_PROMOTION, null, val1)
                    else
                        mDataBase?.update(TABLE_PROMOTION, val1, "$ID =? ", arrayOf(ipromotion.id ?: ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Reached even when some rows failed, so the rows that succeeded are committed.
            mDataBase?.setTransactionSuccessful()
        } finally {
            // Always ends the transaction. Without setTransactionSuccessful, everything is rolled
            // back, for example when rawQuery throws.
            mDataBase?.endTransaction()
        }
    }
    //Promotion Branch
    fun InsertPromotionBranch(mPromotionBranch: ArrayList<PromotionBranch>) {
        //open database...
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (ipromotion_branch in mPromotionBranch) {
                val mCursor =
                    mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_BRANCH WHERE id = ? ", arrayOf(ipromotion_branch.id))
                var isExist = false
                try {
                    // A null cursor counts as a missing row, so the row is inserted.
                    isExist = mCursor?.count ?: 0 > 0
                    mCursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val val1 = ContentValues()
                    val1.put(ID, ipromotion_branch.id)
                    val1.put(PROMOTION_ID, ipromotion_branch.promotion_id)
                    val1.put(BRANCH_ID, ipromotion_branch.branch_id)
                    val1.put(STATUS, ipromotion_branch.status)
                    val1.put(CREATED_BY, ipromotion_branch.created_by)
                    val1.put(UPDATED_BY, ipromotion_branch.updated_by)
                    val1.put(CREATED_AT, ipromotion_branch.created_at)
                    val1.put(UPDATED_AT, ipromotion_branch.updated_at)

                    Log.i(TAG, "Promotion Branch isExist : $isExist")
                    if (!isExist)
                        mDataBase?.insert(TABLE_PROMOTION_BRANCH, null, val1)
                    else
                        mDataBase?.update(TABLE_PROMOTION_BRANCH, val1, "$ID =? ", arrayOf(ipromotion_branch.id ?: ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
// Promotion Channel
    fun InsertPromotionChannel(mPromotionChannel: ArrayList<PromotionChannel>) {
        //open database...
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (ipromotion_channel in mPromotionChannel) {
                val mCursor =
                    mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_CHANNEL WHERE id = ? ", arrayOf(ipromotion_channel.id))
                var isExist = false
                try {
                    isExist = mCursor?.count ?: 0 > 0
                    mCursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val val1 = ContentValues()
                    val1.put(ID, ipromotion_channel.id)
                    val1.put(PROMOTION_ID, ipromotion_channel.promotion_id)
                    val1.put(PROMOTION_CHANNEL, ipromotion_channel.promotion_channel)
                    val1.put(STATUS, ipromotion_channel.status)
                    val1.put(CREATED_BY, ipromotion_channel.created_by)
                    val1.put(UPDATED_BY, ipromotion_channel.updated_by)
                    val1.put(CREATED_AT, ipromotion_channel.created_at)
                    val1.put(UPDATED_AT, ipromotion_channel.updated_at)

                    setLog("$TAG Promotion Channel isExist : $isExist")
                    if (!isExist)
                        mDataBase?.insert(TABLE_PROMOTION_CHANNEL, null, val1)
                    else
                        mDataBase?.update(TABLE_PROMOTION_CHANNEL, val1, "$ID =? ", arrayOf(ipromotion_channel.id ?: ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    //promotion Customer Eligibility
    fun InsertPromotionCustomerEligibility(mPromotionCustomerEligibility: ArrayList<PromotionCustomerEligibility>) {
        //open database...
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (icustomer_eligibility in mPromotionCustomerEligibility) {
                val mCursor =
                    mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_CUSTOMER_ELIGIBILITY WHERE id = ? ", arrayOf(icustomer_eligibility.id))
                var isExist = false
                try {
                    isExist = mCursor?.count ?: 0 > 0
                    mCursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val val1 = ContentValues()
                    val1.put(ID, icustomer_eligibility.id)
                    val1.put(PROMOTION_ID, icustomer_eligibility.promotion_id)
                    val1.put(ELIGIBILITY_VALUE, icustomer_eligibility.eligibility_value)
                    val1.put(STATUS, icustomer_eligibility.status)
                    val1.put(CREATED_BY, icustomer_eligibility.created_by)
                    val1.put(UPDATED_BY, icustomer_eligibility.updated_by)
                    val1.put(CREATED_AT, icustomer_eligibility.created_at)
                    val1.put(UPDATED_AT, icustomer_eligibility.updated_at)

                    setLog("Promotion Customer Eligibility value isExist : $isExist")
                    if (!isExist)
                        mDataBase?.insert(TABLE_PROMOTION_CUSTOMER_ELIGIBILITY, null, val1)
                    else
                        mDataBase?.update(TABLE_PROMOTION_CUSTOMER_ELIGIBILITY, val1, "$ID =? ", arrayOf(icustomer_eligibility.id ?: ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    companion object {
        /**
         * Used as the asset name, the file name, and the helper's database name.
         */
        private const val DB_NAME = "pos.db"

        //The Android's default system path of your application database.
        private var DB_PATH = ""
    }
}
