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
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.model.APPDATA
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Pulls server tables one after another in a fixed chain: reason, payment_configuration,
 * subscribers, supplier, tax, units, then the promotion table. Each step starts the next only
 * after its own rows are stored, so any failure stops the rest of the chain.
 */
class AutoSyncAllApi(private val context: Activity?, private val mDbHelper: DBHelper?) {

    private var llsync = null
    /**
     * Holds the subscription of every table request made by this instance.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()


    // Each successful table response stores its rows and then requests the next table.
    private fun onReasonDataResponse(response: Response<APPDATA>) {
        val data = response.body()
        if (data != null) {
            // A missing status counts as failure. Only "true", in any letter case, is success.
            if ((data.status ?: "").equals("true", true)) {
                // A response without a reason list is stored as an empty list rather than skipped.
                mDbHelper?.InsertReasonData(data.data?.reason ?: ArrayList())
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
     * The error itself is dropped; every failure in this chain ends in syncStatus(2, true).
     */
    private fun onReasonDataError(throwable: Throwable?) {
        syncStatus(2, true)
    }

    /**
     * Public entry that is also the second link of the chain. With sync true it continues to
     * subscribers on success. With sync false it loads only this table and reports the outcome
     * through onReturnValue.
     */
    fun ApiCallPaymentconfigurationData(sync: Boolean = true,onReturnValue: OnReturnValue? = null) {
        // Without a network, no request is sent and the failure path runs at once.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val mRequestInterface = RequestInterface.Factory.create(context)
            try {
                val mSyncTableData = JsonObject()
                mSyncTableData.addProperty("table", "payment_configuration")
                mSyncTableData.addBranchIDPram()
                // With sync false, a fixed timestamp replaces the stored SERVERDATETIME.
                if (!sync) {
                    mSyncTableData.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    mSyncTableData.addProperty("serverdatetime", Preferences.getPreference(context,
                            Consts.SERVERDATETIME))
                }

                // subscribeOn runs the request on the io scheduler wherever it sits in the chain.
                // observeOn makes the result and error handlers, and so the database inserts, run
                // on a computation thread.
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
                                    // onReturnValue is told of success only when sync is false. In
                                    // sync mode the result of the later steps never reaches it.
                                    if (sync) {
                                        ApiCallSubscribeData()
                                    } else {
                                        // Success and failure both report an empty tag.
                                        onReturnValue?.onReturnValue("", true)
                                    }
                                } else {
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
     * Private chain steps take no callback, so they signal failure only through syncStatus.
     */
    private fun ApiCallSubscribeData() {
        // The `!!` here sits outside the try block, so these steps need a non-null context.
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
                                    // The promotion table name comes from mDbHelper. If mDbHelper
                                    // is null the name is null, and Gson stores it as a JSON null
                                    // under "table".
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

    /**
     * Last link of the chain, and also public for loading one promotion table by name. Any sync
     * value and onReturnValue are passed on to AllPromotionApiCall.
     */
    fun apiCallPromotion(tbName: String?, sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val mRequestInterface = RequestInterface.Factory.create(context)
            try {
                val mSyncTableData = JsonObject()
                // The table is chosen by the caller here, unlike the earlier steps, which each use
                // a fixed name.
                mSyncTableData.addProperty("table", tbName)
                mSyncTableData.addBranchIDPram()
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
                                    // On success, the result is reported only by
                                    // AllPromotionApiCall through this wrapper. The tag and status
                                    // it gives are forwarded unchanged.
                                    AllPromotionApiCall(tbName, data.data, sync ,object : OnReturnValue{
                                        override fun onReturnValue(tag: String, status: Boolean) {
                                            onReturnValue?.onReturnValue(tag, status)
                                        }
                                    })
                                } else {
                                    context?.showToast(data.message ?: "", Toast.LENGTH_SHORT)
                                    syncStatus(2, true)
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

}
