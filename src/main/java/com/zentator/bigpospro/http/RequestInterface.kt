/*
 * Declares the Retrofit service for the point-of-sale backend, with one method per endpoint path
 * and the typed body each response is parsed into. Most methods post a Gson JsonObject and return
 * an RxJava Observable of Response, so callers see the HTTP status as well as the parsed body.
 * Three are suspend functions, two are multipart uploads and one streams a download. The Factory
 * companion builds one shared OkHttp client whose interceptor adds the JSON, Authorization and
 * User-Agent headers to every request, then builds a fresh Retrofit per call against the current
 * base URL. Factory_2 derives a slower-timeout client from that shared one, so it first makes sure
 * Factory has built it.
 */
package com.zentator.bigpospro.http

import android.content.Context
import android.os.Build
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.getDynamicUrl
import com.zentator.bigpospro.iot.model.BookingDataResponse
import com.zentator.bigpospro.model.APPDATA
import com.zentator.bigpospro.model.AcceptTermConditions
import com.zentator.bigpospro.model.AppdataOrderPromotion
import com.zentator.bigpospro.model.AppdataOrderPromotionProduct
import com.zentator.bigpospro.model.AppdataOrderVoucherDetails
import com.zentator.bigpospro.model.AppdataPromotionResponce
import com.zentator.bigpospro.model.Appdataattendance
import com.zentator.bigpospro.model.Appdatadrawer
import com.zentator.bigpospro.model.Appdataloyalty
import com.zentator.bigpospro.model.Appdataoneresponse
import com.zentator.bigpospro.model.Appdataorder
import com.zentator.bigpospro.model.Appdataordercancel
import com.zentator.bigpospro.model.Appdataordercompositeitem
import com.zentator.bigpospro.model.Appdataorderitems
import com.zentator.bigpospro.model.Appdataorderitemsub
import com.zentator.bigpospro.model.Appdataorderpayments
import com.zentator.bigpospro.model.Appdatashift
import com.zentator.bigpospro.model.Appdatashiftinvoice
import com.zentator.bigpospro.model.Appdatathree
import com.zentator.bigpospro.model.Appdatatwooneresponse
import com.zentator.bigpospro.model.Appdatatwothreeresponse
import com.zentator.bigpospro.model.Appdatatwotworesponse
import com.zentator.bigpospro.model.BULKSURCHARGEORDERTABLEDATA
import com.zentator.bigpospro.model.BannerImageMain
import com.zentator.bigpospro.model.BulkDeliveryOrderTableData
import com.zentator.bigpospro.model.CheckSubscription
import com.zentator.bigpospro.model.CheckSync
import com.zentator.bigpospro.model.CheckTerminalStatus
import com.zentator.bigpospro.model.CommonResponse
import com.zentator.bigpospro.model.GetQRMenuURLRes
import com.zentator.bigpospro.model.GetTerminalSetting
import com.zentator.bigpospro.model.LoginResponse
import com.zentator.bigpospro.model.ORDERCANCELTABLEDATA
import com.zentator.bigpospro.model.ORDERTABLEDATA
import com.zentator.bigpospro.model.OrderDeliveryDetailsResponse
import com.zentator.bigpospro.model.ProdcutImage
import com.zentator.bigpospro.model.SurchargeMainResponse
import com.zentator.bigpospro.model.SurchargeOrderItemResponse
import com.zentator.bigpospro.model.SurchargeOrderResponse
import com.zentator.bigpospro.model.TerminalListModel
import com.zentator.bigpospro.model.TrackStock
import com.zentator.bigpospro.model.UpdateAppVersion
import com.zentator.bigpospro.model.UpdateTerminalBranch
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Paths here have no leading slash, so Retrofit resolves each one against the base URL handed to
 * baseUrl in create(); a path such as v14/user/login is appended after that URL's own path rather
 * than replacing it.
 */
interface RequestInterface {

    /**
     * With the RxJava2 adapter and a Response wrapper, a 4xx or 5xx reply is emitted as a Response
     * with isSuccessful false; only network or parsing failures reach onError. The same holds for
     * every Observable<Response<...>> method below.
     */
    @POST("v14/user/login")
    fun Login(@Body mJsonObject: JsonObject): Observable<Response<LoginResponse>>

    @POST("v14/subscribers/index")
    fun API_CHECK_SUBSCRIPTION(@Body mJsonObject: JsonObject): Observable<Response<CheckSubscription>>

    /**
     * As a suspend function with a Response return type, it returns non-2xx replies instead of
     * throwing; an IOException from the network is thrown to the calling coroutine.
     */
    @POST("v14/subscribers/terminal")
    suspend fun APITerminalList(@Body mJsonObject: JsonObject): Response<TerminalListModel>

    @POST("v14/subscribers/checkterminalstatus")
    fun CHECKTERMINALSTATUS(@Body mJsonObject: JsonObject): Observable<Response<CheckTerminalStatus>>

    @POST("v14/subscribers/getterminalsetting")
    fun GETTERMINALSETTING(@Body mJsonObject: JsonObject): Observable<Response<GetTerminalSetting>>

    /**
     * The appdata1 to appdata2_3 endpoints share one path prefix but each is parsed into its own
     * response type, so a change to one server payload needs only its matching model.
     */
    @POST("v14/synchronize/appdata1")
    fun APPDATA1(@Body mJsonObject: JsonObject): Observable<Response<Appdataoneresponse>>

    @POST("v14/synchronize/appdata2_1")
    fun APPDATA21(@Body mJsonObject: JsonObject): Observable<Response<Appdatatwooneresponse>>

    @POST("v14/synchronize/appdata2_2")
    fun APPDATA22(@Body mJsonObject: JsonObject): Observable<Response<Appdatatwotworesponse>>

    @POST("v14/synchronize/appdata2_3")
    fun APPDATA23(@Body mJsonObject: JsonObject): Observable<Response<Appdatatwothreeresponse>>

    //SURCHARGE API
    @GET("surcharge/v1/surcharge") //surcharge
    fun API_SURCHARGE_MAIN(
        @Query("SurchargeSearch[greater_updated_at]") greater_updated_at: String,
        @Query("SurchargeSearch[branch_id]") branch_id: String,
        @Query("page") page: Int
    ): Observable<Response<SurchargeMainResponse>>

    /**
     * Uses the surcharge/v1 prefix rather than v14, so it is resolved under the same base URL as
     * the sync calls but on a different path tree.
     */
    @POST("surcharge/v1/surcharge/ordersurcharge")
    fun APPDATAORDERSURCHARGEDETAILS(@Body mJsonObject: JsonObject): Observable<Response<SurchargeOrderResponse>>

    @POST("surcharge/v1/surcharge/ordersurchargedetails") //surcharge/v1/surcharge/ordersurchargedetails
    fun APPDATAORDERITEMSURCHARGEDETAILS(@Body mJsonObject: JsonObject): Observable<Response<SurchargeOrderItemResponse>>

    //VOUCHER API
    @POST("v14/synchronize/appdataordervoucher") //appdata order vouchers
    fun APPDATAORDERVOUCHERDETAILS(@Body mJsonObject: JsonObject): Observable<Response<AppdataOrderVoucherDetails>>

    /**
     * Shares the AppdataOrderVoucherDetails response type with the order-level voucher call above,
     * so both payloads must fit that one model.
     */
    @POST("v14/synchronize/appdataorderitemvoucher") //appdata order item vouchers
    fun APPDATAORDERITEMSVOUCHERDETAILS(@Body mJsonObject: JsonObject): Observable<Response<AppdataOrderVoucherDetails>>


    //ORDER STATUS
    @POST("delivery/v1/platform/orderdeliverydetails") //delivery/v1/platform/orderdeliverydetails
    fun APPDATAORDERDELIVERYDETAILS(@Body mJsonObject: JsonObject): Observable<Response<OrderDeliveryDetailsResponse>>



    /**
     * This call and the getdata call below post to different paths but both parse into
     * BannerImageMain.
     */
    @POST("advertisement/v1/advertisement/bannerdata")
    fun API_ADVERTISEBANNER(@Body mJsonObject: JsonObject): Observable<Response<BannerImageMain>>
    @POST("advertisement/v1/advertisement/getdata")
    fun API_ADVERTISEBANNER_SYNC(@Body mJsonObject: JsonObject): Observable<Response<BannerImageMain>>

    /**
     * Posts a bulk batch of orders in one JSON body and parses the reply as ORDERTABLEDATA.
     */
    @POST("v14/orders/creatbulkorders")
    fun API_ORDER(@Body mJsonObject: JsonObject): Observable<Response<ORDERTABLEDATA>>

    @POST("v14/orders/creatbulkorderscancel")
    fun API_ORDER_CANCEL(@Body mJsonObject: JsonObject): Observable<Response<ORDERCANCELTABLEDATA>>

    /**
     * Parsed into an untyped map, so Gson turns JSON numbers into Double and nested objects into
     * maps; a reply of {"id": 5} gives the value 5.0, and callers must cast.
     */
    @POST("v14/qrmenu/cart")
    fun API_qrmenu_cart(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String,Any>>>

    @POST("v14/mallintegration/test")
    fun API_MALLCHECK(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String,Any>>>
    /**
     * Suspend variant with an untyped map body, so the same Double rule for numbers applies to its
     * values.
     */
    @POST("v14/mallintegration/salesfilestransaction")
    suspend fun APISALESFILESTRANSACTIONList(@Body mJsonObject: JsonObject): Response<HashMap<String,Any>>

    /**
     * Each PartMap entry becomes a form field named by its map key. The file part carries whatever
     * name and filename the caller put on the MultipartBody.Part.
     */
    @Multipart
    @POST("v14/mallintegration/salesfileupload")
    fun API_SEND_MALL_FILE(@Part anyTypeFile:MultipartBody.Part, @PartMap data:HashMap<String,RequestBody>):Observable<Response<CommonResponse>>
    /**
     * The drawer, shift, shift invoice and sold-out uploads all parse their replies into the same
     * ORDERCANCELTABLEDATA type.
     */
    @POST("v14/orders/createbulkdrawer")
    fun API_DRAWER(@Body mJsonObject: JsonObject): Observable<Response<ORDERCANCELTABLEDATA>>

    @POST("v14/orders/shift")
    fun API_SHIFT(@Body mJsonObject: JsonObject): Observable<Response<ORDERCANCELTABLEDATA>>

    @POST("v14/orders/createbulkshiftinvoice")
    fun API_SHIFT_INVOICE(@Body mJsonObject: JsonObject): Observable<Response<ORDERCANCELTABLEDATA>>

    @POST("v14/products/soldout")
    fun API_SOLDOUT(@Body mJsonObject: JsonObject): Observable<Response<ORDERCANCELTABLEDATA>>

    /**
     * Parses into UpdateTerminalBranch rather than the shared bulk-upload response type.
     */
    @POST("v14/orders/updateterminalbranch")
    fun UPDATETERMINALBRANCH(@Body mJsonObject: JsonObject): Observable<Response<UpdateTerminalBranch>>


    @POST("v14/synchronize/appdata_loyalty")
    fun APPDATALOYALTY(@Body mJsonObject: JsonObject): Observable<Response<Appdataloyalty>>
    /**
     * Orders, their items, sub-items, composite items and payments are fetched by separate
     * endpoints, each with its own response model.
     */
    @POST("v14/synchronize/appdata_orders")
    fun APPDATAORDER(@Body mJsonObject: JsonObject): Observable<Response<Appdataorder>>

    @POST("v14/synchronize/appdata_orders_items")
    fun APPDATAORDERITEMS(@Body mJsonObject: JsonObject): Observable<Response<Appdataorderitems>>

    @POST("v14/synchronize/appdata_ordersitemssub")
    fun APPDATAORDERSITEMSSUB(@Body mJsonObject: JsonObject): Observable<Response<Appdataorderitemsub>>

    @POST("v14/synchronize/appdata_orderscompositeitem")
    fun APPDATAORDERSCOMPOSITEITEM(@Body mJsonObject: JsonObject): Observable<Response<Appdataordercompositeitem>>

    @POST("v14/synchronize/appdata_orderspayments")
    fun APPDATAORDERSPAYMENTS(@Body mJsonObject: JsonObject): Observable<Response<Appdataorderpayments>>

    @POST("v14/synchronize/appdata3")
    fun APPDATA3(@Body mJsonObject: JsonObject): Observable<Response<Appdatathree>>

    @POST("v14/synchronize/appdata_ordercancel")
    fun APPDATAORDERCANCEL(@Body mJsonObject: JsonObject): Observable<Response<Appdataordercancel>>

    @POST("v14/synchronize/appdata_drawer")
    fun APPDATADRAWER(@Body mJsonObject: JsonObject): Observable<Response<Appdatadrawer>>

    @POST("v14/synchronize/appdata_shift")
    fun APPDATASHIFT(@Body mJsonObject: JsonObject): Observable<Response<Appdatashift>>

    @POST("v14/synchronize/appdata_attendance")
    fun APPDATAATTENDANCE(@Body mJsonObject: JsonObject): Observable<Response<Appdataattendance>>

    @POST("v14/synchronize/appdata_shiftinvoice")
    fun APPDATASHIFTINVOICE(@Body mJsonObject: JsonObject): Observable<Response<Appdatashiftinvoice>>

    @POST("v14/synchronize/appdata_promotion")
    fun APPDATAPROMOTION(@Body mJsonObject: JsonObject): Observable<Response<AppdataPromotionResponce>>

    @POST("v14/synchronize/appdata_order_promotion")
    fun APPDATAORDERPROMOTION(@Body mJsonObject: JsonObject): Observable<Response<AppdataOrderPromotion>>

    @POST("v14/synchronize/appdata_order_promotion_product")
    fun APPDATAORDERPROMOTIONPRODUCT(@Body mJsonObject: JsonObject): Observable<Response<AppdataOrderPromotionProduct>>

    /**
     * Parsed into APPDATA, a type different from the per-table appdata models above.
     */
    @POST("v14/synchronize/tabledata")
    fun APPTABLEDATA(@Body mJsonObject: JsonObject): Observable<Response<APPDATA>>

    @POST("v14/synchronize/productimage")
    fun APPDATAPRODUCTIMAGE(@Body mJsonObject: JsonObject): Observable<Response<ProdcutImage>>

    /**
     * The payment log reuses ORDERTABLEDATA as its reply type.
     */
    @POST("v14/payment/savelog")
    fun API_PAYMENTLOG(@Body mJsonObject: JsonObject): Observable<Response<ORDERTABLEDATA>>

    /**
     * Unlike the other endpoints in this interface it sits under a v11 prefix.
     */
    @POST("v11/products/track-stock")
    fun API_TRACKSTOCK(@Body mJsonObject: JsonObject): Observable<Response<TrackStock>>

    @POST("v14/synchronize/checksync")
    fun API_CHECKSYNC(@Body mJsonObject: JsonObject): Observable<Response<CheckSync>>

    @POST("v14/orders/createbulkdeliverydata")
    fun API_BULK_DELIVERY_ORDER(@Body mJsonObject: JsonObject): Observable<Response<BulkDeliveryOrderTableData>>

    /**
     * The bulk order-surcharge reply is parsed into BULKSURCHARGEORDERTABLEDATA.
     */
    @POST("v14/orders/creatbulkordersurcharge")
    fun API_BULK_ORDER_SURCHARGE(@Body mJsonObject: JsonObject): Observable<Response<BULKSURCHARGEORDERTABLEDATA>>

    /**
     * Check-in/out, employee log, attendance and customer-loyalty uploads all parse into
     * ORDERTABLEDATA.
     */
    @POST("v14/user/checkinoutbulk")
    fun API_CHECKINOUTBULK(@Body mJsonObject: JsonObject): Observable<Response<ORDERTABLEDATA>>

    @POST("v14/employee/employeelog")
    fun API_EMPLOYEELOG(@Body mJsonObject: JsonObject): Observable<Response<ORDERTABLEDATA>>

    @POST("v14/attendance/creatbulkattendance")
    fun API_CREATBULKATTENDANCE(@Body mJsonObject: JsonObject): Observable<Response<ORDERTABLEDATA>>

    @POST("v14/customers/creatbulkcustomersloyalty")
    fun API_CREATBULKCUSTOMERSLOYALTY(@Body mJsonObject: JsonObject): Observable<Response<ORDERTABLEDATA>>

    @POST("v14/subscribers/updateterminalversion")
    fun API_UPDATE_APP_VERSION(@Body mJsonObject: JsonObject): Observable<Response<UpdateAppVersion>>

    /**
     * Both customer-related uploads here parse into ORDERCANCELTABLEDATA.
     */
    @POST("v14/customers/savetag")
    fun API_SAVE_TAG(@Body mJsonObject: JsonObject): Observable<Response<ORDERCANCELTABLEDATA>>

    @POST("v14/customers/creatbulkcustomers")
    fun API_CREATE_CUSTOMER(@Body mJsonObject: JsonObject): Observable<Response<ORDERCANCELTABLEDATA>>

    @POST("v14/site/termscondition")
    fun API_UPDATE_TERMS_CONDITION(@Body mJsonObject: JsonObject): Observable<Response<AcceptTermConditions>>

    /**
     * Same multipart shape as the mall file upload: one file part plus form fields taken from the
     * map keys.
     */
    @Multipart
    @POST("order/v1/order/sendemail")
    fun API_SEND_EMAIL(@Part pdf: MultipartBody.Part ,@PartMap data:HashMap<String,RequestBody>): Observable<Response<CommonResponse>>

    @GET
    @Streaming
    fun download(@Url url: String): Call<ResponseBody>

    /**
     * Posts to the qrorder/v1 prefix and parses the reply into GetQRMenuURLRes.
     */
    @POST("qrorder/v1/session/create")
    fun API_GENERATE_DYNAMIC_QR(@Body mJsonObject: JsonObject): Observable<Response<GetQRMenuURLRes>>

    /**
     * Suspend call whose untyped map body follows the same Double rule for numbers.
     */
    @POST("v14/qrmenu/updateqrmenustatus")
    suspend fun ApiUpdateQrMenuStatus(@Body mJsonObject: JsonObject): Response<HashMap<String,Any>>

    /**
     * When id is null, Retrofit leaves the query parameter out entirely instead of sending an
     * empty value.
     */
    @GET("qrorder/v1/session/close-by-cart")
    fun API_CLOSE_DYNAMIC_QR_SESSION(@Query("id") id: String?,): Observable<Response<HashMap<String,Any>>>

    /**
     * Pages with an offset query value, whereas the surcharge list above pages with a page number.
     */
    @GET("iot/v1/booking")
    fun APIGETBOOKING(
        @Query("greater_updated_at") greaterUpdatedAt: String,
        @Query("branch_id") branchId: String,
        @Query("offset") offset: Int
    ): Observable<Response<BookingDataResponse>>

    /**
     * Being the companion object, its create() is reachable as RequestInterface.create(context) as
     * well as through the Factory name.
     */
    companion object Factory {
        // Applied separately to connect, read and write, so each phase may take up to 60 seconds.
        private const val REQUEST_TIMEOUT = 60L

        // The Retrofit instance is rebuilt on every call, so a change to the base URL applies from
        // the next create(). The OkHttp client is shared, though, and keeps the application Context
        // of the call that first built it.
        fun create(mContext: Context): RequestInterface {
            // Only the first call builds the client; later calls reuse it whatever Context they
            // pass.
            if (okHttpClient == null) {
                // The application Context is stored instead of the caller's, so the interceptor
                // keeps no Activity alive.
                initOkHttp(mContext.applicationContext)
            }

            // A new builder on every call, pairing the RxJava2 adapter (needed for the Observable
            // return types) with the Gson converter (needed for the JsonObject bodies and model
            // replies).
            val builder = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient!!)

            // Falls back to the configured URL when no dynamic base URL is set
            val url = if(Consts.BASE_URL_DYNAMIC.isEmpty()) getDynamicUrl() else Consts.BASE_URL_DYNAMIC
            // Retrofit throws IllegalArgumentException if the chosen URL does not end in a slash.
            // The URL is read again on each call.
            return builder.baseUrl(url)
                    .build()
                    .create(RequestInterface::class.java)
        }

        // Header name used by the interceptor for the value built by userAgent().
        private const val USER_AGENT = "User-Agent"
        // Public so that Factory_2 can copy it. It stays null until the first create().
        var okHttpClient: OkHttpClient? = null

        private fun initOkHttp(context: Context) {
            // Each timeout and interceptor below is set on this builder before build().
            val httpClient = OkHttpClient().newBuilder()
            // retryOnConnectionFailure lets OkHttp retry some failed connections on its own before
            // an error reaches the caller.
            httpClient.connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS).retryOnConnectionFailure(true)
            // Application interceptors run in the order added, so this logger sees each request
            // before the header interceptor below adds its headers.
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            httpClient.addInterceptor(interceptor)

            // Runs for every request made through this client and through Factory_2's copy of it.
            httpClient.addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    // The original request is only copied here, never modified in place.
                    var request = chain.request()
                    // The token is read from Preferences on each request, so a token saved after
                    // the client was built is used from the next request on.
                    val requestBuilder = request.newBuilder().addHeader("Accept", "application/json")
                            .addHeader("Authorization", Preferences.getPreference(context, Consts.API_TOKEN))
                            .addHeader("Content-Type", "application/json")
                            .addHeader(USER_AGENT, userAgent(context))
                    request = requestBuilder.build()
                    // Sends the rebuilt request on down the chain and returns whatever response
                    // comes back.
                    return chain.proceed(request)
                }
            })
            // Published only after every setting is applied.
            okHttpClient = httpClient.build()
        }

        // Example: "AppName/1.2 (com.zentator.bigpospro; build:12 Android SDK 33) <http.agent>
        // <maker>-<model>".
        internal fun userAgent(context: Context): String {
            // Stays at this initial value if any lookup below throws.
            var result = ""
            try {
                val pm = context.packageManager
                // Throws NameNotFoundException if the package cannot be found, and that is caught
                // below.
                val info = pm.getPackageInfo(context.packageName, 0)
                val appName = context.getString(R.string.app_name)
                // versionName is nullable. String concatenation writes a null as the text "null"
                // instead of failing.
                val appVersion = info.versionName
                val appVersionCode = info.versionCode
                // May also be null, and then it appears as "null" in the result.
                val systemAgent = System.getProperty("http.agent")
                result = appName + "/" + appVersion +
                        " (" + context.packageName + "; build:" + appVersionCode + " Android SDK " + Build.VERSION.SDK_INT + ") " +
                        systemAgent + " " + Build.MANUFACTURER + "-" + Build.MODEL
            } catch (ex: Exception) {
                // The error is only printed. The caller still gets the initial value and the
                // request is sent anyway.
                ex.printStackTrace()
            }
            return result
        }
    }

    /**
     * The same service on a client with longer timeouts, for the large sync downloads and uploads.
     * It copies Factory's client, so it sends the same headers.
     */
    object Factory_2 {
        /**
         * Three times Factory's 60-second limit, applied to connect, read and write alike.
         */
        private const val REQUEST_TIMEOUT = 180L
        /**
         * Separate from Factory's field and private, so only this object can set it.
         */
        private var okHttpClient: OkHttpClient? = null

        /**
         * These timeouts are fixed when the client is first built. Later calls reuse it and differ
         * only in the base URL they read.
         */
        fun create(mContext: Context): RequestInterface {
            if (Factory.okHttpClient == null) {
                // Called only for its side effect of building Factory's shared client. The
                // Retrofit service it returns is discarded.
                Factory.create(mContext)
            }
            if (okHttpClient == null) {
                // newBuilder keeps the original's interceptors, connection pool and dispatcher, so
                // both factories share connections and headers and differ only in their timeouts.
                okHttpClient = Factory.okHttpClient!!.newBuilder()
                    .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .build()
            }
            // Resolves the base URL the same way as Factory.create, reading it on every call.
            val url = if(Consts.BASE_URL_DYNAMIC.isEmpty()) getDynamicUrl() else Consts.BASE_URL_DYNAMIC
            // A new Retrofit instance per call, wired like Factory's but on the slower client.
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient!!)
                .baseUrl(url)
                .build()
                .create(RequestInterface::class.java)
        }
    }
}
