package com.zentator.bigpospro.fragment.sync

import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.datatables.InsertOrUpdateCustomerTableData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.invoiceSyncManager
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.APPDATA
import com.zentator.bigpospro.model.BulkDeliveryOrderTableData
import com.zentator.bigpospro.model.Customer
import com.zentator.bigpospro.model.ORDERCANCELTABLEDATA
import com.zentator.bigpospro.model.ORDERTABLEDATA
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Sync runs as one chain: deliveryOrderDetailsSyncApiCall, Order_cancel_SyncApiCall,
 * customer_SyncApiCall, customer_tags_SyncApiCall, Loyalty_History_SyncApiCall,
 * ApiCallCustomerData, ApiCallCustomerTagData, then ApiCallCustomerTagMasterData. Each step starts
 * the next one only when it has nothing to send or its server call succeeds, and any failure ends
 * the chain with syncStatus(3, true).
 */
class Syncfragment : BaseDialogFragment() {

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Starts empty so the first successful customer download fills it.
     */
    private var branchserverdatetime: String? = ""

    /**
     * syncTableList starts empty; isNeedToSync reads it to decide which tables to download.
     */
    private var syncTableList : ArrayList<HashMap<String, Any>> = ArrayList()



    private fun Order_cancel_SyncApiCall() {
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any>> = invoiceSyncManager.getorder_cancelArr()
        // An empty cancel list skips the network entirely, so no connectivity popup is shown when
        // there is nothing to upload.
        if (mInvoiceWrapperArr.size == 0) {
            customer_SyncApiCall()
        } else {
            // The network check and the Factory.create call sit outside the try, so an exception
            // from them or from context!! is not caught here.
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    // The pending rows go in as one JSON string property, not a nested JSON array,
                    // so the server receives them as text.
                    jsonObject.addProperty(
                        "order_cancel",
                        mInvoiceWrapperArr.toJsonString()
                    )
                    jsonObject.addBranchIDPram()

                    // subscribeOn puts the request on the io scheduler wherever it appears in the
                    // chain; observeOn delivers the result to the main thread so the toast and the
                    // next step run there.
                    mCompositeDisposable.add(ri.API_ORDER_CANCEL(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body() as ORDERCANCELTABLEDATA?
                            if (res != null) {
                                // A null or missing status counts as failure; "TRUE" or "True"
                                // counts as success because the comparison ignores case.
                                if ((res.status ?: "").equals("true", true)) {
                                    // Server IDs are stored before addOrderTables and before the
                                    // next step starts, so a later step never runs with rows that
                                    // are still unmarked from this upload.
                                    invoiceSyncManager.Update_order_cancel_ServerID(res.data.order_cancel ?: ArrayList())

                                    addOrderTables("order_cancel")
                                    customer_SyncApiCall()
                                } else {
                                    // Inside the callbacks context is read with ?. because the
                                    // response can arrive after the fragment has detached; the
                                    // context!! calls above run before the request and throw if it
                                    // is already detached.
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        },
                            { error: Throwable ->
                                syncStatus(3, true)
                            })
                    )

                } catch (e: Exception) {
                    // Only exceptions thrown while the request is built or subscribed land here;
                    // errors from the call itself go to the error callback above.
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun customer_SyncApiCall() {
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any>> = invoiceSyncManager.getcustomerArr()
        if (mInvoiceWrapperArr.size == 0) {
            customer_tags_SyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    // The replace calls work on the whole JSON text, so the keys are sent as
                    // "webid" and "localid", and any value that contains "webID" or "localID" is
                    // changed the same way.
                    jsonObject.addProperty(
                        "customers",
                        mInvoiceWrapperArr.toJsonString()
                            .replace("webID", "webid")
                            .replace("localID", "localid")
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(ri.API_CREATE_CUSTOMER(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body() as ORDERCANCELTABLEDATA?
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    invoiceSyncManager.Update_customer(res.data.customer ?: ArrayList())
                                    addOrderTables("customer")
                                    customer_tags_SyncApiCall()
                                } else {
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        },
                            { error: Throwable ->
                                syncStatus(3, true)
                            })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun customer_tags_SyncApiCall() {
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any>> = invoiceSyncManager.getcustomertagArr()
        if (mInvoiceWrapperArr.size == 0) {
            Loyalty_History_SyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "save_tag",
                        mInvoiceWrapperArr.toJsonString()
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(ri.API_SAVE_TAG(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body() as ORDERCANCELTABLEDATA?
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    invoiceSyncManager.Update_customer_tag(res.data.tag ?: ArrayList())
                                    addOrderTables("customer_tag")
                                    Loyalty_History_SyncApiCall()
                                } else {
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        },
                            { error: Throwable ->
                                syncStatus(3, true)
                            })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun Loyalty_History_SyncApiCall() {
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any>> = invoiceSyncManager.getloyalty_historyArr()
        if (mInvoiceWrapperArr.size == 0) {
            ApiCallCustomerData();
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "loyalty_history",
                        mInvoiceWrapperArr.toJsonString()
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(ri.API_CREATBULKCUSTOMERSLOYALTY(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body() as ORDERTABLEDATA?
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    // A null data list is replaced by an empty one, so
                                    // Update_Loyalty_History_ServerID always receives a list.
                                    invoiceSyncManager.Update_Loyalty_History_ServerID(res.data ?: ArrayList())
                                    addOrderTables("loyalty_history")

                                    ApiCallCustomerData()
                                } else {
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        },
                            { error: Throwable ->
                                syncStatus(3, true)
                            })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun ApiCallCustomerData() {
        // Downloads run only for tables that isNeedToSync finds in syncTableList; a skipped table
        // passes straight to the next download.
        if (!isNeedToSync(syncTableList, "customer")) {
            ApiCallCustomerTagData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("table", "customer")
                    jsonObject.addBranchIDPram()
                    // Every download sends the stored Consts.SERVERDATETIME value, not
                    // branchserverdatetime; the value captured below is not used by these
                    // requests.
                    jsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body() as APPDATA?
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    val obj = InsertOrUpdateCustomerTableData()
                                    // A missing data or customer field becomes an empty list, so
                                    // InsertCustomerData is still called and the chain moves on.
                                    val customerList: ArrayList<Customer> = res.data?.customer ?: ArrayList()
                                    obj.InsertCustomerData(customerList)

                                    // Keep the server time of the first download only
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = res.data?.serverdatetime ?: ""
                                    }
                                    ApiCallCustomerTagData()
                                } else {
                                    context?.showToast(res.message ?: "")
                                    syncStatus(3, true)
                                }
                            }else {
                                syncStatus(3, true)
                            }
                        }, { error: Throwable ->
                            syncStatus(3, true)
                        })
                    )
                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun ApiCallCustomerTagData() {
        if (!isNeedToSync(syncTableList, "customer_tag")) {
            ApiCallCustomerTagMasterData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("table", "customer_tag")
                    jsonObject.addBranchIDPram()
                    jsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                    )
                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body() as APPDATA?
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    val obj = InsertOrUpdateCustomerTableData()
                                    val customerList: ArrayList<Customer> = res.data?.customer ?: ArrayList()
                                    // The body of this customer_tag download is read through
                                    // data.customer and passed to InsertCustomerData, the same as
                                    // the customer download.
                                    obj.InsertCustomerData(customerList)
                                    ApiCallCustomerTagMasterData()
                                } else {
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        }, { error: Throwable ->
                            syncStatus(3, true)
                        })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun deliveryOrderDetailsSyncApiCall() {
        // This flag is a local of each call, so every recursive pass starts with it false and its
        // own response handler sees only its own copy.
        var isTableAdded = false
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any>> = invoiceSyncManager.deliveryOrderDetailArr
        if (mInvoiceWrapperArr.size == 0) {
            Order_cancel_SyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "order_delivery",
                        mInvoiceWrapperArr.toJsonString()
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(
                        ri.API_BULK_DELIVERY_ORDER(jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                val res = response.body() as BulkDeliveryOrderTableData?
                                if (res != null) {
                                    // This response carries a Boolean status, unlike the string
                                    // status checked in the other steps.
                                    if ((res.status == true)) {
                                        invoiceSyncManager.Update_mst_invoice_delivery_detail_ServerID(
                                            res.data["order_delivery"].checkArrayList()
                                        )

                                        if (!isTableAdded) {
                                            addOrderTables("order_delivery_details")
                                            isTableAdded = true
                                        }
                                        // Recursion repeats the upload until
                                        // deliveryOrderDetailArr comes back empty, so each pass
                                        // must leave fewer pending rows in that array or this loop
                                        // never reaches Order_cancel_SyncApiCall.
                                        deliveryOrderDetailsSyncApiCall()
                                    } else {
                                        context?.showToast(res.message ?: "")
                                        syncStatus(3, true)
                                    }
                                } else {
                                    syncStatus(3, true)
                                }
                            },
                                { error: Throwable ->
                                    syncStatus(3, true)
                                })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }
}
