package com.zentator.bigpospro.localserverapi

import android.app.Activity
import android.widget.Toast
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.APPDATA
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

// Chained sync steps from product display order through product composite inventory
// details. Each step stores the fetched table and starts the next one; any failure
// ends the sync through syncStatus.
class AutoSyncAllApi {

    /**
     * A null helper only skips storage, but every request step requires the context to be set.
     */
    private val mDbHelper: DBHelper?
    private val context: Activity?
    private val mCompositeDisposable: CompositeDisposable
    /**
     * Declared with a null initializer and no type, so its type is Nothing? and the network check
     * always receives null here.
     */
    private var llsync = null

    private fun onProductDisplayOrderResponse(response: Response<*>?) {
        // The body is cast to APPDATA; a null body takes the silent failure branch below.
        val appdata = response!!.body() as APPDATA?
        if (appdata != null) {
            if (appdata.status.orEmpty()
                    .equals("true", true)
            ) {
                // Without a helper the insert is skipped but the chain still moves on, so the sync
                // can run to the end with nothing stored.
                if (mDbHelper != null) {
                    // A missing list in the response data is inserted as an empty list rather than
                    // skipped.
                    mDbHelper!!.InsertProductOrderData(
                        appdata.data?.product_display_order ?: ArrayList()
                    )
                }

                // The next table is requested only after this insert returns, so tables are stored
                // strictly in chain order.
                ApiCallProductvariantsgroupData()

            } else {
                if (context != null)
                    context.showToast(
                        appdata.message.orEmpty(),
                        Toast.LENGTH_SHORT
                    )

                // Any status other than "true" (compared ignoring case; a missing status counts as
                // empty) stops the chain after showing the server message, so later tables are not
                // requested.
                syncStatus(1, true)

            }
        } else {
            // A missing body also ends the sync, but without a message.
            syncStatus(1, true)
        }

    }

    /**
     * The throwable is dropped; a network or parse failure ends the sync the same way as a false
     * status.
     */
    private fun onProductDisplayOrderError(e: Throwable) {
        syncStatus(1, true)
    }

    // ApiCallProductvariantsgroupData

    private fun ApiCallProductvariantsgroupData() {
        // The context must be non-null here because of the !! calls, while the response handlers
        // only skip the toast when it is null.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val requestInterface = RequestInterface.create(context!!)
            // The try only covers building and subscribing the request; failures during the
            // request itself arrive in the error callback instead.
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_variants_group")
                jsonObject.addBranchIDPram()
                // The server time is read from preferences again at every step rather than
                // captured once when the chain starts.
                jsonObject.addProperty("serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME))


                // Results are observed on a computation thread, not the main thread, so each
                // response handler, its database insert and the call that starts the next step all
                // run off the UI thread.
                mCompositeDisposable.add(
                    requestInterface.APPTABLEDATA(jsonObject).observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({ result -> onProductvariantsgroupResponse(result) }
                            ,{throwable -> onProductvariantsgroupError(throwable) })
                )

            } catch (ex: Exception) {
                context?.showToast(ex.toString(), Toast.LENGTH_SHORT)
                // A request that cannot be built shows the exception text and ends the sync like
                // any other failed step.
                syncStatus(1, true)
            }
        } else {
            // With no network the sync ends here and later tables are not tried.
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
                    mDbHelper!!.InsertProductVariantsGroupData(
                        appdata.data?.product_variants_group ?: ArrayList()
                    )
                }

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
                    mDbHelper!!.InsertProductVariantsGroupOptionData(
                        appdata.data?.product_variants_group_options ?: ArrayList()
                    )
                }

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
                    // Unlike the other inserts, the image insert also takes the activity, so this
                    // step needs a non-null context even in the response handler.
                    mDbHelper!!.InsertProductImageData(
                        context!!,
                        appdata.data?.product_image ?: ArrayList()
                    )
                }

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
                    mDbHelper!!.InsertProductCategoryData(
                        appdata.data?.product_product_category ?: ArrayList()
                    )
                }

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
                    mDbHelper!!.InsertProductCompositeInventoryData(
                        appdata.data?.productCompositeInventory ?: ArrayList()
                    )
                }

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
                    mDbHelper!!.InsertProductCompositeInventoryDetailsData(
                        appdata.data?.loadProductcompositeinventorydetails ?: ArrayList()
                    )
                }

                // The chain does not stop at composite inventory details; it goes on to payment
                // branch data.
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

}
