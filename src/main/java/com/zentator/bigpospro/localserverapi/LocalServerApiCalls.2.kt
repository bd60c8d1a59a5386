package com.zentator.bigpospro.localserverapi

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.http.RequestInterfaceLocalServer
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * One shared CompositeDisposable holds the subscription of every call made through this object,
 * across all screens, for as long as the process keeps the object.
 */
object LocalServerApiCalls {
    private val mCompositeDisposable = CompositeDisposable()
    private val mCommonUtils = CommonUtils


    /* Call For search customer */
    fun apiCallForSearchCustomer(context: Context, str: String,refreshData : RefreshWithArrayList?){
        // The call runs only when a Wi-Fi IP is present. Otherwise nothing is sent, no dialog
        // appears and the callback is never called.
        if (context.getWifiIp().isNotEmpty()){
            // The dialog is made before the request so that every exit path below can dismiss it.
            // Each path uses ?. because the dialog may be null.
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()
                // Every request to the local server carries the app version under "appVer".
                jsonObject.addProperty("appVer", getVersionName(context))
                // The search text is sent as given, even when it is empty.
                jsonObject.addProperty("str", str)

                // The subscription is kept in the shared container so it can be disposed with the
                // others.
                mCompositeDisposable.add(
                    apiService.searchCustomer(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()

                            // Only a 200 response is handled. Any other code closes the dialog and
                            // drops the reply without calling back.
                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        // The body is turned into a string and parsed again into
                                        // an org.json array, so the helpers below can read it.
                                        val jArray = JSONArray(mCommonUtils.convertJsonArrayToString(responses))
                                        try {
                                            // The shape of the reply picks the branch. If element
                                            // 0 is an object and checkDataSyncJsonObject returns
                                            // normally, the reply is treated as a sync or status
                                            // message and the list callback is not called. An
                                            // empty array, a non-object first element, or an
                                            // exception thrown inside that check all reach the
                                            // catch below, which delivers the list.
                                            val status = jArray.getJSONObject(0)
                                            mCommonUtils.checkDataSyncJsonObject(context, status)
                                        }catch (e : Exception){
                                            // This runs only when the status branch above threw.
                                            // The whole array is mapped and handed to the caller.
                                            val mainObj = CommonUtils.jsonToArrayMap(jArray)
                                            refreshData?.onArrayDataReceived("", checkArrayList(mainObj))
                                        }
                                    } catch (e: Exception) {
                                        // Parse errors are swallowed here. The dialog is already
                                        // dismissed, and the caller gets no callback.
                                        e.message
                                    }
                                }
                            }
                        }) { throwable ->
                            dialog?.dismiss()
                            // A network or transport failure only closes the dialog and prints the
                            // trace. The caller is never told.
                            throwable.printStackTrace()
                        })
            } catch (e: Exception) {
                // This catches failures thrown while the client or request is being built, before
                // any subscription exists, so the dialog does not stay open.
                dialog?.dismiss()
                e.message
            }

        }
    }


    /* Call For get customer tags */
    fun apiCallForCustomerTags(context: Context,refreshData : RefreshWithArrayList?){
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()
                jsonObject.addProperty("appVer", getVersionName(context))

                mCompositeDisposable.add(
                    apiService.customerTags(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()

                            // Non-200 replies are dropped without a callback, as in the search
                            // call.
                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        val jArray = JSONArray(mCommonUtils.convertJsonArrayToString(responses))
                                        try {
                                            // This follows the same rule as the search call. An
                                            // object at index 0 is taken as a status reply, and
                                            // anything that throws falls through to the list
                                            // callback.
                                            val status = jArray.getJSONObject(0)
                                            mCommonUtils.checkDataSyncJsonObject(context, status)
                                        }catch (e : Exception){
                                            val mainObj = CommonUtils.jsonToArrayMap(jArray)
                                            refreshData?.onArrayDataReceived("", checkArrayList(mainObj))
                                        }
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }
                            }
                        }) { throwable ->
                            dialog?.dismiss()
                            throwable.printStackTrace()
                        })
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }

        }
    }


    /* Call For get customer  Details */
    fun apiCallForGetCustomerDetailsData(context: Context, dic: Map<String, Any>,refreshData : RefreshWithDictionary){
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                // org.json wraps the map. The Gson helper then converts it, because the request
                // body is a Gson JsonObject.
                val dataObj = JSONObject(dic)
                // The server reads this payload under the key "CustomerDetail". The other calls
                // use their own keys such as "dic", "dataDic" and "invoiceData".
                jsonObject.add("CustomerDetail", CommonUtils.jsonObjectToJsonElement(dataObj))

                jsonObject.addProperty("appVer", getVersionName(context))

                mCompositeDisposable.add(
                    apiService.getCustomerDetailsData(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()

                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        val jObject = JSONObject(responses.toString())
                                        // The callback runs only when checkStatus accepts the
                                        // reply. A rejected status closes the dialog and returns
                                        // nothing to the caller.
                                        val status = mCommonUtils.checkStatus(context, jObject)
                                        if (status) {
                                            refreshData.onValuesReceive("", CommonUtils.jsonToMap(jObject))
                                        }
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }
                            }
                        }) { throwable ->
                            dialog?.dismiss()
                            throwable.printStackTrace()
                        })
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }

        }
    }

    /* Call For get customer with tag details */
    fun apiCallForGetCustomerWithTagDetailsData(view: View,context: Context, dic: Map<String, Any>,refreshData : RefreshWithDictionary){
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                val dataObj = JSONObject(dic)
                // This payload goes under "dic", the same key used by the invoice call.
                jsonObject.add("dic", CommonUtils.jsonObjectToJsonElement(dataObj))

                jsonObject.addProperty("appVer", getVersionName(context))

                mCompositeDisposable.add(
                    apiService.getCustomerWithTagDetailsData(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()
                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        // Unlike the details call, no checkStatus gate applies
                                        // here. Any body that parses as a JSON object is passed to
                                        // the callback.
                                        val jsonString = mCommonUtils.convertJsonToString(responses)
                                        val jObject = JSONObject(jsonString)
                                        refreshData.onValuesReceive("", CommonUtils.jsonToMap(jObject))
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }
                            }
                        }) { throwable ->
                            dialog?.dismiss()
                            throwable.printStackTrace()
                        })
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }

        }
    }


    /* Call For remove customer data */
    fun apiCallForRemoveCustomerData(view: View,context: Context, dic: Map<String, Any>,refreshData : RefreshWithDictionary){
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                val dataObj = JSONObject(dic)
                // This payload goes under "dataDic" and is posted to the cartCustomerData
                // endpoint.
                jsonObject.add("dataDic", CommonUtils.jsonObjectToJsonElement(dataObj))

                jsonObject.addProperty("appVer", getVersionName(context))

                mCompositeDisposable.add(
                    apiService.cartCustomerData(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()

                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        val jObject = JSONObject(responses.toString())
                                        // The callback is reached only when the status check
                                        // passes.
                                        val status = mCommonUtils.checkStatus(context, jObject)
                                        if (status) {
                                            refreshData.onValuesReceive(
                                                "",
                                                CommonUtils.jsonToMap(jObject)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }

                            }

                        }) { throwable ->
                            dialog?.dismiss()
                            throwable.printStackTrace()
                        })
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }

        }

    }



    /* Call For get  receipt details */
    fun apiCallForGetReceiptData(context: Context, terminal_id: String, dic: Map<String, Any>,refreshData : RefreshWithDictionary){
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                val dataObj = JSONObject(dic)

                // The terminal id travels beside the invoice map, not inside it.
                jsonObject.addProperty("terminal_id", terminal_id.toString())
                jsonObject.add("invoiceData", CommonUtils.jsonObjectToJsonElement(dataObj))

                jsonObject.addProperty("appVer", getVersionName(context))

                mCompositeDisposable.add(
                    apiService.receiptData(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()

                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        val jObject = JSONObject(responses.toString())
                                        // A reply that parses but fails checkStatus produces no
                                        // callback.
                                        val status = mCommonUtils.checkStatus(context, jObject)
                                        if (status) {
                                            refreshData.onValuesReceive("", CommonUtils.jsonToMap(jObject))
                                        }
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }

                            }

                        }) { throwable ->
                            dialog?.dismiss()
                            throwable.printStackTrace()
                        })
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }

        }

    }


    /* Call For create invoice details */
    fun apiCallForCreateInvoiceDataTemp(view: View,context: Context, dic: Map<String, Any>,refreshData : RefreshWithDictionary){
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                val dataObj = JSONObject(dic)
                jsonObject.add("dic", CommonUtils.jsonObjectToJsonElement(dataObj))

                jsonObject.addProperty("appVer", getVersionName(context))

                mCompositeDisposable.add(
                    apiService.createInvoiceData(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()

                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        // The body is made into a string and then parsed as a
                                        // single JSON object, not an array.
                                        val jsonString = mCommonUtils.convertJsonToString(responses)
                                        val jObject = JSONObject(jsonString)
                                        try {
                                            // When checkDataSyncJsonObject returns normally, the
                                            // lambda exits here and the caller gets nothing. The
                                            // map callback at the catch runs only if that check
                                            // throws.
                                            return@subscribe mCommonUtils.checkDataSyncJsonObject(context,jObject)
                                        }catch (e : Exception){
                                            refreshData.onValuesReceive("", CommonUtils.jsonToMap(jObject))
                                        }
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }

                            }

                        }) { throwable ->
                            dialog?.dismiss()
                            throwable.printStackTrace()
                        })
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }

        }

    }

    /* Call For ipay Payment Type Data */
    fun apiCallForIPayPaymentTypeData(context : Context,payment_scan_type : String,payment_gateway_id: String,arrayListRefresh: RefreshWithArrayList){
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                // Both payment fields are sent as strings exactly as passed.
                jsonObject.addProperty("payment_scan_type", payment_scan_type)
                jsonObject.addProperty("payment_gateway_id", payment_gateway_id)

                jsonObject.addProperty("appVer", getVersionName(context))


                mCompositeDisposable.add(
                    apiService.getIPayPaymentTypeData(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()

                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        val jArray = JSONArray(mCommonUtils.convertJsonArrayToString(responses))
                                        try{
                                            // If element 0 is an object and the sync check returns
                                            // normally, the lambda exits without a list callback.
                                            // An empty array or a check that throws delivers the
                                            // mapped list instead.
                                            val jsonobj = jArray.getJSONObject(0)
                                            return@subscribe mCommonUtils.checkDataSyncJsonObject(context,jsonobj)
                                        }catch (e : Exception){
                                            val jsonMap = CommonUtils.jsonToArrayMap(jArray)
                                            arrayListRefresh?.onArrayDataReceived("",checkArrayList(jsonMap))
                                        }

                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }
                            }
                        }) { throwable ->
                            dialog?.dismiss()
                            throwable.printStackTrace()
                        })
            } catch (e: Exception) {
                dialog?.dismiss()
                // Only this call logs a setup failure; the others discard it. Either way the
                // dialog has already been dismissed.
                Log.d("ttt",e.toString())
            }

        }
    }


}
