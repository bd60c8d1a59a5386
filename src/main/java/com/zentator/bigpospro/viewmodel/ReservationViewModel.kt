/*
 * Fetches reservation details from the reservation API and returns results in two ways. The
 * booking-ID lookup publishes through LiveData: the full response map when its status is "1",
 * otherwise a message in errorMessage. The table lookup instead calls the caller's onCompletion,
 * passing an empty map on every failure path, including no network. Both requests run in
 * viewModelScope, so they end when the ViewModel is cleared.
 */
package com.zentator.bigpospro.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toHashMap
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.http.RequestInterfaceReservationFeature
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import retrofit2.Response

class ReservationViewModel : ViewModel() {

    /**
     * Receives the whole response map, not just a data section, and only when the status field
     * reads "1".
     */
    val paymentSuccessResponse = MutableLiveData<HashMap<String, Any?>>()
    val errorMessage = MutableLiveData<String>()

    //MARK: - API CALL: GET Reservation View Appointment BY ID
    fun getReservationDetailWithIDAPICall(context: Context, bookingID: String) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // Catches exceptions that escape the coroutine, such as a network failure in
                // API_VIEW_APPOINTMENT, which is called before the inner try and so is not covered
                // by it.
                val handler = CoroutineExceptionHandler { _, _ ->
                    errorMessage.postValue(StringFile.something_went_wrong_txt)
                }

                val ri = RequestInterfaceReservationFeature.create(context)
                val requestDic = JsonObject()
                requestDic.addProperty("id", bookingID)

                viewModelScope.launch(handler) {
                    val response: Response<JsonObject> = ri.API_VIEW_APPOINTMENT(bookingID)
                    try {

                        val responseBody = response.body()
                        // A null body becomes an empty map, whose missing status then fails the
                        // check below and yields the generic error.
                        val myHashMap = responseBody?.toHashMap() ?: HashMap()

                        // Status is read through checkString and must equal the string "1"; any
                        // other value, or none, counts as failure.
                        if (myHashMap["status"].checkString() == "1")
                        {
                            paymentSuccessResponse.postValue(myHashMap)
                        }else{
                            val msg = StringFile.something_went_wrong_txt
                            errorMessage.postValue(msg)
                        }

                    } catch (e: Exception) {
                        val msg = if (e.message.isNullOrEmpty()) StringFile.something_went_wrong_txt else e.message
                        errorMessage.postValue(msg!!)
                    }
                }

            } catch (e: Exception) {
                val msg = if (e.message.isNullOrEmpty()) StringFile.something_went_wrong_txt else e.message
                errorMessage.postValue(msg!!)
            }
        } else {
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    //MARK: - API CALL: GET Reservation View Appointment BY TableID
    fun getReservationDetailWithTableIDAPICall(context: Context, requestDic: HashMap<String, Any>, onCompletion: (HashMap<String, Any>) -> Unit) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // Any exception escaping the coroutine, including a failed
                // API_GET_RESERVATION_DETAILS call, still completes the caller with an empty map.
                val handler = CoroutineExceptionHandler { _, _ ->
                    onCompletion(HashMap())
                }

                val ri = RequestInterfaceReservationFeature.create(context)

                viewModelScope.launch(handler) {
                    val response: Response<JsonObject> =  ri.API_GET_RESERVATION_DETAILS(requestDic.toJsonObject())
                    try {

                        val responseBody = response.body()
                        val myHashMap = (responseBody?.toHashMap() ?: HashMap()).checkHashMap()
                        // The callback runs in viewModelScope, which dispatches on the main
                        // thread.
                        onCompletion(myHashMap)

                    } catch (e: Exception) {
                        onCompletion(HashMap())
                    }
                }

            } catch (e: Exception) {
                onCompletion(HashMap())
            }
        } else {
            onCompletion(HashMap())
        }
    }
}
