package com.zentator.bigpospro.fragment.sync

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
import com.zentator.bigpospro.model.Category
import com.zentator.bigpospro.model.LoadCategoryOrder
import com.zentator.bigpospro.model.LoadIpadLayout
import com.zentator.bigpospro.model.Product
import com.zentator.bigpospro.model.ProductBarcode
import com.zentator.bigpospro.model.SubcategoryDisplayOrder
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Runs a chained table sync. Each step either skips its table or requests it, and only on success
 * moves to the next. The order is iPad layout, categories, category display order, subcategory
 * display order, products, product barcodes, then the pricebook step. Any failure ends the run
 * through syncStatus(1, true), so later tables are not requested in that run.
 */
class Syncfragment : BaseDialogFragment() {

    private var mDbHelper: DBHelper? = null
    private val mCompositeDisposable = CompositeDisposable()

    // Server time taken from the first table response of a sync run
    private var branchserverdatetime: String? = null

    /**
     * Passed to isNeedToSync with each table name to decide whether that table is requested or
     * skipped.
     */
    private var syncTableList = ArrayList<HashMap<String, Any>>()

    private fun apiCallIpadlayoutDataResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            // The status check ignores case, so "TRUE" also counts as success. A missing status
            // becomes "" and is treated as a failure.
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    // When the response has no data or no list, an empty list is passed, so the
                    // insert still runs for a successful status.
                    mDbHelper!!.InsertIpadLayoutData(response.body()!!.data?.ipad_layout
                        ?: ArrayList<LoadIpadLayout>())

                // Only the first successful response that carries a value sets this. Later tables
                // keep it, so one run records a single server time. A null from the server stores
                // "", which leaves the slot open for the next step to fill.
                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                // The next table is requested only after this one is stored, so tables are written
                // in a fixed order.
                ApiCallCategoryData()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)

                // A server-reported failure shows the server's message, or an empty one, and ends
                // the run without requesting later tables.
                syncStatus(1,true);
            }
        } else
            syncStatus(1,true);

    }

    /**
     * Network or parsing errors end the run with the same status as a server failure, and no
     * message is shown.
     */
    private fun apiCallIpadlayoutDataError(e: Throwable) {
        syncStatus(1,true);
    }


    private fun ApiCallCategoryData() {

        // A table that does not need syncing passes straight to the next step, so skips never
        // break the chain.
        if (!isNeedToSync(syncTableList, "categories")) {
            ApiCallCategorydisplayorder()
            return
        }

        // With no network the run ends here with the failure status, and no request is made.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context!!)

            try {

                var jsonparam = JsonObject()
                jsonparam.addBranchIDPram()
                jsonparam.addProperty("table", "categories")
                // The request carries the server time saved in preferences from an earlier sync,
                // not branchserverdatetime from this run.
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                // The request runs on the io scheduler and the result is delivered on the main
                // thread. The handler's database insert and toast therefore run on the main
                // thread. The subscription is kept in mCompositeDisposable with those of the other
                // steps.
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(this::apiCallCategoryDataResponse, this::apiCallCategoryDataError)
                )
            } catch (e: Exception) {
                // Only errors thrown while building or subscribing the request land here. Errors
                // that arrive later go to the error handler.
                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);
            }
        }else
            syncStatus(1,true);
    }

    /**
     * Same contract as the layout handler: store categories, keep the first server time, then
     * continue to category display order.
     */
    private fun apiCallCategoryDataResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    mDbHelper!!.InsertCategoryData(response.body()!!.data?.categories
                        ?: ArrayList<Category>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallCategorydisplayorder()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)

                syncStatus(1,true);
            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallCategoryDataError(e: Throwable) {
        syncStatus(1,true);
    }


    private fun ApiCallCategorydisplayorder() {

        // This step, unlike the others, passes context without !! to the network check, the
        // factory and the preference read.
        if (!isNeedToSync(syncTableList, "category_display_order")) {
            ApiCallSubCategorydisplayorder()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context)

            try {

                var jsonparam = JsonObject()
                jsonparam.addBranchIDPram()
                jsonparam.addProperty("table", "category_display_order")
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(this::apiCallCategorydisplayorderResponse, this::apiCallCategorydisplayorderError)
                )
            } catch (e: Exception) {
                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);

            }
        }else
            syncStatus(1,true);
    }

    private fun apiCallCategorydisplayorderResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    mDbHelper!!.InsertCategorydDisplayOrderData(response.body()!!.data?.category_display_order
                        ?: ArrayList<LoadCategoryOrder>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallSubCategorydisplayorder()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)
                syncStatus(1,true);

            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallCategorydisplayorderError(e: Throwable) {
        syncStatus(1,true);
    }


    private fun ApiCallSubCategorydisplayorder() {

        if (!isNeedToSync(syncTableList, "subcategory_display_order")) {
            ApiCallProductData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context!!)

            try {

                var jsonparam = JsonObject()
                jsonparam.addProperty("table", "subcategory_display_order")
                jsonparam.addBranchIDPram()
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(
                            this::apiCallSubCategorydisplayorderResponse,
                            this::apiCallSubCategorydisplayorderError
                        )
                )
            } catch (e: Exception) {

                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);

            }
        }else
            syncStatus(1,true);
    }

    private fun apiCallSubCategorydisplayorderResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {


                if (mDbHelper != null)
                    mDbHelper!!.InsertSubcategoryDisplayOrderData(response.body()!!.data?.sub_category_display_order
                        ?: ArrayList<SubcategoryDisplayOrder>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallProductData()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)
                syncStatus(1,true);

            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallSubCategorydisplayorderError(e: Throwable) {
        syncStatus(1,true);
    }


    /**
     * The products step follows subcategory display order. It sends the same table, branch and
     * stored server time parameters.
     */
    private fun ApiCallProductData() {

        if (!isNeedToSync(syncTableList, "products")) {
            ApiCallProductBarcodeData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context!!)

            try {

                var jsonparam = JsonObject()
                jsonparam.addProperty("table", "products")
                jsonparam.addBranchIDPram()
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(this::apiCallProductDataResponse, this::apiCallProductDataError)
                )
            } catch (e: Exception) {
                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);

            }
        }else
            syncStatus(1,true);
    }

    private fun apiCallProductDataResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    mDbHelper!!.InsertProductData(response.body()!!.data?.products
                        ?: ArrayList<Product>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallProductBarcodeData()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)
                syncStatus(1,true);

            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallProductDataError(e: Throwable) {
        syncStatus(1,true);
    }


    /**
     * This is the last table handled in this class. Both its skip path and its success path hand
     * over to ApiCallPricebookData.
     */
    private fun ApiCallProductBarcodeData() {

        if (!isNeedToSync(syncTableList, "product_barcode")) {
            ApiCallPricebookData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context!!)

            try {

                var jsonparam = JsonObject()
                jsonparam.addProperty("table", "product_barcode")
                jsonparam.addBranchIDPram()
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(this::apiCallProductBarcodeDataResponse, this::apiCallProductBarcodeDataError)
                )
            } catch (e: Exception) {
                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);

            }
        }else
            syncStatus(1,true);
    }

    private fun apiCallProductBarcodeDataResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    mDbHelper!!.insertProductBarcodeData(response.body()!!.data?.product_barcode
                        ?: ArrayList<ProductBarcode>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                // On success the chain continues to the pricebook step. Failure still ends the
                // run.
                ApiCallPricebookData()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)
                syncStatus(1,true);

            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallProductBarcodeDataError(e: Throwable) {
        syncStatus(1,true);
    }

}
