package com.zentator.bigpospro.localserverapi

import android.app.Activity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.employeeManager
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.migrationDataSyncDates
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.iot.helpers.MstInvoiceSportBookingSyncTB
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AutoSyncAllApi {
    companion object {
        @Volatile
        private var INSTANCE: AutoSyncAllApi? = null
    }

    /**
     * The type Nothing? admits only null, so the network checks always receive null here.
     */
    private var llsync: Nothing? = null
    private val context: Activity?
    private val mDbHelper: DBHelper?
    private val mCompositeDisposable: CompositeDisposable
    private lateinit var syncTableList: ArrayList<HashMap<String, Any>>
    /**
     * Only the first non-empty serverdatetime returned by a table step is kept. Later steps never
     * overwrite it.
     */
    private var branchserverdatetime: String? = null
    private lateinit var serverTime: String
    private lateinit var query: String

    /**
     * This starts the sync chain: bookings, then order_cancel, then loyalty_history, then
     * check-in/out, then shifts, then ApiCallShiftData. A step with nothing to do passes straight
     * to the next one. On any failure the chain stops and reports syncStatus 3 or 4. On success,
     * callback is invoked only when sync is false; with sync true the chain continues instead.
     */
    fun ApiCallGetBookingData(sync: Boolean = true, offset: Int = 0, callback: ((Boolean) -> Unit)? = null) {
        // With sync false the bookings are fetched even if isNeedToSync says the table is current.
        if (!isNeedToSync(syncTableList, "sport_booking_details") && sync) {
            ApiCallOrderscancelData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                val ri = RequestInterface.Factory.create(context)

                try {
                    // A full (non-auto) sync starts from the oldest stored booking
                    val syncDateTime = if (!sync) {
                        // The oldest local created_at is the start point, so a full sync
                        // re-fetches every booking already held.
                        query = "SELECT created_at from mst_invoice_sport_booking ORDER by created_at asc LIMIT 1"
                        val tableList =
                            SqliteManager.getSelectResult(query)
                        serverTime = if (tableList.size > 0) {
                            val hMap = checkHashMap(tableList.get(0))
                            checkString(hMap.get("created_at"))
                        } else {
                            // With no stored bookings, the start date comes from
                            // migrationDataSyncDates.
                            migrationDataSyncDates(this)
                        }
                        serverTime
                    } else {
                        CommonUtils.autoSyncDateTime(this)
                    }
                    // The request runs on an io thread and the result is handled on a computation
                    // thread, so the table writes and the next page request stay off the main
                    // thread.
                    mCompositeDisposable.add(
                        ri.APIGETBOOKING(
                            syncDateTime,
                            getSelectedBranchID(this),
                            offset
                        )
                            .observeOn(
                                Schedulers.computation()
                            )
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ response ->
                                response.body()?.let { responses ->
                                    when (responses.status) {
                                        1 -> {
                                            // A null nextOffset counts as the last page.
                                            val nextOffset = responses.nextOffset ?: 0
                                            if (nextOffset != 0) {
                                                // Each page is stored before the next one is
                                                // requested. If a later page fails, the pages
                                                // already fetched stay saved.
                                                MstInvoiceSportBookingSyncTB().UpdateORInsertTB(
                                                    responses.bookingData
                                                )
                                                // The same sync flag and callback are passed on, so
                                                // the final page decides whether the chain continues
                                                // or the callback fires. For example, offsets 0,
                                                // then 50, then a nextOffset of 0 means three
                                                // requests.
                                                ApiCallGetBookingData(
                                                    sync,
                                                    responses.nextOffset ?: 0,
                                                    callback
                                                )
                                            } else {
                                                MstInvoiceSportBookingSyncTB().UpdateORInsertTB(
                                                    responses.bookingData
                                                )
                                                if (sync) {
                                                    ApiCallOrderscancelData()
                                                } else {
                                                    callback?.invoke(true)
                                                }

                                            }
                                        }
                                        else -> {
                                            // A status other than 1 ends the chain here.
                                            callback?.invoke(false)
                                            // A null message shows an empty toast.
                                            context?.let { showToast(it, responses.message ?: "") }
                                            syncStatus(3, true)
                                        }
                                    }
                                } ?: run {
                                    callback?.invoke(false)
                                    syncStatus(3, true)
                                }
                            }, { error ->
                                callback?.invoke(false)
                                syncStatus(3, true)
                            })
                    )
                } catch (e: Exception) {
                    callback?.invoke(false)
                    context?.let { showToast(it, e.toString()) }
                    syncStatus(3, true)
                }
            } else {
                callback?.invoke(false)
                syncStatus(3, true)
            }
        }
    }

    private fun ApiCallOrderscancelData() {
        // Steps after bookings have no sync flag and always respect isNeedToSync.
        if (!isNeedToSync(syncTableList, "order_cancel")) {
            ApiCallloyaltyhistoryData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    // The body sent is {"table": "order_cancel", the branch parameter,
                    // "serverdatetime": the auto-sync time}. The status comes back as the string
                    // "true" rather than 1.
                    val `object` = JsonObject()
                    `object`.addProperty("table", "order_cancel")
                    addBranchIDPram(`object`)
                    `object`.addProperty("serverdatetime", CommonUtils.autoSyncDateTime(this))
                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(`object`)
                            .observeOn(
                                Schedulers.computation()
                            )
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ response ->
                                response.body()?.let { responses ->
                                    if ((responses.status ?: "").equals("true", ignoreCase = true)) {
                                        // A missing order_cancel list is stored as an empty list,
                                        // so the chain still moves on.
                                        mDbHelper?.InsertOrderCancelData(responses.data?.order_cancel ?: ArrayList())
                                        // The branch server time is set only if no earlier step
                                        // has already set it. A null value from the server is
                                        // stored as "", so a later step can still fill it.
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = responses.data?.serverdatetime ?: ""
                                        }
                                        ApiCallloyaltyhistoryData()
                                    } else {
                                        context?.let { showToast(it, responses.message ?: "", 0) }
                                        syncStatus(3, true)
                                    }
                                } ?: run {
                                    syncStatus(3, true)
                                }
                            }, { error ->
                                syncStatus(3, true)
                            })
                    )
                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun ApiCallloyaltyhistoryData() {
        if (!isNeedToSync(syncTableList, "loyalty_history")) {
            UserCheckInOutSyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "loyalty_history")
                    addBranchIDPram(`object`)
                    `object`.addProperty("serverdatetime", CommonUtils.autoSyncDateTime(this))
                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(`object`)
                            .observeOn(
                                Schedulers.computation()
                            )
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ response ->
                                response.body()?.let { responses ->
                                    if ((responses.status ?: "").equals("true", ignoreCase = true)) {
                                        // A missing loyalty list is stored as an empty list.
                                        mDbHelper?.InsertLoyaltyHistoryData(responses.data?.loadLoyaltyHistory ?: ArrayList())
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = responses.data?.serverdatetime ?: ""
                                        }
                                        UserCheckInOutSyncApiCall()
                                    } else {
                                        context?.let { showToast(it, responses.message ?: "", 0) }
                                        syncStatus(3, true)
                                    }
                                } ?: run {
                                    syncStatus(3, true)
                                }
                            }, { error ->
                                syncStatus(3, true)
                            })
                    )
                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }

        }
    }

    /**
     * Check-in/out and shift failures report syncStatus 4, not 3.
     */
    private fun UserCheckInOutSyncApiCall(islogout: Boolean = false) {
        val userCheckinoutArr = employeeManager.getUserCheckinoutArr()
        // With no pending check-in records, the shift step is still run and receives islogout.
        if (userCheckinoutArr.size == 0) {
            shiftsendCall(islogout)
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val `object` = JsonObject()
                    // The whole pending array is sent as one JSON string field.
                    `object`.addProperty("recordinout", userCheckinoutArr.toJsonString())
                    addBranchIDPram(`object`)
                    mCompositeDisposable.add(
                        ri.API_CHECKINOUTBULK(`object`)
                            .observeOn(
                                Schedulers.computation()
                            )
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ response ->
                                response.body()?.let { responses ->
                                    if ((responses.status ?: "").equals("true", ignoreCase = true)) {
                                        // The local check-in table is updated only after the
                                        // server accepts the batch.
                                        employeeManager.updateCheckInOutTB()
                                        // On logout the chain ends after check-in records are
                                        // sent, and shifts are not sent.
                                        if (!islogout) {
                                            shiftsendCall(islogout)
                                        }
                                    } else {
                                        context?.let { showToast(it, responses.message ?: "", 0) }
                                        syncStatus(4, true)
                                    }
                                } ?: run {
                                    syncStatus(4, true)
                                }
                            }, { error ->
                                syncStatus(4, true)
                            })
                    )
                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(4, true)
                }
            } else {
                syncStatus(4, true)
            }
        }
    }

    private fun shiftsendCall(islogout: Boolean = false) {
        val shiftArr = employeeManager.getshiftArr()
        if (shiftArr.size == 0) {
            // On logout with no pending shifts, nothing further runs and syncStatus is not called.
            if (!islogout) {
                ApiCallShiftData()
            }
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("shift", shiftArr.toJsonString())
                    addBranchIDPram(`object`)
                    mCompositeDisposable.add(
                        ri.API_SHIFT(`object`)
                            .observeOn(
                                Schedulers.computation()
                            )
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ response ->
                                response.body()?.let { responses ->
                                    if ((responses.status ?: "").equals("true", ignoreCase = true)) {
                                        // The shift list returned by the server is written back. A
                                        // null list is stored as an empty list.
                                        employeeManager.updateShiftTB(responses.data.shift ?: ArrayList())
                                        addOrderTables("shift")
                                        if (!islogout) {
                                            ApiCallShiftData()
                                        }
                                    } else {
                                        context?.let { showToast(it, responses.message ?: "", 0) }
                                        syncStatus(4, true)
                                    }
                                } ?: run {
                                    syncStatus(4, true)
                                }
                            }, { error ->
                                syncStatus(4, true)
                            })
                    )
                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(4, true)
                }
            } else {
                syncStatus(4, true)
            }
        }
    }
}
