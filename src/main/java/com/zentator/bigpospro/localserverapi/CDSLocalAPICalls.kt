/*
 * Sends JSON POST requests to a local server reached over Wi-Fi and turns each outcome into a map
 * passed to a RefreshWithDictionary callback, optionally behind a blocking progress dialog.
 * jsonPostUrlRequestForLocalServerAPI checks getWifiIp first, then builds the call through
 * RequestInterfaceKDS and runs it on the io scheduler. Results come back on the main thread, or on
 * the computation scheduler for background calls. createDialogShow supplies the dialog, tinted
 * from isBLayout() and StringFile.color, and every completion path dismisses it before the
 * callback fires. All subscriptions go into the shared mCompositeDisposable, while getVersionName
 * is a standalone helper for the app's version name.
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
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.http.RequestInterfaceKDS
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object CDSLocalAPICalls {

    /**
     * Collects every request subscription started by jsonPostUrlRequestForLocalServerAPI; because
     * this is a singleton object, the same container is shared by all callers.
     */
    val mCompositeDisposable = CompositeDisposable()
    val mCommonUtils: CommonUtils = CommonUtils

    /**
     * Builds, tints and shows a progress dialog and returns it already visible, so whoever calls
     * this is responsible for dismissing it.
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
        // isBLayout() is checked first and forces yellow; otherwise StringFile.color is matched
        // case-sensitively, so with isBLayout() false, "Red" gives colorthemered while "red" or
        // any unlisted value falls through to coloryellow.
        val colorId: Int = if (isBLayout()) R.color.coloryellow else if (StringFile.color.equals("Yellow")) {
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

        // SRC_ATOP paints the chosen colour over the spinner drawable while keeping the drawable's
        // own alpha, so the spinner's shape is preserved.
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, colorId),
            PorterDuff.Mode.SRC_ATOP)
        progressBar.isIndeterminate = true
        mProgressBar.show()
        val window: Window? = mProgressBar.window
        window?.setGravity(Gravity.CENTER)
        // With both cancel options off, back presses and outside taps leave the dialog open, so
        // only an explicit dismiss() closes it.
        mProgressBar.setCancelable(false)
        mProgressBar.setCanceledOnTouchOutside(false)
        return mProgressBar
    }

    /**
     * Reads the version name of this app's own package and returns an empty string if the package
     * manager reports the package as not found.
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
        // Without a Wi-Fi IP, no dialog or request is created and the failure map is delivered at
        // once on the caller's thread.
        if (getWifiIp(context).isNotEmpty()) {
            var mProgressBar: Dialog? = null
            // Background calls get no dialog, so mProgressBar stays null and every later dismiss()
            // call is a no-op.
            if (!isrunInBackground) {
                mProgressBar = createDialogShow(context)
            }
            try {
                val mRequestInterface = RequestInterfaceKDS.create(context)
                // The network call is subscribed on io; foreground results are observed on the
                // main thread, where the dialog can be dismissed, and background results on
                // computation, so the callback's thread depends on isrunInBackground.
                mCompositeDisposable.add(mRequestInterface.getAPIResponseWithDic(apiName, jsonObject)
                    .observeOn(if (isrunInBackground) Schedulers.computation() else AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        mProgressBar?.dismiss()
                        // Only a 200 response with a non-null body that parses and passes
                        // checkStatus yields the full map from jsonToMap; every other outcome
                        // sends the one-entry failure map.
                        if (result.code() == 200) {
                            val responseData: JsonObject? = result.body()
                            try {
                                if (responseData != null) {
                                    // The Gson body is serialised and reparsed as an org.json
                                    // JSONObject, the type that checkStatus and jsonToMap take; a
                                    // parse failure falls into the catch below.
                                    val resultJSONObject = JSONObject(responseData.toString())
                                    if (mCommonUtils.checkStatus(context, resultJSONObject)) {
                                        resultInDic?.onValuesReceive("", mCommonUtils.jsonToMap(resultJSONObject))
                                    } else {
                                        // The failure map holds "status" set to isForLogout, so a
                                        // failed call made with isForLogout true still reports
                                        // status true.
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
                        // Errors from the request itself, such as timeouts or refused connections,
                        // arrive here and produce the same failure map once the dialog is closed.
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
