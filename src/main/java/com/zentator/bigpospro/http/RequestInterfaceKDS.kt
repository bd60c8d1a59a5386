/*
 * Provides the Retrofit service used for KDS calls, where every request supplies its own full URL.
 * A single OkHttp client is built lazily on the first create call and stored in the companion, so
 * later services reuse it and its settings. Its interceptors log request and response bodies, then
 * add JSON headers and the API token read from preferences at send time.
 */
package com.zentator.bigpospro.http

import android.content.Context

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ignoreAllSSLErrors
import com.google.gson.JsonObject

import io.reactivex.Observable

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface RequestInterfaceKDS {
    companion object Factory {
        private const val REQUEST_TIMEOUT = 60

        /**
         * This is shared by every service returned from create. Setting it back to null makes the
         * next create build a new client.
         */
        var okHttpClient: OkHttpClient? = null

        fun create(
            mContext: Context
        ): RequestInterfaceKDS {

            // Only the first call builds the client. The application context captured then is used
            // to read the token for every later request, whichever context later callers pass.
            if (okHttpClient == null)
                initOkHttp(mContext.applicationContext)

            val retrofit: Retrofit = Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl("http://0.0.0.0:8080/")
                .build()
            return retrofit.create(RequestInterfaceKDS::class.java)
        }

        private fun initOkHttp(context: Context) {
            val httpClient = OkHttpClient().newBuilder()
                .connectTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .ignoreAllSSLErrors()

            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            // Added before the header interceptor, so the logged request does not show the Accept,
            // Authorization and Content-Type headers.
            httpClient.addInterceptor(logging)

            httpClient.addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val original = chain.request()

                    // Stores HTTP headers.
                    val headersBuilder = original.newBuilder()
                        .addHeader(
                            "Accept",
                            "application/json"
                        )
                        .addHeader(
                            "Authorization",
                            Preferences.getPreference(
                                context,
                                Consts.API_TOKEN
                            )
                        )
                        .addHeader("Content-Type", "application/json")

                    val request = headersBuilder.build()
                    return chain.proceed(request)
                }
            })

            okHttpClient = httpClient.build()
        }
    }

    @POST
    fun getAPIResponseWithDic(
        @Url url: String, @Body mJsonObject: JsonObject
    ): Observable<Response<JsonObject>>
}
