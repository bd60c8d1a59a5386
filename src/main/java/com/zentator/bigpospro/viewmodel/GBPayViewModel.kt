/*
 * Runs the gateway payment flow for the UI. getSubPaymentTypes fetches the wallet list and shows a
 * picker. A pick posts the tab to storePaymentType and requests a QR payload. Once that payload is
 * posted, a polling coroutine checks the transaction until it is settled, declined or voided, or
 * 40 checks pass. Refunds and voids go through generateAuthAPICall, whose reply is posted to the
 * same qrGenerateSuccessResponse. All network calls are blocking OkHttp requests on Dispatchers.IO
 * inside viewModelScope, and every result reaches the UI through postValue.
 */
package com.zentator.bigpospro.viewmodel

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentator.bigpospro.fragment.payment.IpaySubPaymentFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.paymentScanType
import com.zentator.bigpospro.helpers.payment.GetIpayPaymentTypeData
import com.zentator.bigpospro.http.gbpaymentapi.GBPayConfig
import com.zentator.bigpospro.http.gbpaymentapi.gbPayBaseUrl
import com.zentator.bigpospro.http.gbpaymentapi.generateReference
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import java.util.concurrent.TimeUnit

/**
 * GB Prime Pay: a QR for the chosen wallet, then status polling until it is paid; refunds ("PR")
 * and voids ("PV") of an earlier payment. The merchant's public_key makes QR codes, its
 * secret_key authorises status checks, refunds and voids.
 */
class GBPayViewModel : ViewModel() {

    /**
     * Posted true when a request starts and never posted false here, so the screen hides its
     * progress when it observes a result or error.
     */
    val isShowProgressDialog = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val storePaymentType = MutableLiveData<String>()
    /**
     * Carries both the QR payload and refund or void replies; observers tell them apart by keys
     * such as qrString or gbpReferenceNo.
     */
    val qrGenerateSuccessResponse = MutableLiveData<HashMap<String, Any?>>()
    val paymentSuccessResponse = MutableLiveData<HashMap<String, Any?>>()

    /**
     * The single running status poll; a new QR cancels the previous one, and so does
     * cancelPaymentStatus.
     */
    private var paymentStatusJob: Job? = null

    /**
     * Built on first use and shared by every request, with 60-second connect and read timeouts.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Lists the wallets configured for the gateway; the pick is stored and its QR generated.
     */
    fun getSubPaymentTypes(
        context: Context,
        paymentConfig: HashMap<String, Any>,
        amount: String,
        detail: String,
        supportFragmentManager: FragmentManager
    ) {
        GetIpayPaymentTypeData.ipayPaymentTypeData(
            null,
            context,
            paymentScanType().checkString("0"),
            paymentConfig["payment_gateway"].checkString(),
            object : RefreshWithArrayList {
                override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                    // An empty list shows a message and no picker.
                    if (dataArray.isEmpty()) {
                        errorMessage.postValue(StringFile.rm_paymenttype_not_available_txt)
                        return
                    }
                    @Suppress("UNCHECKED_CAST")
                    IpaySubPaymentFragment(dataArray as ArrayList<HashMap<String, Any>>, onclick = object : OnClickRefresh {
                        override fun onValuesReceive(position: Int, currentTab: String, type: String) {
                            // The picked tab is published for the screen before the QR is
                            // requested.
                            storePaymentType.postValue(currentTab)
                            generateQRAPICall(context, paymentConfig, amount, detail)
                        }
                    }).show(supportFragmentManager, "gbPaySubPayment")
                }
            })
    }

    private fun generateQRAPICall(context: Context, paymentConfig: HashMap<String, Any>, amount: String, detail: String) {
        isShowProgressDialog.postValue(true)
        // One reference per QR: it is sent in the form, posted to the screen, and used as the key
        // for status polling.
        val referenceNo = generateReference()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val form = FormBody.Builder()
                    .add("token", paymentConfig["public_key"].checkString())
                    .add("amount", amount)
                    .add("referenceNo", referenceNo)
                    .add("detail", detail)
                    .build()
                // The QR call authenticates with public_key in the form; no Authorization header
                // is sent.
                val request = Request.Builder().url(context.gbPayBaseUrl() + "v3/qrcode/text").post(form).build()
                client.newCall(request).execute().use { response ->
                    // The answer is the Thai QR payload as text; the screen draws the QR from it.
                    val qrString = response.body?.string().orEmpty().trim()
                    // A non-2xx reply or an empty body ends here, and no polling starts.
                    if (!response.isSuccessful || qrString.isEmpty()) {
                        errorMessage.postValue(StringFile.something_went_wrong_txt)
                        return@launch
                    }
                    qrGenerateSuccessResponse.postValue(
                        hashMapOf(
                            "qrString" to qrString,
                            "referenceNo" to referenceNo,
                            "amount" to amount,
                            "paymentConfig" to paymentConfig
                        )
                    )
                }
                // Runs after the use block has closed the response; the poll is launched as its
                // own job.
                checkPaymentStatus(context, paymentConfig, referenceNo)
            } catch (e: Exception) {
                // Shows the exception's own message when it has one.
                errorMessage.postValue(e.message ?: StringFile.something_went_wrong_txt)
            }
        }
    }

    /**
     * Polls every 3 seconds, up to 40 times, until the payment is settled ("S"); a declined or
     * voided payment ends it with a message.
     */
    private fun checkPaymentStatus(context: Context, paymentConfig: HashMap<String, Any>, referenceNo: String) {
        // Only one poll runs at a time; a newer QR replaces the older poll.
        paymentStatusJob?.cancel()
        paymentStatusJob = viewModelScope.launch(Dispatchers.IO) {
            repeat(40) {
                // The delay comes first, so the first check is 3 s after the QR; 40 rounds of 3 s
                // give about two minutes.
                delay(3000)
                val result = try {
                    postJson(context.gbPayBaseUrl() + "v1/check_status_txn", paymentConfig, hashMapOf("referenceNo" to referenceNo))
                } catch (e: Exception) {
                    null
                } ?: return@repeat
                val txn = result["txn"].checkHashMap()
                // Any other status, such as still pending, keeps the loop going.
                when (txn["status"].checkString()) {
                    GBPayConfig.paymentStatusSuccess -> {
                        // A copy of the transaction map with referenceNo added for the screen.
                        paymentSuccessResponse.postValue(HashMap<String, Any?>(txn).apply { put("referenceNo", referenceNo) })
                        return@launch
                    }
                    GBPayConfig.paymentStatusDecline, GBPayConfig.paymentStatusVoid -> {
                        errorMessage.postValue("Payment cancelled")
                        return@launch
                    }
                }
            }
            // Reached only when all 40 checks pass without a final status.
            errorMessage.postValue("QRCode Expired.please try again")
        }
    }

    /**
     * Refund ("PR", refundTransactionRequest) or void ("PV", voidTransactionRequest) of an earlier
     * payment; the reply goes to qrGenerateSuccessResponse.
     */
    // Stops waiting for the payment of the QR on screen.
    fun cancelPaymentStatus() {
        // The poll stops at its next delay; a request already in flight is not interrupted.
        paymentStatusJob?.cancel()
    }

    fun generateAuthAPICall(context: Context, paymentConfig: HashMap<String, Any>, authCredential: HashMap<String, Any>) {
        isShowProgressDialog.postValue(true)
        // Any apiType other than "PR" is sent as a void.
        val isRefund = authCredential["apiType"].checkString() == "PR"
        val url = context.gbPayBaseUrl() + if (isRefund) "v1/refund" else "v1/void"
        val body = checkHashMap(authCredential[if (isRefund) "refundTransactionRequest" else "voidTransactionRequest"])
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = postJson(url, paymentConfig, body)
                // Success needs both a 2xx reply and the gateway's success resultCode; otherwise
                // its resultMessage is shown, or a generic text when there is none.
                if (result != null && result["resultCode"].checkString() == GBPayConfig.resultCodeSuccess) {
                    // gbpReferenceNo and paymentConfig are added so the screen can match the reply
                    // to the transaction it refunded or voided.
                    qrGenerateSuccessResponse.postValue(HashMap<String, Any?>(result).apply {
                        put("gbpReferenceNo", body["gbpReferenceNo"].checkString())
                        put("paymentConfig", paymentConfig)
                    })
                } else {
                    errorMessage.postValue(result?.get("resultMessage").checkString(StringFile.something_went_wrong_txt))
                }
            } catch (e: Exception) {
                errorMessage.postValue(e.message ?: StringFile.something_went_wrong_txt)
            }
        }
    }

    /**
     * Sends body as JSON with Basic auth, using secret_key as the user name and an empty password.
     * Returns null on a non-2xx status; exceptions from the call or parsing reach the caller.
     */
    private fun postJson(url: String, paymentConfig: HashMap<String, Any>, body: Map<String, Any?>): HashMap<String, Any?>? {
        val request = Request.Builder()
            .url(url)
            .header("Authorization", Credentials.basic(paymentConfig["secret_key"].checkString(), ""))
            .post(Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            // Gson returns null for an empty body, so that case also yields null.
            return Gson().fromJson(response.body?.string().orEmpty(), object : TypeToken<HashMap<String, Any?>>() {}.type)
        }
    }
}
