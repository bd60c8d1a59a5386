/*
 * Declares the card-terminal payment-intent endpoints and the QR-order refund as suspend
 * functions, and builds clients for them. create and createQROrder both go through build and
 * differ only in base URL and in which header carries the credential. Each build makes a new
 * OkHttpClient and replaces the shared captureInterceptor, so that field refers to the interceptor
 * of the most recently built client. The header interceptor runs first, then logging, then
 * capture, so a request reaching captureInterceptor already carries the auth, Accept and
 * Content-Type headers.
 */
package com.zentator.bigpospro.http

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.http.interceptor.CaptureInterceptor
import com.zentator.bigpospro.http.tillpaymentapi.tillPaymentBaseUrl
import com.zentator.bigpospro.http.tillpaymentapi.tillQROrderPaymentBaseUrl
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

/**
 * Card-terminal payment intents (create, process on a terminal, cancel, status, refund) and the
 * QR-order refund. Calls return the raw Response, so callers check isSuccessful themselves.
 */
interface RequestInterfaceTillPayment {

    @POST("merchant/{merchantId}/intent/payment")
    suspend fun createPaymentIntent(
        @Path("merchantId") merchantId: String,
        @Body body: JsonObject
    ): Response<JsonObject>

    @POST("merchant/{merchantId}/intent/{intentId}/process")
    suspend fun requestTerminalToProcessIntent(
        @Path("merchantId") merchantId: String,
        @Path("intentId") intentId: String,
        @Body body: JsonObject
    ): Response<JsonObject>

    @POST("merchant/{merchantId}/intent/{intentId}/cancel")
    suspend fun cancelPaymentIntent(
        @Path("merchantId") merchantId: String,
        @Path("intentId") intentId: String,
        @Body body: JsonObject
    ): Response<JsonObject>

    @GET("merchant/{merchantId}/intent/{intentId}")
    suspend fun getPaymentIntentStatus(
        @Path("merchantId") merchantId: String,
        @Path("intentId") intentId: String
    ): Response<JsonObject>

    @POST("merchant/{merchantId}/intent/refund")
    suspend fun createRefundIntent(
        @Path("merchantId") merchantId: String,
        @Body body: JsonObject
    ): Response<JsonObject>

    /**
     * This path is relative like the rest, so it lands on the base URL of whichever factory built
     * the client; createQROrder supplies tillQROrderPaymentBaseUrl.
     */
    @POST("transaction/{apiKey}/refund")
    suspend fun refundQROrder(
        @Path("apiKey") apiKey: String,
        @Body body: JsonObject
    ): Response<JsonObject>

    companion object Factory {
        // Used for the connect, read and write timeouts alike.
        private const val REQUEST_TIMEOUT = 60L

        // Holds the URL and headers of the last request, for the payment log.
        var captureInterceptor: CaptureInterceptor? = null

        /**
         * Terminal gateway client; merchantKey is sent as the API key of every request.
         */
        fun create(merchantKey: String): RequestInterfaceTillPayment =
            build(App.context.tillPaymentBaseUrl(), "x-api-key", merchantKey)

        /**
         * QR-order gateway client; authorization is the whole Authorization header value.
         */
        fun createQROrder(authorization: String): RequestInterfaceTillPayment =
            build(App.context.tillQROrderPaymentBaseUrl(), "Authorization", authorization)

        // authHeader and authValue are captured by the header interceptor, so every request from
        // this client carries the same credential. header() replaces any earlier value of the same
        // name rather than adding a second one.
        private fun build(baseUrl: String, authHeader: String, authValue: String): RequestInterfaceTillPayment {
            // Replaced on every build. A reader of captureInterceptor after two creates sees the
            // second client's interceptor, even for a call made through the first client.
            captureInterceptor = CaptureInterceptor()
            val logging = HttpLoggingInterceptor()
            // Level NONE keeps the logging interceptor in the chain while printing nothing.
            logging.level = HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor { chain: Interceptor.Chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header(authHeader, authValue)
                            .header("Accept", "application/json")
                            .header("Content-Type", "application/json")
                            .build()
                    )
                }
                .addInterceptor(logging)
                .addInterceptor(captureInterceptor!!)
                .build()
            // No call adapter factory is registered because Retrofit runs the suspend functions
            // itself. A suspend call returning Response does not throw on a non-2xx code, but a
            // connection failure or timeout still throws to the caller.
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build()
                .create(RequestInterfaceTillPayment::class.java)
        }
    }
}
