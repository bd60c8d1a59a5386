/*
 * Retrofit routes on the master terminal's local HTTP server. Every call posts a Gson JsonObject,
 * apart from the two GETs and the two body-less PrefDatas posts, and returns an Observable of a
 * Retrofit Response. That Response wraps either a raw JsonObject tree, a map or a list of maps.
 * Two factories exist: Factory with a 60-second timeout and FactoryForShortTimeOut with a
 * 10-second one. Each keeps its own OkHttpClient once made, but builds a new Retrofit instance on
 * every create call. Since the base URL is read from the JOINLOCALSERVER_IP preference at that
 * moment, a changed master address takes effect on the next create. Both factories go through
 * build and initOkHttp.
 */
package com.zentator.bigpospro.http

import android.content.Context

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

// The routes of the master POS's local server (services/HttpServer) that a joined sub-terminal calls.
// The base URL is the master's address taken from the join QR code ("http://ip:8080/").
interface RequestInterfaceLocalServer {
    companion object Factory {
        /**
         * In seconds; applied to connect, read and write alike.
         */
        private const val REQUEST_TIMEOUT = 60L

        /**
         * Filled on the first create and reused after that. Because it is a public var, setting it
         * to null makes the next create build a fresh client.
         */
        var okHttpClient: OkHttpClient? = null

        fun create(mContext: Context): RequestInterfaceLocalServer {
            if (okHttpClient == null)
                okHttpClient = initOkHttp(REQUEST_TIMEOUT)
            return build(mContext, okHttpClient!!)
        }

        /**
         * The stored preference must be a full URL whose path ends in a slash. Otherwise
         * Retrofit's baseUrl throws while the service is being built.
         */
        fun build(context: Context, client: OkHttpClient): RequestInterfaceLocalServer =
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl(Preferences.getPreference(context, Consts.JOINLOCALSERVER_IP))
                .build()
                .create(RequestInterfaceLocalServer::class.java)

        fun initOkHttp(timeout: Long): OkHttpClient {
            val logging = HttpLoggingInterceptor()
            // Level BODY logs the headers and full bodies of every request and reply. This applies
            // to clients from both factories, since both are built here.
            logging.level = HttpLoggingInterceptor.Level.BODY
            return OkHttpClient().newBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build()
        }
    }

    // For the calls that must not keep the screen waiting when the master is gone.
    object FactoryForShortTimeOut {
        /**
         * Ten seconds for connect, read and write. A master that is unreachable therefore fails
         * the call in about a sixth of the default wait.
         */
        private const val REQUEST_TIMEOUT = 10L

        /**
         * Kept apart from Factory.okHttpClient, so the short-timeout and long-timeout clients are
         * never mixed up.
         */
        var okHttpClient: OkHttpClient? = null

        fun create(mContext: Context): RequestInterfaceLocalServer {
            if (okHttpClient == null)
                okHttpClient = Factory.initOkHttp(REQUEST_TIMEOUT)
            // Goes through Factory.build, so the same base-URL preference and its trailing-slash
            // rule apply here too.
            return Factory.build(mContext, okHttpClient!!)
        }
    }

    /**
     * Has no fixed path; the caller passes the route in url. A relative route resolves against the
     * master's base URL, while a full URL replaces it.
     */
    @POST
    fun getAPIResponseWithDic(
        @Url url: String, @Body mJsonObject: JsonObject
    ): Observable<Response<JsonObject>>

    @POST("getCategoryData")
    fun getCategoryWiseDatas(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getProductData")
    fun getCategoryProductsData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("productDetailsWithOption")
    fun productDetailswithOptionData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getFullProduct")
    fun getProductFullDetailsData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    /**
     * The reply is read into a map rather than a JsonObject. Gson then turns JSON numbers into
     * Double, so a reply of {"count":3} is read back as 3.0.
     */
    @POST("checkOrderData")
    fun checkOrderData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any?>>>

    @POST("addNewCustomer")
    fun addNewCustomerData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("custProductData")
    fun custProductData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    /**
     * Expects a top-level JSON array; each element becomes one map. A reply that is an object
     * instead fails to parse and reaches the subscriber as an error.
     */
    @POST("searchCustomer")
    fun searchCustomer(@Body mJsonObject: JsonObject): Observable<Response<ArrayList<HashMap<String, Any?>>>>

    @POST("customerTags")
    fun customerTags(@Body mJsonObject: JsonObject): Observable<Response<ArrayList<HashMap<String, Any?>>>>

    @POST("getCustData")
    fun getCustomerDetailsData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getCustomerWithTagsDetails")
    fun getCustomerWithTagDetailsData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any?>>>

    @POST("cartCustomer")
    fun cartCustomerData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getReciptDetail")
    fun receiptData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    /**
     * Returns a map, so nested objects in the reply come back as Gson maps, not JsonObject nodes.
     */
    @POST("createInvoice")
    fun createInvoiceData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any?>>>

    @POST("ipayPaymentTypeData")
    fun getIPayPaymentTypeData(@Body mJsonObject: JsonObject): Observable<Response<ArrayList<HashMap<String, Any?>>>>

    @POST("sreviceChargeEnableOrDisable")
    fun SreviceChargeEnableOrDisable(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    /**
     * The drawer, shift and selected-table replies all come back as maps, with numbers read as
     * Double, as described above.
     */
    @POST("insertDrawer")
    fun insertDrawerData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("shiftData")
    fun getShiftData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("changeTable")
    fun changeTableData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("selectedTableData")
    fun getSelectedTableData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("deleteAndUpdatekotPrint")
    fun deleteUpdateKotPrintData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("deleteOrder")
    fun deleteOrderData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getTableOrderPaxDetail")
    fun getTableOrderPaxDetail(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("viewOrder")
    fun viewOrderData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getCartData")
    fun getCartData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("tableData")
    fun getTableData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("updateCartData")
    fun updateCartData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("checkInAndOut")
    fun checkInAndOutData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("clearCartDetail")
    fun clearCartDetail(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("qtyManagement")
    fun qtyManagement(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    /**
     * Unlike qtyManagement, which returns a JsonObject, the cancel route replies into a map.
     */
    @POST("cancelQtyManagement")
    fun cancelQtyManagement(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("addToCart")
    fun addToCartData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("deleteToCart")
    fun deleteToCartData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("insertTableData")
    fun insertTableData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("sendToKetchan")
    fun sendToKetchanData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    /**
     * The printer list is read into a map whose values may be null.
     */
    @POST("API_getPrintersData")
    fun getPrinterData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any?>>>

    @POST("insertPrinterManager")
    fun insertPrinterManagerData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("addattendance")
    fun addattendanceData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any?>>>

    @POST("checkAcesse")
    fun checkAcesseData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("itemDeleteToCart")
    fun itemDeleteToCartData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    /**
     * The order detail comes back as a map, not as the JsonObject tree that viewOrder and
     * getCartData return.
     */
    @POST("getOrderDetail")
    fun getOrderDetailsData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("orderDiscount")
    fun orderDiscountData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getSettings")
    fun settingsData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("qryHashMap")
    fun qryHashMap(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    /**
     * A GET with no body; the master answers from its own state.
     */
    @GET("getShiftID")
    fun getShiftIdData(): Observable<Response<HashMap<String, Any>>>

    @POST("getServerCartId")
    fun getServerCartId(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("productSoldOut")
    fun productSoldOut(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("PrefDatas")
    fun getPrefData(): Observable<Response<JsonObject>>

    @POST("Config")
    fun getConfigData(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("ping")
    fun getPing(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    /**
     * Same route as getPrefData, with the same empty body. Only the reply type differs: this one
     * gives a map, getPrefData the raw JsonObject.
     */
    @POST("PrefDatas")
    fun getPrefDatas(): Observable<Response<HashMap<String, Any>>>

    /**
     * A GET with no body, like getShiftID.
     */
    @GET("getSelectedBranch")
    fun getSelectedBrachData(): Observable<Response<HashMap<String, Any>>>

    /**
     * The reply stays a raw JsonObject, so the caller reads its fields by name.
     */
    @POST("query")
    fun queryData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("sendGuestCheckSheet")
    fun guestCheck(@Body mJsonObject: JsonObject): Observable<Response<HashMap<String, Any>>>

    @POST("saveTagNumberToCart")
    fun saveTagNumberToCart(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getLatestTagNumber")
    fun getLatestTagNumber(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("saveLogsIntoLocalServer")
    fun saveLogsIntoLocalServer(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("getTransactions")
    fun getTransactionsData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("loyaltyHistory")
    fun loyaltyHistory(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("voucher")
    fun voucherDataAddInCart(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("FBReservation")
    fun reservationFAndB(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    @POST("InsertOGFData")
    fun ogfRewardDataAddInCart(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>

    /**
     * Like the other routes from saveTagNumberToCart on, it returns the raw JsonObject tree for
     * the caller to read.
     */
    @POST("GetPromotionData")
    fun getPromotionData(@Body mJsonObject: JsonObject): Observable<Response<JsonObject>>
}
