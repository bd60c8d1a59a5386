/*
 * Sends booking data to two endpoints, a duplicate-booking check and a court unlock, and reports
 * each outcome through a callback map. Both methods follow one path. They check the network, which
 * may show a popup. They wrap the parameter map as a string under "booking". They launch the
 * request in viewModelScope, so it is cancelled when the ViewModel is cleared. On success they
 * turn the response body into a map. Each failure is reported as a map holding one "errorMessage"
 * entry.
 */
package com.zentator.bigpospro.iot.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.toHashMapToJsonString
import com.zentator.bigpospro.http.RequestInterfaceIOTFeature
import com.zentator.bigpospro.http.tillpaymentapi.parseError
import com.google.gson.JsonObject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.json.JSONObject

class CheckDuplicateBookingViewModel: ViewModel() {
    /**
     * apiResult runs at once when there is no network or setup fails. Otherwise it runs later from
     * the coroutine, on the main thread because viewModelScope uses the main dispatcher.
     */
    fun checkDuplicateBooking(context: Context, apiParam: HashMap<String, Any?>, apiResult: (HashMap<String, Any?>) -> Unit) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // Catches exceptions from the suspend call itself, such as connection failures or
                // timeouts, which the inner try does not cover. It reports a fixed message
                // whatever the exception was.
                val coroutineExceptionHandler = object : CoroutineExceptionHandler,
                    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        apiResult(
                            HashMap<String, Any?>().apply {
                                put("errorMessage", "Failed to connect")
                            }
                        )
                    }
                }
                val api = RequestInterfaceIOTFeature.create(context)
                val jsonBody = JsonObject().apply {
                    // The whole map becomes one string value, so the server gets "booking" as text
                    // rather than as a nested object.
                    addProperty("booking",apiParam.toHashMapToJsonString())
                }
                viewModelScope.launch(coroutineExceptionHandler) {
                    val response = api.API_CHECK_DUPLICATE_BOOKING(jsonBody)
                    try {
                        // If the body is missing or is not a JSON object, JSONObject throws, and
                        // the catch below reports response.parseError() instead.
                        val jsonObject = JSONObject(response.body().toString())
                        val hashMap = CommonUtils.convertJsonObjectToHashMap(jsonObject)
                        apiResult(hashMap)
                    } catch (e: Exception) {
                        apiResult(HashMap<String, Any?>().apply {
                            put("errorMessage", response.parseError())
                        })
                    }
                }
            } catch (e: Exception) {
                // Reached only for synchronous setup failures, such as creating the API or
                // building the body. Errors inside the launched coroutine never arrive here. A
                // null or empty message falls back to something_went_wrong_txt.
                val message = e.message
                apiResult(
                    HashMap<String, Any?>().apply {
                        put("errorMessage", message?.takeIf { it.isNotEmpty() } ?: StringFile.something_went_wrong_txt)
                    }
                )
            }
        } else {
            // No request is made. The caller gets the no-internet text right away, alongside any
            // popup that isNetworkAvailablewithPopup showed.
            apiResult(
                HashMap<String, Any?>().apply {
                    put("errorMessage", StringFile.no_internet_connection_txt)
                }
            )
        }
    }

    /**
     * Follows the same steps as checkDuplicateBooking and differs only in calling
     * API_UNLOCK_COURT. A change to error handling in one method has to be made in both.
     */
    fun unlockCourt(context: Context, apiParam: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                val coroutineExceptionHandler = object : CoroutineExceptionHandler,
                    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        callback(
                            HashMap<String, Any?>().apply {
                                put("errorMessage", "Failed to connect")
                            }
                        )
                    }
                }
                val api = RequestInterfaceIOTFeature.create(context)
                val jsonBody = JsonObject().apply {
                    addProperty("booking",apiParam.toHashMapToJsonString())
                }
                viewModelScope.launch(coroutineExceptionHandler) {
                    val response = api.API_UNLOCK_COURT(jsonBody)
                    try {
                        val jsonObject = JSONObject(response.body().toString())
                        val hashMap = CommonUtils.convertJsonObjectToHashMap(jsonObject)
                        callback(hashMap)
                    } catch (e: Exception) {
                        callback(HashMap<String, Any?>().apply {
                            put("errorMessage", response.parseError())
                        })
                    }
                }
            } catch (e: Exception) {
                val message = e.message
                callback(
                    HashMap<String, Any?>().apply {
                        put("errorMessage", message?.takeIf { it.isNotEmpty() } ?: StringFile.something_went_wrong_txt)
                    }
                )
            }
        } else {
            callback(
                HashMap<String, Any?>().apply {
                    put("errorMessage", StringFile.no_internet_connection_txt)
                }
            )
        }
    }
}
