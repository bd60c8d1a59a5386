package com.zentator.bigpospro.localserverapi

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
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

// Helpers that send requests to the local server, process the replies and pass
// the results back through callbacks, showing a processing dialog while a request runs.
object LocalServerApiCalls {
    /**
     * One CompositeDisposable is shared by every request made through this object, so
     * subscriptions from all callers collect in the same container.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private val mCommonUtils = CommonUtils

    fun apiCallForItemDeleteToCart(view: View,
                                   context: Context,
                                   dataDic: Map<String, Any>,
                                   refreshData: RefreshWithDictionary) {

        // Requests are sent only when getWifiIp returns a non-empty value. Otherwise the method
        // returns with no dialog and no callback.
        if (getWifiIp(context).isNotEmpty()) {
            // The dialog is created before the try so the outer catch and both subscribe callbacks
            // can dismiss it. createDialogShow may return null, hence the safe calls.
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                val jsonObject = JSONObject(dataDic)
                // The caller's map is sent under "dataDic". The server reads this name per
                // endpoint, and it differs from "dic" and "DataDic" below.
                json.add("dataDic", CommonUtils.jsonObjectToJsonElement(jsonObject))
                // Every request body built here that carries data also carries "appVer" next to
                // its payload.
                json.addProperty("appVer", getVersionName(context))
                // observeOn(mainThread) makes the dialog dismissal and refreshData run on the UI
                // thread. subscribeOn(io) keeps the network call off it, and its place in the
                // chain does not change which thread the request uses.
                mCompositeDisposable.add(request.itemDeleteToCartData(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            // Only HTTP 200 counts as success. Any other code, including other 2xx
                            // codes, is reported as an empty map.
                            if (response.code() == 200) {

                                val jsonData = response.body() as JsonObject?

                                try {

                                    if(jsonData!=null){

                                        // The Gson JsonObject is turned into an org.json
                                        // JSONObject through its string form so checkStatus and
                                        // jsonToMap can read it.
                                        val jsonobject = JSONObject(jsonData.toString())

                                        // When checkStatus returns false, refreshData is not
                                        // called at all. Every other failure in this method
                                        // reports an empty map, so callers cannot count on a
                                        // callback for every request.
                                        if(mCommonUtils.checkStatus(context, jsonobject)) {

                                            refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonobject))

                                        }
                                    }else{
                                        // A null body on a 200 reply is reported the same way as a
                                        // failure: an empty key and an empty map.
                                        refreshData.onValuesReceive("", HashMap())
                                    }
                                } catch (e: Exception) {
                                    refreshData.onValuesReceive("", HashMap())
                                }
                            }else{
                                refreshData.onValuesReceive("", HashMap())
                            }
                        }, { e ->
                            dialog?.dismiss()
                            // Network and conversion errors also end in an empty map, so callers
                            // can treat an empty map as "no result".
                            refreshData.onValuesReceive("", HashMap())
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                // Reached when building the request or the JSON payload throws before anything is
                // sent.
                refreshData.onValuesReceive("", HashMap())
            }
        }
    }


    fun apiCallForGetOrderDetails(view: View,
                                  context: Context,
                                  dic: Map<String, Any>,
                                  refreshData: RefreshWithDictionary) {

        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                val jsonObject = JSONObject(dic)
                json.add("dic", CommonUtils.jsonObjectToJsonElement(jsonObject))
                json.addProperty("appVer",  getVersionName(context))
                mCompositeDisposable.add(request.getOrderDetailsData(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                // This endpoint's body is read as a HashMap and re-serialised with
                                // convertJsonToString before it becomes a JSONObject.
                                val jsonData = response.body() as HashMap<String, Any>?

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(mCommonUtils.convertJsonToString(jsonData))

                                        try {
                                            mCommonUtils.checkDataSyncJsonObject(context, jsonobject)
                                        } catch (e: Exception) {
                                            refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonobject))
                                        }

                                    }

                                } catch (e: Exception) {e.message }
                            }
                        }, { e ->
                            dialog?.dismiss()
                            // On a network error the dialog is dismissed but refreshData is never
                            // called, so callers get no reply in that case.
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                e.message
            }
        }
    }

    /**
     * This call shows no dialog. Its body is built by dicWithAddParamJsonObj rather than by hand.
     */
    fun apiCallForOrderDiscount( context: Context, dic: HashMap<String, Any>,
                                 refreshData: RefreshWithDictionary) {

        if (getWifiIp(context).isNotEmpty()) {

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable.add(request.orderDiscountData(dicWithAddParamJsonObj(dic, context))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            if (response.code() == 200) {

                                val jsonData = response.body() as JsonObject?

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(jsonData.toString())

                                        if(mCommonUtils.checkStatus(context, jsonobject)) {

                                            refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonobject))

                                        }
                                    }else{
                                        refreshData.onValuesReceive("", HashMap())
                                    }
                                } catch (e: Exception) {
                                    refreshData.onValuesReceive("", HashMap())
                                }
                            }else{
                                refreshData.onValuesReceive("", HashMap())
                            }
                        }, { e ->
                            refreshData.onValuesReceive("", HashMap())
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {
                refreshData.onValuesReceive("", HashMap())
                e.message
            }
        }
    }


    /**
     * The request body holds only "appVer". The reply goes through checkStatus like
     * apiCallForItemDeleteToCart, but a non-200 code or a null body produces no callback.
     */
    fun apiCallForSettingsData(context: Context,
                               refreshData: RefreshWithDictionary) {

        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                json.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(request.settingsData(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                val jsonData = response.body() as JsonObject?

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(jsonData.toString())

                                        if(mCommonUtils.checkStatus(context, jsonobject)) {

                                            refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonobject))

                                        }
                                    }
                                } catch (e: Exception) {e.message }
                            }
                        }, { e ->
                            dialog?.dismiss()
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                e.message
            }
        }
    }


    /**
     * The query string is sent as "query" with "appVer". refreshData may be null, in which case
     * the reply is only passed to checkDataSyncJsonObject.
     */
    fun apiCallForHashMapData(query: String, context: Context, refreshData: RefreshWithDictionary?) {

        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                json.addProperty("appVer", getVersionName(context))
                json.addProperty("query", query)
                mCompositeDisposable.add(request.qryHashMap(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                val jsonData = response.body() as HashMap<String, Any>?

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(mCommonUtils.convertJsonToString(jsonData))

                                        try {
                                            mCommonUtils.checkDataSyncJsonObject(context, jsonobject)
                                        } catch (e: Exception) {
                                            refreshData?.onValuesReceive("", CommonUtils.jsonToMap(jsonobject))
                                        }
                                    }

                                } catch (e: Exception) {e.message }
                            }
                        }, { e ->
                            dialog?.dismiss()
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                e.message
            }
        }
    }

    /**
     * getShiftIdData takes no request body. The caller receives the reply's "status" string
     * through OnReturnValue with false as the second argument.
     */
    fun apiCallForGetShiftId(context: Context, refreshData: OnReturnValue) {

        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable.add(request.getShiftIdData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                val jsonData = response.body() as HashMap<String, Any>?

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(mCommonUtils.convertJsonToString(jsonData))

                                        try {
                                            mCommonUtils.checkDataSyncJsonObject(context, jsonobject)
                                        } catch (e: Exception) {
                                            // jsonobject.get throws when "status" is absent. The
                                            // outer catch then swallows that, so refreshData is
                                            // not called. A "status" that is not a String is
                                            // passed on as "".
                                            refreshData.onReturnValue(jsonobject.get("status") as? String ?: "", false)
                                        }
                                    }

                                } catch (e: Exception) {e.message }
                            }
                        }, { e ->
                            dialog?.dismiss()
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                e.message
            }
        }
    }

    /**
     * Only "cartId" is sent, with no "appVer".
     */
    fun apiCallForGetServerCartId(context: Context, cartID: String, refreshData: OnReturnValue) {

        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                json.addProperty("cartId", cartID)
                mCompositeDisposable.add(request.getServerCartId(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                val jsonData = response.body() as HashMap<String, Any>?

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(mCommonUtils.convertJsonToString(jsonData))

                                        try {
                                            mCommonUtils.checkDataSyncJsonObject(context, jsonobject)
                                        } catch (e: Exception) {
                                            // As with "status" in apiCallForGetShiftId: an absent
                                            // "serverCartId" ends in the outer catch with no
                                            // callback, and a value that is not a String is passed
                                            // on as "".
                                            refreshData.onReturnValue(jsonobject.get("serverCartId") as? String ?: "", false)
                                        }
                                    }

                                } catch (e: Exception) {e.message }
                            }
                        }, { e ->
                            dialog?.dismiss()
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                e.message
            }
        }
    }


    /**
     * The payload key here is "DataDic" with a capital D, unlike "dataDic" in
     * apiCallForItemDeleteToCart.
     */
    fun API_productSoldOut(context: Context,
                           dataDic: Map<String, Any>,
                           refreshData: RefreshWithDictionary?) {

        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                val jsonObject = JSONObject(dataDic)
                json.addProperty("appVer", getVersionName(context))
                // "appVer" is added before the payload in this call; key order in the JsonObject
                // is insertion order.
                json.add("DataDic", CommonUtils.jsonObjectToJsonElement(jsonObject))
                mCompositeDisposable.add(request.productSoldOut(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                val jsonData = response.body() as HashMap<String, Any>?

                                if(jsonData!=null){

                                    val jsonobject = JSONObject(mCommonUtils.convertJsonToString(jsonData))

                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonobject)
                                    } catch (e: Exception) {
                                        refreshData?.onValuesReceive("", CommonUtils.jsonToMap(jsonobject))
                                    }
                                }
                            }
                        }, { e ->
                            dialog?.dismiss()
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                e.message
            }
        }
    }

    /**
     * The reply is handled like apiCallForSettingsData: a callback is made only when checkStatus
     * passes, and refreshData may be null.
     */
    fun apiCallForGetPrefDatas(context: Context,
                               refreshData: RefreshWithDictionary?) {

        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                json.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(request.getPrefData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                val jsonData = response.body() as JsonObject?

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(jsonData.toString())

                                        if(mCommonUtils.checkStatus(context, jsonobject)) {

                                            refreshData?.onValuesReceive("", CommonUtils.jsonToMap(jsonobject))

                                        }

                                    }
                                } catch (e: Exception) {e.message }
                            }
                        }, { e ->
                            dialog?.dismiss()
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                e.message
            }
        }
    }
}
