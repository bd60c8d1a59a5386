/*
 * Sends FomoPay POS sales and web-order refunds on RxJava's IO scheduler and reports each result
 * as a map through a callback, which also runs on an IO thread. A sale first calls
 * requestSignature synchronously inside fromCallable. It then passes the returned signature, with
 * the same nonce, timestamp and key id, to a RequestInterfaceFomoPay client built for that one
 * request. Both calls track their subscription in one shared CompositeDisposable and remove it in
 * doFinally. A signing failure reruns the whole sale, counted in requestCounter, which only grows
 * here, so callers zero it before each new sale.
 */
package com.zentator.bigpospro.http.fomoapi

import android.content.Context
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getDynamicUrlFomoPay
import com.zentator.bigpospro.http.RequestInterfaceFomoPay
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * FomoPay POS (ISO 8583 fields as JSON) and web-order refunds. A POS request is signed by the
 * signing service whose URL the backend hands out (pref FomoPayBaseUrl); the signature, nonce,
 * timestamp and key id then go in the X-Authentication headers.
 */
object FomoPayApi {

    // Failed signature calls tried so far for the current request; callers reset it to 0.
    var requestCounter: Int = 0
    /**
     * With requestCounter starting at 0, the checks 0, 1 and 2 pass and 3 fails, so one sale makes
     * at most four signature attempts before the error reaches the callback.
     */
    private const val MAX_SIGNATURE_RETRY = 3

    /**
     * Shared by every sale and refund, and holds only subscriptions that are still running.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * lazy, so the client is made on the first signature request and reused after it. Connect and
     * read wait 30 seconds each, and write keeps OkHttp's default.
     */
    private val signatureClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The reply reaches refreshWithDictionary with "status" true and the response fields both at
     * the top level and under "paymentResponse"; a failure carries "message", and a connection
     * failure also "isNetworkError".
     */
    fun FomoSignatureAPICall(
        context: Context,
        requestParams: LinkedHashMap<String, String>,
        paymentData: Map<String, Any?>,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {
        // The same JSON string is both signed and sent as the body, and the LinkedHashMap keeps
        // its key order fixed between the two.
        val payload = Gson().toJson(requestParams)
        val keyId = paymentData["offline_public_key"].checkString()
        // A 32-character hex string, being a random UUID with its four hyphens removed.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        // Whole seconds as a decimal string; 1234567 ms gives "1234".
        val timeStamp = (System.currentTimeMillis() / 1000).toString()

        // Declared before it is assigned so that doFinally can remove this same subscription. If
        // the stream ends before subscribe returns, disposable is still null there, and
        // keepUntilDone removes it instead.
        var disposable: Disposable? = null
        disposable =
            io.reactivex.Observable.fromCallable { requestSignature(context, payload, nonce, timeStamp, keyId) }
                .flatMap { signature ->
                    RequestInterfaceFomoPay.create(signature, nonce, timeStamp, keyId)
                        .apiSalesRequest(payload.toRequestBody(jsonMediaType))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally { disposable?.let { mCompositeDisposable.delete(it) } }
                .subscribe({ response ->
                    val body = response.body()
                    val result = HashMap<String, Any?>()
                    // Success needs a 2xx code and a non-null body. The body's entries are copied
                    // to the top level and again into paymentResponse, and a body key named status
                    // is overwritten by true at the top level only.
                    if (response.isSuccessful && body != null) {
                        result.putAll(body)
                        result["status"] = true
                        result["paymentResponse"] = HashMap<String, Any?>(body)
                    } else {
                        result["status"] = false
                        // The error body text, or an empty string when there is none, goes to
                        // toHttpErrorMessage with the code.
                        result["message"] = response.code().toHttpErrorMessage(response.errorBody()?.string().orEmpty())
                    }
                    refreshWithDictionary?.onValuesReceive(dataDic = result)
                }, { error ->
                    if (error is SignatureException && requestCounter < MAX_SIGNATURE_RETRY) {
                        // Only SignatureException is retried. Because it extends IOException, once
                        // the retries run out it is reported with isNetworkError true.
                        requestCounter += 1
                        // The retry is a fresh call with a new nonce, timestamp and subscription,
                        // and this failed attempt ends without calling back.
                        FomoSignatureAPICall(context, requestParams, paymentData, refreshWithDictionary)
                        return@subscribe
                    }
                    // Every other error ends here, and isNetworkError is true for any IOException,
                    // timeouts included.
                    refreshWithDictionary?.onValuesReceive(
                        dataDic = hashMapOf(
                            "status" to false,
                            "isNetworkError" to (error is IOException),
                            "message" to (error.message ?: StringFile.something_went_wrong_txt)
                        )
                    )
                })
        keepUntilDone(disposable)
    }

    /**
     * Tracks the subscription, then removes it at once if it has already ended, because doFinally
     * could not remove it while the variable was still null.
     */
    private fun keepUntilDone(disposable: Disposable?) {
        if (disposable == null) return
        mCompositeDisposable.add(disposable)
        if (disposable.isDisposed) mCompositeDisposable.delete(disposable)
    }

    /**
     * A private IOException subtype, so the error handler can tell a signing failure from a
     * failure of the sale request itself.
     */
    private class SignatureException(message: String) : IOException(message)

    /**
     * Asks the signing service to sign payload + timeStamp + nonce with the key named keyId.
     */
    private fun requestSignature(context: Context, payload: String, nonce: String, timeStamp: String, keyId: String): String {
        /**
         * An empty signing URL fails at once with SignatureException, so it uses up retries like
         * any other signing failure.
         */
        val signingUrl = context.getDynamicUrlFomoPay()
        if (signingUrl.isEmpty()) throw SignatureException("FomoPay signing service is not set")
        val body = JsonObject().apply {
            // The signed message is the body JSON, the timestamp and the nonce joined with no
            // separator, in that order, and the same three values must go out with the sale.
            addProperty("message", payload + timeStamp + nonce)
            addProperty("key_id", keyId)
        }
        /**
         * trimEnd removes every trailing slash, so a base ending in / or // still gives a single
         * slash before fomopay/signature.
         */
        val request = Request.Builder()
            .url(signingUrl.trimEnd('/') + "/fomopay/signature")
            .post(body.toString().toRequestBody(jsonMediaType))
            .build()
        /**
         * execute() blocks the IO thread, and use closes the response whether the block returns or
         * throws. A non-2xx code or a missing or empty signature throws SignatureException.
         */
        signatureClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw SignatureException("Signature failed: ${response.code}")
            // Text that is not JSON makes Gson throw its own exception, which is not a
            // SignatureException and so is not retried.
            val map: HashMap<String, Any?> = Gson().fromJson(text, object : TypeToken<HashMap<String, Any?>>() {}.type)
            val signature = map["signature"].checkString()
            if (signature.isEmpty()) throw SignatureException("Signature failed")
            return signature
        }
    }

    /**
     * Refunds (or cancels) a web order: data holds MID, PSK, OrderId, originalId, amount, currency
     * and description. The callback gets "status" and, on failure, "message".
     */
    fun fomoPayRefundWebOrderAPICall(
        context: Context,
        data: HashMap<String, Any?>,
        callback: (HashMap<String, Any?>) -> Unit
    ) {
        val body = JsonObject().apply {
            addProperty("type", "REFUND")
            // originalId names the transaction being refunded and is sent as primaryTransactionId.
            addProperty("primaryTransactionId", data["originalId"].checkString())
            addProperty("amount", data["amount"].checkString())
            addProperty("currencyCode", data["currency"].checkString())
            addProperty("description", data["description"].checkString())
        }
        var disposable: Disposable? = null
        // MID and PSK build the web client's credentials, and OrderId picks the order in the
        // refund call.
        disposable =
            RequestInterfaceFomoPay.createWebRequest(data["MID"].checkString(), data["PSK"].checkString())
                .apiRefundWebOrder(data["OrderId"].checkString(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally { disposable?.let { mCompositeDisposable.delete(it) } }
                .subscribe({ response ->
                    val result = HashMap<String, Any?>()
                    val responseBody = response.body()
                    // The body's fields are passed on even for a failed reply, so a body status
                    // key stays in the map until it is overwritten below.
                    if (responseBody != null) result.putAll(responseBody)
                    // The text passed to toHttpErrorMessage is the body's message field checked
                    // through checkString with the error body text as its argument, and the body's
                    // status field comes second.
                    val message = response.code().toHttpErrorMessage(
                        responseBody?.get("message").checkString(response.errorBody()?.string().orEmpty()),
                        responseBody?.get("status").checkString()
                    )
                    // status is true only for a 2xx code with an empty derived message, and any
                    // non-empty message makes it false and is passed on.
                    result["status"] = response.isSuccessful && message.isEmpty()
                    if (message.isNotEmpty()) result["message"] = message
                    callback(result)
                }, { error ->
                    callback(hashMapOf("status" to false, "message" to (error.message ?: StringFile.something_went_wrong_txt)))
                })
        keepUntilDone(disposable)
    }
}
