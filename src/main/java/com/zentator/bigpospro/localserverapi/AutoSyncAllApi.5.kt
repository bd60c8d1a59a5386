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
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pulls the setting table and then the promotion tables from the server, storing each response
 * through mDbHelper. Each step starts the next request only after the previous response has been
 * stored.
 */
class AutoSyncAllApi(private val context: Activity?, private val mDbHelper: DBHelper?) {
    /**
     * Always null here; it is passed unchanged to the network check.
     */
    private var llsync: Nothing? = null
    private val mCompositeDisposable = CompositeDisposable()


    // Syncs one promotion table from the server into the local database
    fun apiCallPromotion(mTableName: String?, file: Boolean = true, onReturnValue: OnReturnValue? = null) {
        // context!! is evaluated outside the try, so a null context throws instead of reporting
        // failure. Without a network, status 2 is marked failed and the callback gets false.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                // Status 2 is reported before the request, so every outcome below must report
                // status 2 again.
                syncStatus(2,false,true);
                val obj = JsonObject()
                obj.addProperty("table", mTableName)
                obj.addBranchIDPram()
                // Promotion tables always send this fixed timestamp, unlike the sync path of
                // ApiCallSettingData, which sends the stored Consts.SERVERDATETIME.
                obj.addProperty("serverdatetime","2020-01-01 00:00:00");

                // The request runs on the io scheduler. Both handlers run on the computation
                // scheduler, so the database inserts and the next chained request happen off the
                // calling thread.
                mCompositeDisposable.add(
                        ri.APPTABLEDATA(obj)
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    // The file flag is passed on as sync. It decides whether this
                                    // response continues the chain or ends at the callback.
                                    AllPromotionApiCall(it.tablename, it.tableData, file, onReturnValue)
                                }, {
                                    // Inside the chain, onReturnValue is null, so a failed step is
                                    // reported only through syncStatus.
                                    syncStatus(2, true)
                                    onReturnValue?.onReturnValue("", false)
                                })
                )
            } catch (e: Exception) {
                context?.showToast(e.toString(), 0)
                syncStatus(2, true)
                onReturnValue?.onReturnValue("", false)
            }
        } else {
            syncStatus(2, true)
            onReturnValue?.onReturnValue("", false)
        }
    }

    // Stores the received promotion table and, when syncing, requests the next table in the chain
    private fun AllPromotionApiCall(tbName: String?, mSyncTableData: SyncTableData?, sync: Boolean, onReturnValue: OnReturnValue? = null) {
        // A table name matching none of the branches is dropped silently: nothing is stored, no
        // status is reported and the callback is never called.
        if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION) {
            // A missing list is stored as an empty list, so the insert call always receives a
            // non-null list.
            mDbHelper?.InsertPromotion(mSyncTableData?.promotion
                    ?: ArrayList<Promotion>())
            // The next table is requested with the default arguments (file = true, no callback).
            // Once the chain starts, the caller's onReturnValue is never invoked again.
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_BRANCH)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_BRANCH) {
            mDbHelper?.InsertPromotionBranch(mSyncTableData?.promotion_branch
                    ?: ArrayList<PromotionBranch>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CHANNEL)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_CHANNEL) {
            mDbHelper?.InsertPromotionChannel(mSyncTableData?.promotion_channel
                    ?: ArrayList<PromotionChannel>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY) {
            mDbHelper?.InsertPromotionCustomerEligibility(mSyncTableData?.promotion_customer_eligibility
                    ?: ArrayList<PromotionCustomerEligibility>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT) {
            mDbHelper?.InsertPromotionDiscount(mSyncTableData?.promotion_discount
                    ?: ArrayList<PromotionDiscount>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT) {
            mDbHelper?.InsertPromotionDiscountAppytoProduct(mSyncTableData?.promotion_discount_appyto_product
                    ?: ArrayList<PromotionDiscountAppytoProduct>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT) {
            mDbHelper?.InsertPromotionDiscountBuyProduct(mSyncTableData?.promotion_discount_buy_product
                    ?: ArrayList<PromotionDiscountBuyProduct>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT) {
            mDbHelper?.InsertPromotionDiscountGetProduct(mSyncTableData?.promotion_discount_get_product
                    ?: ArrayList<PromotionDiscountGetProduct>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT) {
            mDbHelper?.InsertPromotionDiscountRequireProduct(mSyncTableData?.promotion_discount_require_product
                    ?: ArrayList<PromotionDiscountRequireProduct>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS) {
            mDbHelper?.InsertPromotionDiscountRequireProductDetails(mSyncTableData?.promotion_discount_require_product_details
                    ?: ArrayList<PromotionDiscountRequireProductDetails>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DURATION)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DURATION) {
            mDbHelper?.InsertPromotionDuration(mSyncTableData?.promotion_duration
                    ?: ArrayList<PromotionDuration>())
            if (sync) {
                apiCallPromotion(mDbHelper?.TABLE_PROMOTION_USAGE)
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_USAGE) {
            mDbHelper?.InsertPromotionUsage(mSyncTableData?.promotion_usage
                    ?: ArrayList<PromotionUsage>())
            // Last promotion table. Status 3 is reported and order syncing starts; nothing after
            // this point calls onReturnValue.
            if (sync) {
                syncStatus(3, false)
                OrdersSyncApiCall()
            } else {
                onReturnValue?.onReturnValue("", true)
            }
        }
    }

    /**
     * With sync = true, stores settings and then starts the promotion chain, with no caller
     * callback. With sync = false, stores settings only and reports the result to onReturnValue.
     */
    fun ApiCallSettingData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val obj = JsonObject()
                obj.addProperty("table", "setting")
                obj.addBranchIDPram()
                // A one-off fetch (sync = false) uses the fixed timestamp. A full sync sends the
                // server time saved in preferences.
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

                                    // Settings are stored before any promotion request, so the
                                    // promotion chain always starts after this insert.
                                    mDbHelper?.InsertSettingOffline(it.setting ?: ArrayList<Setting>())
                                    if (sync) {
                                        // If TABLE_PROMOTION is null, an empty table name is sent.
                                        apiCallPromotion(if(mDbHelper?.TABLE_PROMOTION != null) mDbHelper?.TABLE_PROMOTION else "", true, null)
                                    } else {
                                        onReturnValue?.onReturnValue("", true)
                                    }

                                }, {
                                    // Setting failures report status 4, separate from the
                                    // promotion status 2.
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
}
