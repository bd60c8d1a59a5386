/*
 * Wraps the loyalty and voucher endpoints of RequestInterfaceLoyaltyFeature in RxJava calls that
 * run on the io scheduler and report back through callbacks. Each method builds a fresh request
 * interface from the context and subscribes once. It hands the result to
 * RefreshWithDictionary.onValuesReceive with an empty string as the first argument. Results arrive
 * on the main thread when the call is made from the main looper, and on the computation scheduler
 * otherwise. Depending on the method, a failure shows up as an error map, an empty map or only a
 * log entry, so callers must handle the shape their method produces.
 */
package com.zentator.bigpospro.http.loyaltyapi

import android.content.Context
import android.os.Looper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.http.RequestInterfaceLoyaltyFeature
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object LoyaltyAPIs {

     /**
      * Sends the data in mJsonObject to the point-calculation endpoint. Only this method and
      * updateVoucherStatusApiCall check the network before building the request.
      */
     fun loyaltyPointCalculation(
        context: Context,
        mJsonObject: JsonObject,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {

        if (CommonUtils.isNetworkAvailablewithPopup(
                context
            )
        ) {
            val mOfficeRequestInterface = RequestInterfaceLoyaltyFeature.Factory.create(context)
            try {
                CompositeDisposable().add(
                    mOfficeRequestInterface.API_LOYALTY_POINT_CALCULATION(mJsonObject)
                        .observeOn(
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                // Reached only when the call comes from the main looper's thread.
                                // Any other thread, even one with its own looper, gets its results
                                // on a computation thread instead of its own thread.
                                AndroidSchedulers.mainThread()
                            } else {
                                Schedulers.computation()
                            }
                        )
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            (response.body()?:null)?.also{
                                // The body is turned back into text and reparsed with org.json so
                                // that CommonUtils.jsonToMap can build the map the callback
                                // expects.
                                val jsonRes = JSONObject(it.toString())
                                refreshWithDictionary?.onValuesReceive("",CommonUtils.jsonToMap(jsonRes))
                            }?: run {
                                // A response without a body is reported with isError true and the
                                // generic error text.
                                refreshWithDictionary?.onValuesReceive("",hashMapOf(
                                    "isError" to true,
                                    "error" to StringFile.something_went_wrong_txt))
                            }
                        }, { error ->
                            refreshWithDictionary?.onValuesReceive("",hashMapOf(
                                "isError" to true,
                                "error" to StringFile.no_internet_connection_redeeem_point_txt))

                        })
                )
            } catch (e: Exception) {
                // An exception thrown while building or subscribing is reported with the generic
                // error text, not the no-connection text used for stream errors.
                refreshWithDictionary?.onValuesReceive("",hashMapOf(
                    "isError" to true,
                    "error" to StringFile.something_went_wrong_txt))
            }

        } else {
            // Only this offline result carries a statusCode key, and its value is an empty string.
            refreshWithDictionary?.onValuesReceive("",hashMapOf(
                "isError" to true,
                "error" to StringFile.no_internet_connection_redeeem_point_txt,
                "statusCode" to ""
            ))
        }
    }

     /**
      * Fetches the point data for the customer identified by email, with no network check. A
      * missing body, a stream error and an exception all reach the callback as an empty map, so an
      * empty result cannot be told apart from a failure.
      */
     fun loyaltyCustomerPoint(
        context: Context,
        email: String,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {

        val mOfficeRequestInterface = RequestInterfaceLoyaltyFeature.Factory.create(context)
        try {
            CompositeDisposable().add(
                mOfficeRequestInterface.API_LOYALTY_CUSTOMER_POINTS(email)
                    .observeOn(
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            AndroidSchedulers.mainThread()
                        } else {
                            Schedulers.computation()
                        }
                    )
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        (response.body()?:null)?.also{
                            // The body is already a map and is passed on as a HashMap built from
                            // its entries, with no isError key added.
                            refreshWithDictionary?.onValuesReceive("",HashMap(it))
                        }?: run {
                            refreshWithDictionary?.onValuesReceive("",hashMapOf())
                        }
                    }, { error ->
                        refreshWithDictionary?.onValuesReceive("",hashMapOf())
                    })
            )
        } catch (e: Exception) {
            refreshWithDictionary?.onValuesReceive("",hashMapOf())
        }
    }

     /**
      * Fetches history for the given customer and terminal in the selected branch, passing offset
      * straight through to the request. A missing body or a stream error gives the callback an
      * empty map.
      */
     fun loyaltyHistory(
         context: Context,
         offset: Int,
         custemerId: String,
         terminalId: String,
         refreshWithDictionary: RefreshWithDictionary? = null
    ) {
        val mOfficeRequestInterface = RequestInterfaceLoyaltyFeature.Factory.create(context)
        try {
            CompositeDisposable().add(
                mOfficeRequestInterface
                    .API_LOYALTY_HISTORY(
                        this.getSelectedBranchID(),
                        custemerId,
                        terminalId,
                        offset
                    )
                    .observeOn(
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            AndroidSchedulers.mainThread()
                        } else {
                            Schedulers.computation()
                        }
                    )
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        (response.body()?:null)?.also{
                            refreshWithDictionary?.onValuesReceive("",HashMap(it))
                        }?: run {
                            refreshWithDictionary?.onValuesReceive("",hashMapOf())
                        }
                    }, { error ->
                        refreshWithDictionary?.onValuesReceive("",hashMapOf())
                    })
            )
        } catch (e: Exception) {
            // An exception here is only logged, so the callback is not called in that case.
            setLog(e.toString())
        }
    }

     /**
      * Fetches voucher data for the selected branch at the given offset. Failures are handled as
      * in loyaltyHistory: an empty map for a missing body or a stream error, and only a log entry
      * for an exception.
      */
     fun voucherList(
        context: Context,
        offset: Int,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {
        val mOfficeRequestInterface = RequestInterfaceLoyaltyFeature.Factory.create(context)
        try {
            CompositeDisposable().add(
                mOfficeRequestInterface
                    .API_VOUCHER(this.getSelectedBranchID(), offset)
                    .observeOn(
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            AndroidSchedulers.mainThread()
                        } else {
                            Schedulers.computation()
                        }
                    )
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        (response.body()?:null)?.also{
                            refreshWithDictionary?.onValuesReceive("",HashMap(it))
                        }?: run {
                            refreshWithDictionary?.onValuesReceive("",hashMapOf())
                        }
                    }, { error ->
                        refreshWithDictionary?.onValuesReceive("",hashMapOf())
                    })
            )
        } catch (e: Exception) {
            setLog(e.toString())
        }
    }


     /**
      * Posts jsonParams to the voucher-status endpoint after the network check. Results are always
      * observed on the computation scheduler, whatever thread makes the call.
      */
     fun updateVoucherStatusApiCall(
        context: Context, jsonParams: JsonObject,
        onReturnValue: OnReturnValue? = null,
    ) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            val mOfficeRequestInterface = RequestInterfaceLoyaltyFeature.Factory.create(context)
        try {
            CompositeDisposable().add(
                mOfficeRequestInterface
                    .API_UPDATE_VOUCHER_STATUS(jsonParams)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val jsonObj = response.body()
                    }, { error ->
                    })
            )
        } catch (e: Exception) {
        }
        }
    }
}
