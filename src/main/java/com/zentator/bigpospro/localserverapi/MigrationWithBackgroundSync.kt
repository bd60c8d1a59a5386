/*
 * Syncs loyalty history and customers between local storage and the server over RxJava calls. Each
 * call's outcome reaches an optional OnReturnValue as ("", true) or ("", false). Every method
 * first checks the network, then builds a JsonObject that includes the branch id. It subscribes on
 * io and observes on computation, so the callbacks and local table writes run off the main thread.
 * A call succeeds only when the body is non-null and its status equals "true", ignoring case.
 * After that, local data is updated through invoiceSyncManager or InsertOrUpdateCustomerTableData,
 * and each request gets its own new CompositeDisposable.
 */
package com.zentator.bigpospro.localserverapi

import android.content.Context
import com.zentator.bigpospro.database.datatables.InsertOrUpdateCustomerTableData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.invoiceSyncManager
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object MigrationWithBackgroundSync {
    //region Loyalty_History_SyncApiCall
    fun Loyalty_History_SyncApiCall(context: Context, onReturnValue: OnReturnValue?=null) {
        // Pending loyalty rows come from invoiceSyncManager. An empty list returns without calling
        // onReturnValue, while customer_SyncApiCall reports false in that case.
        val arr = invoiceSyncManager.getloyalty_historyArr()
        if (arr.size > 0) {
            // Without a network the method reports false and sends no request.
            if (CommonUtils.isNetworkAvailablewithPopup(context)) {
                val  getResponse = RequestInterface.Factory.create(context)
                try {
                    val jsonObject = JsonObject()
                    // The list is serialized to text and stored as a single string property, not
                    // as a JSON array.
                    jsonObject.addProperty("loyalty_history", toJsonString(arr))
                    jsonObject.addBranchIDPram()
                    (CompositeDisposable().add(
                        getResponse.API_CREATBULKCUSTOMERSLOYALTY(jsonObject)
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                val resArr = response.body()
                                if (resArr != null) {
                                    // A null status becomes "" and fails; "TRUE" or "true" passes.
                                    if ((resArr.status
                                            ?: "").equals("true", ignoreCase = true)
                                    ) {
                                        // Null data becomes an empty list before the server rows
                                        // go to Update_Loyalty_History_ServerID, and true is
                                        // reported only after that update returns.
                                        invoiceSyncManager.Update_Loyalty_History_ServerID((resArr.data?:ArrayList()) as ArrayList<HashMap<String, Any?>>)
                                        onReturnValue?.onReturnValue("",true)
                                    }else {
                                        onReturnValue?.onReturnValue("",false)
                                    }
                                }else {
                                    onReturnValue?.onReturnValue("",false)
                                }
                            }, { error ->
                                onReturnValue?.onReturnValue("",false)
                            })
                    ))
                } catch (e:Exception){
                    onReturnValue?.onReturnValue("",false)
                }
            } else {
                onReturnValue?.onReturnValue("",false)
            }
        }
    }
    //endregion
    //region ApiCallCustomerData
    fun ApiCallCustomerData(context: Context, onReturnValue: OnReturnValue?=null) {
        // Unlike the two sync methods, this one sends no local data; it requests the server's
        // customer table.
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            val  getResponse = RequestInterface.Factory.create(context)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "customer")
                jsonObject.addBranchIDPram()
                jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                CompositeDisposable().add(
                    getResponse.APPTABLEDATA(jsonObject)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val resArr = response.body()
                            if (resArr != null) {
                                if ((resArr.status
                                        ?: "").equals("true", ignoreCase = true)
                                ) {
                                    // Null data or a null customer list is inserted as an empty
                                    // list, and true is still reported.
                                    val insertDate = InsertOrUpdateCustomerTableData()
                                    insertDate.InsertCustomerData(resArr.data?.customer?: ArrayList())
                                    onReturnValue?.onReturnValue("",true)
                                }else {
                                    onReturnValue?.onReturnValue("",false)
                                }
                            }else {
                                onReturnValue?.onReturnValue("",false)
                            }
                        }, { error ->
                            onReturnValue?.onReturnValue("",false)
                        })
                )
            } catch (e:Exception){
                onReturnValue?.onReturnValue("",false)
            }
        } else {
            onReturnValue?.onReturnValue("",false)
        }
    }
    //endregion
    //region customer_SyncApiCall
    fun customer_SyncApiCall(context: Context, arr: ArrayList<HashMap<String, Any?>>, onReturnValue: OnReturnValue?=null) {
        // An empty list reports false without touching the network.
        if (arr.size > 0) {
            if (CommonUtils.isNetworkAvailablewithPopup(context)) {
                val  getResponse = RequestInterface.Factory.create(context)
                try {
                    val jsonObject = JsonObject()
                    // The replace runs on the whole serialized text, so every "webID" or
                    // "localID", even inside a value, becomes "webid" or "localid".
                    jsonObject.addProperty("customers", toJsonString(arr).replace("webID", "webid").replace("localID", "localid"))
                    jsonObject.addBranchIDPram()
                    CompositeDisposable().add(
                        getResponse.API_CREATE_CUSTOMER(jsonObject)
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                val resArr = response.body()
                                if (resArr != null) {
                                    if ((resArr.status
                                            ?: "").equals("true", ignoreCase = true)
                                    ) {
                                        // The returned customer rows go to Update_customer before
                                        // true is reported, and a null customer list is passed as
                                        // empty.
                                        invoiceSyncManager.Update_customer((resArr.data.customer ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                                        onReturnValue?.onReturnValue("",true)
                                    }else {
                                        onReturnValue?.onReturnValue("",false)
                                    }
                                }else {
                                    onReturnValue?.onReturnValue("",false)
                                }
                            }, { error ->
                                onReturnValue?.onReturnValue("",false)
                            })
                    )
                } catch (e:Exception){
                    // A failure while building or subscribing reports false, the same result as a
                    // bad response.
                    onReturnValue?.onReturnValue("",false)
                }
            } else {
                onReturnValue?.onReturnValue("",false)
            }
        } else {
            onReturnValue?.onReturnValue("",false)
        }
    }
    //endregion
}
