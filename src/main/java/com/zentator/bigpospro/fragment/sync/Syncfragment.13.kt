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
import com.zentator.bigpospro.model.MstInvoicePromotion
import com.zentator.bigpospro.model.MstInvoicePromotionApplytoOrReqto
import com.zentator.bigpospro.model.OrderItemsVoucherDetailsList
import com.zentator.bigpospro.model.OrderVoucherDetailsList
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

// This file shows part of the class Syncfragment. This part holds the chain of
// remote table syncs: each step fetches one table's rows, stores them, and then
// moves on to the next table. Members used here but declared in other parts:
//   fun getLlsync(): CardView
//   private fun ApiCallOrderSurchargeData(offset: Int = 0)
//   private fun syncStatus(type: Int, isError: Boolean)
class Syncfragment : BaseDialogFragment() {

    private val mCompositeDisposable = CompositeDisposable()
    private var branchserverdatetime: String? = ""

    private var syncTableList = ArrayList<HashMap<String, Any>>()

    private var mDbHelper: DBHelper? = null

    /*Response of the Order Composite List API */
    private fun onApiCallOrderCompositeDataResponse(response1: Response<APPDATA>) {
        val response = response1.body()
        if (response != null) {
            // Success needs a non-blank status equal to "true" in any case, such as "TRUE". Any
            // other value, including null, counts as a server-side failure.
            if (!response.status.isNullOrBlank() && response.status.equals(
                    "true",
                    ignoreCase = true
                )
            ) {

                // When mDbHelper is null the rows are dropped but the chain still moves on, so the
                // sync can end without storing this table.
                if (mDbHelper != null) {
                    mDbHelper!!.InsertOrderCompositeItemData(
                        response.data?.orderscompositeitem ?: ArrayList()
                    )
                }

                // Only the first non-empty serverdatetime seen in this chain is kept. Later
                // responses never overwrite it, so the value reflects the earliest table that
                // returned one.
                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                // Next link in the fixed order: composite items, payments, promotions, promotion
                // apply/require rows, voucher details, item voucher details, then surcharges.
                ApiCallOrderpaymentsData()
            } else {
                // A null server message shows an empty toast. The chain stops here, and rows
                // stored by earlier steps stay in the database.
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3, true)
            }
        } else {
            // A null body, such as a non-2xx reply or an empty payload, fails the sync without any
            // toast.
            syncStatus(3, true)
        }
    }

    /**
     * The throwable is ignored. Every network or parse failure reports the same status as a
     * rejected response.
     */
    private fun onApiCallOrderCompositeDataError(error: Throwable?) {
        syncStatus(3, true)
    }

    /*API Call for Order Payment List */
    private fun ApiCallOrderpaymentsData() {
        // When the table is not flagged for sync, no request is made and the chain jumps straight
        // to the next table. A run with nothing flagged walks the whole chain at once.
        if(!isNeedToSync(syncTableList, "orders_payments")){
            mst_invoice_promotion_API();
        }else{
            // With no network, the helper is passed llsync to show its prompt, and the sync is
            // marked failed instead of being retried.
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(context!!)

                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "orders_payments")
                    // Each request carries the table name, the branch id added by addBranchIDPram,
                    // and the last stored server time. The stored preference is sent, not
                    // branchserverdatetime, so the server can return only rows changed since then.
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty("serverdatetime",  Preferences.getPreference(context!!,
                        Consts.SERVERDATETIME))

                    // The request runs on the io scheduler and the callbacks run on the main
                    // thread, because they show toasts and call syncStatus. The subscription is
                    // held in mCompositeDisposable.
                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                Schedulers.io()
                            ).subscribe(
                                { response ->
                                    onApiCallOrderpaymentsDataResponse(response)
                                }
                                , { error ->
                                    onApiCallOrderpaymentsDataError(error)
                                }
                            )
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

    private fun onApiCallOrderpaymentsDataResponse(response1: Response<APPDATA>) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals(
                    "true",
                    ignoreCase = true
                )
            ) {

                if (mDbHelper != null) {
                    mDbHelper!!.InsertOrdersPaymentsData(
                        response.data?.orders_payments ?: ArrayList()
                    )
                }

                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                mst_invoice_promotion_API();
            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)
        }
    }

    private fun onApiCallOrderpaymentsDataError(error: Throwable?) {
        syncStatus(3, true)
    }

    //mst_invoice_promotion JSON API////////////////////////////////
    private fun mst_invoice_promotion_API() {
        // The same string serves as both the isNeedToSync key and the requested table name, so the
        // two must change together.
        if(!isNeedToSync(syncTableList, "order_promotion")){
            mst_invoice_promotion_applyto_reqto_API()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(context!!)

                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "order_promotion")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty("serverdatetime",  Preferences.getPreference(context!!,
                        Consts.SERVERDATETIME))

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                Schedulers.io()
                            ).subscribe(
                                { response ->
                                    onmst_invoice_promotionResponse(response)
                                }
                                , { error ->
                                    onmst_invoice_promotionResError(error)
                                }
                            )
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

    private fun onmst_invoice_promotionResponse(response1: Response<APPDATA>) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals("true", ignoreCase = true)) {
                // A missing data block or list is stored as an empty list, and the chain still
                // advances.
                val MstinvoicepromotionList: ArrayList<MstInvoicePromotion> =
                    response.data?.orderPromotion ?: ArrayList()

                if (mDbHelper != null) {
                    mDbHelper!!.Insert_MSTInvoicePromotion(MstinvoicepromotionList)
                }

                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                mst_invoice_promotion_applyto_reqto_API();

            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3,true)
            }
        }

        else
            syncStatus(3,true)
    }

    private fun onmst_invoice_promotionResError(error: Throwable?) {
            syncStatus(3,true)
    }

    //mst_invoice_promotion_applyto_or_reqto JSON API////////////////////////////////
    private fun mst_invoice_promotion_applyto_reqto_API() {
        // This key is spelled "appyto" both here and in the request, so the check and the table
        // name must stay identical.
        if(!isNeedToSync(syncTableList, "order_promotion_appyto_or_reqto")){
            ApiCallOrderVoucherData();
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(context!!)

                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "order_promotion_appyto_or_reqto")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty("serverdatetime",  Preferences.getPreference(context!!,
                        Consts.SERVERDATETIME))

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                Schedulers.io()
                            ).subscribe(
                                { response ->
                                    onmst_invoice_promotion_applyto_reqto_Response(response)
                                }
                                , { error ->
                                    onmst_invoice_promotion_applyto_reqto_Error(error)
                                }
                            )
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
     * Handles the promotion apply-to / require-to rows and then moves on to voucher details.
     */
    private fun onmst_invoice_promotion_applyto_reqto_Response(
        response1: Response<APPDATA>
    ) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals("true", ignoreCase = true)) {
                val MstinvoicepromotionapplytoorreqtoList: ArrayList<MstInvoicePromotionApplytoOrReqto> =
                    response.data?.orderPromotionAppytoOrReqto ?: ArrayList()

                if (mDbHelper != null) {
                    mDbHelper!!.Insert_MSTInvoicePromotionApplyOrReqTo(
                        MstinvoicepromotionapplytoorreqtoList
                    )
                }

                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                ApiCallOrderVoucherData();

            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3,true)
            }
        } else {
            syncStatus(3,true)
        }
    }

    private fun onmst_invoice_promotion_applyto_reqto_Error(error: Throwable?) {
        syncStatus(3,true)
    }

    //Order Voucher Details JSON API////////////////////////////////
    private fun ApiCallOrderVoucherData() {
        if(!isNeedToSync(syncTableList, "order_voucher_details")){
            ApiCallOrderItemsVoucherData();
        }else{
            // Here the nullable context is passed without the non-null assertion used in the
            // earlier steps.
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                val ri = RequestInterface.Factory.create(context)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "order_voucher_details")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )
                    // The error lambda drops the throwable and calls the no-argument handler.
                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            ).subscribe({ response ->
                                orderVoucherDetailsResponse(response)
                            }, { error ->
                                orderVoucherDetailsError()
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
     * Stores order voucher detail rows, then continues with item voucher details.
     */
    private fun orderVoucherDetailsResponse(response1: Response<APPDATA>) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                val mInvoiceVoucherDetailsList: ArrayList<OrderVoucherDetailsList> =
                    response.data?.orderVoucherDetails ?: ArrayList()
                if (mDbHelper != null) {
                    mDbHelper!!.InsertMSTInvoiceVoucherDetails(mInvoiceVoucherDetailsList)
                }
                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                ApiCallOrderItemsVoucherData();
            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)
        }
    }

    private fun orderVoucherDetailsError() {
        syncStatus(3, true)
    }

    //Order Items Voucher JSON API////////////////////////////////
    private fun ApiCallOrderItemsVoucherData() {
        // The last table in this part. Whether it is skipped or succeeds, control passes to
        // ApiCallOrderSurchargeData with its default offset of 0.
        if(!isNeedToSync(syncTableList, "order_voucher_item_details")){
            ApiCallOrderSurchargeData();
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                val ri = RequestInterface.Factory.create(context)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "order_voucher_item_details")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )
                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            ).subscribe({ response ->
                                orderItemsVoucherResponse(response)
                            }, { error ->
                                orderItemsVoucherError()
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
     * Stores item voucher detail rows, then hands off to the surcharge sync.
     */
    private fun orderItemsVoucherResponse(response1: Response<APPDATA>) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                val mInvoiceItemVoucherDetailsList: ArrayList<OrderItemsVoucherDetailsList> =
                    response.data?.orderVoucherItemDetails ?: ArrayList()
                if (mDbHelper != null) {
                    mDbHelper!!.InsertMSTInvoiceItemsVoucherDetails(
                        mInvoiceItemVoucherDetailsList
                    )
                }
                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                // Called with the default offset 0, so the surcharge sync starts from the first
                // page.
                ApiCallOrderSurchargeData();
            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)
        }
    }

    private fun orderItemsVoucherError() {
        syncStatus(3, true)
    }

}
