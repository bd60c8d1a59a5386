package com.zentator.bigpospro.localserverapi

import android.app.Dialog
import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.dicWithAddParamJsonObj
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.http.RequestInterfaceLocalServer
import com.zentator.bigpospro.http.RequestInterfacePingWaiterServer
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Every call here runs only when getWifiIp returns a non-empty address, and all of them share one
 * CompositeDisposable.
 */
object LocalServerApiCalls {
    /**
     * Holds every subscription started by any call, because this object is a single shared
     * instance.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private val mCommonUtils = CommonUtils


    fun apiCallForGetTransactionData(
        view: View,
        context: Context,
        dic: HashMap<String, Any>,
        refreshData: RefreshWithDictionary
    ) {
        // Without a Wi-Fi address no request is sent and refreshData is never called.
        if (getWifiIp(context).length > 0) {
            var dialog = createDialogShow(context)
            try {
                var RequestInterfaceLocalServer =
                    RequestInterfaceLocalServer.Factory.create(context)
                // The request runs on the IO scheduler, and the result is handled on the main
                // thread, so refreshData runs on the UI thread.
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
                            // Any status other than 200 ends here with no callback.
                            if (response.code() == 200) {
                                response.body()?.let { jsonObject ->
                                    try {
                                        // Turns the Gson body into an org.json object through its
                                        // JSON text, the form CommonUtils takes.
                                        val jsonObj = JSONObject(jsonObject.toString())
                                        if (mCommonUtils.checkStatus(context, jsonObj)) {
                                            refreshData.onValuesReceive("", mCommonUtils.jsonToMap(jsonObj))
                                        }
                                    } catch (e: Exception) {
                                        // A parse failure, or an exception thrown by refreshData,
                                        // is caught here. It never reaches the error consumer, and
                                        // the caller gets nothing.
                                        e.message
                                    }
                                }

                            }

                        }, { e ->
                            dialog?.dismiss()
                            // A network failure is only logged, and refreshData is not called.
                            e.printStackTrace()
                        })
                )
            } catch (e: Exception) {
                dialog?.dismiss()
                e.message
            }

        }
    }

    /**
     * Every path that fails, whether the response is rejected, absent or not 200, reports false.
     * True is possible only through the "status" value.
     */
    fun apiCallForWaiterPing(context: Context, ip: String, refreshData: OnReturnValue) {

        if (getWifiIp(context).length > 0) {
            try {
                var RequestInterfaceLocalServer =
                    RequestInterfacePingWaiterServer.Factory.create(context)
                // The ping sends an empty JSON body to port 8080 of the given ip.
                var params = JsonObject()
                // Results are observed on the computation scheduler, not the main thread. A caller
                // that touches views must switch threads itself.
                mCompositeDisposable!!.add(
                    RequestInterfaceLocalServer.getWaiterPing("http://${ip}:8080/ping", params)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            if (response.code() == 200) {
                                // If the body is not a HashMap, this cast throws. RxJava passes
                                // that exception to the error consumer, which reports false.
                                var jsonObject = response.body() as HashMap<String, Any>?
                                jsonObject?.let {
                                    var jsonObj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        // After checkStatus accepts the response, the reported
                                        // value is the response's "status" entry run through
                                        // checkBoolean.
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
                // Covers failures while building the service or the request, before anything is
                // subscribed.
                refreshData.onReturnValue("", false)

            }

        } else {
            // Reported at once, on the caller's thread, with no network call.
            refreshData.onReturnValue("", false)
        }
    }


    /**
     * An empty map means failure. No callback happens when there is no Wi-Fi address or the status
     * is not 200.
     */
    fun apiCallForLoyaltyHistory(
        context: Context,
        dataDic: HashMap<String, Any>,
        refreshData: RefreshWithDictionary
    ) {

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
                            // A status other than 200 gives no callback, unlike a network error,
                            // which gives an empty map.
                            if (response.code() == 200) {
                                var jsonObject = response.body()
                                jsonObject?.let {
                                    // A parse failure here goes to the error consumer. An
                                    // exception from refreshData does too, so refreshData can then
                                    // be called a second time with an empty map.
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
     * completion defaults to a no-op. Success passes the parsed response, and every failure except
     * a missing Wi-Fi address or a status other than 200 passes an empty map. Callers cannot tell
     * a rejected response from a network error.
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
                            // A status other than 200 skips completion entirely.
                            if (response.code() == 200) {
                                var jsonObject = response.body()
                                jsonObject?.let {
                                    // An exception here, or one thrown by completion, is routed to
                                    // the error consumer. Completion then runs again with an empty
                                    // map.
                                    var jsonObj = JSONObject(it.toString())
                                    if (mCommonUtils.checkStatus(context, jsonObj)) {
                                        completion(mCommonUtils.jsonToMap(jsonObj))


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
     * Same contract as apiCallForvoucherDataAddinCart: parsed map on success, empty map on
     * failure, and no call without a Wi-Fi address or on a status other than 200.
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
                                        completion(mCommonUtils.jsonToMap(jsonObj))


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
     * Same contract as apiCallForvoucherDataAddinCart, sent through ogfRewardDataAddInCart.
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
                                        completion(mCommonUtils.jsonToMap(jsonObj))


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
     * Same contract as apiCallForvoucherDataAddinCart, sent through getPromotionData.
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
                                        completion(mCommonUtils.jsonToMap(jsonObj))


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
    fun createDialogShow(context: Context): Dialog? {
        // Because this returns null, every dialog?.dismiss() in the calls above does nothing.
        return null
    }

}
