/*
 * Posts JSON to a local server over Wi-Fi and reports the outcome to a RefreshWithDictionary
 * callback as a map, showing a blocking progress dialog unless the call runs in the background.
 * jsonPostUrlRequestForLocalServerAPI gates on getWifiIp, builds the call via RequestInterfaceKDS,
 * and runs it on io. Responses are observed on the main thread or on computation. The dialog from
 * createDialogShow takes its tint from StringFile.layoutType and StringFile.color and is dismissed
 * on each completion path before the callback. Subscriptions accumulate in the shared
 * mCompositeDisposable, and getVersionName separately reports the app's version name.
 */
package com.zentator.bigpospro.localserverapi

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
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

@SuppressLint("StaticFieldLeak")
object KDSLocalAPICalls {

    /**
     * A single container shared by all callers, since this is an object; each request subscription
     * is added to it.
     */
    val mCompositeDisposable = CompositeDisposable()
    val mCommonUtils: CommonUtils = CommonUtils

    /**
     * Returns a progress dialog that is already showing, so the caller must call dismiss() on it
     * when the work finishes.
     */
    fun createDialogShow(context: Context): Dialog {

        val mProgressBar = Dialog(context, R.style.TransparentProgressDialog)
        mProgressBar.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mProgressBar.setContentView(R.layout.customprogressbar)
        val progressBar = mProgressBar.findViewById<View>(R.id.progressBar1) as ProgressBar
        val ivBgRes = mProgressBar.findViewById<View>(R.id.iv_bg_color) as ImageView
        ivBgRes.tag = 0
        ivBgRes.postDelayed({
        }, 100)
        // Only layoutType "S" consults the colour setting; any other layout type gets yellow. For
        // example, "S" with "Green" gives colorthemegreen, "B" gives coloryellow whatever the
        // colour, and "S" with an unlisted or differently cased colour also gives coloryellow.
        val colorId: Int = if (StringFile.layoutType != "S") R.color.coloryellow else if (StringFile.color.equals("Yellow")) {
            R.color.coloryellow
        } else if (StringFile.color.equals("Red")) {
            R.color.colorthemered
        } else if (StringFile.color.equals("Purple")) {
            R.color.colorthemepurple
        } else if (StringFile.color.equals("Green")) {
            R.color.colorthemegreen
        } else if (StringFile.color.equals("Blue")) {
            R.color.colorthemeblue
        } else {
            R.color.coloryellow
        }

        // The chosen colour is drawn over the indeterminate drawable with SRC_ATOP, so the spinner
        // keeps its shape but takes the theme colour.
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, colorId),
            PorterDuff.Mode.SRC_ATOP)
        progressBar.isIndeterminate = true
        mProgressBar.show()
        val window: Window? = mProgressBar.window
        window!!.setGravity(Gravity.CENTER)
        // Turning off both cancel paths means the user cannot close the dialog; it stays up until
        // the request code dismisses it.
        mProgressBar.setCancelable(false)
        mProgressBar.setCanceledOnTouchOutside(false)
        return mProgressBar
    }

    /**
     * Returns the versionName from the package manager for this app's package, or an empty string
     * when that lookup throws NameNotFoundException.
     */
    fun getVersionName(context: Context): String {
        var versionName = ""

        try {
            val manager: PackageManager = context.packageManager
            val packageInfo = manager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName

    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------Json object. post url local server api------------------------------
    //------------------------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------------------------
    fun jsonPostUrlRequestForLocalServerAPI(context: Context, apiName: String, jsonObject: JsonObject, isrunInBackground: Boolean = false, isForLogout : Boolean = false, resultInDic: RefreshWithDictionary? = null) {
        // An empty Wi-Fi IP skips the request entirely and calls the callback synchronously with
        // the failure map.
        if (getWifiIp(context).isNotEmpty()) {
            var mProgressBar: Dialog? = null
            // When running in the background there is no dialog, so mProgressBar remains null and
            // the safe-call dismissals below do nothing.
            if (!isrunInBackground) {
                mProgressBar = createDialogShow(context)
            }
            try {
                val mRequestInterface = RequestInterfaceKDS.create(context)
                // The request is subscribed on io, and its result is delivered on the main thread
                // for foreground calls so the dialog and UI can be touched, or on computation for
                // background calls.
                mCompositeDisposable.add(mRequestInterface.getAPIResponseWithDic(apiName, jsonObject)
                    .observeOn(if (isrunInBackground) Schedulers.computation() else AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        mProgressBar?.dismiss()
                        // Success needs HTTP 200, a non-null body, a successful parse and a true
                        // checkStatus; only then is the parsed response converted by jsonToMap and
                        // passed on.
                        if (result.code() == 200) {
                            val responseData: JsonObject? = result.body()
                            try {
                                if (responseData != null) {
                                    // Turns the Gson tree into text and reparses it as org.json,
                                    // which checkStatus and jsonToMap expect; malformed text
                                    // throws into the catch below.
                                    val resultJSONObject = JSONObject(responseData.toString())
                                    if (mCommonUtils.checkStatus(context, resultJSONObject)) {
                                        resultInDic?.onValuesReceive("", mCommonUtils.jsonToMap(resultJSONObject))
                                    } else {
                                        // Each failure path sends a single "status" entry equal to
                                        // isForLogout, so callers see true on failure only when
                                        // they passed isForLogout true.
                                        resultInDic?.onValuesReceive("", hashMapOf("status" to isForLogout))
                                    }
                                } else {
                                    resultInDic?.onValuesReceive("", hashMapOf("status" to isForLogout))
                                }
                            } catch (e: Exception) {
                                resultInDic?.onValuesReceive("", hashMapOf("status" to isForLogout))
                            }
                        } else {
                            resultInDic?.onValuesReceive("", hashMapOf("status" to isForLogout))
                        }
                    }, { throwable ->
                        mProgressBar?.dismiss()
                        // Network and transport errors reach this handler, which closes the dialog
                        // and sends the failure map.
                        resultInDic?.onValuesReceive("", hashMapOf("status" to isForLogout))
                    }))
            } catch (e: Exception) {
                mProgressBar?.dismiss()
                resultInDic?.onValuesReceive("", hashMapOf("status" to isForLogout))
            }
        } else {
            resultInDic?.onValuesReceive("", hashMapOf("status" to isForLogout))
        }
    }
}
