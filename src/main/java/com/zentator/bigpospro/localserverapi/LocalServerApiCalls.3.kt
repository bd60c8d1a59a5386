package com.zentator.bigpospro.localserverapi

import android.app.Dialog
import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.CommonUtils.jsonObjectToJsonElement
import com.zentator.bigpospro.global.CommonUtils.jsonToMap
import com.zentator.bigpospro.helpers.config.dicWithAddParamJsonObj
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.http.RequestInterfaceLocalServer
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

// Calls to the local server API; results are handed back through the given callbacks.
object LocalServerApiCalls {

    /**
     * One disposable container holds the subscriptions from every call in this object, so they
     * share its lifetime.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private val mCommonUtils = CommonUtils

    /**
     * Dismisses the dialog only when one was given, then prints the stack trace.
     */
    private fun apiCallForSearchProductError(dialog: Dialog?, e: Throwable) {
        if (dialog != null) {
            dialog.dismiss()
        }
        e.printStackTrace()
    }
    /**
     * Every failure path here ends in onValuesReceive with an empty map. The exceptions are a
     * missing Wi-Fi IP, which returns with no callback, and checkStatus returning false, which
     * also gives no callback. No progress dialog is shown for this call.
     */
    fun apiCallForSreviceChargeEnableOrDisable(
        view: View,
        context: Context,
        dataDic: HashMap<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        // Without a Wi-Fi IP the call returns at once and the callback is never invoked.
        if (getWifiIp(context).isEmpty()) {
            return
        }
        try {
            val api = RequestInterfaceLocalServer.create(context)
            // subscribeOn runs the request on the io scheduler wherever it sits in the chain.
            // observeOn moves the result handlers to the main thread, so the callbacks can touch
            // the UI.
            mCompositeDisposable.add(
                api.SreviceChargeEnableOrDisable(dicWithAddParamJsonObj(dataDic, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->


                        if (response.code() == 200) {
                            // The body is read as a Gson JsonObject and reparsed into an org.json
                            // JSONObject, because checkStatus and jsonToMap take that type.
                            val res = response.body() as JsonObject?
                            try {
                                if (res != null) {
                                    val jsonObj = JSONObject(res.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        // The map is passed on only when checkStatus accepts the
                                        // response.
                                        refreshData.onValuesReceive("", jsonToMap(jsonObj))
                                    }
                                } else {
                                    // A 200 response with no body is reported as an empty map.
                                    refreshData.onValuesReceive("", HashMap())
                                }
                            } catch (e: Exception) {
                                refreshData.onValuesReceive("", HashMap())
                            }
                        } else {
                            refreshData.onValuesReceive("", HashMap())
                        }
                    }, { error ->
                        refreshData.onValuesReceive("", HashMap())
                        error.printStackTrace()
                    })
            )
        } catch (e: Exception) {
            refreshData.onValuesReceive("", HashMap())
            e.message
        }
    }
    /**
     * Every request here adds "appVer" next to the payload, so the version goes with each call.
     */
    fun apiCallForInsertDrawerData(
        view: View,
        context: Context,
        drawerData: Map<String, Any>,
        refreshData: OnReturnValue
    ) {
        if (getWifiIp(context).isEmpty()) {
            return
        }

        // The dialog is created before the try, so both the outer catch and the error handler can
        // dismiss it. It may be null, so every dismiss uses a safe call.
        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            val jsonObject = JsonObject().apply {
                // The map is wrapped in a JSONObject and converted to a Gson element, so it is
                // sent as a nested object under "drawerData" rather than as a string.
                add("drawerData", jsonObjectToJsonElement(JSONObject(drawerData)))
                addProperty("appVer", getVersionName(context))
            }
            mCompositeDisposable.add(
                api.insertDrawerData(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            // This endpoint's body is read as a HashMap. It is turned back into a
                            // JSON string and parsed again to get a JSONObject.
                            val mainResponse = response.body() as HashMap<String, Any>?
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mCommonUtils.convertJsonToString(mainResponse))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObj)
                                    } catch (e: Exception) {
                                        // A missing or non-boolean "status" is reported as false.
                                        val status = jsonObj["status"] as? Boolean
                                        refreshData.onReturnValue("", status ?: false)
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    })
            )
        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
        }
    }
    fun apiCallForGetShiftData(
        view: View,
        context: Context,
        shift_id: String,
        terminal_id: String,
        refreshData: RefreshWithDictionary
    ) {
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            // Example body: {"shift_id": "7", "terminal_id": "2", "appVer": <version name>}.
            val jsonObject = JsonObject().apply {
                addProperty("shift_id", shift_id)
                addProperty("terminal_id", terminal_id)
                addProperty("appVer", getVersionName(context))
            }
            mCompositeDisposable.add(
                api.getShiftData(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        // A non-200 response or a null body only dismisses the dialog; the
                        // callback is not invoked.
                        if (response.code() == 200) {
                            val mainResponse = response.body() as HashMap<String, Any>?
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mCommonUtils.convertJsonToString(mainResponse))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObj)
                                    } catch (e: Exception) {
                                        refreshData.onValuesReceive("", jsonToMap(jsonObj))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    })
            )
        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
        }
    }
    fun apiCallForChangeTable(
        context: Context,
        newTableID: String,
        selectedOrder: Map<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            val jsonObject = JsonObject().apply {
                addProperty("newTableID", newTableID)
                // The order map is nested under "selectedOrder", next to the plain string
                // "newTableID".
                add("selectedOrder", jsonObjectToJsonElement(JSONObject(selectedOrder)))
                addProperty("appVer", getVersionName(context))
            }
            mCompositeDisposable.add(
                api.changeTableData(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val mainResponse = response.body() as JsonObject?
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mainResponse.toString())
                                    // The result reaches the caller only when checkStatus accepts
                                    // it. Otherwise the call ends after the dialog is dismissed.
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        refreshData.onValuesReceive("", jsonToMap(jsonObj))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    })
            )
        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
        }
    }
    fun apiCallForSelectedTableData(
        context: Context,
        data: Map<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            val jsonObject = JsonObject().apply {
                // The caller's map goes under "data" as a nested object, with "appVer" beside it.
                add("data", jsonObjectToJsonElement(JSONObject(data)))
                addProperty("appVer", getVersionName(context))
            }
            mCompositeDisposable.add(
                api.getSelectedTableData(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val mainResponse = response.body() as HashMap<String, Any>?
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mCommonUtils.convertJsonToString(mainResponse))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObj)
                                    } catch (e: Exception) {
                                        refreshData.onValuesReceive("", jsonToMap(jsonObj))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    })
            )
        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
        }
    }
    /**
     * refreshData may be null here, so it is invoked through a safe call.
     */
    fun apiCallForDeleteAndUpdatekotPrint(
        context: Context,
        dataDic: Map<String, Any>,
        refreshData: RefreshWithDictionary?
    ) {
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            val jsonObject = JsonObject().apply {
                // The map is sent under the key "dataDic", not spread into the top level of the
                // body.
                add("dataDic", jsonObjectToJsonElement(JSONObject(dataDic)))
                addProperty("appVer", getVersionName(context))
            }
            mCompositeDisposable.add(
                api.deleteUpdateKotPrintData(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val mainResponse = response.body() as JsonObject?
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mainResponse.toString())
                                    try {
                                        mCommonUtils.checkStatus(context, jsonObj)
                                    } catch (e: Exception) {
                                        // jsonToMap converts the whole response object, status
                                        // fields included, into the map passed on.
                                        val dicData = jsonToMap(jsonObj)
                                        refreshData?.onValuesReceive("", dicData)
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    })
            )
        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
        }
    }
    fun apiCallForDeleteOrderData(
        view: View,
        context: Context,
        dic: HashMap<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            mCompositeDisposable.add(
                api.deleteOrderData(dicWithAddParamJsonObj(dic, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val mainResponse = response.body() as JsonObject?
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mainResponse.toString())
                                    // Parse failures are caught and dropped, so on bad JSON the
                                    // caller gets no callback.
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        refreshData.onValuesReceive("", jsonToMap(jsonObj))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    })
            )
        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
        }
    }
    fun apiCallForGetTableOrderPaxDetail(
        view: View,
        context: Context,
        dic: HashMap<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            mCompositeDisposable.add(
                api.getTableOrderPaxDetail(dicWithAddParamJsonObj(dic, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val mainResponse = response.body() as JsonObject?
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mainResponse.toString())
                                    // The pax detail is delivered only when checkStatus accepts
                                    // the response.
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        refreshData.onValuesReceive("", jsonToMap(jsonObj))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    })
            )
        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
        }
    }
}
