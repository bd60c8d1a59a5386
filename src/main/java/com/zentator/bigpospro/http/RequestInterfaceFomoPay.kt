/*
 * Builds Retrofit clients for two payment hosts and declares the two POST calls made through them.
 * Each factory adds its own authentication headers in an OkHttp interceptor: create sends a fixed
 * signature, nonce and timestamp, while createWebRequest sends Basic credentials. Both factories
 * return the same interface, so only the base URL of the instance used decides which host a call
 * reaches. create also replaces the shared captureInterceptor, so it always holds the interceptor
 * of the most recent client built by create.
 */
package com.zentator.bigpospro.http

import com.zentator.bigpospro.helpers.config.encodeBase64
import com.zentator.bigpospro.http.interceptor.CaptureInterceptor
import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RequestInterfaceFomoPay {
    companion object Factory {
        /**
         * Reassigned on every create call, so an interceptor held from an earlier client stops
         * being the one stored here once create runs again.
         */
        var captureInterceptor: CaptureInterceptor? = null

        /**
         * The signature, nonce and timestamp are captured when the client is built, and every
         * request sent through the returned instance carries exactly these values. A request that
         * needs a fresh signature or nonce needs a new create call.
         */
        fun create(
            signature: String, nonce: String, timeStamp: String, KeyId: String
        ): RequestInterfaceFomoPay {
            captureInterceptor = CaptureInterceptor()

            val logging = HttpLoggingInterceptor()
            // With level NONE this interceptor logs nothing, though it stays in the chain.
            logging.level = HttpLoggingInterceptor.Level.NONE

            val retrofit: Retrofit =
                Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(
                    GsonConverterFactory.create()
                ).baseUrl("https://pos.fomopay.net/").client(
                    OkHttpClient.Builder()
                        .addInterceptor { chain: Interceptor.Chain ->
                            val original: Request = chain.request()
                            // Request customization: add request headers
                            val requestBuilder: Request.Builder = original.newBuilder()
                                .addHeader("X-Authentication-Version", "1.1").addHeader(
                                    "X-Authentication-Method", "SHA256WithRSA"
                                ).addHeader(
                                    "X-Authentication-KeyId", KeyId
                                ).addHeader(
                                    "X-Authentication-Nonce", nonce
                                ).addHeader(
                                    "X-Authentication-Timestamp", timeStamp
                                ).addHeader(
                                    "X-Authentication-Sign", signature
                                ).addHeader(
                                    "Content-Type", "application/json"
                                )

                            // Interceptors run in the order they were added, so the logging and
                            // capture interceptors after this one receive the request with these
                            // headers already set.
                            val request: Request = requestBuilder.build()
                            chain.proceed(request)
                        }.addInterceptor(logging).addInterceptor(captureInterceptor!!).build()
                ).build()

            return retrofit.create(RequestInterfaceFomoPay::class.java)
        }

        /**
         * Unlike create, this builds a client with no capture interceptor, and it leaves
         * captureInterceptor unchanged.
         */
        fun createWebRequest(MID: String, PSK: String): RequestInterfaceFomoPay {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE

            val retrofit: Retrofit =
                Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(
                    GsonConverterFactory.create()
                ).baseUrl("https://ipg.fomopay.net/api/").client(
                    OkHttpClient.Builder()
                        .addInterceptor { chain: Interceptor.Chain ->
                            val original: Request = chain.request()
                            // Request customization: add request headers
                            val fmPay = "$MID:$PSK"
                            // Credentials use the Basic scheme: "MID:PSK" is Base64-encoded, and
                            // any surrounding whitespace or line breaks in the encoder output are
                            // removed, because OkHttp rejects header values that contain newline
                            // characters.
                            val requestBuilder: Request.Builder =
                                original.newBuilder().addHeader(
                                        "Authorization", "Basic " + fmPay.encodeBase64().trim()
                                            .replace("\n", "")
                                    ).addHeader(
                                    "Content-Type", "application/json"
                                )

                            val request: Request = requestBuilder.build()
                            chain.proceed(request)
                        }.addInterceptor(logging)
                        .build()
                ).build()

            return retrofit.create(RequestInterfaceFomoPay::class.java)
        }
    }

    @POST("rpc")
    fun apiSalesRequest(@Body requestBody: RequestBody): Observable<Response<HashMap<String, Any>>>

    @POST("orders/{orderId}/transactions")
    fun apiRefundWebOrder(
        @Path("orderId") orderId: String,
        @Body requestBody: JsonObject
    ): Observable<Response<HashMap<String, Any>>>
}
