package com.zentator.bigpospro.fragment.sync

import android.widget.Toast
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkActivePayment
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.APPDATA
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

// Chained steps that request each table's data from the server in turn, store it locally,
// and move on to the next table.
class Syncfragment : BaseDialogFragment() {

    /**
     * Every insert uses a safe call, so while this is null the received rows are dropped but the
     * chain still moves on to the next table.
     */
    private var mDbHelper: DBHelper? = null
    /**
     * Every table request is added here so that all in-flight subscriptions can be disposed
     * together.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Holds the server time from the first successful response that carries one; a non-empty value
     * is never overwritten by later tables.
     */
    private var branchserverdatetime: String? = null
    /**
     * isNeedToSync reads this with a table name to decide whether that table is requested or
     * skipped.
     */
    private var syncTableList: ArrayList<HashMap<String, Any>> = java.util.ArrayList()

    /**
     * First step of the chain: reason, then payment_configuration, subscribers, supplier, tax,
     * units, and finally apiCallSurchargeMainData. Each step either skips to the next one or
     * requests its own table. Any failure ends the whole chain with syncStatus(2, true), so later
     * tables are not requested in that run.
     */
    private fun ApiCallReasonData() {
        // A table that needs no sync is skipped before the network check, so it costs neither a
        // request nor a network popup.
        if (!isNeedToSync(syncTableList, "reason")) {
            ApiCallPaymentconfigurationData()
        } else {
            // Without a network the chain stops here instead of skipping to the next table.
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {

                    val `object` = JsonObject()
                    `object`.addProperty("table", "reason")
                    addBranchIDPram(`object`)
                    // The request sends the stored Consts.SERVERDATETIME preference, not
                    // branchserverdatetime. The time the server returns is only kept in the field.
                    `object`.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    // The request runs on the io scheduler and both callbacks run on the main
                    // thread, so the database insert and the start of the next step happen on the
                    // main thread. A network or parsing error goes to the error lambda, which ends
                    // the chain without a toast.
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    // Retrofit leaves the body null for a non-2xx response. That
                                    // case also ends the chain, without showing any message.
                                    if (appdata != null) {
                                        // The status must equal "true" ignoring case, so "TRUE"
                                        // passes. A missing status counts as failure.
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            // A response without a reason list inserts an empty
                                            // list rather than skipping the insert.
                                            mDbHelper?.InsertReasonData(
                                                appdata.data?.reason ?: ArrayList()
                                            )
                                            // Only the first table to succeed with a server time
                                            // fills this. A response without serverdatetime stores
                                            // "", which still counts as empty, so a later table
                                            // can fill it.
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }
                                            // The next table is requested only after this table's
                                            // rows have been inserted, so the tables are fetched
                                            // strictly one after another.
                                            ApiCallPaymentconfigurationData()
                                        } else {
                                            // The callback can arrive after the fragment has lost
                                            // its context. In that case the toast is skipped, but
                                            // the chain still ends.
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            // A server-reported failure shows the server's message
                                            // and stops the chain here.
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    // Only exceptions thrown while building the body or subscribing land here.
                    // Failures of the request itself go to the error lambda instead.
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }

    }

    /**
     * Second step, same pattern as ApiCallReasonData for payment_configuration. On success it
     * stores the rows, runs checkActivePayment, then moves to subscribers.
     */
    private fun ApiCallPaymentconfigurationData() {
        if (!isNeedToSync(syncTableList, "payment_configuration")) {
            ApiCallSubscribeData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "payment_configuration")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            mDbHelper?.InsertPaymentConfigurationData(
                                                appdata.data?.payment_configuration ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            // Runs only after the new payment configuration has
                                            // been inserted and before subscribers are requested.
                                            // A skipped or failed payment_configuration step never
                                            // reaches it.
                                            checkActivePayment(this@Syncfragment)
                                            ApiCallSubscribeData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)

                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /**
     * Third step, same pattern for the subscribers table; success continues with supplier.
     */
    private fun ApiCallSubscribeData() {
        if (!isNeedToSync(syncTableList, "subscribers")) {
            ApiCallSupplierData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "subscribers")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            mDbHelper?.InsertSubscribersData(
                                                appdata.data?.subscribers ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            ApiCallSupplierData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /**
     * Fourth step, same pattern for the supplier table; success continues with tax.
     */
    private fun ApiCallSupplierData() {
        if (!isNeedToSync(syncTableList, "supplier")) {
            ApiCallTaxData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "supplier")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            mDbHelper?.InsertSupplierData(
                                                appdata.data?.supplier ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }
                                            ApiCallTaxData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /**
     * Fifth step, same pattern for the tax table; success continues with units.
     */
    private fun ApiCallTaxData() {
        if (!isNeedToSync(syncTableList, "tax")) {
            ApiCallUnitData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "tax")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            mDbHelper?.InsertTaxData(
                                                appdata.data?.tax ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }
                                            ApiCallUnitData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /**
     * Last table step in this chain, for units. Success or a skip hands over to
     * apiCallSurchargeMainData.
     */
    private fun ApiCallUnitData() {
        if (!isNeedToSync(syncTableList, "units")) {
            apiCallSurchargeMainData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "units")
                    // Here serverdatetime is added before the branch ID, unlike the other steps.
                    // The request still carries the same properties.
                    `object`.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    addBranchIDPram(`object`)
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<APPDATA> ->
                                val appdata = response.body()
                                if (appdata != null) {
                                    if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                        mDbHelper?.InsertUnitData(
                                            appdata.data?.units ?: ArrayList()
                                        )
                                        if (branchserverdatetime.isNullOrEmpty()) {
                                            branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                        }
                                        apiCallSurchargeMainData()
                                    } else {
                                        if (context != null) {
                                            showToast(
                                                context!!,
                                                appdata.message ?: "",
                                                Toast.LENGTH_SHORT
                                            )
                                        }
                                        syncStatus(2, true)
                                    }
                                } else {
                                    syncStatus(2, true)
                                }
                            }) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }

                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }


}
