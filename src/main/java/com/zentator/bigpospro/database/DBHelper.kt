/*
 * Keeps the point-of-sale app's local SQLite database. On first construction the prebuilt pos.db
 * asset is copied into the app's database folder and a country table is filled from the platform's
 * ISO country list; after that one shared connection in mDataBase serves most calls. Most methods
 * take a list of records and upsert it inside one transaction: for each record they look up its
 * key columns, then update the matching row or insert a new one, printing and skipping rows whose
 * write throws. Invoice-side records are keyed by an app id plus localID, often with a terminal
 * id, and are stored with sync "1" and the record's own id in a serverId-style column. selectQry
 * and otherQry run raw SQL with limited retries, while the customer tag, check-in and branch list
 * code goes through SqliteManager, and callers reach the helper through getInstance.
 */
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
import android.database.Cursor
import com.zentator.bigpospro.model.PromotionDiscount
import com.zentator.bigpospro.model.PromotionDiscountAppytoProduct
import com.zentator.bigpospro.model.PromotionDiscountBuyProduct
import com.zentator.bigpospro.model.PromotionDiscountBuygetProduct
import com.zentator.bigpospro.model.PromotionDiscountGetProduct
import com.zentator.bigpospro.model.PromotionDiscountRequireProduct
import com.zentator.bigpospro.model.PromotionDiscountRequireProductDetails
import com.zentator.bigpospro.model.PromotionDuration
import com.zentator.bigpospro.model.MstInvoicePromotion
import com.zentator.bigpospro.model.MstInvoicePromotionApplytoOrReqto
import com.zentator.bigpospro.model.OrderVoucherDetailsList
import com.zentator.bigpospro.model.PromotionUsage
import com.zentator.bigpospro.model.OrderItemsVoucherDetailsList
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.model.Branch
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.model.AppSetting
import com.zentator.bigpospro.model.Setting
import com.zentator.bigpospro.model.Role
import com.zentator.bigpospro.model.User
import com.zentator.bigpospro.model.Userbranch
import com.google.gson.Gson
import com.zentator.bigpospro.model.Category
import com.zentator.bigpospro.model.LoadCategoryOrder
import com.zentator.bigpospro.model.LoadIpadLayout
import com.zentator.bigpospro.model.LoadProductOrder
import com.zentator.bigpospro.model.Product
import com.zentator.bigpospro.model.SubcategoryDisplayOrder
import com.zentator.bigpospro.model.PriceBook
import com.zentator.bigpospro.model.PriceBookBranch
import com.zentator.bigpospro.model.PriceBookProduct
import com.zentator.bigpospro.model.PriceBookTag
import com.zentator.bigpospro.model.ProductBarcode
import com.zentator.bigpospro.model.ProductCategirue
import com.zentator.bigpospro.model.ProductStoreInventory
import com.zentator.bigpospro.model.ProductCompositeInventory
import com.zentator.bigpospro.model.ProductCompositeInventoryDetails
import com.zentator.bigpospro.model.ProductSupplier
import com.zentator.bigpospro.model.ProductVariantsGroup
import com.zentator.bigpospro.model.ProductVariantsGroupOption
import com.zentator.bigpospro.model.Tax
import com.zentator.bigpospro.model.Units
import java.util.ArrayList
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.model.CustomerTag
import com.zentator.bigpospro.model.CustomerTagMaster
import com.zentator.bigpospro.model.IpayPaymentType
import com.zentator.bigpospro.model.PaymentConfiguration
import com.zentator.bigpospro.model.ProductStoreInventoryTwo
import com.zentator.bigpospro.model.Subscriber
import com.zentator.bigpospro.model.BranchTableDetail
import com.zentator.bigpospro.model.LoadTableLayout
import com.zentator.bigpospro.model.PaymentBranch
import com.zentator.bigpospro.model.Paymentoption
import com.zentator.bigpospro.model.Printer
import com.zentator.bigpospro.model.Supplier
import java.util.Locale
import com.zentator.bigpospro.model.Order
import com.zentator.bigpospro.model.OrdersItem
import com.zentator.bigpospro.model.OrdersPayment
import com.zentator.bigpospro.model.Reason
import com.zentator.bigpospro.model.LoadLoyaltyHistory
import com.zentator.bigpospro.model.OrderCancel
import com.zentator.bigpospro.model.OrdersCompositeItem
import com.zentator.bigpospro.model.OrdersItemsSub
import com.zentator.bigpospro.model.Shift
import com.zentator.bigpospro.model.ShiftInvoice
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setCSDSendImageVideoStatus
import com.zentator.bigpospro.model.Attendance
import com.zentator.bigpospro.model.CustomerBannerBranch
import com.zentator.bigpospro.model.CustomerBannerImage
import com.zentator.bigpospro.model.CustomerDisplayBanner
import com.zentator.bigpospro.model.ProductImage
import com.zentator.bigpospro.services.DownloadProductImageAsyncTask


/**
 * Works over a database file copied from the app's assets, not one built by SQL statements.
 * checkDataBase only tests whether that file exists, so an install that already has the file keeps
 * it and its rows even when a newer asset ships with the app. The helper's version number is fixed
 * at 1.
 */
class DBHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {

    /**
     * Kept in a field so copyDataBase can open the asset. It is declared above the init block, so
     * it is already assigned when init calls createDataBase.
     */
    private val mContext: Context = context






    /**
     * The connection that nearly every method uses. openDataBase sets it once and returns early
     * whenever it is non-null, so later calls reuse the same connection; selectQry and otherQry
     * fall back to the helper's own writableDatabase or readableDatabase when openDataBase gives
     * no connection.
     */
    private var mDataBase: SQLiteDatabase? = null

    init {
        // The prebuilt assets/pos.db is copied into the app's database folder before first use.
        DB_PATH = context.getDatabasePath(DB_NAME).parent + "/"
        // Kotlin runs property initializers and init blocks in source order, so the string fields
        // declared below this block (TAG and the column and table names) are still unassigned
        // while createDataBase, and the InsertCountryData call inside it, run here.
        createDataBase()
    }

    /* Promotion Declaration */
    private val TAG = "DBHelper"
    //Promotion Discount
    private val ID = "id"
    /**
     * Column-name constants shared by the promotion upserts. Each one is used as a ContentValues
     * key or spliced into a where clause, so renaming one changes the SQL of every method that
     * uses it.
     */
    private val PROMOTION_ID = "promotion_id"

    private val BRANCH_ID = "branch_id"
    private val PROMOTION_CHANNEL = "promotion_channel"
    private val ELIGIBILITY_VALUE = "eligibility_value"
    private val NAME = "name"
    private val PROMO_CODE = "promo_code"
    private val START_DATE = "start_date"
    private val END_DATE = "end_date"
    private val CUSTOMER_ELIGIBILITY = "customer_eligibility"
    private val STATUS = "status"
    private val CREATED_BY = "created_by"
    private val UPDATED_BY = "updated_by"
    private val CREATED_AT = "created_at"
    private val UPDATED_AT = "updated_at"

    /**
     * Only InsertPromotion writes through this constant; the display-order upserts further down
     * spell the column as a literal "display_order".
     */
    private val DISPLAY_ORDER = "display_order"

    /**
     * These table names are not private, so other code can read them. The methods here place them
     * straight into SQL text rather than binding them as arguments.
     */
    val TABLE_PROMOTION = "promotion"
    val TABLE_PROMOTION_BRANCH = "promotion_branch"
    val TABLE_PROMOTION_CHANNEL = "promotion_channel"
    val TABLE_PROMOTION_CUSTOMER_ELIGIBILITY = "promotion_customer_eligibility"


    /**
     * Runs a read query and returns each row as a map from column name to value, converted by
     * toAnyList. It first makes sure mDataBase is set, falling back to the helper's
     * writableDatabase when openDataBase reports false or throws. The result is an empty list when
     * the query returns no rows, when mDataBase is still null, or when the query fails and no
     * retry is allowed. The retry parameter counts earlier attempts, so callers leave it at 0.
     */
    fun selectQry(qry: String, retry: Int = 0): ArrayList<HashMap<String, Any?>> {
        var result = ArrayList<HashMap<String, Any?>>()
        try {
            // openDataBase returns true as soon as mDataBase exists, so the fallback only runs
            // when opening produced no connection.
            if (!openDataBase()) mDataBase = writableDatabase
        } catch (e: Exception) {
            mDataBase = writableDatabase
            e.printStackTrace()
        }

        try {
            // The query runs as given with no bound arguments, so any values inside it have to be
            // quoted and escaped by the caller.
            val mCursor = mDataBase?.rawQuery(qry, null)
            result = ArrayList()
            // toAnyList is only called for a cursor that has rows; a zero-row cursor leaves the
            // new empty list in place.
            if (mCursor != null && mCursor.count > 0) {
                result = mCursor.toAnyList()
            }
            // The cursor is closed after its rows have been copied into maps, so the returned list
            // does not depend on it.
            mCursor?.close()
        } catch (e: Exception) {
            // A failure is retried only when checkDBStatusOnQuery reports a locked or read-only
            // connection. The retry < 2 test allows two more calls after the first: attempt 0
            // fails and calls with 1, attempt 1 fails and calls with 2, and attempt 2 fails and
            // returns an empty list, so a query runs at most three times.
            result = if (checkDBStatusOnQuery() && retry < 2) {
                selectQry(qry, retry + 1)
            } else {
                ArrayList()
            }
        }

        return result
    }

    /**
     * Runs a statement that returns no rows (insert, update, delete or DDL) through execSQL and
     * returns true only when it finished without throwing. Like selectQry it first makes sure
     * mDataBase is set, here falling back to readableDatabase. On failure it retries at most twice
     * more under the same locked or read-only condition, and otherwise returns false.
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
            // execSQL runs one statement with no bound arguments, so the caller passes a fully
            // built SQL string.
            mDataBase?.execSQL(qry)
            result = true
        } catch (e: Exception) {
            if (checkDBStatusOnQuery() && retry < 2) result = otherQry(qry, retry + 1)
        }

        return result
    }

    /**
     * Decides whether a failed query is tried again: true when the current thread holds the
     * connection's lock, for example inside an open transaction, or when the connection was opened
     * read-only. Any other failure, such as a syntax error or a missing table, is not retried, and
     * a null mDataBase counts as false.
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
        // Runs on each construction. When the database file is missing it lets the helper create
        // an empty file, overwrites that file with the asset copy, then fills the country table.
        // When the file exists nothing happens, so rows already on the device are kept.
        val dbExist = checkDataBase()

        if (!dbExist) {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            readableDatabase
            // close releases the helper's connection to the empty file before copyDataBase
            // overwrites it. On the call from init mDataBase is still null, so only the helper's
            // own connection is closed here.
            close()
            try {
                // copyDataBase writes to DB_PATH + DB_NAME, the same path checkDataBase tests, so
                // a later construction finds the file and skips this block.
                copyDataBase()
                // InsertCountryData opens mDataBase on the freshly copied file, so after the first
                // construction the shared connection is already open.
                InsertCountryData()
                setLog("createDatabase database created")
            } catch (mIOException: IOException) {
                // An IOException from the asset copy becomes an Error, which is not an Exception.
                // The catch (e: Exception) blocks used throughout the app do not catch it, so
                // construction of the helper fails.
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
        // DB_PATH is set in init from getDatabasePath, so this tests the same file that
        // copyDataBase writes and openDataBase opens. Only presence is checked: a zero-length or
        // partly written file counts as existing.
        return File(DB_PATH + DB_NAME).exists()
    }

    /**
     * Copy database to application folder
     *
     * @throws IOException on error opening input or output database stream
     */
    @Throws(IOException::class)
    private fun copyDataBase() {
        // Streams the bundled asset named DB_NAME into DB_PATH + DB_NAME, replacing any file
        // already at that path.
        val mInput = mContext.assets.open(DB_NAME)
        val outFileName = DB_PATH + DB_NAME
        val mOutput = FileOutputStream(outFileName)
        // The chunk size only affects speed; each pass writes exactly the number of bytes that
        // were read.
        val mBuffer = ByteArray(1024)
        var mLength: Int
        while (true) {
            mLength = mInput.read(mBuffer)
            // read returns -1 at the end of the stream; the test also stops on 0.
            if (mLength <= 0)
                break
            mOutput.write(mBuffer, 0, mLength)
        }
        // Flushes buffered bytes to the file before the output stream is closed, then closes the
        // asset stream.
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
        // Opens mDataBase directly on the file path rather than through the helper, so this
        // connection goes through no onCreate, onUpgrade or version check. A non-null mDataBase is
        // taken as open and returned at once, which makes the call cheap enough to run before
        // every operation.
        if (mDataBase != null) {
            // database already open
            return true
        } else {
            // CREATE_IF_NECESSARY opens the file for reading and writing and creates it when
            // missing. openDatabase reports failure by throwing, and the callers in this class
            // catch and print that exception.
            mDataBase = SQLiteDatabase.openDatabase(
                DB_PATH + DB_NAME, null,
                SQLiteDatabase.CREATE_IF_NECESSARY
            )
            // The writableDatabase fallback is only reached if openDatabase returned null without
            // throwing.
            if (mDataBase == null) {
                try {
                    mDataBase = writableDatabase
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // True means mDataBase holds a connection object; the method does not test whether that
        // connection is still open.
        return mDataBase != null
    }

    /**
     * Synchronized on this instance, so two threads calling close cannot interleave. It closes
     * mDataBase first and then the helper's own connection through super.close.
     */
    @Synchronized
    override fun close() {
        if (mDataBase != null) {
            mDataBase?.close()
        }
        super.close()
    }

    /**
     * Only logs. The tables come from the copied asset file, so nothing is created here.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Log.d("onCreate", "not implemented")
    }

    /**
     * Only logs, and the helper's version stays 1, so no migration code runs from here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.d("onUpgrade", "not implemented")
    }

    /**
     * Upserts promotion header rows by id inside one transaction. For each promotion it counts
     * rows with the same id, then updates that row or inserts a new one. An exception while
     * writing one row is printed and the loop goes on, and the transaction is still marked
     * successful, so the rows that did write are committed together.
     */
    fun InsertPromotion(mPromotion: ArrayList<Promotion>) {
        //open database...
        try {
            // openDataBase may fail here. If mDataBase stays null, every later ?. call is skipped
            // and the method returns without writing anything.
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Wrapping the loop in one transaction lets SQLite write the whole batch in a single
        // commit instead of one commit per row.
        mDataBase?.beginTransaction()
        try {
            for (ipromotion in mPromotion) {
                // The lookup sits outside the per-row try. An exception from it leaves the loop,
                // the finally block ends the transaction without it being marked successful, the
                // whole batch is rolled back and the exception reaches the caller.
                val mCursor =
                    mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION WHERE id = ? ", arrayOf(ipromotion.id))
                var isExist = false
                try {
                    // Elvis binds tighter than the comparison, so this reads as (count ?: 0) > 0;
                    // a null cursor counts as no row and leads to an insert.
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
                    // An absent or empty auto_apply_promotion is stored as "1"; any other value,
                    // such as "0", is stored unchanged.
                    var auto_apply_promotion = ipromotion.auto_apply_promotion.orEmpty()
                    if (auto_apply_promotion.isEmpty()) {
                        auto_apply_promotion = "1"
                    }
                    val1.put("auto_apply_promotion", auto_apply_promotion)

                    Log.i(TAG, "Promotion isExist : $isExist")
                    // A new id is inserted; an existing row is overwritten column by column with
                    // the values above, id included, which leaves the key the same.
                    if (!isExist)
                        mDataBase?.insert(TABLE_PROMOTION, null, val1)
                    else
                        mDataBase?.update(TABLE_PROMOTION, val1, "$ID =? ", arrayOf(ipromotion.id ?: ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Reached only when the loop finishes. Per-row write failures were caught inside the
            // loop, so they do not block the commit.
            mDataBase?.setTransactionSuccessful()
        } finally {
            // endTransaction commits when setTransactionSuccessful ran and rolls back otherwise,
            // so the finally block closes the transaction on both paths.
            mDataBase?.endTransaction()
        }
    }
    //Promotion Branch
    fun InsertPromotionBranch(mPromotionBranch: ArrayList<PromotionBranch>) {
        //open database...
        try {
            // Upserts promotion_branch rows by id with the same lookup-then-write flow as
            // InsertPromotion; each row links a promotion_id to a branch_id along with its status
            // and audit columns.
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
                    // The same id goes into the row and into the update's where argument, so a
                    // repeated upsert of one record rewrites the same row instead of adding a
                    // copy.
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
            // Upserts promotion_channel rows by id, one transaction for the whole list. The table
            // name and the promotion_channel column share the same string, since both constants
            // hold "promotion_channel".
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

                    // Unlike the neighbouring upserts, this one logs through setLog instead of
                    // Log.i.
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
            // Upserts promotion_customer_eligibility rows by id; each stores one eligibility_value
            // for a promotion_id. The flow matches the other promotion upserts: count by id,
            // update or insert, and print and skip rows whose write fails.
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


    /**
     * Column names for the discount tables. Several of them, such as BUY_ITEM_QTY and
     * GET_PRODUCT_ID, are used by more than one of the discount, buy-get, buy and get upserts, so
     * a change here reaches all of them.
     */
    private val DISCOUNT_TYPE = "discount_type"
    private val PROMOTION_DISCOUNT_ID = "promotion_discount_id"
    private val PRODUCT_ID = "product_id"
    private val CATEGORY_ID = "category_id"
    private val PRODUCT_TAG = "product_tag"
    private val APPLY_TO = "apply_to"
    private val DISCOUNT_ID = "discount_id"
    private val BUY_PRODUCT_ID = "buy_product_id"
    private val BUY_CATEGORY_ID = "buy_category_id"
    private val BUY_PRODUCT_TAG = "buy_product_tag"
    private val GET_PRODUCT_ID = "get_product_id"
    private val GET_CATEGORY_ID = "get_category_id"
    private val GET_PRODUCT_TAG = "get_product_tag"

    private val DISCOUNTED_VALUE = "discounted_value"
    private val ORDER_OVER_EQUAL_AMOUNT = "order_over_equal_amount"
    private val APPLY_TO_MIN_QTY = "applyto_min_qty"
    private val APPLY_TO_MAX_QTY = "applyto_max_qty"
    private val BUY_ITEM_QTY = "buy_item_qty"
    private val BUY_PRODUCT_SELECT_TYPE = "buy_product_select_type"
    private val GET_ITEM_QTY = "get_item_qty"
    private val GET_PRODUCT_SELECT_TYPE = "get_product_select_type"
    private val TAX_EXCLUSIVE_PRICE = "tax_exclusive_price"
    private val TAX_INCLUSIVE_PRICE = "tax_inclusive_price"
    private val TAX_ID = "tax_id"
    private val REQUIRE_SPECIFIC_PRODUCT_PURCHASE = "require_specific_product_purchase"


    /**
     * Table and column names are placed straight into SQL text, and TAG is read by every Log.i
     * call.
     */
    val TABLE_PROMOTION_DISCOUNT = "promotion_discount"
    /**
     * The buy-get table name below is private while its neighbours are not, so only this class
     * refers to it by the constant.
     */
    val TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT = "promotion_discount_buy_product"
    private val TABLE_PROMOTION_DISCOUNT_BUY_GET_PRODUCT = "promotion_discount_buy_get_product"
    /**
     * The stored table string is promotion_discount_appyto_product, spelled differently from this
     * constant's name; queries use the string value.
     */
    val TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT = "promotion_discount_appyto_product"


    /**
     * Upserts promotion_discount rows by id. Each row carries the rule values of one discount: its
     * type, what it applies to, the discounted value, the order amount threshold, min and max
     * quantities, buy and get quantities with their selection types, tax-exclusive and
     * tax-inclusive prices and tax_id. Inside the for loop the variable shadows the parameter's
     * name, so in the body mPromotionDiscount means the current element, not the list.
     */
    fun InsertPromotionDiscount(mPromotionDiscount: ArrayList<PromotionDiscount>){
        try {
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction();
        try {
            for(mPromotionDiscount in mPromotionDiscount) {
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT WHERE id = ? ", arrayOf(mPromotionDiscount.id))
                var isExist = false
                try {
                    // A null cursor and a zero-row cursor both leave isExist false, which leads to
                    // an insert.
                    if ((cursor?.count ?: 0) > 0)
                        isExist = true
                    cursor?.close()
                }catch (e: Exception){
                    e.printStackTrace()
                }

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
                        // The update's where clause binds the id that the lookup used; the ?: ""
                        // only applies when that id is null.
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT, values,  ID + " =? ", arrayOf(mPromotionDiscount.id ?: ""));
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
     * Upserts the rows that say which product, category or product tag a promotion discount
     * applies to, keyed by id. Each row ties promotion_id and promotion_discount_id to product_id,
     * category_id and product_tag; the method copies whatever the record holds without checking
     * which of the three is filled.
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
     * Upserts rows of promotion_discount_buy_get_product by id. Each row holds both sides of an
     * offer, the quantity and selection type plus product, category or tag for what is bought and
     * for what is given, and links to its discount through discount_id rather than
     * promotion_discount_id.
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
     * Upserts the buy-side targets of a discount by id: promotion_id, promotion_discount_id and a
     * buy product, category or tag. No quantity column is written here; buy_item_qty is written on
     * the discount rows by InsertPromotionDiscount.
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


    /**
     * Columns of the weekly schedule rows written by InsertPromotionDuration.
     */
    private val DAY_ID = "day_id"
    private val DAY_NAME = "day_name"
    private val START_TIME = "start_time"
    private val END_TIME = "end_time"

    /**
     * Columns of the required-product tables written by the two RequireProduct upserts below.
     */
    private val PRODUCT_SELECT_TYPE = "product_select_type"
    private val MIN_QTY = "min_qty"
    private val REQUIRE_PRODUCT_ID = "require_product_id"
    /**
     * Table names used by the four upserts that follow; they are placed into the lookup SQL and
     * passed to insert and update.
     */
    val TABLE_PROMOTION_DISCOUNT_GET_PRODUCT = "promotion_discount_get_product"
    val TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT = "promotion_discount_require_product"
    val TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS = "promotion_discount_require_product_details"
    val TABLE_PROMOTION_DURATION = "promotion_duration"

    /**
     * @param mPromotionDiscountGetProduct rows to insert or update in the table
     */
    fun InsertPromotionDiscountGetProduct(mPromotionDiscountGetProduct: ArrayList<PromotionDiscountGetProduct>) {
        // Upserts the get-side targets of a discount by id, the product, category or tag linked
        // through promotion_id and promotion_discount_id. Lookup, write and transaction handling
        // match the other promotion upserts, including the rollback when the lookup query itself
        // throws.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (mGetProducts in mPromotionDiscountGetProduct) {
                val cursor: Cursor? = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_DISCOUNT_GET_PRODUCT WHERE id = ? ", arrayOf(mGetProducts.id))
                var isExist = false
                try {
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
                        mDataBase?.insert(TABLE_PROMOTION_DISCOUNT_GET_PRODUCT, null, values)
                    } else {
                        mDataBase?.update(TABLE_PROMOTION_DISCOUNT_GET_PRODUCT, values, "$ID =? ", arrayOf(mGetProducts.id?: ""))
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
     * @param mPromotionDiscountRequireProduct rows to insert or update in the table
     */
    fun InsertPromotionDiscountRequireProduct(mPromotionDiscountRequireProduct: ArrayList<PromotionDiscountRequireProduct>) {
        // Upserts requirement rows by id: for a promotion discount, a min_qty and a
        // product_select_type. The matching products are written separately by
        // InsertPromotionDiscountRequireProductDetails, whose rows carry a require_product_id
        // column.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (mPromotion in mPromotionDiscountRequireProduct) {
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
        // Upserts the product, category or tag entries of a requirement by id, each with its
        // promotion_id, promotion_discount_id and require_product_id. Entries missing from the
        // list are left in the table; this method only inserts and updates.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (mDetails in mPromotionDiscountRequireProductDetails) {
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
        // Upserts schedule rows by id: for each promotion_id a day_id and day_name with start_time
        // and end_time. Days and times are copied as received; nothing here checks that the start
        // comes before the end or that a day appears once per promotion.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (mDuration in mPromotionDuration) {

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


    /**
     * Column names for the invoice promotion tables. PROMOTION_PRODUCT_QTY holds
     * "promtion_product_qty" and PROMOION_DISCOUNT_TYPE holds "promotion_discount_type"; the
     * string values, not the constant names, reach SQL.
     */
    private val MST_INVOICE_DETAILS_ID = "mst_invoice_detail_id"
    private val PROMOTION_PRODUCT_AMOUNT = "promotion_product_amount"
    private val PROMOTION_PRODUCT_QTY = "promtion_product_qty"
    private val PROMOTION_PRODUCT_REFUND_AMOUNT = "promotion_product_refund_amount"
    private val PROMOTION_CATEGORY = "promotion_category"
    private val PROMOTION_PRODUCT = "promotion_product"
    private val PROMOTION_TAG = "promotion_tag"
    private val PROMOTION_PRODUCT_APPLY_TYPE = "promotion_product_apply_type"
    private val MST_INVOICE_PROMOTION_ID = "mst_invoice_promotion_id"
    /**
     * localID is written in mixed case; SQLite matches column names without regard to case, so
     * where clauses that say localID and the ContentValues key refer to the same column.
     */
    private val LOCAL_ID = "localID"
    private val INVOICE_ID = "invoice_id"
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
    /**
     * sync and serverId are written on each invoice-side upsert below: sync gets "1" and serverId
     * the record's own id, while the id column holds the record's app_id.
     */
    private val SYNC = "sync"
    private val SERVER_ID = "serverId"

    private val PROMOTION_USAGE = "promotion_usage"
    private val USAGE_LIMIT = "usage_limit"

    private val promotion_product_tax_rate = "promotion_product_tax_rate"
    private val promotion_product_tax_amount = "promotion_product_tax_amount"
    private val refund_promotion_product_qty = "refund_promotion_product_qty"
    private val refund_promotion_product_tax_amount = "refund_promotion_product_tax_amount"

    /**
     * The table name and the PROMOTION_USAGE column share the string "promotion_usage".
     */
    val TABLE_PROMOTION_USAGE = "promotion_usage"
    private val TABLE_MST_INVOICE_PROMOTION = "mst_invoice_promotion"
    private val TABLE_MST_INVOICE_PROMOTION_APPLYTO_REQTO = "mst_invoice_promotion_applyto_or_reqto"


      /**
       * Upserts promotion_usage rows by id, storing a promotion's usage count in promotion_usage
       * next to its usage_limit. Both numbers are copied from the record, so an update replaces
       * the local count rather than adding to it.
       */
      fun InsertPromotionUsage(mPromotionUsage: ArrayList<PromotionUsage>){

        try{
            openDataBase()
        }catch (e: Exception){
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {

            for (q: PromotionUsage in mPromotionUsage) {
                var isExist = false

                val cursor = mDataBase?.rawQuery("SELECT * FROM $TABLE_PROMOTION_USAGE WHERE id = ? ", arrayOf(q.id) )

                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                }catch (e: Exception){
                    e.printStackTrace()
                }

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
                        val id: String =  q.id?:""

                        mDataBase?.update(TABLE_PROMOTION_USAGE, localData, "$ID =? ", arrayOf(id))
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        }finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * Upserts the promotions applied to invoices into mst_invoice_promotion. A row is matched on
     * three columns, id, localID and terminal_id, and both the lookup and the update need all
     * three to match. The record's app_id fills id, its own id goes into serverId, and sync is
     * written as "1".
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

                // All three lookup values come from the record; app_id is bound against the id
                // column.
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
                    localData.put(PROMOTION_ID, q.promotion_id)
                    localData.put(PROMOTION_NAME, q.promotion_name)
                    localData.put(PROMOION_DISCOUNT_TYPE, q.promotion_discount_type)
                    localData.put(PROMOTION_APPLY_ON_TYPE, q.promotion_applyon_type)
                    // A null rate or amount is stored as "0.0"; the refund amount, quantity and
                    // total are copied as they are, nulls included.
                    localData.put(PROMOTION_RATE, q.promotion_rate?: "0.0")
                    localData.put(PROMOTION_AMOUNT, q.promotion_amount?: "0.0")
                    localData.put(PROMOTION_REFUND_AMOUNT, q.promotion_refund_amount)
                    localData.put(PROMOTION_APPLY_TO, q.promotion_apply_to)
                    localData.put(PROMOTION_QTY, q.promotion_qty)
                    localData.put(PROMOTION_TOTAL_AMOUNT, q.promotion_total_amount)
                    // Rows written here get sync "1", while CheckInOut writes '0' into sync for
                    // the check-in rows it creates.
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
                        // The update binds the same three values as the lookup, with null turned
                        // into an empty string, so it targets the row that was counted.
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
     * Upserts the per-item breakdown of an invoice promotion: the invoice detail row it touched
     * (mst_invoice_detail_id), the amount, quantity, refund amount and tax share for that item,
     * and its parent in mst_invoice_promotion_id. Rows are matched on the same id, localID and
     * terminal_id triple as Insert_MSTInvoicePromotion.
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
                    // Only the refund amount gets a "0.0" default here; the other amounts,
                    // quantities and tax values may be stored as null.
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
     * Upserts vouchers used on invoices into mst_invoice_voucher_details, matched on id and
     * localID. Voucher amount, points to redeem and redeem quantity are stored as "0" when null.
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

                // terminal_id is written but is not part of this key, so rows from two terminals
                // that share the same id and localID resolve to one stored row.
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
                    // apply builds the ContentValues in one expression; inside the block put is
                    // called on the new ContentValues while q is still the current voucher.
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

    /**
     * Upserts how each voucher was spread over invoice items into
     * mst_invoice_voucher_item_details, matched on id and localID. Each row links an invoice item
     * to a voucher row and records the voucher_amount and redeem_quantity for it, both "0" when
     * null.
     */
    fun InsertMSTInvoiceItemsVoucherDetails(mOrderVoucherList: ArrayList<OrderItemsVoucherDetailsList>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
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
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put(ID, it.app_id)
                    cv.put(LOCAL_ID, it.localID)
                    cv.put(INVOICE_ID, it.invoice_id)
                    cv.put(TERMINAL_ID, it.terminal_id)
                    cv.put(BRANCH_ID, it.branch_id)
                    // order_items_app_id is stored as mst_invoice_detail_id and
                    // order_voucher_app_id as mst_invoice_voucher_details_id, the app-side ids of
                    // the item row and the voucher row.
                    cv.put("mst_invoice_detail_id", it.order_items_app_id)
                    cv.put("mst_invoice_voucher_details_id", it.order_voucher_app_id)
                    cv.put("voucher_amount", it.voucher_amount ?: "0")
                    cv.put("redeem_quantity", it.redeem_quantity ?: "0")
                    cv.put("status", it.status)
                    cv.put("created_by", it.created_by)
                    cv.put("updated_by", it.updated_by)
                    cv.put("created_at", it.created_at)
                    cv.put("updated_at", it.updated_at)
                    cv.put("sync", "1")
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
            mDataBase?.endTransaction()
        }
    }


    /**
     * SQLite helper for the local branch table. The same instance is reused, so mDataBase stays open
     * between calls.
     */
    // Stores the given branches, inserting new rows and updating existing ones.
    fun InsertBranchData(branchArrayList: ArrayList<Branch>) {

        // Upserts branch rows by id. Each column is put both into initialValues for SQLite and
        // into branchdataObj, a plain map with the same keys and values, so that a saved copy of
        // the selected branch can be replaced with exactly what was written.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()

        try {

            for (branch in branchArrayList) {
                // Built fresh for each branch, so the saved preference never mixes values from two
                // branches.
                var branchdataObj = HashMap<String, Any?>()

                val cursor = mDataBase?.rawQuery("SELECT * FROM branch WHERE id = ? ", arrayOf<String>(branch.id))
                var isDataAvailable = false
                try {
                    // A null cursor gives a count of 0, which leads to an insert.
                    var mCount = cursor?.count ?: 0
                    if (mCount > 0) {
                        isDataAvailable = true
                    } else {
                        isDataAvailable = false
                    }
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {

                    val initialValues = ContentValues()

                    initialValues.put("id", branch.id)
                    branchdataObj.put("id", branch.id)

                    initialValues.put(NAME, branch.name)
                    branchdataObj.put(NAME, branch.name)

                    initialValues.put("address_1", branch.address_1)
                    branchdataObj.put("address_1", branch.address_1)

                    initialValues.put("address_2", branch.address_2)
                    branchdataObj.put("address_2", branch.address_2)

                    initialValues.put("city", branch.city)
                    branchdataObj.put("city", branch.city)

                    initialValues.put("state", branch.state)
                    branchdataObj.put("state", branch.state)

                    initialValues.put("postcode", branch.postcode)
                    branchdataObj.put("postcode", branch.postcode)

                    initialValues.put("country", branch.country)
                    branchdataObj.put("country", branch.country)

                    initialValues.put("email", branch.email)
                    branchdataObj.put("email", branch.email)

                    initialValues.put("website", branch.website)
                    branchdataObj.put("website", branch.website)

                    initialValues.put("business_name", branch.business_name)
                    branchdataObj.put("business_name", branch.business_name)

                    initialValues.put("business_brn", branch.business_brn)
                    branchdataObj.put("business_brn", branch.business_brn)

                    initialValues.put("gst_id", branch.gst_id)
                    branchdataObj.put("gst_id", branch.gst_id)

                    initialValues.put("sst_id", branch.sst_id)
                    branchdataObj.put("sst_id", branch.sst_id)

                    // Each of these permission lists is stored with "1" put first: a null or empty
                    // list becomes "1", and a list such as "2,3" becomes "1,2,3". A list that
                    // already starts with 1 gets it twice, so "1,2" is stored as "1,1,2".
                    var delete_item_from_new_order = branch.delete_item_from_new_order
                    if (delete_item_from_new_order.isNullOrEmpty()) {
                        initialValues.put("delete_item_from_new_order", "1")
                        branchdataObj.put("delete_item_from_new_order", "1")
                    } else {
                        delete_item_from_new_order = "1,$delete_item_from_new_order"
                        initialValues.put("delete_item_from_new_order", delete_item_from_new_order)
                        branchdataObj.put("delete_item_from_new_order", delete_item_from_new_order)
                    }

                    var delete_item_from_saved_open_order = branch.delete_item_from_saved_open_order
                    if (delete_item_from_saved_open_order.isNullOrEmpty()) {
                        initialValues.put("delete_item_from_saved_open_order", "1")
                        branchdataObj.put("delete_item_from_saved_open_order", "1")
                    } else {
                        delete_item_from_saved_open_order = "1,$delete_item_from_saved_open_order"
                        initialValues.put("delete_item_from_saved_open_order", delete_item_from_saved_open_order)
                        branchdataObj.put("delete_item_from_saved_open_order", delete_item_from_saved_open_order)
                    }

                    var refund = branch.refund
                    if (refund.isNullOrEmpty()) {
                        initialValues.put("refund", "1")
                        branchdataObj.put("refund", "1")
                    } else {
                        refund = "1,$refund"
                        initialValues.put("refund", refund)
                        branchdataObj.put("refund", refund)
                    }

                    var cancel = branch.cancel
                    if (cancel.isNullOrEmpty()) {
                        initialValues.put("cancel", "1")
                        branchdataObj.put("cancel", "1")
                    } else {
                        cancel = "1,$cancel"
                        initialValues.put("cancel", cancel)
                        branchdataObj.put("cancel", cancel)
                    }

                    var discount = branch.discount
                    if (discount.isNullOrEmpty()) {
                        initialValues.put("discount", "1")
                        branchdataObj.put("discount", "1")
                    } else {
                        discount = "1,$discount"
                        initialValues.put("discount", discount)
                        branchdataObj.put("discount", discount)
                    }

                    var re_print_re_send_receipt = branch.re_print_re_send_receipt
                    if (re_print_re_send_receipt.isNullOrEmpty()) {
                        initialValues.put("re_print_re_send_receipt", "1")
                        branchdataObj.put("re_print_re_send_receipt", "1")
                    } else {
                        re_print_re_send_receipt = "1,$re_print_re_send_receipt"
                        initialValues.put("re_print_re_send_receipt", re_print_re_send_receipt)
                        branchdataObj.put("re_print_re_send_receipt", re_print_re_send_receipt)
                    }

                    var open_close_shift = branch.open_close_shift
                    if (open_close_shift.isNullOrEmpty()) {
                        initialValues.put("open_close_shift", "1")
                        branchdataObj.put("open_close_shift", "1")
                    } else {
                        open_close_shift = "1,$open_close_shift"
                        initialValues.put("open_close_shift", open_close_shift)
                        branchdataObj.put("open_close_shift", open_close_shift)
                    }

                    var view_manage_transactions = branch.view_manage_transactions
                    if (view_manage_transactions.isNullOrEmpty()) {
                        initialValues.put("view_manage_transactions", "1")
                        branchdataObj.put("view_manage_transactions", "1")
                    } else {
                        view_manage_transactions = "1,$view_manage_transactions"
                        initialValues.put("view_manage_transactions", view_manage_transactions)
                        branchdataObj.put("view_manage_transactions", view_manage_transactions)
                    }

                    // view_shift_report is the last list that gets the prefix; the two shift flags
                    // and printer_id that follow are copied unchanged.
                    var view_shift_report = branch.view_shift_report
                    if (view_shift_report.isNullOrEmpty()) {
                        initialValues.put("view_shift_report", "1")
                        branchdataObj.put("view_shift_report", "1")
                    } else {
                        view_shift_report = "1,$view_shift_report"
                        initialValues.put("view_shift_report", view_shift_report)
                        branchdataObj.put("view_shift_report", view_shift_report)
                    }

                    initialValues.put("open_cash_drawer_when_opening_close_shift", branch.open_cash_drawer_when_opening_close_shift)
                    branchdataObj.put("open_cash_drawer_when_opening_close_shift", branch.open_cash_drawer_when_opening_close_shift)

                    initialValues.put("print_shift_report_after_close_shift", branch.print_shift_report_after_close_shift)
                    branchdataObj.put("print_shift_report_after_close_shift", branch.print_shift_report_after_close_shift)

                    initialValues.put("printer_id", branch.printer_id)
                    branchdataObj.put("printer_id", branch.printer_id)

                    initialValues.put(STATUS, branch.status)
                    branchdataObj.put(STATUS, branch.status)

                    initialValues.put("created_by", branch.created_by)
                    branchdataObj.put("created_by", branch.created_by)

                    initialValues.put("updated_by", branch.updated_by)
                    branchdataObj.put("updated_by", branch.updated_by)

                    initialValues.put("created_at", branch.created_at)
                    branchdataObj.put("created_at", branch.created_at)

                    initialValues.put("updated_at", branch.updated_at)
                    branchdataObj.put("updated_at", branch.updated_at)

                    // When business_image_base64 is null or empty the base64 field is stored
                    // instead, and that fallback may itself be null.
                    var business_image_base64 = branch.business_image_base64
                    if (business_image_base64.isNullOrEmpty()) {
                        business_image_base64 = branch.base64
                        initialValues.put("business_image_base64", business_image_base64)
                        branchdataObj.put("business_image_base64", business_image_base64)
                    } else {
                        initialValues.put("business_image_base64", business_image_base64)
                        branchdataObj.put("business_image_base64", business_image_base64)
                    }

                    initialValues.put("contact_number", branch.contact_number)
                    branchdataObj.put("contact_number", branch.contact_number)

                    initialValues.put("is_attendance_subscribe", branch.is_attendance_subscribe)
                    branchdataObj.put("is_attendance_subscribe", branch.is_attendance_subscribe)

                    initialValues.put("receipt_notes", branch.receipt_notes)
                    branchdataObj.put("receipt_notes", branch.receipt_notes)

                    initialValues.put("layout_id", branch.layout_id)
                    branchdataObj.put("layout_id", branch.layout_id)

                    // The three takeaway fields and sok_layout default to "0" only when null; an
                    // empty string is kept, unlike the permission lists above, which also replace
                    // empty values.
                    var takeaway_charge = branch.takeaway_charge
                    if (takeaway_charge == null) {
                        takeaway_charge = "0"
                    }

                    initialValues.put("takeaway_charge", takeaway_charge)
                    branchdataObj.put("takeaway_charge", branch.takeaway_charge ?: "0")

                    var takeaway_charge_amount = branch.takeaway_charge_amount
                    if (takeaway_charge_amount == null) {
                        takeaway_charge_amount = "0"
                    }

                    initialValues.put("takeaway_charge_amount", takeaway_charge_amount)
                    branchdataObj.put("takeaway_charge_amount", branch.takeaway_charge_amount ?: "0")

                    var takeaway_charge_applicable = branch.takeaway_charge_applicable
                    if (takeaway_charge_applicable == null) {
                        takeaway_charge_applicable = "0"
                    }

                    initialValues.put("takeaway_charge_applicable", takeaway_charge_applicable)
                    branchdataObj.put("takeaway_charge_applicable", branch.takeaway_charge_applicable ?: "0")

                    var sok_layout = branch.sok_layout
                    if (sok_layout == null) {
                        sok_layout = "0"
                    }

                    initialValues.put("sok_layout", sok_layout)
                    branchdataObj.put("sok_layout", branch.sok_layout ?: "0")

                    // A new branch is only inserted; the saved selected-branch preference is
                    // refreshed on the update path alone.
                    if (!isDataAvailable) {
                        // insert data
                        mDataBase?.insert("branch", null, initialValues)
                    } else {
                        // update data
                        mDataBase?.update("branch", initialValues, "id =? ", arrayOf<String>(branch.id))
                        // refresh the stored selected branch when it is the one just updated
                        val branchData = getBranchData()
                        // When the map from getBranchData is not empty and its id equals the
                        // branch just updated, the whole branchdataObj replaces the saved value as
                        // JSON. Keys not written by this method do not survive, because the saved
                        // map is rebuilt from this method's columns.
                        if (branchData.isNotEmpty() && branchData["id"].checkString() == branch.id) {
                            Preferences.setPreference(App.getContext(), Consts.PREF_SELECTED_BRANCHDATA,
                                    CommonUtils.convertJsonToString(branchdataObj))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Per-branch failures were caught inside the loop, so the batch commits with the
            // branches that did write.
            mDataBase?.setTransactionSuccessful()

        } finally {
            mDataBase?.endTransaction()
        }
    }


    /**
     * Stores each row of the "setting" sync table the same way as InsertSettingData.
     */
    fun InsertSettingOffline(settings: ArrayList<Setting>) {
        // Calls InsertSettingData once per item, so each setting gets its own transaction and its
        // own preference writes. With several items, the settingdata and settings_store_category
        // preferences end up holding the last one.
        for (setting in settings) {
            InsertSettingData(setting)
        }
    }

    /**
     * Upserts one row into setting by id and also rewrites two preferences:
     * settings_store_category, and settingdata, a JSON map of the whole setting plus derived and
     * defaulted fields. The preferences are written before the row, so they change even when the
     * database write later throws.
     */
    fun InsertSettingData(setting: AppSetting) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            var cursor: Cursor? = null
            var isExist: Boolean = false
            cursor = mDataBase?.rawQuery("SELECT * FROM setting WHERE id = ? ", arrayOf<String?>(setting.id))
            try {
                // A null cursor counts as no row, so the setting is inserted.
                isExist = (cursor?.count ?: 0) > 0
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val map: HashMap<kotlin.String, Any?>
                // The setting is turned into JSON with Gson and back into a map, giving one entry
                // per serialized field. Gson leaves out null fields by default, so a null property
                // only shows up in the map when one of the puts below supplies a default.
                val `object` = Gson().toJson(setting)
                map = CommonUtils.convertStringToJson(`object`)

                // service charge including its tax share
                val service_charge_rate: Double = anyDouble(setting.service_charge_rate ?: "0")
                if (service_charge_rate > 0) {

                    val service_charge_tax: Double =
                        anyDouble(setting.service_charge_tax ?: "0")
                    if (service_charge_tax > 0) {
                        map.put(
                            "total_service_charge",
                            (service_charge_rate + (service_charge_rate / 100) * service_charge_tax)
                        )
                    } else {
                        map.put("total_service_charge", service_charge_rate)
                    }
                } else {
                    map.put("total_service_charge", service_charge_rate)
                }

                // These flags are stored as "0" when null, so readers of settingdata find each key
                // present.
                map.put("is_accept_terms", setting.is_accept_terms ?: "0")
                map.put("enable_order_number", setting.enable_order_number ?: "0")
                map.put("with_without_cents", setting.with_without_cents ?: "0")
                map.put("rounding_type", setting.rounding_type ?: "0")
                map.put(
                    "enable_disable_servicecharge_takeaway",
                    setting.enable_disable_servicecharge_takeaway ?: "0"
                )
                map.put("enable_credit_card_rounding", setting.enable_credit_card_rounding ?: "0")
                map.put("service_charge_include_discount", setting.service_charge_include_discount ?: "0")
                // The value stored is store_category, or an empty string when it is null.
                map.put(
                    "store_category",
                    if (setting.store_category ?: "" != null) setting.store_category ?: "" else ""
                )
                map.put(
                    "enable_debitcard_service_charge",
                    setting.enable_debitcard_service_charge ?: "0"
                )
                map.put(
                    "debitcard_service_charge_rate",
                    setting.debitcard_service_charge_rate ?: "0"
                )
                map.put("enable_full_refund", setting.enable_full_refund ?: "0")


                // The same store_category value also goes into its own preference, next to the
                // full settingdata map.
                Preferences.setPreference(
                    App.context,
                    "settings_store_category",
                    if (setting.store_category ?: "" != null) setting.store_category ?: "" else ""
                )
                // Gson serializes the map, so total_service_charge is saved as a JSON number while
                // the defaulted flags are saved as strings.
                Preferences.setPreference(App.context, "settingdata", Gson().toJson(map))

                // The table row gets its own column list built straight from setting;
                // total_service_charge goes only into the preference, not into the table.
                val values = ContentValues()
                values.put("id", setting.id)
                values.put("additional_checkout_options", setting.additional_checkout_options)
                values.put("business_name", setting.business_name)
                values.put("closing_time_of_operations", setting.closing_time_of_operations)
                values.put("country", setting.country)
                values.put("created_at", setting.created_at)
                values.put("created_by", setting.created_by)
                // Null text fields such as currency, kitchen_printer, kitchen_order_format,
                // print_order_summary_to, code and store_category become empty strings, while the
                // flag fields below default to "0"; the remaining columns are copied as they are.
                values.put("currency", if (setting.currency != null) setting.currency else "")
                values.put(
                    "kitchen_printer",
                    if (setting.kitchen_printer != null) setting.kitchen_printer else ""
                )
                values.put("default_kitchen_printer", setting.default_kitchen_printer)
                values.put("default_tax", setting.default_tax)
                values.put("display_price", setting.display_price)
                values.put("email", setting.email)
                values.put("enable_pax", setting.enable_pax)
                values.put("enable_rounding", setting.enable_rounding)
                values.put("enable_service_charge", setting.enable_service_charge)
                values.put("establishment_type", setting.establishment_type)
                values.put("fix_supplier_price", setting.fix_supplier_price)
                values.put(
                    "kitchen_order_format",
                    if (setting.kitchen_order_format != null) setting.kitchen_order_format else ""
                )
                values.put(
                    "print_order_summary_to",
                    if (setting.print_order_summary_to != null) setting.print_order_summary_to else ""
                )
                values.put("printer_tag", setting.printer_tag)
                values.put("retailer_id", setting.retailer_id)
                values.put("service_charge_rate", setting.service_charge_rate)
                values.put("service_charge_tax", setting.service_charge_tax)
                values.put("timezone", setting.timezone)
                values.put("updated_at", setting.updated_at)
                values.put("updated_by", setting.updated_by)
                values.put("deleted_at", setting.deleted_at)
                values.put("deleted_by", setting.deleted_by)
                values.put("is_accept_terms", setting.is_accept_terms ?: "0")
                values.put("enable_order_number", setting.enable_order_number ?: "0")
                values.put("with_without_cents", setting.with_without_cents ?: "0")
                values.put("rounding_type", setting.rounding_type ?: "0")
                values.put("code", if (setting.code != null) setting.code else "")
                values.put(
                    "enable_disable_servicecharge_takeaway",
                    setting.enable_disable_servicecharge_takeaway ?: "0"
                )
                values.put("enable_credit_card_rounding", setting.enable_credit_card_rounding ?: "0")
                values.put(
                    "service_charge_include_discount",
                    setting.service_charge_include_discount ?: "0"
                )
                values.put(
                    "store_category",
                    if (setting.store_category != null) setting.store_category else ""
                )
                values.put(
                    "enable_debitcard_service_charge",
                    setting.enable_debitcard_service_charge ?: "0"
                )
                values.put(
                    "debitcard_service_charge_rate",
                    setting.debitcard_service_charge_rate ?: "0"
                )
                values.put(
                    "enable_full_refund",
                    setting.enable_full_refund ?: "0"
                )


                Log.i(this.TAG, "SettingData isExist : $isExist")
                // The same id decides between insert and update, and it is also the key of the
                // update below.
                if (!isExist) {
                    mDataBase?.insert("setting", null, values)
                } else {
                    // A null id is bound as an empty string for the update.
                    val where = arrayOf(setting.id ?: "")
                    mDataBase?.update("setting", values, "id =? ", where)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    /**
     * Upserts user rows by id, copying profile, role, branch assignment and login fields as
     * received. The assigned_branch column is separate from the user_branch rows written by
     * InsertUserBranchData; UserPin reads the user_branch rows.
     */
    fun InsertUserData(user: ArrayList<User>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (u in user) {
                var cursor: Cursor? = null
                var isExist: Boolean = false
                cursor = mDataBase?.rawQuery("SELECT * FROM user WHERE id = ? ", arrayOf<String?>(u.id))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("address_1", u.address_1)
                    values.put("address_2", u.address_2)
                    values.put("birthdate", u.birthdate)
                    values.put("city", u.city)
                    values.put("configuration", u.configuration)
                    values.put("contact_no", u.contact_no)
                    values.put("country", u.country)
                    values.put("created_at", u.created_at)
                    values.put("created_by", u.created_by)
                    values.put("email", u.email)
                    values.put("firstname", u.firstname)
                    values.put("id", u.id)
                    values.put("lastname", u.lastname)
                    // pin is the column UserPin matches when someone enters a PIN, and only users
                    // whose status is 10 are found there.
                    values.put("pin", u.pin)
                    values.put("postcode", u.postcode)
                    values.put("role", u.role)
                    values.put("state", u.state)
                    values.put("status", u.status)
                    values.put("updated_at", u.updated_at)
                    values.put("updated_by", u.updated_by)
                    values.put("username", u.username)
                    values.put("assigned_branch", u.assigned_branch)
                    values.put("default_branch", u.default_branch)
                    values.put("access_token", u.access_token)
                    values.put("auth_key", u.auth_key)

                    Log.i(this.TAG, "UserData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("user", null, values)
                    } else {
                        val where = arrayOf(u.id)
                        mDataBase?.update("user", values, "id =? ", where)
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
     * Upserts role rows by id. No updated_by value is written for roles, so on update that column
     * keeps its earlier value and on insert it gets the table's default.
     */
    fun InsertRoleData(role: ArrayList<Role>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (u in role) {
                var cursor: Cursor? = null
                var isExist: Boolean = false
                cursor = mDataBase?.rawQuery("SELECT * FROM role WHERE id = ? ", arrayOf<String?>(u.id))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", u.id)
                    values.put("role", u.role)
                    values.put("status", u.status)
                    values.put("description", u.description)
                    values.put(this.CREATED_BY, u.created_by)
                    values.put(this.CREATED_AT, u.created_at)
                    values.put(this.UPDATED_AT, u.updated_at)

                    Log.i(this.TAG, "RoleData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("role", null, values)
                    } else {
                        val where = arrayOf(u.id)
                        mDataBase?.update("role", values, "id =? ", where)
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
     * Upserts user_branch link rows by id, each tying a user_id to a branch_id. UserPin joins
     * these rows, counting only those with status 1, when it checks whether a user may check in at
     * a branch.
     */
    fun InsertUserBranchData(userbranch: ArrayList<Userbranch>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (u in userbranch) {
                var cursor: Cursor? = null
                var isExist: Boolean = false
                cursor = mDataBase?.rawQuery("SELECT * FROM user_branch WHERE id = ? ", arrayOf<String?>(u.id))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("branch_id", u.branch_id)
                    values.put("id", u.id)
                    values.put("created_at", u.created_at)
                    values.put("created_by", u.created_by)
                    values.put("status", u.status)
                    values.put("updated_at", u.updated_at)
                    values.put("updated_by", u.updated_by)
                    values.put("user_id", u.user_id)

                    Log.i(this.TAG, "UserBranchData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("user_branch", null, values)
                    } else {
                        val where = arrayOf(u.id)
                        mDataBase?.update("user_branch", values, "id =? ", where)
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
     * The open helper's onCreate and onUpgrade do nothing, so the tables written below are never
     * created or altered by this class.
     */
    // The methods below write downloaded lists into the local database:
    // a row is inserted when its id is not there yet, otherwise it is updated.
    fun InsertIpadLayoutData(
        loadIpadLayout: ArrayList<LoadIpadLayout>
    ) {
        // Upserts ipad_layout rows by id. A null layout_type is stored as an empty string and the
        // other fields are copied as received; this upsert writes no log line.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in loadIpadLayout) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM ipad_layout WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put(ID, i.id)
                    dataToInsert.put("layout_name", i.layout_name)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    dataToInsert.put("layout_type", i.layout_type ?: "")
                    if (!isExist) {
                        mDataBase?.insert("ipad_layout", null, dataToInsert)
                    } else {
                        mDataBase?.update(
                            "ipad_layout",
                            dataToInsert,
                            "id =? ",
                            arrayOf(i.id)
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertCategorydDisplayOrderData(
        loadCategoryOrder: ArrayList<LoadCategoryOrder>
    ) {
        // Upserts category_display_order rows by id, each giving a category's display_order within
        // a layout_id. The order values are copied as received; nothing here renumbers them or
        // checks for ties.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in loadCategoryOrder) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM category_display_order WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {

                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("layout_id", i.layout_id)
                    dataToInsert.put("category_id", i.category_id)
                    dataToInsert.put("display_order", i.display_order)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    Log.i(TAG, "CategorydDisplayOrderData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("category_display_order", null, dataToInsert)
                    } else {
                        mDataBase?.update(
                            "category_display_order",
                            dataToInsert,
                            "id =? ",
                            arrayOf(i.id)
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertSubcategoryDisplayOrderData(
        loadSubCategoryOrder: ArrayList<SubcategoryDisplayOrder>
    ) {
        // Upserts subcategory_display_order rows by id, each placing a sub_category_id under a
        // category_id within a layout_id, with its display_order.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in loadSubCategoryOrder) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM subcategory_display_order WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("layout_id", i.layout_id)
                    dataToInsert.put("category_id", i.category_id)
                    dataToInsert.put("sub_category_id", i.sub_category_id)
                    dataToInsert.put("display_order", i.display_order)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    if (!isExist) {
                        mDataBase?.insert("subcategory_display_order", null, dataToInsert)
                    } else {
                        mDataBase?.update(
                            "subcategory_display_order",
                            dataToInsert,
                            "id =? ",
                            arrayOf(i.id ?: "")
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertProductOrderData(
        loadProductOrder: ArrayList<LoadProductOrder>
    ) {
        // Upserts product_display_order rows by id, each giving a product's display_order within a
        // category_id and layout_id.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in loadProductOrder) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM product_display_order WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {

                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("layout_id", i.layout_id)
                    dataToInsert.put("category_id", i.category_id)
                    dataToInsert.put("product_id", i.product_id)
                    dataToInsert.put("display_order", i.display_order)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    Log.i(TAG, "ProductOrderData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_display_order", null, dataToInsert)
                    } else {
                        mDataBase?.update("product_display_order", dataToInsert, "id =? ", arrayOf(i.id))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertCategoryData(
        category: ArrayList<Category>
    ) {
        // Upserts categories by id, including the parent column and the
        // is_display_application_menu flag. A null category_image is stored as an empty string.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in category) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM categories WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("branch_id", i.branch_id)
                    dataToInsert.put("name", i.name)
                    dataToInsert.put("description", i.description)
                    dataToInsert.put("parent", i.parent)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("category_image", i.category_image ?: "")
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    dataToInsert.put("deleted_at", i.deleted_at)
                    dataToInsert.put("deleted_by", i.deleted_by)
                    dataToInsert.put("is_display_application_menu", i.is_display_application_menu)
                    Log.i(TAG, "CategoryData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("categories", null, dataToInsert)
                    } else {
                        mDataBase?.update("categories", dataToInsert, "id =? ", arrayOf(i.id))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertProductData(
        product: ArrayList<Product>
    ) {
        // Upserts products by id. Empty prices are stored as "0.0", the name is trimmed, the
        // weighted-barcode position fields default to empty strings and indicator defaults to "0";
        // the other columns are copied as received.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in product) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM products WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {

                    // Whatever checkString returns, an empty result is replaced by "0.0", so the
                    // price columns never hold an empty string.
                    var PriceBeforeTax = checkString(i.price_before_tax)
                    if (PriceBeforeTax.isEmpty()) {
                        PriceBeforeTax = "0.0"
                    }
                    var PriceAfterTax = checkString(i.price_after_tax)
                    if (PriceAfterTax.isEmpty()) {
                        PriceAfterTax = "0.0"
                    }

                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("barcode", i.barcode)
                    dataToInsert.put("cost", i.cost)
                    // Only the name is trimmed; a null name becomes an empty string.
                    dataToInsert.put("name", i.name?.trim() ?: "")
                    dataToInsert.put("has_composite_inventory", i.has_composite_inventory)
                    dataToInsert.put("has_inventory", i.has_inventory)
                    dataToInsert.put("is_variants", i.is_variants)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    dataToInsert.put("price_after_tax", PriceAfterTax)
                    dataToInsert.put("price_before_tax", PriceBeforeTax)
                    dataToInsert.put("pricing_type", i.pricing_type)
                    dataToInsert.put("product_limit", i.product_limit)
                    dataToInsert.put("product_point", i.product_point)
                    dataToInsert.put("product_printer_tag", i.product_printer_tag)
                    dataToInsert.put("product_tags", i.product_tags)
                    dataToInsert.put("sku", i.sku)
                    dataToInsert.put("tax_id", i.tax_id)
                    dataToInsert.put("track_stock_level", i.track_stock_level)
                    dataToInsert.put("unit_type_id", i.unit_type_id)
                    dataToInsert.put("barcode_type", i.barcode_type ?: "")
                    // These barcode and price position fields take empty strings when null, so a
                    // product without weighted-barcode data gets blanks rather than nulls in these
                    // columns.
                    dataToInsert.put("barcode_from_position", i.barcode_from_position ?: "")
                    dataToInsert.put("barcode_to_position", i.barcode_to_position ?: "")
                    dataToInsert.put("price_from_position", i.price_from_position ?: "")
                    dataToInsert.put("price_to_position", i.price_to_position ?: "")
                    dataToInsert.put("weighted_barcode", i.weighted_barcode ?: "")
                    dataToInsert.put("indicator", i.indicator ?: "0")
                    dataToInsert.put("is_display_application_menu", i.is_display_application_menu)
                    Log.i(TAG, "ProductData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("products", null, dataToInsert)
                    } else {
                        mDataBase?.update("products", dataToInsert, "id =? ", arrayOf(i.id))
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
    fun insertProductBarcodeData(productBarcode: ArrayList<ProductBarcode>){
        // Upserts product_barcode rows by id. Every text column except id and product_id takes an
        // empty string when null, so those columns are never written as null here.
        try{
            openDataBase()
        }catch (e:Exception){
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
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
                        // The update's where argument uses an empty string for a null id, the same
                        // fallback used for the lookup's result.
                        mDataBase?.update("product_barcode", cv, "id =? ", arrayOf(item.id?:""))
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
    // ========================================================================== PRICE BOOK
    fun InsertPriceBookData(pricebook: ArrayList<PriceBook>){
        // Upserts price_book headers by id: name, customer_type, start and end dates,
        // display_order, duration and the is_default flag, all copied as received.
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
        // Upserts price_book_branch links by id, each tying a price_book_id to a branch_id.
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
        // Upserts price_book_product rows by id, each giving a product's price before and after
        // tax and its min_qty and max_qty within one price book. Both prices are copied as
        // received; nothing here derives one from the other through tax_id.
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
        // Upserts price_book_tag rows by id, each tying a tag_id and its tag text to a
        // price_book_id.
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
        // Upserts product_store_inventory rows by id with quantity and warning and ideal stock
        // levels. On update the incoming quantity replaces the local one; it is not added to it.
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
        // Upserts product-to-category links in product_product_category by id. A product in
        // several categories has one row per link, and links missing from the list stay in the
        // table, since this method only inserts and updates.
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

    /**
     * Upserts product_supplier links by id, writing only id, product_id and supplier_id.
     */
    fun InsertProductSupplierData(productSupplier: ArrayList<ProductSupplier>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (productSupplier_ in productSupplier) {
                val c =
                    mDataBase?.rawQuery("SELECT * FROM product_supplier WHERE id = ? ", arrayOf(productSupplier_.id))
                var isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productSupplier_.id )
                    cv.put("product_id", productSupplier_.product_id )
                    cv.put("supplier_id", productSupplier_.supplier_id )

                    Log.i(TAG, "ProductSupplierData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_supplier", null, cv)
                    } else {
                        mDataBase?.update("product_supplier", cv, "id =? ", arrayOf(productSupplier_.id))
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
     * Upserts product_variants_group rows by id but skips any group whose group_name is null or
     * empty: the continue moves to the next record before the insert or update, so such a group is
     * neither added nor changed.
     */
    fun InsertProductVariantsGroupData(productVariantsGroup: ArrayList<ProductVariantsGroup>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            // Declared once outside the loop and reset to false for each group before its lookup.
            var isExist: Boolean
            for (productVariantsGroup_ in productVariantsGroup) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM product_variants_group WHERE id = ? ",
                    arrayOf(productVariantsGroup_.id)
                )
                isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productVariantsGroup_.id )
                    cv.put("product_id", productVariantsGroup_.product_id )
                    cv.put("group_name", productVariantsGroup_.group_name )
                    cv.put("group_type", productVariantsGroup_.group_type )
                    cv.put("created_at", productVariantsGroup_.created_at )
                    cv.put("created_by", productVariantsGroup_.created_by )
                    cv.put("status", productVariantsGroup_.status )
                    cv.put("updated_at", productVariantsGroup_.updated_at )
                    cv.put("updated_by", productVariantsGroup_.updated_by )
                    cv.put("deleted_at", productVariantsGroup_.deleted_at )
                    cv.put("deleted_by", productVariantsGroup_.deleted_by )
                    cv.put("enable_quantity", productVariantsGroup_.enable_quantity )

                    // Groups without a name are not stored
                    val groupName = productVariantsGroup_.group_name
                    if (groupName == null || groupName.isNullOrEmpty()) {
                        // continue inside the try still moves to the next record; it does not end
                        // the transaction early.
                        continue
                    }
                    if (!isExist) {
                        mDataBase?.insert("product_variants_group", null, cv)
                    } else {
                        mDataBase?.update(
                            "product_variants_group",
                            cv,
                            "id =? ",
                            arrayOf(productVariantsGroup_.id)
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
     * Upserts product_variants_group_options rows by id, skipping options whose option_name is
     * null or empty. Null prices and a null quantity are stored as "0".
     */
    fun InsertProductVariantsGroupOptionData(productVariantsGroupOption: ArrayList<ProductVariantsGroupOption>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            var isExist: Boolean
            for (productVariantsGroupOption_ in productVariantsGroupOption) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM product_variants_group_options WHERE id = ? ",
                    arrayOf(productVariantsGroupOption_.id)
                )
                isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productVariantsGroupOption_.id)
                    cv.put("group_id", productVariantsGroupOption_.group_id)
                    cv.put("option_name", productVariantsGroupOption_.option_name)
                    // price_tax_excluded and price_tax_included are stored as "0" when null and as
                    // received otherwise.
                    cv.put(
                        "price_tax_excluded",
                        if (productVariantsGroupOption_.price_tax_excluded == null) "0"
                        else productVariantsGroupOption_.price_tax_excluded
                    )
                    cv.put(
                        "price_tax_included",
                        if (productVariantsGroupOption_.price_tax_included == null) "0"
                        else productVariantsGroupOption_.price_tax_included
                    )
                    cv.put("is_default", productVariantsGroupOption_.is_default)
                    cv.put("created_by", productVariantsGroupOption_.created_by)
                    cv.put("created_at", productVariantsGroupOption_.created_at)
                    cv.put("status", productVariantsGroupOption_.status)
                    cv.put("updated_at", productVariantsGroupOption_.updated_at)
                    cv.put("updated_by", productVariantsGroupOption_.updated_by)
                    cv.put("deleted_at", productVariantsGroupOption_.deleted_at)
                    cv.put("deleted_by", productVariantsGroupOption_.deleted_by)
                    cv.put(
                        "quantity",
                        if (productVariantsGroupOption_.quantity == null) "0" else productVariantsGroupOption_.quantity
                    )

                    // Options without a name are not stored
                    val optionName = productVariantsGroupOption_.option_name
                    if (optionName == null || optionName.isNullOrEmpty()) {
                        continue
                    }
                    if (!isExist) {
                        mDataBase?.insert("product_variants_group_options", null, cv)
                    } else {
                        mDataBase?.update(
                            "product_variants_group_options",
                            cv,
                            "id =? ",
                            arrayOf(productVariantsGroupOption_.id)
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
     * Upserts product_composite_inventory rows by id, each pairing a product_id with one
     * component_id.
     */
    fun InsertProductCompositeInventoryData(productCompositeInventory: ArrayList<ProductCompositeInventory>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (productCompositeInventory_ in productCompositeInventory) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM product_composite_inventory WHERE id = ? ",
                    arrayOf(productCompositeInventory_.id)
                )
                var isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productCompositeInventory_.id )
                    cv.put("product_id", productCompositeInventory_.product_id )
                    cv.put("component_id", productCompositeInventory_.component_id )
                    cv.put("created_at", productCompositeInventory_.created_at )
                    cv.put("created_by", productCompositeInventory_.created_by )
                    cv.put("status", productCompositeInventory_.status )
                    cv.put("updated_at", productCompositeInventory_.updated_at )
                    cv.put("updated_by", productCompositeInventory_.updated_by )

                    Log.i(TAG, "ProductCompositeInventoryData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_composite_inventory", null, cv)
                    } else {
                        mDataBase?.update(
                            "product_composite_inventory",
                            cv,
                            "id =? ",
                            arrayOf(productCompositeInventory_.id)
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
     * Upserts product_composite_inventory_details rows by id, each giving a price for a
     * component_id under a variant_id.
     */
    fun InsertProductCompositeInventoryDetailsData(productCompositeInventoryDetails: ArrayList<ProductCompositeInventoryDetails>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (productCompositeInventoryDetails_ in productCompositeInventoryDetails) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM product_composite_inventory_details WHERE id = ? ",
                    arrayOf(productCompositeInventoryDetails_.id)
                )
                var isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productCompositeInventoryDetails_.id )
                    cv.put("variant_id", productCompositeInventoryDetails_.variant_id )
                    cv.put("component_id", productCompositeInventoryDetails_.component_id )
                    cv.put("price", productCompositeInventoryDetails_.price )
                    cv.put("created_at", productCompositeInventoryDetails_.created_at )
                    cv.put("created_by", productCompositeInventoryDetails_.created_by )
                    cv.put("status", productCompositeInventoryDetails_.status )
                    cv.put("updated_at", productCompositeInventoryDetails_.updated_at )
                    cv.put("updated_by", productCompositeInventoryDetails_.updated_by )

                    Log.i(TAG, "ProductCompositeInventoryDetailsData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_composite_inventory_details", null, cv)
                    } else {
                        mDataBase?.update(
                            "product_composite_inventory_details",
                            cv,
                            "id =? ",
                            arrayOf(productCompositeInventoryDetails_.id))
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
     * Upserts tax rows by id with code, description and rate; the rate is stored as received,
     * without parsing.
     */
    fun InsertTaxData(tax: ArrayList<Tax>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            var isExist: Boolean
            for (tax_ in tax) {
                val c = mDataBase?.rawQuery("SELECT * FROM tax WHERE id = ? ", arrayOf(tax_.id))
                isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", tax_.id )
                    cv.put("code", tax_.code )
                    cv.put("description", tax_.description )
                    cv.put("rate", tax_.rate )
                    cv.put("created_at", tax_.created_at )
                    cv.put("created_by", tax_.created_by )
                    cv.put("status", tax_.status )
                    cv.put("updated_at", tax_.updated_at )
                    cv.put("updated_by", tax_.updated_by )
                    cv.put("deleted_at", tax_.deleted_at )
                    cv.put("deleted_by", tax_.deleted_by )

                    Log.i(TAG, "TaxData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("tax", null, cv)
                    } else {
                        mDataBase?.update("tax", cv, "id =? ", arrayOf(tax_.id))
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
     * Upserts units rows by id with name and description plus status, audit and deletion columns.
     */
    fun InsertUnitsData(units: ArrayList<Units>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (units_ in units) {
                val c = mDataBase?.rawQuery("SELECT * FROM units WHERE id = ? ", arrayOf(units_.id))
                var isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", units_.id)
                    cv.put("name",units_.name)
                    cv.put( "description",units_.description)
                    cv.put("created_at",units_.created_at)
                    cv.put( "created_by",units_.created_by)
                    cv.put( "status",units_.status)
                    cv.put("updated_at",units_.updated_at)
                    cv.put( "updated_by",units_.updated_by)
                    cv.put("deleted_at",units_.deleted_at)
                    cv.put("deleted_by",units_.deleted_by)


                    Log.i(TAG, "UnitsData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("units", null, cv)
                    } else {
                        mDataBase?.update("units", cv, "id =? ", arrayOf(units_.id))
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


    // Writes lists of records into the local SQLite tables, inserting new rows or updating existing ones.
    //----------InsertProductStoreInventoryTwoData----------
    fun InsertProductStoreInventoryTwoData(productStoreInventoryTwo: ArrayList<ProductStoreInventoryTwo>) {
        // Writes into the same product_store_inventory table as InsertProductStoreInventoryData,
        // keyed by id with the same columns, so whichever of the two runs later sets the row's
        // values.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in productStoreInventoryTwo) {
                val cursor = mDataBase?.rawQuery("SELECT * FROM product_store_inventory WHERE id = ? ", arrayOf(item.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", item.id)
                    values.put("product_id", item.product_id)
                    values.put("branch_id", item.branch_id)
                    values.put("quantity", item.quantity)
                    values.put("warning_stock_level", item.warning_stock_level)
                    values.put("ideal_stock_level", item.ideal_stock_level)
                    values.put("created_at", item.created_at)
                    values.put("created_by", item.created_by)
                    values.put("status", item.status)
                    values.put("updated_at", item.updated_at)
                    values.put("updated_by", item.updated_by)
                    values.put("deleted_at", item.deleted_at)
                    values.put("deleted_by", item.deleted_by)
                    Log.i(TAG, "ProductStoreInventoryTwoData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_store_inventory", null, values)
                    } else {
                        mDataBase?.update("product_store_inventory", values, "id =? ", arrayOf(item.id))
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

    //----------InsertCustomerTagData----------
    fun InsertCustomerTagData(customerTagArr: ArrayList<CustomerTag>) {
        // Upserts customer_tag rows through SqliteManager with SQL built as text. A row is matched
        // on id (the record's app_id) and terminal_id; when no row matches, an insert statement
        // replaces the prepared update. Each value goes through sqlValue, which turns null into an
        // empty string and doubles single quotes, so a value such as it's is written as it''s
        // inside its quoted literal. Each statement runs on its own, with no surrounding
        // transaction.
        try {
            var category:String?
            for(i in 0 until customerTagArr.size) {
                // category holds the where clause; it is used both in the SELECT and at the end of
                // the UPDATE, so both match the same row.
                category = "id = '" + sqlValue(customerTagArr[i].app_id) + "' AND terminal_id = '" + sqlValue(customerTagArr[i].terminal_id) + "' "
                val list = SqliteManager.getSelectResult("SELECT * FROM customer_tag WHERE "+category)
                // The update sets id and terminal_id to the values it matches on, so the key does
                // not change; the record's own id goes to server_id and sync is set to '1'.
                var result =
                    "update customer_tag set id='" + sqlValue(customerTagArr[i].app_id) + "',localID='" + sqlValue(customerTagArr[i].localID) + "',customer_app_id='" + sqlValue(customerTagArr[i].customer_app_id) + "',customer_terminal_id='" + sqlValue(customerTagArr[i].customer_terminal_id) + "',terminal_id='" + sqlValue(customerTagArr[i].terminal_id) + "',tag='" + sqlValue(customerTagArr[i].tag) + "',server_id='" + sqlValue(customerTagArr[i].id) + "',sync='1',status='" + sqlValue(customerTagArr[i].status) + "',created_by='" + sqlValue(customerTagArr[i].created_by) + "',updated_by='" + sqlValue(customerTagArr[i].updated_by) + "',created_at='" + sqlValue(customerTagArr[i].created_at) + "',updated_at='" + sqlValue(customerTagArr[i].updated_at) + "' where $category"
                if (list.size == 0) {
                    result = "insert into customer_tag(id,localID,customer_app_id,customer_terminal_id,terminal_id,tag,server_id,sync,status,created_by,updated_by,created_at,updated_at) values ('" + sqlValue(customerTagArr[i].app_id) + "','" + sqlValue(customerTagArr[i].localID) + "','" + sqlValue(customerTagArr[i].customer_app_id) + "','" + sqlValue(customerTagArr[i].customer_terminal_id) + "','" + sqlValue(customerTagArr[i].terminal_id) + "','" + sqlValue(customerTagArr[i].tag) + "','" + sqlValue(customerTagArr[i].id) + "','1','" + sqlValue(customerTagArr[i].status) + "','" + sqlValue(customerTagArr[i].created_by) + "','" + sqlValue(customerTagArr[i].updated_by) + "','" + sqlValue(customerTagArr[i].created_at) + "','" + sqlValue(customerTagArr[i].updated_at) + "')"
                }
                // getDataRecordResult runs whichever statement was chosen; its result is not
                // checked here.
                SqliteManager.getDataRecordResult(result)
            }
        }
        catch (E:java.lang.Exception){

        }
    }

    //----------InsertCustomerTagMasterData----------
    fun InsertCustomerTagMasterData(customerTagMasterArr: ArrayList<CustomerTagMaster>) {
        // The same text-built upsert as InsertCustomerTagData, matched on id alone and writing the
        // customer_tag text with its status and audit columns.
        try {
            for(i in 0 until customerTagMasterArr.size) {
                val category = "id = '" + sqlValue(customerTagMasterArr[i].id) + "' "
                val list = SqliteManager.getSelectResult("SELECT * FROM customer_tag_master WHERE "+category)
                var result = "update customer_tag_master set id='" + sqlValue(customerTagMasterArr[i].id) + "',customer_tag='" + sqlValue(customerTagMasterArr[i].customer_tag) + "',status='" + sqlValue(customerTagMasterArr[i].status) + "',created_by='" + sqlValue(customerTagMasterArr[i].created_by) + "',updated_by='" + sqlValue(customerTagMasterArr[i].updated_by) + "',created_at='" + sqlValue(customerTagMasterArr[i].created_at) + "',updated_at='" + sqlValue(customerTagMasterArr[i].updated_at) + "' where $category"
                if (list.size == 0) {
                    result = "insert into customer_tag_master(id,customer_tag,status,created_by,updated_by,created_at,updated_at) values ('" + sqlValue(customerTagMasterArr[i].id) + "','" + sqlValue(customerTagMasterArr[i].customer_tag) + "','" + sqlValue(customerTagMasterArr[i].status) + "','" + sqlValue(customerTagMasterArr[i].created_by) + "','" + sqlValue(customerTagMasterArr[i].updated_by) + "','" + sqlValue(customerTagMasterArr[i].created_at) + "','" + sqlValue(customerTagMasterArr[i].updated_at) + "')"
                }
                SqliteManager.getDataRecordResult(result)
            }
        }
        catch (E:java.lang.Exception){

        }
    }

    //----------InsertSubscribersData----------
    fun InsertSubscribersData(subscriber: ArrayList<Subscriber>) {
        // Upserts subscribers rows by id, each naming a terminal (terminal_id, terminal_name)
        // within a branch_id.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in subscriber) {
                val cursor = mDataBase?.rawQuery("SELECT * FROM subscribers WHERE id = ? ", arrayOf(item.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", item.id)
                    values.put("branch_id", item.branch_id)
                    values.put("terminal_id", item.terminal_id)
                    values.put("terminal_name", item.terminal_name)
                    Log.i(TAG, "SubscribersData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("subscribers", null, values)
                    } else {
                        mDataBase?.update("subscribers", values, "id =? ", arrayOf(item.id))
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

    //----------InsertIPayPaymentTypeData----------
    fun InsertIPayPaymentTypeData(ipayPaymentType: ArrayList<IpayPaymentType>) {
        // Upserts ipay_payment_type rows by id. Instead of counting rows, the lookup walks the
        // cursor and marks the record as existing only when a returned id, read as a string,
        // equals item.id exactly. A null payment_gateway_id is stored as "0".
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in ipayPaymentType) {
                val cursor = mDataBase?.rawQuery("SELECT * FROM ipay_payment_type WHERE id = ? ", arrayOf(item.id))
                var isExist = false
                try {
                    // The do-while stops at the first equal id; a cursor whose ids all differ as
                    // strings leaves isExist false and leads to an insert.
                    if (cursor != null && cursor.count > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                if (cursor.getString(cursor.getColumnIndex("id")) == item.id) {
                                    isExist = true
                                    break
                                }
                            } while (cursor.moveToNext())
                        }
                    }
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", item.id)
                    values.put("payment_type", item.payment_type)
                    values.put("payment_code", item.payment_code)
                    values.put("payment_scan_type", item.payment_scan_type)
                    values.put("payment_icon", item.payment_icon)
                    values.put("status", item.status)
                    values.put("updated_at", item.updated_at)
                    values.put("updated_by", item.updated_by)
                    values.put("created_by", item.created_by)
                    values.put("created_at", item.created_at)
                    values.put("payment_gateway_id", item.payment_gateway_id ?: "0")
                    if (!isExist) {
                        mDataBase?.insert("ipay_payment_type", null, values)
                    } else {
                        mDataBase?.update("ipay_payment_type", values, "id =? ", arrayOf(item.id))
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

    //----------InsertPaymentConfigurationData----------
    fun InsertPaymentConfigurationData(paymentConfiguration: ArrayList<PaymentConfiguration>) {
        // Upserts payment_configuration rows by id. Gateway, merchant and key fields are copied as
        // received; the refund_pin, contact, bank and key fields at the end are stored as empty
        // strings when null, while the earlier ones may be stored as null.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in paymentConfiguration) {
                val cursor =
                    mDataBase?.rawQuery("SELECT * FROM payment_configuration WHERE id = ?  ", arrayOf(item.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", item.id)
                    values.put("payment_gateway", item.payment_gateway)
                    values.put("branch_id", item.branch_id)
                    values.put("user_id", item.user_id)
                    values.put("merchant_id", item.merchant_id)
                    values.put("merchant_key", item.merchant_key)
                    values.put("alipay_id", item.alipay_id)
                    values.put("alipay_key", item.alipay_key)
                    values.put("status", item.status)
                    values.put("updated_date", item.updated_date)
                    values.put("updated_by", item.updated_by)
                    values.put("created_by", item.created_by)
                    values.put("created_date", item.created_date)
                    values.put("offline_merchant_id", item.offline_merchant_id)
                    values.put("offline_sub_merchant_id", item.offline_sub_merchant_id)
                    values.put("offline_public_key", item.offline_public_key)
                    values.put("offline_primary_key", item.offline_primary_key)
                    values.put("rm_client_id", item.rm_client_id)
                    values.put("rm_client_secret", item.rm_client_secret)
                    values.put("rm_client_public_key", item.rm_client_public_key)
                    values.put("rm_client_private_key", item.rm_client_private_key)
                    values.put("rm_shop_id", item.rm_shop_id)
                    values.put("refund_pin", item.refund_pin ?: "")
                    values.put("email", item.email ?: "")
                    values.put("mobile_number", item.mobile_number ?: "")
                    values.put("national_id", item.national_id ?: "")
                    values.put("account_number", item.account_number ?: "")
                    values.put("bank_name", item.bank_name ?: "")
                    values.put("public_key", item.public_key ?: "")
                    values.put("secret_key", item.secret_key ?: "")
                    if (!isExist) {
                        mDataBase?.insert("payment_configuration", null, values)
                    } else {
                        mDataBase?.update("payment_configuration", values, "id =? ", arrayOf(item.id))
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

    // Null becomes an empty string; single quotes are doubled so the value stays inside its SQL literal.
    private fun sqlValue(value: String?): String = (value ?: "").replace("'", "''")


    // Writes lists and country data into the local database tables, each batch in one transaction.
    // A row is updated when its key already exists, otherwise it is inserted.
    fun InsertCountryData() {
        // Builds a map from each ISO country's display name to its two-letter code and upserts one
        // country row per entry, matching on both code and name. Names come from getDisplayCountry
        // in the device's default locale, so a device set to another language stores names in that
        // language, and a later run under a different locale adds new rows rather than updating
        // the old ones.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // getISOCountries returns the two-letter codes; Locale("", code) makes a locale for that
        // country so its display name can be read.
        val locales = Locale.getISOCountries()
        // Keys are display names, so two codes with the same name would keep only the last code
        // put, and the map's iteration order decides the order of writes.
        val countries: MutableMap<String?, String?> = HashMap<String?, String?>()

        for (country in locales) {
            val obj = Locale("", country)
            countries.put(obj.getDisplayCountry(), country)
        }

        mDataBase?.beginTransaction()

        try {
            for (name in countries.keys) {
                val code = countries[name]
                var count = 0
                val sql =
                    "SELECT * FROM country WHERE code = ?  AND name = ? "
                val cursor = mDataBase?.rawQuery(sql, arrayOf<String?>(code, name))
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("code", code)
                    values.put("name", name)
                    var isExist = false
                    if (count > 0) isExist = true
                    Log.i(TAG, "country isExist : " + isExist)
                    if (isExist == false) {
                        mDataBase?.insert("country", null, values)
                    } else {
                        // The update sets code and name to the values it matches on, so for an
                        // existing row it writes the same values back.
                        mDataBase?.update(
                            "country",
                            values,
                            "code =? AND name =? ",
                            arrayOf<String?>(code, name)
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
     * Upserts table_layout rows by id, each giving a layout_table_id's table_order within a
     * branch_id. The fields are first read into locals and then copied into values unchanged.
     */
    fun InsertLoadTableLayoutData(loadTableLayout: ArrayList<LoadTableLayout>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (i in loadTableLayout.indices) {
                // This local shadows the parameter's name, so from here to the end of the loop
                // body loadTableLayout means the current element rather than the list.
                val loadTableLayout = loadTableLayout.get(i)

                val id = loadTableLayout.id
                val layout_table_id = loadTableLayout.layout_table_id
                val branch_id = loadTableLayout.branch_id
                val table_order = loadTableLayout.table_order
                val status = loadTableLayout.status
                val created_by = loadTableLayout.created_by
                val updated_by = loadTableLayout.updated_by
                val created_at = loadTableLayout.created_at
                val updated_at = loadTableLayout.updated_at


                var count = 0
                val sql = "SELECT * FROM table_layout WHERE id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("layout_table_id", layout_table_id)
                    values.put("branch_id", branch_id)
                    values.put("table_order", table_order)
                    values.put("status", status)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)

                    val isExist = count > 0
                    if (!isExist) {
                        mDataBase?.insert("table_layout", null, values)
                    } else {
                        mDataBase?.update(
                            "table_layout", values, "id =? ", arrayOf<String?>(
                                id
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
     * Upserts branch_table_details rows keyed by table_id rather than id, storing each table's
     * branch, name, seating capacity, status and audit columns.
     */
    fun InsertBranchDetailsData(branchTableDetail: ArrayList<BranchTableDetail>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()

        try {
            for (i in branchTableDetail.indices) {
                val branchTableDetail = branchTableDetail[i]

                val table_id = branchTableDetail.table_id
                val table_branch_id = branchTableDetail.table_branch_id
                val table_name = branchTableDetail.table_name
                val table_seating_capacity = branchTableDetail.table_seating_capacity
                val table_status = branchTableDetail.table_status
                val table_created_by = branchTableDetail.table_created_by
                val table_updated_by = branchTableDetail.table_updated_by
                val table_created_at = branchTableDetail.table_created_at
                val table_updated_at = branchTableDetail.table_updated_at

                var count = 0
                val sql = "SELECT * FROM branch_table_details WHERE table_id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        table_id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("table_id", table_id)
                    values.put("table_branch_id", table_branch_id)
                    values.put("table_name", table_name)
                    values.put("table_seating_capacity", table_seating_capacity)
                    values.put("table_status", table_status)
                    values.put("table_created_by", table_created_by)
                    values.put("table_updated_by", table_updated_by)
                    values.put("table_created_at", table_created_at)
                    values.put("table_updated_at", table_updated_at)


                    val isExist = count > 0
                    if (!isExist) {
                        mDataBase?.insert("branch_table_details", null, values)
                    } else {
                        mDataBase?.update(
                            "branch_table_details",
                            values,
                            "table_id =? ",
                            arrayOf<String?>(table_id)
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
     * Upserts paymentoptions rows by id, including the delivery and applicable_for fields, all
     * copied as received.
     */
    fun InsertPaymentOptionsData(paymentoption: ArrayList<Paymentoption>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (i in paymentoption.indices) {
                val paymentoption = paymentoption.get(i)

                val id = paymentoption.id
                val name = paymentoption.name
                val type = paymentoption.type
                val deleted_by = paymentoption.deleted_by
                val deleted_at = paymentoption.deleted_at
                val status = paymentoption.status
                val payment_type = paymentoption.payment_type
                val created_by = paymentoption.created_by
                val updated_by = paymentoption.updated_by
                val created_at = paymentoption.created_at
                val updated_at = paymentoption.updated_at
                val delivery = paymentoption.delivery
                val applicable_for = paymentoption.applicable_for


                var count = 0
                val sql = "SELECT * FROM paymentoptions WHERE id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("name", name)
                    values.put("type", type)
                    values.put("deleted_by", deleted_by)
                    values.put("deleted_at", deleted_at)
                    values.put("status", status)
                    values.put("payment_type", payment_type)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)
                    values.put("delivery", delivery)
                    values.put("applicable_for", applicable_for)

                    val isExist = count > 0
                    Log.i(TAG, "PaymentOptionsData isExist : " + isExist)
                    if (!isExist) {
                        mDataBase?.insert("paymentoptions", null, values)
                    } else {
                        mDataBase?.update(
                            "paymentoptions", values, "id =? ", arrayOf<String?>(
                                id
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
     * Upserts printers by id with their connection fields (ip, mac_address, port), the settings
     * text and the tag; nothing here validates the address or the port.
     */
    fun InsertPrinterData(printer: ArrayList<Printer>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()

        try {
            for (i in printer.indices) {
                val printer = printer[i]

                val id = printer.id
                val name = printer.name
                val type = printer.type
                val ip = printer.ip
                val mac_address = printer.mac_address
                val settings = printer.settings
                val port = printer.port
                val tag = printer.tag
                val status = printer.status
                val created_by = printer.created_by
                val updated_by = printer.updated_by
                val created_at = printer.created_at
                val updated_at = printer.updated_at

                var count = 0
                val sql = "SELECT * FROM printers WHERE id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("name", name)
                    values.put("type", type)
                    values.put("ip", ip)
                    values.put("mac_address", mac_address)
                    values.put("settings", settings)
                    values.put("port", port)
                    values.put("tag", tag)
                    values.put("status", status)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)


                    val isExist = count > 0
                    Log.i(TAG, "PrinterData isExist : " + isExist)
                    if (!isExist) {
                        mDataBase?.insert("printers", null, values)
                    } else {
                        mDataBase?.update(
                            "printers", values, "id =? ", arrayOf<String?>(
                                id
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
     * Upserts supplier rows by id with contact, address, status and deletion columns, all copied
     * as received.
     */
    fun InsertSupplierData(supplier: ArrayList<Supplier>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (i in supplier.indices) {
                val supplier = supplier.get(i)

                val id = supplier.id
                val name = supplier.name
                val contact_no = supplier.contact_no
                val contact_name = supplier.contact_name
                val contact_fax = supplier.contact_fax
                val firstname = supplier.firstname
                val website = supplier.website
                val country = supplier.country
                val email = supplier.email
                val address_1 = supplier.address_1
                val address_2 = supplier.address_2
                val city = supplier.city
                val state = supplier.state
                val postcode = supplier.postcode
                val status = supplier.status
                val created_by = supplier.created_by
                val updated_by = supplier.updated_by
                val created_at = supplier.created_at
                val updated_at = supplier.updated_at
                val deleted_at = supplier.deleted_at
                val deleted_by = supplier.deleted_by


                var count = 0
                val sql = "SELECT * FROM supplier WHERE id = ?  "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )

                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("name", name)
                    values.put("contact_no", contact_no)
                    values.put("contact_name", contact_name)
                    values.put("contact_fax", contact_fax)
                    values.put("firstname", firstname)
                    values.put("website", website)
                    values.put("country", country)
                    values.put("email", email)
                    values.put("address_1", address_1)
                    values.put("address_2", address_2)
                    values.put("city", city)
                    values.put("state", state)
                    values.put("postcode", postcode)
                    values.put("status", status)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)
                    values.put("deleted_at", deleted_at)
                    values.put("deleted_by", deleted_by)

                    val isExist = count > 0
                    Log.i(TAG, "SupplierData isExist : " + isExist)
                    if (!isExist) {
                        mDataBase?.insert("supplier", null, values)
                    } else {
                        mDataBase?.update(
                            "supplier", values, "id =? ", arrayOf<String?>(
                                id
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
     * Upserts payment_branch links by id, each tying a payment_id to a branch_id.
     */
    fun InsertPaymentBranchData(paymentBranch: ArrayList<PaymentBranch>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (i in paymentBranch.indices) {
                val paymentBranch = paymentBranch[i]

                val id = paymentBranch.id
                val payment_id = paymentBranch.payment_id
                val branch_id = paymentBranch.branch_id
                val status = paymentBranch.status
                val created_by = paymentBranch.created_by
                val updated_by = paymentBranch.updated_by
                val created_at = paymentBranch.created_at
                val updated_at = paymentBranch.updated_at

                var count = 0
                val sql = "SELECT * FROM payment_branch WHERE id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("payment_id", payment_id)
                    values.put("branch_id", branch_id)
                    values.put("status", status)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)

                    val isExist = count > 0
                    Log.i(TAG, "PaymentBranchData isExist : " + isExist)
                    if (!isExist) {
                        mDataBase?.insert("payment_branch", null, values)
                    } else {
                        mDataBase?.update(
                            "payment_branch", values, "id =? ", arrayOf<String?>(
                                id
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


    /** @suppress */
    /**
     * Add or update the reason data to the local database.
     *
     * @param [reason] [ArrayList] pass details of the reason.
     */
    fun InsertReasonData(reason: ArrayList<Reason>) {
        // Upserts reason rows by id with name and reason_type. Like InsertIPayPaymentTypeData, it
        // marks a row as existing only when a returned id string equals reasonI.id.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (reasonI in reason) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM reason WHERE id = ? ",
                    arrayOf(reasonI.id))
                var isExist = false
                try {
                    // The loop exits at the first equal id; if no returned id is equal, isExist
                    // stays false and the reason is inserted.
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
        // Upserts invoice headers into mst_invoice, matched on id (the order's invoice_id),
        // localID and terminal_id. A null terminal_id is both stored and looked up as "-1", and a
        // null user_id or queue_number is stored as "-1", so lookups and later updates use the
        // same placeholder.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in order.indices) {
                val result = order[i]
                // invoice_id and localID become empty strings when null and terminal_id becomes
                // "-1"; the update below binds the same three values, so it targets the row this
                // lookup counted.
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
                    values.put("sync", "1")
                    // order_status and other_order_id from the record go into the invoice_status
                    // and other_invoice_id columns, and the record's own id goes to serverId.
                    values.put("invoice_status", result.order_status)
                    values.put("other_invoice_id", result.other_order_id)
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
                    values.put("takeaway_charge", checkString(result.takeaway_charge, "0.0"))
                    values.put("is_qr_menu", checkString(result.is_qr_menu, "0"))
                    values.put("serve_type", checkString(result.serve_type, "2"))
                    values.put("created_from", checkString(result.created_from, "0"))
                    // Null tag_number, order_number, order_process_by and is_sok_order are stored
                    // as empty strings, while the service charge and order_from fields below fall
                    // back to "0".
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
        // Upserts invoice line items into mst_invoice_detail, matched on id (app_id) and localID.
        // product_return is stored as "0" when null or empty, sync is written as "1" and the
        // record's own id goes to serverId.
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
                    // orEmpty turns null into "" and ifEmpty then supplies "0", so both null and
                    // "" are stored as "0".
                    values.put(
                        "product_return",
                        result.product_return.orEmpty().ifEmpty { "0" }
                    )
                    values.put("return_qty", result.return_qty)
                    values.put("return_amount", result.return_amount)
                    values.put("return_product_id", result.return_product_id)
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
        // Upserts invoice payments into mst_invoice_payment_detail, matched on id and localID,
        // with a null app_id bound and stored as an empty string. The lookup only runs when
        // mDataBase is non-null; a null connection leaves isExist false, and each later ?. call is
        // skipped.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (i in ordersPayment.indices) {
                val result = ordersPayment[i]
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
                    // The null test comes first, so count is only read from a real cursor.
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
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    // Methods that write lists of order, cancellation, loyalty and shift records into local tables,
    // updating existing rows and inserting new ones inside a transaction.
    fun InsertOrderItemsSubData(ordersItemsSub: ArrayList<OrdersItemsSub>) {

        // Upserts item modifiers and variant options into mst_invoice_sub_detail, matched on id
        // (app_id) and localID. The cursor variable is declared once outside the loop and
        // reassigned for each record.
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {

            ordersItemsSub.forEach {
                var isExist = false
                // An exception from this rawQuery leaves the forEach, so the finally block rolls
                // back the whole batch and the exception reaches the caller.
                cursor = mDataBase?.rawQuery("SELECT * FROM mst_invoice_sub_detail WHERE id = ? AND localID = ? ", arrayOf(it.app_id, it.localID))
                try {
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
                        put("sync","1")
                        put("serverId",it.id)
                    }
                    Log.i(TAG, "OrderItemsSubData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("mst_invoice_sub_detail", null, values)
                    } else {
                        mDataBase?.update("mst_invoice_sub_detail", values, "id = ?  AND localID = ? ", arrayOf(it.app_id, it.localID))
                    }
                }catch (e: Exception){e.printStackTrace()}
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * Upserts the components used by invoice items into mst_invoice_composite_inventory, matched
     * on id and localID. app_orders_items_id is stored as mst_invoice_detail_id, which ties each
     * component to its invoice item.
     */
    fun InsertOrderCompositeItemData(ordersCompositeItem: ArrayList<OrdersCompositeItem>){
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            ordersCompositeItem.forEach {

                var isExist = false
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

    /**
     * Upserts cancellation records into order_cancel, matched on id and localID, storing the
     * reason together with invoice_id, invoice_unique_id and invoice_terminal_id.
     */
    fun InsertOrderCancelData(orderCancel: ArrayList<OrderCancel>){
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            orderCancel.forEach { 
                var isExist = false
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

    /**
     * Upserts loyalty_history rows matched on loyalty_id, loyalty_local_id and
     * loyalty_terminal_id. The record's app id fills loyalty_id, its own id goes to server_id
     * (with an underscore, unlike serverId in the invoice tables), and a null invoice number is
     * stored as "-1".
     */
    fun InsertLoyaltyHistoryData(loadLoyaltyHistory: ArrayList<LoadLoyaltyHistory>){
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            loadLoyaltyHistory.forEach {
                var isExist = false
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

    /**
     * Upserts shifts matched on id, localID and terminalid, cleaning the end amount, updater and
     * update time before writing.
     */
    fun InsertShiftData(shift: ArrayList<Shift>) {
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            shift.forEach {
                var isExist = false
                cursor = mDataBase?.rawQuery("SELECT * FROM shift WHERE id = ? AND localID = ? AND terminalid = ? ", arrayOf(it.app_id, it.localID, it.terminalid))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // Null end_amount, updated_by and updated_at first become empty strings. When
                    // end_amount is then empty, updated_by is forced to "0" and updated_at to "":
                    // a shift with end_amount "" and updated_by "7" is stored with updated_by "0".
                    var end_amount = it.end_amount
                    end_amount = end_amount ?: ""
                    var updated_by = it.updated_by
                    updated_by = updated_by ?: ""
                    var updated_at = it.updated_at
                    updated_at = updated_at ?: ""

                    // An open shift (no end amount yet) is stored without an updater and update time
                    if (end_amount.isEmpty()) updated_by = "0"
                    if (end_amount.isEmpty()) updated_at = ""
                    val values = ContentValues().apply {
                        put("id", it.app_id)
                        put("branch_id", it.branch_id)
                        put("localID", it.localID)
                        // Consts.START_AMOUNT, END_AMOUNT and TERMINALID supply these column
                        // names. The lookup spells the terminal column as terminalid while the
                        // update uses Consts.TERMINALID, so both have to name the same column for
                        // the update to hit the counted row.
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

    /**
     * Upserts shift_invoice rows matched on id, localID and terminalid, each linking a shift_id
     * (with its shift_terminal_id) to an invoice_id and invoice_type.
     */
    fun InsertShiftInvoiceData(shiftInvoice: ArrayList<ShiftInvoice>){
        var cursor: Cursor? = null
        try {
            openDataBase()
        }catch (e: Exception){e.printStackTrace()}

        mDataBase?.beginTransaction()
        try {
            shiftInvoice.forEach { 
                var isExist = false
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
                        mDataBase?.update("shift_invoice", values, "id = ?  AND localID = ? AND " + Consts.TERMINALID + " = ? ", arrayOf(it.app_id, it.localID, it.terminalid))
                    }
                }catch (e: Exception){e.printStackTrace()}
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    /**
     *
     * This class is databasehelper class.
     */
    fun InsertAttendanceData(attendance: ArrayList<Attendance>) {
        // Upserts attendance rows matched on id (app_id) and localID. The record's created_at and
        // updated_at go into columns named created_date and updated_date, and its own id into
        // server_id.
        try {
            openDataBase()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (data in attendance) {
                var isExist: Boolean = false

                // Both values are bound as arguments, so a null app_id or localid is passed to
                // rawQuery as a null argument.
                val query = "SELECT * FROM attendance WHERE id = ? AND localID = ? "
                val c = mDataBase?.rawQuery(
                    query,
                    arrayOf(data.app_id, data.localid)
                )
                try {
                    if ((c?.count ?: 0) > 0) {
                        isExist = true
                    }
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    val values = ContentValues()
                    values.put("id", data.app_id)
                    values.put("employee_id", data.employee_id)
                    values.put("localID", data.localid)
                    values.put("branch_id", data.branch_id)
                    values.put("terminal_id", data.terminal_id)
                    values.put("in_out", data.in_out)
                    values.put("in_out_datetime", data.in_out_datetime)
                    values.put("created_by", data.created_by)
                    values.put("updated_by", data.updated_by)
                    values.put("created_date", data.created_at)
                    values.put("updated_date", data.updated_at)
                    values.put("sync", "1")
                    values.put("server_id", data.id)

                    Log.i(TAG, "AttendanceData isExist : " + isExist)

                    if (!isExist) {
                        mDataBase?.insert("attendance", null, values)
                    } else {
                        // The update's where clause uses the same id and localID pair as the
                        // lookup above, so the row that was found is the one updated.
                        mDataBase?.update(
                            "attendance",
                            values,
                            "id = ?  AND localID = ?",
                            arrayOf(data.app_id, data.localid)
                        )
                    }

                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }


            mDataBase?.setTransactionSuccessful()

        } finally {
            mDataBase?.endTransaction()
        }
    }

    /**
     * Writes nothing to the database itself: it starts DownloadProductImageAsyncTask with the list
     * and returns, so the images are handled in the background after this call has returned.
     */
    fun InsertProductImageData(context: Context, productImages: ArrayList<ProductImage>) {
        setLog("$$$$$$$$$$$$$$ == InsertProductImageData call" + " (" + "2" + ")")

        DownloadProductImageAsyncTask(context).execute(productImages)

    }


    /**
     * Upserts CustomerDisplayBanner rows by id with name, banner text and type, status, audit
     * columns and banner_for.
     */
    fun InsertCustomerDisplayBanner(
        displayBanner: ArrayList<CustomerDisplayBanner>,
        isFromLogin: Boolean = false
    ) {
        try {
            openDataBase()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (data in displayBanner) {
                var isExist: Boolean = false
                // Holds banner_for for the current banner; it is set at the start of the write
                // block and stored in the banner_for column.
                var bannerCheckVideoImage: String? = ""

                val query = "SELECT * FROM CustomerDisplayBanner WHERE id = ? "
                val c = mDataBase?.rawQuery(query, arrayOf(data.id))
                try {
                    if ((c?.count ?: 0) > 0) {
                        isExist = true
                    }
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    bannerCheckVideoImage = data.banner_for

                    val values = ContentValues()

                    values.put("id", data.id)
                    values.put("name", data.name)
                    values.put("banner_text", data.banner_text)
                    values.put("banner_type", data.banner_type)
                    values.put("status", data.status)
                    values.put("created_by", data.created_by)
                    values.put("updated_by", data.updated_by)
                    values.put("updated_at", data.updated_at)
                    values.put("created_at", data.created_at)
                    values.put("banner_for", bannerCheckVideoImage)

                    // The flag is set as soon as a banner with banner_for "6" is seen, even when
                    // the write that follows fails or the transaction is later rolled back.
                    if (data.banner_for == "6") {
                        setCSDSendImageVideoStatus(true)
                    }

                    if (!isExist) {
                        mDataBase?.insert("CustomerDisplayBanner", null, values)
                    } else {
                        mDataBase?.update(
                            "CustomerDisplayBanner",
                            values,
                            "id =? ",
                            arrayOf(data.id)
                        )
                    }

                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }


            mDataBase?.setTransactionSuccessful()

        } finally {
            mDataBase?.endTransaction()
        }


    }

    /**
     * Upserts CustomerBannerBranch rows by id, each tying a banner_id to a branch_id.
     */
    fun InsertCustomerBannerBranch(displayBanner: ArrayList<CustomerBannerBranch>) {
        try {
            openDataBase()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (data in displayBanner) {
                var isExist: Boolean = false

                val query = "SELECT * FROM CustomerBannerBranch WHERE id = ? "
                val c = mDataBase?.rawQuery(query, arrayOf(data.id))
                try {
                    if ((c?.count ?: 0) > 0) {
                        isExist = true
                    }
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {

                    val values = ContentValues()
                    values.put("id", data.id)
                    values.put("banner_id", data.banner_id)
                    values.put("branch_id", data.branch_id)
                    values.put("status", data.status)
                    values.put("created_by", data.created_by)
                    values.put("updated_by", data.updated_by)
                    values.put("updated_at", data.updated_at)
                    values.put("created_at", data.created_at)

                    if (!isExist) {
                        mDataBase?.insert("CustomerBannerBranch", null, values)
                    } else {
                        mDataBase?.update(
                            "CustomerBannerBranch",
                            values,
                            "id =? ",
                            arrayOf(data.id)
                        )
                    }

                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }


            mDataBase?.setTransactionSuccessful()

        } finally {
            mDataBase?.endTransaction()
        }


    }


    /**
     * Upserts CustomerBannerImage rows by id with banner_id, image and media_type. The count check
     * only skips the loop for an empty list; the transaction is still begun and committed with no
     * writes.
     */
    fun InsertCustomerBannerImage(displayBanner: ArrayList<CustomerBannerImage>) {
        try {
            openDataBase()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            if (displayBanner.count() > 0) {
                for (data in displayBanner) {
                    var isExist: Boolean = false

                    val query = "SELECT id FROM CustomerBannerImage WHERE id = ? "
                    val c = mDataBase?.rawQuery(query, arrayOf(data.id))
                    try {
                        if ((c?.count ?: 0) > 0) {
                            isExist = true
                        }
                        c?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {

                        val values = ContentValues()
                        values.put("id", data.id)
                        values.put("banner_id", data.banner_id)
                        values.put("image", data.image)
                        values.put("media_type", data.media_type)
                        values.put("status", data.status)
                        values.put("created_at", data.created_at)
                        values.put("created_by", data.created_by)
                        values.put("updated_by", data.updated_by)
                        values.put("updated_at", data.updated_at)


                        if (!isExist) {
                            mDataBase?.insert("CustomerBannerImage", null, values)
                        } else {
                            mDataBase?.update(
                                "CustomerBannerImage",
                                values,
                                "id =? ",
                                arrayOf(data.id)
                            )
                        }

                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }

            mDataBase?.setTransactionSuccessful()

        } finally {
            mDataBase?.endTransaction()
        }


    }

    /**
     * Upserts cash drawer entries given as maps rather than model objects, matched on id, localID
     * and terminalid. Unlike the other upserts it runs without a transaction, so each row commits
     * on its own and earlier rows stay written if a later one fails.
     */
    fun UpdateORInsertDrawer(Arr: java.util.ArrayList<HashMap<String, Any?>>) {
        // An empty list returns before the database is opened.
        if (Arr.size.equals(0)) {
            return
        }
        try {
            openDataBase()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        for (i in 0 until Arr.size) {
            var pos = Arr[i]
            // HashMap(...) builds a new map from what checkHashMap returns, so pos no longer
            // refers to the caller's entry.
            pos = HashMap(pos.checkHashMap())
            var strWhereConditionLocalsiteId = "id = ? and  localID = ? and  terminalid = ?"
            // The lookup key uses app_id for the id column, while the record's own id value is
            // stored in serverId.
            val whereArgs = arrayOf(
                pos["app_id"].checkString(),
                pos["localID"].checkString(),
                pos["terminalid"].checkString().ifEmpty { "-1" }
            )
            var strWhereCondition =
                "select * from drawer where " + strWhereConditionLocalsiteId
            var isExist = false
            try {
                // The lookup is inside the try, so a failed query leaves isExist false and the row
                // is inserted.
                val c = mDataBase?.rawQuery(strWhereCondition, whereArgs)
                if ((c?.count ?: 0) > 0) {
                    isExist = true
                }
                c?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var shift_id = pos["shift_id"].checkString()
            var Amount = pos["Amount"].checkString()
            var is_amount_in = pos["is_amount_in"].checkString()
            var reason = pos["reason"].checkString()
            var status = pos["status"].checkString()
            var created_by = pos["created_by"].checkString("0")
            var updated_by = pos["updated_by"].checkString("0")
            var created_at = pos["created_at"].checkString()
            var updated_at = pos["updated_at"].checkString()
            var invoice_id = pos["invoice_id"].checkString()
            var id = pos["id"].checkString()
            var localID = pos["localID"].checkString()
            var terminalid = pos["terminalid"].checkString()
            // An empty terminalid is stored as "-1". whereArgs uses the same "-1" value, so the
            // lookup and the update find the stored row.
            if (terminalid.isEmpty()) {
                terminalid = "-1"
            }
            var app_id = pos["app_id"].checkString()
            try {
                val values = ContentValues()
                values.put("shift_id", shift_id)
                values.put("Amount", Amount)
                values.put("is_amount_in", is_amount_in)
                values.put("reason", reason)
                values.put("status", status)
                values.put("created_by", created_by)
                values.put("updated_by", updated_by)
                values.put("created_at", created_at)
                values.put("updated_at", updated_at)
                // sync is put as the integer 1 here, where the other upserts put the string "1".
                values.put("sync", 1)
                values.put("serverId", id)
                // id, localID and terminalid are added only for inserts; an update leaves the key
                // columns as they were and changes the other fields.
                if (!isExist) {
                    values.put("id", app_id)
                    values.put("localID", localID)
                    values.put("terminalid", terminalid)
                    mDataBase?.insert("drawer", null, values)
                } else {
                    mDataBase?.update("drawer", values, strWhereConditionLocalsiteId, whereArgs)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Returns each branch row whose status is 1, read through SqliteManager rather than mDataBase.
     */
    fun getBranchList(login_id:String="",role: String =""): java.util.ArrayList<HashMap<String, Any?>> {
        val orderItemList: ArrayList<HashMap<String, Any?>>
        val strQuery =
            "select * from branch WHERE status = 1"
        orderItemList = SqliteManager.getSelectResult(strQuery)
        return orderItemList
    }


    //check in check out


    var CheckinStatus = false

    /**
     * Handles a PIN entry for check-in or a check-out. For check-in it looks up an active user
     * (status 10) with the given pin, gathers that user's active user_branch ids, and writes a
     * check-in row when branchid is among them or the user's role is "1"; it returns the found
     * user map, or an empty map when no user matches. For check-out it writes an OUT row for the
     * given ids and returns an empty map. CheckinStatus is updated on each path.
     */
    fun UserPin(
        pinNumber: String,
        isin: Boolean,
        terminalid: String,
        userid: String,
        branchid: String
    ): HashMap<String, Any?> {

        if (isin) {
            // single quotes are doubled so the pin stays inside the SQL literal
            var key = pinNumber.replace("'", "''")
            // group_concat joins the user's branch ids with commas into one branch column, and
            // GROUP BY user.id gives one row per user, so a PIN shared by two active users returns
            // two rows and only the first one is used below.
            var strQuery = "SELECT user.*," +
                    "group_concat(user_branch.branch_id,',') as branch" +
                    " FROM user" +
                    " left join user_branch on user_branch.user_id == user.id and user_branch.status = 1" +
                    " where" +
                    " pin = '" + key + "'" +
                    " and user.status = 10" +
                    " GROUP By user.id"

            // The check below treats an empty result as no matching user.
            var userdata = SqliteManager.getSelectResult(strQuery)
            var user = HashMap<String, Any?>()
            if (userdata.size > 0) {
                user = HashMap(userdata[0].checkHashMap())
                var branch = user["branch"] as? String
                var branch_is_available = false
                // Splitting on commas and testing with contains compares whole ids, so branchid
                // "1" does not match the list "10,11". A user with no active branch rows has a
                // null branch, which becomes "" and splits into a single empty entry that matches
                // nothing unless branchid is itself empty.
                var branch_ids = (branch ?: "").split(",")

                if (branch_ids.contains(branchid)) {
                    branch_is_available = true
                }

                // Role "1" passes this check even when branchid is not among the user's branches.
                if (branch_is_available || user["role"].toString() == "1") {
                    //check in/out
                    CheckinStatus = CheckInOut(true, terminalid, userid, branchid)
                } else {
                    CheckinStatus = true
                }
            } else {
                CheckinStatus = false
            }
            // The found user map is returned whether or not a check-in row was written.
            return user
        } else {
            CheckinStatus = CheckInOut(false, terminalid, userid, branchid)
            CheckinStatus = false
        }

        return HashMap<String, Any?>()
    }

    /**
     * Writes one user_checkinout row with status IN or OUT, a fresh CommonUtils.localID, the
     * current time in both timeinout and created_at, and sync '0', then returns what
     * SqliteManager.getDataRecordResult reports for that insert.
     */
    fun CheckInOut(isin: Boolean, terminalid: String, userid: String, branchid: String): Boolean {

        var status = if (isin) "IN" else "OUT"
        // The user, branch and terminal ids have their single quotes doubled before they go into
        // the text, so each stays inside its quoted literal.
        var strQuery = "insert into user_checkinout (" +
                "localID" +
                ",user_id" +
                ",branch_id" +
                ",status" +
                ",timeinout" +
                ",created_at" +
                ",terminalid" +
                ",sync" +
                ") " +
                "values (" +
                "'${CommonUtils.localID}'" +
                ",'${userid.replace("'", "''")}'" +
                ",'${branchid.replace("'", "''")}'" +
                ",'${status}', " +
                "'${CommonUtils.currentdatetimeformat}'" +
                ",'${CommonUtils.currentdatetimeformat}'" +
                ",'${terminalid.replace("'", "''")}'" +
                ",'0'" +
                ")"
        // The activity log entry is written before the insert runs, so it is recorded even when
        // the insert fails.
        EmployeeActivity_log(isin, terminalid, userid, branchid)
        return SqliteManager.getDataRecordResult(strQuery)
    }

    /**
     * Adds one employee log entry, "Check in" or "Check out", with the matching description from
     * EmployeeActivityLog. An exception from logging is printed and does not reach CheckInOut.
     */
    fun EmployeeActivity_log(isin: Boolean, terminalid: String, userid: String, branchid: String) {
        try {
            if (!isin) {
                insertEmployeeLogs(
                    "Check out",
                    EmployeeActivityLog.check_out_Dis
                )
            } else {
                insertEmployeeLogs(
                    "Check in",
                    EmployeeActivityLog.check_in_Dis
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Used both as the asset name and as the file name inside the app's database folder.
         */
        private const val DB_NAME = "pos.db"

        //The Android's default system path of your application database.
        private var DB_PATH = ""
        private val DATABASE_VERSION = 1


        @Volatile
        private var instance: DBHelper? = null

        /**
         * Synchronized on the companion, so two threads calling at once cannot build two helpers.
         * The context from the first call is the one kept; contexts passed on later calls are
         * ignored.
         */
        @Synchronized
        fun getInstance(context: Context): DBHelper {
            if (instance == null) {
                // Constructing the helper runs init, which copies the asset and fills the country
                // table the first time the database file is missing.
                instance = DBHelper(context)
            }
            return instance!!
        }
    }
}
