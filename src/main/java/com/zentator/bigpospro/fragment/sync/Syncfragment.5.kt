package com.zentator.bigpospro.fragment.sync

import android.widget.Toast
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.APPDATA
import com.zentator.bigpospro.model.LoadProductOrder
import com.zentator.bigpospro.model.PriceBook
import com.zentator.bigpospro.model.PriceBookBranch
import com.zentator.bigpospro.model.PriceBookProduct
import com.zentator.bigpospro.model.PriceBookTag
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

// Chain of sync steps: each one fetches a table from the server, stores it locally
// and moves on to the next step.
class Syncfragment : BaseDialogFragment() {
    /**
     * When null, inserts are skipped but the sync chain still runs to the end.
     */
    private var mDbHelper: DBHelper? = null
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the server time from the first step in this run that succeeds. Later steps keep it
     * once it is non-empty, so the earliest response wins.
     */
    private var branchserverdatetime: String? = null
    /**
     * Each step passes it to isNeedToSync with its own table name to decide whether that table is
     * fetched.
     */
    private var syncTableList: ArrayList<HashMap<String, Any>>? = null

    // Call API to get Pricebook Data
    private fun ApiCallPricebookData() {
        // First step of the chain: price_book, price_book_branch, price_book_product,
        // price_book_tag, product_display_order, product_variants_group, then variant group
        // options. A table that needs no sync is skipped without a request, and the chain goes
        // straight to the next step.
        if (isNeedToSync(syncTableList, "price_book")) {
            // context!! needs the fragment attached when a step starts. Each later step is started
            // from the previous step's success callback.
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "price_book")
                    addBranchIDPram(mJsonObject)
                    // The request sends the stored preference, not branchserverdatetime, which is
                    // only gathered during this run.
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    // The request runs on the io scheduler and the result is observed on the main
                    // thread. The insert, the toast and the start of the next step all happen
                    // there. The subscription is kept in mCompositeDisposable together with those
                    // of the other steps.
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA?>? ->
                            val mJsonResponse = response!!.body()
                            // An empty body, such as a non-2xx reply, ends the chain the same way
                            // as a failed status.
                            if (mJsonResponse != null) {
                                // A missing status counts as failure. Case is ignored, so "TRUE"
                                // also passes.
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    // With no DB helper the rows are dropped but the chain still
                                    // moves on to the next table.
                                    if (mDbHelper != null) {
                                        // A missing list becomes an empty one, so the insert runs
                                        // after every successful status.
                                        mDbHelper!!.InsertPriceBookData(
                                            mJsonResponse.data?.price_book ?: ArrayList<PriceBook?>()
                                        )
                                    }
                                    // Only filled while still empty, so the value comes from the
                                    // first table fetched in this run. If a response has no
                                    // serverdatetime, the field stays empty and a later step may
                                    // fill it.
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallPricebookBranchData()
                                } else {
                                    // The fragment may no longer be attached when the reply
                                    // arrives, so the toast is shown only while a context exists.
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    // Every failure path ends the whole chain with syncStatus(1,
                                    // true), so the remaining tables are not fetched in this run.
                                    // This covers a status other than "true", an empty body, a
                                    // thrown error and no network.
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    // Only errors raised while building the request or subscribing land here.
                    // Errors from the call itself arrive in the error callback.
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                // With no network the chain stops here rather than skipping to the next table.
                syncStatus(1, true)
            }
        } else {
            ApiCallPricebookBranchData()
        }
    }

    // Call API to get Pricebookbranch Data
    private fun ApiCallPricebookBranchData() {
        // Second step. It runs after price_book succeeds or is skipped, and it is followed by
        // price_book_product.
        if (isNeedToSync(syncTableList, "price_book_branch")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "price_book_branch")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA?>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        mDbHelper!!.InsertPriceBookBranchData(
                                            mJsonResponse.data?.price_book_branch ?: ArrayList<PriceBookBranch?>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallPricebookProductData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallPricebookProductData()
        }
    }

    // Call API to get Pricebookproduct Data
    private fun ApiCallPricebookProductData() {
        // Third step. It runs after price_book_branch and is followed by price_book_tag.
        if (isNeedToSync(syncTableList, "price_book_product")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "price_book_product")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA?>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        mDbHelper!!.InsertPriceBookProductData(
                                            mJsonResponse.data?.price_book_product ?: ArrayList<PriceBookProduct?>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallPricebookTagData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallPricebookTagData()
        }
    }

    // Call API to get pricebooktag Data
    private fun ApiCallPricebookTagData() {
        // Fourth step. It runs after price_book_product and is followed by product_display_order.
        if (isNeedToSync(syncTableList, "price_book_tag")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "price_book_tag")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA?>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        mDbHelper!!.InsertPriceBookTagData(
                                            mJsonResponse.data?.price_book_tag ?: ArrayList<PriceBookTag?>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallProductDisplayorderData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallProductDisplayorderData()
        }
    }

    // Call API to get productdisplay order Data
    private fun ApiCallProductDisplayorderData() {
        // Fifth step. It runs after price_book_tag and is followed by product_variants_group.
        if (isNeedToSync(syncTableList, "product_display_order")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "product_display_order")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA?>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        mDbHelper!!.InsertProductOrderData(
                                            mJsonResponse.data?.product_display_order ?: ArrayList<LoadProductOrder?>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallProductvariantsgroupData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallProductvariantsgroupData()
        }
    }

    // Call API to get product variants group Data
    private fun ApiCallProductvariantsgroupData() {
        // Sixth step. It runs after product_display_order and is followed by the variant group
        // options step.
        if (isNeedToSync(syncTableList, "product_variants_group")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "product_variants_group")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(Schedulers.io()).subscribe({ response ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if (mJsonResponse!!.status!!.equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        // A null list is replaced by an empty one, as in the
                                        // earlier steps.
                                        mDbHelper!!.insertProductvariantsgroup(
                                            if (mJsonResponse!!.data!!.product_variants_group == null) ArrayList() else mJsonResponse!!.data!!.product_variants_group!!
                                        )
                                    }
                                    // Same rule as the earlier steps: only set while still empty.
                                    if (!branchserverdatetime!!.isNotEmpty()) {
                                        branchserverdatetime = mJsonResponse!!.data!!.serverdatetime
                                    }
                                    // Hands on to the options step, which continues the chain past
                                    // this file's tables.
                                    ApiCallProductvariantsgroupoptionData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse!!.message!!, Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        }, { t ->
                            syncStatus(1, true)
                        }))
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallProductvariantsgroupoptionData()
        }
    }
}
