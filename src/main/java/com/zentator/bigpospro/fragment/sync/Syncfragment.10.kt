package com.zentator.bigpospro.fragment.sync

import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.invoiceSyncManager
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.BULKSURCHARGEORDERTABLEDATA
import com.zentator.bigpospro.model.ORDERTABLEDATA
import com.zentator.bigpospro.model.SyncTableData
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Dialog that syncs tables one after another: the promotion tables, then orders, then order
 * surcharges, then delivery order details. Each step starts the next only on success.
 */
class Syncfragment : BaseDialogFragment() {

    private var mDbHelper: DBHelper? = null
    private val mCompositeDisposable = CompositeDisposable()

    // Stores the rows of the promotion table just fetched, then requests the next promotion table in turn.
    private fun AllPromotionApiCall(tbName: String?, mSyncTableData: SyncTableData?) {

        // A tbName matching none of these branches does nothing, so the chain stops without
        // reporting a status.
        if(tbName != null && tbName == mDbHelper?.TABLE_PROMOTION){
            // A missing list is replaced by an empty one, so the insert still runs and the chain
            // still advances.
            mDbHelper?.InsertPromotion(mSyncTableData?.promotion ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_BRANCH)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_BRANCH){
            mDbHelper?.InsertPromotionBranch(mSyncTableData?.promotion_branch ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CHANNEL)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_CHANNEL){
            mDbHelper?.InsertPromotionChannel(mSyncTableData?.promotion_channel ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY){
            mDbHelper?.InsertPromotionCustomerEligibility(mSyncTableData?.promotion_customer_eligibility ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT){
            mDbHelper?.InsertPromotionDiscount(mSyncTableData?.promotion_discount ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT){
            mDbHelper?.InsertPromotionDiscountAppytoProduct(mSyncTableData?.promotion_discount_appyto_product ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT){
            mDbHelper?.InsertPromotionDiscountBuyProduct(mSyncTableData?.promotion_discount_buy_product ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT){
            mDbHelper?.InsertPromotionDiscountGetProduct(mSyncTableData?.promotion_discount_get_product ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT){
            mDbHelper?.InsertPromotionDiscountRequireProduct(mSyncTableData?.promotion_discount_require_product ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS){
            mDbHelper?.InsertPromotionDiscountRequireProductDetails(mSyncTableData?.promotion_discount_require_product_details ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DURATION)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DURATION){
            mDbHelper?.InsertPromotionDuration(mSyncTableData?.promotion_duration ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_USAGE)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_USAGE){
            mDbHelper?.InsertPromotionUsage(mSyncTableData?.promotion_usage ?: ArrayList())
            // After the last promotion table is stored, this reports status 3 with false before
            // order sync starts. Every failure path below reports 3 with true.
            syncStatus(3, false)
            OrdersSyncApiCall()

        }
    }
    private fun OrdersSyncApiCall() {
        var isTableAdded=false
        val mOrder = invoiceSyncManager.GetInvoiceAllDetail()
        if (mOrder.size==0) {
            OrderSurchargeSyncApiCall()
        } else {

            // The double-bang operator on context throws if the fragment is no longer attached
            // when this runs.
            if (CommonUtils.isNetworkAvailablewithPopup(context!!,llsync)) {
                val mRequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    // The invoices are sent as one JSON string inside a property, not as a nested
                    // JSON array.
                    mJsonObject.addProperty("orders",mOrder.toJsonString())
                    addBranchIDPram(mJsonObject)
                    // Work is subscribed on the io scheduler and observed on the main thread,
                    // because the callbacks show toasts and update sync status. The subscription
                    // is held in mCompositeDisposable.
                    mCompositeDisposable.add(mRequestInterface.API_ORDER(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<ORDERTABLEDATA> ->
                                val mOrderTableData = response.body()
                                // A null body, such as from an unsuccessful HTTP response, counts
                                // as a failed sync.
                                if (mOrderTableData != null) {
                                    // Calling toString before comparing accepts a Boolean true or
                                    // the string "true" in any letter case.
                                    if (mOrderTableData.status.toString().equals("true", ignoreCase = true)) {
                                        invoiceSyncManager.Update_Mst_Invoice_ServerID(mOrderTableData.data?: ArrayList())

                                        if (!isTableAdded){
                                            addOrderTables()
                                            isTableAdded=true
                                        }
                                        // Each success sends the next batch, so this loop ends
                                        // only once GetInvoiceAllDetail returns an empty list.
                                        // That empty result is what moves the sync on to
                                        // surcharges.
                                        OrdersSyncApiCall()
                                    }else{
                                        context?.showToast(mOrderTableData.message, 0)
                                        syncStatus(3, true)
                                    }
                                } else {
                                    syncStatus(3, true)
                                }
                            }
                            ) { error -> syncStatus(3, true)}
                    )
                }catch (e:Exception){
                    context?.showToast(e.toString(), 0)
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun OrderSurchargeSyncApiCall() {
        var isTableAdded=false
        val mJsonArray = invoiceSyncManager.getSurchargeDetailArr()
        if (mJsonArray.size==0){
            deliveryOrderDetailsSyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context,llsync)) {
                val mRequestInterface = RequestInterface.Factory.create(context)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("order_surcharge",mJsonArray.toJsonString())
                    addBranchIDPram(mJsonObject)

                    mCompositeDisposable.add(mRequestInterface.API_BULK_ORDER_SURCHARGE(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<BULKSURCHARGEORDERTABLEDATA> ->
                                val mBULKSURCHARGEORDERTABLEDATA = response.body()
                                if (mBULKSURCHARGEORDERTABLEDATA != null) {
                                    // Comparing with true treats a null status as failure.
                                    if (mBULKSURCHARGEORDERTABLEDATA.status == true) {
                                        //Store the server IDs of the synced surcharges
                                        invoiceSyncManager.Update_mst_invoice_surcharge_ServerID(mBULKSURCHARGEORDERTABLEDATA.data["order_surcharge"].checkArrayList())
                                        if (!isTableAdded){
                                            // Surcharge rows and their detail rows are registered
                                            // as separate tables.
                                            addOrderTables("order_surcharge")
                                            addOrderTables("order_surcharge_details")
                                            isTableAdded=true
                                        }
                                        // Repeats until getSurchargeDetailArr returns nothing,
                                        // then hands off to the delivery order details step.
                                        OrderSurchargeSyncApiCall()
                                    } else {
                                        // A null message is shown as an empty toast rather than
                                        // skipped.
                                        context?.showToast(mBULKSURCHARGEORDERTABLEDATA.message?:"", 0)
                                        syncStatus(3, true)
                                    }
                                } else {
                                    syncStatus(3, true)
                                }
                            }
                            ) { syncStatus(3, true)}
                    )
                }catch (e:Exception){
                    context?.showToast(e.toString(), 0)
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }
}
