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
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.http.RequestInterface
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

// Sync chain for loyalty history, product store inventory, check-in/out, shift and
// shift invoice data: each step calls the server, stores the rows, then moves on.
// Members used here but declared elsewhere in the class:
//   val llsync: CardView
//   private fun ApiCallShiftinvoiceData(...)
//   private fun syncStatus(type: Int, isError: Boolean)
//   private fun addOrderTables(tableName: String)
class Syncfragment : BaseDialogFragment() {
    private var mDbHelper: DBHelper? = null
    private val mCompositeDisposable = CompositeDisposable()
    private var branchserverdatetime = ""

 var syncTableList = ArrayList<HashMap<String, Any>>()

 /**
  * First step of the pull chain. Each step runs the next only on success, and any failure stops
  * the chain through syncStatus. The full order is: loyalty history, product store inventory,
  * check-in/out upload, shift upload, shift pull, shift invoice upload, shift invoice pull.
  */
 private fun ApiCallloyaltyhistoryData() {

        // When this table is not listed as needing sync, skip straight to the next step rather
        // than ending the chain.
        if (!isNeedToSync(syncTableList, "loyalty_history")) {
            ApiCallProductstoreinventoryData()
            return
        }

        // With no network the chain stops here and reports stage 3 as failed.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "loyalty_history")
                // This is an incremental pull that asks only for data since the stored server
                // time.
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                addBranchIDPram(jsonObject)
                // The request runs on the io scheduler, while the result and the database writes
                // run on the main thread.
                mCompositeDisposable.add(Api.APPTABLEDATA(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        // A null status is treated like "false". The comparison ignores case, so
                        // "TRUE" also counts as success.
                        if ((mRes.status ?: "").equals("true", true)) {

                            // Without a helper the rows are dropped, but the chain still moves on.
                            if (mDbHelper != null) {
                                mDbHelper!!.InsertLoyaltyHistoryData(mRes.data?.loadLoyaltyHistory
                                    ?: ArrayList())
                            }
                            // Only the first successful pull sets this. Later steps keep that
                            // first value even if their responses carry a different time.
                            if ((branchserverdatetime ?: "").isEmpty()) {
                                branchserverdatetime = mRes.data?.serverdatetime ?: ""
                            }
                            ApiCallProductstoreinventoryData()

                        } else {
                                context?.let { showToast(it,mRes.message ?: "", 0) }
                            syncStatus(3, true)
                        }
                    }else{
                        // A response with no body, such as an HTTP error, counts as a failure.
                        syncStatus(3, true)
                    }

                }, { error ->
                    syncStatus(3, true)
                }))
            } catch (e: Exception) {
               // This catches only exceptions thrown while building or subscribing. Errors from
               // the request itself go to the error callback.
               context?.let { showToast(it,e.toString(), 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)

        }
    }

 /**
  * This is the last stage-3 step. Its success or skip marks stage 4 as done before the stage-4
  * steps start, and failures here still report stage 3.
  */
 private fun ApiCallProductstoreinventoryData() {

        if (!isNeedToSync(syncTableList, "product_store_inventory")) {
            syncStatus(4, false)
            UserCheckInOutSyncApiCall(false)
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_store_inventory")
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.APPTABLEDATA(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            if (mDbHelper != null) {
                                mDbHelper!!.InsertProductStoreInventoryData(mRes.data?.product_store_inventory
                                    ?: ArrayList())
                            }
                            if ((branchserverdatetime ?: "").isEmpty()) {
                                branchserverdatetime = mRes.data?.serverdatetime ?: ""
                            }
                            syncStatus(4, false)
                            UserCheckInOutSyncApiCall(false)

                        } else {
                            context?.let { showToast(it,mRes.message ?: "", 0) }

                            syncStatus(3, true)
                        }
                    }else{
                        syncStatus(3, true)
                    }

                }, { error ->
                    syncStatus(3, true)
                }))
            } catch (e: Exception) {
                context?.let { showToast(it,e.toString(), 0) }

                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)

        }
    }

    /**
     * This step pushes local check-in/out rows instead of pulling a table. An empty list skips the
     * upload.
     */
    private fun UserCheckInOutSyncApiCall(islogout: Boolean = false) {
        val arrCheckInOutList = employeeManager.getUserCheckinoutArr()
        // The chain continues with shift upload even when there is nothing to send.
        if (arrCheckInOutList.size == 0) {
            shiftsendCall(islogout)
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty(
                    "recordinout",
                    toJsonString(arrCheckInOutList)
                )
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.API_CHECKINOUTBULK(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {
                            // Local rows are updated only after the server accepts the whole
                            // batch.
                            employeeManager.updateCheckInOutTB()
                            // In logout mode the chain ends after this upload and does not go on
                            // to shifts.
                            if (!islogout)
                                shiftsendCall(islogout)
                        } else {

                                context?.let { showToast(it,mRes.message, 0) }

                            syncStatus(4, true)
                        }
                    }else{
                        syncStatus(4, true)
                    }
                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
              context?.let { showToast(it,e.toString(), 0) }

                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)

        }
    }

    /**
     * This step pushes local shifts before the shift table is pulled, so the pull runs after the
     * server has them.
     */
    private fun shiftsendCall(islogout: Boolean = false) {
        val mArrayList = employeeManager.getshiftArr()
        if (mArrayList.size == 0) {
            // In logout mode an empty list ends the chain here, with no pull and no status call.
            if (!islogout)
                ApiCallShiftData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("shift", toJsonString(mArrayList))
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.API_SHIFT(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            // The local table is updated from the shift list the server returns,
                            // and a missing list is treated as empty.
                            employeeManager.updateShiftTB(mRes.data.shift ?: ArrayList())
                            addOrderTables("shift")

                            if (!islogout)
                                ApiCallShiftData()
                        } else {
                            context?.let { showToast(it,mRes.message, 0) }
                            syncStatus(4, true)
                        }
                    }else{
                        syncStatus(4, true)
                    }
                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
                context?.let { showToast(it,e.toString(), 0) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

 /**
  * When sync is false, a fixed early datetime is sent instead of the stored server time, so the
  * server returns the table from that point on rather than since the last sync.
  */
 private fun ApiCallShiftData(sync: Boolean = true) {

        if (!isNeedToSync(syncTableList, "shift")) {
            shift_invoicesendCall()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "shift")
                addBranchIDPram(jsonObject)
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                }
                mCompositeDisposable.add(Api.APPTABLEDATA(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            if (mDbHelper != null) {
                                mDbHelper!!.InsertShiftData(mRes.data?.shift ?: ArrayList())
                            }
                            if ((branchserverdatetime ?: "").isEmpty()) {
                                branchserverdatetime = mRes.data?.serverdatetime ?: ""
                            }
                            shift_invoicesendCall()

                        } else {
                            context?.let { showToast(it,mRes.message ?: "", 0) }
                            syncStatus(4, true)
                        }
                    }else{
                        syncStatus(4, true)
                    }

                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
              context?.let { showToast(it,e.toString(), 0) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    /**
     * This step pushes local shift invoices, then pulls them. An empty list goes straight to the
     * pull.
     */
    private fun shift_invoicesendCall() {
        val mArrayList = employeeManager.getshift_invoiceArr()
        if (mArrayList.size == 0) {
            ApiCallShiftinvoiceData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("shift_invoice", toJsonString(mArrayList))
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.API_SHIFT_INVOICE(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            employeeManager.updateShift_InvoiceTB(mRes.data.shift_invoice
                                ?: ArrayList())
                            addOrderTables("shift_invoice")

                            ApiCallShiftinvoiceData()

                        } else {
                            context?.let { showToast(it,mRes.message, 0) }
                            syncStatus(4, true)
                        }
                    }else{
                        syncStatus(4, true)
                    }

                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
                context?.let { showToast(it,e.toString(), 0) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)

        }
    }

}
