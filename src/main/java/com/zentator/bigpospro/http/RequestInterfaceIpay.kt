/*
 * Declares three SOAP POST calls to a payment gateway. Each call sends an XML envelope that the
 * caller has already built and returns an RxJava Observable of the Retrofit Response wrapping a
 * parsed reply model. create builds a new OkHttp client and Retrofit instance on every call, so
 * nothing is cached between callers. SimpleXmlResponseConverter is the only converter added, so
 * every reply body is parsed as XML into the declared model class. It handles replies only, so
 * envelopes must be passed as ready RequestBody objects, which Retrofit sends as they are.
 */
package com.zentator.bigpospro.http

import android.content.Context
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.model.CencelTransactionResultMain
import com.zentator.bigpospro.model.EntryPageFunctionalityMain
import com.zentator.bigpospro.model.TransactionResultMain
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.core.Persister
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * iPay88's SOAP web services; the caller builds the envelope, the reply is read with Simple XML.
 */
interface RequestInterfaceIpay {

    /**
     * Of the three calls, only transaction also sends a SOAPAction header. The refund and status
     * calls send the content type alone.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST(Consts.BASE_URL_IPAY_REFUND_TRANSACTION)
    fun refundTransactionStatus(@Body envelope: RequestBody): Observable<Response<CencelTransactionResultMain>>

    @Headers("Content-Type: text/xml; charset=utf-8", "SOAPAction: https://www.mobile88.com/IGatewayService/EntryPageFunctionality")
    @POST(Consts.BASE_URL_IPAY_TRANSACTION)
    fun transaction(@Body envelope: RequestBody): Observable<Response<EntryPageFunctionalityMain>>

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST(Consts.BASE_URL_IPAY_TRANSACTION_STATUS)
    fun transactionStatus(@Body envelope: RequestBody): Observable<Response<TransactionResultMain>>

    companion object Factory {
        // Used alike for the connect, read and write timeouts, in seconds.
        private const val REQUEST_TIMEOUT = 60L

        fun create(mContext: Context): RequestInterfaceIpay {
            val logging = HttpLoggingInterceptor()
            // At level NONE this interceptor writes nothing, so neither the envelopes nor the
            // replies reach the log.
            logging.level = HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build()
            // Paths from the annotations resolve against BASE_URL_IPAY. Because the return type
            // wraps the model in Response, a non-2xx HTTP reply arrives as a Response whose
            // isSuccessful is false rather than as an Observable error.
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlResponseConverter)
                .baseUrl(Consts.BASE_URL_IPAY)
                .client(client)
                .build()
                .create(RequestInterfaceIpay::class.java)
        }
    }

    /**
     * Reads a response body into the annotated model class; strict = false on the models lets
     * unknown elements through.
     */
    object SimpleXmlResponseConverter : Converter.Factory() {
        /**
         * A single Persister is shared by every converter this factory hands out.
         */
        private val persister = Persister()

        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            // Only a plain Class is accepted. A parameterised type such as a list gives null here,
            // so Retrofit goes on to look in other converter factories.
            val modelClass = type as? Class<*> ?: return null
            // Parsing runs in non-strict mode, matching strict = false on the models. body.use
            // closes the body even when reading throws, and a parse error reaches the subscriber
            // as an Observable error.
            return Converter<ResponseBody, Any> { body -> body.use { persister.read(modelClass, it.charStream(), false) } }
        }
    }
}
