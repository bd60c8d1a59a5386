package com.zentator.bigpospro.global

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Consts.BASE_URL_DEVELOPMENT
import com.zentator.bigpospro.global.Consts.BASE_URL_DYNAMIC
import com.zentator.bigpospro.global.Consts.BASE_URL_DYNAMIC_FOMO_SIGNATURE
import com.zentator.bigpospro.global.Consts.BASE_URL_LIVE
import com.zentator.bigpospro.global.Consts.DYNAMIC_URL
import com.zentator.bigpospro.global.Consts.PREF_DEVICE_ID
import com.zentator.bigpospro.global.Consts.PREF_SELECTED_BRANCHDATA
import com.zentator.bigpospro.global.Consts.PREF_USER_DETAIL
import com.zentator.bigpospro.global.Consts.SERVERDATETIME
import com.zentator.bigpospro.global.Consts.SERVERDATETIME_AUTO_SYNC
import com.zentator.bigpospro.global.Consts.TERMINAL_INFO
import com.zentator.bigpospro.global.Preferences.getPreference
import com.zentator.bigpospro.global.Preferences.setPreference
import com.zentator.bigpospro.helpers.config.isChangeLayoutDirection
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingWith2Decimal
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.OnShowNotification
import com.zentator.bigpospro.interfaces.OnWebSocket
import com.zentator.bigpospro.interfaces.RefreshSyncNotationView
import com.zentator.bigpospro.interfaces.ReturnSelectedBranch
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.model.AppSetting
import com.zentator.bigpospro.model.Branch
import com.zentator.bigpospro.model.Data
import com.zentator.bigpospro.model.terminal_info
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

object CommonUtils {
    /**
     * Held by this process-wide object, so it outlives any single screen.
     */
    private var mSnackbar: Snackbar? = null
    /**
     * Each listener field holds one receiver, and a later setter call replaces the previous one.
     */
    var mShowNotification: OnShowNotification? = null
    var refreshNotation: RefreshSyncNotationView? = null
    var refreshWebSocket: OnWebSocket? = null

    fun setOnShowNotification(refresh: OnShowNotification) {
        mShowNotification = refresh
    }

    fun setRefreshView(refresh: RefreshSyncNotationView) {
        refreshNotation = refresh
    }

    fun setOnWebSocket(refresh: OnWebSocket) {
        refreshWebSocket = refresh
    }


    fun isValidString(target: String?): Boolean {
        return target == null || target.isNotEmpty()

    }

    fun validate(ip: String): Boolean {
        val PATTERN = "^((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"
        return ip.matches(PATTERN.toRegex())
    }

    /**
     * Checks that the text is non-empty after trimming.
     */
    fun isValidEditTextString(edtValues: EditText?): Boolean {
        return edtValues?.text.toString().trim().isNotEmpty()
    }

    /**
     * Counts characters only, untrimmed, with no check that they are digits.
     */
    fun isValidPhonenumber(edtValues: EditText): Boolean {
        return edtValues.text.toString().length >= 7
    }

    /**
     * Each character is drawn uniformly with SecureRandom from 72 symbols (26 + 26 + 10 + 10). A
     * length of zero or less gives "".
     */
    fun generateRandomPassword(length: Int): String {
        val capitalCharacters = ('A'..'Z')
        val lowerCaseCharacters = ('a'..'z')
        val digits = ('0'..'9')
        val specialCharacters = listOf('!', '@', '#', '$', '%', '^', '&', '*', '(', ')')
        val allChars = lowerCaseCharacters + capitalCharacters + digits + specialCharacters
        val random = SecureRandom()
        return (1..length).map { allChars[random.nextInt(allChars.size)] }.joinToString("")

    }

    fun jsonObjectToJsonElement(myData: JSONObject): JsonElement {
        return Gson().fromJson(myData.toString(), JsonElement::class.java)
    }

    fun jsonArrayToJsonElement(myData: JSONArray): JsonElement {
        return Gson().fromJson(myData.toString(), JsonElement::class.java)
    }

    /**
     * JSONObject.NULL yields an empty map. Nested objects and arrays are converted recursively
     * through toMap and toList.
     */
    fun jsonToMap(json: JSONObject): HashMap<String, Any> {
        var retMap: HashMap<String, Any> = HashMap()

        if (json != JSONObject.NULL) {
            retMap = toMap(json)
        }
        return retMap
    }

    /**
     * Stops the user from swiping away the indefinite no-internet Snackbar.
     */
    class DisableSwipeBehavior : SwipeDismissBehavior<Snackbar.SnackbarLayout>() {
        override fun canSwipeDismissView(child: View): Boolean {
            return false
        }
    }

    /**
     * Returns "" when the package cannot be found.
     */
    fun getVersionName(context: Context): String {

        var versionName = ""
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pInfo.versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * Unlike checkStatus, this reads "code", "msg" and "motherIpadVar" without checking for them.
     * A missing key throws JSONException to the caller.
     */
    fun checkDataSyncJsonObject(context: Context, json: JSONObject) {

        val code = json.getString("code")

        if (code == "405" && isValidGlideContext(context)) {
            val payment_msg = json.getString("msg")
            val builder = AlertDialog.Builder(context)
            builder.setMessage(payment_msg)
            builder.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()


        } else if (code == "406" && isValidGlideContext(context)) {
            val ipadVersionName = getVersionName(context)
            val motherVersionVar = json.getString("motherIpadVar")

            val builder = AlertDialog.Builder(context)
            builder.setMessage("You app version $ipadVersionName and mother version $motherVersionVar")
            builder.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }

    }

    /**
     * Returns true unless the response reports 405 or 406 and a dialog could be shown. Missing
     * keys default to "", so a response without "code" counts as success. Any exception returns
     * false.
     */
    fun checkStatus(context: Context, json: JSONObject): Boolean {
        var boolean = false
        try {
            var code = ""
            var payment_msg = ""
            var motherVersionVar = ""

            if (json.has("code"))
                code = json.getString("code")

            if (json.has("msg"))
                payment_msg = json.getString("msg")

            if (json.has("motherIpadVar"))
            motherVersionVar = json.getString("motherIpadVar")
            if (code == "405" && isValidGlideContext(context)) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(payment_msg)
                builder.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                val alert = builder.create()
                alert.show()
                boolean = false
            } else if (code == "406" && isValidGlideContext(context)) {
                val ipadVersionName = getVersionName(context)
                val builder = AlertDialog.Builder(context)
                builder.setMessage("You app version $ipadVersionName and mother version $motherVersionVar")
                builder.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                val alert = builder.create()
                alert.show()
                boolean = false

            } else {
                boolean = true
            }

        } catch (e: Exception) {
        }

        return boolean
    }

    fun jsonToArrayMap(json: JSONArray): ArrayList<Any> {
        var retMap: ArrayList<Any> = ArrayList()
        retMap = toList(json)
        return retMap
    }

    /**
     * JSON nulls stay as JSONObject.NULL values, not Kotlin null, because the map holds non-null
     * values.
     */
    fun toMap(`object`: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val keysItr = `object`.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            var value = `object`.get(key)

            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            map[key] = value
        }
        return map
    }

    fun toList(array: JSONArray): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (i in 0 until array.length()) {
            var value = array.get(i)
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
        }
        return list
    }

    fun getJSONobje(jsonObject: JsonObject): JsonObject {
        jsonObject.addProperty("AppVersion", "1.0")
        return jsonObject
    }

    /**
     * Converts yyyy-MM-dd to "MMM dd,yyyy". "null", "" and "-" yield "-".
     */
    fun convertDateToString(date: String): String {
        var finalDate = "-"
        if (date != "null" && date.isNotEmpty() && date != "-") {
            val sdf1 = "yyyy-MM-dd".dateFormateWithTimeZone()
            val sdf2 = "MMM dd,yyyy".dateFormateWithTimeZone()
            finalDate = sdf2.format(sdf1.parse(date))
        }
        return finalDate
    }

    fun convertDateToStringShiftRrport(date: String): String {
        var finalDate = "-"
        if (date != "null" && date.isNotEmpty() && date != "-") {
            val sdf1 = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            val sdf2 = "H:mm a,MMM dd,yyyy".dateFormateWithTimeZone()
            finalDate = sdf2.format(sdf1.parse(date) ?: "")
        }
        return finalDate
    }

    /**
     * Empty-like input ("null", "", "-") yields "" here rather than "-".
     */
    fun convertDateToDay(date: String): String {
        var finalDate = ""
        if (date != "null" && date.isNotEmpty() && date != "-") {
            val sdf1 = "yyyy-MM-dd".dateFormateWithTimeZone()
            val sdf2 = "EEE,MMM dd".dateFormateWithTimeZone()
            finalDate = sdf2.format(sdf1.parse(date))
        }
        return finalDate
    }

    fun convertDateSimpleData(date: String): String {
        var finalDate = ""
        if (date != "null" && date.isNotEmpty() && date != "-") {
            val sdf1 = "yyyy-MM-dd".dateFormateWithTimeZone()
            val sdf2 = "dd-MM-yyy".dateFormateWithTimeZone()
            finalDate = sdf2.format(sdf1.parse(date))
        }
        return finalDate
    }

    /**
     * Parses the text in the parser's own zone, then switches the zone before formatting, so the
     * same instant is written out in the target zone (UTC by default). Empty or unparseable input
     * gives null.
     */
    fun String.toDate(
        dateFormat: String = "yyyy-MM-dd HH:mm:ss",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): String? {
        try {
            if (this.isNotEmpty()) {
                val parser = dateFormat.dateFormateWithTimeZone()
                val date = parser.parse(this)
                parser.timeZone = timeZone
                return parser.format(date)
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Keeps SERVERDATETIME_AUTO_SYNC from ever moving backwards. It is seeded once from the last
     * successful sync time, or from a fixed start date when there is none, and is overwritten only
     * by a later sync time. Parse errors leave the stored value untouched.
     */
    fun Any.setAutoSyncDate() {
        try {

            val lastSuccessSyncDate = getPreference(App.context, SERVERDATETIME)
            val autoSyncLatestDate = getPreference(App.context, SERVERDATETIME_AUTO_SYNC)
            if (autoSyncLatestDate.isEmpty()) {
                val _autoSyncLatestDate = lastSuccessSyncDate.ifEmpty { "2020-01-01 00:00:00" }
                setPreference(App.context, SERVERDATETIME_AUTO_SYNC, _autoSyncLatestDate)
            }
            val latestAutoSyncDate = getPreference(App.context, SERVERDATETIME_AUTO_SYNC)
            if (lastSuccessSyncDate.isNotEmpty() && latestAutoSyncDate.isNotEmpty()) {
                val parser = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
                val serverSyncDate = parser.parse(lastSuccessSyncDate)
                val autoSyncConfigDate = parser.parse(latestAutoSyncDate)
                if (serverSyncDate != null) {
                    if (serverSyncDate.after(autoSyncConfigDate))
                        setPreference(App.context, SERVERDATETIME_AUTO_SYNC, lastSuccessSyncDate)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun Any.autoSyncDateTime(): String {
        // Uses the same fallback as the seeding in setAutoSyncDate, so callers get a usable start
        // point before that has ever run.
        return getPreference(App.context, SERVERDATETIME_AUTO_SYNC).ifEmpty { "2020-01-01 00:00:00" }
    }

    fun getTableData(): HashMap<String, Any?> {
        val tableData = getPreference(App.context, "tableData")
        return if (tableData.isNotEmpty()) convertStringToJson(tableData) else HashMap()
    }

    fun convertDateToTime(dates: String): String {
        if (dates != "null" && dates.isNotEmpty() && dates != "-") {
            val formullil = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            val date = formullil.parse(dates) as Date
            // Date object
            val tdate: String = "HH:mm a".dateFormateWithTimeZone().format(date)
            return tdate
        }
        return ""
    }

    /**
     * Twelve-hour output, so 14:30:00 becomes "02:30 PM".
     */
    fun convertDateToTimeCustomerreceipt(dates: String): String {
        if (dates != "null" && dates.isNotEmpty() && dates != "-") {
            val formullil = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            val date: Date = formullil.parse(dates) as Date
            // Date object
            val tdate: String = "hh:mm a".dateFormateWithTimeZone().format(date)
            return tdate
        }
        return ""
    }

    /**
     * Type "0" or "-1" is a percentage taken after the promotion discount. For example, subTotal
     * 200, promotion 20 and discount 10 give (200 - 20) / 100 * 10 = 18.00. Type "1" is a fixed
     * amount, and any other type gives no discount.
     */
    fun calDiscount(
        subTotal: String,
        discount_type: String,
        discount: String,
        PromotionDiscount: String = "0"
    ): HashMap<String, Any> {
        var discountValue = "0.00"
        val map = HashMap<String, Any>()
        when (discount_type) {
            "0", "-1" -> {
                if (discount.isNotEmpty() && (discount.anyDouble() > 0.0)) {
                    discountValue =
                        ((subTotal.anyDouble() - PromotionDiscount.anyDouble()) / 100 * discount.anyDouble()).RoundingWith2Decimal(
                        ).toString()
                    map["discountTag"] = StringFile.DISCOUNT_txt + "(" + discount.RoundingWithComma() + "%)"
                }
            }
            "1" -> {
                discountValue =
                    discount.Roundvalue2F()!!
                map["discountTag"] = StringFile.DISCOUNT_txt + "(" + getSettingDataInJSON()
                    .get("currency")
                    .checkString() + ")"
            }
        }
        // The "discount" key is present only for a non-zero result, so callers must treat its
        // absence as zero. A percentage of zero or less leaves the map empty.
        if (discountValue != "0.00") {
            map["discount"] = discountValue.RoundingAny()


        }
        return map
    }

    /**
     * An empty map gives "" rather than "{}".
     */
    fun convertJsonToString(data: HashMap<String, Any?>): String {
        var convertString = ""
        if (data.isNotEmpty()) {
            convertString = Gson().toJson(data) ?: ""
        }
        return convertString
    }

    fun convertJsonObjectToHashMap(data: JSONObject): HashMap<String, Any?> {
        return Gson().fromJson(
            data.toString(),
            object : TypeToken<HashMap<String, Any?>>() {}.type
        )
    }

    fun convertJsonObjectToHashMapArrayList(data: JSONObject): ArrayList<HashMap<String, Any?>> {
        return Gson().fromJson(
            data.toString(),
            object : TypeToken<HashMap<String, Any?>>() {}.type
        )
    }

    fun convertJsonObjectDaToHashMap(data: JsonObject): HashMap<String, Any?> {
        return Gson().fromJson(
            data.toString(),
            object : TypeToken<HashMap<String, Objects>>() {}.type
        )
    }

    fun convertJsonArrayToString(data: ArrayList<HashMap<String, Any?>>): String {
        return Gson().toJson(data) ?: ""
    }

    /**
     * Empty or malformed input gives an empty map. Gson fills it with Doubles for numbers and
     * nested maps for objects.
     */
    fun convertStringToJson(data: String): HashMap<String, Any?> {
        return try {
            if (data.isNotEmpty())
                Gson().fromJson(
                    data, HashMap<String, Any?>()::class.java
                )
            else HashMap()
        } catch (e: Exception) {
            return HashMap()
        }
    }

    /**
     * Gson reads every JSON number as a Double. This turns them into Long at every nested map
     * level, so 3.0 becomes 3 and 2.75 becomes 2. Numbers inside lists are not walked and stay
     * Double.
     */
    fun jsonToMap(json: String): Map<String, Any?> {
        val map = Gson().fromJson(json, Map::class.java) as Map<String, Any?>
        return jsonToMapDoublesToLong(map)
    }

    private fun jsonToMapDoublesToLong(map: Map<String, Any?>): Map<String, Any?> {
        return map.map { (key, value) ->
            var newValue = value
            if (value is Map<*, *>) newValue = jsonToMapDoublesToLong(value as Map<String, Any?>)
            else if (value is Double) newValue = value.toLong()
            key to newValue
        }.toMap()
    }

    /**
     * Null and empty input are rejected before the pattern is tried.
     */
    fun checkEmail(email: String?): Boolean {
        return email != null && email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email)
            .matches()
    }

    fun displayToast(context: Context, show_message: String, message: String) {
        context.showToast(message)
    }

    fun showToast(
        cnt: Context,
        msg: String,
        duration: Int,
    ) {
        cnt.showToast(msg)
    }

    fun getCurrencySign(): String {
        return getAppSettingdataInJSON()
            .get("currency")
            .checkString()
    }

    /**
     * Undoes objects that were sent as quoted strings. Literal \r\n sequences are removed, and
     * quotes next to braces are stripped, so "data":"{"x":1}", becomes "data":{"x":1},.
     */
    fun convertStandardJSONString(data_json: String): String {
        var dataJSON = data_json.replace(
            "\\\\r\\\\n".toRegex(),
            ""
        )
        dataJSON = dataJSON.replace("\"{", "{")
        dataJSON = dataJSON.replace("}\",", "},")
        return dataJSON.replace("}\"", "}")
    }

    /**
     * The order of checks is Double, then Int, then a string that is neither empty nor "null". For
     * example, 5 gives "5", 5.0 gives "5.0" and "null" gives needReturn. Long and other types also
     * fall back to needReturn.
     */
    fun checkString(typeData: Any?, needReturn: String): String {
        val stringData = typeData as? String ?: needReturn
        // The value -9999.0 is a sentinel for "not a Double".
        val doubleCheck: Double = typeData as? Double ?: -9999.0
        // The value -999.0 is a sentinel for "not an Int". An Int never equals this Double, so any
        // Int passes the check.
        val intCheck: Number = typeData as? Int ?: -999.0
        var newValue = needReturn
        if (doubleCheck != -9999.0) {
            newValue = doubleCheck.toString()
        } else if (intCheck != -999.0) {
            newValue = intCheck.toString()
        } else if (stringData.isNotEmpty() && stringData.trim() != "null") {
            newValue = stringData
        }
        return newValue
    }


    /**
     * Draws an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN so only
     * pixels inside the mask survive. The mask colour is irrelevant; only its alpha counts.
     * ARGB_8888 leaves the corners transparent.
     */
    fun getRoundedCornerBitmap(bitmap: Bitmap, pixels: Int): Bitmap {
        val output = Bitmap.createBitmap(
            bitmap.width, bitmap
                .height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val color = -0xbdbdbe
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val roundPx = pixels.toFloat()
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }


    fun isNetworkAvailablewithPopup(mContext: Context, mView: View? = null): Boolean {
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is taken to mean no connectivity. The bar is shown only when a
        // view is supplied to anchor it.
        if (connectivityManager.activeNetworkInfo == null) {
            if (mView != null)
                DisplayNoIneternetDialog(
                    mContext, mView
                )
            return false
        }
        return true
    }

    fun DisplayNoIneternetDialog(mContext: Context, view: View) {
        // Only one no-internet bar exists at a time. Repeated calls while it is showing or queued
        // do nothing.
        if (mSnackbar != null && mSnackbar!!.isShownOrQueued) return
        mSnackbar = Snackbar.make(
            view,
            mContext.getString(R.string.nointernet), Snackbar.LENGTH_INDEFINITE
        ).setAction(mContext.resources.getString(R.string.retry)) { broadcastInternet(mContext) }
        val textView =
            mSnackbar!!.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(
            R.dimen.txt_normal
        ))
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD)
        mSnackbar!!.setActionTextColor(Color.RED)
        val bar = mSnackbar!!.view
        // Layout params only become CoordinatorLayout params once the bar is attached. The swipe
        // behaviour is therefore swapped after the first layout, and the listener then removes
        // itself so this runs once.
        bar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val lp = bar.layoutParams
                if (lp is CoordinatorLayout.LayoutParams) {
                    lp.behavior = DisableSwipeBehavior()
                    bar.layoutParams = lp
                }
                bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        val mtextView =
            bar.findViewById<View>(com.google.android.material.R.id.snackbar_action) as TextView
        mtextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(
            R.dimen.txt_normal
        ))
        mtextView.setTextColor(Color.WHITE)
        mSnackbar!!.show()
    }

    fun dismissNoInternetSnackbar() {
        // The reference is kept after dismissing. isShownOrQueued then reports false, so the next
        // DisplayNoIneternetDialog builds a new bar.
        if (mSnackbar != null) mSnackbar!!.dismiss()
    }

    fun broadcastInternet(mContext: Context) {
        // The action name comes from a string resource, so receivers must register with the same
        // resource value.
        val intent = Intent(mContext.resources.getString(R.string.no_internet))
        mContext.sendBroadcast(intent)
    }

    fun createDialogForDialogFragment(context: Activity): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.customprogressbar)
        val progressBar = dialog.findViewById(R.id.progressBar1) as ProgressBar
        val iv_bg_color = dialog.findViewById(R.id.iv_bg_color) as ImageView
        iv_bg_color.tag = 0
        iv_bg_color.postDelayed({ }, 100)
        // Only layout type "S" uses the theme colour. Unknown colours and other layouts fall back
        // to yellow.
        val colorId = when (StringFile.layoutType) {
            "S" -> {
                when (StringFile.color) {
                    "Purple" -> R.color.colorthemepurple
                    "Yellow" -> R.color.coloryellow
                    "Red" -> R.color.colorthemered
                    "Blue" -> R.color.colorthemeblue
                    "Green" -> R.color.colorthemegreen
                    else -> R.color.coloryellow
                }
            }
            else -> R.color.coloryellow
        }
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, colorId),
            PorterDuff.Mode.SRC_ATOP
        )
        progressBar.isIndeterminate = true
        // Showing is skipped for a finishing activity, but the dialog is still configured and
        // returned unshown.
        if (!context.isFinishing) {
            dialog.show()
        }
        // Gravity and cancel flags are set after show() and still take effect. The dialog cannot
        // be dismissed by the user.
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun createDialogShow(context: Activity): Dialog {
        val dialog = Dialog(context, R.style.TransparentProgressDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.customprogressbar)
        val progressBar = dialog.findViewById(R.id.progressBar1) as ProgressBar
        val iv_bg_color = dialog.findViewById(R.id.iv_bg_color) as ImageView
        iv_bg_color.tag = 0
        iv_bg_color.postDelayed({ }, 100)
        // The colour choice matches createDialogForDialogFragment; this dialog differs only in its
        // transparent style.
        val colorId = when (StringFile.layoutType) {
            "S" -> {
                when (StringFile.color) {
                    "Purple" -> R.color.colorthemepurple
                    "Yellow" -> R.color.coloryellow
                    "Red" -> R.color.colorthemered
                    "Blue" -> R.color.colorthemeblue
                    "Green" -> R.color.colorthemegreen
                    else -> R.color.coloryellow
                }
            }
            else -> R.color.coloryellow
        }
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, colorId),
            PorterDuff.Mode.SRC_ATOP
        )
        progressBar.isIndeterminate = true
        if (!context.isFinishing) {
            dialog.show()
        }
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun getDeviceIdFromPref(context: Context): String {
        return getPreference(context, PREF_DEVICE_ID)
    }

    fun getDeviceID(context: Context): String {

        val deviceIdFromPref = getDeviceIdFromPref(context)

        if (deviceIdFromPref.isNotEmpty()) {
            return deviceIdFromPref
        }

        // Cached in preferences so the ID stays stable once made, even if ANDROID_ID or the MAC
        // addresses later change. On first run the short part is "35" plus one digit per Build
        // field (its length mod 10), giving 15 digits.
        var m_szDevIDShort = "35" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10

        val androidId: String = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val m_szWLANMAC: String = wm.connectionInfo.macAddress
        val m_szBTMAC: String =
            if (BluetoothAdapter.getDefaultAdapter() != null) BluetoothAdapter.getDefaultAdapter()
                ?.getAddress() ?: "" else ""
        var m_szLongID: String = m_szDevIDShort + androidId + m_szWLANMAC + m_szBTMAC
        // compute md5
        println("m_szLongID $m_szLongID")
        var m: MessageDigest? = null
        try {
            m = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        m!!.update(m_szLongID.toByteArray(), 0, m_szLongID.length)
        // get md5 bytes
        val p_md5Data: ByteArray = m.digest()
        // create a hex string
        var m_szUniqueID = ""
        // Hex-encodes the 16 MD5 bytes, padding each to two digits (0x0A becomes "0A"), so the ID
        // is always 32 uppercase hex characters.
        for (b: Byte in p_md5Data) {
            val i = b.toInt() and 0xFF
            if (i <= 0xF) m_szUniqueID += "0"
            m_szUniqueID += Integer.toHexString(i)
        }
        m_szUniqueID = m_szUniqueID.uppercase()
        Log.i("---DeviceID--", m_szUniqueID)
        Log.d(
            "DeviceIdCheck",
            "DeviceId that generated MPreferenceActivity:$m_szUniqueID"
        )
        setPreference(context, PREF_DEVICE_ID, m_szUniqueID)

        return m_szUniqueID
    }

    fun getTimeZone(): String {
        return getAppSettingdataInJSON()
            .get("timezone")
            .checkString()
    }

    fun getCurrenttimemillisecond(): String {
        @SuppressLint("SimpleDateFormat") val sdf = "yyyy/MM/dd HH:mm:ss".dateFormateWithTimeZone()
        // The zone only affects the printed text. The value returned is the epoch milliseconds of
        // the current moment, which does not depend on any zone.
        sdf.timeZone = TimeZone.getTimeZone(getTimeZone())
        val d = Date()
        println(sdf.format(d))
        val currentMillis = d.time
        val strDate = currentMillis.toString()
        Log.i("---format date--", strDate)
        return strDate
    }

    @SuppressLint("SimpleDateFormat")
    fun getPayindatetime(shiftdate: Date, local: Locale = Locale.ENGLISH): String {
        return "hh:mm a".dateFormateWithTimeZone(false, local).format(shiftdate)
    }

    @SuppressLint("SimpleDateFormat")
    fun getTransactionDate(transactiondate: Date): String {
        return "yyyy-MM-dd".dateFormateWithTimeZone().format(transactiondate)
    }

    @SuppressLint("SimpleDateFormat")
    fun getTransactionDate(transactiondate: String): Date {
        return "yyyy-MM-dd".dateFormateWithTimeZone().parse(transactiondate) as Date
    }

    fun getCurrentdatetimeformat(): String {
        return "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().format(Date())
    }

    fun getCurrentdateformat(): String {
        return "yyyy-MM-dd".dateFormateWithTimeZone().format(Date())
    }

    fun getCurrenttimeformat(): String {
        return "hh:mm a".dateFormateWithTimeZone().format(Date())
    }

    fun getCurrentdatetimeformatMonth(): String {
        return "yyyy-MM-dd".dateFormateWithTimeZone().format(Date())
    }

    fun getCurrent24timeformat(): String {
        return "HH:mm".dateFormateWithTimeZone().format(Date())
    }

    fun getCurrent24timeformatWithSecond(): String {
        return "HH:mm:ss".dateFormateWithTimeZone().format(Date())
    }

    fun getCurrentdatetimeformatWitA_P(): String {
        return "yyyy-MM-dd hh:mm:ss a".dateFormateWithTimeZone().format(Date())
    }

    fun getLocalID(): String {
        val restID = getPreference(App.context, "terminal_id_for_update_terminal")
        // Builds "ANDROID+<device id>+<epoch millis>+<terminal id>". The millisecond part makes
        // IDs from one device differ between calls.
        return "ANDROID+${getDeviceID(App.context)}+${getCurrenttimemillisecond()}+${restID}"
    }


    fun getAppSettingdata(context: Context): AppSetting {
        val settingDetails = getPreference(context, "settingdata")
        // Requires the "settingdata" preference to hold AppSetting JSON. For empty input Gson
        // returns null, which the cast does not accept.
        return (Gson().fromJson(settingDetails, AppSetting::class.java) as AppSetting)
    }

    fun isShiftOpen(context: Context, isShowAlert: Boolean, returnValue: OnReturnValue? = null) {
        getShiftID(context, object : OnReturnValue {
            override fun onReturnValue(tag: String, isValid: Boolean) {
                // An empty shift ID means no shift is open. The callback's tag is always "", and
                // its flag carries the result.
                if (tag.isEmpty()) {
                    if (isShowAlert)
                        openShiftAlert(context)
                    else
                        RefreshTablePaxModel.instance.setValuesForDrawer("openShift")
                    returnValue?.onReturnValue("", false)

                } else {
                    returnValue?.onReturnValue("", true)
                }

            }

        })


    }

    /**
     * Cancel is hidden, so only the positive button appears. Only that button refreshes the
     * drawer.
     */
    fun openShiftAlert(
        context: Context, isRefreshDashboard: Boolean = true
    ) {
        CommonUtils.showMessageOKCancel(context,
            StringFile.shift_close_err_msg_txt,
            StringFile.ok_txt,
            StringFile.ok_txt,
            false,
            "close_shift",
            DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss()
                    if (isRefreshDashboard)
                        RefreshTablePaxModel.instance.setValuesForDrawer("openShift")
                } else {
                    dialog.dismiss()
                }
            })
    }

    fun isTable(context: Context): Boolean {
        val data = getAppSettingdata(context)
        // A table setup needs enable_table "1" and a restaurant type, compared without regard to
        // case. A null establishment_type gives false.
        return (data.enable_table ?: "") == "1" && data.establishment_type?.uppercase()
            .equals("restaurant".uppercase())
    }

    /**
     * The queue setup is the counterpart of isTable: enable_table "0" with a restaurant type.
     */
    fun isQueue(): Boolean {
        return getAppSettingdataInJSON().get("enable_table")
            .checkString() == "0" && getAppSettingdataInJSON().get(
            "establishment_type"
        ).checkString().equals("restaurant", true)
    }

    fun getShiftID(context: Context, onReturnValue: OnReturnValue? = null): String {

        // When joined to a server the lookup is asynchronous. The return value is then always ""
        // and the real shift ID arrives only through the callback.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForGetShiftId(context, object : OnReturnValue {
                override fun onReturnValue(tag: String, isValid: Boolean) {
                    onReturnValue?.onReturnValue(tag, isValid)
                }

            })
            return ""
        } else {
            val shiftId = getPreference(context, "shift_id")
            // In local mode the callback runs synchronously before returning, always with isValid
            // false.
            onReturnValue?.onReturnValue(shiftId, false)
            return shiftId
        }

    }

    fun getUserData(context: Context): Data {
        val userDetails = getPreference(context, PREF_USER_DETAIL)
        return (Gson().fromJson(userDetails, Data::class.java) as Data)
    }

    fun getTerminalData(context: Context): terminal_info {
        val terminal = getPreference(context, TERMINAL_INFO)
        return (Gson().fromJson(terminal, terminal_info::class.java) as terminal_info)
    }

    fun getBranchData(context: Context): Branch {
        val branchDetails = getPreference(context, PREF_SELECTED_BRANCHDATA)
        return (Gson().fromJson(branchDetails, Branch::class.java) as Branch)
    }

    fun getBranchDataWithApiCall(
        view: View, context: Context, mReturnSelectedBranch: ReturnSelectedBranch?
    ): Branch? {
        // When joined to a server this returns null at once and the branch is delivered later
        // through the callback. Otherwise the stored branch is returned and also passed to the
        // callback.
        return if (isJoinSever()) {
            LocalServerApiCalls.apiCallForGetBranchData(
                view,
                context,
                object : ReturnSelectedBranch {
                    override fun onReturnSelectedBranch(mBranch: Branch) {
                        mReturnSelectedBranch?.onReturnSelectedBranch(mBranch)
                    }
                })
            null
        } else {
            val branchDetails = getPreference(context, PREF_SELECTED_BRANCHDATA)
            val branch = (Gson().fromJson(branchDetails, Branch::class.java) as Branch)
            mReturnSelectedBranch?.onReturnSelectedBranch(branch)
            branch
        }
    }

    fun getBranchID(context: Context): String {
        return getPreference(context, "branch_id")
    }

    fun getBranchDataJSON(): HashMap<String, Any?> {
        return convertStringToJson(getPreference(App.context, PREF_SELECTED_BRANCHDATA))
    }

    fun startActivityWithFinish(context: Context, class1: Class<*>?) {
        val intent = Intent()
        // CLEAR_TASK together with NEW_TASK empties the back stack, so the new screen becomes the
        // only one. The context must be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClass(context, class1!!)
        (context as Activity).startActivity(intent)
        (context as Activity).finish()
    }

    //Go for new Activity
    fun startActivity(context: Context, class1: Class<*>) {
        val intent = Intent()
        intent.setClass(context, class1)
        (context as Activity).startActivity(intent)
    }

    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }

    fun setDynamicUrl() {
        val dynamicUrl = getPreference(App.context, DYNAMIC_URL)
        // An empty preference keeps whatever BASE_URL_DYNAMIC already holds.
        if (dynamicUrl.isNotEmpty())
            BASE_URL_DYNAMIC = dynamicUrl
    }

    fun setDynamicUrlFomo(url: String) {
        setPreference(App.context, BASE_URL_DYNAMIC_FOMO_SIGNATURE, url)
    }

    fun fromJsonMap(result: String): String {
        val gson = Gson()
        val mapType: Type = object : TypeToken<java.util.HashMap<String?, String?>?>() {}.type
        return gson.fromJson(gson.toJson(result), mapType)
    }

    fun showMessageOKCancel(
        context: Context,
        message: String,
        positiveButton: String,
        NegativeButton: String,
        isShowCancel: Boolean,
        isFor: String,
        okListener: DialogInterface.OnClickListener
    ): AlertDialog? {
        // Returns null and shows nothing when the context cannot host a dialog. Both buttons share
        // one listener, so it must check which button was pressed.
        return if (isValidGlideContext(context)) {
            val dialog: AlertDialog
            if (isShowCancel) {
                dialog = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                    .setMessage(message)
                    .setPositiveButton(positiveButton, okListener)
                    .setNegativeButton(NegativeButton, okListener)
                    .create()
            } else {
                dialog = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                    .setMessage(message)
                    .setPositiveButton(positiveButton, okListener)
                    .create()
            }

            dialog.show()
            dialog
        } else {
            null
        }


    }

    fun showMessageOKCancelWithoutOutsideCancel(
        context: Context,
        message: String,
        positiveButton: String,
        NegativeButton: String,
        isShowCancel: Boolean,
        isFor: String,
        okListener: DialogInterface.OnClickListener
    ) {
        val dialog: AlertDialog
        val messageAlert: CharSequence
        // For the changed layout direction, the whole message is aligned to the opposite side
        // through a span.
        if (isChangeLayoutDirection()) {
            val alignmentSpan = SpannableString(message)
            alignmentSpan.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                0,
                message.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            messageAlert = alignmentSpan
        } else {
            messageAlert = message
        }

        // setCancelable(false) blocks back-press and outside-touch dismissal, so only a button
        // closes this dialog. No context check is done here.
        if (isShowCancel) {
            dialog = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setMessage(messageAlert)
                .setPositiveButton(positiveButton, okListener)
                .setNegativeButton(NegativeButton, okListener)
                .setCancelable(false)
                .create()
        } else {
            dialog = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setMessage(messageAlert)
                .setPositiveButton(positiveButton, okListener)
                .setCancelable(false)
                .create()
        }

        dialog.show()

    }

    fun showMessageOKCancelWithTitle(
        context: Context,
        title: String,
        message: String,
        positiveButton: String,
        NegativeButton: String,
        isShowCancel: Boolean,
        isFor: String,
        okListener: DialogInterface.OnClickListener
    ) {
        val dialog: AlertDialog
        val messageAlert: CharSequence
        if (isChangeLayoutDirection()) {
            val alignmentSpan = SpannableString(message)
            alignmentSpan.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                0,
                message.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            messageAlert = alignmentSpan
        } else {
            messageAlert = message
        }

        if (isValidGlideContext(context)) {
            if (isShowCancel) {
                dialog = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                    .setTitle(title)
                    .setMessage(messageAlert)
                    .setPositiveButton(positiveButton, okListener)
                    .setNegativeButton(NegativeButton, okListener)
                    .create()
            } else {
                dialog = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(messageAlert)
                    .setPositiveButton(positiveButton, okListener)
                    .create()
            }

            dialog.show()
        }

    }

    fun showAlertWith3Options(
        context: Context,
        message: String,
        positiveButton: String,
        NegativeButton: String,
        NeutralButton: String,
        okListener: DialogInterface.OnClickListener
    ) {
        val dialog: AlertDialog
        val messageAlert: CharSequence
        if (isChangeLayoutDirection()) {
            val alignmentSpan = SpannableString(message)
            alignmentSpan.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                0,
                message.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            messageAlert = alignmentSpan
        } else {
            messageAlert = message
        }

        if (isValidGlideContext(context)) {
            dialog = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setMessage(messageAlert)
                .setPositiveButton(positiveButton, okListener)
                .setNegativeButton(NeutralButton, okListener)
                .setNeutralButton(NegativeButton, okListener)
                .create()
            dialog.show()
        }

    }

    fun Gradientdrawable(): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor("#EEE375"),
                Color.parseColor("#F6CB33")
            )
        ).apply {
            cornerRadius = 0f
        }
    }

    fun GradientdrawableRadius(radius: Float): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor("#EEE375"),
                Color.parseColor("#F6CB33")
            )
        ).apply {
            cornerRadius = radius
        }
    }

    fun smartPayBaseUrl(): String {
        // "1" selects the development URL and "0" the live URL. Any other value yields an empty
        // base URL.
        return if (getAppSettingdata(App.context).terminal_access == "1") {
            BASE_URL_DEVELOPMENT
        } else if (getAppSettingdata(App.context).terminal_access == "0") {
            BASE_URL_LIVE
        } else {
            ""
        }
    }



    /**
     * MultipartBody.FORM supplies the multipart/form-data media type for each part.
     */
    fun createPartFromString(value: String): RequestBody =
        RequestBody.create(MultipartBody.FORM, value)

    fun createFileRequestBody(key: String, file: File): MultipartBody.Part {
        val requestFile = RequestBody.create(MultipartBody.FORM, file)
        return MultipartBody.Part.createFormData(key, file.name, requestFile)
    }

    fun blockUser(context: Context) {
    }

    fun logout(context: Context) {
    }

    fun technicalIssue(context: BaseActivity) {
    }

}
