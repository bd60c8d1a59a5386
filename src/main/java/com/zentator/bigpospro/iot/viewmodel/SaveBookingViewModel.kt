/*
 * Sends one booking to the server and reports problems through errorMessage, which callers
 * observe. saveBooking first checks connectivity, then wraps the parameter map as a JSON string
 * under the "booking" key and launches the request in viewModelScope, so the request is cancelled
 * when the ViewModel is cleared. A reply with status "1" hands its "data" map to
 * UpdateBookingNumberandUniqnumber, and other statuses post nothing.
 */
package com.zentator.bigpospro.iot.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.http.RequestInterfaceIOTFeature
import com.zentator.bigpospro.http.tillpaymentapi.parseError
import com.zentator.bigpospro.iot.helpers.UpdateBookingNumberandUniqnumber
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.json.JSONObject

class SaveBookingViewModel : ViewModel() {
    val errorMessage: MutableLiveData<String> =
        MutableLiveData<String>()

    fun saveBooking(context: Context, apiParam: HashMap<String?, Any?>) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // Catches exceptions that escape the coroutine, such as a failing API_SAVE_BOOKING
                // call, which sits outside the inner try.
                val handler = CoroutineExceptionHandler { _, exception ->
                    errorMessage.postValue("Failed to connect")
                }
                val features = RequestInterfaceIOTFeature.create(context)
                val jsonObject =
                    JsonObject()
                // The map is serialized to a string first, so the server receives "booking" as a
                // JSON text value rather than a nested object.
                jsonObject.addProperty(
                    "booking",
                    convertJsonObject(apiParam as HashMap<String, Any>).toString()
                )

                viewModelScope.launch(handler) {
                    val response= features.API_SAVE_BOOKING(jsonObject)
                    try {
                        val jsonObjects = JSONObject(response.body().toString())
                        val hashMap: HashMap<String, Any?> =
                            CommonUtils.convertJsonObjectToHashMap(jsonObjects)
                        if (checkString(hashMap["status"]) == "1") {
                            val data: HashMap<String, Any?> =
                                checkHashMap(hashMap["data"])
                            UpdateBookingNumberandUniqnumber(data)

                        }
                    } catch (e: Exception) {
                        // Any failure while parsing the body or updating the booking numbers
                        // reports the response's parsed error instead.
                        errorMessage.postValue(response.parseError())
                    }
                }
            } catch (e: Exception) {
                // Only the setup steps before launch reach here, and a blank message falls back to
                // the generic text.
                errorMessage.postValue(if (e.message.orEmpty().isEmpty()) StringFile.something_went_wrong_txt else e.message.orEmpty())
            }
        } else {
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

}
