/*
 * Requests a client-credentials access token and uploads sales data to the mall API through
 * Retrofit and RxJava, reporting every outcome to an optional RefreshWithDictionary callback as a
 * map whose "status" entry is true or false. getApiToken saves a successful token in preferences.
 * uploadSaleFile answers a 401 by calling getApiToken and then calling itself again with the same
 * arguments. Every upload attempt that gets past the network check also writes the sales data to a
 * local JSON file and sends it through FTPConnect. All request subscriptions go into one shared
 * CompositeDisposable.
 */
package com.zentator.bigpospro.http.onegallemall

import android.content.Context

import com.zentator.bigpospro.ftp.FTPConnect
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.http.RequestInterfaceOneGalleFaceMall
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileWriter

import okhttp3.ResponseBody

import org.json.JSONObject

object OneGalleMallApiCalls {
    /**
     * Holds the subscriptions from both API calls; disposing it cancels any request still in
     * flight.
     */
    val mCompositeDisposable = CompositeDisposable()
    val mCommonUtils = CommonUtils

    /**
     * Sends MERCHANT_ID and SECRET_CODE from mallDetails as a form-encoded token request;
     * callbacks run on the main thread unless isrunInBackground is true.
     */
    fun getApiToken(context: Context, mallDetails: HashMap<String, Any>, isrunInBackground: Boolean = false, isTokenExpire: Boolean = false, resultInDic: RefreshWithDictionary? = null) {
        // When the network check fails, no request is made and the callback gets only status
        // false.
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                val merchantId = checkString(mallDetails["MERCHANT_ID"])
                val secretCode = checkString(mallDetails["SECRET_CODE"])
                val headersMap = HashMap<String, Any>()

                headersMap["Content-Type"] = "application/x-www-form-urlencoded; charset=utf-8"

                val queryDic = HashMap<String, Any>()
                // These are the standard OAuth 2.0 client-credentials grant fields.
                queryDic["grant_type"] = "client_credentials"
                queryDic["client_id"] = merchantId
                queryDic["client_secret"] = secretCode

                var mService: RequestInterfaceOneGalleFaceMall =
                        RequestInterfaceOneGalleFaceMall.Factory.create()

                // subscribeOn puts the HTTP call on the IO scheduler, while observeOn chooses the
                // thread on which the result handlers below run.
                mCompositeDisposable.add(
                        mService.getAPIResponseWithDic(headersMap, queryDic)
                                .observeOn(if (isrunInBackground) Schedulers.computation() else AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        { result ->
                                            if (result.code() == 200) {
                                                // A 200 response with no body reaches no callback at
                                                // all.
                                                if (result != null && result.body() != null) {
                                                    val jsonOBJ = JSONObject((result.body() as JsonObject).toString())
                                                    val dict = mCommonUtils.jsonToMap(jsonOBJ)
                                                    // Status follows the token's presence:
                                                    // {"access_token":"abc"} gives status true and saves
                                                    // "abc", while {"error_description":"bad client"}
                                                    // gives status false and error_msg "bad client".
                                                    dict["status"] =
                                                            checkString(dict["access_token"]).isNotEmpty()
                                                    if (checkString(dict["access_token"]).isNotEmpty()) {
                                                        // A valid token replaces any token already stored
                                                        // under this preference key.
                                                        Preferences.setPreference(context, Consts.PREF_ONE_GALLE_MALL_TOKEN, checkString(dict["access_token"]))
                                                    } else {
                                                        dict["error_msg"] = checkString(dict["error_description"])
                                                    }

                                                    resultInDic?.onValuesReceive(dataDic = HashMap(dict))
                                                }
                                            } else {
                                                // For any non-200 code, status is false, and
                                                // error_msg is filled only when an error body
                                                // exists.
                                                val dict = HashMap<String, Any>()
                                                dict["status"] = false
                                                if (result.errorBody() != null) {
                                                    // If the error body is not valid JSON, RxJava passes
                                                    // the exception thrown here to the error handler
                                                    // below, which still reports status false.
                                                    val jsonOBJ = JSONObject((result.errorBody() as ResponseBody).string())
                                                    val dictTemp = mCommonUtils.jsonToMap(jsonOBJ)
                                                    dict["error_msg"] = checkString(dictTemp["error_description"])
                                                }
                                                resultInDic?.onValuesReceive(dataDic = HashMap(dict))

                                            }
                                        },
                                        { error ->
                                            val dict = HashMap<String, Any>()
                                            // Transport failures such as timeouts report status
                                            // false without any message.
                                            dict["status"] = false
                                            resultInDic?.onValuesReceive(dataDic = HashMap(dict))
                                        }
                                )
                )
            } catch (ex: Exception) {
                // Covers failures that occur while the request is being built, before any
                // subscription exists.
                if (resultInDic != null) resultInDic.onValuesReceive(dataDic = hashMapOf("status" to false))
            }
        } else {
            if (resultInDic != null) resultInDic.onValuesReceive(dataDic = hashMapOf("status" to false))
        }
    }



    /**
     * Posts salesfile as a JSON object; failures are reported with a readable "errorDetails" entry
     * next to status false.
     */
    fun uploadSaleFile(context: Context, salesfile: HashMap<String, Any>, isrunInBackground: Boolean = false, resultInDic: RefreshWithDictionary? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {

                var mService: RequestInterfaceOneGalleFaceMall =
                        RequestInterfaceOneGalleFaceMall.Factory.create()

                mCompositeDisposable.add(
                        mService.uploadSalesFile(convertJsonObject(salesfile))
                                .observeOn(if (isrunInBackground) Schedulers.computation() else AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        { result ->

                                            if (result.code() == 200) {
                                                if (result != null && result.body() != null) {
                                                    val jsonOBJ = JSONObject((result.body() as JsonObject).toString())

                                                    val dict = mCommonUtils.jsonToMap(jsonOBJ)

                                                    // The upload counts as successful only when the
                                                    // response has no errorDetails, or an empty one.
                                                    var errMsg = checkString(dict["errorDetails"])
                                                    dict["status"] = errMsg.isEmpty()

                                                    resultInDic?.onValuesReceive(dataDic = HashMap(dict))
                                                }
                                            } else if (result.code() == 401) {
                                                    //generate token again and upload file
                                                    getApiToken(context, mallDetails(), isrunInBackground, true, object : RefreshWithDictionary {
                                                        // After a 401, a new token is requested with
                                                        // mallDetails(); on success the whole upload runs
                                                        // again, including its backup step, so the backup
                                                        // file is written and sent once more.
                                                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                            if(checkBoolean(dataDic["status"])){
                                                                uploadSaleFile(context, salesfile, isrunInBackground, resultInDic)
                                                            } else {
                                                                // Token failure during the retry is reported with a
                                                                // generic upload message, not the token error.
                                                                resultInDic?.onValuesReceive(dataDic = hashMapOf("status" to false, "errorDetails" to "Something went wrong on file uploading"))
                                                            }
                                                        }
                                                    })
                                            } else {
                                                // Any code other than 200 or 401 reports the same
                                                // generic message.
                                                resultInDic?.onValuesReceive(dataDic = hashMapOf("status" to false, "errorDetails" to "Something went wrong on file uploading"))
                                            }
                                        },
                                        { error ->
                                            resultInDic?.onValuesReceive(dataDic = hashMapOf("status" to false, "errorDetails" to error.toString()))
                                        }
                                )
                )
            } catch (ex: Exception) {
                // Here errorDetails holds the exception text.
                if (resultInDic != null) resultInDic.onValuesReceive(dataDic = hashMapOf("status" to false, "errorDetails" to ex.toString()))
            } finally {
                // The finally block runs as soon as the request is subscribed, before any response
                // arrives, so the backup is made whatever the API result is.
                uploadOneGalleMallFileInBackupServer(context, salesfile)
            }
        } else {
            if (resultInDic != null) resultInDic.onValuesReceive(dataDic = hashMapOf("status" to false, "errorDetails" to "Network error"))
        }
    }

    /**
     * Saves fileData as "<BatchCode>.json" in the app-specific external files directory and passes
     * it to FTPConnect; data without a BatchCode is neither saved nor sent.
     */
    fun uploadOneGalleMallFileInBackupServer(context: Context, fileData: HashMap<String, Any>){
        try {
            // Save the sales file locally and upload it to the backup server
            val batchCode = checkString(fileData["BatchCode"])
            if (batchCode.isNotEmpty()) {
                val extStore = context.getExternalFilesDir(null)

                val state = extStore?.absolutePath ?: ""
                val path = File(state)
                if (!path.exists()) {
                    path.mkdir()
                }
                // FileWriter without the append flag truncates the file, so a repeated batch code
                // overwrites the earlier file.
                val file = File(path, "$batchCode.json")
                val fileWriter = FileWriter(file)
                try {
                    fileWriter.append(mCommonUtils.convertJsonToString(fileData))
                    fileWriter.flush()
                } finally {
                    // Closing in finally releases the file handle even when writing fails.
                    fileWriter.close()
                }

                    // This runs only after the file is fully written and closed, so the upload
                    // reads the complete JSON.
                    FTPConnect.uploadFileOnAPI(context, file, "$batchCode.json")
            }
        }catch (ex:Exception){

        }

    }

}
