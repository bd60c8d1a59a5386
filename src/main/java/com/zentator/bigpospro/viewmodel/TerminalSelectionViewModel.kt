/*
 * Fetches a terminal list from the server and reports the result through two LiveData fields:
 * terminalList gets the data when the response status is true, and errorMessage gets a text on
 * every failure path. The request runs in viewModelScope after a network check, and cancelApiCall
 * stops the most recently started request.
 */
package com.zentator.bigpospro.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.TerminalListData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TerminalSelectionViewModel : ViewModel() {

    /**
     * Holds only the latest launched request; a new call overwrites it without cancelling an
     * earlier one.
     */
    private var apiJob: Job? = null
    val errorMessage = MutableLiveData<String>()
    val terminalList = MutableLiveData<ArrayList<TerminalListData>>()

    fun createPaymentIntentAPICall(context: Context, params: HashMap<String, Any>) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // Exceptions thrown inside the coroutine, such as network errors during the
                // request, end up here rather than in the surrounding catch.
                val exceptionHandler = CoroutineExceptionHandler { _, _ ->
                    errorMessage.postValue("Failed to connect")
                }
                val requestInterface = RequestInterface.create(context)
                apiJob = viewModelScope.launch(exceptionHandler) {
                    val response =
                        requestInterface.APITerminalList(toJsonObject(params))
                    // A missing body and a false status post the same generic message, so
                    // observers cannot tell them apart.
                    when {
                        response.body() == null -> {
                            errorMessage.postValue(StringFile.something_went_wrong_txt)
                        }
                        response.body()!!.status -> {
                            terminalList.postValue(response.body()!!.data)
                        }
                        else -> {
                            errorMessage.postValue(StringFile.something_went_wrong_txt)
                        }
                    }
                }

            } catch (e: Exception) {
                // Only failures thrown before the coroutine starts, such as building the request
                // interface, reach here; a null or empty message falls back to the generic text.
                errorMessage.postValue(
                    if ((e.message ?: "").isEmpty()) StringFile.something_went_wrong_txt else e.message
                        ?: ""
                )
            }
        } else {
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    fun cancelApiCall() {
        apiJob?.cancel()
    }
}
