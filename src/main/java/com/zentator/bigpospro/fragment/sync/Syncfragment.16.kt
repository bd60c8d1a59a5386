package com.zentator.bigpospro.fragment.sync

import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.employeeManager
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.arrayList
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOutTB
import com.zentator.bigpospro.http.RequestInterface
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

// Runs the sync chain: drawer, sold-out products, payment logs, employee logs and
// attendance, each request calling the next one when it succeeds.
class Syncfragment : BaseDialogFragment() {

    private var mDbHelper: DBHelper? = null
    /**
     * All chain requests are added here, so they can be disposed together.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * This keeps the server time captured during the current sync run. It stays null until a table
     * pull succeeds.
     */
    private var branchserverdatetime: String? = null

    /**
     * This must be assigned before any ApiCall step runs. Otherwise isNeedToSync throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var syncTableList : ArrayList<HashMap<String, Any>>

    // When sync is false, all data since 2020-01-01 is requested instead of the last server time.
    private fun ApiCallDrawerData(sync: Boolean) {
        // If the drawer table is not flagged for sync, the chain moves on without checking the
        // network or sending a request.
        if(!syncTableList.isNeedToSync("drawer")) {
            soldOutProductSend()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val dataObj = JsonObject().apply {
                        addProperty("table", "drawer")
                        addBranchIDPram()
                        if(!sync) {
                            addProperty(
                                "serverdatetime",
                                "2020-01-01 00:00:00"
                            )
                        } else {
                            addProperty(
                                "serverdatetime",
                                Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                            )
                        }
                    }
                    // Results are observed on the main thread, because toasts and the following
                    // steps run in the callback.
                    mCompositeDisposable.add(
                        APPTABLEDATA(dataObj).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val posttoken = result.body()
                                    // A null status counts as failure. The match ignores case, so
                                    // "TRUE" also passes.
                                    if ((posttoken!!.status ?: "").equals("true", true)) {
                                        // Only the first successful table pull in a run sets this
                                        // value. A later response overwrites it only while it is
                                        // still null or empty, so if the drawer response carries a
                                        // time, the sold-out and attendance responses leave it
                                        // unchanged.
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime =
                                                posttoken.data?.serverdatetime ?: ""
                                        }
                                        // If mDbHelper is null, the drawer rows are not stored but
                                        // the chain still continues. Missing drawer data falls
                                        // back to arrayList.
                                        mDbHelper?.UpdateORInsertDrawer(posttoken.data?.drawer ?: arrayList)
                                        // The next step starts only after this response has been
                                        // handled, so the steps never overlap.
                                        soldOutProductSend()
                                    } else {
                                        context?.showToast(posttoken.message ?: "", 0)
                                        // Any failure ends the chain here. Every later step is
                                        // skipped and reported as error status 4.
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    // This catches errors thrown while building or subscribing to the request,
                    // such as a null context. Network errors arrive in the error callback instead.
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            // With no network, the run is reported as an error and no request is made.
            syncStatus(4, isError = true)
        }
    }

    private fun soldOutProductSend() {
        val productSoldOutTbArr = employeeManager.outOfStockArr
        val size = productSoldOutTbArr.size
        // With nothing marked out of stock locally, the upload is skipped and the chain goes
        // straight to the sold-out pull.
        if (size.equals(0)) {
            ApiCallSoldOutStoreData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val dataObj = JsonObject().apply {
                        addProperty(
                            "product",
                            productSoldOutTbArr.toJsonString()
                        )
                        addBranchIDPram()
                    }
                    mCompositeDisposable.add(
                        API_SOLDOUT(dataObj).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val restoretabledata = result.body()
                                    if ((restoretabledata!!.status ?: "").equals("true", true)) {
                                        // This replaces the local sold-out table with the server's
                                        // product_sold_details, which may differ from what was
                                        // sent.
                                        employeeManager.updateSoldOutTB(restoretabledata.data.product_sold_details.checkArrayList())
                                        // This is called before ApiCallSoldOutStoreData, so the
                                        // table is registered before the sold-out pull runs.
                                        addOrderTables("product_sold_out")
                                        ApiCallSoldOutStoreData()
                                    } else {
                                        context?.showToast(restoretabledata.message, 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    /**
     * The chain calls this without an argument, so it asks only for changes since the stored
     * server time.
     */
    private fun ApiCallSoldOutStoreData(sync: Boolean = true,) {
        // If product_sold_out is not flagged for sync, the chain skips to the payment log upload.
        if(!syncTableList.isNeedToSync("product_sold_out")) {
            paymentStatusLogSyncApiCall()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val dataObj = JsonObject().apply {
                        addProperty("table", "product_sold_out")
                        addBranchIDPram()
                        if(!sync) {
                            addProperty(
                                "serverdatetime",
                                "2020-01-01 00:00:00"
                            )
                        } else {
                            addProperty(
                                "serverdatetime",
                                Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                            )
                        }
                    }

                    mCompositeDisposable.add(
                        APPTABLEDATA(dataObj).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val posttoken = result.body()
                                    if ((posttoken!!.status ?: "").equals("true", true)) {
                                        // A null productSoldOut list is passed through
                                        // checkArrayList before the table is updated.
                                        ProductSoldOutTB.UpdateORInsertTB(posttoken.data?.productSoldOut.checkArrayList())
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = posttoken.data?.serverdatetime ?: ""
                                        }
                                        paymentStatusLogSyncApiCall()
                                    } else {
                                        context?.showToast(posttoken.message ?: "", 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    private fun paymentStatusLogSyncApiCall() {
        val tableArray = employeeManager.paymentTerminalActivityLogsArr
        val size = tableArray.size
        // With no payment terminal logs to send, no request is made.
        if (size.equals(0)) {
            employeeActivityLogSyncApiCall()
            return
        }
        // Unlike the other steps, context is passed here without !!.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            RequestInterface.create(context).run {
                try {
                    val data = JsonObject().apply {
                        addProperty("transaction_log", tableArray.toJsonString())
                        addBranchIDPram()
                    }
                    mCompositeDisposable.add(
                        API_PAYMENTLOG(data).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val restoretabledata = result.body()
                                    if ((restoretabledata!!.status ?: "").equals(
                                            "true",
                                            true
                                        )
                                    ) {
                                        // The local payment logs are deleted only after the server
                                        // reports success. On any failure they are left in place,
                                        // so the next run sends them again.
                                        employeeManager.deletePaymentLogTB()
                                        employeeActivityLogSyncApiCall()
                                    } else {
                                        // This toast is shown without the explicit 0 argument that
                                        // the other steps pass.
                                        context?.showToast(restoretabledata.message)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString())
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    // Employee Activity Log APIcall
    private fun employeeActivityLogSyncApiCall() {
        val tableArray = employeeManager.employeeactivitylogArr
        // An empty employee log list skips straight to the attendance upload.
        if(tableArray.size == 0) {
            employeeAteendenceSyncApiCall()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val data = JsonObject().apply {
                        addProperty("employee_log", tableArray.toJsonString())
                        addBranchIDPram()
                    }
                    mCompositeDisposable.add(
                        API_EMPLOYEELOG(data).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val restoretabledata = result.body()
                                    if ((restoretabledata!!.status ?: "").equals(
                                            "true",
                                            true
                                        )
                                    ) {
                                        // This updates the local employee log table rather than
                                        // deleting it, and only after the server accepts the
                                        // upload.
                                        employeeManager.updateEmployeeActivityLogTB()
                                        employeeAteendenceSyncApiCall()
                                    } else {
                                        context?.showToast(restoretabledata.message, 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    // Attendance Table Sync
    fun employeeAteendenceSyncApiCall() {
        val tableArray = employeeManager.attendanceArr
        // An empty attendance list skips the upload and goes directly to the attendance pull.
        if(tableArray.size == 0) {
            ApiCallAttendanceData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val data = JsonObject().apply {
                        addProperty("attendance", tableArray.toJsonString())
                        addBranchIDPram()
                    }
                    mCompositeDisposable.add(
                        API_CREATBULKATTENDANCE(data).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val posttoken = result.body()
                                    if ((posttoken!!.status ?: "").equals("true", true)) {
                                        // The local attendance rows are updated from the server's
                                        // returned list. A null list becomes empty instead of
                                        // failing.
                                        employeeManager.Update_Attendance(posttoken.data ?: ArrayList())
                                        // Attendance is registered before the attendance pull
                                        // runs.
                                        addOrderTables("attendance")
                                        ApiCallAttendanceData()
                                    } else {
                                        context?.showToast(posttoken.message, 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    private fun ApiCallAttendanceData(sync: Boolean = true,) {
        // If attendance is not flagged for sync, the chain moves on to ApiCallUserData.
        if(!syncTableList.isNeedToSync("attendance")) {
            ApiCallUserData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val dataObj = JsonObject().apply {
                        addProperty("table", "attendance")
                        addBranchIDPram()
                        if(!sync) {
                            addProperty(
                                "serverdatetime",
                                "2020-01-01 00:00:00"
                            )
                        } else {
                            addProperty(
                                "serverdatetime",
                                Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                            )
                        }
                    }

                    mCompositeDisposable.add(
                        APPTABLEDATA(dataObj).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val posttoken = result.body()
                                    // On success, only the server time is recorded here. The chain
                                    // then passes to ApiCallUserData.
                                    if ((posttoken!!.status ?: "").equals("true", true)) {
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = posttoken.data?.serverdatetime ?: ""
                                        }
                                        ApiCallUserData()
                                    } else {
                                        context?.showToast(posttoken.message ?: "")
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

}
