/*
 * Builds the Retrofit client that uploads a receipt file as a multipart POST, with extra form
 * parts supplied as a map. Unlike the loyalty and reservation factories, it keeps one OkHttpClient
 * in the companion and reuses it for every Retrofit it creates, while the Retrofit itself is
 * rebuilt on each create. Its header interceptor sends a receipt-specific token from Preferences
 * rather than the general API token. There is no online-check interceptor, so an offline upload
 * fails only when the connection attempt itself fails.
 */
package com.zentator.bigpospro.http

import android.content.Context
import android.os.Build
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences

import com.zentator.bigpospro.model.UploadReceiptRes
import io.reactivex.Observable
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface RequestInterfaceReceipt {

    /**
     * The pdf argument becomes one part, and each entry of data becomes another part named by its
     * key. Despite the nullable types, Retrofit rejects a null map, or a null key or value, when
     * the call is made. Gson parses the reply into UploadReceiptRes.
     */
    @POST("site/upload")
    @Multipart
    fun API_UPLOAD_ONLINE_RECEIPT(@Part pdf: MultipartBody.Part, @PartMap data: HashMap<String?, RequestBody?>?): Observable<Response<UploadReceiptRes>>

    companion object Factory {

        // Built once on the first create and then shared by all later calls. Its header
        // interceptor keeps the application Context of that first call.
        var okHttpClient: OkHttpClient? = null

        private const val USER_AGENT = "User-Agent"

        // Each of connect, read and write gets 60 seconds, six times the 10 seconds used by the
        // loyalty and reservation clients.
        private const val REQUEST_TIMEOUT = 60

        fun create(mContext: Context): RequestInterfaceReceipt {
            // Because of this null check, initOkHttp runs only while no client exists. Later calls
            // therefore pass a Context that the header interceptor never sees.
            if (okHttpClient == null) {
                initOkHttp(mContext)
            }

            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .baseUrl("https://receipt.example/")
                    .build()
            return retrofit.create(RequestInterfaceReceipt::class.java)
        }

        // Stores the built client in okHttpClient instead of returning it, so create must read the
        // field only after this call.
        private fun initOkHttp(context: Context) {
            val httpClient = OkHttpClient().newBuilder()
                    .connectTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)

            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            httpClient.addInterceptor(httpLoggingInterceptor)

            httpClient.addInterceptor(HeaderInterceptor(context.applicationContext))
            okHttpClient = httpClient.build()
        }

        // Uses the same header format as the other factories, but takes package info and the
        // package name only from the given context. On any exception the stack trace is printed
        // and an empty string is returned.
        internal fun userAgent(context: Context): String {
            var userAgent = ""
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = pInfo.versionName
                val versionCode = pInfo.versionCode
                userAgent = (context.getString(R.string.app_name) + "/" + versionName + " ("
                        + context.packageName + "; build:" + versionCode + " Android SDK "
                        + Build.VERSION.SDK_INT + ") " + System.getProperty("http.agent") + " "
                        + Build.MANUFACTURER + "-" + Build.MODEL)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return userAgent
        }

        private class HeaderInterceptor(private val context: Context) : Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val original = chain.request()
                // The receipt token is read from Preferences on each request through the held
                // context, so a changed token applies without rebuilding the shared client.
                val request = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("X-ZentaTor-Bot-Api-Secret-Token", Preferences.getPreference(context, Consts.RECEIPT_API_TOKEN))
                        .addHeader("Content-Type", "application/json")
                        .addHeader(USER_AGENT, userAgent(context))
                        .build()

                return chain.proceed(request)
            }
        }
    }

}
