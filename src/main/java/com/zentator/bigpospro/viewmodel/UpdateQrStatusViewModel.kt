/*
 * Updates a QR menu status on the server and exposes the result through LiveData.
 * updateQrMenuStatusAPICall checks connectivity, launches the request in viewModelScope, writes
 * the returned qrmenu record into QRMenuTB and posts a Boolean to status. Connection failures
 * inside the coroutine post "Failed to connect" to errorMessage. The launched job is kept so that
 * cancelApiCall can stop it.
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
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.helpers.qrmenu.QRMenuTB
import com.zentator.bigpospro.http.RequestInterface

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdateQrStatusViewModel : ViewModel() {
    /**
     * Holds true when the flag selected by params["type"] equals "1". Nothing is posted when the
     * response lacks a true status or qrmenu data.
     */
    val status: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    private var apiJob: Job? = null

    fun updateQrMenuStatusAPICall(context: Context, params: HashMap<String, Any>) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // The surrounding catch only sees failures while the request is being set up;
                // exceptions thrown inside the launched coroutine reach this handler instead.
                val errorHandler = CoroutineExceptionHandler { _, _ ->
                    errorMessage.postValue("Failed to connect")
                }
                val apiInterface = RequestInterface.create(context)
                apiJob = viewModelScope.launch(errorHandler) {
                    val response = apiInterface.ApiUpdateQrMenuStatus(
                        params.toJsonObject()
                    )

                    // A null body becomes an empty map, which fails the status check below, so
                    // nothing is posted.
                    val responseModel = response.body() ?: hashMapOf()
                    val dataModel = checkHashMap(responseModel["data"])
                    if (checkBoolean(responseModel["status"]) && dataModel.isNotEmpty()) {
                        val qrMenuModel = checkHashMap(dataModel["qrmenu"])
                        if (qrMenuModel.isNotEmpty()) {
                            QRMenuTB.UpdateORInsertTB(arrayListOf(HashMap<String, Any?>(qrMenuModel)))
                            // Type "1" reports the delivery flag, so enable_delivery "1" posts
                            // true; any other type reports the general status field.
                            if (checkString(params["type"]) == "1") {
                                status.postValue(
                                    checkString(qrMenuModel["enable_delivery"]) == "1"
                                )
                            } else {
                                status.postValue(
                                    checkString(qrMenuModel["status"]) == "1"
                                )
                            }
                        }
                    }
                }
            } catch (error: Exception) {
                errorMessage.postValue(
                    (error.message ?: "").ifEmpty {
                        StringFile.something_went_wrong_txt
                    }
                )
            }
        } else {
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    /**
     * Only the most recent job is held, because each call overwrites apiJob.
     */
    fun cancelApiCall() {
        apiJob?.cancel()
    }

}
