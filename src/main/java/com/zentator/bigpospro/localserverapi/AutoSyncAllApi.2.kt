package com.zentator.bigpospro.localserverapi

import android.app.Activity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.model.PriceBook
import com.zentator.bigpospro.model.PriceBookBranch
import com.zentator.bigpospro.model.PriceBookProduct
import com.zentator.bigpospro.model.PriceBookTag
import com.zentator.bigpospro.model.Product
import com.zentator.bigpospro.model.ProductBarcode
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pulls tables from the server one after another through the single APPTABLEDATA endpoint, picked
 * by the "table" key. The order is products, product_barcode, price_book, price_book_branch,
 * price_book_product, price_book_tag, product_display_order, and each step is only requested after
 * the previous step's reply had status "true".
 */
class AutoSyncAllApi(
    private val context: Activity?,
    private val mDbHelper: DBHelper?,
    private val mCompositeDisposable: CompositeDisposable
) {

    /**
     * Nothing? admits only null, so every network check below receives null here.
     */
    private var llsync: Nothing? = null

//products
    fun ApiCallProductData(sync: Boolean, onReturnValue: OnReturnValue?) {
        // A null context throws at this !! before the try is entered, so it reaches the caller
        // instead of the syncStatus and onReturnValue failure path.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "products")
                addBranchIDPram(jsonObject)
                // When sync is false this sends a fixed early timestamp rather than the stored
                // SERVERDATETIME, and only the products table is fetched.
                if (!sync)
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                else
                    jsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )

                // The try/catch around this only covers building and subscribing; a failed request
                // arrives in the error lambda. Disposing mCompositeDisposable cancels the pending
                // step, and then no later table is requested and no callback runs.
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe(
                        { response ->
                            val objRes = response.body()
                            if (objRes != null) {
                                // A null status or any value other than "true" (case ignored)
                                // counts as failure.
                                if (objRes.status?.equals("true", ignoreCase = true) == true) {
                                    if (mDbHelper != null) {
                                        // A missing list is replaced by an empty one, so the
                                        // insert never receives null. With a null mDbHelper
                                        // nothing is stored, yet the step still counts as a
                                        // success.
                                        val items =
                                            objRes.data?.products ?: ArrayList<Product>()
                                        mDbHelper.InsertProductData(items)
                                    }
                                    // a full sync goes on with the next table, otherwise report back
                                    if (sync) {
                                        // With sync true, onReturnValue is not called again on
                                        // success; only a failure of this first step reaches it.
                                        ApiCallProductBarcodeData()
                                    } else {
                                        onReturnValue?.onReturnValue("", true)
                                    }
                                } else {
                                    if (context != null)
                                        showToast(context, objRes.message ?: "", 0)

                                    // Every failure path calls syncStatus(1, true) and ends the
                                    // chain, while tables already inserted by earlier steps stay
                                    // stored.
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
                // The context != null checks inside these callbacks are always true, because the
                // !! at entry already rejected null.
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
        // This step and the later ones take no callback, so their outcome is only visible through
        // syncStatus and the toasts.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_barcode")
                addBranchIDPram(jsonObject)
                // The later steps always send the stored SERVERDATETIME, because they are only
                // reached from a sync run.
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
                                        mDbHelper.insertProductBarcodeData(
                                            items
                                        )
                                    }
                                    // Price books are requested only after barcodes were stored,
                                    // keeping the fixed table order.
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
     * Same request and reply handling as the other steps, for the price_book table.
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
                                    // Branch assignments for price books are fetched after the
                                    // price books themselves.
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
     * Same handling for the price_book_branch table.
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
     * Same handling for the price_book_product table.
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
     * Same handling for the price_book_tag table.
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
                                    // Display order is the last table and is requested only when
                                    // every earlier step succeeded.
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
     * This is the final step of the chain: after a successful insert nothing further is requested
     * and syncStatus is not called.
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
                        { response ->
                            val objRes = response.body()
                            if (objRes != null) {
                                if (objRes.status?.equals("true", ignoreCase = true) == true) {
                                    // With no element type given, ArrayList() takes its type from
                                    // the nullable list it replaces.
                                    if (mDbHelper != null) {
                                        val items =
                                            objRes.data?.product_display_order ?: ArrayList()
                                        mDbHelper.InsertProductDisplayOrderData(items)
                                    }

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

}
