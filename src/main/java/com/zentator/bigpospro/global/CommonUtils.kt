/*
 * Gathers the app's shared helpers: the CommonUtils object handles JSON conversion, date text
 * built on dateFormateWithTimeZone, dialogs, the no-internet snackbar, device IDs, and settings,
 * shift and branch lookups, while top-level extensions cover keyboards, cursors, layout type, the
 * cart id, sync offsets, fonts and hashing. Most lookups read a string from Preferences and parse
 * it again on each call, so the next read sees a value written to preferences at once. The object
 * itself holds only the snackbar, three listener fields and the table layout holders, and the file
 * adds two sync flags. Lookups that can go to a local server (isJoinSever) answer through
 * callbacks and return an empty or null placeholder at once, while their local path calls back
 * synchronously. Sync progress is one int preference per sync type: setLastOffset writes it,
 * getLastOffset reads it and checkAllSync sums it up.
 */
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
import com.zentator.bigpospro.fragment.customer.AddCustomerFragment
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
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
import android.app.ActivityManager
import android.database.Cursor
import android.hardware.display.DisplayManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.Display
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.formatToDecimalOnDBFetch
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.isIminHaveQRShowOption
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.tables.isTableLockorNot
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.GsonBuilder
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * A process-wide singleton, so its var fields are shared by every caller; setting a listener
 * replaces the one held before rather than adding a second.
 */
object CommonUtils {
    /**
     * Held by this process-wide object until the bar is dismissed or its screen goes away.
     */
    private var mSnackbar: Snackbar? = null
    /**
     * Each slot holds the last instance passed to its setter below; no method in this object sets
     * it back to null, so the old listener stays reachable until it is replaced.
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


    /**
     * Null and empty give false, but whitespace such as " " gives true because nothing is trimmed,
     * unlike isValidEditTextString.
     */
    fun isValidString(target: String?): Boolean {
        return target != null && target.isNotEmpty()

    }

    fun validate(ip: String): Boolean {
        val PATTERN = "^((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"
        return ip.matches(PATTERN.toRegex())
    }

    /**
     * Whitespace-only text counts as empty because of trim; a null field also gives false.
     */
    fun isValidEditTextString(edtValues: EditText?): Boolean {
        return edtValues != null && edtValues.text.toString().trim().isNotEmpty()
    }

    /**
     * Only the character count is tested, so any seven or more characters pass, letters included.
     */
    fun isValidPhonenumber(edtValues: EditText): Boolean {
        return edtValues.text.toString().length >= 7
    }

    /**
     * Each character is drawn uniformly by SecureRandom from a 72-symbol pool (26 lower, 26 upper,
     * 10 digits, 10 specials). Nothing forces one of each class, so a result may have no digit or
     * special. A length of zero or below gives an empty string because 1..length is then empty.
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

    /**
     * Goes through text: the org.json object is serialized and Gson parses it again into its own
     * tree, so the result shares nothing with the input.
     */
    fun jsonObjectToJsonElement(myData: JSONObject): JsonElement {
        return Gson().fromJson(myData.toString(), JsonElement::class.java)
    }

    fun jsonArrayToJsonElement(myData: JSONArray): JsonElement {
        return Gson().fromJson(myData.toString(), JsonElement::class.java)
    }

    /**
     * Recursive through toMap, so nested arrays become ArrayLists and nested objects become
     * HashMaps at every depth.
     */
    fun jsonToMap(json: JSONObject): HashMap<String, Any?> {
        var retMap: HashMap<String, Any?> = HashMap()

        if (json != JSONObject.NULL) {
            retMap = toMap(json)
        }
        return retMap
    }

    /**
     * Set on the no-internet bar's layout params so the user cannot swipe it away; the bar leaves
     * only through its action or a dismiss call in code.
     */
    class DisableSwipeBehavior : SwipeDismissBehavior<Snackbar.SnackbarLayout>() {
        override fun canSwipeDismissView(child: View): Boolean {
            return false
        }
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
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
     * Reads "code" with getString, so a missing key throws JSONException to the caller. "405"
     * shows the server's "msg", and "406" shows the local version beside "motherIpadVar", each in
     * a one-button dialog. Any other code, or a context rejected by isValidGlideContext, shows
     * nothing. Unlike checkStatus it reports no result.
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
     * Returns false only when a blocking dialog was shown for "405" or "406". Any other code, a
     * missing "code", or 405/406 with a context that fails isValidGlideContext all give true.
     * Missing keys default to empty strings, and an exception raised before the result is set is
     * swallowed and leaves false.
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

    /**
     * Delegates to toList; the empty list made first is replaced by its result.
     */
    fun jsonToArrayMap(json: JSONArray): ArrayList<Any> {
        var retMap: ArrayList<Any> = ArrayList()
        retMap = toList(json)
        return retMap
    }

    /**
     * Works with toList to convert any depth: JSONArray values become ArrayList and JSONObject
     * values become HashMap, while primitives and JSONObject.NULL stay as get returns them.
     * Example: {"a":[{"b":1}]} becomes a map whose "a" is a list holding one map with b=1.
     */
    fun toMap(`object`: JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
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

    /**
     * Changes the given JsonObject in place and returns that same instance, replacing any existing
     * "AppVersion" with the fixed "1.0".
     */
    fun getJSONobje(jsonObject: JsonObject): JsonObject {
        jsonObject.addProperty("AppVersion", "1.0")
        return jsonObject
    }

    /**
     * The text "null", an empty string and "-" all return "-". Any other value must be yyyy-MM-dd
     * and comes back as month abbreviation, day and year; there is no try here, so a parse failure
     * reaches the caller.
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

    /**
     * Same guard strings as convertDateToString, but it reads a full yyyy-MM-dd HH:mm:ss timestamp
     * and puts the time before the date.
     */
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
     * The guard strings give an empty string here instead of "-". Other input comes back as
     * weekday, month and day, with no year.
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

    /**
     * Reorders yyyy-MM-dd into day, month and year joined by dashes; the guard strings give an
     * empty string.
     */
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
     * Rewrites the same instant into timeZone (UTC by default) using the same pattern for input
     * and output. Empty input, a parse failure or any other exception gives null instead of
     * throwing.
     */
    fun String.toDate(
        dateFormat: String = "yyyy-MM-dd HH:mm:ss",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): String? {
        try {
            if (this.isNotEmpty()) {
                val parser = dateFormat.dateFormateWithTimeZone()
                val date = parser.parse(this)
                // Must stay after parse: the input is read in whatever zone
                // dateFormateWithTimeZone gave the formatter, and only the output uses timeZone.
                parser.timeZone = timeZone
                return parser.format(date)
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Keeps SERVERDATETIME_AUTO_SYNC from moving backwards. When it is unset, it is seeded from
     * SERVERDATETIME or from a fixed default. After that it is replaced by SERVERDATETIME only
     * when that time is strictly later. If the stored auto-sync time is already later than the
     * last successful sync, nothing changes. Parse and preference errors are swallowed.
     */
    fun Any.setAutoSyncDate() {
        try {

            val lastSuccessSyncDate = getPreference(App.context, SERVERDATETIME)
            val autoSyncLatestDate = getPreference(App.context, SERVERDATETIME_AUTO_SYNC)
            if (autoSyncLatestDate.isEmpty()) {
                val _autoSyncLatestDate = lastSuccessSyncDate.ifEmpty { "2020-01-01 00:00:00" }
                setPreference(App.context, SERVERDATETIME_AUTO_SYNC, _autoSyncLatestDate)
            }
            // Read again after the possible seed, so the comparison below sees the seeded value.
            val latestAutoSyncDate = getPreference(App.context, SERVERDATETIME_AUTO_SYNC)
            if (lastSuccessSyncDate.isNotEmpty() && latestAutoSyncDate.isNotEmpty()) {
                val parser = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
                val serverSyncDate = parser.parse(lastSuccessSyncDate)
                val autoSyncConfigDate = parser.parse(latestAutoSyncDate)
                // Only the server date is null-checked; after() is true only for a strictly later
                // time, so an equal time leaves the stored value alone.
                if (serverSyncDate != null) {
                    if (serverSyncDate.after(autoSyncConfigDate))
                        setPreference(App.context, SERVERDATETIME_AUTO_SYNC, lastSuccessSyncDate)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the same fixed fallback as the seed in setAutoSyncDate, so callers get a usable time
     * even before that method has run.
     */
    fun Any.autoSyncDateTime(): String {
        return getPreference(App.context, SERVERDATETIME_AUTO_SYNC).ifEmpty { "2020-01-01 00:00:00" }
    }

    /**
     * Reads the "tableData" preference on every call; an empty preference and unparseable JSON
     * both give an empty map through convertStringToJson.
     */
    fun getTableData(): HashMap<String, Any?> {
        val tableData = getPreference(App.context, "tableData")
        return if (tableData.isNotEmpty()) convertStringToJson(tableData) else HashMap()
    }

    /**
     * Uses HH, the 0-23 hour; convertDateToTimeCustomerreceipt below is the same with hh, the 1-12
     * hour. Guard strings give an empty string.
     */
    fun convertDateToTime(dates: String): String {
        if (dates != "null" && dates.isNotEmpty() && dates != "-") {
            val formullil = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            val date = formullil.parse(dates) as Date
            // Date object
            return "HH:mm a".dateFormateWithTimeZone().format(date)
        }
        return ""
    }

    fun convertDateToTimeCustomerreceipt(dates: String): String {
        if (dates != "null" && dates.isNotEmpty() && dates != "-") {
            val formullil = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            val date: Date = formullil.parse(dates) as Date
            // Date object
            return "hh:mm a".dateFormateWithTimeZone().format(date)
        }
        return ""
    }

    /**
     * Types "0" and "-1" take discount as a percent of subTotal minus PromotionDiscount, rounded
     * to 2 decimals: subtotal 200, promotion 50 and discount 10 give (200-50)/100*10 = 15, tagged
     * with the percent. Type "1" takes discount as an amount through Roundvalue2F and tags it with
     * the currency setting, even when that amount is zero. An empty or non-positive percent, or
     * any other type, leaves discountValue at "0.00".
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
        // A string comparison against the starting "0.00"; only when it differs is "discount" put
        // in the map, so callers must allow for the key being absent.
        if (discountValue != "0.00") {
            map["discount"] = discountValue.RoundingAny()


        }
        return map
    }

    /**
     * An empty map gives "" instead of "{}", while convertJsonArrayToString below has no such
     * check and gives "[]" for an empty list.
     */
    fun convertJsonToString(data: Map<String, Any?>): String {
        var convertString = ""
        if (data.isNotEmpty()) {
            convertString = Gson().toJson(data) ?: ""
        }
        return convertString
    }

    /**
     * Gson reads every number as Double when the value type is Any, so an id of 5 comes back as
     * 5.0. jsonToMap(String) is the variant that turns map Doubles into Long.
     */
    fun convertJsonObjectToHashMap(data: JSONObject): HashMap<String, Any?> {
        return Gson().fromJson(
            data.toString(),
            object : TypeToken<HashMap<String, Any?>>() {}.type
        )
    }

    /**
     * Wraps the single parsed object in a one-element list; it does not read a JSON array.
     */
    fun convertJsonObjectToHashMapArrayList(data: JSONObject): ArrayList<HashMap<String, Any?>> {
        return arrayListOf<HashMap<String, Any?>>(Gson().fromJson(
            data.toString(),
            object : TypeToken<HashMap<String, Any?>>() {}.type
        ))
    }

    fun convertJsonObjectDaToHashMap(data: JsonObject): HashMap<String, Any?> {
        return Gson().fromJson(
            data.toString(),
            object : TypeToken<HashMap<String, Any?>>() {}.type
        )
    }

    fun convertJsonArrayToString(data: List<Map<String, Any?>>): String {
        return Gson().toJson(data) ?: ""
    }

    /**
     * An empty string and any Gson exception both give an empty HashMap, so callers cannot tell
     * missing data from malformed data. Numbers arrive as Double, as in
     * convertJsonObjectToHashMap.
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
     * Gson parses the numbers as Double, and jsonToMapDoublesToLong then truncates them to Long:
     * 3.0 becomes 3 and 2.75 becomes 2. Only Map values are walked, so numbers inside lists stay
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
     * Null or empty returns false before the pattern runs.
     */
    fun checkEmail(email: String?): Boolean {
        return email != null && email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email)
            .matches()
    }

    /**
     * Shows message through the Context.showToast extension below, which displays nothing when
     * isValidGlideContext fails.
     */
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

    /**
     * Parses the settings JSON again on each call and passes "currency" through checkString, so a
     * missing key yields checkString's result for null.
     */
    fun getCurrencySign(): String {
        return getAppSettingdataInJSON()
            .get("currency")
            .checkString()
    }

    /**
     * Unwraps JSON that was stored as a quoted string inside JSON. It first removes literal
     * backslash-r backslash-n sequences, then drops a quote before an opening brace or after a
     * closing brace. Example: {"a":"{"b":1}"} becomes {"a":{"b":1}}.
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
     * A Double is turned into its text (5.0 gives "5.0"), and an Int too (5 gives "5"). A
     * non-empty String whose trimmed form is not "null" is returned unchanged. Anything else,
     * including Long, null, empty text and "null", gives needReturn.
     */
    fun checkString(typeData: Any?, needReturn: String): String {
        val stringData = typeData as? String ?: needReturn
        val doubleCheck: Double = typeData as? Double ?: -9999.0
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
     * Draws a rounded rectangle of the given corner radius onto a transparent ARGB_8888 bitmap of
     * the source's size. The source is then drawn over it with SRC_IN, so its pixels survive only
     * inside that shape. The input bitmap is left unchanged.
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
        // Clears to fully transparent so the corners outside the rounded rectangle stay empty in
        // the result.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        // Set only after the mask is drawn: SRC_IN keeps source pixels only where the destination
        // already has coverage, and the mask's alpha is what counts, not its color.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }


    /**
     * Only tests that an active network exists, not that it reaches a server. Without a view it
     * returns false quietly; with one it also shows the indefinite no-internet bar.
     */
    fun isNetworkAvailablewithPopup(mContext: Context, mView: View? = null): Boolean {
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo == null) {
            if (mView != null)
                DisplayNoIneternetDialog(
                    mContext, mView
                )
            return false
        }
        return true
    }

    /**
     * Returns early while the current bar is shown or queued, so repeated calls keep only one bar
     * on screen. The bar stays until dismissed, and its retry action sends the no-internet
     * broadcast.
     */
    fun DisplayNoIneternetDialog(mContext: Context, view: View) {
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
        // The swipe behavior is installed on the first layout pass, once the bar has layout
        // params. The listener then removes itself so it runs only once, and outside a
        // CoordinatorLayout nothing changes.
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
        mSnackbar!!.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // An identity check, so that a late callback from an older bar cannot clear the
                // reference to a newer one.
                if (mSnackbar === transientBottomBar) mSnackbar = null
            }
        })
        mSnackbar!!.show()
    }

    fun dismissNoInternetSnackbar() {
        // The dismissal callback clears the reference, so the next DisplayNoIneternetDialog builds a
        // new bar.
        if (mSnackbar != null) mSnackbar!!.dismiss()
    }

    /**
     * The action string is the text of the no_internet resource, so a receiver must register for
     * that same resource value to see the retry.
     */
    fun broadcastInternet(mContext: Context) {
        val intent = Intent(mContext.resources.getString(R.string.no_internet))
        mContext.sendBroadcast(intent)
    }

    /**
     * Builds a progress dialog that cannot be cancelled. StringFile.color picks the tint only when
     * StringFile.layoutType is "S"; any other layout, or an unknown color name, uses
     * R.color.coloryellow. The dialog is shown only when the activity is not finishing but is
     * returned either way, so the caller must dismiss it. createDialogShow below differs only in
     * using the TransparentProgressDialog style.
     */
    fun createDialogForDialogFragment(context: Activity): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.customprogressbar)
        val progressBar = dialog.findViewById(R.id.progressBar1) as ProgressBar
        val iv_bg_color = dialog.findViewById(R.id.iv_bg_color) as ImageView
        iv_bg_color.tag = 0
        iv_bg_color.postDelayed({ }, 100)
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

    fun createDialogShow(context: Activity): Dialog {
        val dialog = Dialog(context, R.style.TransparentProgressDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.customprogressbar)
        val progressBar = dialog.findViewById(R.id.progressBar1) as ProgressBar
        val iv_bg_color = dialog.findViewById(R.id.iv_bg_color) as ImageView
        iv_bg_color.tag = 0
        iv_bg_color.postDelayed({ }, 100)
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

    /**
     * Returns the cached PREF_DEVICE_ID when present. Otherwise it derives an ID, stores it and
     * returns it, so the derivation runs again only after that preference is cleared. The long ID
     * joins a fixed prefix, a digit per Build field, ANDROID_ID, the Wi-Fi MAC and the Bluetooth
     * address, and its MD5 becomes the result.
     */
    fun getDeviceID(context: Context): String {

        val deviceIdFromPref = getDeviceIdFromPref(context)

        if (deviceIdFromPref.isNotEmpty()) {
            return deviceIdFromPref
        }

        // String plus Int appends text, so each term adds one digit: the field's length modulo 10.
        // A MODEL of 12 characters adds "2", and the prefix grows to thirteen such digits.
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
        // Masks each byte to 0..255 and pads values up to 0xF with a zero, so every byte gives two
        // hex digits: 0x0A gives "0a" and 0xAB gives "ab". The 16 bytes therefore become 32
        // characters, uppercased below.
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

    /**
     * Returns the stored "timezone" setting as text. TimeZone.getTimeZone, used on it below, falls
     * back to GMT for an ID it does not know.
     */
    fun getTimeZone(): String {
        return getAppSettingdataInJSON()
            .get("timezone")
            .checkString()
    }

    /**
     * The formatter's zone only affects the printed text. The returned value is Date().time, epoch
     * milliseconds, which does not depend on any zone.
     */
    fun getCurrenttimemillisecond(): String {
        @SuppressLint("SimpleDateFormat") val sdf = "yyyy/MM/dd HH:mm:ss".dateFormateWithTimeZone()
        sdf.timeZone = TimeZone.getTimeZone(getTimeZone())
        val d = Date()
        println(sdf.format(d))
        val currentMillis = d.time
        val strDate = currentMillis.toString()
        Log.i("---format date--", strDate)
        return strDate
    }

    /**
     * Passes non-default arguments to dateFormateWithTimeZone, including a locale; English by
     * default keeps the AM/PM marker in English.
     */
    @SuppressLint("SimpleDateFormat")
    fun getPayindatetime(shiftdate: Date, local: Locale = Locale.ENGLISH): String {
        return "hh:mm a".dateFormateWithTimeZone(false, local).format(shiftdate)
    }

    @SuppressLint("SimpleDateFormat")
    fun getTransactionDate(transactiondate: Date): String {
        return "yyyy-MM-dd".dateFormateWithTimeZone().format(transactiondate)
    }

    /**
     * Overloaded by parameter type: the Date form formats to yyyy-MM-dd and this String form
     * parses that text back; bad text fails inside parse.
     */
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

    /**
     * Gives the same yyyy-MM-dd text as getCurrentdateformat.
     */
    fun getCurrentdatetimeformatMonth(): String {
        return "yyyy-MM-dd".dateFormateWithTimeZone().format(Date())
    }

    fun getCurrent24timeformat(): String {
        return "HH:mm".dateFormateWithTimeZone().format(Date())
    }

    fun getCurrent24timeformatWithSecond(): String {
        return "HH:mm:ss".dateFormateWithTimeZone().format(Date())
    }

    /**
     * The 12-hour clock with an AM/PM marker, unlike getCurrentdatetimeformat, which uses the
     * 24-hour clock.
     */
    fun getCurrentdatetimeformatWitA_P(): String {
        return "yyyy-MM-dd hh:mm:ss a".dateFormateWithTimeZone().format(Date())
    }

    // Property forms of the getters above, for callers that read them as values.
    val currentdatetimeformat: String
        /**
         * Each getter needs its own JVM name because the default one, such as
         * getCurrentdatetimeformat, would clash with the function of that name.
         */
        @JvmName("currentdatetimeformatValue") get() = getCurrentdatetimeformat()
    val currentdateformat: String
        @JvmName("currentdateformatValue") get() = getCurrentdateformat()
    val currentdatetimeformatMonth: String
        @JvmName("currentdatetimeformatMonthValue") get() = getCurrentdatetimeformatMonth()
    val current24timeformat: String
        @JvmName("current24timeformatValue") get() = getCurrent24timeformat()
    val current24timeformatWithSecond: String
        @JvmName("current24timeformatWithSecondValue") get() = getCurrent24timeformatWithSecond()
    val currentdatetimeformatWitA_P: String
        @JvmName("currentdatetimeformatWitA_PValue") get() = getCurrentdatetimeformatWitA_P()
    val localID: String
        /**
         * Computed on every read, so two reads give different values once the millisecond part
         * changes.
         */
        @JvmName("localIDValue") get() = getLocalID()
    val currencySign: String
        @JvmName("currencySignValue") get() = getCurrencySign()
    val timeZone: String
        @JvmName("timeZoneValue") get() = getTimeZone()
    val tableData: HashMap<String, Any?>
        /**
         * A fresh map on each read; changing it does not write anything back to preferences.
         */
        @JvmName("tableDataValue") get() = getTableData()
    val branchDataJSON: HashMap<String, Any?>
        @JvmName("branchDataJSONValue") get() = getBranchDataJSON()

    // The table layout rows of the last sync, and the layout built from them.
    val ipad_layout = ArrayList<HashMap<String, Any>>()
    var TableLayoutArray: Any? = null

    /**
     * Joins a fixed prefix, the device ID, the current epoch milliseconds and the stored terminal
     * id with '+'. Two calls on one device within the same millisecond give the same value.
     */
    fun getLocalID(): String {
        val restID = getPreference(App.context, "terminal_id_for_update_terminal")
        return "ANDROID+${getDeviceID(App.context)}+${getCurrenttimemillisecond()}+${restID}"
    }


    /**
     * Needs the "settingdata" preference to hold JSON: Gson returns null for empty text, and the
     * non-null cast then throws. getAppSettingdataInJSON is the form that tolerates a missing
     * value.
     */
    fun getAppSettingdata(context: Context): AppSetting {
        val settingDetails = getPreference(context, "settingdata")
        return (Gson().fromJson(settingDetails, AppSetting::class.java) as AppSetting)
    }

    /**
     * Asks getShiftID and treats an empty tag as no open shift. It then shows openShiftAlert, or
     * when isShowAlert is false it sends "openShift" to RefreshTablePaxModel directly. returnValue
     * gets false for closed and true for open; the tag passed on is always empty, so callers learn
     * only the flag.
     */
    fun isShiftOpen(context: Context, isShowAlert: Boolean, returnValue: OnReturnValue? = null) {
        getShiftID(context, object : OnReturnValue {
            override fun onReturnValue(tag: String, isValid: Boolean) {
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
     * Shows a single-button dialog: both labels are Ok_txt, and isShowCancel is false. Pressing it
     * dismisses the dialog and, unless isRefreshDashboard is false, sends "openShift" to the
     * drawer model. Nothing appears when showMessageOKCancel rejects the context.
     */
    fun openShiftAlert(
        context: Context, isRefreshDashboard: Boolean = true
    ) {
        CommonUtils.showMessageOKCancel(context,
            StringFile.shift_close_err_msg_txt,
            StringFile.Ok_txt,
            StringFile.Ok_txt,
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

    /**
     * True only when enable_table is "1" and establishment_type equals restaurant in any case; a
     * null establishment_type makes equals return false.
     */
    fun isTable(context: Context): Boolean {
        val data = getAppSettingdata(context)
        return (data.enable_table ?: "") == "1" && data.establishment_type?.uppercase()
            .equals("restaurant".uppercase())
    }

    /**
     * The same restaurant test as isTable, but it needs enable_table "0"; a restaurant whose flag
     * is neither "0" nor "1" counts as neither table nor queue.
     */
    fun isQueue(): Boolean {
        return getAppSettingdataInJSON().get("enable_table")
            .checkString() == "0" && getAppSettingdataInJSON().get(
            "establishment_type"
        ).checkString().equals("restaurant", true)
    }

    /**
     * In joined mode it starts an asynchronous local-server call, returns "" at once and reports
     * the id only through onReturnValue. In local mode it reads "shift_id" and calls back
     * synchronously with isValid false. Callers that use the return value therefore always see ""
     * in joined mode.
     */
    fun getShiftID(context: Context, onReturnValue: OnReturnValue? = null): String {

        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForGetShiftId(context, object : OnReturnValue {
                override fun onReturnValue(tag: String, isValid: Boolean) {
                    onReturnValue?.onReturnValue(tag, isValid)
                }

            })
            return ""
        } else {
            val shiftId = getPreference(context, "shift_id")
            onReturnValue?.onReturnValue(shiftId, false)
            return shiftId
        }

    }

    /**
     * Needs the preference to hold JSON, as getAppSettingdata does; getTerminalData and
     * getBranchData below follow the same pattern and throw the same way on an empty value.
     */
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

    /**
     * Mirrors getShiftID: joined mode returns null and delivers the branch later through the
     * callback, while local mode calls back synchronously and also returns the parsed branch.
     */
    fun getBranchDataWithApiCall(
        view: View, context: Context, mReturnSelectedBranch: ReturnSelectedBranch?
    ): Branch? {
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

    /**
     * A map form of the preference that getBranchData parses; empty or malformed JSON gives an
     * empty map instead of an exception.
     */
    fun getBranchDataJSON(): HashMap<String, Any?> {
        return convertStringToJson(getPreference(App.context, PREF_SELECTED_BRANCHDATA))
    }

    /**
     * CLEAR_TASK with NEW_TASK clears the current task so the target starts as its only activity,
     * and finish then ends the caller too. context must be an Activity and class1 must be
     * non-null, or the cast and the !! throw.
     */
    fun startActivityWithFinish(context: Context, class1: Class<*>?) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClass(context, class1!!)
        (context as Activity).startActivity(intent)
        context.finish()
    }

    //Go for new Activity
    fun startActivity(context: Context, class1: Class<*>) {
        val intent = Intent()
        intent.setClass(context, class1)
        (context as Activity).startActivity(intent)
    }

    /**
     * Does nothing when the fragment has no view or is not attached to an activity.
     */
    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }

    /**
     * Replaces BASE_URL_DYNAMIC only when the DYNAMIC_URL preference is non-empty, so an unset
     * preference keeps whatever value it already holds.
     */
    fun setDynamicUrl() {
        val dynamicUrl = getPreference(App.context, DYNAMIC_URL)
        if (dynamicUrl.isNotEmpty())
            BASE_URL_DYNAMIC = dynamicUrl
    }

    fun setDynamicUrlFomo(url: String) {
        setPreference(App.context, BASE_URL_DYNAMIC_FOMO_SIGNATURE, url)
    }

    /**
     * Gson reads values into String, so numbers and booleans come back as their text while a
     * nested object or array makes it throw; String.fromJsonMap below keeps values as Any?.
     */
    fun fromJsonMap(result: String): java.util.HashMap<String?, String?>? {
        val gson = Gson()
        val mapType: Type = object : TypeToken<java.util.HashMap<String?, String?>?>() {}.type
        return gson.fromJson(result, mapType)
    }

    /**
     * Returns the shown dialog so the caller can dismiss it, or null when isValidGlideContext
     * rejects the context and nothing is shown. The same okListener serves both buttons, so it
     * must branch on which.
     */
    fun showMessageOKCancel(
        context: Context,
        message: String,
        positiveButton: String,
        NegativeButton: String,
        isShowCancel: Boolean,
        isFor: String,
        okListener: DialogInterface.OnClickListener
    ): AlertDialog? {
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

    /**
     * Unlike showMessageOKCancel, it does no context check. setCancelable(false) blocks both the
     * back key and taps outside, so the dialog closes only through a button. When
     * isChangeLayoutDirection is true, the message is wrapped in an ALIGN_OPPOSITE span so it
     * aligns to the other side.
     */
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

    /**
     * With a cancel button it uses the AlertDialogCustom style, while the single-button form uses
     * the default theme. Nothing is shown when the context check fails, and unlike
     * showMessageOKCancel it returns nothing.
     */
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

    /**
     * One okListener handles all three buttons and must branch on which. The dialog is shown only
     * when isValidGlideContext passes, and the message gets the same opposite-alignment span in
     * mirrored layouts.
     */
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

    /**
     * Returns a new left-to-right two-stop gradient on each call, so one caller changing it does
     * not affect another; GradientdrawableRadius is the same with a corner radius.
     */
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

    /**
     * terminal_access "1" selects BASE_URL_DEVELOPMENT and "0" selects BASE_URL_LIVE; any other
     * value, null included, gives an empty string. When the first test fails, the settings are
     * parsed a second time.
     */
    fun smartPayBaseUrl(): String {
        return if (getAppSettingdata(App.context).terminal_access == "1") {
            BASE_URL_DEVELOPMENT
        } else if (getAppSettingdata(App.context).terminal_access == "0") {
            BASE_URL_LIVE
        } else {
            ""
        }
    }



    /**
     * Sends the plain value as a form part with the MultipartBody.FORM media type.
     */
    fun createPartFromString(value: String): RequestBody =
        RequestBody.create(MultipartBody.FORM, value)

    /**
     * The part carries file.name as its filename; OkHttp reads the file's bytes when the request
     * body is written, not here.
     */
    fun createFileRequestBody(key: String, file: File): MultipartBody.Part {
        val requestFile = RequestBody.create(MultipartBody.FORM, file)
        return MultipartBody.Part.createFormData(key, file.name, requestFile)
    }

    fun blockUser(context: Context) {
    }

    fun logout(context: Context) {
    }

    // Opens the add customer dialog; the added customer comes back under "customerDic".
    fun AddCustomer(context: BaseActivity, settingData: HashMap<String, Any>, onResult: (HashMap<String, Any?>) -> Unit) {
        AddCustomerFragment("add", HashMap(), "", settingData, object : OnClickRefreshWithDictionary {
            override fun onValuesReceive(position: Int, dic_data: HashMap<String, Any?>, value: String) {
                onResult(hashMapOf("customerDic" to dic_data))
            }
        }).show(context.supportFragmentManager, "dialog")
    }

    fun technicalIssue(context: BaseActivity) {
    }

}

/**
 * Plain file-private flags with no locking or volatile, shared by every caller in the process and
 * reached only through the functions at the end of this file.
 */
private var isAnySyncInProgress: Boolean = false
private var isDataSync: Boolean = false


/**
 * Toggles rather than forces the keyboard open, so a keyboard already on screen may close; it uses
 * App.context, so any receiver works.
 */
fun Any.showKeyboard() {
    val inputMethodManager = App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * Uses the window token of the focused view, or of a new unattached View when nothing has focus.
 */
fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}


/**
 * Moves the cursor to the first row of its result set and checks if it contains any rows.
 * If the cursor contains rows, each row is converted into a HashMap of key-value pairs,
 * where the key is the column name and the value is the column's data. The list of rows is then returned.
 * Usage:
 * If you have a Cursor named cursor, you can convert its data to an ArrayList of HashMaps like this:
 * Java:
 * Cursor cursor = sQLiteDatabase.rawQuery(query, null);
ArrayList<HashMap<String, Object>> result = CommonUtilsKt.toAnyList(cursor);
 * Kotlin:
 *
val cursor = sQLiteDatabase.rawQuery(query, null)
val result = cursor.toAnyList()
 *
 * @return ArrayList<HashMap<String, Any?>> Returns one HashMap per row, where the key is the column name and the value is the column's data.
 * An empty list is returned when the cursor has no rows.
 */

fun Cursor.toAnyList(): ArrayList<HashMap<String, Any?>> {
    val cursor = this
    val data: ArrayList<HashMap<String, Any?>>
    // Leaves the cursor on its last row and never closes it; the caller keeps ownership and must
    // close it.
    if (cursor.moveToFirst()) {
        data = ArrayList()
        do {
            val rowData = HashMap<String, Any?>()
            for (columnName in cursor.columnNames) {
                when {
                    // A NULL column is read with getString and passed through checkString, so the
                    // map holds checkString's result for null, not a raw null.
                    cursor.getType(cursor.getColumnIndex(columnName)) == Cursor.FIELD_TYPE_NULL -> {
                        rowData[columnName] = cursor.getString(cursor.getColumnIndex(columnName)).checkString()
                    }
                    cursor.getType(cursor.getColumnIndex(columnName)) == Cursor.FIELD_TYPE_INTEGER -> {
                        // Integer columns are read with getLong, so values beyond the Int range
                        // keep their full precision before checkString.
                        rowData[columnName] = cursor.getLong(cursor.getColumnIndex(columnName)).checkString()
                    }
                    cursor.getType(cursor.getColumnIndex(columnName)) == Cursor.FIELD_TYPE_FLOAT -> {
                        // Float columns go through formatToDecimalOnDBFetch; other types, TEXT
                        // among them, fall to the else branch and are stored as getString returns
                        // them.
                        rowData[columnName] = cursor.getDouble(cursor.getColumnIndex(columnName)).formatToDecimalOnDBFetch()
                    }
                    else -> {
                        rowData[columnName] = cursor.getString(cursor.getColumnIndex(columnName))
                    }
                }
            }
            data.add(rowData)
        } while (cursor.moveToNext())
    } else {
        data = ArrayList()
    }
    return data
}

/**
 * A string extension function that checks if the string contains any Chinese (Han) characters.
 *
 * @return True if the string contains Chinese characters; false otherwise.
 */

fun String.containsChineseCharacters(): Boolean {


    // Walks by code point rather than by Char: a surrogate pair is tested as one character, and i
    // advances by Character.charCount, which is 2 for it. API 24 and later use the HAN script,
    // while older versions use isIdeographic.
    var i = 0
    while (i < this.length) {
        val codePoint = Character.codePointAt(this, i)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                return true
            }
        } else {
            if (Character.isIdeographic(codePoint)) {
                return true
            }
        }
        i += Character.charCount(codePoint)
    }
    return false
}

/**
 * A string extension function that checks if the string contains any Japanese kana characters
 * (Hiragana, Katakana or the prolonged sound mark).
 *
 * @return True if the string contains Japanese kana characters; false otherwise.
 */

fun String.containsJpaniceChareter(): Boolean {
    // Steps by code point as containsChineseCharacters does. Before API 24 the test uses Unicode
    // blocks, including KATAKANA_PHONETIC_EXTENSIONS. The 0x30FC check sits outside that branch,
    // so it applies on every API level.
    var i = 0
    // Loop through the string one character at a time
    while (i < length) {
        val codePoint = Character.codePointAt(this, i)
        // Check if the current character is Hiragana or Katakana
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (Character.UnicodeScript.of(
                    codePoint
                ) == Character.UnicodeScript.HIRAGANA
                        ) ||
                        Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.KATAKANA
            } else {
                val block = Character.UnicodeBlock.of(codePoint)
                block == Character.UnicodeBlock.HIRAGANA ||
                        block == Character.UnicodeBlock.KATAKANA || block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
            }
                ||
                        codePoint == 0x30FC
        ) {
            return true
        }
        i += Character.charCount(codePoint)
    }
    return false
}


//***Json Convert Data ***//

/**
 * Convert a HashMap to a JSON string.
 *
 * val hashmap = HashMap<String, String>()
hashmap.put("key1", "value1")
hashmap.put("key2", "value2")

val jsonString = hashmap.toJsonString()

println("jsonString: $jsonString") // Output: {"key1":"value1","key2":"value2"}
 */
fun HashMap<String, String>.toJsonString(): String {
    val gson = Gson()
    return gson.toJson(this)
}

fun HashMap<String, Any?>.toHashMapToJsonString(): String {
    val gson = Gson()
    return gson.toJson(this)
}

/**
 * Converts an ArrayList of HashMaps to a JSON string.
 *
 * * It uses the Gson library to convert the ArrayList of HashMaps to a JSON string.
 * * The function then replaces "-1" values with empty strings in the resulting JSON string.
 *
 * @return A JSON string with "-1" values replaced with empty strings.
 */

fun ArrayList<HashMap<String, Any?>>.toJsonString(): String {

    val gson = GsonBuilder().serializeNulls().setLenient().create()  // serializeNulls keeps null values in the output
    val arrString = gson.toJson(this)
    // Replaces only the whole quoted token "-1", wherever it appears, keys included. A numeric -1,
    // or a string such as "-10", is left as it is. Example: {"a":"-1","b":-1} becomes
    // {"a":"","b":-1}.
    return arrString.replace("\"-1\"", "\"\"")
}


/**
 * A function that converts a JSON string to a HashMap using GSON.
 *
 * @return A HashMap with keys and values corresponding to the JSON string.
 * val jsonString = """{"name":"Sample","age":30}"""
 * val map = jsonString.fromJsonMap()
 * println("Name : ${map!!["name"]}")
 * println("Age : ${map["age"]}")
 */



fun String.fromJsonMap(): HashMap<String, Any?>? {
    // Gson returns null for an empty string, hence the nullable result. Numbers arrive as Double.
    val gson = Gson()
    val type = object : TypeToken<HashMap<String, Any?>>() {}.type
    return gson.fromJson(this, type)
}

/**
 * Converts a JSON string to an ArrayList of HashMaps using Gson.
 *
 * @return An ArrayList of HashMaps containing the parsed data.
 */

fun String.fromJsonMaps(): ArrayList<HashMap<String, Any?>>? {
    // Needs a top-level JSON array of objects; a top-level object makes Gson throw instead of
    // returning one element.
    val gson = Gson()
    val type = object : TypeToken<ArrayList<HashMap<String, Any?>>>() {}.type
    return gson.fromJson(this, type)
}

/**
 * Maps the letter form to digits: "S" gives "1", and every other result of getLayoutTypeSB, "B"
 * included, gives "2".
 */
fun Any.getLayoutType(): String {
    return if (getLayoutTypeSB() == "S") "1" else "2"
}

/**
 * Prefers the in-memory StringFile.layoutType and reads the LAYOUTTYPE preference only when that
 * is empty; convertLayoutType then turns either form into letters.
 */
fun Any.getLayoutTypeSB(): String {
    return if (StringFile.layoutType.isEmpty())
        Preferences.getPreference(App.context, Consts.LAYOUTTYPE).convertLayoutType()
    else
        StringFile.layoutType.convertLayoutType()
}

/**
 * Accepts both encodings: "1" becomes "S", "2" or empty becomes "B", and the letters stay. Any
 * other text is returned unchanged, and getLayoutType then maps it to "2".
 */
fun String.convertLayoutType(): String {
    return when (this) {
        "B", "S" -> {
            this

        }
        "2", "" -> {
            "B"
        }
        "1" -> {
            "S"
        }
        else -> {
            this
        }
    }
}

fun Any.isBLayout(): Boolean {
    return getLayoutTypeSB() == "B"
}

/**
 * getCartID, setCartId and removeCartID all use the one "cartid" preference, so a change is
 * visible to every later read in the process.
 */
fun Any.getCartID(): String {
    return Preferences.getPreference(App.context, "cartid")
}

fun Any.removeCartID() {
    return Preferences.removePreference(App.context, "cartid")
}

fun Any.setCartId(cartID: String) {
    Preferences.setPreference(App.context, "cartid", cartID)

}


/**
 * A custom extension function for [OkHttpClient.Builder] to configure its TLS socket factory.
 *
 * @return The modified [OkHttpClient.Builder] instance using the platform's default certificate validation.
 */
fun OkHttpClient.Builder.ignoreAllSSLErrors(): OkHttpClient.Builder {
    // Initialising with a null KeyStore makes the factory use the platform's default trusted
    // certificates; first() throws if it yields no X509TrustManager.
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(null as KeyStore?)
    val defaultTrustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()

// Build the SSL components on the platform's default trust manager.

    val sc = SSLContext.getInstance("TLSv1.2")
    // The SSLContext is taken under the "TLSv1.2" protocol name and initialised with that default
    // trust manager. The factory and the same manager are then passed to OkHttp together, as
    // sslSocketFactory requires both.
    sc.init(null, arrayOf<TrustManager>(defaultTrustManager), SecureRandom())
    val sslSocketFactory = sc.socketFactory

    sslSocketFactory(sslSocketFactory, defaultTrustManager)
    return this
}

/**
 * Runs the callback in onTextChanged, before the edit settles, while afterTechtChange runs it in
 * afterTextChanged. Each call adds another watcher, so calling it twice on one field runs the
 * callback twice per edit.
 */
fun EditText.onTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
            afterTextChanged.invoke(input.toString())

        }
    })
}

fun EditText.afterTechtChange(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(input: Editable?) {
            afterTextChanged.invoke(input.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun EditText?.validateEdtValue(): Boolean {

    return this != null && this.text.toString().trim().isNotEmpty()
}

fun isDataSync(): Boolean {
    return isDataSync
}

fun setDataSync(value: Boolean) {
    isDataSync = value
}

/**
 * A writing overload of the getter's name, with the same effect as setDataSync.
 */
fun isDataSync(isSync: Boolean) {
    isDataSync = isSync
}

fun isAnySyncInProgress(): Boolean {
    return isAnySyncInProgress
}

fun setAnySyncInProgress(value: Boolean) {
    isAnySyncInProgress = value
}

/**
 * True only when the DisplayManager lists more than one display and isIminHaveQRShowOption returns
 * false; getDualScreenParam turns this into "1" or "0".
 */
fun Context.checkDualScreenStatus(): Boolean {
    val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    val displays = displayManager.getDisplays(null)
    if ((displays.size > 1) && (!isIminHaveQRShowOption())) {
        return true
    } else return false
}

fun Context.getDualScreenParam(): String {
    return if (checkDualScreenStatus()) "1" else "0"
}

/**
 * Needs both the overlay permission and a non-empty DUALSCREEN preference;
 * removeDualScreenPermission below only checks the overlay permission and changes nothing.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Context.checkDualScreenPermission(): Boolean {
    return Settings.canDrawOverlays(this) && Preferences.getPreference(this, Consts.DUALSCREEN).isNotEmpty()
}

@RequiresApi(Build.VERSION_CODES.M)
fun Context.removeDualScreenPermission(): Boolean {
    return Settings.canDrawOverlays(this)

}


/**
 * Returns the second entry of getDisplays(null); with three or more displays the rest are ignored,
 * and a single display gives null.
 */
fun Context.getSecondDisplay(): Display? {
    val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    val displays = displayManager.getDisplays(null)
    if (displays.size > 1) {
        return displays[1]
    } else {
        return null
    }
}


fun TextView.enabledSyncButton() {
    this.isEnabled = true
    this.alpha = 1.0f
}

/**
 * Shows nothing when isValidGlideContext fails and swallows any exception thrown while building
 * the toast. The custom background, padding and text style are applied only below API 30, where
 * Toast.view still exists for text toasts.
 */
fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    if (isValidGlideContext()) {
        try {
            val toast = Toast.makeText(this, msg, duration)
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                toast.setGravity(Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL, 0, 0)
                toast?.view?.setBackgroundResource(R.drawable.toast_border)
                toast?.view?.setPadding(resources.getDimension(R.dimen._8sdp).toInt(),
                    resources.getDimension(R.dimen._3sdp).toInt(),
                    resources.getDimension(R.dimen._8sdp).toInt(),
                    resources.getDimension(R.dimen._3sdp).toInt()
                )

                val text = toast.view?.findViewById<View>(android.R.id.message) as TextView
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen._12sdp))
                text.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            toast.show()
        } catch (e: Exception) {

        }
    }


}

/**
 * Each supported syncType number maps to its own int preference key, and any other number returns
 * -1. setLastOffset uses the same table and checkAllSync lists the same keys, so a new sync type
 * needs an entry in all three.
 */
fun Context.getLastOffset(syncType: Int): Int {

    return when (syncType) {

        7 -> {
            Preferences.getPreference_int(this, "AppDataOrder")

        }
        8 -> {
            Preferences.getPreference_int(this, "AppDataOrderItems")
        }
        9 -> {
            Preferences.getPreference_int(this, "AppDataOrderPayments")
        }

        16 -> {
            Preferences.getPreference_int(this, "AppDataOrderItemSub")
        }

        17 -> {
            Preferences.getPreference_int(this, "AppDataOrderCompositeItem")

        }
        18 -> {
            Preferences.getPreference_int(this, "AppDataOrderCancel")
        }
        19 -> {
            Preferences.getPreference_int(this, "AppDataLoyalty")
        }
        20 -> {
            Preferences.getPreference_int(this, "AppDataShift")
        }
        21 -> {
            Preferences.getPreference_int(this, "AppDataShiftInvoice")
        }
        22 -> {
            Preferences.getPreference_int(this, "AppDataDrawer")
        }
        23 -> {
            Preferences.getPreference_int(this, "AppDataAttendance")
        }
        34 -> {
            Preferences.getPreference_int(this, "AppDataOrderPromotion")
        }

        35 -> {
            Preferences.getPreference_int(this, "AppDataOrderPromotionProduct")
        }
        36 -> {
            Preferences.getPreference_int(this, "AppDataOrderVoucherDetails")
        }
        37 -> {
            Preferences.getPreference_int(this, "AppDataOrderItemsVoucherDetails")
        }
        101 -> {
            Preferences.getPreference_int(this, "AppDataOrderSurchargeDetails")
        }
        102 -> {
            Preferences.getPreference_int(this, "AppDataOrderItemSurchargeDetails")
        }
        103 -> {
            Preferences.getPreference_int(this, "AppDataDeliveryOrderDetailsOffset")
        }

        104 -> {
            Preferences.getPreference_int(this, "AppDataGetBookingOffset")
        }

        else -> {
            -1
        }

    }
}

/**
 * An unknown syncType falls into the empty else branch and stores nothing.
 */
fun Context.setLastOffset(syncType: Int, offset: Int) {

    when (syncType) {

        7 -> {
            return Preferences.setPreference_int(this, "AppDataOrder", offset)

        }
        8 -> {
            return Preferences.setPreference_int(this, "AppDataOrderItems", offset)
        }
        9 -> {
            return Preferences.setPreference_int(this, "AppDataOrderPayments", offset)
        }
        16 -> {
            return Preferences.setPreference_int(this, "AppDataOrderItemSub", offset)
        }
        17 -> {
            return Preferences.setPreference_int(this, "AppDataOrderCompositeItem", offset)

        }
        18 -> {
            return Preferences.setPreference_int(this, "AppDataOrderCancel", offset)
        }
        19 -> {
            return Preferences.setPreference_int(this, "AppDataLoyalty", offset)
        }
        20 -> {
            return Preferences.setPreference_int(this, "AppDataShift", offset)
        }
        21 -> {
            return Preferences.setPreference_int(this, "AppDataShiftInvoice", offset)
        }
        22 -> {
            return Preferences.setPreference_int(this, "AppDataDrawer", offset)
        }
        23 -> {
            return Preferences.setPreference_int(this, "AppDataAttendance", offset)
        }
        34 -> {
            return Preferences.setPreference_int(this, "AppDataOrderPromotion", offset)
        }
        35 -> {
            return Preferences.setPreference_int(this, "AppDataOrderPromotionProduct", offset)
        }
        36 -> {
            return Preferences.setPreference_int(this, "AppDataOrderVoucherDetails", offset)
        }
        37 -> {
            return Preferences.setPreference_int(this, "AppDataOrderItemsVoucherDetails", offset)
        }
        101 -> {
            return Preferences.setPreference_int(this, "AppDataOrderSurchargeDetails", offset)
        }
        102 -> {
            return Preferences.setPreference_int(this, "AppDataOrderItemSurchargeDetails", offset)
        }
        103 -> {
            return Preferences.setPreference_int(this, "AppDataDeliveryOrderDetailsOffset", offset)
        }

        104 -> {
            return Preferences.setPreference_int(this, "AppDataGetBookingOffset", offset)
        }

        else -> {

        }


    }
}

/**
 * True only when all nineteen offset keys read -1. If only AppDataDrawer still holds 20, the
 * result is false.
 */
fun Context.checkAllSync(): Boolean {

    return (Preferences.getPreference_int(this, "AppDataOrder") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderItems") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderPayments") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderItemSub") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderCompositeItem") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderCancel") == -1 &&
            Preferences.getPreference_int(this, "AppDataLoyalty") == -1 &&
            Preferences.getPreference_int(this, "AppDataShift") == -1 &&
            Preferences.getPreference_int(this, "AppDataShiftInvoice") == -1 &&
            Preferences.getPreference_int(this, "AppDataDrawer") == -1 &&
            Preferences.getPreference_int(this, "AppDataAttendance") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderPromotion") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderPromotionProduct") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderVoucherDetails") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderItemsVoucherDetails") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderSurchargeDetails") == -1 &&
            Preferences.getPreference_int(this, "AppDataOrderItemSurchargeDetails") == -1 &&
            Preferences.getPreference_int(this, "AppDataDeliveryOrderDetailsOffset") == -1 &&
            Preferences.getPreference_int(this, "AppDataGetBookingOffset") == -1)

}

/**
 * Returns false once the cart holds another line for the same product with isPriceBook "1" whose
 * id differs from cartDetailID; otherwise it returns true, an empty cart included. Passing a
 * line's own id as cartDetailID keeps an existing price-book line from blocking itself when it is
 * edited.
 */
fun isPriceBookEnable(
    pro_dic: HashMap<String, Any?>,
    cartArr: ArrayList<HashMap<String, Any?>?>,
    cartDetailID: String = "",
): Boolean {

    var isPriceBookAdded: Boolean = false

    if (cartArr.size > 0) {

        for (i in 0 until cartArr.size) {
            val cartObj = cartArr[i].checkHashMap()
            if ((cartObj["product_id"].checkString() == pro_dic["id"].checkString()) && (cartObj["isPriceBook"].checkString() == "1") && (cartObj["id"].checkString() != cartDetailID)) {
                isPriceBookAdded = false
                break
            } else {
                isPriceBookAdded = true
            }
        }

        if (isPriceBookAdded) {
            return true

        } else {
            return false
        }

    } else {
        return true
    }
}


//open table Activity

fun Context.openTableSelectionSLayout(): Boolean {
    // Opens TableLayoutActivity only when tables are enabled, no table is selected, the layout is
    // not B, isTable holds and the selection screen is not already flagged open; the receiver must
    // then be a BaseActivity. It returns false in every case, so the result does not tell whether
    // the screen opened.
    if (isTableEnable() && getSelectedTableData().isEmpty() && !isBLayout() && CommonUtils.isTable(this) && !StringFile.isOpenTableSelectionActivity) {
        (this as BaseActivity).openYourActivity(Intent(this, TableLayoutActivity::class.java))
    }
    return false
}

/**
 * The S layout uses type "R" for regular and "B" for bold and leaves other types unchanged. The B
 * layout uses one font for every type. A font-loading error is swallowed and the current typeface
 * is kept.
 */
fun TextView.setFonts(type: String) {

    try {
        if (StringFile.layoutType == "S") {
            if (type == "R") {
                this.typeface = ResourcesCompat.getFont(App.context, R.font.proxima_nova_regular)
            } else if (type == "B") {
                this.typeface = ResourcesCompat.getFont(App.context, R.font.proxima_nova_bold)
            }
        } else if (isBLayout()) {
            this.typeface = ResourcesCompat.getFont(App.context, R.font.arial_rounde_mt_bold)
        }
    } catch (ex: Exception) {

    }
}

fun EditText.setFonts(type: String) {

    try {
        if (StringFile.layoutType == "S") {
            if (type == "R") {
                this.typeface = ResourcesCompat.getFont(App.context, R.font.proxima_nova_regular)
            } else if (type == "B") {
                this.typeface = ResourcesCompat.getFont(App.context, R.font.proxima_nova_bold)
            }
        } else if (isBLayout()) {
            this.typeface = ResourcesCompat.getFont(App.context, R.font.arial_rounde_mt_bold)
        }
    } catch (ex: Exception) {

    }
}

/**
 * Sends the stored table data and this terminal's id to isTableLockorNot.tableData. When
 * isCheckShiftStatus is true and the reply's "isShiftClosed" is true, it shows openShiftAlert and
 * skips refreshWithDictionary; otherwise the reply map is passed on with an empty tag.
 */
fun Any.isTableLock(
    context: Context, isCheckShiftStatus: Boolean = true, refreshWithDictionary: RefreshWithDictionary?
) {

    isTableLockorNot.tableData(
        context, CommonUtils.getTableData(), getTerminalData()["id"].checkString(), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                if (isCheckShiftStatus && dataDic["isShiftClosed"].checkBoolean()) {
                    CommonUtils.openShiftAlert(context)
                } else {
                    refreshWithDictionary?.onValuesReceive("", dataDic)
                }
            }
        })

}

/**
 * Parses the "settingdata" preference on every call; an empty preference or bad JSON gives an
 * empty map, so key reads then return null instead of throwing as getAppSettingdata does.
 */
fun Any.getAppSettingdataInJSON(): HashMap<String, Any?> {
    val settingDataJson: HashMap<String, Any?>
    val settingData = Preferences.getPreference(App.context, "settingdata")
    if (settingData.isNotEmpty()) {
        settingDataJson = CommonUtils.convertStringToJson(settingData)
    } else {
        settingDataJson = HashMap()
    }
    return settingDataJson
}


/**
 * Lowercase hex with two digits per byte, 64 characters in all for SHA-256.
 */
fun String.sha256(): String {
    return hashString("SHA-256")
}

/**
 * Base64 instead of hex, and Base64.DEFAULT adds a trailing newline, which becomes part of the
 * returned value.
 */
fun String.sha1(): String {
    val digest = MessageDigest.getInstance("SHA-1")
    return Base64.encodeToString(digest.digest(this.toByteArray()), Base64.DEFAULT)
}

private fun String.hashString(algorithm: String): String {
    // Each byte is formatted with %02x, which prints a negative byte as its unsigned value: -1
    // gives "ff".
    return MessageDigest.getInstance(algorithm).digest(this.toByteArray()).fold("", { str, it -> str + "%02x".format(it) })
}


/**
 * Above KITKAT_WATCH it reports foreground only when a process with IMPORTANCE_FOREGROUND lists
 * this package. On older versions it checks the package of the top task's top activity.
 */
fun Any.isAppIsInBackground(context: Context): Boolean {
    var isInBackground = true
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
        for (processInfo in am.runningAppProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (activeProcess in processInfo.pkgList) {
                    if (activeProcess == context.packageName) {
                        isInBackground = false
                    }
                }
            }
        }
    } else {
        val taskInfo = am.getRunningTasks(1)
        val componentInfo = taskInfo[0].topActivity
        if (componentInfo!!.packageName == context.packageName) {
            isInBackground = false
        }
    }

    return isInBackground
}

/**
 * Joins the "product_id", "category_ids" and "product_qty" values of a list of HashMaps
 * into comma-separated strings.
 *
 * @return a HashMap<String, Any?> with the comma-separated strings under the "product_ids",
 * "category_ids" and "quantity" keys.
 */
fun ArrayList<HashMap<String, Any?>>.toCommaSeparatedIds(): HashMap<String, Any?> {
    // The three joins follow the same row order, so the n-th entries of product_ids, category_ids
    // and quantity belong together. Rows {product_id 4, product_qty 2} and {product_id 9,
    // product_qty 1} give "4,9" and "2,1". An empty list gives three empty strings.
    val resultMap = HashMap<String, Any?>()
    val productIds = this.joinToString(",") { it["product_id"].checkString() }
    val categoryIds = this.joinToString(",") { it["category_ids"].checkString() }
    val productQty = this.joinToString(",") { it["product_qty"].checkString() }
    resultMap["product_ids"] = productIds
    resultMap["category_ids"] = categoryIds
    resultMap["quantity"] = productQty
    return resultMap
}

/**
 * Check for non-English words or special characters in the input string.
 *
 * @return always `false`; no characters are currently treated as other words.
 */
fun String.checkOtherWord(): Boolean {

    return false

}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.checkDualScreenPermission(receiver: Context): Boolean = receiver.checkDualScreenPermission()
fun Any?.checkDualScreenStatus(receiver: Context): Boolean = receiver.checkDualScreenStatus()
fun Any?.removeDualScreenPermission(receiver: Context): Boolean = receiver.removeDualScreenPermission()
fun Any?.getAppSettingdataInJSON(receiver: Any): HashMap<String, Any?> = receiver.getAppSettingdataInJSON()
fun Any?.getCartID(receiver: Any): String = receiver.getCartID()
fun Any?.getLayoutType(receiver: Any): String = receiver.getLayoutType()
fun Any?.isAppIsInBackground(receiver: Any, context: Context): Boolean = receiver.isAppIsInBackground(context = context)
fun Any?.isBLayout(receiver: Any): Boolean = receiver.isBLayout()
fun Any?.openTableSelectionSLayout(receiver: Context): Boolean = receiver.openTableSelectionSLayout()
fun Any?.removeCartID(receiver: Any): Unit = receiver.removeCartID()
fun Any?.setCartId(receiver: Any, cartID: String): Unit = receiver.setCartId(cartID = cartID)
fun Any?.showKeyboard(receiver: Any): Unit = receiver.showKeyboard()
fun Any?.showToast(receiver: Context, msg: String, duration: Int = Toast.LENGTH_SHORT): Unit = receiver.showToast(msg = msg, duration = duration)
fun Any?.toJsonString(receiver: HashMap<String, String>): String = receiver.toJsonString()
fun Any?.toJsonString(receiver: ArrayList<HashMap<String, Any?>>): String = receiver.toJsonString()
fun Any?.containsJpaniceChareter(receiver: String): Boolean = receiver.containsJpaniceChareter()
fun Any?.containsChineseCharacters(receiver: String): Boolean = receiver.containsChineseCharacters()
fun Any?.getSecondDisplay(receiver: Context): Display? = receiver.getSecondDisplay()
fun Any?.setFonts(receiver: TextView, type: String): Unit = receiver.setFonts(type = type)
fun Any?.setFonts(receiver: EditText, type: String): Unit = receiver.setFonts(type = type)
fun Any?.checkOtherWord(receiver: String): Boolean = receiver.checkOtherWord()
