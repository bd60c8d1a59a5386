package com.zentator.bigpospro.fragment.sync

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.zentator.bigpospro.activity.SubscriptionActivity
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.enabledSyncButton
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.getFCMDeviceToken
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.helpers.config.setSyncDone
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.model.APPDATA
import com.zentator.bigpospro.util.sendAppSettingData
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Dialog that runs the sync as a chain of table requests, each started from the previous step's
 * success handler. Any failure stops the chain and puts the dialog back into a state where the
 * user can retry or cancel.
 */
class Syncfragment : BaseDialogFragment() {

    private var mDbHelper: DBHelper? = null
    private var onclick: OnClickSync? = null
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Server time taken from the first table response that carries one in this run. It is written
     * to Consts.SERVERDATETIME only after the terminal status check succeeds, so a failed run
     * leaves the saved checkpoint unchanged.
     */
    private var branchserverdatetime: String? = null

    /**
     * Tables chosen for this run. isNeedToSync looks a table up here, and tables that are not
     * listed are skipped.
     */
    private var syncTableList: ArrayList<HashMap<String, Any>> = ArrayList()

    /**handles the attendance api response*/
    private fun apiCallAttendanceDataSuccess(response: retrofit2.Response<APPDATA>) {

        val appdata = response.body()
        if (appdata != null) {
            // A null status counts as failure, and "TRUE" or "True" count as success.
            if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                // With no DBHelper the insert is skipped, but the chain still moves on to user
                // data.
                mDbHelper?.let { dbHelper ->

                    dbHelper.InsertAttendanceData(appdata.data?.attendance ?: ArrayList())
                }

                // Only the first server time is kept, so later tables cannot move the checkpoint
                // forward past data that an earlier table may have missed.
                if ((branchserverdatetime ?: "").isEmpty()) {
                    branchserverdatetime = if (appdata.data != null) {
                        appdata.data?.serverdatetime ?: ""
                    } else {
                        ""
                    }
                }

                ApiCallUserData()
            } else {

                context?.let { showToast(it, appdata.message ?: "", Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    /**handles an attendance api failure*/
    private fun apiCallAttendanceDataFailure(e: Throwable) {
        syncStatus(4, true)
    }

    /**
     * @param sync true to request changes since the saved server date time,
     * false to request all data from the start.
     * */

    private fun ApiCallRoleData(sync: Boolean = true) {
        // A skipped table still calls the next step, which keeps the chain going.
        if (!isNeedToSync(syncTableList, "role")) {
            ApiCallSettingData()
            return
        }
        // Throws if the fragment is detached. With no network a popup is shown and the run ends in
        // the error state.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri: RequestInterface = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "role")
                addBranchIDPram(jsonObject)
                if (!sync) {
                    // A full resync asks for everything after a fixed early date instead of the
                    // saved checkpoint.
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                    )
                }
                // The request runs on the io scheduler and results come back on the main thread,
                // because the handlers change views.
                mCompositeDisposable.add(
                    ri.APPTABLEDATA(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ apiCallRoleDataSuccess(it) }, { apiCallRoleDataFailure(it) })
                )

            } catch (ignored: Exception) {
                context?.let { showToast(it, ignored.toString(), Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }

        } else {
            syncStatus(4, true)
        }
    }

    /**handles the role api response*/
    private fun apiCallRoleDataSuccess(response: Response<APPDATA>) {
        val appdata = response.body()
        if (appdata != null) {
            if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                mDbHelper?.let { dbHelper ->
                    dbHelper.InsertRoleData(appdata.data?.role ?: ArrayList())
                }

                // The checkpoint is set only if no earlier table in this run already set it.
                if ((branchserverdatetime ?: "").isEmpty()) {
                    branchserverdatetime = appdata.data?.serverdatetime ?: ""
                }

                ApiCallSettingData()
            } else {
                context?.let { showToast(it, appdata.message ?: "", Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    /**handles a role api failure*/
    private fun apiCallRoleDataFailure(e: Throwable) {
        syncStatus(4, true)
    }

    /**
     * invoke for check TerminalStatus api
     */
    private fun ApiCallCheckterminalstatus() {
        if (CommonUtils.isNetworkAvailablewithPopup(
                context!!,
                llsync
            )
        ) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty(
                    "terminal_id",
                    CommonUtils.getTerminalData(activity!!).terminal_id
                )
                addBranchIDPram(jsonObject)
                jsonObject.addProperty("device_token", getFCMDeviceToken())
                jsonObject.addProperty(
                    "terminal_setting_json",
                    sendAppSettingData(context)
                )


                mCompositeDisposable.add(
                    ri.CHECKTERMINALSTATUS(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // Called for every HTTP response that arrives, before the body or its
                            // status is checked.
                            setSyncDone()
                            it.body()?.let { response ->
                                if ((response.status ?: "").equals("true", ignoreCase = true)) {
                                    //set for sync done
                                    MigrationFile.setSyncValue(true)
                                    // The response data is stored as JSON so it can be read back
                                    // later without this request.
                                    val converted = Gson().toJson(response.data)
                                    Preferences.setPreference(
                                        activity!!,
                                        Consts.TERMINAL_INFO,
                                        converted
                                    )

                                    // If no table in this run returned a server time, the old
                                    // checkpoint stays in place.
                                    if (!branchserverdatetime.isNullOrEmpty()) {
                                        Preferences.setPreference(
                                            context,
                                            Consts.SERVERDATETIME,
                                            branchserverdatetime ?: "2020-01-01 00:00:00"
                                        )
                                    }
                                    val refreshModel =
                                        RefreshTablePaxModel.getInstance()
                                    refreshModel.setValuesForDrawer(
                                        "refreshDashboardWithAutoReset"
                                    )
                                    onclick?.onValuesReceive(-1, true, false)
                                    // If the plan has expired, the user is sent to the
                                    // subscription screen and the host activity is closed.
                                    // Otherwise the dialog just closes.
                                    if (isPlanExpire()) {
                                        val scrIntent = Intent(activity, SubscriptionActivity::class.java)
                                        scrIntent.putExtra("IsFromDashboard", "true")
                                        startActivity(scrIntent)
                                        activity?.finish()
                                    } else {
                                        dismiss()
                                    }
                                    dismiss()
                                } else {
                                    context?.let { showToast(it, response.message, Toast.LENGTH_SHORT) }
                                    syncStatus(4, true)
                                }
                            } ?: syncStatus(4, true)
                        }, {
                            syncStatus(4, true)
                        })
                )

            } catch (ignored: Exception) {
                context?.let { showToast(it, ignored.toString(), Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }

        } else {
            syncStatus(4, true)

        }
    }

    /**
     * Sends the app version and stores the subscription expiry date returned by the server.
     */
    private fun ApiCallUpdateAppVersion() {
        // Unlike the other calls, a failure here never calls syncStatus, so it does not change the
        // sync UI.
        if (CommonUtils.isNetworkAvailablewithPopup(
                context!!,
                llsync
            )
        ) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty(
                    "terminal_id",
                    CommonUtils.getTerminalData(activity!!).terminal_id
                )
                jsonObject.addProperty("branch_id", getSelectedBranchID())
                jsonObject.addProperty("app_version", "5.0.9")


                mCompositeDisposable.add(
                    ri.API_UPDATE_APP_VERSION(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            response.body()?.let {
                                // Unlike the other handlers, this status check is case-sensitive,
                                // so only the exact string "true" counts.
                                if ((it.status ?: "").isNotEmpty() && it.status == "true") {
                                    // An empty or missing expiry date leaves the stored expiry
                                    // date unchanged.
                                    if (it.data?.expiry_date != null && it.data.expiry_date.isNotEmpty()) {
                                        Preferences.setPreference(
                                            context,
                                            Consts.SUBSCRIPTION_EXPIRED_DATE,
                                            it.data?.expiry_date ?: "",
                                        )
                                    }
                                }
                            }
                        }, {

                        })
                )

            } catch (ignored: Exception) {
                context?.let { showToast(it, ignored.toString(), Toast.LENGTH_SHORT) }
            }

        }
    }

    /**
     * Every failure path calls this with type 4. That marks the first three steps done and shows
     * the error icon on the employee step.
     */
    private fun syncStatus(type: Int, isError: Boolean) {
        // On error the sync flag is cleared, both buttons are enabled again and the dialog can be
        // cancelled, so the user is not stuck.
        if (isError) {
            isDataSync(false)
            enabledSyncButton(tvSyncData)
            enabledSyncButton(tvCancel)
            this@Syncfragment.updateCancelable(true)
        }
        syncDataSet(type, isError)
    }

    /**
     * @param tableName table to add for sync; when empty, all order related tables are added.
     * */
    private fun addOrderTables(tableName: String = "") {
        // Each call appends to the list. Nothing filters out repeats, so calling this twice adds
        // the same tables twice.
        if (tableName.isEmpty()) {
            //add all order related tables.
            syncTableList.add(hashMapOf("table_name" to "orders"))
            syncTableList.add(hashMapOf("table_name" to "orders_composite_item"))
            syncTableList.add(hashMapOf("table_name" to "orders_items"))
            syncTableList.add(hashMapOf("table_name" to "orders_items_sub"))
            syncTableList.add(hashMapOf("table_name" to "orders_payments"))
            syncTableList.add(hashMapOf("table_name" to "order_promotion"))
            syncTableList.add(hashMapOf("table_name" to "order_promotion_appyto_or_reqto"))


            // Inventory, customer and voucher tables are synced together with orders when the
            // whole order group is requested.
            syncTableList.add(hashMapOf("table_name" to "product_store_inventory"))
            syncTableList.add(hashMapOf("table_name" to "customer"))

            syncTableList.add(hashMapOf("table_name" to "order_voucher_details"))
            syncTableList.add(hashMapOf("table_name" to "order_voucher_item_details"))
        } else {
            syncTableList.add(hashMapOf("table_name" to tableName))
        }


    }

    /*
    * sync data UI view set by type which module is sync.
    * check UI visibility as per value pass.*/
    private fun syncDataSet(type: Int, isError: Boolean) {
        // Type 1 to 4 is the current step. That step shows either its progress bar or its error
        // icon, earlier steps show a done mark, and later steps are hidden. Any other value leaves
        // the views as they are.
        when (type) {
            1 -> {
                if (!isError) {
                    progressProduct.visibility = View.VISIBLE
                    iv_perrorinfo.visibility = View.INVISIBLE
                } else {
                    progressProduct.visibility = View.INVISIBLE
                    iv_perrorinfo.visibility = View.VISIBLE

                }
                progressStore.visibility = View.INVISIBLE
                progressOrders.visibility = View.INVISIBLE
                progressEmpInfo.visibility = View.INVISIBLE
                imgDoneProductSync.visibility = View.INVISIBLE
                imgDoneStoreSync.visibility = View.INVISIBLE
                imgDoneOrderSync.visibility = View.INVISIBLE
                imgDoneEmpSync.visibility = View.INVISIBLE
                iv_serrorinfo.visibility = View.INVISIBLE
                iv_oerrorinfo.visibility = View.INVISIBLE
                ivEmployeeerrorinfo.visibility = View.INVISIBLE
            }
            2 -> {
                if (!isError) {
                    progressStore.visibility = View.VISIBLE
                    iv_serrorinfo.visibility = View.INVISIBLE
                } else {
                    progressStore.visibility = View.INVISIBLE
                    iv_serrorinfo.visibility = View.VISIBLE

                }
                progressProduct.visibility = View.INVISIBLE
                progressOrders.visibility = View.INVISIBLE
                progressEmpInfo.visibility = View.INVISIBLE
                imgDoneProductSync.visibility = View.VISIBLE
                imgDoneStoreSync.visibility = View.INVISIBLE
                imgDoneOrderSync.visibility = View.INVISIBLE
                imgDoneEmpSync.visibility = View.INVISIBLE
                iv_perrorinfo.visibility = View.INVISIBLE
                iv_oerrorinfo.visibility = View.INVISIBLE
                ivEmployeeerrorinfo.visibility = View.INVISIBLE
            }

            3 -> {
                if (!isError) {
                    progressOrders.visibility = View.VISIBLE
                    iv_oerrorinfo.visibility = View.INVISIBLE
                } else {
                    progressOrders.visibility = View.INVISIBLE
                    iv_oerrorinfo.visibility = View.VISIBLE

                }
                progressStore.visibility = View.INVISIBLE
                progressProduct.visibility = View.INVISIBLE
                progressEmpInfo.visibility = View.INVISIBLE
                imgDoneProductSync.visibility = View.VISIBLE
                imgDoneStoreSync.visibility = View.VISIBLE
                imgDoneOrderSync.visibility = View.INVISIBLE
                imgDoneEmpSync.visibility = View.INVISIBLE
                iv_perrorinfo.visibility = View.INVISIBLE
                iv_serrorinfo.visibility = View.INVISIBLE
                ivEmployeeerrorinfo.visibility = View.INVISIBLE
            }
            4 -> {
                if (!isError) {
                    progressEmpInfo.visibility = View.VISIBLE
                    ivEmployeeerrorinfo.visibility = View.INVISIBLE
                } else {
                    progressEmpInfo.visibility = View.INVISIBLE
                    ivEmployeeerrorinfo.visibility = View.VISIBLE

                }
                progressProduct.visibility = View.INVISIBLE
                progressStore.visibility = View.INVISIBLE
                progressOrders.visibility = View.INVISIBLE
                imgDoneProductSync.visibility = View.VISIBLE
                imgDoneStoreSync.visibility = View.VISIBLE
                imgDoneOrderSync.visibility = View.VISIBLE
                imgDoneEmpSync.visibility = View.INVISIBLE
                iv_perrorinfo.visibility = View.INVISIBLE
                iv_serrorinfo.visibility = View.INVISIBLE
                iv_oerrorinfo.visibility = View.INVISIBLE

            }
        }
    }
}
