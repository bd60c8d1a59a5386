/*
 * Retrofit calls to a mall's sales API: a form-encoded token request and a JSON sales-file upload.
 * create builds a new client and Retrofit instance each time it is called. The client's
 * interceptor adds a Bearer header holding the saved token to any request that has no
 * Authorization header, so the token call can supply its own through the header map. The base URL
 * comes from preferences at create time, and a trailing slash is added when it lacks one.
 */
package com.zentator.bigpospro.http

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * The One Galle Face mall's sales API; its base URL is the one saved with the mall settings.
 */
interface RequestInterfaceOneGalleFaceMall {

    // Client-credentials token; it is kept in PREF_ONE_GALLE_MALL_TOKEN for the uploads.
    @FormUrlEncoded
    @POST(Consts.API_OneGallMallToken)
    fun getAPIResponseWithDic(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @FieldMap fields: Map<String, @JvmSuppressWildcards Any>
    ): Observable<Response<JsonObject>>

    /**
     * Sent with the saved token by the interceptor. If no token is saved yet, the upload goes out
     * with no Authorization header.
     */
    @POST(Consts.API_OneGalleSubmitSalesFile)
    fun uploadSalesFile(@Body salesFile: JsonObject): Observable<Response<JsonObject>>

    companion object Factory {
        // Sixty seconds each for connect, read and write.
        private const val REQUEST_TIMEOUT = 60L

        fun create(): RequestInterfaceOneGalleFaceMall {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    // The token endpoint brings its own headers; every other call carries the
                    // saved token.
                    val token = Preferences.getPreference(App.context, Consts.PREF_ONE_GALLE_MALL_TOKEN)
                    // The token is read on every request, not once in create, so a newly saved
                    // token applies even to an instance that already exists.
                    val request = chain.request()
                    // For example, a request already carrying an Authorization header passes
                    // through unchanged. A request without one, when the saved token is abc, gets
                    // "Bearer abc".
                    chain.proceed(
                        if (request.header("Authorization") == null && token.isNotEmpty())
                            request.newBuilder().header("Authorization", "Bearer $token").build()
                        else request
                    )
                }
                .addInterceptor(logging)
                .build()
            // A saved value without a trailing slash gets one added, because Retrofit rejects a
            // base URL whose path does not end in a slash.
            val baseUrl = Preferences.getPreference(App.context, Consts.PREF_ONE_GALLE_MALL_BASEURL)
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(client)
                .build()
                .create(RequestInterfaceOneGalleFaceMall::class.java)
        }
    }
}
