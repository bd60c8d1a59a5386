/*
 * Builds Retrofit clients for the reservation endpoints that view an appointment and fetch
 * reservation details. Both endpoints are suspend functions, so Retrofit runs them as coroutine
 * calls and hands back the Response directly. create pairs a fresh OkHttpClient from initOkHttp
 * with a base URL taken from Consts.BASE_URL_DYNAMIC, or from getDynamicUrl when that is empty.
 * Each request goes through an online check first and then gets its JSON, API token and user-agent
 * headers.
 */
package com.zentator.bigpospro.http

import android.content.Context
import android.os.Build
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences

import com.zentator.bigpospro.helpers.config.getDynamicUrl
import com.zentator.bigpospro.http.network.NetworkServices
import com.google.gson.JsonObject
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
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RequestInterfaceReservationFeature {

    /**
     * This must be called from a coroutine. An HTTP error status still returns a Response with
     * isSuccessful false, while connection failures and the offline IOException are thrown from
     * the call, so callers need to catch them.
     */
    @GET("reservation/v1/appointment/viewappointment")
    suspend fun API_VIEW_APPOINTMENT(@Query("id") id: String): Response<JsonObject>

    /**
     * The JsonObject body is sent unchanged, and the reply stays a raw JsonObject read by field
     * name.
     */
    @POST("reservation/v1/fnb/getreservationdetails")
    suspend fun API_GET_RESERVATION_DETAILS(@Body mJsonObject: JsonObject): Response<JsonObject>

    companion object Factory {

        private const val USER_AGENT = "User-Agent"

        private const val REQUEST_TIMEOUT = 10

        // Every call builds its own OkHttpClient and Retrofit and reads the base URL at that
        // moment. Retrofit rejects a base URL whose path lacks a trailing slash.
        fun create(mContext: Context): RequestInterfaceReservationFeature {
            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(initOkHttp(mContext))
                    .baseUrl(Consts.BASE_URL_DYNAMIC.ifEmpty { getDynamicUrl() })
                    .build()
            return retrofit.create(RequestInterfaceReservationFeature::class.java)
        }

        // Interceptors run in the order added: the online check, then logging, then headers, so an
        // offline request fails before any header is built. Each of connect, read and write gets
        // 10 seconds.
        private fun initOkHttp(context: Context): OkHttpClient {
            val httpClient = OkHttpClient().newBuilder()
                    .connectTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)

            httpClient.addInterceptor(OnlineCheckInterceptor())

            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            httpClient.addInterceptor(httpLoggingInterceptor)

            httpClient.addInterceptor(HeaderInterceptor(context))
            return httpClient.build()
        }

        // Package info and the package name come from App.context, while the app name comes from
        // the passed context. Any exception is swallowed with no output, and the empty string is
        // returned and sent as the User-Agent value.
        internal fun userAgent(context: Context): String {
            var userAgent = ""
            try {
                val pInfo = App.context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = pInfo.versionName
                val versionCode = pInfo.versionCode
                userAgent = (context.getString(R.string.app_name) + "/" + versionName + " ("
                        + App.context.packageName + "; build:" + versionCode + " Android SDK "
                        + Build.VERSION.SDK_INT + ") " + System.getProperty("http.agent") + " "
                        + Build.MANUFACTURER + "-" + Build.MODEL)
            } catch (e: Exception) {
            }

            return userAgent
        }

        private class HeaderInterceptor(private val context: Context) : Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val original = chain.request()
                // The token is read from Preferences for every request, so a newly stored token
                // takes effect on existing clients. addHeader appends, so same-named headers
                // already on the request are kept.
                val request = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Authorization", Preferences.getPreference(App.context, Consts.API_TOKEN))
                        .addHeader("Content-Type", "application/json")
                        .addHeader(USER_AGENT, userAgent(context))
                        .build()

                return chain.proceed(request)
            }
        }

        private class OnlineCheckInterceptor : Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                // The IOException surfaces as an exception thrown from the suspend call rather
                // than as a Response.
                if (!NetworkServices.getInstance().isOnline) {
                    throw IOException("No internet connection")
                }

                return chain.proceed(chain.request())
            }
        }
    }

}
