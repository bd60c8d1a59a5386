package com.zentator.bigpospro.localserverapi

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.CommonUtils.jsonObjectToJsonElement
import com.zentator.bigpospro.global.CommonUtils.jsonToMap
import com.zentator.bigpospro.helpers.config.dicWithAddParamJsonObj
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.isShowChildProductImg
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.http.RequestInterfaceLocalServer
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

// Local server API calls that load category, product, variant, order and customer data
// and pass the results back.
object LocalServerApiCalls {

    /**
     * Every request from every caller is added to this one shared container, so disposing it
     * cancels all pending calls at once. Under RxJava's rules, a disposed CompositeDisposable also
     * disposes anything added to it later, straight away.
     */
    val mCompositeDisposable = CompositeDisposable()
    val mCommonUtils = CommonUtils

    /**
     * This returns "" when the package lookup fails, so appVer can be sent as an empty string.
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    //Local Server API

    fun jsonPostUrlRequestForLocalServerAPI(
        context: Context,
        apiName: String,
        jsonObject: JsonObject,
        resultInDic: RefreshWithDictionary? = null
    ) {
        // An empty Wi-Fi IP skips the request entirely. No dialog is shown and the callback is
        // never invoked.
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            // The dialog is created before the try so that both the error handler and the catch
            // can dismiss it. Every exit path after this point dismisses it.
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                this.mCompositeDisposable?.add(
                    request.getAPIResponseWithDic(apiName, jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { result ->
                                dialog?.dismiss()
                                // Responses other than 200 are dropped after the dialog closes,
                                // and resultInDic is not called.
                                if (result.code() == 200) {
                                    result.body()?.let {
                                        try {
                                            val jobj = JSONObject(
                                                it.toString()
                                            )
                                            // The callback runs only when checkStatus accepts the
                                            // reply. A rejected reply ends here with no callback.
                                            if (mCommonUtils.checkStatus(
                                                    context,
                                                    jobj
                                                )
                                            ) {
                                                // resultInDic is optional. When it is null, the
                                                // request still runs and the dialog still closes,
                                                // but the result is discarded.
                                                resultInDic?.onValuesReceive(
                                                    "",
                                                    dic = jsonToMap(jobj)
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // JSON parse failures are swallowed here, and the
                                            // caller receives nothing.
                                            e.message.toString()
                                        }
                                    }
                                }
                            },
                            { error ->
                                dialog?.dismiss()
                                error.printStackTrace()
                            })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message.toString()
            }
        }
    }

    fun getCategoryData(context: Context, DataDic: HashMap<String, Any>, refreshData: RefreshWithDictionary) {
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                // These two keys are written into the caller's own map, so DataDic keeps appVer
                // and isShowImg after the call returns.
                DataDic["appVer"] = getVersionName(context = context)
                DataDic["isShowImg"] = isShowChildProductImg()
                val jsonObj = DataDic.toJsonObject()
                // observeOn comes before subscribeOn, but that is harmless: subscribeOn applies
                // wherever it appears. The request runs on the io scheduler, and the callbacks run
                // on the main thread, where dismissing the dialog is allowed.
                this.mCompositeDisposable?.add(
                    request.getCategoryWiseDatas(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { result ->
                                dialog?.dismiss()
                                if (result.code() == 200) {
                                    result.body()?.let {
                                        // There is no inner try here, so a body that is not valid
                                        // JSON throws inside the success callback instead of being
                                        // swallowed as in the other calls.
                                        val jobj = JSONObject(it.toString())
                                        if (mCommonUtils.checkStatus(
                                                context,
                                                jobj
                                            )
                                        ) {
                                            // Only the map is passed here, so the first argument
                                            // of onValuesReceive takes its default.
                                            refreshData.onValuesReceive(dic = jsonToMap(jobj))
                                        }
                                    }
                                }
                            },
                            { error ->
                                dialog?.dismiss()
                                error.printStackTrace()
                            })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message.toString()
            }
        }
    }

    fun getCategoryProductData(context: Context, catDic: HashMap<String, Any>, refreshData: RefreshWithDictionary) {
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                // catDic is changed in place, the same way DataDic is in getCategoryData.
                catDic["appVer"] = getVersionName(context = context)
                catDic["isShowImg"] = isShowChildProductImg()
                val jsonObj =catDic.toJsonObject()
                this.mCompositeDisposable?.add(
                    request.getCategoryProductsData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dialog?.dismiss()
                            if (result.code() == 200) {
                                result.body()?.let {
                                    // As in getCategoryData, a malformed body is not caught at
                                    // this level.
                                    val jobj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(
                                            context,
                                            jobj
                                        )
                                    ) {
                                        refreshData.onValuesReceive("", dic = jsonToMap(jobj))
                                    }
                                }
                            }
                        }, { error ->
                            dialog?.dismiss()
                            error.printStackTrace()
                        })
                )
            } catch (e: Exception) {
                // This catch only dismisses the dialog. No callback is made when setting up the
                // request fails.
                dialog?.dismiss()
            }
        }
    }

    fun getProductVariantDetails(
        view: View?,
        context: Context,
        productDetail: Map<String, Any>,
        cart: Boolean = false,
        refreshData: RefreshWithDictionary
    ) {
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                val jsonObj = JsonObject()
                // The map is wrapped with org.json first and then converted to a Gson element,
                // because the request body is a Gson JsonObject.
                val dataObj = JSONObject(productDetail)
                // cart is sent as a JSON boolean next to the product data, and it defaults to
                // false.
                jsonObj.addProperty("cart", cart)
                jsonObj.add("productDetail", jsonObjectToJsonElement(dataObj))
                jsonObj.addProperty("appVer", getVersionName(context = context))
                this.mCompositeDisposable?.add(
                    request.productDetailswithOptionData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dialog?.dismiss()
                            if (result.code() == 200) {
                                result.body()?.let {
                                    try {
                                        val jobj = JSONObject(it.toString())
                                        try {
                                            // A result reaches refreshData only from the catch
                                            // below. The callback fires when
                                            // checkDataSyncJsonObject throws, and does not fire
                                            // when it returns normally.
                                            mCommonUtils.checkDataSyncJsonObject(
                                                context,
                                                jobj
                                            )
                                        } catch (e: Exception) {
                                            refreshData.onValuesReceive(
                                                "",
                                                dic = jsonToMap(jobj)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.message.toString()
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
                e.message.toString()
            }
        }
    }

    fun getProductDetailsVariantDetails(
        view: View? = null,
        context: Context,
        productDetail: Map<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                val jsonObj = JsonObject()
                val dataObj = JSONObject(productDetail)
                // The product map is sent under the key "DataDic", whereas
                // getProductVariantDetails uses "productDetail".
                jsonObj.add("DataDic", jsonObjectToJsonElement(dataObj))
                jsonObj.addProperty("appVer", getVersionName(context = context))
                this.mCompositeDisposable?.add(
                    request.getProductFullDetailsData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dialog?.dismiss()
                            if (result.code() == 200) {
                                result.body()?.let {
                                    try {
                                        val jobj = JSONObject(it.toString())
                                        if (mCommonUtils.checkStatus(
                                                context,
                                                jobj
                                            )
                                        ) {
                                            refreshData.onValuesReceive(
                                                "",
                                                dic = jsonToMap(jobj)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.message.toString()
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
                e.message.toString()
            }
        }
    }

    /**
     * Unlike the other calls, this one shows no dialog. Once a Wi-Fi IP exists, every failure path
     * (non-200, empty body, parse error, network error, setup exception) still calls refreshData,
     * with an empty HashMap.
     */
    fun apiCallForCheckOrderData(view: View, context: Context, dic: Map<String, Any>, refreshData: RefreshWithDictionary) {
        val stringVal =
            getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            try {
                val request = RequestInterfaceLocalServer.create(context)
                val jsonObj = JsonObject()
                val dataObj = JSONObject(dic)
                jsonObj.add("dic", jsonObjectToJsonElement(dataObj))
                jsonObj.addProperty("appVer", getVersionName(context = context))
                this.mCompositeDisposable?.add(
                    request.checkOrderData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            if (result.code() == 200) {
                                result.body()?.let {
                                    try {
                                        // This reply is read through convertJsonToString, where
                                        // the other calls use the body's toString().
                                        val jobj = JSONObject(mCommonUtils.convertJsonToString(it))
                                        try {
                                            // As in getProductVariantDetails, the caller gets the
                                            // parsed reply only if checkDataSyncJsonObject throws.
                                            // A normal return ends the call with no callback.
                                            mCommonUtils.checkDataSyncJsonObject(
                                                context,
                                                jobj
                                            )
                                        } catch (e: Exception) {
                                            refreshData.onValuesReceive(
                                                "",
                                                dic = jsonToMap(jobj)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // An empty map tells the caller the reply could not be
                                        // parsed, so it is never left waiting.
                                        refreshData.onValuesReceive("", HashMap())
                                    }
                                } ?: run {
                                    // A 200 reply with a null body is treated as a failure: the
                                    // caller gets an empty map.
                                    refreshData.onValuesReceive("", HashMap())
                                }
                            } else {
                                // A non-200 status is reported the same way as a failure: an empty
                                // map with an empty key.
                                refreshData.onValuesReceive("", HashMap())
                            }

                        }, { error ->
                            refreshData.onValuesReceive("", HashMap())
                            error.printStackTrace()
                        })
                )
            } catch (e: Exception) {
                // Exceptions thrown while building the request report an empty map as well, so the
                // caller is always completed after the Wi-Fi check passes.
                refreshData.onValuesReceive("", HashMap())
                e.message.toString()
            }
        }
    }

    fun apiCallForAddNewCustomerData(view: View, context: Context, dic: HashMap<String, Any>, refreshData: RefreshWithDictionary) {
        val stringVal =
            getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                // The request body comes from dicWithAddParamJsonObj instead of being wrapped
                // under a "dic" key as in the other calls.
                val jsonObj = dicWithAddParamJsonObj(dic, context)
                this.mCompositeDisposable?.add(
                    request.addNewCustomerData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // The lambda parameter it is the Response here. The inner let shadows
                            // it with the body.
                            dialog?.dismiss()
                            if (it.code() == 200) {
                                it.body()?.let {
                                    try {
                                        val jobj = JSONObject(it.toString())
                                        if (mCommonUtils.checkStatus(
                                                context,
                                                jobj
                                            )
                                        ) {
                                            refreshData.onValuesReceive("", dic = jsonToMap(jobj))
                                        }
                                    } catch (e: Exception) {
                                        e.message.toString()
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
                e.message.toString()
            }
        }
    }

    fun apiCallForCutProductData(context: Context, dic: Map<String, Any>, refreshData: RefreshWithDictionary) {
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                val jsonObj = JsonObject()
                val dataObj = JSONObject(dic)
                // The map goes under "dic", with appVer alongside it, matching the body shape used
                // by apiCallForCheckOrderData.
                jsonObj.add("dic", jsonObjectToJsonElement(dataObj))
                jsonObj.addProperty("appVer", getVersionName(context = context))
                this.mCompositeDisposable?.add(
                    request.custProductData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dialog?.dismiss()
                            if (result.code() == 200) {
                                result.body()?.let {
                                    try {
                                        val jobj = JSONObject(it.toString())
                                        // Only a reply that passes checkStatus reaches
                                        // refreshData. Anything else closes the dialog silently.
                                        if (mCommonUtils.checkStatus(
                                                context,
                                                jobj
                                            )
                                        ) {
                                            refreshData.onValuesReceive("", dic = jsonToMap(jobj))
                                        }
                                    } catch (e: Exception) {
                                        e.message.toString()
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
                e.message.toString()
            }
        }
    }

}
