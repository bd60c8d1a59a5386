package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setCSDSendImageVideoStatus
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.model.Attendance
import com.zentator.bigpospro.model.CustomerBannerBranch
import com.zentator.bigpospro.model.CustomerBannerImage
import com.zentator.bigpospro.model.CustomerDisplayBanner
import com.zentator.bigpospro.model.ProductImage
import com.zentator.bigpospro.services.DownloadProductImageAsyncTask

/**
 *
 * This class is databasehelper class.
 */


class DBHelper : SQLiteOpenHelper {

    companion object {

        /**
         * Volatile so a thread that skips the lock still sees an instance another thread has just
         * set.
         */
        @Volatile
        private var instance: DBHelper? = null

        /**
         * Synchronized so two callers can't both find no instance and build two helpers. The first
         * context passed is the one kept for the life of the process.
         */
        @Synchronized
        fun getInstance(context: Context): DBHelper {
            if (instance == null) {
                instance = DBHelper(context)
            }
            return instance!!
        }


    }


    private val TAG = DBHelper::class.java.simpleName
    private var mDataBase: SQLiteDatabase? = null


    fun InsertAttendanceData(attendance: ArrayList<Attendance>) {
        try {
            openDataBase()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        // All rows share one transaction. Each row's failure is caught inside the loop, so
        // setTransactionSuccessful is still reached and the rows that did succeed are committed
        // together. If mDataBase is still null after openDataBase, every step here is skipped.
        mDataBase?.beginTransaction()

        try {
            for (data in attendance) {
                var isExist: Boolean = false

                // An existing row is matched on the pair of app_id and localid, not on id alone.
                val query = "SELECT * FROM attendance WHERE id = ? AND localID = ? "
                val c = mDataBase?.rawQuery(
                    query,
                    arrayOf(data.app_id, data.localid)
                )
                // Only the row count is read. The cursor is closed inside the try, so a failed
                // count leaves it open.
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
                    // Rows written here are stored with sync 1. CheckInOut writes its own rows
                    // with sync '0'.
                    values.put("sync", "1")
                    // The id column holds app_id, and the incoming data.id goes into server_id.
                    values.put("server_id", data.id)

                    Log.i(TAG, "AttendanceData isExist : " + isExist)

                    if (!isExist) {
                        mDataBase?.insert("attendance", null, values)
                    } else {
                        // The update's where clause also filters on terminal_id, which the lookup
                        // above did not use. A row found by id and localID whose terminal_id
                        // differs is left unchanged.
                        mDataBase?.update(
                            "attendance",
                            values,
                            "id = ?  AND localID = ? AND terminal_id= ?",
                            arrayOf(data.app_id, data.localid, data.terminal_id)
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

    fun InsertProductImageData(context: Context, productImages: ArrayList<ProductImage>) {
        setLog("$$$$$$$$$$$$$$ == InsertProductImageData call" + " (" + "2" + ")")

        // The images are handled by the async task, so this call returns before they are stored.
        DownloadProductImageAsyncTask(context).execute(productImages)

    }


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
                // banner_for is copied as given, and a null value is stored as null.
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

                    // banner_for "6" turns the send-image/video status on. Nothing in this method
                    // turns it off for other values.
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


    fun InsertCustomerBannerImage(displayBanner: ArrayList<CustomerBannerImage>) {
        try {
            openDataBase()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            // An empty list writes nothing, but the empty transaction is still marked successful
            // and ended.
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

    fun UpdateORInsertDrawer(Arr: java.util.ArrayList<HashMap<String, Any?>>) {
        // Returns before opening the database when there is nothing to write.
        if (Arr.size.equals(0)) {
            return
        }
        try {
            openDataBase()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // There is no transaction here, so each drawer insert or update commits on its own. A
        // failure part way through leaves the earlier rows written.
        for (i in 0 until Arr.size) {
            var pos = Arr[i]
            pos = pos.checkHashMap()
            var strWhereConditionLocalsiteId = "id = ? and  localID = ? and  terminalid = ?"
            val whereArgs = arrayOf(
                pos["app_id"].checkString(),
                pos["localID"].checkString(),
                pos["terminalid"].checkString()
            )
            var strWhereCondition =
                "select * from drawer where " + strWhereConditionLocalsiteId
            var isExist = false
            try {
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
            // created_by and updated_by fall back to "0" when missing, while the other fields use
            // checkString's default.
            var created_by = pos["created_by"].checkString("0")
            var updated_by = pos["updated_by"].checkString("0")
            var created_at = pos["created_at"].checkString()
            var updated_at = pos["updated_at"].checkString()
            var invoice_id = pos["invoice_id"].checkString()
            var id = pos["id"].checkString()
            var localID = pos["localID"].checkString()
            var terminalid = pos["terminalid"].checkString()
            // An empty terminalid is stored as "-1" only on insert. whereArgs was built earlier
            // from the raw value, so the lookup and the update still use the empty string.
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
                values.put("sync", 1)
                values.put("serverId", id)
                // The key columns id, localID and terminalid are set only on insert. An update
                // keeps the existing key and changes only the remaining fields.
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
     * login_id and role are not used in the query. Only branches with status 1 are returned.
     */
    fun getBranchList(login_id:String="",role: String =""): java.util.ArrayList<HashMap<String, Any?>> {
        val orderItemList: ArrayList<HashMap<String, Any?>>
        val sqliteManager = SqliteManager
        val strQuery =
            "select * from branch WHERE status = 1"
        orderItemList = sqliteManager.getSelectResult(strQuery)
        return orderItemList
    }


    //check in check out


    var CheckinStatus = false

    fun UserPin(
        pinNumber: String,
        isin: Boolean,
        terminalid: String,
        userid: String,
        branchid: String
    ): HashMap<String, Any?> {

        // The return value is the user row, or an empty map when no active user (status 10) has
        // this pin. CheckinStatus is set as a side result for the caller to read.
        if (isin) {
            // single quotes are doubled so the pin stays inside the SQL literal
            var key = pinNumber.replace("'", "''")
            var strQuery = "SELECT user.*," +
                    "group_concat(user_branch.branch_id,',') as branch" +
                    " FROM user" +
                    " left join user_branch on user_branch.user_id == user.id and user_branch.status = 1" +
                    " where" +
                    " pin = '" + key + "'" +
                    " and user.status = 10" +
                    " GROUP By user.id"

            var userdata = SqliteManager.getSelectResult(strQuery)
            var user = HashMap<String, Any?>()
            // Only the first row is used. GROUP BY user.id yields one row per user, so if several
            // users share the pin, one of them is chosen.
            if (userdata.size > 0) {
                user = userdata[0].checkHashMap()
                var branch = user["branch"] as? String
                var branch_is_available = false
                // A user with no active branch gets a null branch, which becomes "" and splits to
                // [""]. That list matches only an empty branchid.
                var branch_ids = (branch ?: "").split(",")

                if (branch_ids.contains(branchid)) {
                    branch_is_available = true
                }

                // Role "1" passes even without branch membership. Other users whose branch doesn't
                // match get CheckinStatus true without any check-in row being written.
                if (branch_is_available || user["role"].toString() == "1") {
                    //check in/out
                    CheckinStatus = CheckInOut(true, terminalid, userid, branchid)
                } else {
                    CheckinStatus = true
                }
            } else {
                CheckinStatus = false
            }
            return user
        } else {
            // CheckinStatus is set from CheckInOut and then always overwritten with false, and an
            // empty map is returned.
            CheckinStatus = CheckInOut(true, terminalid, userid, branchid)
            CheckinStatus = false
        }

        return HashMap<String, Any?>()
    }

    fun CheckInOut(isin: Boolean, terminalid: String, userid: String, branchid: String): Boolean {

        var status = if (isin) "IN" else "OUT"
        // The values are built straight into the SQL text. Quotes are doubled in userid, branchid
        // and terminalid, while localID and the timestamps are inserted as returned. The row
        // starts with sync '0'.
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
        // The activity log is written before the insert runs, so it is recorded even if the insert
        // fails.
        EmployeeActivity_log(isin, terminalid, userid, branchid)
        return SqliteManager.getDataRecordResult(strQuery)
    }

    /**
     * The log label depends only on isin. terminalid, userid and branchid are not passed on, and
     * any failure is swallowed.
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
}
