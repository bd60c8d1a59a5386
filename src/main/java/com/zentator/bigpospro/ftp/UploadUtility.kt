/*
 * Uploads one multipart file to a remote endpoint over Retrofit with RxJava, running the request
 * on the IO scheduler and handling the result on the Android main thread. The outcome is only
 * logged through setLog. The optional OnClickRefresh callback gets onValuesReceive(-1) on every
 * path: success, server failure, stream error, thrown exception and no network. Callers therefore
 * cannot tell success from failure through the callback.
 */
package com.zentator.bigpospro.ftp

import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.model.CommonResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

class UploadUtility {
    fun uploadFile(context: Context, multiPartFile: MultipartBody.Part, refresh: OnClickRefresh?) {
        // The network check may show a popup; when it fails the request is skipped and only the
        // callback fires.
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            val compositeDisposable = CompositeDisposable()
            try {
                // An empty map of extra parts is sent alongside the file.
                var params = hashMapOf<String, RequestBody>()
                compositeDisposable.add(RequestInterface.create(context).API_SEND_MALL_FILE(multiPartFile, params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ t: Response<*> ->
                            val mResponse = t.body() as CommonResponse?
                            if (mResponse != null) {
                                // The status is compared ignoring case, so "TRUE" and "true" both
                                // count as success; any other value logs the server's message.
                                if (mResponse.status.isNotEmpty() && mResponse.status.equals("true", true)) {
                                    setLog("File uploaded successfully")
                                } else {
                                    setLog(mResponse.message ?: "")
                                }
                            } else {
                                setLog("Something went Wrong")
                            }
                            // Runs after logging whether or not the upload succeeded, so the
                            // caller can refresh either way.
                            if (refresh != null) {
                                refresh.onValuesReceive(-1)
                            }
                        }, { error: Throwable ->
                            if (refresh != null) {
                                refresh.onValuesReceive(-1)
                            }
                            setLog("Something went Wrong")
                        }
                        )
                )
            } catch (e: Exception) {
                // Catches exceptions thrown while the request is built or subscribed; errors
                // emitted by the stream go to the error lambda above.
                if (refresh != null) {
                    refresh.onValuesReceive(-1)
                }
                setLog("${e}")
            }
        } else {
            if (refresh != null) {
                refresh.onValuesReceive(-1)
            }
        }
    }
}
