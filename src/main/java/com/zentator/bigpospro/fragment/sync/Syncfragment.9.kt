package com.zentator.bigpospro.fragment.sync

import android.widget.Toast
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.surcharge.SurchargeSyncTB
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.APPDATA
import com.zentator.bigpospro.model.SurchargeMainResponse
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

// Sync steps for unit data, surcharge data and promotion data, with their
// response and error handlers.
class Syncfragment : BaseDialogFragment() {

    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var branchserverdatetime: String? = null
    private var syncTableList: ArrayList<HashMap<String, Any>>? = null

    private var mDbHelper: DBHelper? = null

    // Response handlers for the unit data request made in ApiCallUnitData.
    private fun apiCallUnitDataSuccess(response: Response<*>) {
        val mSyncTableData = response.body() as APPDATA?
        if (mSyncTableData != null) {
            // A null status counts as failure. "true" matches in any letter case.
            if ((mSyncTableData.status ?: "").equals("true", true)) {

                mDbHelper?.InsertUnitsData(mSyncTableData.data?.units
                        ?: ArrayList())

                // Only the first server datetime received is kept. Later responses fill it only
                // while it is still null or empty.
                branchserverdatetime.let {
                    if (it.isNullOrEmpty()) {
                        branchserverdatetime = mSyncTableData.data?.serverdatetime ?: ""
                    }
                }
                // Steps run in a fixed chain: units, then surcharge, then promotion. Each step
                // starts the next one only on success.
                apiCallSurchargeMainData()
            } else {
                context_2?.let { showToast(it, mSyncTableData.message ?: "", Toast.LENGTH_SHORT) }
                // Every failure path ends the sync through syncStatus(2, true) and does not start
                // later steps.
                syncStatus(2, true)
            }
        } else {
            syncStatus(2, true)
        }
    }

    private fun apiCallUnitDataFailure(throwable: Throwable?) {
        syncStatus(2, true)
    }

    private fun apiCallSurchargeMainData(pageNo: Int = 1) {
        // The surcharge request is made when either the surcharge or the surcharge_setting table
        // needs syncing.
        if (isNeedToSync(syncTableList, "surcharge") ||
                isNeedToSync(syncTableList, "surcharge_setting")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context_2)) {
                val ri = RequestInterface.Factory.create(context_2)
                try {
                    // The request runs on the io scheduler and results come back on the main
                    // thread. That is where the DB writes, toasts and next calls run.
                    mCompositeDisposable.add(ri.API_SURCHARGE_MAIN(
                            Preferences.getPreference(context_2, Consts.SERVERDATETIME),
                            getSelectedBranchID(this), pageNo)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<*> ->
                                val surchargeData = response.body() as SurchargeMainResponse?
                                if (surchargeData != null) {

                                    // An empty item list skips the table update, but paging and
                                    // the setting update still go ahead.
                                    if (surchargeData.items.size > 0)
                                        SurchargeSyncTB().SurchargeTBUpdateORInsertTB(
                                                surchargeData.items)

                                    surchargeData.surchargeSetting?.let {
                                        // The single setting object is wrapped in a list to match
                                        // the bulk update call.
                                        SurchargeSyncTB().surchargeSettingUpdateORInsertTB(arrayListOf(it))
                                    }
                                    // Paging goes on until currentPage equals pageCount. For
                                    // example, page 1 of 3 requests page 2, and page 3 of 3 moves
                                    // on to promotion. A pageCount of 0 counts as finished.
                                    if (surchargeData.meta?.currentPage ?: 0 != surchargeData.meta?.pageCount ?: 0
                                            && (surchargeData.meta?.pageCount ?: 0) != 0) {

                                        // When currentPage is null, the next page cannot be worked
                                        // out, so the chain moves on to promotion.
                                        surchargeData.meta?.currentPage?.let { apiCallSurchargeMainData(it + 1) }
                                                ?: apiCallPromotion(mDbHelper?.TABLE_PROMOTION)
                                    } else if ((surchargeData.meta?.currentPage ?: 0) != (surchargeData.meta?.pageCount ?: 0) && (surchargeData.meta?.pageCount
                                                    ?: 0) != 0) {
                                        syncStatus(2, true)
                                    } else {
                                        apiCallPromotion(mDbHelper?.TABLE_PROMOTION)

                                    }
                                } else {
                                    syncStatus(2, true)
                                }

                            }, { throwable: Throwable? ->
                                syncStatus(2, true)
                            }))
                } catch (e: Exception) {
                    context_2?.let { showToast(it, e.toString(), Toast.LENGTH_SHORT) }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        } else {

            // Neither surcharge table needs syncing, so no request is made.
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION)
        }
    }

    private fun apiCallPromotion(tbName: String?) {
        // When the table needs no sync, the next step still runs, with null data.
        if (!isNeedToSync(syncTableList, tbName ?: "")) {
            AllPromotionApiCall(tbName, null)
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context_2!!, llsync)) {
                val ri = RequestInterface.Factory.create(context_2!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("table", tbName)
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context_2!!,
                            Consts.SERVERDATETIME))


                    addBranchIDPram(jsonObject)

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<*> ->

                                val mSyncTableData = response.body() as APPDATA?
                                if (mSyncTableData != null) {
                                    if ((mSyncTableData.status ?: "").equals("true", true)) {

                                        if (branchserverdatetime.isNullOrEmpty())
                                            branchserverdatetime = mSyncTableData.data?.serverdatetime ?: ""

                                        // The whole data object is passed on, not just the
                                        // promotion rows.
                                        AllPromotionApiCall(tbName, mSyncTableData.data)
                                    } else {
                                        context_2?.let { showToast(it, mSyncTableData.message ?: "", Toast.LENGTH_SHORT) }
                                        syncStatus(2, true)
                                    }
                                } else {
                                    syncStatus(2, true)
                                }
                            }, { throwable: Throwable? ->
                                syncStatus(2, true)
                            }))
                } catch (e: Exception) {
                    context_2?.let { showToast(it, e.toString(), Toast.LENGTH_SHORT) }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }

    }

}
