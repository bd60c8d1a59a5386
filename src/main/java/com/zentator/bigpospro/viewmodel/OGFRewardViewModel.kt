package com.zentator.bigpospro.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOGFRewardIpWithPort
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import java.util.concurrent.TimeUnit

/**
 * The One Galle Face reward terminal on the LAN (OGF_Terminal_ID:OGF_Port_NO): the member scans
 * on the terminal, which answers with the reward for the amount; after the invoice is saved the
 * reward is confirmed with the receipt.
 */
class OGFRewardViewModel : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    val paymentSuccessResponse = MutableLiveData<HashMap<String, Any?>>()

    // The running member scan; the waiting dialog's cancel cancels it.
    var cancelPaymnetJob: Job? = null

    private val client: OkHttpClient by lazy {
        // The terminal answers only once the member has scanned.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .build()
    }

    fun scanMemberAPICall(context: Context, amount: String, posId: String) {
        cancelPaymnetJob?.cancel()
        cancelPaymnetJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = post("scanMember", hashMapOf("posId" to posId, "amount" to amount))
                if (!isActive) return@launch
                if (result["status"].checkString() == "true" || result.containsKey("rewardConfirmation")) {
                    paymentSuccessResponse.postValue(result)
                } else {
                    errorMessage.postValue(result["message"].checkString(StringFile.something_went_wrong_txt))
                }
            } catch (e: Exception) {
                if (cancelPaymnetJob?.isCancelled != true) {
                    errorMessage.postValue(e.message ?: StringFile.something_went_wrong_txt)
                }
            }
        }
    }

    /**
     * Confirms the reward with the saved receipt (amount, transNo, receiptNumber, receiptDateTime,
     * posId). Nothing is reported back.
     */
    fun confirmAPICall(context: Context, ogfData: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                post("confirmReward", ogfData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun post(path: String, body: Map<String, Any?>): HashMap<String, Any?> {
        val request = Request.Builder()
            .url("http://${getOGFRewardIpWithPort()}/$path")
            .post(Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IllegalStateException("${response.code} ${text.ifEmpty { response.message }}")
            return Gson().fromJson(text, object : TypeToken<HashMap<String, Any?>>() {}.type) ?: HashMap()
        }
    }
}
