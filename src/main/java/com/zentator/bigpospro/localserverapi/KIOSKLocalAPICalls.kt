/*
 * Shows a tinted, non-cancelable progress dialog and posts JSON to a local-server endpoint,
 * reporting the outcome as a map through a RefreshWithDictionary callback.
 * jsonPostUrlRequestForLocalServerAPI first checks that a Wi-Fi IP is present, then opens the
 * dialog from createDialogShow unless the call runs in the background. It dismisses the dialog on
 * every path that follows the request. All subscriptions go into one CompositeDisposable held by
 * this object. getVersionName is separate from that flow: it reads the installed package's version
 * name.
 */
package com.zentator.bigpospro.localserverapi

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.http.RequestInterfaceKDS
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object KIOSKLocalAPICalls {

    /**
     * Shared by every request made through this object; each subscription from
     * jsonPostUrlRequestForLocalServerAPI is added here.
     */
    val mCompositeDisposable = CompositeDisposable()
    val mCommonUtils = CommonUtils
    @Suppress("DEPRECATION")
    fun createDialogShow(context: Context): Dialog {
        val mProgressDialog = Dialog(context, R.style.TransparentProgressDialog)
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mProgressDialog.setContentView(R.layout.customprogressbar)
        val progressbar = mProgressDialog.findViewById<ProgressBar>(R.id.progressBar1)
        val iv_bg_color = mProgressDialog.findViewById<ImageView>(R.id.iv_bg_color)
        iv_bg_color.tag = 0
        iv_bg_color.postDelayed(Runnable {
            // Nothing to do once the delay has passed
        }, 100)
        // Yellow is the fallback for both cases. For example, layoutType "S" with color "Orange"
        // matches no branch and keeps coloryellow, and any other layoutType forces yellow.
        var clrId: Int = R.color.coloryellow
        if (StringFile.layoutType.equals("S")) {
            if (StringFile.color.equals("Yellow")) {
                clrId=R.color.coloryellow
            } else if (StringFile.color.equals("Red")) {
                clrId=R.color.colorthemered
            } else if (StringFile.color.equals("Purple")) {
                clrId=R.color.colorthemepurple
            } else if (StringFile.color.equals("Green")) {
                clrId=R.color.colorthemegreen
            } else if (StringFile.color.equals("Blue")){
                clrId=R.color.colorthemeblue
            }
        } else {
            clrId = R.color.coloryellow
        }

        // SRC_ATOP paints the chosen color over the spinner drawable's pixels and keeps its shape.
        progressbar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                context,
                clrId
            ), android.graphics.PorterDuff.Mode.SRC_ATOP
        );
        progressbar.isIndeterminate = true
        mProgressDialog.show()
        val window = mProgressDialog.window
        window!!.setGravity(Gravity.CENTER)
        // Back press and outside touches cannot close the dialog, so it stays up until code calls
        // dismiss.
        mProgressDialog.setCancelable(false)
        mProgressDialog.setCanceledOnTouchOutside(false)
        return mProgressDialog
    }
    /**
     * Returns "" when the package lookup throws NameNotFoundException; otherwise it returns the
     * versionName from the package info.
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val manager = context.packageManager
            val info =
                manager.getPackageInfo(context.packageName, 0)
            versionName = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }
    /**
     * The callback always gets ("", {"status": isForLogout}) on a blank Wi-Fi IP, a non-200 code,
     * a null body, a body that fails checkStatus, a parse error, a stream error or a setup
     * exception.
     */
    fun jsonPostUrlRequestForLocalServerAPI(
        context: Context, apiName: String,
        jsonObject: JsonObject,
        isrunInBackground: Boolean = false,
        isForLogout: Boolean = false,
        resultInDic: RefreshWithDictionary? = null
    ) {
        // An empty IP skips the dialog and the request and reports {"status": isForLogout} at
        // once.
        val providerValue = getWifiIp(context)
        if (providerValue.length > 0) {
            var dialog: Dialog? = null
            // Background calls show no dialog, so the dialog?.dismiss() calls below do nothing for
            // them.
            if (!isrunInBackground) {
                dialog = createDialogShow(context)
            }
            try {
                // An exception while building the client or the subscription goes to the outer
                // catch, which dismisses the dialog and reports failure.
                val getResponse =
                    RequestInterfaceKDS.Factory.create(context)
                mCompositeDisposable.add(
                    getResponse.getAPIResponseWithDic(apiName, jsonObject)
                        .observeOn(if (isrunInBackground) Schedulers.computation() else AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            dialog?.dismiss()
                            // Only HTTP 200 is parsed; any other code goes straight to the failure
                            // map.
                            if (response.code() == 200) {
                                val body = response.body()
                                try {
                                    if (body != null) {
                                        // Re-parses the body from its string form into an org.json
                                        // object for checkStatus and jsonToMap. This local
                                        // jsonObject shadows the request parameter, and a parse
                                        // failure lands in the catch below.
                                        val jsonObject = JSONObject(body.toString())
                                        if (mCommonUtils.checkStatus(context, jsonObject)) {
                                            //get status and response body
                                            if(resultInDic!=null){
                                                // On success the whole response object is converted
                                                // into the map. With resultInDic null, nothing is
                                                // reported on any path.
                                                resultInDic.onValuesReceive("", CommonUtils.jsonToMap(jsonObject))
                                            }
                                        } else if (resultInDic != null) {
                                            // The failure map carries the caller's flag, not the
                                            // server's status. For example, it is {"status":
                                            // false} for an ordinary call and {"status": true}
                                            // when isForLogout is set.
                                            resultInDic.onValuesReceive("", hashMapOf<String, Any?>("status" to isForLogout))
                                        }
                                    } else {
                                        if (resultInDic != null) {
                                            resultInDic.onValuesReceive(
                                                "",
                                                hashMapOf<String, Any?>("status" to isForLogout)
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    if (resultInDic != null) {
                                        resultInDic.onValuesReceive(
                                            "",
                                            hashMapOf<String, Any?>("status" to isForLogout)
                                        )
                                    }
                                }

                            } else {
                                if (resultInDic != null) {
                                    resultInDic.onValuesReceive(
                                        "",
                                        hashMapOf<String, Any?>("status" to isForLogout)
                                    )
                                }
                            }
                        }, { error ->
                            dialog?.dismiss()
                            // Stream errors, such as a network failure, dismiss the dialog and
                            // report the same failure map.
                            if (resultInDic != null) {
                                resultInDic.onValuesReceive(
                                    "",
                                    hashMapOf<String, Any?>("status" to isForLogout)
                                )
                            }
                        })
                )

            } catch (e: Exception) {
                dialog?.dismiss()
                if (resultInDic != null) {
                    resultInDic.onValuesReceive(
                        "",
                        hashMapOf<String, Any?>("status" to isForLogout)
                    )
                }
            }
        } else {
            if (resultInDic != null) {
                resultInDic.onValuesReceive("", hashMapOf<String, Any?>("status" to isForLogout))
            }
        }
    }
}
