package com.zentator.bigpospro.fragment.sync

import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.http.RequestInterface
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

// Sync steps for customer tags, customer tag masters, orders, order items and order item subs;
// each step hands off to the next, ending with the composite step.
class Syncfragment : BaseDialogFragment() {

    private var mDbHelper: DBHelper? = null
    /**
     * Every step's subscription is added here, so they can be disposed together.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Shared scratch field, overwritten by each step that builds a lookup query.
     */
    private var query: String? = null
    /**
     * Holds the server time from the first successful step only. Later steps keep it, because each
     * one writes only while it is still null or empty.
     */
    private var branchserverdatetime: String? = null
    private var serverTime: String? = null
    /**
     * Checked by isNeedToSync to decide which tables each step requests.
     */
    private var syncTableList: ArrayList<HashMap<String, Any>> = ArrayList()

    /**
     * First step of the chain. Each step requests one table and, on success, starts the next. Any
     * failure (no network, bad status, stream error or exception while building the request) ends
     * the chain with syncStatus(3, true), so later tables are not requested.
     */
    private fun ApiCallCustomerTagData() {
        if (isNeedToSync(syncTableList,"customer_tag")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "customer_tag")
                    addBranchIDPram(jsonObj)
                    jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))

                    // The request runs on the io scheduler. The result is handled on the main
                    // thread, so the insert and the next step's setup run there.
                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                // The status is compared case-insensitively with "true". A null
                                // body or a null status goes to the failure branch.
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    // A missing table list inserts an empty list. A null mDbHelper
                                    // skips the insert, but the chain still moves on.
                                    mDbHelper?.InsertCustomerTagData(it.body()?.data?.customer_tag ?: ArrayList())
                                    // The first table to succeed sets the branch time. If this
                                    // table is skipped, a later table's response supplies it
                                    // instead.
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallCustomerTagMasterData()
                                } else {
                                    // A toast is shown only when a body arrived. An empty or null
                                    // message shows an empty toast, not the text "null".
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    // This catches only failures while building the request or subscribing. Errors
                    // from the request itself reach the throwable handler instead.
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            // A table that doesn't need syncing is skipped without a request, and the chain goes
            // straight on.
            ApiCallCustomerTagMasterData()
        }
    }

    private fun ApiCallCustomerTagMasterData() {
        if (isNeedToSync(syncTableList,"customer_tag_master")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "customer_tag_master")
                    addBranchIDPram(jsonObj)
                    jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    mDbHelper?.InsertCustomerTagMasterData(it.body()?.data?.customer_tag_master ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallOrderData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallOrderData()
        }
    }

    /**
     * Syncs the orders table. With isWhole true, the start time is the stored SERVERDATETIME
     * preference. With false, it is the oldest local mst_invoice created_at.
     */
    private fun ApiCallOrderData(isWhole: Boolean = true) {
        if (isNeedToSync(syncTableList,"orders")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "orders")
                    addBranchIDPram(jsonObj)

                    if (!isWhole) {
                        // Ascending order with LIMIT 1 returns the earliest created_at, or no row
                        // when the table is empty.
                        query = "SELECT created_at from mst_invoice ORDER by created_at asc LIMIT 1"
                        val selectQuery = SqliteManager.getSelectResult(query)

                        // With no local invoices, the fixed timestamp is used as the lower bound.
                        // With rows present, the oldest value is used, e.g. rows at 2021-03-05 and
                        // 2021-01-10 give 2021-01-10.
                        serverTime = if (selectQuery.size > 0) {
                            checkString(checkHashMap(selectQuery[0])["created_at"])
                        } else {
                            "2020-12-01 00:00:00"
                        }

                        jsonObj.addProperty("serverdatetime", serverTime)
                    } else {
                        jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    }

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    mDbHelper?.InsertOrdersData(it.body()?.data?.orders ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    // Called with the default isWhole, so the items step uses the
                                    // preference time here, whatever isWhole this step had.
                                    ApiCallOrderItemData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallOrderItemData()
        }
    }

    /**
     * Same as the orders step, but the oldest time comes from mst_invoice_detail when isWhole is
     * false.
     */
    private fun ApiCallOrderItemData(isWhole: Boolean = true) {
        if (isNeedToSync(syncTableList,"orders_items")) {

            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "orders_items")
                    addBranchIDPram(jsonObj)

                    if (!isWhole) {
                        query = "SELECT created_at from mst_invoice_detail  ORDER by created_at asc LIMIT 1"
                        val selectQuery = SqliteManager.getSelectResult(query)

                        serverTime = if (selectQuery.size > 0) {
                            // Falls back to the same fixed timestamp as the orders step when
                            // mst_invoice_detail is empty.
                            checkString(checkHashMap(selectQuery[0])["created_at"])
                        } else {
                            "2020-12-01 00:00:00"
                        }

                        jsonObj.addProperty("serverdatetime", serverTime)
                    } else {
                        jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    }

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    mDbHelper?.InsertOrdersItemData(it.body()?.data?.orders_items ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallOrderItemsubData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallOrderItemsubData()
        }
    }

    /**
     * Order item subs always use the stored SERVERDATETIME preference; there is no isWhole
     * variant.
     */
    private fun ApiCallOrderItemsubData() {
        if (isNeedToSync(syncTableList,"orders_items_sub")) {

            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "orders_items_sub")
                    addBranchIDPram(jsonObj)
                    jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    mDbHelper?.InsertOrderItemsSubData(it.body()?.data?.orders_items_sub ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallOrderCompositeData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallOrderCompositeData()
        }
    }

    /**
     * Last step in this file. Its result goes to onOrderCompositeResponse and
     * onOrderCompositeError, not to inline handling like the earlier steps.
     */
    private fun ApiCallOrderCompositeData() {
        if (isNeedToSync(syncTableList,"orders_composite_item")) {

            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "orders_composite_item")
                    addBranchIDPram(jsonObj)
                    jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            onOrderCompositeResponse(result)
                        }, { throwable ->
                            onOrderCompositeError(throwable)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                // No network ends the chain here, the same as in every earlier step.
                syncStatus(3, true)
            }


        } else {
            // Payments are started directly here only when the composite table is skipped.
            ApiCallOrderpaymentsData()
        }
    }

}
