/*
 * Sends JSON requests to a server reached through the device's Wi-Fi address and hands the parsed
 * replies back through callback interfaces or lambdas. Each method first checks that getWifiIp is
 * non-empty and builds a Gson JsonObject body, usually with an appVer entry from getVersionName.
 * It then creates a client from RequestInterfaceLocalServer, runs the call on the io scheduler and
 * adds the resulting Disposable to the shared PendingCalls container. An HTTP 200 reply is
 * reparsed into an org.json object and passed through one of two gates: CommonUtils.checkStatus
 * must return true, or checkDataSyncJsonObject must throw. Only then is the object turned into a
 * map with jsonToMap and delivered. The wrappers near the end send their maps through
 * jsonPostUrlRequestForLocalServerAPI under a route name, and createDialogShow returns null, so
 * the dialog handling throughout has no visible effect.
 */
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
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import android.app.Dialog
import android.util.Log
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import org.json.JSONArray
import com.zentator.bigpospro.interfaces.OnReturnValue
import retrofit2.Response
import java.util.HashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.ReturnSelectedBranch
import com.zentator.bigpospro.model.Branch
import com.google.gson.Gson
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.http.RequestInterfacePingWaiterServer

// Local server API calls that load category, product, variant, order and customer data
// and pass the results back.
object LocalServerApiCalls {

    /**
     * One disposable container holds the subscriptions from every call in this object while they
     * are pending.
     */
    /**
     * One disposable container is shared by every call in this singleton. A subscription whose
     * call has finished is let go, with the context and callbacks it holds, when the next is added.
     */
    /**
     * One container is shared by every request made through this object, so
     * subscriptions from all callers collect in the same container.
     */
    /**
     * One container shared by every call of this object. Each subscription is added here and stays
     * held until its call has finished and another is added.
     */
    /**
     * Holds every pending subscription started by any call, because this object is a single shared
     * instance.
     */
    /**
     * Every request from every caller is added to this one shared container. Nothing disposes it,
     * so no pending call is cancelled through it.
     */
    val mCompositeDisposable = PendingCalls()
    /**
     * Refers to the CommonUtils object itself, so a call through mCommonUtils and a call through
     * CommonUtils directly reach the same member.
     */
    val mCommonUtils = CommonUtils

    /** Holds the subscriptions of pending calls; those already finished are dropped at each add. */
    class PendingCalls {
        /**
         * Strong references to each added Disposable; an entry is removed only when it reports
         * isDisposed at a later add, and nothing here ever calls dispose on an entry.
         */
        private val held = HashSet<Disposable>()

        /**
         * Both the prune and the insert run under this PendingCalls instance's monitor, so two
         * callers adding at once cannot interleave between the removeAll and the add.
         */
        @Synchronized
        fun add(disposable: Disposable): Boolean {
            // In RxJava 2 a lambda subscriber reports isDisposed once it has received its
            // success-then-complete or error signal, so finished calls drop out here. For example,
            // three held entries of which two have finished leave one, plus the new entry.
            held.removeAll { it.isDisposed }
            // Returns false only if this exact Disposable is already held, since the set compares
            // by identity for these objects; callers in this object ignore the result.
            return held.add(disposable)
        }
    }

    /**
     * Looks up this app's own package through the PackageManager and returns its versionName. If
     * the lookup throws NameNotFoundException, the stack trace is printed and the initial empty
     * string is returned. Most request builders below call this to fill the appVer property.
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
        // Posts jsonObject to the route named by apiName through getAPIResponseWithDic. Nothing is
        // sent when getWifiIp returns an empty string. resultInDic receives jsonToMap of the
        // reply, with an empty type string, only for an HTTP 200 reply whose parsed body passes
        // checkStatus. Every other outcome ends with no callback. The wrappers near the end of the
        // object all route through here.
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            // createDialogShow always returns null, so dialog is null here and each
            // dialog?.dismiss() below does nothing.
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                // subscribeOn(Schedulers.io()) puts the network call on the io scheduler, and
                // observeOn(mainThread) delivers both lambdas on the Android main thread. This
                // holds whichever order the two operators are written in. The same pairing recurs
                // in most methods below.
                this.mCompositeDisposable?.add(
                    request.getAPIResponseWithDic(apiName, jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { result ->
                                dialog?.dismiss()
                                // Only status 200 is handled; any other HTTP code ends the call
                                // silently, with no callback and no log.
                                if (result.code() == 200) {
                                    result.body()?.also {
                                        try {
                                            val jobj = JSONObject(
                                                it.toString()
                                            )
                                            // The callback fires only when checkStatus returns
                                            // true for this reply; a false result ends the call
                                            // with nothing delivered.
                                            if (mCommonUtils.checkStatus(
                                                    context,
                                                    jobj
                                                )
                                            ) {
                                                resultInDic?.onValuesReceive(
                                                    "",
                                                    dataDic = jsonToMap(jobj)
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // Catches parse or mapping failures from the block
                                            // above; the message is read but not logged, and the
                                            // caller is not told.
                                            e.message.toString()
                                        }
                                    }
                                }
                            },
                            { error ->
                                dialog?.dismiss()
                                // Reached for network failures, converter failures and anything
                                // thrown inside the success lambda; only the stack trace is
                                // printed, and resultInDic is not called.
                                error.printStackTrace()
                            })
                )
            } catch (e: Exception) {
                // Covers failures while creating the client or building the subscription, before
                // any request goes out.
                dialog?.dismiss()
                e.message.toString()
            }
        }
    }

    /**
     * Requests category-wise data through getCategoryWiseDatas. Before sending, it writes appVer
     * and isShowImg into the caller's own DataDic, so the caller's map still holds both entries
     * after this returns. The map reaches refreshData only on HTTP 200 with checkStatus true, and
     * onValuesReceive is called with just the named dataDic argument.
     */
    fun getCategoryData(context: Context, DataDic: HashMap<String, Any?>, refreshData: RefreshWithDictionary) {
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                // Mutates the map passed in rather than a copy; a later call with the same map
                // overwrites these two keys.
                DataDic["appVer"] = getVersionName(context = context)
                DataDic["isShowImg"] = isShowChildProductImg()
                // Unchecked cast so toJsonObject can be used. At runtime the same map object is
                // passed, including any entries whose value is null.
                val jsonObj = (DataDic as HashMap<String, Any>).toJsonObject()
                this.mCompositeDisposable?.add(
                    request.getCategoryWiseDatas(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { result ->
                                dialog?.dismiss()
                                if (result.code() == 200) {
                                    result.body()?.let {
                                        // This parse sits outside any try. In RxJava 2 an
                                        // exception thrown in the success lambda is routed to the
                                        // error lambda, which only prints the stack trace.
                                        val jobj = JSONObject(it.toString())
                                        if (mCommonUtils.checkStatus(
                                                context,
                                                jobj
                                            )
                                        ) {
                                            // The type argument is omitted here, so the
                                            // interface's default for it is used.
                                            refreshData.onValuesReceive(dataDic = jsonToMap(jobj))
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

    /**
     * Same flow as getCategoryData, but posts through getCategoryProductsData and writes appVer
     * and isShowImg into catDic. The result is delivered with an empty type string when the reply
     * is HTTP 200 and checkStatus passes.
     */
    fun getCategoryProductData(context: Context, catDic: HashMap<String, Any?>, refreshData: RefreshWithDictionary) {
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                catDic["appVer"] = getVersionName(context = context)
                catDic["isShowImg"] = isShowChildProductImg()
                val jsonObj =(catDic as HashMap<String, Any>).toJsonObject()
                this.mCompositeDisposable?.add(
                    request.getCategoryProductsData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dialog?.dismiss()
                            if (result.code() == 200) {
                                result.body()?.let {
                                    val jobj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(
                                            context,
                                            jobj
                                        )
                                    ) {
                                        refreshData.onValuesReceive("", dataDic = jsonToMap(jobj))
                                    }
                                }
                            }
                        }, { error ->
                            dialog?.dismiss()
                            error.printStackTrace()
                        })
                )
            } catch (e: Exception) {
                // Setup failures only dismiss the dialog; nothing is logged and refreshData is not
                // called.
                dialog?.dismiss()
            }
        }
    }

    fun getProductVariantDetails(
        view: View?,
        context: Context,
        productDetail: Map<String, Any?>,
        cart: Boolean = false,
        refreshData: RefreshWithDictionary
    ) {
        // Posts productDetail under the key productDetail, together with the cart flag (false
        // unless the caller passes true) and appVer, to productDetailswithOptionData. The gate is
        // inverted compared with checkStatus: refreshData is called only when
        // checkDataSyncJsonObject throws. If that call returns normally, nothing is delivered.
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                val jsonObj = JsonObject()
                // JSONObject(Map) copies the entries into an org.json object, and
                // jsonObjectToJsonElement turns that into a Gson element so it can be nested in
                // the Gson JsonObject body.
                val dataObj = JSONObject(productDetail)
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
                                            // Its only role here is as a gate. The catch below is
                                            // the path that hands the data to the caller, so any
                                            // exception from this call, whatever its kind, leads
                                            // to delivery.
                                            mCommonUtils.checkDataSyncJsonObject(
                                                context,
                                                jobj
                                            )
                                        } catch (e: Exception) {
                                            refreshData.onValuesReceive(
                                                "",
                                                dataDic = jsonToMap(jobj)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // Catches failures from parsing the body and from
                                        // jsonToMap or the callback inside the inner catch;
                                        // nothing is reported to the caller.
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
        productDetail: Map<String, Any?>,
        refreshData: RefreshWithDictionary
    ) {
        // Nests productDetail under the key DataDic with appVer and posts it to
        // getProductFullDetailsData. refreshData gets the map with an empty type string only on
        // HTTP 200 when checkStatus passes.
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                val jsonObj = JsonObject()
                val dataObj = JSONObject(productDetail)
                jsonObj.add("DataDic", jsonObjectToJsonElement(dataObj))
                jsonObj.addProperty("appVer", getVersionName(context = context))
                this.mCompositeDisposable?.add(
                    request.getProductFullDetailsData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dialog?.dismiss()
                            if (result.code() == 200) {
                                result.body()?.also {
                                    try {
                                        val jobj = JSONObject(it.toString())
                                        if (mCommonUtils.checkStatus(
                                                context,
                                                jobj
                                            )
                                        ) {
                                            refreshData.onValuesReceive(
                                                "",
                                                dataDic = jsonToMap(jobj)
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
     * Posts dic under the key dic with appVer to checkOrderData, without any dialog. Almost every
     * failure is reported as an empty HashMap: non-200 code, null body, parse error, network error
     * or setup error. Data is delivered only when checkDataSyncJsonObject throws. When it returns
     * normally, refreshData is not called at all.
     */
    fun apiCallForCheckOrderData(view: View, context: Context, dic: Map<String, Any?>, refreshData: RefreshWithDictionary) {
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
                                        // The body is turned into text with convertJsonToString,
                                        // not toString(), before org.json parses it.
                                        val jobj = JSONObject(mCommonUtils.convertJsonToString(it))
                                        try {
                                            mCommonUtils.checkDataSyncJsonObject(
                                                context,
                                                jobj
                                            )
                                        } catch (e: Exception) {
                                            // This is the one path that delivers real data:
                                            // reached only when the sync check throws.
                                            refreshData.onValuesReceive(
                                                "",
                                                dataDic = jsonToMap(jobj)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // A parse failure, or a failure thrown from the delivery
                                        // above, reports an empty map instead of the data.
                                        refreshData.onValuesReceive("", HashMap())
                                    }
                                } ?: run {
                                    // The run block handles a 200 reply whose body is null.
                                    refreshData.onValuesReceive("", HashMap())
                                }
                            } else {
                                // Any status other than 200 is reported as an empty map, so the
                                // caller cannot tell it apart from a parse failure.
                                refreshData.onValuesReceive("", HashMap())
                            }

                        }, { error ->
                            refreshData.onValuesReceive("", HashMap())
                            // Network and conversion errors also produce an empty map, before the
                            // stack trace is printed.
                            error.printStackTrace()
                        })
                )
            } catch (e: Exception) {
                // Failures while building the request report an empty map synchronously, on the
                // caller's thread, before this method returns.
                refreshData.onValuesReceive("", HashMap())
                e.message.toString()
            }
        }
    }

    /**
     * Builds the body with dicWithAddParamJsonObj from dic and context, then posts it to
     * addNewCustomerData. The customer map reaches refreshData only on HTTP 200 with checkStatus
     * true; every other outcome is silent apart from a printed stack trace on errors.
     */
    fun apiCallForAddNewCustomerData(view: View, context: Context, dic: HashMap<String, Any>, refreshData: RefreshWithDictionary) {
        val stringVal =
            getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                val jsonObj = dicWithAddParamJsonObj(dic, context)
                this.mCompositeDisposable?.add(
                    request.addNewCustomerData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            dialog?.dismiss()
                            if (it.code() == 200) {
                                // Inside also, it is the response body, shadowing the outer it
                                // that names the Response.
                                it.body()?.also {
                                    try {
                                        val jobj = JSONObject(it.toString())
                                        if (mCommonUtils.checkStatus(
                                                context,
                                                jobj
                                            )
                                        ) {
                                            refreshData.onValuesReceive("", dataDic = jsonToMap(jobj))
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
     * Nests dic under the key dic with appVer and posts it to custProductData. refreshData
     * receives the map with an empty type string on HTTP 200 when checkStatus passes; otherwise
     * nothing is delivered.
     */
    fun apiCallForCutProductData(context: Context, dic: Map<String, Any?>, refreshData: RefreshWithDictionary) {
        val stringVal = getWifiIp(context)
        if (stringVal.isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val request = RequestInterfaceLocalServer.create(context)
                val jsonObj = JsonObject()
                val dataObj = JSONObject(dic)
                jsonObj.add("dic", jsonObjectToJsonElement(dataObj))
                jsonObj.addProperty("appVer", getVersionName(context = context))
                this.mCompositeDisposable?.add(
                    request.custProductData(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dialog?.dismiss()
                            if (result.code() == 200) {
                                result.body()?.also {
                                    try {
                                        val jobj = JSONObject(it.toString())
                                        if (mCommonUtils.checkStatus(
                                                context,
                                                jobj
                                            )
                                        ) {
                                            refreshData.onValuesReceive("", dataDic = jsonToMap(jobj))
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
     * One shared container holds the subscription of every call made through this object, across
     * all screens, until the call has finished and another is added.
     */


    /* Call For search customer */
    fun apiCallForSearchCustomer(context: Context, str: String,refreshData : RefreshWithArrayList?){
        // Sends the search text as str plus appVer to searchCustomer and expects a JSON array
        // back. The array is delivered as a list of maps only when its first element cannot be
        // read as an object, or when checkDataSyncJsonObject throws for that element. For example,
        // a reply of [] makes getJSONObject(0) throw, so the empty array is converted and
        // delivered.
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()
                jsonObject.addProperty("appVer", getVersionName(context))
                jsonObject.addProperty("str", str)

                // The subscription is kept in the shared container with the others while it is
                // pending.
                mCompositeDisposable.add(
                    apiService.searchCustomer(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()

                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        // The body is turned into text with
                                        // convertJsonArrayToString and reparsed as an org.json
                                        // array; a body that is not an array throws and is caught
                                        // at the outer catch.
                                        val jArray = JSONArray(mCommonUtils.convertJsonArrayToString(responses))
                                        try {
                                            // Throws JSONException when the array is empty or its
                                            // first element is not an object. Either throw leads
                                            // to the catch below, which delivers the whole array.
                                            val status = jArray.getJSONObject(0)
                                            mCommonUtils.checkDataSyncJsonObject(context, status)
                                        }catch (e : Exception){
                                            val mainObj = CommonUtils.jsonToArrayMap(jArray)
                                            // checkArrayList's result is cast without a check.
                                            // refreshData is nullable, so a null listener simply
                                            // receives nothing.
                                            refreshData?.onArrayDataReceived("", checkArrayList(mainObj) as ArrayList<HashMap<String, Any?>>)
                                        }
                                    } catch (e: Exception) {
                                        // Also catches any exception thrown from the inner catch
                                        // block, such as a failed cast, so such a failure reaches
                                        // no one.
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


    /* Call For get customer tags */
    fun apiCallForCustomerTags(context: Context,refreshData : RefreshWithArrayList?){
        // Requests the customer tag list with only appVer in the body. It uses the same array
        // handling as apiCallForSearchCustomer. The list goes to refreshData when the array is
        // empty, its first element is not an object, or checkDataSyncJsonObject throws for that
        // element.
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

                            if (response.code() == 200) {
                                val responses = response.body()
                                if (responses != null) {
                                    try {
                                        val jArray = JSONArray(mCommonUtils.convertJsonArrayToString(responses))
                                        try {
                                            val status = jArray.getJSONObject(0)
                                            mCommonUtils.checkDataSyncJsonObject(context, status)
                                        }catch (e : Exception){
                                            val mainObj = CommonUtils.jsonToArrayMap(jArray)
                                            // Same unchecked cast as in the customer search; a
                                            // null refreshData skips delivery.
                                            refreshData?.onArrayDataReceived("", checkArrayList(mainObj) as ArrayList<HashMap<String, Any?>>)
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
    fun apiCallForGetCustomerDetailsData(context: Context, dic: Map<String, Any?>,refreshData : RefreshWithDictionary){
        // Nests dic under the key CustomerDetail with appVer and posts it to
        // getCustomerDetailsData. refreshData receives jsonToMap of the reply only for HTTP 200
        // when checkStatus passes; parse failures and other codes are silent.
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                val dataObj = JSONObject(dic)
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
    fun apiCallForGetCustomerWithTagDetailsData(view: View,context: Context, dic: Map<String, Any?>,refreshData : RefreshWithDictionary){
        // Nests dic under the key dic with appVer and posts it to getCustomerWithTagDetailsData.
        // Unlike its neighbours this reply goes through no status or sync gate: any HTTP 200 body
        // that parses as a JSON object is delivered.
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                val dataObj = JSONObject(dic)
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
                                        // convertJsonToString provides the text that org.json
                                        // parses; a body that does not yield an object text throws
                                        // and is caught below.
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
    fun apiCallForRemoveCustomerData(view: View,context: Context, dic: Map<String, Any?>,refreshData : RefreshWithDictionary){
        // Nests dic under the key dataDic with appVer and posts it to cartCustomerData. The parsed
        // map is passed to refreshData only when the reply is HTTP 200 and checkStatus accepts it.
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                val dataObj = JSONObject(dic)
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
    fun apiCallForGetReceiptData(context: Context, terminal_id: String, dic: Map<String, Any?>,refreshData : RefreshWithDictionary){
        // Sends terminal_id, the invoice map nested under invoiceData, and appVer to receiptData.
        // The receipt map is delivered on HTTP 200 when checkStatus passes; otherwise nothing
        // reaches refreshData.
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

                val dataObj = JSONObject(dic)

                // Calling toString() on a String yields the same text, so terminal_id is sent as
                // given.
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
    fun apiCallForCreateInvoiceDataTemp(view: View,context: Context, dic: Map<String, Any?>,refreshData : RefreshWithDictionary){
        // Nests dic under the key dic with appVer and posts it to createInvoiceData. refreshData
        // receives the map only when checkDataSyncJsonObject throws.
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
                                        val jsonString = mCommonUtils.convertJsonToString(responses)
                                        val jObject = JSONObject(jsonString)
                                        try {
                                            // return@subscribe ends the lambda with the Unit
                                            // result of the check. When the check returns
                                            // normally, no callback follows; when it throws, the
                                            // catch delivers the map.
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
        // Sends payment_scan_type, payment_gateway_id and appVer to getIPayPaymentTypeData and
        // expects a JSON array. As in the customer search, the list is delivered when element 0 is
        // missing or not an object, or when the sync check on it throws.
        if (context.getWifiIp().isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val apiService = RequestInterfaceLocalServer.create(context)
                val jsonObject = JsonObject()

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
                                            val jsonobj = jArray.getJSONObject(0)
                                            // Returning here skips delivery whenever the check on
                                            // the first element completes without throwing.
                                            return@subscribe mCommonUtils.checkDataSyncJsonObject(context,jsonobj)
                                        }catch (e : Exception){
                                            val jsonMap = CommonUtils.jsonToArrayMap(jArray)
                                            // arrayListRefresh is declared non-null, so the safe
                                            // call always proceeds; the list result of
                                            // checkArrayList is cast without a check.
                                            arrayListRefresh?.onArrayDataReceived("",checkArrayList(jsonMap) as ArrayList<HashMap<String, Any?>>)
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
                // Setup failures are logged at debug level with the exception text instead of
                // being printed as a stack trace.
                Log.d("ttt",e.toString())
            }

        }
    }


    // Calls to the local server API; results are handed back through the given callbacks.


    private fun apiCallForSearchProductError(dialog: Dialog?, e: Throwable) {
        // Shared error path for apiCallForSearchProduct, used both for the error lambda and for
        // setup failures: it dismisses the dialog if one exists and prints the stack trace.
        if (dialog != null) {
            dialog.dismiss()
        }
        e.printStackTrace()
    }
    fun apiCallForSreviceChargeEnableOrDisable(
        view: View,
        context: Context,
        dataDic: HashMap<String, Any?>,
        refreshData: RefreshWithDictionary
    ) {
        // Posts dataDic, built through dicWithAddParamJsonObj after an unchecked cast, to
        // SreviceChargeEnableOrDisable, with no dialog. Non-200 codes, null bodies, parse
        // failures, network errors and setup failures all report an empty HashMap. A 200 reply
        // that fails checkStatus reports nothing.
        if (getWifiIp(context).isEmpty()) {
            return
        }
        try {
            val api = RequestInterfaceLocalServer.create(context)
            mCompositeDisposable.add(
                api.SreviceChargeEnableOrDisable(dicWithAddParamJsonObj(dataDic as HashMap<String, Any>, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->


                        if (response.code() == 200) {
                            val res = response.body()
                            try {
                                if (res != null) {
                                    val jsonObj = JSONObject(res.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        refreshData.onValuesReceive("", jsonToMap(jsonObj))
                                    }
                                } else {
                                    // A 200 reply with no body is reported as an empty map.
                                    refreshData.onValuesReceive("", HashMap())
                                }
                            } catch (e: Exception) {
                                // Parse or mapping failures are reported the same way as a missing
                                // body.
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
            // A setup failure calls refreshData synchronously, before this method returns.
            refreshData.onValuesReceive("", HashMap())
            e.message
        }
    }
    fun apiCallForInsertDrawerData(
        view: View,
        context: Context,
        drawerData: Map<String, Any?>,
        refreshData: OnReturnValue
    ) {
        // Nests drawerData under the key drawerData with appVer and posts it to insertDrawerData,
        // then reports a Boolean through OnReturnValue with an empty first argument. The Boolean
        // is sent only when checkDataSyncJsonObject throws.
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            val jsonObject = JsonObject().apply {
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
                            val mainResponse = response.body()
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mCommonUtils.convertJsonToString(mainResponse))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObj)
                                    } catch (e: Exception) {
                                        // jsonObj["status"] throws when the key is absent, so the
                                        // outer catch swallows it. A present value that is not a
                                        // Boolean, such as the string "true" or the number 1,
                                        // becomes null and is reported as false.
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
        // Sends shift_id, terminal_id and appVer to getShiftData. The shift map is passed to
        // refreshData only if checkDataSyncJsonObject throws.
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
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
                        if (response.code() == 200) {
                            val mainResponse = response.body()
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
        selectedOrder: Map<String, Any?>,
        refreshData: RefreshWithDictionary
    ) {
        // Sends newTableID, the selectedOrder map nested under selectedOrder, and appVer to
        // changeTableData. The reply map reaches refreshData on HTTP 200 only when checkStatus
        // passes.
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            val jsonObject = JsonObject().apply {
                addProperty("newTableID", newTableID)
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
                            val mainResponse = response.body()
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mainResponse.toString())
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
        data: Map<String, Any?>,
        refreshData: RefreshWithDictionary
    ) {
        // Nests data under the key data with appVer and posts it to getSelectedTableData.
        // refreshData receives the map only when checkDataSyncJsonObject throws for the parsed
        // reply.
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            val jsonObject = JsonObject().apply {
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
                            val mainResponse = response.body()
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
    fun apiCallForDeleteAndUpdatekotPrint(
        context: Context,
        dataDic: Map<String, Any?>,
        refreshData: RefreshWithDictionary?
    ) {
        // Nests dataDic under the key dataDic with appVer and posts it to
        // deleteUpdateKotPrintData. The reply map is handed over on HTTP 200 when checkStatus
        // passes; refreshData may be null, in which case the result is dropped.
        if (getWifiIp(context).isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {
            val api = RequestInterfaceLocalServer.create(context)
            val jsonObject = JsonObject().apply {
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
                            val mainResponse = response.body()
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mainResponse.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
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
        // Builds the body from dic with dicWithAddParamJsonObj and posts it to deleteOrderData.
        // refreshData gets the map on HTTP 200 when checkStatus passes; otherwise nothing is
        // delivered.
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
                            val mainResponse = response.body()
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mainResponse.toString())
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
        // Builds the body from dic with dicWithAddParamJsonObj and posts it to
        // getTableOrderPaxDetail. The pax detail map goes to refreshData only for HTTP 200 replies
        // that pass checkStatus.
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
                            val mainResponse = response.body()
                            if (mainResponse != null) {
                                try {
                                    val jsonObj = JSONObject(mainResponse.toString())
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

    // Local-server calls that fetch and update order, cart, table, check-in and quantity data.

    fun apiCallForViewOrderDetail(context: Context, dataDic: HashMap<String, Any?>, refreshData: RefreshWithDictionary){
        // Posts dataDic, cast and passed through dicWithAddParamJsonObj, to viewOrderData, with no
        // dialog. Every failure delivers an empty map: null body, parse error, non-200 code,
        // network error or setup error. The exception is a 200 reply that fails checkStatus, which
        // delivers nothing.
        if (getWifiIp(context).isNotEmpty()){
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable.add(mApiClient.viewOrderData(dicWithAddParamJsonObj(dataDic as HashMap<String, Any>,context))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.code() == 200) {
                            val responseBody = response.body()
                            try {
                                if (responseBody != null) {
                                    val object1 = JSONObject(responseBody.toString())
                                    if (mCommonUtils.checkStatus(context, object1)) {
                                        // The map goes through mCommonUtils.jsonToMap, the same
                                        // function as the imported jsonToMap used elsewhere.
                                        refreshData.onValuesReceive("",mCommonUtils.jsonToMap(object1))
                                    }
                                } else {
                                    refreshData.onValuesReceive("",hashMapOf())
                                }
                            } catch (error: java.lang.Exception) {
                                refreshData.onValuesReceive("",hashMapOf())
                            }
                        }else{
                            refreshData.onValuesReceive("",hashMapOf())
                        }
                    }, { error ->
                        refreshData.onValuesReceive("",hashMapOf())
                        error.printStackTrace()
                    }))
            }catch (ex: Exception){
                refreshData.onValuesReceive("",hashMapOf())
                ex.message
            }

        }
    }
    /**
     * Builds the body from dataDic with dicWithAddParamJsonObj and posts it to getCartData. The
     * cart map is delivered on HTTP 200 when checkStatus passes; a null body, a parse failure or
     * another code ends silently.
     */
    fun apiCallForGetCartData(context: Context, dataDic: HashMap<String, Any>, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()){
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable.add(mApiClient.getCartData(dicWithAddParamJsonObj(dataDic,context))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val responseBody = response.body()
                            try {
                                if (responseBody != null) {
                                    val object1 = JSONObject(responseBody.toString())
                                    if (mCommonUtils.checkStatus(context, object1)) {
                                        refreshData.onValuesReceive("",mCommonUtils.jsonToMap(object1))
                                    }
                                }
                            } catch (error: java.lang.Exception) {
                                error.message
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    }))
            }catch (ex: Exception){
                dialog?.dismiss()
                ex.message
            }
        }
    }

    /**
     * Sends only appVer to getTableData. refreshData receives the parsed map on HTTP 200 when
     * checkStatus passes.
     */
    fun apiCallForGetTableData(context: Context, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()){
            val dialog = createDialogShow(context)
            try{
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                val object1 = JsonObject()
                object1.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(mApiClient.getTableData(object1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val responseBody = response.body()
                            try {
                                if (responseBody != null) {
                                    // This object1 shadows the request body of the same name; from
                                    // here it is the parsed reply.
                                    val object1 = JSONObject(responseBody.toString())
                                    if (mCommonUtils.checkStatus(context, object1)) {
                                        refreshData.onValuesReceive("",mCommonUtils.jsonToMap(object1))
                                    }
                                }
                            } catch (error: java.lang.Exception) {
                                error.message
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    }))
            }catch (ex: Exception){
                dialog?.dismiss()
                // Setup failures are logged at debug level with the exception text.
                Log.d("ttt",ex.toString())
            }
        }
    }

    /**
     * Nests dataDic under the key dataDic with appVer and posts it to updateCartData. The reply
     * map reaches refreshData on HTTP 200 only when checkStatus passes.
     */
    fun apiCallForUpdateCartTempData(view: View,context: Context, dataDic: Map<String, Any?>, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                val object1 = JsonObject()
                object1.add("dataDic", mCommonUtils.jsonObjectToJsonElement(JSONObject(dataDic)))
                object1.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(mApiClient.updateCartData(object1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val responseBody = response.body()
                            try {
                                if (responseBody != null) {
                                    val object1 = JSONObject(responseBody.toString())
                                    if (mCommonUtils.checkStatus(context, object1)) {
                                        refreshData.onValuesReceive("",mCommonUtils.jsonToMap(object1))
                                    }
                                }
                            } catch (error: java.lang.Exception) {
                                error.message
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    }))
            } catch (ex: Exception) {
                dialog?.dismiss()
                ex.message
            }
        }
    }

    /**
     * Builds the body from dataDic with dicWithAddParamJsonObj and posts it to checkInAndOutData.
     * refreshData receives the reply map on HTTP 200 when checkStatus passes; other outcomes are
     * silent.
     */
    fun apiCallForCheckInOROut(view: View,context: Context, dataDic: HashMap<String, Any>, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable.add(mApiClient.checkInAndOutData(dicWithAddParamJsonObj(dataDic,context))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val responseBody = response.body()
                            try {
                                if (responseBody != null) {
                                    val object1 = JSONObject(responseBody.toString())
                                    if (mCommonUtils.checkStatus(context, object1)) {
                                        refreshData.onValuesReceive("",mCommonUtils.jsonToMap(object1))
                                    }
                                }
                            } catch (error: java.lang.Exception) {
                                error.message
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    }))
            }catch (ex: Exception){
                dialog?.dismiss()
                ex.message
            }
        }
    }

    /**
     * Sends cart_id under the key cartID with appVer to clearCartDetail. refreshData gets the
     * reply map only for HTTP 200 replies that pass checkStatus.
     */
    fun apiCallForClearCartDetails(view: View,context: Context, cart_id: String, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                val object1 = JsonObject()
                object1.addProperty("cartID", cart_id)
                object1.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(mApiClient.clearCartDetail(object1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val responseBody = response.body()
                            try {
                                if (responseBody != null) {
                                    val object1 = JSONObject(responseBody.toString())
                                    if (mCommonUtils.checkStatus(context, object1)) {
                                        refreshData.onValuesReceive("",mCommonUtils.jsonToMap(object1))
                                    }
                                }
                            } catch (error: java.lang.Exception) {
                                error.message
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    }))
            }catch (ex: Exception){
                dialog?.dismiss()
                ex.message
            }
        }
    }

    /**
     * Sends productQty, branchID, productID, the isAdd flag and appVer as flat properties to
     * qtyManagement. The quantities are sent as strings exactly as passed. The reply map is
     * delivered on HTTP 200 when checkStatus passes.
     */
    fun apiCallForProductQtyMangement(view: View,context: Context, productQty: String, branchID: String, productID: String, isAdd: Boolean, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                val object1 = JsonObject()
                object1.addProperty("productQty", productQty)
                object1.addProperty("branchID", branchID)
                object1.addProperty("productID", productID)
                object1.addProperty("isAdd", isAdd)
                object1.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(mApiClient.qtyManagement(object1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val responseBody = response.body()
                            try {
                                if (responseBody != null) {
                                    val object1 = JSONObject(responseBody.toString())
                                    if (mCommonUtils.checkStatus(context, object1)) {
                                        refreshData.onValuesReceive("",mCommonUtils.jsonToMap(object1))
                                    }
                                }
                            } catch (error: java.lang.Exception) {
                                error.message
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    }))
            }catch (ex: Exception){
                dialog?.dismiss()
                ex.message
            }
        }
    }

    /**
     * Sends invoiceID, localID, isReturn (false unless given) and appVer to cancelQtyManagement,
     * and reports through OnReturnValue. The body is converted with convertJsonToString before
     * parsing.
     */
    fun apiCallForCancelQtyManagement(view: View,context: Context, invoiceID: String, localID: String,isReturn: Boolean = false, refreshData: OnReturnValue){
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                val object1 = JsonObject()
                object1.addProperty("invoiceID", invoiceID)
                object1.addProperty("localID", localID)
                object1.addProperty("isReturn", isReturn)
                object1.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(mApiClient.cancelQtyManagement(object1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            // This cast sits outside the try below, so a failing cast is routed to
                            // the error lambda, which only prints the stack trace.
                            val responseBody = response.body() as HashMap<String, Any?>?
                            try {
                                if (responseBody != null) {
                                    val object1 = JSONObject(mCommonUtils.convertJsonToString(responseBody))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, object1)
                                    } catch (error: java.lang.Exception) {
                                        // The status flag is reported only when the sync check fails
                                        refreshData.onReturnValue("",(object1.get("status") as? Boolean)?:false)
                                    }
                                }
                            } catch (error: java.lang.Exception) {
                                error.message
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        error.printStackTrace()
                    }))
            }catch (ex: Exception){
                dialog?.dismiss()
                ex.message
            }
        }
    }


    // Methods that post requests to the local server and pass the answers back to the caller.


    fun apiCallForAddToCart(view: View, context: Context,
                            map: Map<String, Any?>, isInsertCart: Boolean, refreshData: RefreshWithDictionary) {
        // Sends the isInsertCart flag, the map nested under DataDic, and appVer to addToCartData.
        // The cart reply reaches refreshData on HTTP 200 only when checkStatus passes.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                val jsonmain = JsonObject()
                jsonmain.addProperty("isInsertCart", isInsertCart)
                jsonmain.add("DataDic", CommonUtils.jsonObjectToJsonElement(JSONObject(map)))
                jsonmain.addProperty("appVer",getVersionName(context))
                mCompositeDisposable.add(mAPIService.addToCartData(jsonmain)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            response.body()?.also {
                                try {
                                    val jsonResponse = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context,jsonResponse)) {
                                        refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonResponse))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { throwable ->
                        dialog?.dismiss()
                        throwable.printStackTrace()
                    })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }
        }
    }

    fun apiCallForDeleteToCart(view: View, context: Context,
                            dict: Map<String, Any?>, refreshData: RefreshWithDictionary) {
        // Nests dict under the key DataDic with appVer and posts it to deleteToCartData.
        // refreshData receives the reply map for HTTP 200 replies that pass checkStatus.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                val jsonmain = JsonObject()
                jsonmain.add("DataDic", CommonUtils.jsonObjectToJsonElement(JSONObject(dict)))
                jsonmain.addProperty("appVer" ,getVersionName(context))

                mCompositeDisposable.add(mAPIService.deleteToCartData(jsonmain)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        if (response.code() == 200) {
                            response.body()?.also {
                                try {
                                    val jsonResponse = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context,jsonResponse)) {
                                        refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonResponse))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }

                        }
                    }, { throwable ->
                        dialog?.dismiss()
                        throwable.printStackTrace()
                    })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }
        }
    }

    fun apiCallForInsertTableData(view: View, context: Context,
                               productdata: Map<String, Any?>, refreshData: RefreshWithDictionary) {
        // Nests productdata under the key productData with appVer and posts it to insertTableData.
        // The reply map is handed over on HTTP 200 when checkStatus passes.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                val jsonmain = JsonObject()
                jsonmain.add("productData", CommonUtils.jsonObjectToJsonElement(JSONObject(productdata)))
                jsonmain.addProperty("appVer",getVersionName(context))
                mCompositeDisposable.add(mAPIService.insertTableData(jsonmain)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            response.body()?.also {
                                try {
                                    val jsonResponse = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context,jsonResponse)) {
                                        refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonResponse))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { throwable ->
                        dialog?.dismiss()
                        throwable.printStackTrace()
                    })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }
        }
    }

    fun apiCallForSendToKetchan(context: Context, dic: HashMap<String, Any?>, refreshData: RefreshWithDictionary) {
        // Casts dic and builds the body with dicWithAddParamJsonObj before posting to
        // sendToKetchanData. refreshData gets the reply map only on HTTP 200 with checkStatus
        // true.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                mCompositeDisposable.add(mAPIService.sendToKetchanData(dicWithAddParamJsonObj(dic as HashMap<String, Any>, context))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        if (response.code() == 200) {
                            response.body()?.also {
                                try {
                                    val jsonResponse = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context,jsonResponse)) {
                                        refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonResponse))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { throwable ->
                        dialog?.dismiss()
                        throwable.printStackTrace()
                    })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }
        }
    }

    fun apiCallForGetReceiptPrinters(context: Context, printerData: Map<String, Any?>,refreshData: OnReturnValue) {
        // Nests printerData under the key Invoice_Dict with appVer and posts it to getPrinterData.
        // It reports a Boolean through OnReturnValue only when checkDataSyncJsonObject throws.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                val jsonmain = JsonObject()
                jsonmain.add("Invoice_Dict", CommonUtils.jsonObjectToJsonElement(JSONObject(printerData)))
                jsonmain.addProperty("appVer" ,getVersionName(context))
                mCompositeDisposable.add(mAPIService.getPrinterData(jsonmain)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        dialog?.dismiss()
                         if (response.code()==200) {
                             response.body()?.let {
                                 try {
                                     val jsonObject=JSONObject(mCommonUtils.convertJsonToString(it))
                                     try {

                                         mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                     }catch (e: Exception){
                                         // A missing status key makes the get throw, which is
                                         // swallowed by the outer catch. A non-Boolean value maps
                                         // to false, so for example a status of "yes" is reported
                                         // as false.
                                         val result = jsonObject["status"] as? Boolean ?: false
                                         refreshData.onReturnValue("",result)
                                     }
                                 } catch (e: Exception) {
                                     e.message
                                 }
                             }
                      }
                    }, { throwable ->
                        dialog?.dismiss()
                        throwable.printStackTrace()

                    })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }
        }
    }

    fun apiCallForInsertPrinterManager(context: Context, printerID: String,
                                  printerData: Map<String, Any?>, refreshData: RefreshWithDictionary) {
        // Sends the printerData map, the printerID and appVer to insertPrinterManagerData. The
        // reply map reaches refreshData only on HTTP 200 when checkStatus passes.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                val jsonmain = JsonObject()
                jsonmain.add("printerData", CommonUtils.jsonObjectToJsonElement(JSONObject(printerData)))
                jsonmain.addProperty("printerID", printerID)
                jsonmain.addProperty("appVer",getVersionName(context))
                mCompositeDisposable.add(mAPIService.insertPrinterManagerData(jsonmain)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        if (response.code() == 200) {
                            response.body()?.also {
                                try {
                                    val jsonResponse = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context,jsonResponse)) {
                                        refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonResponse))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { throwable ->
                        dialog?.dismiss()
                        throwable.printStackTrace()
                    })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }
        }
    }

    fun apiCallForAddAttendance(view: View, context: Context,
                            dic: Map<String, Any?>, refreshData: OnReturnValue) {
        // Nests dic under the key dic with appVer and posts it to addattendanceData. The status
        // Boolean is reported through OnReturnValue only when checkDataSyncJsonObject throws.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                val jsonmain = JsonObject()
                jsonmain.add("dic", CommonUtils.jsonObjectToJsonElement(JSONObject(dic)))
                jsonmain.addProperty("appVer",getVersionName(context))
                mCompositeDisposable.add(mAPIService.addattendanceData(jsonmain)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        if (response.code() == 200) {
                            response.body()?.let {
                                try {
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(it))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                    } catch (e: Exception) {
                                        val result = jsonObject["status"] as? Boolean ?: false
                                        refreshData.onReturnValue("", result)
                                    }

                                } catch (e: Exception) {
                                    e.message
                                }
                            }

                        }
                    }, { throwable ->
                        dialog?.dismiss()
                        throwable.printStackTrace()
                    })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }
        }
    }

    fun apiCallForCheckAccess(view: View, context: Context,
                                keyName: String, userID: String, pinNumber: String, refreshData: RefreshWithDictionary) {
        // Sends keyName, userID and pinNumber as flat properties with appVer to checkAcesseData.
        // The access reply map is delivered on HTTP 200 only when checkStatus passes.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                val jsonmain = JsonObject()
                jsonmain.addProperty("keyName", keyName)
                jsonmain.addProperty("userID", userID)
                jsonmain.addProperty("pinNumber", pinNumber)
                jsonmain.addProperty("appVer",getVersionName(context))
                mCompositeDisposable.add(mAPIService.checkAcesseData(jsonmain)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        if (response.code() == 200) {
                            response.body()?.also {
                                try {
                                    val jsonResponse = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context,jsonResponse)) {
                                        refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonResponse))
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }

                        }
                    }, { throwable ->
                        dialog?.dismiss()
                        throwable.printStackTrace()
                    })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }
        }
    }


    // Helpers that send requests to the local server, process the replies and pass
    // the results back through callbacks, showing a processing dialog while a request runs.

    fun apiCallForItemDeleteToCart(view: View,
                                   context: Context,
                                   dataDic: Map<String, Any?>,
                                   refreshData: RefreshWithDictionary) {

        // Nests dataDic under the key dataDic with appVer and posts it to itemDeleteToCartData.
        // Every failure is reported as an empty HashMap, including a null body, parse error,
        // non-200 code, network error and setup error. A 200 reply that fails checkStatus reports
        // nothing.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                val jsonObject = JSONObject(dataDic)
                json.add("dataDic", CommonUtils.jsonObjectToJsonElement(jsonObject))
                json.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(request.itemDeleteToCartData(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                val jsonData = response.body()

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
                            dialog?.dismiss()
                            // Errors report an empty map, but unlike most methods here no stack
                            // trace is printed.
                            refreshData.onValuesReceive("", HashMap())
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                refreshData.onValuesReceive("", HashMap())
            }
        }
    }


    fun apiCallForGetOrderDetails(view: View,
                                  context: Context,
                                  dic: Map<String, Any?>,
                                  refreshData: RefreshWithDictionary) {

        // Nests dic under the key dic with appVer and posts it to getOrderDetailsData. The order
        // map is delivered only when checkDataSyncJsonObject throws for the parsed reply.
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

                                val jsonData = response.body()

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
                            e.printStackTrace()
                        }))
            } catch (e: Exception) {

                dialog?.dismiss()
                e.message
            }
        }
    }

    fun apiCallForOrderDiscount( context: Context, dic: HashMap<String, Any>,
                                 refreshData: RefreshWithDictionary) {

        // Builds the body from dic with dicWithAddParamJsonObj and posts it to orderDiscountData,
        // with no dialog. Every failure path reports an empty HashMap, except a 200 reply rejected
        // by checkStatus, which reports nothing.
        if (getWifiIp(context).isNotEmpty()) {

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable.add(request.orderDiscountData(dicWithAddParamJsonObj(dic, context))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            if (response.code() == 200) {

                                val jsonData = response.body()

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


    fun apiCallForSettingsData(context: Context,
                               refreshData: RefreshWithDictionary) {

        // Sends only appVer to settingsData. The settings map reaches refreshData on HTTP 200 when
        // checkStatus passes.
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

                                val jsonData = response.body()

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


    fun apiCallForHashMapData(query: String, context: Context, refreshData: RefreshWithDictionary?) {

        // Sends the query text and appVer to qryHashMap. The parsed reply map is passed to
        // refreshData only when checkDataSyncJsonObject throws; refreshData may be null.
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

                                val jsonData = response.body()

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

    fun apiCallForGetShiftId(context: Context, refreshData: OnReturnValue) {

        // Calls getShiftIdData with no request body and reports through OnReturnValue. Its Boolean
        // argument is always false; only the first argument carries data.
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

                                val jsonData = response.body()

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(mCommonUtils.convertJsonToString(jsonData))

                                        try {
                                            mCommonUtils.checkDataSyncJsonObject(context, jsonobject)
                                        } catch (e: Exception) {
                                            // The status value is passed as the first argument
                                            // only when it is a String. For example, {"status":
                                            // "S12"} gives ("S12", false), while a Boolean status
                                            // gives ("", false). A missing key throws and is
                                            // swallowed by the outer catch.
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

    fun apiCallForGetServerCartId(context: Context, cartID: String, refreshData: OnReturnValue) {

        // Sends only cartId, without appVer, to getServerCartId. When checkDataSyncJsonObject
        // throws, it reports the serverCartId string, or an empty string if that value is not a
        // String, with false as the Boolean.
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

                                val jsonData = response.body()

                                try {

                                    if(jsonData!=null){

                                        val jsonobject = JSONObject(mCommonUtils.convertJsonToString(jsonData))

                                        try {
                                            mCommonUtils.checkDataSyncJsonObject(context, jsonobject)
                                        } catch (e: Exception) {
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


    fun API_productSoldOut(context: Context,
                           dataDic: Map<String, Any?>,
                           refreshData: RefreshWithDictionary?) {

        // Sends appVer and dataDic nested under DataDic to productSoldOut. The reply map goes to
        // refreshData only when checkDataSyncJsonObject throws.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)

            try {
                val request = RequestInterfaceLocalServer.Factory.create(context)
                val json = JsonObject()
                val jsonObject = JSONObject(dataDic)
                json.addProperty("appVer", getVersionName(context))
                json.add("DataDic", CommonUtils.jsonObjectToJsonElement(jsonObject))
                mCompositeDisposable.add(request.productSoldOut(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->

                            dialog?.dismiss()

                            if (response.code() == 200) {

                                val jsonData = response.body()

                                if(jsonData!=null){

                                    // Parsing here is outside any try, so a body that is not
                                    // object text is routed to the error lambda and only printed.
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

    fun apiCallForGetPrefDatas(context: Context,
                               refreshData: RefreshWithDictionary?) {

        // Calls getPrefData, which takes no arguments, and delivers the reply map to refreshData
        // on HTTP 200 when checkStatus passes.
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

                                val jsonData = response.body()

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

    /**
     * Local-server API calls that show a progress dialog, send a request and hand the
     * result back through a callback.
     */


    // Get config data Api Call
    fun apiCallForConfigData(context: Context, refreshData: RefreshWithDictionary?) {

        // Sends appVer to getConfigData and returns at once when getWifiIp is empty. On HTTP 200
        // the body is converted with convertJsonToString and parsed.
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty())
            return

        val dialog = createDialogShow(context)
        try {

            val stringServer = RequestInterfaceLocalServer.Factory.create(context)
            val object1 = JsonObject()
            object1.addProperty("appVer", getVersionName(context))

            mCompositeDisposable.add(
                stringServer.getConfigData(object1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val result = response.body()
                            if (result != null) {
                                try {
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(result))
                                    try {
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

        // Asks the server to ping the given ip and reports through OnReturnValue. An empty Wi-Fi
        // address, a network error and a setup failure each report ("", false). A non-200 code, a
        // null body or a parse failure report nothing.
        var localServerIp = getWifiIp(context)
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
                            val result = response.body()
                            if (result != null) {
                                try {
                                    // A parse failure here is caught at the outer catch, so the
                                    // caller gets no callback on that path.
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(result))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                        // When the sync check completes without throwing, the
                                        // caller is told false with no terminal id.
                                        refreshData.onReturnValue("", false)
                                    } catch (e: Exception) {
                                        // the ping result is handed on only when the data-sync check throws
                                        val status = (jsonObject["status"] as? Boolean) ?: false
                                        // Uses the mother_terminal_id value only when the key
                                        // exists and its text is non-empty. For example,
                                        // {"status": true, "mother_terminal_id": "T2"} reports
                                        // ("T2", true), while a reply with no such key reports
                                        // ("", true).
                                        val motherId =
                                            if (jsonObject.has("mother_terminal_id") &&
                                                jsonObject["mother_terminal_id"].toString().isNotEmpty()
                                            )
                                                checkString(jsonObject["mother_terminal_id"])
                                            else ""

                                        refreshData.onReturnValue(motherId, status)
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }, { error ->
                        dialog?.dismiss()
                        // Network errors report false before printing the stack trace.
                        refreshData.onReturnValue("", false)
                        error.printStackTrace()
                    })
            )

        } catch (e: Exception) {
            dialog?.dismiss()
            e.message
            // Setup failures report false synchronously, after the dialog handling.
            refreshData.onReturnValue("", false)
        }

    }

    // Get pref datas from local server API call
    fun apiCallForGetPrefDatas(view: View, context: Context, dictionary: RefreshWithDictionary?) {
        // This overload uses the short-timeout factory and calls getPrefDatas with no body. The
        // map goes to the nullable dictionary callback only when checkDataSyncJsonObject throws.
        // There is no surrounding try, so an exception while creating the client or subscribing
        // reaches the caller.
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }

        val mServerInterface = RequestInterfaceLocalServer.FactoryForShortTimeOut.create(context)
        // The dialog request uses the view's context rather than the context argument; either way
        // createDialogShow returns null.
        val dialog = createDialogShow(view.context)

        mCompositeDisposable.add(
            mServerInterface.getPrefDatas()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dialog?.dismiss()
                    if (response.code() == 200) {
                        val result = response.body()
                        result?.let { map ->
                            try {
                                val jsonObject = JSONObject(mCommonUtils.convertJsonToString(map))
                                try {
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

        // Calls getSelectedBrachData with no body. When checkDataSyncJsonObject throws, the data
        // field is parsed with Gson into a Branch and passed to the nullable
        // mReturnSelectedBranch.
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
                            val result = response.body()
                            result?.let { map ->
                                try {
                                    val gson = Gson()
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(map))
                                    try {
                                        mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                    } catch (e: Exception) {
                                        // the branch is handed on only when the data-sync check throws
                                        val jsonBranchData = jsonObject["data"] as? String ?: ""
                                        // The data field is expected to hold the branch as a JSON
                                        // string; Gson maps its fields onto Branch.
                                        val currentBranch: Branch =
                                            gson.fromJson(jsonBranchData, Branch::class.java)
                                        mReturnSelectedBranch?.onReturnSelectedBranch(currentBranch)
                                    }
                                } catch (e: Exception) {
                                    // Parse failures, including any thrown while Gson builds the
                                    // Branch, end here without notifying the caller.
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

        // Sends query_type, the query text under the key query_str, and appVer to queryData.
        // refreshData receives the map on HTTP 200 only when checkStatus passes.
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

            // When isRunOnBackground is true the result is observed on the computation scheduler,
            // so refreshData runs off the Android main thread and must not touch views directly.
            mCompositeDisposable.add(
                mServerInterface.queryData(jsonObject)
                    .observeOn(if(isRunOnBackground) Schedulers.computation() else AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()

                        if (response.code() == 200) {
                            val result = response.body()
                            result?.let {
                                try {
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
        dataDic: Map<String, Any?>,
        refreshData: OnReturnValue
    ) {

        // Nests dataDic under the key dataDic with appVer and posts it to guestCheck. The status
        // Boolean is reported through OnReturnValue only when checkDataSyncJsonObject throws.
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }

        val dialog = createDialogShow(context)
        try {

            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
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
                            val result = response.body()
                            if (result != null) {
                                try {
                                    val jsonObject = JSONObject(mCommonUtils.convertJsonToString(result))
                                    try {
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

    fun apiCallForSaveTagNumberToCart(context: Context, dic: HashMap<String, Any?>,refreshData: RefreshWithDictionary){
        // Casts dic, builds the body with dicWithAddParamJsonObj and posts it to
        // saveTagNumberToCart. refreshData receives the reply map only for a non-null HTTP 200
        // body that passes checkStatus.
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }
        val dialog = createDialogShow(context)
        try {
            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
            mCompositeDisposable.add(
                mServerInterface.saveTagNumberToCart(dicWithAddParamJsonObj(dic as HashMap<String, Any>, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        // body() is read twice. The null check and the parse below see the same
                        // stored value, because Retrofit's Response keeps the converted body.
                        if (response.code() == 200 && response.body() != null) {
                            // Not wrapped in a try: a body that does not parse goes to the error
                            // lambda, which prints the stack trace.
                            val resultJsonObject = JSONObject(response.body().toString())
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

    fun apiCallForGetLatestTagNumber(context: Context, dic: HashMap<String, Any?>,refreshData: RefreshWithDictionary){
        // Same request and gating as apiCallForSaveTagNumberToCart, but posted to
        // getLatestTagNumber. The latest tag data reaches refreshData only for a non-null 200 body
        // that passes checkStatus.
        var localServerIp = getWifiIp(context)
        if (localServerIp.isEmpty()) {
            return
        }
        val dialog = createDialogShow(context)
        try {
            val mServerInterface = RequestInterfaceLocalServer.Factory.create(context)
            mCompositeDisposable.add(
                mServerInterface.getLatestTagNumber(dicWithAddParamJsonObj(dic as HashMap<String, Any>, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200 && response.body() != null) {
                            val resultJsonObject = JSONObject(response.body().toString())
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
        // Builds the body from dic with dicWithAddParamJsonObj and posts it to
        // saveLogsIntoLocalServer. The reply map is delivered for a non-null 200 body that passes
        // checkStatus; parse failures go to the error lambda.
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


    /**
     * Every call here runs only when getWifiIp returns a non-empty address, and all of them share one
     * container.
     */


    fun apiCallForGetTransactionData(
        view: View,
        context: Context,
        dic: HashMap<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        // Builds the body from dic with dicWithAddParamJsonObj and posts it to
        // getTransactionsData. The length check behaves like isNotEmpty. The transaction map
        // reaches refreshData on HTTP 200 only when checkStatus passes.
        if (getWifiIp(context).length > 0) {
            var dialog = createDialogShow(context)
            try {
                // This local value shadows the interface name, so RequestInterfaceLocalServer in
                // the next lines refers to the created client, not the type.
                var RequestInterfaceLocalServer =
                    RequestInterfaceLocalServer.Factory.create(context)
                // mCompositeDisposable is a non-null val, so the !! never throws here.
                mCompositeDisposable!!.add(
                    RequestInterfaceLocalServer.getTransactionsData(
                        dicWithAddParamJsonObj(
                            dic,
                            context
                        )
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()
                            if (response.code() == 200) {
                                response.body()?.also { jsonObject ->
                                    try {
                                        val jsonObj = JSONObject(jsonObject.toString())
                                        if (mCommonUtils.checkStatus(context, jsonObj)) {
                                            refreshData.onValuesReceive("", mCommonUtils.jsonToMap(jsonObj))
                                        }
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }

                            }

                        }, { e ->
                            dialog?.dismiss()
                            e.printStackTrace()
                        })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }

        }
    }

    fun apiCallForWaiterPing(context: Context, ip: String, refreshData: OnReturnValue) {

        // Pings a waiter server through RequestInterfacePingWaiterServer, at a URL built from the
        // given ip, and reports whether it answered with a true status. Every failure path reports
        // ("", false), including an empty Wi-Fi address, a non-200 code, a null body, a failed
        // checkStatus, a network error and a setup error.
        if (getWifiIp(context).length > 0) {
            try {
                var RequestInterfaceLocalServer =
                    RequestInterfacePingWaiterServer.Factory.create(context)
                // The ping is posted with an empty JSON object as its body.
                var params = JsonObject()
                mCompositeDisposable!!.add(
                    RequestInterfaceLocalServer.getWaiterPing("http://${ip}:8080/ping", params)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            if (response.code() == 200) {
                                var jsonObject = response.body()
                                jsonObject?.let {
                                    // This parse is outside a try. If it throws, RxJava routes the
                                    // exception to the error lambda, which reports false, so parse
                                    // failures also end as false.
                                    var jsonObj = JSONObject(mCommonUtils.convertJsonToString(it))
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        // The Boolean comes from the status entry through
                                        // checkBoolean, so a reply that passes checkStatus can
                                        // still report false if that entry does not read as true.
                                        refreshData.onReturnValue(
                                            "",
                                            mCommonUtils.jsonToMap(jsonObj)["status"].checkBoolean()
                                        )


                                    } else {
                                        refreshData.onReturnValue("", false)
                                    }
                                } ?: run {
                                    refreshData.onReturnValue("", false)
                                }

                            } else {
                                refreshData.onReturnValue("", false)
                            }

                        }, { e ->
                            refreshData.onReturnValue("", false)
                        })
                )
            } catch (e: Exception) {
                refreshData.onReturnValue("", false)

            }

        } else {
            refreshData.onReturnValue("", false)
        }
    }


    fun apiCallForLoyaltyHistory(
        context: Context,
        dataDic: HashMap<String, Any>,
        refreshData: RefreshWithDictionary
    ) {

        // Builds the body from dataDic with dicWithAddParamJsonObj and posts it to loyaltyHistory.
        // A null body, a failed checkStatus, an error or a setup failure each report an empty
        // HashMap. A non-200 code reports nothing, because that branch has no else.
        if (getWifiIp(context).length > 0) {
            var dialog = createDialogShow(context)
            try {
                var RequestInterfaceLocalServer =
                    RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable!!.add(
                    RequestInterfaceLocalServer.loyaltyHistory(
                        dicWithAddParamJsonObj(
                            dataDic,
                            context
                        )
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()
                            if (response.code() == 200) {
                                var jsonObject = response.body()
                                jsonObject?.let {
                                    // Parsing is outside a try. A failure is routed to the error
                                    // lambda, which reports an empty map.
                                    var jsonObj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        refreshData.onValuesReceive(
                                            "",
                                            mCommonUtils.jsonToMap(jsonObj)
                                        )

                                    } else {
                                        refreshData.onValuesReceive("", HashMap())
                                    }
                                } ?: run {
                                    refreshData.onValuesReceive("", HashMap())
                                }

                            }

                        }, { e ->

                            dialog?.dismiss()
                            refreshData.onValuesReceive("", HashMap())
                        })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                refreshData.onValuesReceive("", HashMap())
            }

        }
    }


    /**
     * Builds the body from dataRequesDic with dicWithAddParamJsonObj and posts it to
     * voucherDataAddInCart, handing the result to the completion lambda, which defaults to doing
     * nothing. completion gets the reply map when checkStatus passes and an empty map for a null
     * body, a rejected status, an error or a setup failure. A non-200 code calls nothing.
     */
    fun apiCallForvoucherDataAddinCart(context: Context, dataRequesDic: HashMap<String, Any>, completion: (HashMap<String,Any>)-> Unit = {}){

        if (getWifiIp(context).length > 0) {
            var dialog = createDialogShow(context)
            try {
                var RequestInterfaceLocalServer =
                    RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable!!.add(
                    RequestInterfaceLocalServer.voucherDataAddInCart(dicWithAddParamJsonObj(dataRequesDic,context))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()
                            if (response.code() == 200) {
                                var jsonObject = response.body()
                                jsonObject?.let {
                                    var jsonObj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        // The map from jsonToMap is cast to HashMap<String, Any>
                                        // to match the completion's parameter type; entries whose
                                        // value is null are kept as they are.
                                        completion(mCommonUtils.jsonToMap(jsonObj) as HashMap<String, Any>)


                                    } else {
                                        completion(hashMapOf())
                                    }
                                }?:run{
                                    completion(HashMap())
                                }

                            }

                        }, { e ->

                            dialog?.dismiss()
                            completion(HashMap())
                        })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                completion(HashMap())
            }

        }
    }


    /**
     * Posts dataRequesDic, built with dicWithAddParamJsonObj, to reservationFAndB. As with the
     * voucher call, completion receives the reply map on success and an empty map on a null body,
     * a rejected status, an error or a setup failure, while a non-200 code calls nothing.
     */
    fun FBReservationAPICall(context: Context, dataRequesDic: HashMap<String, Any>, completion: (HashMap<String,Any>)-> Unit = {}){

        if (getWifiIp(context).length > 0) {
            var dialog = createDialogShow(context)
            try {
                var RequestInterfaceLocalServer =
                    RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable!!.add(
                    RequestInterfaceLocalServer.reservationFAndB(dicWithAddParamJsonObj(dataRequesDic,context))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()
                            if (response.code() == 200) {
                                var jsonObject = response.body()
                                jsonObject?.let {
                                    var jsonObj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        completion(mCommonUtils.jsonToMap(jsonObj) as HashMap<String, Any>)


                                    } else {
                                        completion(HashMap())
                                    }
                                }?:run{
                                    completion(HashMap())
                                }

                            }

                        }, { e ->

                            dialog?.dismiss()
                            completion(HashMap())
                        })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                completion(HashMap())
            }

        }
    }

    /**
     * Posts dataRequesDic, built with dicWithAddParamJsonObj, to ogfRewardDataAddInCart.
     * completion receives the reply map when checkStatus passes, an empty map for a null body, a
     * rejected status, an error or a setup failure, and nothing for a non-200 code.
     */
    fun apiCallForMallDataAddinCart(context: Context, dataRequesDic: HashMap<String, Any>, completion: (HashMap<String,Any>)-> Unit = {}){

        if (getWifiIp(context).length > 0) {
            var dialog = createDialogShow(context)
            try {
                var RequestInterfaceLocalServer =
                    RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable!!.add(
                    RequestInterfaceLocalServer.ogfRewardDataAddInCart(
                        dicWithAddParamJsonObj(
                            dataRequesDic,
                            context
                        )
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()
                            if (response.code() == 200) {
                                var jsonObject = response.body()
                                jsonObject?.let {
                                    var jsonObj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        completion(mCommonUtils.jsonToMap(jsonObj) as HashMap<String, Any>)


                                    } else {
                                        completion(HashMap())
                                    }
                                } ?: run {
                                    completion(HashMap())
                                }

                            }

                        }, { e ->

                            dialog?.dismiss()
                            completion(HashMap())
                        })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                completion(HashMap())
            }

        }
    }

    /**
     * Posts dataRequesDic, built with dicWithAddParamJsonObj, to getPromotionData. completion gets
     * the promotion map when checkStatus passes and an empty map on a null body, a rejected
     * status, an error or a setup failure; a non-200 code leaves it uncalled.
     */
    fun getPromotionDataAPICall(context: Context, dataRequesDic: HashMap<String, Any>, completion: (HashMap<String,Any>)-> Unit = {}){

        if (getWifiIp(context).length > 0) {
            var dialog = createDialogShow(context)
            try {
                var RequestInterfaceLocalServer =
                    RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable!!.add(
                    RequestInterfaceLocalServer.getPromotionData(
                        dicWithAddParamJsonObj(
                            dataRequesDic,
                            context
                        )
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()
                            if (response.code() == 200) {
                                var jsonObject = response.body()
                                jsonObject?.let {
                                    var jsonObj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        completion(mCommonUtils.jsonToMap(jsonObj) as HashMap<String, Any>)


                                    } else {
                                        completion(HashMap())

                                    }
                                }?:run{
                                    completion(HashMap())
                                }

                            }

                        }, { e ->

                            dialog?.dismiss()
                            completion(HashMap())
                        })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                completion(HashMap())
            }

        }
    }

    // No progress dialog is shown; callers treat the result as optional.

    // The master's routes the joined helpers (tables, payment, refund, redeem) call; each posts its
    // request with appVer and hands the master's answer to the caller.

    fun apiCallForCancelInvoice(view: View?, context: Context, dict: Map<String, Any?>, invoiceDetail: Map<String, Any?>, terminalID: String, LoginID: String, refreshData: RefreshWithDictionary?) {
        // Packs the four arguments into one map under the keys dict, invoiceDetail, terminalID and
        // LoginID. It then adds the shared parameters through dicWithAddParamJsonObj and posts the
        // result to the cancelInvoice route. Delivery follows jsonPostUrlRequestForLocalServerAPI:
        // the map arrives only on HTTP 200 with checkStatus true.
        jsonPostUrlRequestForLocalServerAPI(context, "cancelInvoice",
            dicWithAddParamJsonObj(hashMapOf("dict" to dict, "invoiceDetail" to invoiceDetail, "terminalID" to terminalID, "LoginID" to LoginID), context), refreshData)
    }

    fun apiCallForCheckSmartPayEnable(context: Context, refreshData: OnReturnValue?) {
        // Sends only the shared parameters to the checkSmartPayEnable route and adapts the
        // dictionary callback into OnReturnValue.
        jsonPostUrlRequestForLocalServerAPI(context, "checkSmartPayEnable", dicWithAddParamJsonObj(hashMapOf(), context), object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                // Passes the status entry as text, through checkString, together with true. This
                // runs only when jsonPostUrlRequestForLocalServerAPI accepted the reply, so true
                // here means a reply arrived, not that the status itself was true.
                refreshData?.onReturnValue(checkString(dataDic["status"]), true)
            }
        })
    }

    /**
     * Sends table_order_id to the checkTableStatus route. refreshData receives the map only on
     * HTTP 200 with checkStatus true.
     */
    fun apiCallForCheckTablelocaltedOrNot(context: Context, table_order_id: String, refreshData: RefreshWithDictionary?) {
        jsonPostUrlRequestForLocalServerAPI(context, "checkTableStatus",
            dicWithAddParamJsonObj(hashMapOf("table_order_id" to table_order_id), context), refreshData)
    }

    /**
     * Nests dic under the key dic and posts it to the paymentDetail route; the payment detail map
     * arrives only when the reply passes checkStatus.
     */
    fun apiCallForGetPaymentDetailsData(view: View?, context: Context, dic: Map<String, Any?>, refreshData: RefreshWithDictionary?) {
        jsonPostUrlRequestForLocalServerAPI(context, "paymentDetail", dicWithAddParamJsonObj(hashMapOf("dic" to dic), context), refreshData)
    }

    /**
     * Sends tableData and terminal_id to the checktableLockorNot route; refreshData gets the lock
     * state map only on an accepted HTTP 200 reply.
     */
    fun apiCallForIsTableLockorNot(context: Context, tableData: Map<String, Any?>, terminal_id: String, refreshData: RefreshWithDictionary?) {
        jsonPostUrlRequestForLocalServerAPI(context, "checktableLockorNot",
            dicWithAddParamJsonObj(hashMapOf("tableData" to tableData, "terminal_id" to terminal_id), context), refreshData)
    }

    /**
     * Nests dataDic under the key dataDic and posts it to the redeemAddorUpdate route, delivering
     * the reply map when checkStatus passes.
     */
    fun apiCallForRedeemAddorUpdate(view: View?, context: Context, dataDic: Map<String, Any?>, refreshData: RefreshWithDictionary?) {
        jsonPostUrlRequestForLocalServerAPI(context, "redeemAddorUpdate", dicWithAddParamJsonObj(hashMapOf("dataDic" to dataDic), context), refreshData)
    }

    fun apiCallForRefundTransaction(context: Context, paymentArr: List<Map<String, Any?>>, DataDic: Map<String, Any?>, refreshData: RefreshWithDictionary?) {
        // Sends the payment list under paymentArr and the order map under DataDic to the refund
        // route. dicWithAddParamJsonObj receives the list as a nested value of the map.
        jsonPostUrlRequestForLocalServerAPI(context, "refund",
            dicWithAddParamJsonObj(hashMapOf("paymentArr" to paymentArr, "DataDic" to DataDic), context), refreshData)
    }

    fun apiCallForTableLockorUnlock(view: View?, context: Context, treminal_id: String, table_order_id: String, isCheck: Boolean, table_locked_by: String, isLock: Boolean, refreshData: RefreshWithDictionary?) {
        // Sends all five table-lock fields under exactly these key names to the tableLockorUnlock
        // route. The reply map is delivered only when checkStatus passes.
        jsonPostUrlRequestForLocalServerAPI(context, "tableLockorUnlock", dicWithAddParamJsonObj(hashMapOf("treminal_id" to treminal_id,
            "table_order_id" to table_order_id, "isCheck" to isCheck, "table_locked_by" to table_locked_by, "isLock" to isLock), context), refreshData)
    }

    fun apiCallForUnLockTable(view: View?, context: Context, dataDic: Map<String, Any?>, refreshData: RefreshWithDictionary?) {
        // Nests dataDic under the key dataDic and posts it to the unLockTB route; an accepted HTTP
        // 200 reply is handed to refreshData.
        jsonPostUrlRequestForLocalServerAPI(context, "unLockTB", dicWithAddParamJsonObj(hashMapOf("dataDic" to dataDic), context), refreshData)
    }

    fun apiCallForUpdatePaxinOrder(view: View?, context: Context, dic: Map<String, Any?>, refreshData: RefreshWithDictionary?) {
        // Copies dic into a HashMap<String, Any>, keeping only non-null values, then sends those
        // keys at the top level to the updatePaxInOrder route. For example, {"pax": 2, "note":
        // null} is sent as {"pax": 2} plus the shared parameters.
        val params = HashMap<String, Any>()
        dic.forEach { (key, value) -> if (value != null) params[key] = value }
        jsonPostUrlRequestForLocalServerAPI(context, "updatePaxInOrder", dicWithAddParamJsonObj(params, context), refreshData)
    }

    fun apiCallForMargeTable(view: View?, context: Context, Data: Map<String, Any?>, refreshData: RefreshWithDictionary?) {
        // Nests Data under the key Data and posts it to the margeTable route, delivering the reply
        // map when checkStatus passes.
        jsonPostUrlRequestForLocalServerAPI(context, "margeTable", dicWithAddParamJsonObj(hashMapOf("Data" to Data), context), refreshData)
    }

    fun apiCallForMargeCartData(view: View?, context: Context, dataDic: Map<String, Any?>, refreshData: RefreshWithDictionary?) {
        // Nests dataDic under the key dataDic and posts it to the margeCart route; refreshData
        // receives the merged cart reply only on acceptance.
        jsonPostUrlRequestForLocalServerAPI(context, "margeCart", dicWithAddParamJsonObj(hashMapOf("dataDic" to dataDic), context), refreshData)
    }

    fun apiCallForUnMargeTable(view: View?, context: Context, table_id: String, refreshData: RefreshWithDictionary?) {
        // Sends table_id to the unmargeTable route and hands an accepted reply map to refreshData.
        jsonPostUrlRequestForLocalServerAPI(context, "unmargeTable", dicWithAddParamJsonObj(hashMapOf("table_id" to table_id), context), refreshData)
    }

    // The master's searchProduct route reads the filter keys at the top level of the request.
    fun apiCallForSearchProduct(view: View?, context: Context, dic: Map<String, Any?>, refreshData: RefreshWithDictionary?) {
        // Drops null values from dic and posts the rest through getAPIResponseWithDic under the
        // searchProduct route. Unlike its neighbours this handler does not check the status code.
        // For a non-2xx reply Retrofit's body() is null, so nothing is delivered. A reply that
        // does not parse is thrown inside the lambda and routed to apiCallForSearchProductError.
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val params = HashMap<String, Any>()
                // Filtering is needed because params only accepts non-null values. For example,
                // {"name": "tea", "cat": null} becomes {"name": "tea"}.
                dic.forEach { (key, value) -> if (value != null) params[key] = value }
                mCompositeDisposable.add(
                    RequestInterfaceLocalServer.create(context).getAPIResponseWithDic("searchProduct", dicWithAddParamJsonObj(params, context))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dialog?.dismiss()
                            result.body()?.also {
                                val jobj = JSONObject(it.toString())
                                if (mCommonUtils.checkStatus(context, jobj)) {
                                    refreshData?.onValuesReceive("", jsonToMap(jobj))
                                }
                            }
                        }, { e -> apiCallForSearchProductError(dialog, e) })
                )
            } catch (e: Exception) {
                // dialog is declared before this try, so the same helper handles setup failures
                // and network errors.
                apiCallForSearchProductError(dialog, e)
            }
        }
    }

    fun createDialogShow(context: Context): Dialog? {
        // Always returns null. Every dialog variable above is therefore null, and all the dismiss
        // and null checks on it skip their work.
        return null
    }

}
