/*
 * Requests the sales files transaction list and publishes its data section through LiveData, or an
 * error text through errorMessage. The launched Job is kept in apiJob so cancelApiCall can stop an
 * in-flight request; a later call replaces the stored Job, so only the newest request can be
 * cancelled this way.
 */
package com.zentator.bigpospro.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.http.RequestInterface
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SalesFilesTransactionViewModel : ViewModel() {

    val salesFilesTransactionResponse = MutableLiveData<HashMap<String, Any>>()
    val errorMessage = MutableLiveData<String>()
    private var apiJob: Job? = null  // to hold API Call Job

    fun salesFilesTransactionAPICall(context: Context, params: HashMap<String, Any>) {

        if (CommonUtils.isNetworkAvailablewithPopup(context)) {

            try {
                // Reports "Failed to connect" for exceptions thrown inside the coroutine, such as
                // a failed network call; cancellation through cancelApiCall is not delivered to
                // this handler, so it posts nothing.
                val handler = CoroutineExceptionHandler { _, _ ->
                    errorMessage.postValue("Failed to connect")
                }

                val ri = RequestInterface.create(context)
                apiJob = viewModelScope.launch(handler) {
                    val response = ri.APISALESFILESTRANSACTIONList(params.toJsonObject())

                    val myDicResponse = response.body()

                    // A null body, as Retrofit gives for a non-2xx response, is treated as a
                    // generic failure.
                    if (myDicResponse == null) {
                        errorMessage.postValue(StringFile.something_went_wrong_txt)
                    } else {
                        val status = myDicResponse["status"].checkBoolean()
                        if (status) {
                            // Only the data entry is published, read through checkHashMap, and
                            // only when status reads true through checkBoolean.
                            salesFilesTransactionResponse.postValue(myDicResponse["data"].checkHashMap())
                        } else {
                            errorMessage.postValue(StringFile.something_went_wrong_txt)
                        }
                    }
                }
            } catch (e: Exception) {
                val msg =
                        if (e.message.isNullOrEmpty()) StringFile.something_went_wrong_txt else e.message
                errorMessage.postValue(msg!!)
            }
        } else {
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    fun cancelApiCall() {
        apiJob?.cancel()
    }
}
