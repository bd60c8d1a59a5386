package com.zentator.bigpospro.localserverapi

import android.content.Context
import android.util.Log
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
import retrofit2.Response

// Local-server calls that fetch and update order, cart, table, check-in and quantity data.
class LocalServerApiCalls() {
    /**
     * One disposable container in the companion object is shared by every instance, so each call's
     * subscription goes into the same set whichever object started it.
     */
    companion object{
        private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
        private val mCommonUtils: CommonUtils = CommonUtils
    }

    /**
     * Of these calls, only this one answers with an empty map on a non-200 code, a null body, a
     * parse failure, a stream error or a failure while building the request, and it shows no
     * dialog. A 200 reply that fails checkStatus still produces no callback at all.
     */
    fun apiCallForViewOrderDetail(context: Context, dataDic: HashMap<String, Any>, refreshData: RefreshWithDictionary){
        // With an empty Wi-Fi IP the method returns without calling back, so callers must not wait
        // on a reply.
        if (getWifiIp(context).isNotEmpty()){
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                // subscribeOn moves the request to the IO scheduler wherever it sits in the chain,
                // while observeOn makes both handlers run on the main thread, which the callback
                // and dialog dismissal rely on.
                mCompositeDisposable.add(mApiClient.viewOrderData(dicWithAddParamJsonObj(dataDic,context))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.code() == 200) {
                            val object1_ = response.body() as JsonObject?
                            try {
                                if (object1_ != null) {
                                    // The Gson body is parsed again as an org.json object because
                                    // checkStatus and jsonToMap take that type.
                                    val object1 = JSONObject(object1_.toString())
                                    if (mCommonUtils.checkStatus(context, object1)) {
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
     * The callback fires only for a 200 reply with a non-null body that passes checkStatus. Every
     * other outcome just dismisses the dialog and delivers nothing.
     */
    fun apiCallForGetCartData(context: Context, dataDic: HashMap<String, Any>, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()){
            // The dialog is created before the try so the catch can dismiss it as well. It may be
            // null, hence the safe calls.
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                mCompositeDisposable.add(mApiClient.getCartData(dicWithAddParamJsonObj(dataDic,context))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val object1_ = response.body() as JsonObject?
                            try {
                                if (object1_ != null) {
                                    val object1 = JSONObject(object1_.toString())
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
     * Only the app version is sent. The reply passes through the same 200, non-null and
     * checkStatus gate as the cart calls.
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
                            val object1_ = response.body() as JsonObject?
                            try {
                                if (object1_ != null) {
                                    val object1 = JSONObject(object1_.toString())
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
                Log.d("ttt",ex.toString())
            }
        }
    }

    /**
     * Takes a read-only Map and, instead of going through dicWithAddParamJsonObj, nests it under
     * "dataDic" with appVer beside it.
     */
    fun apiCallForUpdateCartTempData(view: View,context: Context, dataDic: Map<String, Any>, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                val object1 = JsonObject()
                // JSONObject(dataDic) turns the map into org.json first, and
                // jsonObjectToJsonElement then gives the Gson element that JsonObject.add accepts.
                object1.add("dataDic", mCommonUtils.jsonObjectToJsonElement(JSONObject(dataDic)))
                object1.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(mApiClient.updateCartData(object1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val object1_ = response.body() as JsonObject?
                            try {
                                if (object1_ != null) {
                                    val object1 = JSONObject(object1_.toString())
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
     * The dialog stays up until the reply or error arrives. A check-in or check-out that fails
     * checkStatus gives the caller no callback.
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
                            val object1_ = response.body() as JsonObject?
                            try {
                                if (object1_ != null) {
                                    val object1 = JSONObject(object1_.toString())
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

    fun apiCallForClearCartDetails(view: View,context: Context, cart_id: String, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                val object1 = JsonObject()
                // cartID is sent exactly as given, with no check for an empty id before the
                // request.
                object1.addProperty("cartID", cart_id)
                object1.addProperty("appVer", getVersionName(context))
                mCompositeDisposable.add(mApiClient.clearCartDetail(object1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        dialog?.dismiss()
                        if (response.code() == 200) {
                            val object1_ = response.body() as JsonObject?
                            try {
                                if (object1_ != null) {
                                    val object1 = JSONObject(object1_.toString())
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

    fun apiCallForProductQtyMangement(view: View,context: Context, productQty: String, branchID: String, productID: String, isAdd: Boolean, refreshData: RefreshWithDictionary){
        if (getWifiIp(context).isNotEmpty()) {
            val dialog = createDialogShow(context)
            try {
                val mApiClient = RequestInterfaceLocalServer.Factory.create(context)
                val object1 = JsonObject()
                // productQty goes out as a JSON string, not a number, while isAdd is sent as a
                // JSON boolean.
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
                            val object1_ = response.body() as JsonObject?
                            try {
                                if (object1_ != null) {
                                    val object1 = JSONObject(object1_.toString())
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
     * isReturn defaults to false. The result is a single value through OnReturnValue rather than a
     * map.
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
                            // This endpoint's body is cast to a HashMap, not a JsonObject, so it
                            // is serialised to a JSON string before the JSONObject is built.
                            val object1_ = response.body() as HashMap<*, *>?
                            try {
                                if (object1_ != null) {
                                    val object1 = JSONObject(mCommonUtils.convertJsonToString(object1_))
                                    try {
                                        // When this check returns normally nothing is reported. If
                                        // "status" is missing, the get in the catch throws and the
                                        // outer catch swallows it, so no value is returned. A
                                        // status that is not a Boolean is reported as false.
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

}
