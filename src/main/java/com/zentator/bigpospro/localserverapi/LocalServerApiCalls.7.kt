package com.zentator.bigpospro.localserverapi

import android.app.Dialog
import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.CommonUtils.jsonObjectToJsonElement
import com.zentator.bigpospro.global.CommonUtils.jsonToMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dicWithAddParamJsonObj
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.http.RequestInterfaceLocalServer
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.ReturnSelectedBranch
import com.zentator.bigpospro.model.Branch
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.Response

/**
 * Local-server API calls that show a progress dialog, send a request and hand the
 * result back through a callback.
 */
object LocalServerApiCalls {

    /**
     * One container shared by every call of this object. Each subscription is added here and stays
     * held until the container is cleared or disposed.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private val mCommonUtils = CommonUtils

    // Get config data Api Call
    fun apiCallForConfigData(context: Context, refreshData: RefreshWithDictionary?) {

        // Without a Wi-Fi IP no dialog is shown, no request is sent and the caller is never called
        // back.
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty())
            return

        // The dialog may be null, so every dismiss below uses a safe call.
        val dialog = createDialogShow(context)
        try {

            val stringServer = RequestInterfaceLocalServer.Factory.create(context)
            val object1 = JsonObject()
            object1.addProperty("appVer", getVersionName(context))

            // subscribeOn puts the request on the io scheduler wherever it sits in the chain.
            // observeOn brings the response back to the main thread for the dialog and the
            // callback.
            mCompositeDisposable.add(
                stringServer.getConfigData(object1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        // Non-200 responses only close the dialog; the caller gets no callback.
                        if (response.code() == 200) {
                            // A body of another type throws a ClassCastException outside the try
                            // below. RxJava routes a throw from this consumer to the error
                            // handler, which only prints it.
                            val result = response.body() as HashMap<String, Any>?
                            if (result != null) {
                                try {
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(result))
                                    try {
                                        // When this check returns normally the caller is not
                                        // called back at all.
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                    } catch (e: Exception) {
                                        // the result is handed on only when the data-sync check throws
                                        val map = jsonToMap(jsonObject)
                                        refreshData?.onValuesReceive("", map)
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

    fun apiCallForGetPing(view: View, context: Context, ip: String, refreshData: OnReturnValue) {

        var localServerIp = getWifiIp(context)
        // Unlike the other calls, an absent Wi-Fi IP is still reported, as ("", false), so the
        // caller always gets an answer.
        if (localServerIp.isEmpty()) {
            refreshData.onReturnValue("", false)
            return
        }

        val dialog = createDialogShow(context)
        try {

            val stringServer = RequestInterfaceLocalServer.Factory.create(context)
            val object1 = JsonObject()
            object1.addProperty("ip", ip)
            object1.addProperty("appVer", getVersionName(context))

            mCompositeDisposable.add(
                stringServer.getPing(object1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val result = response.body() as HashMap<String, Any>?
                            if (result != null) {
                                try {
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(result))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                        // A data-sync check that completes normally still answers
                                        // the caller, with an empty id and false.
                                        refreshData.onReturnValue("", false)
                                    } catch (e: Exception) {
                                        // the ping result is handed on only when the data-sync check throws
                                        val status = (jsonObject["status"] as? Boolean) ?: false
                                        val motherId =
                                            if (jsonObject.has("mother_terminal_id") &&
                                                jsonObject["mother_terminal_id"].toString().isNotEmpty()
                                            )
                                                // The id goes through checkString only when the key
                                                // exists and its text is non-empty; otherwise an
                                                // empty id is returned.
                                                checkString(jsonObject["mother_terminal_id"])
                                            else ""

                                        refreshData.onReturnValue(motherId, status)
                                    }
                                } catch (e: Exception) {
                                    // A parse failure here ends without any callback, unlike the
                                    // error and setup paths below, which report ("", false).
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        // Network failures give the same ("", false) answer as a missing Wi-Fi IP.
                        refreshData.onReturnValue("", false)
                        error.printStackTrace()
                    })
            )

        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
            // A failure while building the request also gets the ("", false) answer.
            refreshData.onReturnValue("", false)
        }

    }

    // Get pref datas from local server API call
    fun apiCallForGetPrefDatas(view: View, context: Context, dictionary: RefreshWithDictionary?) {
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }

        // This call uses the short-timeout factory. The dialog is bound to the view's context
        // rather than to context.
        val mServerInterface = RequestInterfaceLocalServer.FactoryForShortTimeOut.create(context)
        val dialog = createDialogShow(view.context)

        mCompositeDisposable.add(
            mServerInterface.getPrefDatas()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dialog?.dismiss()
                    if (response.code() == 200) {
                        val result = response.body() as HashMap<String, Any>?
                        result?.let { map ->
                            try {
                                val jsonObject = JSONObject(mCommonUtils.convertJsonToString(map))
                                try {
                                    // As in the config call, a check that returns normally leaves
                                    // dictionary uncalled.
                                    mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                } catch (e: Exception) {
                                    // the result is handed on only when the data-sync check throws
                                    dictionary?.onValuesReceive(
                                        "",
                                        jsonToMap(jsonObject)
                                    )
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
    }

    fun apiCallForGetBranchData(
        view: View,
        context: Context,
        mReturnSelectedBranch: ReturnSelectedBranch?
    ) {

        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {

            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
            mCompositeDisposable.add(
                mServerInterface.getSelectedBrachData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val result = response.body() as HashMap<String, Any>?
                            result?.let { map ->
                                try {
                                    val gson = Gson()
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(map))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                    } catch (e: Exception) {
                                        // the branch is handed on only when the data-sync check throws
                                        val jsonBranchData = jsonObject["data"] as? String ?: ""
                                        val currentBranch: Branch =
                                            gson.fromJson(jsonBranchData, Branch::class.java)
                                        // Reached only when both the data-sync check throws and
                                        // the Branch parse succeeds.
                                        mReturnSelectedBranch?.onReturnSelectedBranch(currentBranch)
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

    fun apiCallForQueryApi(
        context: Context,
        query_type: String,
        query_string: String,
        isRunOnBackground: Boolean = false,
        refreshData: RefreshWithDictionary
    ) {

        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
            val jsonObject = JsonObject()
            jsonObject.addProperty("query_type", query_type)
            jsonObject.addProperty("query_str", query_string)
            jsonObject.addProperty("appVer", getVersionName(context))

            mCompositeDisposable.add(
                mServerInterface.queryData(jsonObject)
                    .observeOn(if(isRunOnBackground) Schedulers.computation() else AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()

                        if (response.code() == 200) {
                            val result = response.body() as JsonObject?
                            result?.let {
                                try {
                                    // The Gson body is re-parsed as an org.json object through its
                                    // text form. checkStatus decides whether the caller hears
                                    // anything, and parse failures are dropped without a callback.
                                    val resultJsonObject = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context, resultJsonObject)) {
                                        refreshData.onValuesReceive("", jsonToMap(resultJsonObject))
                                    }
                                } catch (e: Exception) {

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

    // Guest check Api Call
    fun apiCallForGuestCheck(
        context: Context,
        dataDic: Map<String, Any>,
        refreshData: OnReturnValue
    ) {

        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {

            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
            // The map is wrapped as an org.json object, then converted into a Gson element nested
            // under "dataDic" beside "appVer".
            val resultDic = JSONObject(dataDic)
            val finalObj = JsonObject()
            finalObj.addProperty("appVer", getVersionName(context))
            finalObj.add("dataDic", jsonObjectToJsonElement(resultDic))

            mCompositeDisposable.add(
                mServerInterface.guestCheck(finalObj)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val result = response.body() as HashMap<String, Any>?
                            if (result != null) {
                                try {
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(result))
                                    try {
                                        // A check that returns normally gives refreshData no
                                        // answer, so the caller cannot tell it apart from a
                                        // dropped response.
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                    } catch (e: Exception) {
                                        // the status is handed on only when the data-sync check throws
                                        val status = (jsonObject["status"] as? Boolean) ?: false
                                        refreshData.onReturnValue("", status)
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

    fun apiCallForSaveTagNumberToCart(context: Context, dic: HashMap<String, Any>,refreshData: RefreshWithDictionary){
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }
        val dialog = createDialogShow(context)
        try {
            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
            mCompositeDisposable.add(
                mServerInterface.saveTagNumberToCart(dicWithAddParamJsonObj(dic, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200 && response.body() != null) {
                            // A malformed body throws out of this consumer and RxJava passes it to
                            // the error handler. The dialog has already been dismissed by then,
                            // and the caller gets no callback.
                            val resultJsonObject = JSONObject(response.body().toString())
                            // Only a passing checkStatus reaches the caller; a failing one gets no
                            // callback.
                            if (mCommonUtils.checkStatus(context, resultJsonObject)) {
                                refreshData.onValuesReceive("", jsonToMap(resultJsonObject))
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

    fun apiCallForGetLatestTagNumber(context: Context, dic: HashMap<String, Any>,refreshData: RefreshWithDictionary){
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }
        val dialog = createDialogShow(context)
        try {
            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
            mCompositeDisposable.add(
                mServerInterface.getLatestTagNumber(dicWithAddParamJsonObj(dic, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200 && response.body() != null) {
                            val resultJsonObject = JSONObject(response.body().toString())
                            // Same rule as the tag-save call: the caller is answered only when
                            // checkStatus passes.
                            if (mCommonUtils.checkStatus(context, resultJsonObject)) {
                                refreshData.onValuesReceive("", jsonToMap(resultJsonObject))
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

    fun apiCallForInsertLogsIntoLocalServer(
        context: Context,
        dic: HashMap<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
            mCompositeDisposable.add(
                mServerInterface.saveLogsIntoLocalServer(dicWithAddParamJsonObj(dic, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200 && response.body() != null) {
                            val resultJsonObject = JSONObject(response.body().toString())
                            // A log insert that fails checkStatus is not reported to refreshData.
                            if (mCommonUtils.checkStatus(context, resultJsonObject)) {
                                refreshData.onValuesReceive("", jsonToMap(resultJsonObject))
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
