/*
 * Declares the SmartPay endpoints and builds Retrofit clients for them. Both factories go through
 * Factory.build, which makes a fresh OkHttpClient with one timeout for connect, read and write: 60
 * seconds from Factory.create and 180 from Factory_2.create. Each build reads terminal_access
 * again to pick the host. Pairing and transactions send the fields map form-encoded. The status
 * check takes a full polling URL, which Retrofit uses in place of the base URL when it is
 * absolute.
 */
package com.zentator.bigpospro.http

import android.content.Context
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.model.TransactionMain
import com.zentator.bigpospro.model.TransactionStatusMain
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * The SmartPay cloud POS API: pair this register with a terminal, start a transaction, poll its
 * status URL. A terminal_access setting of "1" selects the development host.
 */
interface RequestInterfaceSmartPay {

    @FormUrlEncoded
    @PUT(Consts.SMART_PAY_PAIRING)
    fun pairing(
        @Path("PairingCode") pairingCode: String,
        @FieldMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<Response<HashMap<String, Any>>>

    @FormUrlEncoded
    @POST(Consts.SMART_PAY_TRANSACTION)
    fun transactions(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): Observable<Response<TransactionMain>>

    @GET
    fun checkTransactionStatus(@Url pollingUrl: String): Observable<Response<TransactionStatusMain>>

    companion object Factory {
        private const val REQUEST_TIMEOUT = 60L

        fun create(mContext: Context): RequestInterfaceSmartPay = build(mContext, REQUEST_TIMEOUT)

        // It is internal so that Factory_2 can share this setup with a longer timeout. The host is
        // fixed when the client is built, so a client made before terminal_access changes keeps
        // its old host.
        internal fun build(mContext: Context, timeout: Long): RequestInterfaceSmartPay {
            val logging = HttpLoggingInterceptor()
            // At level NONE the interceptor sits in the chain but writes nothing for requests or
            // responses.
            logging.level = HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build()
            // Only the exact string "1" selects development, and any other value gives the live
            // host.
            val baseUrl = if (mContext.getSettingDataInJSON()["terminal_access"].checkString() == "1")
                Consts.BASE_URL_DEVELOPMENT else Consts.BASE_URL_LIVE
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build()
                .create(RequestInterfaceSmartPay::class.java)
        }
    }

    /**
     * For the sale itself, which waits on the customer at the terminal.
     */
    object Factory_2 {
        private const val REQUEST_TIMEOUT = 180L

        fun create(mContext: Context): RequestInterfaceSmartPay = Factory.build(mContext, REQUEST_TIMEOUT)
    }
}
