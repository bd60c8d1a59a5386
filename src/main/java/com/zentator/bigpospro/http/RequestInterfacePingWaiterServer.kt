/*
 * Builds a Retrofit client that POSTs a JSON body to whatever full URL the caller names and reads
 * the reply as a map. One OkHttpClient, held in the companion with 10-second timeouts, is made on
 * the first create and shared by every later client. Each create still makes a new Retrofit proxy.
 */
package com.zentator.bigpospro.http

import android.content.Context

import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

// The waiter app's own server, pinged by the POS at the full URL the caller gives ("http://ip:8080/ping").
interface RequestInterfacePingWaiterServer {
    companion object Factory {
        private const val REQUEST_TIMEOUT = 10L

        var okHttpClient: OkHttpClient? = null

        fun create(mContext: Context): RequestInterfacePingWaiterServer {
            // A client assigned to okHttpClient before the first create is kept as it is, without
            // these timeouts.
            if (okHttpClient == null)
                okHttpClient = OkHttpClient().newBuilder()
                    .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .build()

            val retrofit: Retrofit = Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient!!)
                .baseUrl("http://localhost/")
                .build()
            return retrofit.create(RequestInterfacePingWaiterServer::class.java)
        }
    }

    @POST
    fun getWaiterPing(
        @Url url: String, @Body mJsonObject: JsonObject
    ): Observable<Response<HashMap<String, Any>>>
}
