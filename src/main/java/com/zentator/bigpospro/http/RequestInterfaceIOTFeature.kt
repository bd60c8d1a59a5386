/*
 * Creates the Retrofit service for the IOT court and booking endpoints and declares those
 * endpoints as suspend calls. create picks the base URL and builds a new OkHttp client on every
 * call. That client runs three interceptors in order: a connectivity check that fails fast when
 * offline, body-level logging, and one that adds JSON, token and User-Agent headers. Because the
 * token and User-Agent are read while each request runs, a changed token takes effect without
 * building a new client.
 */
package com.zentator.bigpospro.http

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.getDynamicUrl
import com.zentator.bigpospro.http.network.NetworkServices
import com.zentator.bigpospro.iot.model.BookingSlotList
import com.zentator.bigpospro.iot.model.SportAndCourtWiseDeviceData
import com.zentator.bigpospro.iot.model.SportDataList
import com.zentator.bigpospro.iot.model.UpdateBulkDeviceStatus
import com.zentator.bigpospro.iot.model.UpdateDeviceStatus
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

interface RequestInterfaceIOTFeature {

    companion object Factory {
        private const val USER_AGENT = "User-Agent"
        private const val REQUEST_TIMEOUT = 60

        fun create(mContext: Context): RequestInterfaceIOTFeature {
            // When Consts.BASE_URL_DYNAMIC is empty, the URL from getDynamicUrl() is used instead.
            // A non-empty constant always wins.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(initOkHttp(mContext))
                .baseUrl(if (Consts.BASE_URL_DYNAMIC.isEmpty()) getDynamicUrl() else Consts.BASE_URL_DYNAMIC)
                .build()
            return retrofit.create(RequestInterfaceIOTFeature::class.java)
        }

        private fun initOkHttp(context: Context): OkHttpClient {
            // Connect, read and write each time out after 60 seconds. Failed connections are
            // retried by OkHttp.
            val httpClient = OkHttpClient().newBuilder()
                .connectTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)

            httpClient.addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    // This check runs before any network work. When offline, the IOException
                    // reaches the suspend caller as a thrown exception, not as an error Response.
                    if (!NetworkServices.instance.isOnline) {
                        throw IOException("No internet connection")
                    }
                    return chain.proceed(chain.request())
                }
            })

            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            // It sits ahead of the header interceptor, so the request it logs lacks the Accept,
            // Authorization, Content-Type and User-Agent headers added below.
            httpClient.addInterceptor(logging)

            httpClient.addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    // The token is read from preferences through App.context, not through the
                    // context passed to initOkHttp. Only the User-Agent uses that context.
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
                                App.context,
                                Consts.API_TOKEN
                            )
                        )
                        .addHeader("Content-Type", "application/json")
                        .addHeader(USER_AGENT, userAgent(context))

                    val request = headersBuilder.build()
                    return chain.proceed(request)
                }
            })

            return httpClient.build()
        }

        /**
         * Any exception produces an empty agent string. That includes a package lookup failure, or
         * a null http.agent property failing the non-null String assignment. With app name "POS",
         * version "2.0", build 15, package "a.b" and SDK 30, the result starts "POS/2.0 (a.b;
         * build:15 Android SDK 30) ", followed by the http.agent value and MANUFACTURER-MODEL.
         */
        fun userAgent(context: Context): String {
            var userAgent: String
            try {
                val packageInfo: PackageInfo =
                    App.context.packageManager.getPackageInfo(context.packageName, 0)

                val appName: String = context.getString(R.string.app_name)
                // A null versionName is not caught here. String concatenation turns it into the
                // text "null".
                val version = packageInfo.versionName
                val build = packageInfo.versionCode // int
                // The explicit String type makes a null property throw here, which the catch below
                // turns into an empty agent.
                val defaultAgent: String = System.getProperty("http.agent") // dalvik version

                val webkitAgent = "Android SDK ${Build.VERSION.SDK_INT}"

                // Format:
                // - app_name/version (app_id; build:code Android SDK level) dalvik version manufacturer-model
                userAgent = appName + "/" +
                        version + " " +
                        "(${App.context.packageName}; build:$build $webkitAgent) " +
                        defaultAgent + " " + Build.MANUFACTURER + "-" + Build.MODEL
            } catch (e: Exception) {
                e.printStackTrace()
                // If we weren't able to build the user agent, return empty.
                userAgent = ""
            }
            return userAgent
        }
    }

    @POST("iot/v1/court/updatedevicestatus")
    suspend fun API_IOT_DEVICE_STATUS(@Body body: JsonObject): Response<UpdateDeviceStatus>

    @POST("iot/v1/court/updatedevicestatusbulk")
    suspend fun API_IOT_DEVICE_STATUS_BULK(@Body body: JsonObject): Response<UpdateBulkDeviceStatus>

    @POST("iot/v1/court/devicelist")
    suspend fun API_SPORT_COURT_WISE_DEVICE_LIST(@Body body: JsonObject): Response<SportAndCourtWiseDeviceData>

    @POST("iot/v1/booking/checkduplicatebooking")
    suspend fun API_CHECK_DUPLICATE_BOOKING(@Body body: JsonObject): Response<JsonObject>

    @POST("iot/v1/booking/savebookingdata")
    suspend fun API_SAVE_BOOKING(@Body body: JsonObject): Response<JsonObject>

    @GET("iot/v1/sport")
    suspend fun API_SPORTS_LIST(@Query("SportSearch[branch_id]") branchId: String): Response<SportDataList>

    @POST("iot/v1/court/refreshiotdevice")
    suspend fun API_REFRESH_DEVICE(@Body body: JsonObject): Response<JsonObject>

    @POST("iot/v1/booking/getbookingtimeslot")
    suspend fun API_BOOKING_SLOT(@Body body: JsonObject): Response<BookingSlotList>

    @POST("iot/v1/booking/unlockcourt")
    suspend fun API_UNLOCK_COURT(@Body body: JsonObject): Response<JsonObject>
}
