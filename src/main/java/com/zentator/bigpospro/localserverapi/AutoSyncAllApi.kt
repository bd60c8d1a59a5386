/*
 * Keeps a point-of-sale terminal's local database and the server in step through a long chain of
 * network calls, each started only from the previous call's success handler. A run starts from
 * autoSyncRunnable: it fetches the setting table, checks the terminal status when the device is
 * not joined to another server, and then enters AutoSyncSetup. From there it pulls master tables
 * from branch through the promotion tables, then uploads pending local records (orders,
 * surcharges, deliveries, cancellations, check-ins, shifts, activity logs, attendance) and pulls
 * the order tables. The run state lives in syncTableList, branchserverdatetime, isSyncDone and
 * isAutoSyncRunning. Any failure ends the run through syncStatus, and both that path and
 * autoSyncDone schedule the next run through AutoSyncSetup. The public methods that take sync =
 * false fetch a single table from a fixed early date and report back instead of chaining.
 */
package com.zentator.bigpospro.localserverapi

import android.app.Activity
import android.widget.Toast
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkQRMenuStatus
import com.zentator.bigpospro.helpers.qrmenu.QRMenuTB
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.model.APPDATA
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import com.zentator.bigpospro.model.PriceBook
import com.zentator.bigpospro.model.PriceBookBranch
import com.zentator.bigpospro.model.PriceBookProduct
import com.zentator.bigpospro.model.PriceBookTag
import com.zentator.bigpospro.model.Product
import com.zentator.bigpospro.model.ProductBarcode
import com.zentator.bigpospro.model.Promotion
import com.zentator.bigpospro.model.PromotionBranch
import com.zentator.bigpospro.model.PromotionChannel
import com.zentator.bigpospro.model.PromotionCustomerEligibility
import com.zentator.bigpospro.model.PromotionDiscount
import com.zentator.bigpospro.model.PromotionDiscountAppytoProduct
import com.zentator.bigpospro.model.PromotionDiscountBuyProduct
import com.zentator.bigpospro.model.PromotionDiscountGetProduct
import com.zentator.bigpospro.model.PromotionDiscountRequireProduct
import com.zentator.bigpospro.model.PromotionDiscountRequireProductDetails
import com.zentator.bigpospro.model.PromotionDuration
import com.zentator.bigpospro.model.PromotionUsage
import com.zentator.bigpospro.model.Setting
import com.zentator.bigpospro.model.SyncTableData
import android.content.Intent
import android.view.View
import com.zentator.bigpospro.activity.SubscriptionActivity
import com.zentator.bigpospro.global.invoiceSyncManager
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.getFCMDeviceToken
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.helpers.surcharge.SurchargeSyncTB
import com.zentator.bigpospro.helpers.delivery.MstInvoiceDeliveryOrderSyncTB
import com.zentator.bigpospro.helpers.surcharge.MstInvoiceItemSurchargeSyncTB
import com.zentator.bigpospro.helpers.surcharge.MstInvoiceSurchargeSyncTB
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.model.BULKSURCHARGEORDERTABLEDATA
import com.zentator.bigpospro.model.BulkDeliveryOrderTableData
import com.zentator.bigpospro.model.CheckTerminalStatus
import com.zentator.bigpospro.model.ORDERTABLEDATA
import com.zentator.bigpospro.util.sendAppSettingData
import com.google.gson.Gson
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.migrationDataSyncDates
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.global.employeeManager
import com.zentator.bigpospro.iot.helpers.MstInvoiceSportBookingSyncTB
import android.os.Handler
import android.os.Looper
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.isAnySyncInProgress
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOutTB


/**
 * Holds the request chain and the state of a run. context must be an Activity because it is used
 * for preferences, toasts, starting SubscriptionActivity and finishAffinity. Every store goes
 * through mDbHelper, so a null helper means replies are fetched but not saved. Most steps still
 * advance in that case, but the promotion steps name their tables through mDbHelper. onclick
 * receives onValuesReceive(-1, true, false) when a run starts and (-1, false, false) when it ends
 * or the terminal check passes.
 */
class AutoSyncAllApi(
    private val view: View? = null,
    private val context: Activity,
    private val mDbHelper: DBHelper? = null,
    private val onclick: OnClickSync? = null
) {

    /**
     * Collects every subscription the class starts, from the setting request through the last
     * attendance pull, including the paging and migration requests.
     */
    private val mCompositeDisposable = CompositeDisposable()


    /**
     * Typed Nothing?, so it can only hold null. Every isNetworkAvailablewithPopup call in the
     * class therefore receives null as its second argument, and the `as View?` casts elsewhere
     * only retype that null.
     */
    private var llsync: Nothing? = null

    /**
     * The first table of a run: branch, then qrmenu and the rest of the chain. With sync false only
     * the branch table is fetched and the result goes to onReturnValue.
     */
    fun ApiCallBranchData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        // Without a network the step goes straight to onBranchDataError, which ends the run
        // through syncStatus and reports false to onReturnValue.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            // The interface is built before the try, so only the request building and subscription
            // below are covered by the catch.
            val ri = RequestInterface.Factory.create(context)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "branch")
                addBranchIDPram(jsonObject)
                // With sync true the stored SERVERDATETIME preference is sent. With sync false a
                // fixed early date literal is sent instead, so the single-table callers get the
                // table from that date on.
                jsonObject.addProperty("serverdatetime",
                    if (sync) Preferences.getPreference(context, Consts.SERVERDATETIME) else "2020-01-01 00:00:00")
                // subscribeOn(io) runs the request off the main thread, and observeOn(computation)
                // delivers the reply on a computation thread. That is why syncStatus and
                // autoSyncDone post their UI work to the main looper rather than running it here.
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response -> onBranchDataResponse(sync, onReturnValue, response) },
                        { onBranchDataError(onReturnValue) }))
            } catch (e: Exception) {
                // An exception raised while the request is being built shows its text as a toast
                // and then takes the same failure path as a network error.
                context.showToast(e.toString(), Toast.LENGTH_SHORT)
                onBranchDataError(onReturnValue)
            }
        } else {
            onBranchDataError(onReturnValue)
        }
    }

    /**
     * Fetches one banner table (customer_display_banner, customer_banner_branch or
     * customer_banner_image) and reports the outcome through onReturnValue.
     */
    fun apiCallBannerImage(tablename: String, sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        // Uses the same network check and start-date rule as the table steps, but never calls
        // syncStatus. A failed banner fetch only reports false and leaves any running sync alone.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            try {
                val params = JsonObject()
                params.addProperty("serverdatetime",
                    if (sync) Preferences.getPreference(context, Consts.SERVERDATETIME) else "2020-01-01 00:00:00")
                // flag and is_dual_screen are sent as fixed values on every banner request.
                params.addProperty("flag", 1)
                params.addProperty("is_dual_screen", "1")
                params.addProperty("table", tablename)
                // The branch goes in under an explicit "branchid" key from getSelectedBranchID,
                // not through addBranchIDPram as in the other requests.
                params.addProperty("branchid", getSelectedBranchID(this))
                mCompositeDisposable.add(RequestInterface.Factory.create(context).API_ADVERTISEBANNER_SYNC(params)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val data = response.body()?.data
                        // A null body or a null status becomes "", which fails the
                        // case-insensitive comparison and reports false.
                        if ((response.body()?.status ?: "").equals("true", true)) {
                            // A tablename outside the three cases stores nothing but still reaches
                            // onReturnValue with true, because the report follows the when block.
                            when (tablename) {
                                "customer_display_banner" -> mDbHelper?.InsertCustomerDisplayBanner(data?.CustomerDisplayBanner ?: arrayListOf())
                                "customer_banner_branch" -> mDbHelper?.InsertCustomerBannerBranch(data?.CustomerBannerBranch ?: arrayListOf())
                                "customer_banner_image" -> mDbHelper?.InsertCustomerBannerImage(data?.CustomerBannerImage ?: arrayListOf())
                            }
                            // Reports true after the matching table is stored; a missing list in
                            // the reply is stored as an empty list.
                            onReturnValue?.onReturnValue("", true)
                        } else onReturnValue?.onReturnValue("", false)
                    }, { onReturnValue?.onReturnValue("", false) }))
            } catch (e: Exception) {
                // Exceptions while building the request are reported as false without a toast.
                onReturnValue?.onReturnValue("", false)
            }
        } else onReturnValue?.onReturnValue("", false)
    }

    /**
     * Fetches one table for a migration step (sync false: everything from the first date), hands
     * the data to store and reports the outcome through done.
     */
    private fun migrationTableData(table: String, sync: Boolean, store: (SyncTableData?) -> Unit, done: (Boolean) -> Unit) {
        // Shared body of the single-table migration calls. Unlike the chained steps, it never
        // calls syncStatus. The network check, an exception, a request error, a null body and a
        // status other than "true" all end in done(false).
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", table)
                addBranchIDPram(jsonObject)
                // With sync false a fixed early date literal replaces the stored SERVERDATETIME
                // value.
                jsonObject.addProperty("serverdatetime",
                    if (sync) Preferences.getPreference(context, Consts.SERVERDATETIME) else "2020-01-01 00:00:00")
                mCompositeDisposable.add(RequestInterface.Factory.create(context).APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val data = response.body()
                        // The body is checked for null before its status is compared
                        // case-insensitively; a null status counts as "" and fails.
                        if (data != null && (data.status ?: "").equals("true", true)) {
                            // store runs before done(true), so the caller's callback sees the rows
                            // already saved. store receives data.data, which may be null, and that
                            // is why each caller falls back to an empty list.
                            store(data.data)
                            done(true)
                        } else done(false)
                    }, { done(false) }))
            } catch (e: Exception) {
                done(false)
            }
        } else done(false)
    }

    fun ApiCallIpaypaymenttype(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        // Adapts migrationTableData's Boolean result to the OnReturnValue interface, always with
        // an empty tag.
        migrationTableData("ipay_payment_type", sync,
            { mDbHelper?.InsertIPayPaymentTypeData(it?.ipay_payment_type ?: ArrayList()) }) { onReturnValue?.onReturnValue("", it) }
    }

    fun ApiCallOrderItemsVoucherData(sync: Boolean = true, callback: (Boolean) -> Unit = {}) {
        // Passes callback straight through as migrationTableData's done, so it is invoked exactly
        // once with the outcome.
        migrationTableData("order_voucher_item_details", sync,
            { mDbHelper?.InsertMSTInvoiceItemsVoucherDetails(it?.OrderVoucherItemDetails ?: ArrayList()) }, callback)
    }

    /**
     * Pages through order_surcharge (offset from the answer's nextOffset until it is 0).
     */
    fun ApiCallOrderSurchargeData(sync: Boolean = true, callback: (Boolean) -> Unit = {}, offset: Int = 0) {
        // Each page is a separate request, and the method calls itself with the next offset. A
        // page that fails stops the paging and reports false; pages already stored are kept. No
        // failure here calls syncStatus.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_surcharge")
                // The first call sends offset 0; later calls send the nextOffset returned by the
                // previous page.
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                // This endpoint takes the start date under "postdatetime", not the
                // "serverdatetime" key the table requests use.
                jsonobj.addProperty("postdatetime",
                    if (sync) Preferences.getPreference(context, Consts.SERVERDATETIME) else "2020-01-01 00:00:00")
                mCompositeDisposable.add(RequestInterface.Factory.create(context).APPDATAORDERSURCHARGEDETAILS(jsonobj)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val r = response.body()
                        // Here status is compared as a Boolean, so a null status counts as
                        // failure.
                        if (r != null && r.status == true) {
                            // The page is written before the next request, so each page is saved
                            // even if a later page fails.
                            MstInvoiceSurchargeSyncTB().UpdateORInsertTB(r.data?.orderSurcharge ?: ArrayList())
                            // For example, a reply with nextOffset 200 requests offset 200 with
                            // the same sync and callback. A reply whose nextOffset is 0 or missing
                            // ends with callback(true). callback therefore fires once, after the
                            // last page or at the first failure.
                            if ((r.data?.nextOffset ?: 0) != 0) ApiCallOrderSurchargeData(sync, callback, r.data?.nextOffset ?: 0)
                            else callback(true)
                        } else callback(false)
                    }, { callback(false) }))
            } catch (e: Exception) {
                callback(false)
            }
        } else callback(false)
    }

    /**
     * Pages through order_surcharge_details the same way.
     */
    fun ApiCallOrderSurchargeItemData(sync: Boolean = true, callback: (Boolean) -> Unit = {}, offset: Int = 0) {
        // Works the same way as ApiCallOrderSurchargeData, against the item surcharge endpoint and
        // with the item surcharge store.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_surcharge_details")
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("postdatetime",
                    if (sync) Preferences.getPreference(context, Consts.SERVERDATETIME) else "2020-01-01 00:00:00")
                mCompositeDisposable.add(RequestInterface.Factory.create(context).APPDATAORDERITEMSURCHARGEDETAILS(jsonobj)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val r = response.body()
                        if (r != null && r.status == true) {
                            MstInvoiceItemSurchargeSyncTB().UpdateORInsertTB(r.data?.orderItemSurcharge ?: ArrayList())
                            // The same paging rule applies: a non-zero nextOffset requests that
                            // offset, and 0 or null ends with callback(true).
                            if ((r.data?.nextOffset ?: 0) != 0) ApiCallOrderSurchargeItemData(sync, callback, r.data?.nextOffset ?: 0)
                            else callback(true)
                        } else callback(false)
                    }, { callback(false) }))
            } catch (e: Exception) {
                callback(false)
            }
        } else callback(false)
    }

    /**
     * Pages through order_delivery_details the same way (next_offset).
     */
    fun ApiCallDeliveryOrderData(sync: Boolean = true, offset: Int = 0, callback: (Boolean) -> Unit = {}) {
        // Pages the delivery details. The parameters come in the order sync, offset, callback
        // here, unlike the surcharge methods, so positional callers must match.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_delivery_details")
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("postdatetime",
                    if (sync) Preferences.getPreference(context, Consts.SERVERDATETIME) else "2020-01-01 00:00:00")
                mCompositeDisposable.add(RequestInterface.Factory.create(context).APPDATAORDERDELIVERYDETAILS(jsonobj)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val r = response.body()
                        // Success is a Boolean status equal to true; anything else, including
                        // null, reports false.
                        if (r != null && r.status == true) {
                            MstInvoiceDeliveryOrderSyncTB().UpdateORInsertTB(r.data?.OrderDeliveryDetails ?: ArrayList())
                            // This reply names its offset field next_offset; a value of 0 or null
                            // ends the paging with callback(true).
                            if ((r.data?.next_offset ?: 0) != 0) ApiCallDeliveryOrderData(sync, r.data?.next_offset ?: 0, callback)
                            else callback(true)
                        } else callback(false)
                    }, { callback(false) }))
            } catch (e: Exception) {
                callback(false)
            }
        } else callback(false)
    }

    // Success handler for the branch table request made by ApiCallBranchData
    private fun onBranchDataResponse(sync: Boolean, onReturnValue: OnReturnValue?, response: Response<APPDATA>) {
        // Handles the branch reply on the computation thread. Only a non-null body whose status
        // equals "true" in any case stores rows and moves on.
        val mJsonResponse = response.body()
        if (mJsonResponse != null) {
            if ((mJsonResponse.status ?: "").equals("true", true)) {
                val branch = mJsonResponse.data?.branch ?: ArrayList()
                // A missing branch list is stored as an empty list.
                mDbHelper?.InsertBranchData(branch)
                // A full run goes on to the qrmenu step with its default sync = true. A standalone
                // call (sync false) only reports true.
                if (sync) {
                    apiCallQrMenu()
                } else {
                    if (onReturnValue != null) {
                        onReturnValue.onReturnValue("",true)
                    }
                }
            } else {
                if (context != null) {
                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                }
                // The type argument is not read, and passing true is what makes syncStatus end the
                // run, even when this method was called outside a run with sync false.
                syncStatus(1,success = true)
                if (onReturnValue != null) {
                    onReturnValue.onReturnValue("",false)
                }
            }
        } else {
            syncStatus(1,success = true)
            if (onReturnValue != null) {
                onReturnValue.onReturnValue("",false)
            }
        }
    }

    // Error handler for the branch table request made by ApiCallBranchData
    private fun onBranchDataError(onReturnValue: OnReturnValue?) {
        // Shared by the network-missing, exception and RxJava error paths: ends the run and
        // reports false if a listener was given.
        syncStatus(1,success = true)
        if (onReturnValue != null) {
            onReturnValue.onReturnValue("",false)
        }
    }

    fun apiCallQrMenu(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        // context is a non-null Activity, so the `!!` here and in later steps never throws.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "qrmenu")
                addBranchIDPram(jsonObject)

                // With sync false the whole qrmenu table is requested from a fixed early date;
                // otherwise the saved SERVERDATETIME is used.
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                }
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->

                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                // The qrmenu rows pass through checkArrayList and are cast to the
                                // list-of-maps type QRMenuTB.UpdateORInsertTB takes.
                                QRMenuTB.UpdateORInsertTB(checkArrayList(mJsonResponse.data?.qrmenu) as ArrayList<HashMap<String, Any?>>)
                                // After the store, if checkQRMenuStatus returns false, the QR menu
                                // is switched off in the preferences and its type cleared. A later
                                // read of those preferences then sees the menu as disabled.
                                if (!context.checkQRMenuStatus()) {
                                    Preferences.setPreference(context, Consts.QRMENUENABLESTATUS, "false")
                                    Preferences.setPreference(context, Consts.QRMENUTYPE, "")
                                }
                                // Continues the run with ipad_layout, or reports true to a
                                // standalone caller.
                                if (sync) {
                                    ApiCallIpadlayoutData()
                                } else {
                                    if (onReturnValue != null) {
                                        onReturnValue.onReturnValue("",true)
                                    }
                                }
                            } else {
                                if (context != null) {
                                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                                }
                                // A status other than "true" shows the server message and ends the
                                // run.
                                syncStatus(1,success = true
                                )
                                if (onReturnValue != null) {
                                    onReturnValue.onReturnValue("",false)
                                }
                            }
                        } else {
                            syncStatus(1,success =  true)
                            if (onReturnValue != null) {
                                onReturnValue.onReturnValue("",false)
                            }
                        }
                    }, { error ->
                        syncStatus(1,
                            success = true
                        )
                        if (onReturnValue != null) {
                            onReturnValue.onReturnValue("",false)
                        }
                    }))
            } catch (e: Exception) {
                if (context != null) {
                    showToast(context, e.toString(), Toast.LENGTH_SHORT)
                }
                syncStatus(1,success =  true)
                if (onReturnValue != null) {
                    onReturnValue.onReturnValue("",false)
                }
            }
        } else {
            // No network ends the run and reports false.
            syncStatus(1, success = true)
            if (onReturnValue != null) {
                onReturnValue.onReturnValue("",false)
            }
        }

    }

    /**
     * Takes a nullable Kotlin callback instead of OnReturnValue. It is invoked with true only for
     * a standalone sync-false call, and with false on every failure path.
     */
    fun ApiCallIpadlayoutData(sync: Boolean = true, callback: ((success: Boolean) -> Unit)? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val ri = RequestInterface.create(context)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "ipad_layout")
                addBranchIDPram(jsonObject)
                // With sync false the layout is requested from a fixed early date; otherwise from
                // the saved SERVERDATETIME.
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                }
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                // A missing ipad_layout list is stored as an empty list.
                                mDbHelper?.InsertIpadLayoutData(mJsonResponse.data?.ipad_layout ?: ArrayList())
                                // In a run the next step is the categories table, and the callback
                                // is not invoked on that path.
                                if (sync) ApiCallCategoryData() else {
                                    callback?.invoke(true)
                                }
                            } else {
                                // Unlike the other table steps, a failed status here shows no
                                // toast before ending the run.
                                syncStatus(1,
                                    success =  true
                                )
                                callback?.invoke(false)
                            }
                        } else {
                            syncStatus(1,
                                success = true
                            )
                            callback?.invoke(false)
                        }
                    }, { _ ->
                        syncStatus(1,
                            success = true
                        )
                        callback?.invoke(false)
                    }))
            } catch (e: Exception) {
                syncStatus(1,
                    success = true
                )
                callback?.invoke(false)
            }
        }else {
            syncStatus(1, success = true)
            callback?.invoke(false)
        }

    }

    /**
     * Public so it can be called alone with sync false. In a run it is reached from the ipad
     * layout step and leads into the category display order step.
     */
    fun ApiCallCategoryData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "categories")
                addBranchIDPram(jsonObject)

                // With sync false the categories are requested from a fixed early date; otherwise
                // from the saved SERVERDATETIME.
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                }
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                // A missing categories list is stored as an empty list.
                                mDbHelper?.InsertCategoryData(mJsonResponse.data?.categories ?: ArrayList())
                                // ApiCallCategorydisplayorder has no sync parameter, so it is only
                                // reached from a full run.
                                if (sync) ApiCallCategorydisplayorder() else {
                                    if (onReturnValue != null) {
                                        onReturnValue.onReturnValue("",true)
                                    }
                                }
                            } else {
                                if (context != null) {
                                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                                }
                                syncStatus(1,success = true
                                )
                                if (onReturnValue != null) {
                                    onReturnValue.onReturnValue("",false)
                                }
                            }
                        } else {
                            syncStatus(1,success =  true)
                            if (onReturnValue != null) {
                                onReturnValue.onReturnValue("",false)
                            }
                        }
                    }, { error ->
                        syncStatus(1,
                            success = true
                        )
                        if (onReturnValue != null) {
                            onReturnValue.onReturnValue("",false)
                        }
                    }))
            } catch (e: Exception) {
                if (context != null) {
                    showToast(context, e.toString(), Toast.LENGTH_SHORT)
                }
                syncStatus(1,success =  true)
                if (onReturnValue != null) {
                    onReturnValue.onReturnValue("",false)
                }
            }
        } else {
            syncStatus(1, success = true)
            if (onReturnValue != null) {
                onReturnValue.onReturnValue("",false)
            }
        }

    }

    /**
     * Always sends the saved SERVERDATETIME, because it runs only inside a run and has no sync or
     * callback parameters.
     */
    private fun ApiCallCategorydisplayorder() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "category_display_order")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                // Stores the category display order rows; a missing list becomes
                                // an empty one.
                                mDbHelper?.InsertCategorydDisplayOrderData(mJsonResponse.data?.category_display_order ?: ArrayList())
                                // Success leads straight to the subcategory display order step.
                                ApiCallSubCategorydisplayorder()
                            } else {
                                if (context != null) {
                                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                                }
                                syncStatus(1,
                                    success = true
                                )
                            }
                        } else {
                            syncStatus(1,
                                success = true
                            )
                        }
                    }, { error ->
                        syncStatus(1,
                            success = true
                        )
                    }))
            } catch (e: Exception) {
                if (context != null) {
                    showToast(context, e.toString(), Toast.LENGTH_SHORT)
                }
                syncStatus(1,success =  true)
            }
        } else {
            syncStatus(1, success = true)
        }
    }

    /**
     * Last step before the product chain. It ends the run on any failure, like its predecessors.
     */
    private fun ApiCallSubCategorydisplayorder() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "subcategory_display_order")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                // Stores the subcategory display order rows; a missing list
                                // becomes an empty one.
                                mDbHelper?.InsertSubcategoryDisplayOrderData(mJsonResponse.data?.Sub_category_display_order ?: ArrayList())
                                // Starts the product chain with defaults, so sync is true and
                                // there is no listener.
                                ApiCallProductData()
                            } else {
                                if (context != null) {
                                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                                }
                                syncStatus(1,success =  true)
                            }
                        } else {
                            syncStatus(1,success =  true)
                        }
                    }, { error ->
                        syncStatus(1,success = true)
                    }))
            } catch (e: Exception) {
                if (context != null) {
                    showToast(context, e.toString(), Toast.LENGTH_SHORT)
                }
                syncStatus(1,success =  true)
            }
        } else {
            syncStatus(1, success = true)
        }
    }


    /**
     * Pulls tables from the server one after another through the single APPTABLEDATA endpoint, picked
     * by the "table" key. The order is products, product_barcode, price_book, price_book_branch,
     * price_book_product, price_book_tag, product_display_order, and each step is only requested after
     * the previous step's reply had status "true".
     */
//products
    fun ApiCallProductData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "products")
                addBranchIDPram(jsonObject)
                // With sync false the products are requested from a fixed early date; otherwise
                // from the saved SERVERDATETIME.
                if (!sync)
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                else
                    jsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )

                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            val objRes = response.body()
                            if (objRes != null) {
                                if (objRes.status?.equals("true", ignoreCase = true) == true) {
                                    // With a null mDbHelper the rows are dropped, but the chain
                                    // still advances to the barcode step.
                                    if (mDbHelper != null) {
                                        val items =
                                            objRes.data?.products ?: ArrayList<Product>()
                                        mDbHelper.InsertProductData(items)
                                    }
                                    // a full sync goes on with the next table, otherwise report back
                                    if (sync) {
                                        ApiCallProductBarcodeData()
                                    } else {
                                        onReturnValue?.onReturnValue("", true)
                                    }
                                } else {
                                    if (context != null)
                                        // 0 is the value of Toast.LENGTH_SHORT, which the other
                                        // steps pass by name.
                                        showToast(context, objRes.message ?: "", 0)

                                    // Passed positionally: true is syncStatus's second parameter
                                    // and is what ends the run.
                                    syncStatus(1, true)
                                    onReturnValue?.onReturnValue("", false)
                                }
                            } else {
                                syncStatus(1, true)
                                onReturnValue?.onReturnValue("", false)
                            }

                        }
                    ) { error ->
                        syncStatus(1, true)
                        onReturnValue?.onReturnValue("", false)
                    })
            } catch (e: Exception) {
                if (context != null)
                    showToast(context, e.toString(), 0)

                syncStatus(1, true)
                onReturnValue?.onReturnValue("", false)
            }

        } else {
            syncStatus(1, true)
            onReturnValue?.onReturnValue("", false)
        }
    }

    //product barcode
    private fun ApiCallProductBarcodeData() {
        // Chained only from ApiCallProductData, so it always uses the saved SERVERDATETIME.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_barcode")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            val objRes = response.body()
                            if (objRes != null) {
                                if (objRes.status?.equals(
                                        "true",
                                        ignoreCase = true
                                    ) == true
                                ) {
                                    if (mDbHelper != null) {
                                        val items =
                                            objRes.data?.product_barcode ?: ArrayList<ProductBarcode>()
                                        // Stores the barcodes only when mDbHelper is present; the
                                        // chain still advances either way.
                                        mDbHelper.insertProductBarcodeData(
                                            items
                                        )
                                    }
                                    // Continues with the price_book table.
                                    ApiCallPricebookData()
                                } else {
                                    if (context != null)
                                        showToast(context, objRes.message ?: "", 0)

                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }

                        }
                    ) { error ->
                        syncStatus(1, true)
                    })
            } catch (e: Exception) {
                if (context != null)
                    showToast(context, e.toString(), 0)

                syncStatus(1, true)
            }

        } else {
            syncStatus(1, true)
        }
    }

    /**
     * Each price book step has the same shape: request one table, store it if mDbHelper is set,
     * then start the next. Failures end the run through syncStatus.
     */
    private fun ApiCallPricebookData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "price_book")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            val objRes = response.body()
                            if (objRes != null) {
                                if (objRes.status?.equals("true", ignoreCase = true) == true) {
                                    if (mDbHelper != null) {
                                        val items =
                                            objRes.data?.price_book ?: ArrayList<PriceBook>()
                                        mDbHelper.InsertPriceBookData(items)
                                    }
                                    // Continues with price_book_branch.
                                    ApiCallPricebookBranchData()
                                } else {
                                    if (context != null)
                                        showToast(context, objRes.message ?: "", 0)

                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }

                        }
                    ) { error ->
                        syncStatus(1, true)
                    })
            } catch (e: Exception) {
                if (context != null)
                    showToast(context, e.toString(), 0)

                syncStatus(1, true)
            }

        } else {
            syncStatus(1, true)
        }
    }

    /**
     * Pulls price_book_branch in the same way as the price book step.
     */
    private fun ApiCallPricebookBranchData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "price_book_branch")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            val objRes = response.body()
                            if (objRes != null) {
                                if (objRes.status?.equals("true", ignoreCase = true) == true) {
                                    if (mDbHelper != null) {
                                        val items =
                                            objRes.data?.price_book_branch ?: ArrayList<PriceBookBranch>()
                                        mDbHelper.InsertPriceBookBranchData(
                                            items
                                        )
                                    }
                                    // Continues with price_book_product.
                                    ApiCallPricebookProductData()
                                } else {
                                    if (context != null)
                                        showToast(context, objRes.message ?: "", 0)

                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }

                        }
                    ) { error ->
                        syncStatus(1, true)
                    })
            } catch (e: Exception) {
                if (context != null)
                    showToast(context, e.toString(), 0)

                syncStatus(1, true)
            }

        } else {
            syncStatus(1, true)
        }
    }

    /**
     * Pulls price_book_product.
     */
    private fun ApiCallPricebookProductData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "price_book_product")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            val objRes = response.body()
                            if (objRes != null) {
                                if (objRes.status?.equals("true", ignoreCase = true) == true) {
                                    if (mDbHelper != null) {
                                        val items =
                                            objRes.data?.price_book_product ?: ArrayList<PriceBookProduct>()
                                        mDbHelper.InsertPriceBookProductData(items)
                                    }
                                    // Continues with price_book_tag.
                                    ApiCallPricebookTagData()
                                } else {
                                    if (context != null)
                                        showToast(context, objRes.message ?: "", 0)

                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }

                        }
                    ) { error ->
                        syncStatus(1, true)
                    })
            } catch (e: Exception) {
                if (context != null)
                    showToast(context, e.toString(), 0)

                syncStatus(1, true)
            }

        } else {
            syncStatus(1, true)
        }
    }

    /**
     * Pulls price_book_tag, the last price book table.
     */
    private fun ApiCallPricebookTagData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "price_book_tag")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            val objRes = response.body()
                            if (objRes != null) {
                                if (objRes.status?.equals("true", ignoreCase = true) == true) {
                                    if (mDbHelper != null) {
                                        val items =
                                            objRes.data?.price_book_tag ?: ArrayList<PriceBookTag>()
                                        mDbHelper.InsertPriceBookTagData(items)
                                    }
                                    // Continues with product_display_order, whose reply goes to
                                    // onProductDisplayOrderResponse.
                                    ApiCallProductDisplayorderData()
                                } else {
                                    if (context != null)
                                        showToast(context, objRes.message ?: "", 0)

                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }

                        }
                    ) { error ->
                        syncStatus(1, true)
                    })
            } catch (e: Exception) {
                if (context != null)
                    showToast(context, e.toString(), 0)

                syncStatus(1, true)
            }

        } else {
            syncStatus(1, true)
        }
    }

    /**
     * Product display order: onProductDisplayOrderResponse stores the table and requests the
     * product variants groups next.
     */
    private fun ApiCallProductDisplayorderData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_display_order")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { response -> onProductDisplayOrderResponse(response) }
                    ) { error ->
                        onProductDisplayOrderError(error)
                    })
            } catch (e: Exception) {
                if (context != null)
                    showToast(context, e.toString(), 0)

                syncStatus(1, true)
            }

        } else {
            syncStatus(1, true)
        }
    }


    // Chained sync steps from product display order through product composite inventory
    // details. Each step stores the fetched table and starts the next one; any failure
    // ends the sync through syncStatus.
    private fun onProductDisplayOrderResponse(response: Response<*>?) {
        // The handler takes Response<*>, so the body is cast back to APPDATA?. RxJava 2 never
        // emits null to onNext, so the `!!` on response does not throw here.
        val appdata = response!!.body() as APPDATA?
        if (appdata != null) {
            if (appdata.status.orEmpty()
                    .equals("true", true)
            ) {
                if (mDbHelper != null) {
                    // mDbHelper is a val, so once it has been checked against null the `!!` cannot
                    // fail.
                    mDbHelper!!.InsertProductOrderData(
                        appdata.data?.product_display_order ?: ArrayList()
                    )
                }

                // Continues with product_variants_group.
                ApiCallProductvariantsgroupData()

            } else {
                if (context != null)
                    context.showToast(
                        appdata.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    )

                syncStatus(1, true)

            }
        } else {
            syncStatus(1, true)
        }

    }

    /**
     * The throwable is not inspected; every request error ends the run the same way.
     */
    private fun onProductDisplayOrderError(e: Throwable) {
        syncStatus(1, true)
    }

    // ApiCallProductvariantsgroupData

    private fun ApiCallProductvariantsgroupData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val requestInterface = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_variants_group")
                // Called in the receiver form; the table steps before the product chain call
                // addBranchIDPram with the object as an argument.
                jsonObject.addBranchIDPram()
                jsonObject.addProperty("serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME))


                mCompositeDisposable.add(
                    requestInterface.APPTABLEDATA(jsonObject).observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({ result -> onProductvariantsgroupResponse(result) }
                            ,{throwable -> onProductvariantsgroupError(throwable) })
                )

            } catch (ex: Exception) {
                context?.showToast(ex.toString(), Toast.LENGTH_SHORT)
                syncStatus(1, true)
            }
        } else {
            syncStatus(1, true)
        }
    }

    private fun onProductvariantsgroupResponse(response: Response<*>?) {
        val appdata = response!!.body() as APPDATA?
        if (appdata != null) {
            if (appdata.status.orEmpty()
                    .equals("true", true)
            ) {
                if (mDbHelper != null) {
                    // Stores the variant groups; a missing list becomes an empty one.
                    mDbHelper!!.InsertProductVariantsGroupData(
                        appdata.data?.product_variants_group ?: ArrayList()
                    )
                }

                // Continues with product_variants_group_options.
                ApiCallProductvariantsgroupoptionData()

            } else {
                if (context != null)
                    context.showToast(
                        appdata.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    )

                syncStatus(1, true)

            }
        } else {
            syncStatus(1, true)
        }

    }

    private fun onProductvariantsgroupError(e: Throwable) {
        syncStatus(1, true)
    }

    // ApiCallProductvariantsgroupoptionData

    private fun ApiCallProductvariantsgroupoptionData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val requestInterface = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_variants_group_options")
                jsonObject.addBranchIDPram()
                jsonObject.addProperty("serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME))


                mCompositeDisposable.add(
                    requestInterface.APPTABLEDATA(jsonObject).observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({ result -> onProductvariantsgroupoptionResponse(result) }
                            ,{throwable -> onProductvariantsgroupoptionError(throwable) })
                )

            } catch (ex: Exception) {
                context?.showToast(ex.toString(), Toast.LENGTH_SHORT)

                syncStatus(1, true)
            }
        } else {
            syncStatus(1, true)
        }
    }


    private fun onProductvariantsgroupoptionResponse(response: Response<*>?) {
        val appdata = response!!.body() as APPDATA?
        if (appdata != null) {
            if (appdata.status.orEmpty()
                    .equals("true", true)
            ) {
                if (mDbHelper != null) {
                    // Stores the variant group options; a missing list becomes an empty one.
                    mDbHelper!!.InsertProductVariantsGroupOptionData(
                        appdata.data?.product_variants_group_options ?: ArrayList()
                    )
                }

                // Continues with product_image.
                ApiCallProductImageData()

            } else {
                if (context != null)
                    context.showToast(
                        appdata.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    )

                syncStatus(1, true)

            }
        } else {
            syncStatus(1, true)
        }

    }

    private fun onProductvariantsgroupoptionError(e: Throwable) {
        syncStatus(1, true)
    }

    // ApiCallProductImageData

    private fun ApiCallProductImageData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val requestInterface = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_image")
                jsonObject.addBranchIDPram()
                jsonObject.addProperty("serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME))


                mCompositeDisposable.add(
                    requestInterface.APPTABLEDATA(jsonObject).observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({ result -> onProductImageResponse(result) }
                            ,{throwable -> onProductImageError(throwable) })
                )

            } catch (ex: Exception) {
                context?.showToast(ex.toString(), Toast.LENGTH_SHORT)
                syncStatus(1, true)
            }
        } else {
            syncStatus(1, true)
        }
    }

    private fun onProductImageResponse(response: Response<*>?) {
        val appdata = response!!.body() as APPDATA?
        if (appdata != null) {
            if (appdata.status.orEmpty()
                    .equals("true", true)
            ) {
                if (mDbHelper != null) {
                    // Unlike the other product stores, the image store also receives the activity.
                    mDbHelper!!.InsertProductImageData(
                        context!!,
                        appdata.data?.product_image ?: ArrayList()
                    )
                }

                // Continues with product_product_category.
                ApiCallProductcategoryData()

            } else {
                if (context != null)
                    context.showToast(
                        appdata.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    )

                syncStatus(1, true)

            }
        } else {
            syncStatus(1, true)
        }

    }

    private fun onProductImageError(e: Throwable) {
        syncStatus(1, true)
    }

    // ApiCallProductcategoryData

    private fun ApiCallProductcategoryData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val requestInterface = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_product_category")
                jsonObject.addBranchIDPram()
                jsonObject.addProperty("serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME))


                mCompositeDisposable.add(
                    requestInterface.APPTABLEDATA(jsonObject).observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({ result -> onProductcategoryResponse(result) }
                            ,{throwable -> onProductcategoryError(throwable) })
                )

            } catch (ex: Exception) {
                context?.showToast(ex.toString(), Toast.LENGTH_SHORT)
                syncStatus(1, true)
            }
        } else {
            syncStatus(1, true)
        }
    }

    private fun onProductcategoryResponse(response: Response<*>?) {
        val appdata = response!!.body() as APPDATA?
        if (appdata != null) {
            if (appdata.status.orEmpty()
                    .equals("true", true)
            ) {
                if (mDbHelper != null) {
                    // Stores the product-to-category rows; a missing list becomes an empty one.
                    mDbHelper!!.InsertProductCategoryData(
                        appdata.data?.product_product_category ?: ArrayList()
                    )
                }

                // Continues with product_composite_inventory.
                ApiCallProductcomposite_inventoryData()

            } else {
                if (context != null)
                    context.showToast(
                        appdata.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    )

                syncStatus(1, true)

            }
        } else {
            syncStatus(1, true)
        }

    }

    private fun onProductcategoryError(e: Throwable) {
        syncStatus(1, true)
    }

    // ApiCallProductcomposite_inventoryData

    private fun ApiCallProductcomposite_inventoryData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val requestInterface = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_composite_inventory")
                jsonObject.addBranchIDPram()
                jsonObject.addProperty("serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME))


                mCompositeDisposable.add(
                    requestInterface.APPTABLEDATA(jsonObject).observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({ result -> onProductcomposite_inventoryResponse(result) }
                            ,{throwable -> onProductcomposite_inventoryError(throwable) })
                )

            } catch (ex: Exception) {
                context?.showToast(ex.toString(), Toast.LENGTH_SHORT)
                syncStatus(1, true)
            }
        } else {
            syncStatus(1, true)
        }
    }

    private fun onProductcomposite_inventoryResponse(response: Response<*>?) {
        val appdata = response!!.body() as APPDATA?
        if (appdata != null) {
            if (appdata.status.orEmpty()
                    .equals("true", true)
            ) {
                if (mDbHelper != null) {
                    // Stores the composite inventory rows; a missing list becomes an empty one.
                    mDbHelper!!.InsertProductCompositeInventoryData(
                        appdata.data?.productCompositeInventory ?: ArrayList()
                    )
                }

                // Continues with the composite inventory details.
                ApiCallProductcompositeinventorydetailsData()

            } else {
                if (context != null)
                    context.showToast(
                        appdata.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    )

                syncStatus(1, true)

            }
        } else {
            syncStatus(1, true)
        }

    }

    private fun onProductcomposite_inventoryError(e: Throwable) {
        syncStatus(1, true)
    }


    // ApiCallProductcompositeinventorydetailsData

    private fun ApiCallProductcompositeinventorydetailsData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val requestInterface = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_composite_inventory_details")
                jsonObject.addBranchIDPram()
                jsonObject.addProperty("serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME))


                mCompositeDisposable.add(
                    requestInterface.APPTABLEDATA(jsonObject).observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({ result -> onProductcompositeinventorydetailsResponse(result) }
                            ,{throwable -> onProductCompositeInventoryDetailsError(throwable) })
                )

            } catch (ex: Exception) {
                context?.showToast(ex.toString(), Toast.LENGTH_SHORT)
                syncStatus(1, true)
            }
        } else {
            syncStatus(1, true)
        }
    }

    private fun onProductcompositeinventorydetailsResponse(response: Response<*>?) {
        val appdata = response!!.body() as APPDATA?
        if (appdata != null) {
            if (appdata.status.orEmpty()
                    .equals("true", true)
            ) {
                if (mDbHelper != null) {
                    // The details arrive in the loadProductcompositeinventorydetails field of the
                    // reply.
                    mDbHelper!!.InsertProductCompositeInventoryDetailsData(
                        appdata.data?.loadProductcompositeinventorydetails ?: ArrayList()
                    )
                }

                // Hands over to the payment and reason tables; the product chain ends here.
                ApiCallPaymentBranchData()

            } else {
                if (context != null)
                    context.showToast(
                        appdata.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    )

                syncStatus(1, true)

            }
        } else {
            syncStatus(1, true)
        }

    }


    private fun onProductCompositeInventoryDetailsError(e: Throwable) {
        syncStatus(1, true)
    }

    /**
     * Pulls payment_branch, then the reason table, whose answer goes to onReasonDataResponse.
     */
    private fun ApiCallPaymentBranchData() {
        // The failure calls in this group pass a different type number to syncStatus, but type is
        // not read, so they end the run exactly like the earlier steps.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "payment_branch")
                jsonObject.addBranchIDPram()
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val data = response.body()
                        // Both a null body and a status other than "true" fall to the else branch.
                        // There a null body shows an empty toast before the run ends.
                        if (data != null && (data.status ?: "").equals("true", true)) {
                            mDbHelper?.InsertPaymentBranchData(data.data?.payment_branch ?: ArrayList())
                            // The reason request is built and subscribed from inside the
                            // payment_branch handler on the same interface, so it starts only
                            // after payment_branch is stored.
                            val reason = JsonObject()
                            reason.addProperty("table", "reason")
                            reason.addBranchIDPram()
                            reason.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                            mCompositeDisposable.add(ri.APPTABLEDATA(reason)
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ onReasonDataResponse(it) }, { onReasonDataError(it) }))
                        } else {
                            context.showToast(data?.message ?: "", Toast.LENGTH_SHORT)
                            syncStatus(2, true)
                        }
                    }, { syncStatus(2, true) }))
            } catch (e: Exception) {
                context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(2, true)
            }
        } else {
            syncStatus(2, true)
        }
    }

    /**
     * Pulls server tables one after another in a fixed chain: reason, payment_configuration,
     * subscribers, supplier, tax, units, then the promotion table. Each step starts the next only
     * after its own rows are stored, so any failure stops the rest of the chain.
     */
    // Each successful table response stores its rows and then requests the next table.
    private fun onReasonDataResponse(response: Response<APPDATA>) {
        // Runs on the computation thread after the nested reason request; a missing reason list is
        // stored as empty.
        val data = response.body()
        if (data != null) {
            if ((data.status ?: "").equals("true", true)) {
                mDbHelper?.InsertReasonData(data.data?.reason ?: ArrayList())
                // Continues with payment_configuration through its public method, with defaults,
                // so sync is true.
                ApiCallPaymentconfigurationData()
            } else {
                context?.showToast(data.message ?: "", Toast.LENGTH_SHORT)
                syncStatus(2, true)
            }
        } else {
            syncStatus(2, true)
        }
    }

    /**
     * Any reason request error ends the run.
     */
    private fun onReasonDataError(throwable: Throwable?) {
        syncStatus(2, true)
    }

    /**
     * Can be called alone with sync false to fetch the whole table and report through
     * onReturnValue. In a run it continues into subscribers.
     */
    fun ApiCallPaymentconfigurationData(sync: Boolean = true,onReturnValue: OnReturnValue? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val mRequestInterface = RequestInterface.Factory.create(context)
            try {
                val mSyncTableData = JsonObject()
                mSyncTableData.addProperty("table", "payment_configuration")
                mSyncTableData.addBranchIDPram()
                // With sync false the table is requested from a fixed early date.
                if (!sync) {
                    mSyncTableData.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    mSyncTableData.addProperty("serverdatetime", Preferences.getPreference(context,
                            Consts.SERVERDATETIME))
                }

                mCompositeDisposable.add(mRequestInterface.APPTABLEDATA(mSyncTableData)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val data = response.body()
                            if (data != null) {
                                if ((data.status ?: "").equals("true", true)) {
                                    mDbHelper?.InsertPaymentConfigurationData(
                                        data.data?.payment_configuration ?: ArrayList()
                                    )
                                    if (sync) {
                                        // In a run the next table is subscribers; a standalone
                                        // call reports true instead.
                                        ApiCallSubscribeData()
                                    } else {
                                        onReturnValue?.onReturnValue("", true)
                                    }
                                } else {
                                    // A standalone call that fails also ends any run in progress,
                                    // because syncStatus is called on this path as well.
                                    context.showToast(data.message ?: "", Toast.LENGTH_SHORT)
                                    syncStatus(2, true)
                                    onReturnValue?.onReturnValue("", false)
                                }
                            } else {
                                syncStatus(2, true)
                                onReturnValue?.onReturnValue("", false)
                            }
                        }) { e ->
                            syncStatus(2, true)
                            onReturnValue?.onReturnValue("", false)
                        }
                )
            } catch (e: Exception) {
                context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(2, true)
                onReturnValue?.onReturnValue("", false)
            }
        } else {
            syncStatus(2, true)
            onReturnValue?.onReturnValue("", false)
        }
    }

    /**
     * Each of these private steps (subscribers, supplier, tax, units) uses the saved
     * SERVERDATETIME. Each stops the run on its first failure.
     */
    private fun ApiCallSubscribeData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val mRequestInterface = RequestInterface.Factory.create(context!!)
            try {
                val mSyncTableData = JsonObject()
                mSyncTableData.addProperty("table", "subscribers")
                mSyncTableData.addBranchIDPram()
                mSyncTableData.addProperty("serverdatetime", Preferences
                        .getPreference(context!!, Consts.SERVERDATETIME))

                mCompositeDisposable.add(mRequestInterface.APPTABLEDATA(mSyncTableData)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val data = response.body()
                            if (data != null) {
                                if ((data.status ?: "").equals("true", true)) {
                                    mDbHelper?.InsertSubscribersData(
                                        data.data?.subscribers ?: ArrayList()
                                    )
                                    // Continues with supplier.
                                    ApiCallSupplierData()
                                } else {
                                    context?.showToast(data.message ?: "", Toast.LENGTH_SHORT)
                                    syncStatus(2, true)
                                }
                            } else {
                                syncStatus(2, true)
                            }
                        }) { e ->
                            syncStatus(2, true)
                        }
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(2, true)
            }
        } else {
            syncStatus(2, true)
        }
    }

    private fun ApiCallSupplierData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val mRequestInterface = RequestInterface.Factory.create(context!!)
            try {
                val mSyncTableData = JsonObject()
                mSyncTableData.addProperty("table", "supplier")
                mSyncTableData.addBranchIDPram()
                mSyncTableData.addProperty("serverdatetime", Preferences
                        .getPreference(context!!, Consts.SERVERDATETIME))

                mCompositeDisposable.add(mRequestInterface.APPTABLEDATA(mSyncTableData)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val data = response.body()
                            if (data != null) {
                                if ((data.status ?: "").equals("true", true)) {
                                    mDbHelper?.InsertSupplierData(
                                        data.data?.supplier ?: ArrayList()
                                    )
                                    // Continues with tax.
                                    ApiCallTaxData()
                                } else {
                                    context?.showToast(data.message ?: "", Toast.LENGTH_SHORT)
                                    syncStatus(2, true)
                                }
                            } else {
                                syncStatus(2, true)
                            }
                        }) { e ->
                            syncStatus(2, true)
                        }
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(2, true)
            }
        } else {
            syncStatus(2, true)
        }
    }

    private fun ApiCallTaxData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val mRequestInterface = RequestInterface.Factory.create(context!!)
            try {
                val mSyncTableData = JsonObject()
                mSyncTableData.addProperty("table", "tax")
                mSyncTableData.addBranchIDPram()
                mSyncTableData.addProperty("serverdatetime", Preferences
                        .getPreference(context!!, Consts.SERVERDATETIME))

                mCompositeDisposable.add(mRequestInterface.APPTABLEDATA(mSyncTableData)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val data = response.body()
                            if (data != null) {
                                if ((data.status ?: "").equals("true", true)) {
                                    mDbHelper?.InsertTaxData(data.data?.tax ?: ArrayList())
                                    // Continues with units.
                                    ApiCallUnitData()
                                } else {
                                    context?.showToast(data.message ?: "", Toast.LENGTH_SHORT)
                                    syncStatus(2, true)
                                }
                            } else {
                                syncStatus(2, true)
                            }
                        }) { e ->
                            syncStatus(2, true)
                        }
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(2, true)
            }
        } else {
            syncStatus(2, true)
        }
    }

    private fun ApiCallUnitData() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val mRequestInterface = RequestInterface.Factory.create(context!!)
            try {
                val mSyncTableData = JsonObject()
                mSyncTableData.addProperty("table", "units")
                mSyncTableData.addBranchIDPram()
                mSyncTableData.addProperty("serverdatetime", Preferences
                        .getPreference(context!!, Consts.SERVERDATETIME))

                mCompositeDisposable.add(mRequestInterface.APPTABLEDATA(mSyncTableData)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val data = response.body()
                            if (data != null) {
                                if ((data.status ?: "").equals("true", true)) {
                                    mDbHelper?.InsertUnitsData(data.data?.units ?: ArrayList())
                                    // Starts the promotion tables with the name held by mDbHelper.
                                    // A null helper passes null here, and the name matches none of
                                    // AllPromotionApiCall's cases.
                                    apiCallPromotion(mDbHelper?.TABLE_PROMOTION)
                                } else {
                                    context?.showToast(data.message ?: "", Toast.LENGTH_SHORT)
                                    syncStatus(2, true)
                                }
                            } else {
                                syncStatus(2, true)
                            }
                        }) { e ->
                            syncStatus(2, true)
                        }
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(2, true)
            }
        } else {
            syncStatus(2, true)
        }
    }

    // Syncs one promotion table from the server into the local database
    fun apiCallPromotion(tbName: String?, sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val mRequestInterface = RequestInterface.Factory.create(context)
            try {
                val mSyncTableData = JsonObject()
                // tbName may be null. Gson's addProperty then stores a JSON null under "table".
                mSyncTableData.addProperty("table", tbName)
                mSyncTableData.addBranchIDPram()
                // With sync false the promotion table is requested from a fixed early date.
                if (!sync) {
                    mSyncTableData.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    mSyncTableData.addProperty("serverdatetime", Preferences
                            .getPreference(context, Consts.SERVERDATETIME))
                }

                mCompositeDisposable.add(mRequestInterface.APPTABLEDATA(mSyncTableData)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val data = response.body()
                            if (data != null) {
                                if ((data.status ?: "").equals("true", true)) {
                                    // The anonymous listener only forwards AllPromotionApiCall's
                                    // result to this call's own onReturnValue, which may be null.
                                    AllPromotionApiCall(tbName, data.data, sync ,object : OnReturnValue{
                                        override fun onReturnValue(tag: String, status: Boolean) {
                                            onReturnValue?.onReturnValue(tag, status)
                                        }
                                    })
                                } else {
                                    context?.showToast(data.message ?: "", Toast.LENGTH_SHORT)
                                    syncStatus(2, true)
                                    // A failed status ends the run and reports false, even for a
                                    // standalone call.
                                    onReturnValue?.onReturnValue("", false)
                                }
                            } else {
                                syncStatus(2, true)
                                onReturnValue?.onReturnValue("", false)
                            }
                        }) { e ->
                            onPromotionError(onReturnValue, e)
                        }
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(2, true)
                onReturnValue?.onReturnValue("", false)
            }
        } else {
            syncStatus(2, true)
            onReturnValue?.onReturnValue("", false)
        }
    }


    private fun onPromotionError(onReturnValue: OnReturnValue?, e: Throwable) {
        syncStatus(2, true)
        onReturnValue?.onReturnValue("", false)
    }

    /**
     * Pulls the setting table and then the promotion tables from the server, storing each response
     * through mDbHelper. Each step starts the next request only after the previous response has been
     * stored.
     */
    // Stores the received promotion table and, when syncing, requests the next table in the chain
    private fun AllPromotionApiCall(tbName: String?, mSyncTableData: SyncTableData?, sync: Boolean, onReturnValue: OnReturnValue? = null) {
        // Matches tbName against mDbHelper's table names in a fixed order and stores the matching
        // list, using an empty list when the field is missing. If nothing matches, for instance
        // when mDbHelper is null, nothing is stored and neither onReturnValue nor syncStatus is
        // called.
        if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION) {
            mDbHelper?.InsertPromotion(mSyncTableData?.promotion
                    ?: ArrayList<Promotion>())
            if (sync) {
                // In a run each branch requests the next promotion table by calling
                // apiCallPromotion again.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_BRANCH)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_BRANCH) {
            mDbHelper?.InsertPromotionBranch(mSyncTableData?.promotion_branch
                    ?: ArrayList<PromotionBranch>())
            if (sync) {
                // Continues with the promotion channel table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CHANNEL)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_CHANNEL) {
            mDbHelper?.InsertPromotionChannel(mSyncTableData?.promotion_channel
                    ?: ArrayList<PromotionChannel>())
            if (sync) {
                // Continues with the customer eligibility table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY) {
            mDbHelper?.InsertPromotionCustomerEligibility(mSyncTableData?.promotion_customer_eligibility
                    ?: ArrayList<PromotionCustomerEligibility>())
            if (sync) {
                // Continues with the promotion discount table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT) {
            mDbHelper?.InsertPromotionDiscount(mSyncTableData?.promotion_discount
                    ?: ArrayList<PromotionDiscount>())
            if (sync) {
                // Continues with the apply-to-product table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT) {
            mDbHelper?.InsertPromotionDiscountAppytoProduct(mSyncTableData?.promotion_discount_appyto_product
                    ?: ArrayList<PromotionDiscountAppytoProduct>())
            if (sync) {
                // Continues with the buy-product table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT) {
            mDbHelper?.InsertPromotionDiscountBuyProduct(mSyncTableData?.promotion_discount_buy_product
                    ?: ArrayList<PromotionDiscountBuyProduct>())
            if (sync) {
                // Continues with the get-product table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT) {
            mDbHelper?.InsertPromotionDiscountGetProduct(mSyncTableData?.promotion_discount_get_product
                    ?: ArrayList<PromotionDiscountGetProduct>())
            if (sync) {
                // Continues with the require-product table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT) {
            mDbHelper?.InsertPromotionDiscountRequireProduct(mSyncTableData?.promotion_discount_require_product
                    ?: ArrayList<PromotionDiscountRequireProduct>())
            if (sync) {
                // Continues with the require-product details table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS) {
            mDbHelper?.InsertPromotionDiscountRequireProductDetails(mSyncTableData?.promotion_discount_require_product_details
                    ?: ArrayList<PromotionDiscountRequireProductDetails>())
            if (sync) {
                // Continues with the promotion duration table.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DURATION)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DURATION) {
            mDbHelper?.InsertPromotionDuration(mSyncTableData?.promotion_duration
                    ?: ArrayList<PromotionDuration>())
            if (sync) {
                // Continues with the promotion usage table, the last one.
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_USAGE)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_USAGE) {
            mDbHelper?.InsertPromotionUsage(mSyncTableData?.promotion_usage
                    ?: ArrayList<PromotionUsage>())
            if (sync) {
                // syncStatus acts only on a true second argument, so this call changes nothing and
                // the run goes straight on to the uploads.
                syncStatus(3, false)
                // The first upload step; it moves on to the surcharge upload once no invoices are
                // pending.
                OrdersSyncApiCall()
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }
    }

    /**
     * A standalone or migration entry for the setting table. With sync true it goes straight to
     * the promotion tables, skipping the terminal check and everything between.
     */
    fun ApiCallSettingData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val obj = JsonObject()
                obj.addProperty("table", "setting")
                obj.addBranchIDPram()
                if(!sync){
                    obj.addProperty("serverdatetime","2020-01-01 00:00:00");
                }else{
                    obj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME));
                }

                mCompositeDisposable.add(
                        ri.APPTABLEDATA(obj)
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.io())
                                .subscribe({

                                    // The reply is read through body() twice; a null body gives a
                                    // null status, which fails the comparison.
                                    if ((it.body()?.status ?: "").equals("true", true)) {
                                        // The reply carries a single setting object, which is
                                        // wrapped in a one-element list for InsertSettingOffline;
                                        // a missing setting stores an empty list.
                                        mDbHelper?.InsertSettingOffline(it.body()?.data?.setting?.let { setting -> arrayListOf(setting) } ?: ArrayList<Setting>())
                                        if (sync) {
                                            // A null TABLE_PROMOTION is replaced by "", which
                                            // matches no promotion branch, so the chain would stop
                                            // there.
                                            apiCallPromotion(if(mDbHelper?.TABLE_PROMOTION != null) mDbHelper?.TABLE_PROMOTION else "", true, null)
                                        } else {
                                            onReturnValue?.onReturnValue("", true)
                                        }
                                    } else {
                                        syncStatus(4, true)
                                        onReturnValue?.onReturnValue("", false)
                                    }

                                }, {
                                    // Passes false as the third argument, which is the default
                                    // anyway, so syncStatus posts its UI work to the main looper.
                                    syncStatus(4,true,false);
                                    onReturnValue?.onReturnValue("", false)
                                })

                )

            } catch (e: Exception) {
                context?.showToast(e.toString(), 0)
                syncStatus(4, true)
                onReturnValue?.onReturnValue("", false)
            }

        } else {
            syncStatus(4, true)
            onReturnValue?.onReturnValue("", false)
        }
    }
    /**
     * Names of tables touched this run. addOrderTables fills it after successful uploads, the pull
     * steps pass it to isNeedToSync to decide whether to pull or skip, and syncStatus and
     * autoSyncDone clear it when a run ends.
     */
    private var syncTableList: ArrayList<HashMap<String, Any>> = ArrayList()

    /**
     * Reply handler for the run's setting request in autoSyncRunnable. isDirectTerminal is true
     * when the device is not joined to a server: the run then goes through the terminal status
     * check. Otherwise onReturnValue, which in autoSyncRunnable leads to AutoSyncSetup, continues
     * the run.
     */
    private val apiCallSettingDataSuccess = { isDirectTerminal: Boolean,
                                              onReturnValue: OnReturnValue?,
                                              response: Response<APPDATA> ->
        response.body()?.let { model ->
            if (model.status.orEmpty().equals("true", true)) {
                // Unlike ApiCallSettingData, this stores through InsertSettingData, and the
                // setting is asserted non-null.
                mDbHelper?.InsertSettingData(model.data?.setting!!)
                if (isDirectTerminal) {
                    ApiCallCheckterminalstatus()
                } else onReturnValue?.onReturnValue("", true)
            } else {
                if (context != null) context.showToast(model.message.orEmpty(), Toast.LENGTH_SHORT)
                // A failed status ends the run and then still calls onReturnValue with false. In
                // autoSyncRunnable that listener calls AutoSyncSetup, which only schedules the
                // next run because syncStatus has already set isSyncDone.
                syncStatus(4, true)
                onReturnValue?.onReturnValue("", false)
            }
        } ?: run {
            syncStatus(4, true)
            onReturnValue?.onReturnValue("", false)
        }
    }

    /**
     * The throwable is ignored. autoSyncRunnable passes null as the listener, so only syncStatus
     * runs.
     */
    private val apiCallSettingDataFailure = { onReturnValue: OnReturnValue?, _: Throwable ->
        syncStatus(4, true)
        onReturnValue?.onReturnValue("", false)
    }


    /**
     * Reports this terminal to the server and decides whether the run may go on. It is the only
     * step observed on the main thread, which is why its failures pass true as syncStatus's third
     * argument.
     */
    private fun ApiCallCheckterminalstatus() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context!!)

            try {
                val builderAPI = JsonObject()

                // The request carries the terminal id, the FCM device token and the app settings
                // produced by sendAppSettingData.
                builderAPI.addProperty("terminal_id", CommonUtils.getTerminalData(context).terminal_id)
                builderAPI.addProperty("device_token", getFCMDeviceToken(this))
                builderAPI.addProperty("terminal_setting_json", sendAppSettingData(context))

                builderAPI.addBranchIDPram()
                // The request runs on io and the result handlers run on the UI thread, where the
                // refresh callbacks, the subscription screen and syncStatus(4, true, true) belong.
                mCompositeDisposable.add(
                    ri.CHECKTERMINALSTATUS(builderAPI).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            response.body()?.let { model: CheckTerminalStatus ->
                                if (model.status.orEmpty().equals("true", true)) {
                                    // The terminal data from the reply is stored as a JSON string
                                    // under TERMINAL_INFO, replacing the previous value.
                                    val terminalInfoString = Gson().toJson(model.data)

                                    Preferences.setPreference(context, Consts.TERMINAL_INFO, terminalInfoString)
                                    // Tells the screen that the running indicator can stop, and
                                    // asks the drawer to refresh the dashboard.
                                    onclick?.onValuesReceive(-1, false, false)
                                    RefreshTablePaxModel.getInstance()
                                        .setValuesForDrawer("refreshDashboard")

                                    when {
                                        // With an expired plan the scheduled run is cancelled and
                                        // SubscriptionActivity opens. finishAffinity then closes
                                        // this activity and the ones below it in the task with the
                                        // same affinity, and the run goes no further.
                                        isPlanExpire(this) -> {
                                            remoCallback()
                                            val intent = Intent(context, SubscriptionActivity::class.java)
                                            intent.putExtra("IsFromDashboard", "true")

                                            context!!.startActivity(intent)
                                            context.finishAffinity()
                                        }
                                        else -> AutoSyncSetup()
                                    }

                                } else {
                                    if (context != null) context.showToast(
                                        model.message.orEmpty(), Toast.LENGTH_SHORT
                                    )
                                    // A failed status ends the run directly on the main thread,
                                    // since this handler already runs there.
                                    syncStatus(4, true, true)
                                }
                            } ?: kotlin.run {
                                syncStatus(4, true, true)
                            }
                        }) { _ ->
                            syncStatus(
                                4, true, true
                            )
                        }
                )

            } catch (e: Exception) {
                if (context != null) context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(4, true, true)
            }

        } else syncStatus(4, true, true)

    }

    /**
     * Pages the surcharge and surcharge_setting data. In a run it is skipped unless isNeedToSync
     * reports either table. A call with sync false always fetches, from a fixed early date.
     */
    fun apiCallSurchargeMainData(
        sync: Boolean = true,
        callback: ((Boolean) -> Unit)? = null,
        pageNo: Int = 1,
    ) {
        val isNeedToSyncSurcharge =
            isNeedToSync(syncTableList, "surcharge") || isNeedToSync(syncTableList, "surcharge_setting")

        if (isNeedToSyncSurcharge || sync.not()) {
            // This network check omits the second argument that the other steps pass.
            if (CommonUtils.isNetworkAvailablewithPopup(context)) {
                val ri = RequestInterface.Factory.create(context)
                try {
                    // Passed positionally: start date, selected branch id and page number. With
                    // sync true the date comes from autoSyncDateTime.
                    mCompositeDisposable.add(ri.API_SURCHARGE_MAIN(
                        if (sync.not()) "2020-01-01 00:00:00" else CommonUtils.run { autoSyncDateTime() },
                        getSelectedBranchID(this),
                        pageNo
                        ).observeOn(Schedulers.computation()).subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            response.body()?.let {
                                // An empty items list skips the surcharge store, but the setting
                                // below is still stored if present.
                                if (it.items.size > 0) {
                                    SurchargeSyncTB().SurchargeTBUpdateORInsertTB(it.items)
                                }
                                it.surchargeSetting?.let { surchargeSetting ->
                                    SurchargeSyncTB().surchargeSettingUpdateORInsertTB(
                                        arrayListOf(surchargeSetting)
                                    )
                                }
                                // Fetch the next page while the last one has not been reached
                                if ((it.meta?.currentPage ?: 0) != (it.meta?.pageCount ?: 0) &&
                                    (it.meta?.pageCount ?: 0) != 0
                                ) {
                                    // For example, currentPage 1 with pageCount 3 requests page 2.
                                    // That follow-up passes only pageNo, so it runs with sync true
                                    // and no callback. currentPage 3 of 3, or a pageCount of 0,
                                    // falls through to the final else.
                                    it.meta?.currentPage?.let { currentPage ->
                                        apiCallSurchargeMainData(
                                            pageNo = currentPage + 1
                                        )
                                    } ?: run {
                                        // Reached only when pageCount says more pages remain but
                                        // currentPage is missing.
                                        if (sync.not() && callback != null) callback(true)
                                    }
                                } else if ((it.meta?.currentPage ?: 0) != (it.meta?.pageCount ?: 0) &&
                                    (it.meta?.pageCount ?: 0) != 0
                                ) {
                                    if (callback != null) callback(false)
                                } else {
                                    // The last page reports true only for a sync-false call that
                                    // supplied a callback.
                                    if (sync.not() && callback != null) callback(true)
                                }

                            } ?: run {
                                // A null body reports false; no syncStatus is called anywhere in
                                // this method.
                                if (callback != null) callback(false)
                            }

                        }) { _ ->
                            if (callback != null) callback(false)
                        })
                } catch (e: Exception) {
                    if (callback != null) callback(false)
                }
            } else if (callback != null) callback(false)
        }
    }

    /**
     * Uploads the pending invoices batch by batch, calling itself after each success, until
     * GetInvoiceAllDetail returns an empty list. It then moves on to the surcharge upload. Any
     * failure ends the run.
     */
    private fun OrdersSyncApiCall() {
        // Each call has its own flag, so the order tables are added once per uploaded batch.
        var firstTimeAddTable = false
        val list = invoiceSyncManager.GetInvoiceAllDetail()
        // With nothing pending, no request is made and the chain moves on directly.
        if (list.size == 0) {
            OrderSurchargeSyncApiCall()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val builderAPI = JsonObject()
                // The whole pending list is sent as one JSON string under "orders".
                builderAPI.addProperty("orders", list.toJsonString())
                builderAPI.addBranchIDPram()
                mCompositeDisposable.add(ri.API_ORDER(builderAPI).observeOn(
                    Schedulers.computation()
                ).subscribeOn(Schedulers.io()).subscribe({ response ->
                    response.body()?.let { model: ORDERTABLEDATA ->

                        if (model.status.orEmpty().equals("true", true)) {
                            // The server ids in the reply are written back to the local invoices
                            // before the next batch is read.
                            invoiceSyncManager.Update_Mst_Invoice_ServerID((model.data ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)

                            if (!firstTimeAddTable) {
                                // With no name, addOrderTables adds the fixed set of order-related
                                // tables, so the later pulls for them see those names in
                                // syncTableList.
                                addOrderTables()
                                firstTimeAddTable = true
                            }
                            // Re-reads the pending invoices and uploads again; the loop ends when
                            // the list comes back empty.
                            OrdersSyncApiCall()

                        } else {
                            if (context != null) context.showToast(
                                model.message.orEmpty()
                            )
                            syncStatus(3, true)
                        }
                    } ?: kotlin.run {
                        syncStatus(3, true)
                    }

                }) { _ -> syncStatus(3, true) })


            } catch (e: Exception) {
                if (context != null) context.showToast(e.toString())
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    /**
     * Same loop as OrdersSyncApiCall for pending surcharges, using a Boolean status. It moves on
     * to the delivery upload once nothing is pending.
     */
    private fun OrderSurchargeSyncApiCall() {
        var firstTimeAddTable = false
        val surchargeArr = invoiceSyncManager.getSurchargeDetailArr()
        if (surchargeArr.size == 0) {
            deliveryOrderDetailsSyncApiCall()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val builderAPI = JsonObject()
                builderAPI.addProperty("order_surcharge", surchargeArr.toJsonString())
                builderAPI.addBranchIDPram()

                mCompositeDisposable.add(ri.API_BULK_ORDER_SURCHARGE(builderAPI).observeOn(
                    Schedulers.computation()
                ).subscribeOn(Schedulers.io()).subscribe({ response ->
                    response.body()?.let { model: BULKSURCHARGEORDERTABLEDATA ->
                        if (model.status == true) {
                            // The server ids come from the reply's "order_surcharge" entry, passed
                            // through checkArrayList before the cast.
                            invoiceSyncManager.Update_mst_invoice_surcharge_ServerID(
                                checkArrayList(
                                    model.data["order_surcharge"]
                                ) as ArrayList<HashMap<String, Any?>>
                            )

                            if (!firstTimeAddTable) {
                                // Both surcharge tables are recorded after a successful upload.
                                addOrderTables("order_surcharge")
                                addOrderTables("order_surcharge_details")
                                firstTimeAddTable = true
                            }

                            OrderSurchargeSyncApiCall()
                        } else {
                            if (context != null) context.showToast(
                                model.message.orEmpty(),
                                Toast.LENGTH_SHORT
                            )
                            syncStatus(3, true)
                        }
                    } ?: kotlin.run {
                        syncStatus(3, true)
                    }

                }) { _ -> syncStatus(3, true) })

            } catch (e: Exception) {
                if (context != null) context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    /**
     * Same loop for pending delivery details; when none are left it moves on to the cancellation
     * upload.
     */
    private fun deliveryOrderDetailsSyncApiCall() {
        var firstTimeAddTable = false
        val deliveryOrderDetailArr = invoiceSyncManager.getDeliveryOrderDetailArr()
        if (deliveryOrderDetailArr.size == 0) {
            Order_cancel_SyncApiCall()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val builderAPI = JsonObject()
                builderAPI.addProperty("order_delivery", deliveryOrderDetailArr.toJsonString())
                builderAPI.addBranchIDPram()

                mCompositeDisposable.add(ri.API_BULK_DELIVERY_ORDER(builderAPI).observeOn(
                    Schedulers.computation()
                ).subscribeOn(Schedulers.io()).subscribe({ response ->
                    response.body()?.let { model: BulkDeliveryOrderTableData ->
                        if (model.status == true) {
                            // The server ids come from the reply's "order_delivery" entry.
                            invoiceSyncManager.Update_mst_invoice_delivery_detail_ServerID(
                                checkArrayList(
                                    model.data["order_delivery"]
                                ) as ArrayList<HashMap<String, Any?>>
                            )

                            if (!firstTimeAddTable) {
                                // Records order_delivery_details for this run's later checks.
                                addOrderTables("order_delivery_details")
                                firstTimeAddTable = true
                            }

                            deliveryOrderDetailsSyncApiCall()
                        } else {
                            if (context != null) context.showToast(
                                model.message.orEmpty(),
                                Toast.LENGTH_SHORT
                            )
                            syncStatus(3, true)
                        }
                    } ?: kotlin.run {
                        syncStatus(3, true)
                    }
                }) { _ -> syncStatus(3, true) })

            } catch (e: Exception) {
                if (context != null) context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }


    /**
     * Uploads the pending cancellations, then the order tables are pulled.
     */
    private fun Order_cancel_SyncApiCall() {
        // Unlike the other uploads, this sends the pending cancellations once and then moves on
        // without re-reading them.
        val cancelArr = invoiceSyncManager.getorder_cancelArr()
        if (cancelArr.size == 0) {
            ApiCallOrderData()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val builderAPI = JsonObject()
                builderAPI.addProperty("order_cancel", cancelArr.toJsonString())
                builderAPI.addBranchIDPram()
                mCompositeDisposable.add(ri.API_ORDER_CANCEL(builderAPI).observeOn(
                    Schedulers.computation()
                ).subscribeOn(Schedulers.io()).subscribe({ response ->
                    val model = response.body()
                    // A null body and a failed status both show a toast, an empty one when the
                    // body is null, and end the run.
                    if (model != null && (model.status ?: "").equals("true", true)) {
                        invoiceSyncManager.Update_order_cancel_ServerID((model.data.order_cancel ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                        // Records order_cancel, so the order_cancel pull later in the run is not
                        // skipped by isNeedToSync.
                        addOrderTables("order_cancel")
                        ApiCallOrderData()
                    } else {
                        context.showToast(model?.message.orEmpty(), Toast.LENGTH_SHORT)
                        syncStatus(3, true)
                    }
                }) { _ -> syncStatus(3, true) })
            } catch (e: Exception) {
                context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)
        }
    }

    // Syncs server tables into the local database one after another: customer tags, orders, order items,
    // item sub-records, composite items and payments.
    internal var serverTime: String = ""    // serverTime for api call
    /**
     * Reset to "" when a run starts. Each order-table handler fills it only while it is still
     * empty, so the first non-empty serverdatetime in a run is kept. autoSyncDone saves it under
     * SERVERDATETIME_AUTO_SYNC.
     */
    private var branchserverdatetime: String? = ""   // server date-time taken from the first successful table response
    /**
     * Scratch field holding the last SQL text run by the sync-false date lookups; it is
     * overwritten on every use.
     */
    private var query: String = ""

    /**
     * In a run the pull is skipped and the chain moves on to order items when isNeedToSync does
     * not report orders. A call with sync false always fetches, and reports through onReturnValue
     * instead of chaining.
     */
    fun ApiCallOrderData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        if (!isNeedToSync(syncTableList, "orders") && sync){
            ApiCallOrderItemData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {

                // The order, order item, sub-item and composite pulls use Factory_2 to build the
                // interface; the other steps use Factory or create.
                val ri = RequestInterface.Factory_2.create(context)
                try {

                    /* POST PARAM  */

                    val paramJson = JsonObject()
                    paramJson.addProperty("table", "orders")
                    addBranchIDPram(paramJson)

                    // With sync false the request starts from the oldest created_at in
                    // mst_invoice. With an empty table it starts from migrationDataSyncDates
                    // instead. The result is also left in serverTime.
                    if (!sync){

                        query = "SELECT created_at from mst_invoice ORDER by created_at asc LIMIT 1"
                        val lastbillInvoices: MutableList<HashMap<String, Any?>> = SqliteManager.getSelectResult(query)
                        serverTime = if (lastbillInvoices.isNotEmpty()) checkHashMap(lastbillInvoices[0])["created_at"]
                            .checkString() else migrationDataSyncDates(this)

                        paramJson.addProperty("serverdatetime", serverTime)
                    }else paramJson.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })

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
                                        // A missing orders list is stored as an empty one.
                                        mDbHelper?.InsertOrdersData(appdata.data?.orders ?: arrayListOf())
                                        // Keeps only the first non-empty serverdatetime seen in
                                        // the run; a reply without one leaves the field empty for
                                        // later replies to fill.
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                        }

                                        // In a run this leads to the order items pull; a
                                        // standalone call reports true.
                                        if (sync) ApiCallOrderItemData() else onReturnValue?.onReturnValue("", true)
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
                                // Handle error
                                syncStatus(3, true)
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
     * Same scheme as ApiCallOrderData for orders_items. In a run it is skipped unless isNeedToSync
     * reports orders_items, and it leads into the sub-item pull.
     */
    fun ApiCallOrderItemData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {

        if (!isNeedToSync(syncTableList, "orders_items") && sync){
            ApiCallOrderItemsubData()
        }  else if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            val ri = RequestInterface.Factory_2.create(context!!)
            try {

                /* POST PARAM  */

                val paramJson = JsonObject()
                paramJson.addProperty("table", "orders_items")
                addBranchIDPram(paramJson)

                // With sync false the start is the oldest created_at in mst_invoice_detail. An
                // empty table falls back to a fixed date literal that differs from the fallback
                // ApiCallOrderData uses.
                if (!sync){
                    query = "SELECT created_at from mst_invoice_detail  ORDER by created_at asc LIMIT 1"
                    val lastbillInvoices: MutableList<HashMap<String, Any?>> = SqliteManager.getSelectResult(query)
                    serverTime = if (lastbillInvoices.isNotEmpty()) checkHashMap(lastbillInvoices[0])["created_at"]
                        .checkString() else "2020-12-01 00:00:00"

                    paramJson.addProperty("serverdatetime", serverTime)
                }else paramJson.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })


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
                                    // A missing orders_items list is stored as an empty one.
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
     * Has no sync parameter, so it always starts from autoSyncDateTime and is only reached inside
     * a run.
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
                paramJson.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })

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
                                    // Stores the sub-item rows and records the first non-empty
                                    // serverdatetime, like the steps before it.
                                    mDbHelper?.InsertOrderItemsSubData(appdata.data?.orders_items_sub ?: arrayListOf())
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                    }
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
     * Pulls the composite order items unless isNeedToSync skips them; either way the next step is
     * the payments pull.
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
                paramJson.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })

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
                                    // The composite rows arrive in the reply's orderscompositeitem
                                    // field.
                                    mDbHelper?.InsertOrderCompositeItemData(appdata.data?.orderscompositeitem ?: arrayListOf())
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                    }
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
    /**
     * Pulls orders_payments, then the bookings.
     */
    private fun ApiCallOrderpaymentsData() {
        // Skipped unless isNeedToSync reports orders_payments; both the skip and the success lead
        // to the booking pull.
        if (!isNeedToSync(syncTableList, "orders_payments")) {
            ApiCallGetBookingData()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val paramJson = JsonObject()
                paramJson.addProperty("table", "orders_payments")
                addBranchIDPram(paramJson)
                paramJson.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })
                mCompositeDisposable.add(ri.APPTABLEDATA(paramJson)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val appdata: APPDATA? = response.body()
                        // A null body and a failed status share the else branch, which shows a
                        // toast, empty when the body is null, and ends the run.
                        if (appdata != null && (appdata.status ?: "").equals("true", true)) {
                            mDbHelper?.InsertOrdersPaymentsData(appdata.data?.orders_payments ?: arrayListOf())
                            if ((branchserverdatetime ?: "").isEmpty()) {
                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                            }
                            ApiCallGetBookingData()
                        } else {
                            context.showToast(appdata?.message ?: "", 0)
                            syncStatus(3, true)
                        }
                    }, { syncStatus(3, true) }))
            } catch (e: Exception) {
                context.showToast(e.toString(), 0)
                syncStatus(3, true)
            }
        } else syncStatus(3, true)
    }

    /**
     * Pages the sport bookings. In a run it is skipped unless isNeedToSync reports them, and the
     * next step is the order_cancel pull. A call with sync false always fetches and reports
     * through callback.
     */
    fun ApiCallGetBookingData(sync: Boolean = true, offset: Int = 0, callback: ((Boolean) -> Unit)? = null) {
        if (!isNeedToSync(syncTableList, "sport_booking_details") && sync) {
            ApiCallOrderscancelData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                val ri = RequestInterface.Factory.create(context)

                try {
                    // A full (non-auto) sync starts from the oldest stored booking
                    val syncDateTime = if (!sync) {
                        query = "SELECT created_at from mst_invoice_sport_booking ORDER by created_at asc LIMIT 1"
                        val tableList =
                            SqliteManager.getSelectResult(query)
                        serverTime = if (tableList.size > 0) {
                            val hMap = checkHashMap(tableList.get(0))
                            checkString(hMap.get("created_at"))
                        } else {
                            migrationDataSyncDates(this)
                        }
                        serverTime
                    } else {
                        CommonUtils.run { autoSyncDateTime() }
                    }
                    // Passed positionally: start date, selected branch id and the page offset.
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
                                        // Here success is the numeric status 1; any other value
                                        // fails.
                                        1 -> {
                                            val nextOffset = responses.nextOffset ?: 0
                                            // For example, nextOffset 50 stores this page and
                                            // requests offset 50 with the same sync and callback.
                                            // 0 or null stores the last page and finishes.
                                            if (nextOffset != 0) {
                                                MstInvoiceSportBookingSyncTB().UpdateORInsertTB(
                                                    responses.bookingData
                                                )
                                                ApiCallGetBookingData(
                                                    sync,
                                                    responses.nextOffset ?: 0,
                                                    callback
                                                )
                                            } else {
                                                MstInvoiceSportBookingSyncTB().UpdateORInsertTB(
                                                    responses.bookingData
                                                )
                                                // After the last page a run continues with the
                                                // order_cancel pull; a standalone call invokes the
                                                // callback with true.
                                                if (sync) {
                                                    ApiCallOrderscancelData()
                                                } else {
                                                    callback?.invoke(true)
                                                }

                                            }
                                        }
                                        else -> {
                                            // Failures invoke the callback and also end any run
                                            // through syncStatus.
                                            callback?.invoke(false)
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

    /**
     * Pulls order_cancel unless isNeedToSync skips it; either way the loyalty history step is
     * next.
     */
    private fun ApiCallOrderscancelData() {
        if (!isNeedToSync(syncTableList, "order_cancel")) {
            ApiCallloyaltyhistoryData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "order_cancel")
                    addBranchIDPram(`object`)
                    `object`.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })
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
                                        // A missing order_cancel list is stored as an empty one.
                                        mDbHelper?.InsertOrderCancelData(responses.data?.order_cancel ?: ArrayList())
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = responses.data?.serverdatetime ?: ""
                                        }
                                        // Continues with loyalty history.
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

    /**
     * Pulls loyalty_history unless isNeedToSync skips it; either way the check-in/out upload is
     * next.
     */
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
                    `object`.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })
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
                                        // The loyalty rows arrive in the reply's
                                        // loadLoyaltyHistory field.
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
     * Uploads pending check-in/out records in one request, then goes on to the shift upload. With
     * islogout true the chain stops after this upload or after an empty shift list. The only call
     * shown passes the default false.
     */
    private fun UserCheckInOutSyncApiCall(islogout: Boolean = false) {
        val userCheckinoutArr = employeeManager.getUserCheckinoutArr()
        // With nothing pending, no request is made and the shift upload follows at once.
        if (userCheckinoutArr.size == 0) {
            shiftsendCall(islogout)
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val `object` = JsonObject()
                    // The whole pending list is sent as one JSON string under "recordinout".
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
                                        // On success the local check-in/out table is updated. This
                                        // step does not call addOrderTables.
                                        employeeManager.updateCheckInOutTB()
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

    /**
     * Uploads pending shifts, records "shift" in syncTableList and continues with the shift pull.
     * With islogout true nothing follows, whether or not shifts were pending.
     */
    private fun shiftsendCall(islogout: Boolean = false) {
        val shiftArr = employeeManager.getshiftArr()
        if (shiftArr.size == 0) {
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
                                        // The server's shift ids from the reply are written back
                                        // to the local shift table.
                                        employeeManager.updateShiftTB((responses.data.shift ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                                        // Recording "shift" here is what the following
                                        // ApiCallShiftData passes to isNeedToSync.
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

    /**
     * Pulls the shift table, then the sold-out table.
     */
    private fun ApiCallShiftData() {
        // Skipped unless isNeedToSync reports shift; both the skip and the success lead to the
        // sold-out pull.
        if (!isNeedToSync(syncTableList, "shift")) {
            ApiCallSoldOutStoreData()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val `object` = JsonObject()
                `object`.addProperty("table", "shift")
                addBranchIDPram(`object`)
                `object`.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })
                mCompositeDisposable.add(ri.APPTABLEDATA(`object`)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val appdata = response.body()
                        if (appdata != null && (appdata.status ?: "").equals("true", true)) {
                            mDbHelper?.InsertShiftData(appdata.data?.shift ?: ArrayList())
                            // Same first-non-empty rule for branchserverdatetime as the order
                            // steps, written with isNullOrEmpty.
                            if (branchserverdatetime.isNullOrEmpty()) {
                                branchserverdatetime = appdata.data?.serverdatetime.orEmpty()
                            }
                            ApiCallSoldOutStoreData()
                        } else {
                            context.showToast(appdata?.message ?: "", 0)
                            syncStatus(4, true)
                        }
                    }, { syncStatus(4, true) }))
            } catch (e: Exception) {
                context.showToast(e.toString(), 0)
                syncStatus(4, true)
            }
        } else syncStatus(4, true)
    }

    /**
     * Set to false when a run starts, and to true by syncStatus and autoSyncDone when it ends.
     * AutoSyncSetup reads it together with isAutoSyncRunning to decide between continuing the run
     * and scheduling the next one.
     */
    private var isSyncDone: Boolean = false
    /**
     * Public, so it can be called alone with sync false, which always fetches and reports through
     * onReturnValue. In a run it is skipped unless isNeedToSync reports product_sold_out, and it
     * leads to the activity log upload.
     */
    fun ApiCallSoldOutStoreData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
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
                        // With sync false the start date comes from migrationDataSyncDates, called
                        // here without an argument.
                        `object`.addProperty("serverdatetime", migrationDataSyncDates())
                    } else {
                        `object`.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })
                    }
                    mCompositeDisposable.add(ri.APPTABLEDATA(`object`)
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    // A null status compares unequal to "true", so it takes the
                                    // failure branch.
                                    if (response.body()!!.status.equals("true", true)) {
                                        // The sold-out rows pass through checkArrayList into
                                        // ProductSoldOutTB.
                                        ProductSoldOutTB.UpdateORInsertTB(checkArrayList(response.body()!!.data?.ProductSoldOut))
                                        if (branchserverdatetime.isNullOrEmpty()) {
                                            branchserverdatetime = response.body()!!.data?.serverdatetime.orEmpty()
                                        }
                                        if (sync) {
                                            employeeActivityLogSyncApiCall()
                                        } else {
                                            onReturnValue?.onReturnValue("", true)
                                        }
                                    } else {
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

    /**
     * Uploads the pending employee activity log in one request and then moves on to the attendance
     * upload. With an empty log it skips the request.
     */
    private fun employeeActivityLogSyncApiCall() {
        val employee_activitylog = employeeManager.getemployeeactivitylogArr()
        if (employee_activitylog.size == 0) {
            employeeAteendenceSyncApiCall()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val `object` = JsonObject()
                // The log list is sent as one JSON string under "employee_log".
                `object`.addProperty("employee_log", toJsonString(employee_activitylog))
                addBranchIDPram(`object`)
                mCompositeDisposable.add(ri.API_EMPLOYEELOG(`object`)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            if (response.body() != null) {
                                if (response.body()!!.status.equals("true", true)) {
                                    // On success the local activity log table is updated; no table
                                    // name is recorded.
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

    /**
     * Uploads pending attendance records, records "attendance" and moves on to the attendance
     * pull. It is public but carries no listener, so its outcome shows only through the run state.
     */
    fun employeeAteendenceSyncApiCall() {
        val attendancelogarr = employeeManager.getAttendanceArr()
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
                                    // The server ids from the reply are written back to the local
                                    // attendance rows.
                                    employeeManager.Update_Attendance((response.body()!!.data
                                            ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                                    // Recording "attendance" lets the following pull pass
                                    // isNeedToSync.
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
     * Last table of a run. Skipping it, or storing it, both finish the run successfully through
     * autoSyncDone.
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
                    // With sync false the attendance would be requested from a fixed early date;
                    // the only call shown uses the default true.
                    if (!sync) {
                        `object`.addProperty("serverdatetime", "2020-01-01 00:00:00")
                    } else {
                        `object`.addProperty("serverdatetime", CommonUtils.run { autoSyncDateTime() })
                    }

                    mCompositeDisposable.add(ri.APPTABLEDATA(`object`)
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    if (response.body()!!.status.equals("true", true)) {
                                        mDbHelper?.InsertAttendanceData(response.body()!!.data?.attendance
                                                ?: ArrayList())
                                        if (branchserverdatetime.isNullOrEmpty()) {
                                            branchserverdatetime = response.body()!!.data?.serverdatetime.orEmpty()
                                        }
                                        // The normal end of a full run.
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

    /**
     * Runs posted here execute on the main thread, so autoSyncRunnable starts each run there.
     */
    private val autoSyncHandler = Handler(Looper.getMainLooper())

    /**
     * Starts a run: the setting table first, then (on a terminal of its own, not joined to another
     * POS) the terminal status check, and then the tables through AutoSyncSetup.
     */
    private val autoSyncRunnable = Runnable {
        // If another sync is already active the run is not started. AutoSyncSetup is called
        // instead, and when no run of this instance is active it just reschedules.
        if (isAnySyncInProgress() || isDataSync()) {
            AutoSyncSetup()
            return@Runnable
        }
        // The run state must be reset before any request: with isSyncDone false and
        // isAutoSyncRunning true, the AutoSyncSetup reached after the setting step continues into
        // ApiCallBranchData instead of only scheduling.
        isSyncDone = false
        branchserverdatetime = ""
        isAutoSyncRunning = true
        // Sets the app-wide sync flag; the flag is cleared on the main thread by syncStatus or
        // autoSyncDone.
        isDataSync(true)
        // Tells the screen a run has started.
        onclick?.onValuesReceive(-1, true, false)
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val obj = JsonObject()
                obj.addProperty("table", "setting")
                obj.addBranchIDPram()
                // The setting table is always requested from the saved SERVERDATETIME.
                obj.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                // The status is ignored, so this listener calls AutoSyncSetup after both a stored
                // and a failed setting reply. After a failure syncStatus has already set
                // isSyncDone, so AutoSyncSetup only schedules the next run.
                val onSettingStored = object : OnReturnValue {
                    override fun onReturnValue(tag: String, status: Boolean) {
                        AutoSyncSetup()
                    }
                }
                mCompositeDisposable.add(ri.APPTABLEDATA(obj)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ apiCallSettingDataSuccess(!isJoinSever(), onSettingStored, it) },
                        { apiCallSettingDataFailure(null, it) }))
            } catch (e: Exception) {
                // An exception ends the run; the exception itself is not shown.
                syncStatus(4, true)
            }
        } else syncStatus(4, true)
    }

    /** True from the start of a run until AutoSyncSetup is called after it ended. */
    private var isAutoSyncRunning = false

    /**
     * During a run whose terminal status check passed, goes on with the tables. Otherwise, with
     * auto sync on in the settings, schedules the next run.
     */
    fun AutoSyncSetup() {
        // Removing any pending post first means at most one scheduled run is waiting, however
        // often this is called.
        remoCallback()
        // Inside a run that has not ended, this is the continuation point after the setting step
        // or the terminal check: the table chain starts with branch.
        if (isAutoSyncRunning && !isSyncDone) {
            ApiCallBranchData()
            return
        }
        // Once a run has ended, the flag is cleared so the next call schedules instead of
        // continuing.
        isAutoSyncRunning = false
        // Only the exact string "true" in the AUTOSYNC preference schedules the next run. The
        // interval counts from this call, that is from the end of the previous run.
        if (Preferences.getPreference(context, Consts.AUTOSYNC) == "true") {
            autoSyncHandler.postDelayed(autoSyncRunnable, AUTO_SYNC_INTERVAL)
        }
    }

    /** Cancels the scheduled run, if any. */
    fun remoCallback() {
        // Removes only this instance's runnable from the main-looper handler.
        autoSyncHandler.removeCallbacks(autoSyncRunnable)
    }

    /**
     * Finishes a run that reached its last step. Any exception inside is caught and dropped.
     */
    fun autoSyncDone() {
        try {
            // The time is saved only when an order-table reply supplied one; otherwise
            // SERVERDATETIME_AUTO_SYNC keeps its previous value.
            if (!branchserverdatetime.isNullOrEmpty()) {
                Preferences.setPreference(context, Consts.SERVERDATETIME_AUTO_SYNC, branchserverdatetime ?: "2020-01-01 00:00:00")
            }
            syncTableList.clear()
            // Must be set before AutoSyncSetup, otherwise AutoSyncSetup would see the run as
            // unfinished and start ApiCallBranchData again.
            isSyncDone = true
            AutoSyncSetup()
            // The sync flag and the screen callback are changed on the main thread, because this
            // runs on the computation thread of the last reply.
            Handler(Looper.getMainLooper()).post {
                isDataSync(false)
                onclick?.onValuesReceive(-1, false, false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Records tables touched by an upload, each as a one-key map with "table_name". With no name,
     * eleven fixed order-related names are added. Duplicates are not filtered out.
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
     * type is not read. Only a true second argument (an error) has an effect: it ends the run the same way on every
     * failure path.
     */
    private fun syncStatus(type: Int, success: Boolean, isFromMainThread: Boolean = false) {
        // Ends the run on every failure path: the table list is cleared and isSyncDone set at once
        // on the calling thread. The UI and rescheduling work then happens on the main thread.
        if (success) {
            syncTableList.clear()
            // Set before AutoSyncSetup runs, so that call schedules the next run instead of
            // restarting the chain.
            isSyncDone = true
            try {
                // Only the terminal status check passes true here, because its handlers already
                // run on the main thread. Every other caller is on a computation or calling thread
                // and gets a posted block.
                if (isFromMainThread) {
                    isDataSync(false)
                    AutoSyncSetup()
                    onclick?.onValuesReceive(-1, false, false)
                }else {
                    // AutoSyncSetup and the screen callback run on the main looper, which the
                    // Handler built on Looper.getMainLooper guarantees.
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

    /**
     * The interval constant is 5 × 60 × 1000 = 300000 ms, so five minutes from the moment
     * AutoSyncSetup posts the runnable.
     */
    companion object {
        /** The time between two automatic sync runs. */
        const val AUTO_SYNC_INTERVAL = 5 * 60 * 1000L

        /**
         * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
         * instance.
         */
        @Volatile
        private var INSTANCE: AutoSyncAllApi? = null


        /**
         * Stores the customer_tag rows through the given instance, records the first non-empty
         * serverdatetime and then starts that instance's order pull. Any failure ends the run.
         */
        private fun handleCustomerTagResponse(authoSyncData: AutoSyncAllApi, response: Response<APPDATA>) {
            // Handle the response and insert customer tags into the database
            val appdata: APPDATA? = response.body()
            if (appdata != null) {
                if ((appdata.status ?: "").equals("true", true)) {
                    authoSyncData.mDbHelper?.InsertCustomerTagData(appdata.data?.customer_tag ?: arrayListOf())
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

        /**
         * Request errors only end the run; the throwable is not read.
         */
        private fun handleCustomerTagError(authoSyncData: AutoSyncAllApi, e: Throwable) {
            // Sync Error
            authoSyncData.syncStatus(3, true)
        }

        /**
         * The instance is kept while calls come from the same activity; a call from another
         * activity replaces it with one built from that call's view, context, mDbHelper and onclick.
         */
        fun getInstance(view: View? = null, context: Activity, mDbHelper: DBHelper? = null, onclick: OnClickSync? = null): AutoSyncAllApi? {
            // Compares by identity (`!==`): a call from the same Activity object keeps the
            // instance and ignores the other arguments.
            if (INSTANCE?.context !== context) {
                synchronized(this) {
                    // Checked again inside the lock so that two threads with a new context do not
                    // both build an instance.
                    if (INSTANCE?.context !== context) {
                        INSTANCE = AutoSyncAllApi(view,context,mDbHelper,onclick)
                    }
                }
            }
            // Never null after the checks above, though the return type is nullable.
            return INSTANCE
        }
    }
}
