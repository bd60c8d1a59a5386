/*
 * Builds Retrofit clients for the loyalty endpoints: vouchers, point history, customer points,
 * point calculation and voucher status updates. create pairs a fresh OkHttpClient from initOkHttp
 * with a base URL taken from Consts.BASE_URL_DYNAMIC, or from getDynamicUrl when that constant is
 * empty. Each request first passes OnlineCheckInterceptor, which fails it before any network work
 * when NetworkServices reports offline. It then passes HeaderInterceptor, which adds the JSON,
 * auth token and user-agent headers. Replies come back as RxJava Observables of Retrofit Response,
 * so HTTP error statuses arrive as values, while connection failures and the offline IOException
 * go to onError.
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
import io.reactivex.Observable
import java.io.IOException
import java.util.HashMap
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

interface RequestInterfaceLoyaltyFeature {

    /**
     * Results are paged, and the page number goes into the query string beside the branch filter.
     */
    @GET("loyalty/v1/voucher")
    fun API_VOUCHER(@Query("VoucherSearch[branchid]") branchid: String, @Query("page") page: Int): Observable<Response<HashMap<String, Any>>>

    @GET("loyalty/v1/point/loyaltyhistory")
    fun API_LOYALTY_HISTORY(@Query("LoyaltyhistorySearch[loyalty_branch_id]") loyalty_branch_id: String,
                            @Query("LoyaltyhistorySearch[loyalty_customer_id]") loyalty_customer_id: String,
                            @Query("LoyaltyhistorySearch[loyalty_customer_terminal_id]") loyalty_customer_terminal_id: String,
                            @Query("page") page: Int): Observable<Response<HashMap<String, Any>>>

    @GET("loyalty/v1/point/customer")
    fun API_LOYALTY_CUSTOMER_POINTS(@Query("email") email: String): Observable<Response<HashMap<String, Any>>>

    /**
     * Gson sends the JsonObject body unchanged and parses the reply back into a JsonObject with no
     * typed model, so callers read fields by name.
     */
    @POST("loyalty/v1/point/calculateloyaltypoint")
    fun API_LOYALTY_POINT_CALCULATION(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("loyalty/v1/voucher/voucherupdatestatus")
    fun API_UPDATE_VOUCHER_STATUS(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    companion object Factory {

        private const val USER_AGENT = "User-Agent"

        private const val REQUEST_TIMEOUT = 10

        // Each call builds a new OkHttpClient and Retrofit, so clients from separate calls share
        // no connection pool. The base URL is read at this moment, so a later change only affects
        // clients created afterwards. Retrofit rejects a base URL whose path does not end in a
        // slash.
        fun create(mContext: Context): RequestInterfaceLoyaltyFeature {
            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(initOkHttp(mContext))
                    .baseUrl(Consts.BASE_URL_DYNAMIC.ifEmpty { getDynamicUrl() })
                    .build()
            return retrofit.create(RequestInterfaceLoyaltyFeature::class.java)
        }

        // Interceptors run in the order they are added, so the online check fires before any
        // headers are built. REQUEST_TIMEOUT of 10 gives connect, read and write each their own
        // 10-second limit.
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

        // Builds a header of the form "<app name>/<versionName> (<package>; build:<versionCode>
        // Android SDK <SDK_INT>) <http.agent> <manufacturer>-<model>". For example, versionName
        // 2.1, versionCode 21 and SDK 30 give "<app name>/2.1 (<package>; build:21 Android SDK
        // 30)". Package data comes from App.context, while the app name comes from the passed
        // context. On any exception the stack trace is printed and an empty string is returned.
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
                e.printStackTrace()
            }

            return userAgent
        }

        private class HeaderInterceptor(private val context: Context) : Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val original = chain.request()
                // The token is read from Preferences on every request, so a newly stored token
                // applies to clients that are already built. addHeader appends rather than
                // replaces, so a same-named header already on the request stays alongside it.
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
                // Throwing IOException is how OkHttp reports a failed call, so Rx subscribers
                // receive this in onError rather than as a Response.
                if (!NetworkServices.getInstance().isOnline) {
                    throw IOException("No internet connection")
                }

                return chain.proceed(chain.request())
            }
        }
    }

}
