package com.zentator.bigpospro.localserverapi

import android.app.Dialog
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
import java.util.HashMap
import org.json.JSONObject
import retrofit2.Response

// Methods that post requests to the local server and pass the answers back to the caller.
object LocalServerApiCalls {


    /**
     * One disposable container is shared by every call in this singleton, so each subscription
     * stays registered here after its response arrives.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private val mCommonUtils: CommonUtils = CommonUtils


    /**
     * Posts isInsertCart, the map as DataDic, and appVer. The result reaches refreshData only on
     * HTTP 200 with a body that checkStatus accepts. Any other outcome just closes the dialog, and
     * the caller hears nothing.
     */
    fun apiCallForAddToCart(view: View, context: Context,
                            map: Map<String, Any>, isInsertCart: Boolean, refreshData: RefreshWithDictionary) {
        // With an empty Wi-Fi IP nothing happens: no dialog, no request and no callback.
        if (getWifiIp(context).isNotEmpty()) {
            // The dialog is created before the try so the catch below can still dismiss it if
            // building the request throws.
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                val jsonmain = JsonObject()
                jsonmain.addProperty("isInsertCart", isInsertCart)
                jsonmain.add("DataDic", CommonUtils.jsonObjectToJsonElement(JSONObject(map)))
                jsonmain.addProperty("appVer",getVersionName(context))
                // subscribeOn applies to the source wherever it sits in the chain, so the network
                // work runs on the io scheduler. observeOn makes both handlers run on the main
                // thread, where dismissing a dialog is allowed.
                mCompositeDisposable.add(mAPIService.addToCartData(jsonmain)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        dialog?.dismiss()
                        // Non-200 responses reach neither callback. Only the dialog is closed.
                        if (response.code() == 200) {
                            // A null body is ignored the same way.
                            response.body()?.let {
                                try {
                                    val jsonResponse = JSONObject(it.toString())
                                    // The first argument passed to onValuesReceive is always the
                                    // empty string. The payload is the whole response converted to
                                    // a map.
                                    if (mCommonUtils.checkStatus(context,jsonResponse)) {
                                        refreshData.onValuesReceive("", CommonUtils.jsonToMap(jsonResponse))
                                    }
                                } catch (e: Exception) {
                                    // Reading e.message has no effect. A parse or conversion
                                    // failure is dropped and the caller gets no callback.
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
                // This covers failures while building the request or subscribing, before any
                // network call is made.
                dialog?.dismiss()
                e.message
            }
        }
    }

    /**
     * Same flow as apiCallForAddToCart, but the body carries only DataDic and appVer.
     */
    fun apiCallForDeleteToCart(view: View, context: Context,
                            dict: Map<String, Any>, refreshData: RefreshWithDictionary) {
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
                            response.body()?.let {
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

    /**
     * Same flow as apiCallForAddToCart, with the map sent under productData.
     */
    fun apiCallForInsertTableData(view: View, context: Context,
                               productdata: Map<String, Any>, refreshData: RefreshWithDictionary) {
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
                            response.body()?.let {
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

    /**
     * The body is built by dicWithAddParamJsonObj instead of a local JsonObject. The response
     * handling is the same as the other cart calls.
     */
    fun apiCallForSendToKetchan(context: Context, dic: HashMap<String, Any>, refreshData: RefreshWithDictionary) {
        if (getWifiIp(context).isNotEmpty()) {
            val dialog: Dialog? = createDialogShow(context)
            try {
                val mAPIService = RequestInterfaceLocalServer.create(context)
                mCompositeDisposable.add(mAPIService.sendToKetchanData(dicWithAddParamJsonObj(dic, context))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        if (response.code() == 200) {
                            response.body()?.let {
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

    /**
     * Returns a Boolean through OnReturnValue instead of a map. The map is sent as Invoice_Dict.
     */
    fun apiCallForGetReceiptPrinters(context: Context, printerData: Map<String, Any>,refreshData: OnReturnValue) {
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
                                     // The body is turned into text with convertJsonToString here,
                                     // not toString as in the map-returning calls.
                                     val jsonObject=JSONObject(mCommonUtils.convertJsonToString(it))
                                     try {

                                         // onReturnValue is reached only through the catch below.
                                         // If checkDataSyncJsonObject returns normally, no
                                         // callback fires.
                                         mCommonUtils.checkDataSyncJsonObject(context, jsonObject)
                                     }catch (e: Exception){
                                         // JSONObject.get throws when status is missing, and the
                                         // outer catch swallows that, so there is no callback. A
                                         // status that is present but not a Boolean, such as the
                                         // string "true", is reported as false.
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

    /**
     * printerID goes at the top level beside printerData rather than inside it.
     */
    fun apiCallForInsertPrinterManager(context: Context, printerID: String,
                                  printerData: Map<String, Any>, refreshData: RefreshWithDictionary) {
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
                            response.body()?.let {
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

    /**
     * Same response handling as apiCallForGetReceiptPrinters. The map is sent under the key dic.
     */
    fun apiCallForAddAttendance(view: View, context: Context,
                            dic: Map<String, Any>, refreshData: OnReturnValue) {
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
                                        // A missing status ends in the outer catch with no
                                        // callback. A non-Boolean status gives false.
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

    /**
     * Sends keyName, userID and pinNumber as separate top-level fields. The map from the response
     * reaches refreshData only when checkStatus accepts it.
     */
    fun apiCallForCheckAccess(view: View, context: Context,
                                keyName: String, userID: String, pinNumber: String, refreshData: RefreshWithDictionary) {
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
                            response.body()?.let {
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

}
