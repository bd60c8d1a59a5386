package com.zentator.bigpospro.localserverapi

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.employeeManager
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.migrationDataSyncDates
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOutTB
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * One long-lived instance runs the chain sold-out table, employee activity log, attendance upload,
 * attendance table, and then autoSyncDone. Each step starts the next only on success. Any failure
 * ends the whole run through syncStatus(4, true).
 */
class AutoSyncAllApi(
    private val view: View? = null,
    private val context: Activity?,
    private val mDbHelper: DBHelper? = null,
    private val onclick: OnClickSync? = null
) {

    companion object {
        /**
         * Volatile so the unlocked null check sees an instance published by another thread.
         */
        @Volatile
        private var INSTANCE: AutoSyncAllApi? = null

        /**
         * Only the first call's view, context, mDbHelper and onclick are kept. Arguments of later
         * calls are ignored once INSTANCE exists.
         */
        fun getInstance(view: View? = null, context: Activity, mDbHelper: DBHelper? = null, onclick: OnClickSync? = null): AutoSyncAllApi? {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = AutoSyncAllApi(view,context,mDbHelper,onclick)
                    }
                }
            }
            return INSTANCE
        }
    }

    private var llsync = null
    private var branchserverdatetime: String? = null
    /**
     * Set to true on both success and failure, so it marks the end of a run, not success.
     */
    private var isSyncDone: Boolean = false
    private val mCompositeDisposable = CompositeDisposable()
    private var syncTableList: ArrayList<HashMap<String, Any>> = ArrayList()

    /**
     * With sync true this is the first link of the chain. With sync false it only fetches this
     * table and reports through onReturnValue instead of continuing.
     */
    fun ApiCallSoldOutStoreData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        // The table is skipped only when sync is true and isNeedToSync gives false for it. A sync
        // false call always fetches.
        if (!isNeedToSync(syncTableList, "product_sold_out") && sync) {
            employeeActivityLogSyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context)) {
                val ri = RequestInterface.Factory.create(context)
                try {

                    val `object` = JsonObject()
                    `object`.addProperty("table", "product_sold_out")
                    addBranchIDPram(`object`)
                    if (!sync) {
                        // A manual fetch starts from migrationDataSyncDates() rather than the last
                        // auto-sync time.
                        `object`.addProperty("serverdatetime", migrationDataSyncDates())
                    } else {
                        `object`.addProperty("serverdatetime", CommonUtils.autoSyncDateTime(this))
                    }
                    // Callbacks run on a computation thread, so UI work later goes through
                    // syncStatus's main-looper post.
                    mCompositeDisposable.add(ri.APPTABLEDATA(`object`)
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    // The status is compared case-insensitively, so "TRUE" also
                                    // counts as success.
                                    if (response.body()!!.status.equals("true", true)) {
                                        ProductSoldOutTB.UpdateORInsertTB(checkArrayList(response.body()!!.data?.productSoldOut))
                                        // The first non-empty server time seen in a run wins.
                                        // Later responses do not overwrite it, and autoSyncDone
                                        // stores it.
                                        if (branchserverdatetime.isNullOrEmpty()) {
                                            branchserverdatetime = response.body()!!.data?.serverdatetime.orEmpty()
                                        }
                                        if (sync) {
                                            employeeActivityLogSyncApiCall()
                                        } else {
                                            onReturnValue?.onReturnValue("", true)
                                        }
                                    } else {
                                            // The run has failed, so the chain stops and the
                                            // caller gets false.
                                            context?.showToast(response.body()!!.message.orEmpty(), 0)
                                            syncStatus(4, true)
                                            onReturnValue?.onReturnValue("", false)
                                    }
                                } else {
                                    onReturnValue?.onReturnValue("", false)
                                    syncStatus(4, true)
                                }
                            }, {
                                onReturnValue?.onReturnValue("", false)
                                syncStatus(4, true)
                            }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), 0)
                    onReturnValue?.onReturnValue("", false)
                    syncStatus(4, true)
                }
            } else {
                syncStatus(4, true)
                onReturnValue?.onReturnValue("", false)
            }
        }
    }

    private fun employeeActivityLogSyncApiCall() {
        val employee_activitylog = employeeManager.getemployeeactivitylogArr()
        // With nothing to upload the log step is a no-op and the chain moves straight to
        // attendance.
        if (employee_activitylog.size == 0) {
            employeeAteendenceSyncApiCall()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val `object` = JsonObject()
                `object`.addProperty("employee_log", toJsonString(employee_activitylog))
                addBranchIDPram(`object`)
                mCompositeDisposable.add(ri.API_EMPLOYEELOG(`object`)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            if (response.body() != null) {
                                if (response.body()!!.status.equals("true", true)) {
                                    // The local log table is updated only after the server
                                    // accepted the upload. A failed upload leaves the rows to be
                                    // sent again next run.
                                    employeeManager.updateEmployeeActivityLogTB()
                                    employeeAteendenceSyncApiCall()
                                } else {
                                        context?.let {
                                            it.showToast(response.body()!!.message.orEmpty(), 0)
                                        }
                                        syncStatus(4, true)
                                }
                            } else {
                                syncStatus(4, true)
                            }
                        }, {
                            syncStatus(4, true)
                        }))
            } catch (e: Exception) {
                context?.let {
                    it.showToast(e.toString(), 0)
                }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    fun employeeAteendenceSyncApiCall() {
        val attendancelogarr = employeeManager.AttendanceArr
        // With no pending attendance, go directly to fetching the attendance table.
        if (attendancelogarr.size == 0) {
            ApiCallAttendanceData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val `object` = JsonObject()
                `object`.addProperty("attendance", toJsonString(attendancelogarr))
                addBranchIDPram(`object`)
                mCompositeDisposable.add(ri.API_CREATBULKATTENDANCE(`object`)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            if (response.body() != null) {
                                if (response.body()!!.status.equals("true", true)) {
                                    employeeManager.Update_Attendance(response.body()!!.data
                                            ?: ArrayList())
                                    // Adds "attendance" to syncTableList before
                                    // ApiCallAttendanceData checks it with isNeedToSync.
                                    addOrderTables("attendance")
                                    ApiCallAttendanceData()
                                } else {
                                        context?.let {
                                            it.showToast(response.body()!!.message.orEmpty(), 0)
                                        }
                                        syncStatus(4, true)
                                }
                            } else {
                                syncStatus(4, true)
                            }
                        }, {
                            syncStatus(4, true)
                        }))
            } catch (e: Exception) {
                context?.let {
                    it.showToast(e.toString(), 0)
                }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    /**
     * The last network step. Success or skip ends in autoSyncDone.
     */
    private fun ApiCallAttendanceData(sync: Boolean = true) {
        if (!isNeedToSync(syncTableList, "attendance") && sync) {
            autoSyncDone()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "attendance")
                    addBranchIDPram(`object`)
                    if (!sync) {
                        // A fixed start timestamp is used here instead of the stored auto-sync
                        // time.
                        `object`.addProperty("serverdatetime", "2020-01-01 00:00:00")
                    } else {
                        `object`.addProperty("serverdatetime", CommonUtils.autoSyncDateTime(this))
                    }

                    mCompositeDisposable.add(ri.APPTABLEDATA(`object`)
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    if (response.body()!!.status.equals("true", true)) {
                                        // A missing attendance list inserts an empty list rather
                                        // than failing.
                                        mDbHelper?.InsertAttendanceData(response.body()!!.data?.attendance
                                                ?: ArrayList())
                                        if (branchserverdatetime.isNullOrEmpty()) {
                                            branchserverdatetime = response.body()!!.data?.serverdatetime.orEmpty()
                                        }
                                        autoSyncDone()
                                    } else {
                                            context?.let {
                                                it.showToast(response.body()!!.message.orEmpty(), 0)
                                            }
                                            syncStatus(4, true)
                                    }
                                } else {
                                    syncStatus(4, true)
                                }
                            }, {
                                syncStatus(4, true)
                            }))
                } catch (e: Exception) {
                    context?.let {
                        it.showToast(e.toString(), 0)
                    }
                    syncStatus(4, true)
                }
            } else {
                syncStatus(4, true)
            }
        }
    }

    fun autoSyncDone() {
        try {
            // The stored auto-sync time is left unchanged when no response in this run supplied a
            // server time.
            if (!branchserverdatetime.isNullOrEmpty()) {
                Preferences.setPreference(context, Consts.SERVERDATETIME_AUTO_SYNC, branchserverdatetime ?: "2020-01-01 00:00:00")
            }
            // The table list is per run, so it is cleared before the next scheduled run.
            syncTableList.clear()
            isSyncDone = true
            AutoSyncSetup()
            // isDataSync and the onclick callback are run on the main thread because this is
            // reached from a computation-thread callback.
            Handler(Looper.getMainLooper()).post {
                isDataSync(false)
                onclick?.onValuesReceive(-1, false, false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * An empty name adds the whole order-related table group. Any other name adds just that table.
     */
    private fun addOrderTables(tableName: String = "") {
        if (tableName.isEmpty()) {
            syncTableList.add(hashMapOf("table_name" to "orders" ))
            syncTableList.add(hashMapOf("table_name" to "orders_composite_item" ))
            syncTableList.add(hashMapOf("table_name" to "orders_items" ))
            syncTableList.add(hashMapOf("table_name" to "orders_items_sub" ))
            syncTableList.add(hashMapOf("table_name" to "orders_payments" ))
            syncTableList.add(hashMapOf("table_name" to "order_promotion" ))
            syncTableList.add(hashMapOf("table_name" to "order_promotion_appyto_or_reqto" ))
            syncTableList.add(hashMapOf("table_name" to "product_store_inventory" ))
            syncTableList.add(hashMapOf("table_name" to "customer" ))
            syncTableList.add(hashMapOf("table_name" to "order_voucher_details" ))
            syncTableList.add(hashMapOf("table_name" to "order_voucher_item_details" ))
        } else {
            syncTableList.add(hashMapOf("table_name" to tableName ))
        }
    }
    /**
     * type is not read. Only isError true has an effect: it ends the run the same way on every
     * failure path.
     */
    private fun syncStatus(type: Int, isError: Boolean, isFromMainThread: Boolean = false) {
        if (isError) {
            syncTableList.clear()
            isSyncDone = true
            try {
                // A caller already on the main thread runs the callbacks inline. Otherwise they
                // are posted to the main looper.
                if (isFromMainThread) {
                    isDataSync(false)
                    AutoSyncSetup()
                    onclick?.onValuesReceive(-1, false, false)
                }else {
                    Handler(Looper.getMainLooper()).post {
                        isDataSync(false)
                        AutoSyncSetup()
                        onclick?.onValuesReceive(-1, false, false)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
