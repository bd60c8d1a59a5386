package com.zentator.bigpospro.localserverapi

import android.app.Activity
import android.view.View
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.migrationDataSyncDates
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.model.APPDATA
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

// Syncs server tables into the local database one after another: customer tags, orders, order items,
// item sub-records, composite items and payments.
class AutoSyncAllApi{

    /**
     * When this is null, inserts are skipped silently but the chain still advances as if they
     * succeeded.
     */
    private var mDbHelper: DBHelper? = null
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var context: Activity? = null
    private var llsync: View? = null
    /**
     * Read by isNeedToSync to decide which tables each step may skip.
     */
    private var syncTableList: ArrayList<HashMap<String, Any>> = ArrayList()
    internal var serverTime: String = ""    // serverTime for api call
    private var branchserverdatetime: String? = ""   // server date-time taken from the first successful table response
    /**
     * Shared across steps and overwritten by each one-off fetch.
     */
    private var query: String = ""

    companion object {

        /**
         * Held in the companion so the customer tag step can run against a given instance. On
         * success it moves on to orders, which starts the rest of the chain.
         */
        private fun handleCustomerTagResponse(authoSyncData: AutoSyncAllApi, response: Response<APPDATA>) {
            // Handle the response and insert customer tags into the database
            val appdata: APPDATA? = response.body()
            if (appdata != null) {
                // Status is compared to "true" ignoring case. A missing status counts as failure.
                if ((appdata.status ?: "").equals("true", true)) {
                    authoSyncData.mDbHelper?.InsertCustomerTagData(appdata.data?.customer_tag ?: arrayListOf())
                    // Only the first successful table response sets the branch server time. Later
                    // responses never overwrite it.
                    if ((authoSyncData.branchserverdatetime ?: "").isEmpty()) {
                        authoSyncData.branchserverdatetime = appdata.data?.serverdatetime ?: ""
                    }
                    authoSyncData.ApiCallOrderData()
                } else {
                    authoSyncData.context?.showToast(appdata.message ?: "", 0)
                    authoSyncData.syncStatus(3, true)
                }
            } else authoSyncData.syncStatus(3, true)
        }

        private fun handleCustomerTagError(authoSyncData: AutoSyncAllApi, e: Throwable) {
            // Sync Error
            authoSyncData.syncStatus(3, true)
        }
    }


    /**
     * Fetches the orders table. With sync true it is one step of the chain and skips ahead when
     * the table needs no sync. With sync false it always fetches orders only, reports the result
     * through onReturnValue and does not start the next table.
     */
    fun ApiCallOrderData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        // The skip applies only in chain mode, so a caller using sync false forces a fetch even
        // when the table is up to date.
        if (!isNeedToSync(syncTableList, "orders") && sync){
            ApiCallOrderItemData()
        }else{
            // With no network the chain ends here with the same failure status as an error
            // response.
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {

                val ri = RequestInterface.Factory_2.create(context)
                try {

                    /* POST PARAM  */

                    val paramJson = JsonObject()
                    paramJson.addProperty("table", "orders")
                    addBranchIDPram(paramJson)

                    if (!sync){

                        query = "SELECT created_at from mst_invoice ORDER by created_at asc LIMIT 1"
                        val lastbillInvoices: MutableList<HashMap<String, Any>> = SqliteManager.getSelectResult(query)
                        // Starts the fetch from the earliest local invoice time, so every order
                        // from that point on is requested again. With no invoices it falls back to
                        // migrationDataSyncDates.
                        serverTime = if (lastbillInvoices.isNotEmpty()) checkHashMap(lastbillInvoices[0])["created_at"]
                            .checkString() else migrationDataSyncDates(this)

                        paramJson.addProperty("serverdatetime", serverTime)
                    }else paramJson.addProperty("serverdatetime", CommonUtils.autoSyncDateTime(this))

                    /* POST PARAM  */

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(paramJson)
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                // Handle the response and insert orders into the database
                                val appdata: APPDATA? = response.body()
                                if (appdata != null) {
                                    if ((appdata.status ?: "").equals("true", true)) {
                                        // The observeOn computation scheduler means this insert
                                        // runs off the main thread.
                                        mDbHelper?.InsertOrdersData(appdata.data?.orders ?: arrayListOf())
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                        }

                                        // In one-off mode success is reported as true and the
                                        // chain stops after this table.
                                        if (sync) ApiCallOrderItemData() else onReturnValue?.onReturnValue("", true)
                                    }  else {
                                        context?.showToast(appdata.message ?: "", 0)
                                        syncStatus(3, true)
                                        onReturnValue?.onReturnValue("", false)
                                    }
                                }  else {
                                    // A null body is treated as failure, the same as a non-true
                                    // status.
                                    syncStatus(3, true)
                                    onReturnValue?.onReturnValue("", false)
                                }
                            }, { e ->
                                // Handle error
                                syncStatus(3, true)
                                // Transport errors arrive here rather than in the catch block,
                                // which only sees exceptions thrown while building the request.
                                onReturnValue?.onReturnValue("", false)
                            })
                    )
                } catch (e: Exception) {
                    context?.showToast(e.toString(), 0)
                    syncStatus(3, true)
                    onReturnValue?.onReturnValue("", false)
                }
            }else {
                syncStatus(3, true)
                onReturnValue?.onReturnValue("", false)
            }
        }
    }



    /**
     * Second chain step, after orders. It follows the same sync and onReturnValue rules as
     * ApiCallOrderData.
     */
    fun ApiCallOrderItemData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {

        // The context!! calls here and below throw when context is unset, so context must be
        // assigned before this runs.
        if (!isNeedToSync(syncTableList, "orders_items") && sync){
            ApiCallOrderItemsubData()
        }  else if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            val ri = RequestInterface.Factory_2.create(context!!)
            try {

                /* POST PARAM  */

                val paramJson = JsonObject()
                paramJson.addProperty("table", "orders_items")
                addBranchIDPram(paramJson)

                if (!sync){
                    query = "SELECT created_at from mst_invoice_detail  ORDER by created_at asc LIMIT 1"
                    val lastbillInvoices: MutableList<HashMap<String, Any>> = SqliteManager.getSelectResult(query)
                    // With no local invoice detail rows the fetch starts from a fixed timestamp
                    // instead of migrationDataSyncDates.
                    serverTime = if (lastbillInvoices.isNotEmpty()) checkHashMap(lastbillInvoices[0])["created_at"]
                        .checkString() else "2020-12-01 00:00:00"

                    paramJson.addProperty("serverdatetime", serverTime)
                }else paramJson.addProperty("serverdatetime", CommonUtils.autoSyncDateTime(this))


                /* POST PARAM  */

                mCompositeDisposable.add(
                    ri.APPTABLEDATA(paramJson)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            // Handle the response and insert order items into the database
                            val appdata: APPDATA? = response.body()
                            if (appdata != null) {
                                if ((appdata.status ?: "").equals("true", true)) {
                                    mDbHelper?.InsertOrdersItemData(appdata.data?.orders_items ?: arrayListOf())
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                    }

                                    if (sync) ApiCallOrderItemsubData() else onReturnValue?.onReturnValue("", true)
                                }  else {
                                    context?.showToast(appdata.message ?: "", 0)
                                    syncStatus(3, true)
                                    onReturnValue?.onReturnValue("", false)
                                }
                            }  else {
                                syncStatus(3, true)
                                onReturnValue?.onReturnValue("", false)
                            }
                        }, { e ->
                            syncStatus(3, true)
                            onReturnValue?.onReturnValue("", false)
                            // Handle error
                        })
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), 0)
                syncStatus(3, true)
                onReturnValue?.onReturnValue("", false)
            }
        }  else {
            syncStatus(3, true)
            onReturnValue?.onReturnValue("", false)
        }
    }



    /**
     * Third chain step. It has no one-off mode and no callback, so failures show only through
     * syncStatus.
     */
    private fun ApiCallOrderItemsubData() {

        if (!isNeedToSync(syncTableList, "orders_items_sub")){
            ApiCallOrderCompositeData()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            val ri = RequestInterface.Factory_2.create(context!!)
            try {

                /* POST PARAM  */

                val paramJson = JsonObject()
                paramJson.addProperty("table", "orders_items_sub")
                addBranchIDPram(paramJson)
                // Always uses the auto-sync time, never a local earliest-record time.
                paramJson.addProperty("serverdatetime", CommonUtils.autoSyncDateTime(this))

                /* POST PARAM  */

                mCompositeDisposable.add(
                    ri.APPTABLEDATA(paramJson)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            // Handle the response and insert order item sub-records into the database
                            val appdata: APPDATA? = response.body()
                            if (appdata != null) {
                                if ((appdata.status ?: "").equals("true", true)) {
                                    mDbHelper?.InsertOrderItemsSubData(appdata.data?.orders_items_sub ?: arrayListOf())
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                    }
                                    // Leads to the composite items step and then to payments.
                                    ApiCallOrderCompositeData()

                                }  else {
                                    context?.showToast(appdata.message ?: "", 0)
                                    syncStatus(3, true)
                                }
                            }  else syncStatus(3, true)
                        }, { e ->
                            syncStatus(3, true)
                            // Handle error
                        })
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), 0)
                syncStatus(3, true)
            }
        }  else syncStatus(3, true)
    }



    /**
     * Fourth chain step. A failure here stops the chain before payments are fetched.
     */
    private fun ApiCallOrderCompositeData() {

        if (!isNeedToSync(syncTableList, "orders_composite_item")){
            ApiCallOrderpaymentsData()
        }  else if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            val ri = RequestInterface.Factory_2.create(context!!)
            try {

                /* POST PARAM  */

                val paramJson = JsonObject()
                paramJson.addProperty("table", "orders_composite_item")
                addBranchIDPram(paramJson)
                paramJson.addProperty("serverdatetime", CommonUtils.autoSyncDateTime(this))

                /* POST PARAM  */

                mCompositeDisposable.add(
                    ri.APPTABLEDATA(paramJson)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            // Handle the response and insert composite items into the database
                            val appdata: APPDATA? = response.body()
                            if (appdata != null) {
                                if ((appdata.status ?: "").equals("true", true)) {
                                    mDbHelper?.InsertOrderCompositeItemData(appdata.data?.orderscompositeitem ?: arrayListOf())
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                    }
                                    // Last step reached from this class's chain. Any failure
                                    // before it means payments are not fetched in this run.
                                    ApiCallOrderpaymentsData()
                                }  else {
                                    context?.showToast(appdata.message ?: "", 0)
                                    syncStatus(3, true)
                                }
                            }  else syncStatus(3, true)
                        }, { e ->
                            syncStatus(3, true)
                            // Handle error
                        })
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), 0)
                syncStatus(3, true)
            }
        }  else syncStatus(3, true)
    }
}
