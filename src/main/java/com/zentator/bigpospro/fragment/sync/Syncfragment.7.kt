package com.zentator.bigpospro.fragment.sync

import android.view.View
import androidx.cardview.widget.CardView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.cart.checkOrderData
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.BranchTableDetail
import com.zentator.bigpospro.model.IpayPaymentType
import com.zentator.bigpospro.model.LoadTableLayout
import com.zentator.bigpospro.model.PaymentBranch
import com.zentator.bigpospro.model.Paymentoption
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Dialog that syncs a fixed chain of tables one after another: payment_branch, table_layout,
 * paymentoptions, branch_table_details, then ipay_payment_type. Each step starts the next one only
 * after it succeeds or is skipped, so the order here is the order the local tables are filled in.
 */
class Syncfragment : BaseDialogFragment() {

    lateinit var llsync: CardView


    private var mDbHelper: DBHelper? = null
    private var view: View? = null

    /**
     * Every sync request is added here, so clearing or disposing this container cancels any
     * request still in flight.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Holds the serverdatetime from the first successful response in this run. Later responses
     * never overwrite it once it is non-empty.
     */
    private var branchserverdatetime: String? = null
    /**
     * Consulted by isNeedToSync with each table name to decide whether that step sends a request
     * or is skipped.
     */
    private var syncTableList: java.util.ArrayList<HashMap<String, Any>> = java.util.ArrayList()

    /*************************************************************************************************
     * API Call :- Api Call For Table data to Sync
     ***********************************************************************************************/
    private fun ApiCallPaymentBranchData() {
        // When this table does not need syncing, no request is sent and the chain moves straight
        // to table_layout. Unlike table_layout, this skip reports no syncStatus.
        if (!isNeedToSync(
                syncTableList,
                "payment_branch"
            )
        ) {
            ApiCallTableLayoutData()
        } else {

            // Without a network the chain stops here at stage 1 and no later table is requested.
            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri = RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "payment_branch")

                    addBranchIDPram(params)

                    // The stored server time is sent with the request. The table is named in
                    // "table", so every step uses the same APPTABLEDATA endpoint.
                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    // The request runs on the io scheduler and the result is handled on the main
                    // thread. The toasts, the view lookup and the database inserts below therefore
                    // run on the main thread.
                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    // Retrofit gives a null body for unsuccessful HTTP responses.
                                    // That case is treated like a failed sync.
                                    if (appdata != null) {
                                        // A null status counts as failure. Any casing of "true"
                                        // counts as success.
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            // If there is no DB helper, the insert is skipped but
                                            // the chain still continues as if it had succeeded.
                                            if (mDbHelper != null) {
                                                mDbHelper!!.InsertPaymentBranchData(
                                                    appdata.data?.payment_branch ?: ArrayList<PaymentBranch>()
                                                )
                                            }
                                            // Only the first successful step in a run records the
                                            // server time. The same check is repeated in every
                                            // step, so whichever step succeeds first sets it.
                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }
                                            // The cart is re-checked only when a cart ID exists.
                                            // An empty cart ID skips this block.
                                            if (getCartID(App.context).length > 0) {
                                                // If the table data has no "id", or it is not a
                                                // String, an empty string is sent as order_id.
                                                val tableID = CommonUtils.getTableData()["id"] as? String ?: ""

                                                val obj = HashMap<String, String>()
                                                obj.put("cart_id", getCartID(App.context))
                                                obj.put("order_id", tableID)
                                                obj.put("layout_type", getLayoutType(this))

                                                checkOrderData.checkCartData(view!!.findViewById<CardView>(R.id.llsync), getContext()!!, obj, HashMap(),null)
                                            }

                                            ApiCallTableLayoutData()
                                        } else {
                                            // The server reported failure. Its message is shown
                                            // (possibly empty), stage 1 is marked failed, and no
                                            // later table is requested.
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            syncStatus(1, true)
                                        }
                                    } else {
                                        syncStatus(1, true)
                                    }
                                }, { // Handle the error
                                    // Network or parsing errors end the chain with a stage 1
                                    // failure and show no toast.
                                    syncStatus(1, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    private fun ApiCallTableLayoutData() {
        if (!isNeedToSync(
                syncTableList,
                "table_layout"
            )
        ) {
            // A skipped table_layout still reports stage 2 progress, just like a successful one,
            // before moving on.
            syncStatus(2, false) // table is already synced
            ApiCallPaymentoptionsData()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "table_layout")

                    addBranchIDPram(params)

                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                mDbHelper!!.InsertLoadTableLayoutData(
                                                    appdata.data?.table_layout
                                                        ?: java.util.ArrayList<LoadTableLayout>()
                                                )
                                            }

                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            // Marks stage 2 as reached. From this point on,
                                            // failures in the later steps report stage 2 instead
                                            // of stage 1.
                                            syncStatus(2, false)
                                            ApiCallPaymentoptionsData()
                                        } else {
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            // A table_layout failure happens before stage 2 is
                                            // reported, so it is marked as a stage 1 failure.
                                            syncStatus(1, true)
                                        }
                                    } else {
                                        syncStatus(1, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(1, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    private fun ApiCallPaymentoptionsData() {
        if (!isNeedToSync(
                syncTableList,
                "paymentoptions"
            )
        ) {
            // If paymentoptions needs no sync, the chain goes to branch_table_details with no
            // request and no status update.
            ApiCallBranchTableDetailData()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "paymentoptions")

                    // Here serverdatetime is added before the branch id. The later steps do the
                    // same, while the first two steps add the branch id first.
                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    addBranchIDPram(params)

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                mDbHelper!!.InsertPaymentOptionsData(
                                                    appdata.data?.paymentoptions
                                                        ?: java.util.ArrayList<Paymentoption>()
                                                )
                                            }

                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            ApiCallBranchTableDetailData()
                                        } else {
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            // From paymentoptions onward, every failure path
                                            // (server status, null body, error, exception, no
                                            // network) reports stage 2.
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(2, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }


    private fun ApiCallBranchTableDetailData() {
        if (!isNeedToSync(
                syncTableList,
                "branch_table_details"
            )
        ) {
            // If branch_table_details needs no sync, the chain goes straight to ipay_payment_type.
            ApiCallIpaypaymenttype()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri = RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "branch_table_details")

                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    addBranchIDPram(params)

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                mDbHelper!!.InsertBranchDetailsData(
                                                    appdata.data?.branch_table_details
                                                        ?: java.util.ArrayList<BranchTableDetail>()
                                                )
                                            }

                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            ApiCallIpaypaymenttype()
                                        } else {
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(2, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }


    private fun ApiCallIpaypaymenttype() {
        if (!isNeedToSync(syncTableList,
                "ipay_payment_type"
            )
        ) {
            // If ipay_payment_type needs no sync, the chain goes straight to the reason data step.
            ApiCallReasonData()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "ipay_payment_type")

                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    addBranchIDPram(params)

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                // The server's ipay rows come under
                                                // loadIpayPaymentType, not under a key matching the
                                                // table name. If that key is absent, an empty list
                                                // is inserted.
                                                mDbHelper!!.InsertIPayPaymentTypeData(
                                                    appdata.data?.loadIpayPaymentType
                                                        ?: java.util.ArrayList<IpayPaymentType>()
                                                )
                                            }

                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            // ipay_payment_type hands off to the reason data step.
                                            // That step is reached only if every earlier table
                                            // succeeded or was skipped.
                                            ApiCallReasonData()
                                        } else {
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(2, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /* Error callback of the product composite inventory details sync */
    private fun onProductcompositeinventorydetailsDataError(fragment: Syncfragment, e: Throwable) {
        // Reports a stage 1 failure on the fragment that is passed in, not necessarily on this
        // instance.
        fragment.syncStatus(1, true)
    }

}
