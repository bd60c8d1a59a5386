package com.zentator.bigpospro.localserverapi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.zentator.bigpospro.activity.SubscriptionActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.invoiceSyncManager
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.getFCMDeviceToken
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.helpers.surcharge.SurchargeSyncTB
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.model.APPDATA
import com.zentator.bigpospro.model.BULKSURCHARGEORDERTABLEDATA
import com.zentator.bigpospro.model.BulkDeliveryOrderTableData
import com.zentator.bigpospro.model.CheckTerminalStatus
import com.zentator.bigpospro.model.ORDERTABLEDATA
import com.zentator.bigpospro.util.sendAppSettingData
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * The constructor is private, so only code inside this class, including its companion, can create
 * instances.
 */
class AutoSyncAllApi private constructor(
    private val context: Activity?, private val onclick: OnClickSync?) {

    /**
     * Every request subscription is added here, so all of them can be disposed together.
     */
    private val mCompositeDisposable = CompositeDisposable()

    private var llsync: Void? = null

    /**
     * isNeedToSync looks up rows here by table name, such as "surcharge" or "surcharge_setting",
     * to decide whether a pull is needed.
     */
    private var syncTableList = ArrayList<HashMap<String, Any>>()
    private val mDbHelper: DBHelper?


    private val apiCallSettingDataSuccess = { isDirectTerminal: Boolean,
                                              onReturnValue: OnReturnValue?,
                                              response: Response<APPDATA> ->
        response.body()?.let { model ->
            if (model.status.orEmpty().equals("true", true)) {
                // The settings are saved before the terminal check runs. A "true" status without
                // data.setting throws a NullPointerException here.
                mDbHelper?.InsertSettingData(model.data?.setting!!)
                // Direct terminals go on to the terminal status check. Other terminals return
                // control at once with true.
                if (isDirectTerminal) {
                    ApiCallCheckterminalstatus()
                } else onReturnValue?.onReturnValue("", true)
            } else {
                if (context != null) context.showToast(model.message.orEmpty(), Toast.LENGTH_SHORT)
                // Every failure path in the settings step calls syncStatus(4, true) and reports
                // false, so the caller always gets an answer.
                syncStatus(4, true)
                onReturnValue?.onReturnValue("", false)
            }
        } ?: run {
            syncStatus(4, true)
            onReturnValue?.onReturnValue("", false)
        }
    }

    /**
     * The error is not inspected, so it has the same outcome as an unsuccessful body.
     */
    private val apiCallSettingDataFailure = { onReturnValue: OnReturnValue?, _: Throwable ->
        syncStatus(4, true)
        onReturnValue?.onReturnValue("", false)
    }


    private fun ApiCallCheckterminalstatus() {
        // Without a network the terminal step ends here. Only this step passes the third argument
        // of syncStatus.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context!!)

            try {
                val builderAPI = JsonObject()

                builderAPI.addProperty("terminal_id", CommonUtils.getTerminalData(context).terminal_id)
                builderAPI.addProperty("device_token", getFCMDeviceToken(this))
                builderAPI.addProperty("terminal_setting_json", sendAppSettingData(context))

                builderAPI.addBranchIDPram()
                // The request runs on io and the result handlers run on a computation thread, not
                // the UI thread.
                mCompositeDisposable.add(
                    ri.CHECKTERMINALSTATUS(builderAPI).observeOn(
                        Schedulers.computation()
                    ).subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            response.body()?.let { model: CheckTerminalStatus ->
                                if (model.status.orEmpty().equals("true", true)) {
                                    // The whole data object is stored as JSON under TERMINAL_INFO
                                    // and replaces the previous value.
                                    val terminalInfoString = Gson().toJson(model.data)

                                    Preferences.setPreference(context, Consts.TERMINAL_INFO, terminalInfoString)
                                    onclick?.onValuesReceive(-1, false, false)
                                    RefreshTablePaxModel.getInstance()
                                        .setValuesForDrawer("refreshDashboard")

                                    // An expired plan stops the sync. Callbacks are removed, the
                                    // subscription screen opens, and finishAffinity closes the
                                    // activities of this task beneath it.
                                    when {
                                        isPlanExpire(this) -> {
                                            remoCallback()
                                            val intent = Intent(context, SubscriptionActivity::class.java)
                                            // The extra is the string "true", not a Boolean.
                                            intent.putExtra("IsFromDashboard", "true")

                                            context!!.startActivity(intent)
                                            context.finishAffinity()
                                        }
                                        else -> AutoSyncSetup()
                                    }

                                } else {
                                    if (context != null) context.showToast(
                                        model.message.orEmpty(), Toast.LENGTH_SHORT
                                    )
                                    syncStatus(4, true, true)
                                }
                            } ?: kotlin.run {
                                syncStatus(4, true, true)
                            }
                        }) { _ ->
                            syncStatus(
                                4, true, true
                            )
                        }
                )

            } catch (e: Exception) {
                if (context != null) context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(4, true, true)
            }

        } else syncStatus(4, true, true)

    }

    fun apiCallSurchargeMainData(
        sync: Boolean = true,
        callback: ((Boolean) -> Unit)? = null,
        pageNo: Int = 1,
    ) {
        // If either surcharge table is out of date, the surcharge pull runs.
        val isNeedToSyncSurcharge =
            isNeedToSync(syncTableList, "surcharge") || isNeedToSync(syncTableList, "surcharge_setting")

        // With sync false, the sync table check is skipped and everything is fetched from a fixed
        // early date. Only in this mode is the callback ever given true.
        if (isNeedToSyncSurcharge || sync.not()) {
            if (CommonUtils.isNetworkAvailablewithPopup(context)) {
                val ri = RequestInterface.Factory.create(context)
                try {
                    mCompositeDisposable.add(ri.API_SURCHARGE_MAIN(
                        if (sync.not()) "2020-01-01 00:00:00" else CommonUtils.autoSyncDateTime(this),
                        getSelectedBranchID(this),
                        pageNo
                        ).observeOn(Schedulers.computation()).subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            response.body()?.let {
                                // An empty page skips the surcharge write, but any surcharge
                                // setting on that page is still applied.
                                if (it.items.size > 0) {
                                    SurchargeSyncTB().SurchargeTBUpdateORInsertTB(it.items)
                                }
                                it.surchargeSetting?.let { surchargeSetting ->
                                    SurchargeSyncTB().surchargeSettingUpdateORInsertTB(
                                        arrayListOf(surchargeSetting)
                                    )
                                }
                                // Fetch the next page while the last one has not been reached
                                if ((it.meta?.currentPage ?: 0) != (it.meta?.pageCount ?: 0) &&
                                    (it.meta?.pageCount ?: 0) != 0
                                ) {
                                    // Example: currentPage 1 and pageCount 3 request page 2, then
                                    // page 3. Paging stops when the two match, or when pageCount
                                    // is 0 or missing. Later pages are requested with the default
                                    // sync and no callback.
                                    it.meta?.currentPage?.let { currentPage ->
                                        apiCallSurchargeMainData(
                                            pageNo = currentPage + 1
                                        )
                                    } ?: run {
                                        if (sync.not() && callback != null) callback(true)
                                    }
                                } else if ((it.meta?.currentPage ?: 0) != (it.meta?.pageCount ?: 0) &&
                                    (it.meta?.pageCount ?: 0) != 0
                                ) {
                                    if (callback != null) callback(false)
                                } else {
                                    if (sync.not() && callback != null) callback(true)
                                }

                            } ?: run {
                                if (callback != null) callback(false)
                            }

                        }) { _ ->
                            if (callback != null) callback(false)
                        })
                } catch (e: Exception) {
                    if (callback != null) callback(false)
                }
            } else if (callback != null) callback(false)
        }
    }

    /**
     * Upload chain: orders, then order surcharges, then delivery details, then cancellations. Each
     * stage calls itself until its pending list is empty, then starts the next stage.
     */
    private fun OrdersSyncApiCall() {
        var firstTimeAddTable = false
        val list = invoiceSyncManager.GetInvoiceAllDetail()
        // An empty pending list is the only way out of this loop into the next stage.
        if (list.size == 0) {
            OrderSurchargeSyncApiCall()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val builderAPI = JsonObject()
                // The orders travel as a JSON string inside the JSON body, not as a nested array.
                builderAPI.addProperty("orders", list.toJsonString())
                builderAPI.addBranchIDPram()
                mCompositeDisposable.add(ri.API_ORDER(builderAPI).observeOn(
                    Schedulers.computation()
                ).subscribeOn(Schedulers.io()).subscribe({ response ->
                    response.body()?.let { model: ORDERTABLEDATA ->

                        if (model.status.orEmpty().equals("true", true)) {
                            // The next pass re-reads pending invoices, so the loop ends only once
                            // this update leaves GetInvoiceAllDetail empty.
                            invoiceSyncManager.Update_Mst_Invoice_ServerID(model.data ?: ArrayList())

                            // firstTimeAddTable is local to each call, and every recursive call
                            // starts with false.
                            if (!firstTimeAddTable) {
                                addOrderTables()
                                firstTimeAddTable = true
                            }
                            OrdersSyncApiCall()

                        } else {
                            if (context != null) context.showToast(
                                model.message.orEmpty()
                            )
                            // Any failure in an upload stage uses status 3, and the later stages
                            // do not run.
                            syncStatus(3, true)
                        }
                    } ?: kotlin.run {
                        syncStatus(3, true)
                    }

                }) { _ -> syncStatus(3, true) })


            } catch (e: Exception) {
                if (context != null) context.showToast(e.toString())
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    private fun OrderSurchargeSyncApiCall() {
        var firstTimeAddTable = false
        val surchargeArr = invoiceSyncManager.getSurchargeDetailArr()
        if (surchargeArr.size == 0) {
            deliveryOrderDetailsSyncApiCall()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val builderAPI = JsonObject()
                builderAPI.addProperty("order_surcharge", surchargeArr.toJsonString())
                builderAPI.addBranchIDPram()

                mCompositeDisposable.add(ri.API_BULK_ORDER_SURCHARGE(builderAPI).observeOn(
                    Schedulers.computation()
                ).subscribeOn(Schedulers.io()).subscribe({ response ->
                    response.body()?.let { model: BULKSURCHARGEORDERTABLEDATA ->
                        if (model.status == true) {
                            invoiceSyncManager.Update_mst_invoice_surcharge_ServerID(
                                checkArrayList(
                                    model.data["order_surcharge"]
                                )
                            )

                            if (!firstTimeAddTable) {
                                // Both surcharge tables are recorded after a successful batch.
                                addOrderTables("order_surcharge")
                                addOrderTables("order_surcharge_details")
                                firstTimeAddTable = true
                            }

                            OrderSurchargeSyncApiCall()
                        } else {
                            if (context != null) context.showToast(
                                model.message.orEmpty(),
                                Toast.LENGTH_SHORT
                            )
                            syncStatus(3, true)
                        }
                    } ?: kotlin.run {
                        syncStatus(3, true)
                    }

                }) { _ -> syncStatus(3, true) })

            } catch (e: Exception) {
                if (context != null) context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    private fun deliveryOrderDetailsSyncApiCall() {
        var firstTimeAddTable = false
        val deliveryOrderDetailArr = invoiceSyncManager.getDeliveryOrderDetailArr()
        // Once no delivery details are pending, the chain moves on to cancellations.
        if (deliveryOrderDetailArr.size == 0) {
            Order_cancel_SyncApiCall()
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync as View?)) {
            val ri = RequestInterface.Factory.create(context)
            try {
                val builderAPI = JsonObject()
                // Delivery details are sent as a JSON string under "order_delivery", and the
                // returned IDs are read back from the same key.
                builderAPI.addProperty("order_delivery", deliveryOrderDetailArr.toJsonString())
                builderAPI.addBranchIDPram()

                mCompositeDisposable.add(ri.API_BULK_DELIVERY_ORDER(builderAPI).observeOn(
                    Schedulers.computation()
                ).subscribeOn(Schedulers.io()).subscribe({ response ->
                    response.body()?.let { model: BulkDeliveryOrderTableData ->
                        if (model.status == true) {
                            invoiceSyncManager.Update_mst_invoice_delivery_detail_ServerID(
                                checkArrayList(
                                    model.data["order_delivery"]
                                )
                            )

                            if (!firstTimeAddTable) {
                                addOrderTables("order_delivery_details")
                                firstTimeAddTable = true
                            }

                            deliveryOrderDetailsSyncApiCall()
                        } else {
                            if (context != null) context.showToast(
                                model.message.orEmpty(),
                                Toast.LENGTH_SHORT
                            )
                            syncStatus(3, true)
                        }
                    } ?: kotlin.run {
                        syncStatus(3, true)
                    }
                }) { _ -> syncStatus(3, true) })

            } catch (e: Exception) {
                if (context != null) context.showToast(e.toString(), Toast.LENGTH_SHORT)
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: AutoSyncAllApi? = null

    }
}
