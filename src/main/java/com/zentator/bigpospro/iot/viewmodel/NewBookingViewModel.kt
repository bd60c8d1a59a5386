/*
 * Loads sports, durations, time slots and available courts for booking, and publishes each result
 * in a LiveData field that observers read. getSportList fetches the sports for the selected
 * branch, while getTimeSlotAndAvailableCourtList sends the request map as JSON. handleApiResult
 * and handleArrayListData then use the runtime type of the reply's data to choose whether it fills
 * timeSlotList or availableCourtList. No network, a non-200 status and thrown exceptions are
 * reported as text in errorMessage. Every update uses postValue, so it can be made from inside the
 * coroutine.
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
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.parseApiMSGtoLocal
import com.zentator.bigpospro.http.RequestInterfaceIOTFeature
import com.zentator.bigpospro.iot.model.BookingSlotData
import com.zentator.bigpospro.iot.model.BookingSlotList
import com.zentator.bigpospro.iot.model.SportData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class NewBookingViewModel : ViewModel() {
    val sportsList = MutableLiveData<ArrayList<SportData>>()
    val durationList = MutableLiveData<List<String>>()
    val timeSlotList = MutableLiveData<ArrayList<String>>()
    val availableCourtList = MutableLiveData<ArrayList<BookingSlotData>>()
    val errorMessage = MutableLiveData<String>()

    fun getSportList(context: Context) {
        // When this check fails, no request is made and only the no-internet text is posted.
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // Exceptions raised inside the launched coroutine, such as a failed network call,
                // reach this handler and become a fixed message. The surrounding try only covers
                // synchronous setup such as creating the API.
                val errorHandler = CoroutineExceptionHandler { _, exception ->
                    errorMessage.postValue("Failed to connect")
                }
                val api = RequestInterfaceIOTFeature.create(context)
                viewModelScope.launch(errorHandler) {
                    val response = api.API_SPORTS_LIST(getSelectedBranchID())
                    if (response.code() == 200) {
                        try {
                            val sportData = response.body()
                            // Items whose status is not "1" are dropped. A null body or null items
                            // gives an empty list, so observers still receive a value.
                            val list = sportData?.items?.filter { checkString(it.status) == "1" } ?: emptyList()
                            sportsList.postValue(ArrayList(list))
                            // If the body or its durations is null, this posts null to observers.
                            durationList.postValue(sportData?.durations?.map { checkString(it) })
                        } catch (ex: Exception) {
                            val message = ex.message ?: ""
                            errorMessage.postValue(if (message.isEmpty()) StringFile.something_went_wrong_txt else message)
                        }
                    } else {
                        val message = response.message()
                        // This is the status reason text, which may be empty; the generic message
                        // is then used instead.
                        errorMessage.postValue(if (message.isEmpty()) StringFile.something_went_wrong_txt else message)
                    }
                }
            } catch (ex: Exception) {
                val message = ex.message ?: ""
                errorMessage.postValue(if (message.isEmpty()) StringFile.something_went_wrong_txt else message)
            }
        } else {
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    fun getTimeSlotAndAvailableCourtList(context: Context, apiParam: HashMap<String, Any>) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                val errorHandler = CoroutineExceptionHandler { _, exception ->
                    errorMessage.postValue("Failed to connect")
                }
                val api = RequestInterfaceIOTFeature.create(context)
                viewModelScope.launch(errorHandler) {
                    val response = api.API_BOOKING_SLOT(convertJsonObject(apiParam))
                    if (response.code() == 200) {
                        val bookingSlotData = response.body()
                        // A true flag with a non-empty message is shown as an error and leaves
                        // both lists unchanged. A false flag, a null body or an empty message is
                        // parsed as data, and a null body ends as an empty court list.
                        if ((bookingSlotData != null) && (bookingSlotData.flag == true)) {
                            if (response.body()?.message?.isNotEmpty() == true)
                                errorMessage.postValue(parseApiMSGtoLocal(checkString(bookingSlotData.message)))
                            else
                                handleApiResult(response.body())
                        } else {
                            handleApiResult(response.body())
                        }
                    } else {
                        val message = response.message()
                        errorMessage.postValue(if (message.isEmpty()) StringFile.something_went_wrong_txt else message)
                    }
                }
            } catch (ex: Exception) {
                val message = ex.message ?: ""
                errorMessage.postValue(if (message.isEmpty()) StringFile.something_went_wrong_txt else message)
            }
        } else {
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    // Data is either a list of time slots (strings) or a list of court entries (maps)
    private fun handleApiResult(apiResult: BookingSlotList?) {
        // A data value that is a String, null or any other type clears the court list and leaves
        // timeSlotList unchanged.
        when (val dataList = apiResult?.data) {
            is String -> availableCourtList.postValue(ArrayList())
            is ArrayList<*> -> handleArrayListData(dataList)
            else -> availableCourtList.postValue(ArrayList())
        }
    }

    private fun handleArrayListData(dataList: ArrayList<*>) {
        if (dataList.isNotEmpty()) {
            // Only the first element decides the branch. For example, ["10:00","11:00"] goes to
            // timeSlotList, while a list of maps builds courts. In the string branch, any later
            // non-string elements are dropped.
            when (dataList[0]) {
                is String -> timeSlotList.postValue(ArrayList(dataList.filterIsInstance<String>()))
                is Map<*, *> -> availableCourtList.postValue(
                    ArrayList(
                        dataList
                            .mapNotNull { checkHashMap(it) }
                            .map {
                                // Entries that checkHashMap returns null for are skipped. The
                                // argument order here must match the BookingSlotData constructor.
                                BookingSlotData(
                                    checkString(it["rate_time_price_details_id"]),
                                    checkString(it["rate_master_id"]),
                                    checkString(it["court_id"]),
                                    checkString(it["court_name"]),
                                    checkString(it["price"]),
                                    checkString(it["tax_id"]),
                                    checkString(it["tax_rate"]),
                                    checkString(it["price_before_tax"]),
                                    checkString(it["price_after_tax"]),
                                    checkString(it["display_price"])
                                )
                            }
                    ))

                else -> availableCourtList.postValue(ArrayList())
            }
        } else {
            // An empty data array clears the courts but does not touch timeSlotList.
            availableCourtList.postValue(ArrayList())
        }
    }
}
