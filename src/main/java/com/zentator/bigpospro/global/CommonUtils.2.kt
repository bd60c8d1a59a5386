package com.zentator.bigpospro.global

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.hardware.display.DisplayManager
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.formatToDecimalOnDBFetch
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.isIminHaveQRShowOption
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.tables.isTableLockorNot
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * Process-wide flags held only in memory. They are shared by every caller and reset to false when
 * the process restarts.
 */
private var isAnySyncInProgress: Boolean = false
private var isDataSync: Boolean = false


fun Any.showKeyboard() {
    val inputMethodManager = App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput flips the current state, so calling this while the keyboard is open closes
    // it. It uses the application context, so no view or focus is needed.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no activity.
    view?.let { activity?.hideKeyboard(it) }
}

fun Activity.hideKeyboard() {
    // With nothing focused, a fresh View is used. It is not attached to a window, so its token is
    // null.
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
    // An empty result set yields an empty list, never null.
    if (cursor.moveToFirst()) {
        data = ArrayList()
        do {
            val rowData = HashMap<String, Any?>()
            for (columnName in cursor.columnNames) {
                when {
                    // The column's storage type picks the getter. The null case is handed to
                    // checkString rather than stored as a raw null.
                    cursor.getType(cursor.getColumnIndex(columnName)) == Cursor.FIELD_TYPE_NULL -> {
                        rowData[columnName] = cursor.getString(cursor.getColumnIndex(columnName)).checkString()
                    }
                    cursor.getType(cursor.getColumnIndex(columnName)) == Cursor.FIELD_TYPE_INTEGER -> {
                        rowData[columnName] = cursor.getInt(cursor.getColumnIndex(columnName)).checkString()
                    }
                    // Real columns pass through formatToDecimalOnDBFetch, so they are not stored
                    // as the raw Double.
                    cursor.getType(cursor.getColumnIndex(columnName)) == Cursor.FIELD_TYPE_FLOAT -> {
                        rowData[columnName] = cursor.getDouble(cursor.getColumnIndex(columnName)).formatToDecimalOnDBFetch()
                    }
                    else -> {
                        // Text and blob columns both land here through getString.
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


    var i = 0
    while (i < this.length) {
        // Steps by code point, not by char, so a character stored as a surrogate pair is read
        // whole.
        val codePoint = Character.codePointAt(this, i)
        // Script lookup needs API 24. Older devices fall back to isIdeographic, which is a
        // different test from the Han script.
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
    var i = 0
    // Loop through the string one character at a time
    while (i < length) {
        // U+30FC, the prolonged sound mark, is tested on its own because Unicode gives it the
        // Common script, so the script check alone misses it.
        val codePoint = Character.codePointAt(this, i)
        // Check if the current character is Hiragana or Katakana
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (Character.UnicodeScript.of(
                    codePoint
                ) == Character.UnicodeScript.HIRAGANA
                        ) ||
                        Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.KATAKANA
            } else {
                // Below API 24, Unicode block membership replaces the script check.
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
    // Plain Gson omits entries whose value is null, unlike the list version below, which keeps
    // them.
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
    // Every quoted "-1" in the output becomes an empty string, whether it is a value or a key. A
    // numeric -1 is unquoted and stays. Example: {"a":"-1","b":-1} becomes {"a":"","b":-1}.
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
    val gson = Gson()
    val type = object : TypeToken<HashMap<String, Any?>>() {}.type
    // Gson returns null for empty input, hence the nullable result. Under Gson's default mapping
    // for Any, JSON numbers come back as Double.
    return gson.fromJson(this, type)
}

/**
 * Converts a JSON string to an ArrayList of HashMaps using Gson.
 *
 * @return An ArrayList of HashMaps containing the parsed data.
 */

fun String.fromJsonMaps(): ArrayList<HashMap<String, Any?>>? {
    val gson = Gson()
    val type = object : TypeToken<ArrayList<HashMap<String, Any?>>>() {}.type
    return gson.fromJson(this, type)
}

fun Any.getLayoutType(): String {
    // Any value other than "S", including "B", maps to "2". convertLayoutType maps "1" and "2"
    // back to "S" and "B".
    return if (getLayoutTypeSB() == "S") "1" else "2"
}

fun Any.getLayoutTypeSB(): String {
    // The in-memory value wins. The stored preference is read only while the in-memory value is
    // empty.
    return if (StringFile.layoutType.isEmpty())
        Preferences.getPreference(App.context, Consts.LAYOUTTYPE).convertLayoutType()
    else
        StringFile.layoutType.convertLayoutType()
}

fun String.convertLayoutType(): String {
    // An empty value counts as "B". Any value not listed passes through unchanged, so the result
    // can be neither "S" nor "B".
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

fun Any.getCartID(): String {
    // The cart id lives in the "cartid" preference, shared by get, set and remove.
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
    // Initialising with a null KeyStore loads the platform's default trusted certificates.
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(null as KeyStore?)
    // first() throws if the platform offers no X509TrustManager.
    val defaultTrustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()

// Build the SSL components on the platform's default trust manager.

    val sc = SSLContext.getInstance("TLSv1.2")
    // Null key managers mean no client certificate is presented.
    sc.init(null, arrayOf<TrustManager>(defaultTrustManager), SecureRandom())
    val sslSocketFactory = sc.socketFactory

    // OkHttp takes the trust manager alongside the socket factory. Both are built on the same
    // default trust manager, so they agree.
    sslSocketFactory(sslSocketFactory, defaultTrustManager)
    return this
}

fun EditText.onTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
            // Fires on every edit with the whole current text, before afterTextChanged.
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

    // False for a null field and for text that is only whitespace.
    return this != null && this.text.toString().trim().isNotEmpty()
}

fun isDataSync(): Boolean {
    return isDataSync
}

fun setDataSync(value: Boolean) {
    isDataSync = value
}

/**
 * Same effect as setDataSync.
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

fun Context.checkDualScreenStatus(): Boolean {
    val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    val displays = displayManager.getDisplays(null)
    // True only when more than one display is attached and isIminHaveQRShowOption is false.
    if ((displays.size > 1) && (!isIminHaveQRShowOption())) {
        return true
    } else return false
}

fun Context.getDualScreenParam(): String {
    return if (checkDualScreenStatus()) "1" else "0"
}

/**
 * canDrawOverlays exists from API 23.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Context.checkDualScreenPermission(): Boolean {
    // Requires both the overlay permission and a non-empty stored DUALSCREEN preference.
    return Settings.canDrawOverlays(this) && Preferences.getPreference(this, Consts.DUALSCREEN).isNotEmpty()
}

@RequiresApi(Build.VERSION_CODES.M)
fun Context.removeDualScreenPermission(): Boolean {
    return Settings.canDrawOverlays(this)

}


fun Context.getSecondDisplay(): Display? {
    val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    val displays = displayManager.getDisplays(null)
    // Returns the second entry when at least two displays exist, else null.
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

fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    if (isValidGlideContext()) {
        // Any exception, including one from the styling or the TextView cast, skips show(). No
        // toast appears and nothing propagates.
        try {
            val toast = Toast.makeText(this, msg, duration)
            // From API 30 a text toast no longer exposes its view, so the centred, bordered
            // styling is applied only below that level.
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

fun Context.getLastOffset(syncType: Int): Int {

    // Maps each sync type code to its own stored offset key. An unknown code returns -1, the same
    // value checkAllSync reads as finished, so a caller cannot tell the two apart.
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

fun Context.setLastOffset(syncType: Int, offset: Int) {

    // Must use the same code-to-key pairs as getLastOffset. An unknown code writes nothing.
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

fun Context.checkAllSync(): Boolean {

    // True only when every sync offset key holds -1, so -1 marks a finished sync type. A sync type
    // added to getLastOffset and setLastOffset needs its key here too, or this check ignores it.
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

fun isPriceBookEnable(
    pro_dic: HashMap<String, Any?>,
    cartArr: ArrayList<HashMap<String, Any?>?>,
    cartDetailID: String = "",
): Boolean {

    // The result is false as soon as one matching line is found and true otherwise. Example: the
    // cart holds one line with product_id 5, isPriceBook "1" and id 10. For product 5 this gives
    // false with cartDetailID "" and true with "10".
    var isPriceBookAdded: Boolean = false

    if (cartArr.size > 0) {

        for (i in 0 until cartArr.size) {
            val cartObj = cartArr[i].checkHashMap()
            // A match is another cart line for the same product that is already flagged as a price
            // book. The line whose id equals cartDetailID is skipped, so a line being edited does
            // not block itself.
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
        // An empty cart never blocks a price book.
        return true
    }
}


//open table Activity

fun Context.openTableSelectionSLayout(): Boolean {
    // Opens the table screen only when all of these hold: tables are on, no table is selected, the
    // layout is not "B", CommonUtils.isTable holds, and the screen is not already open. The
    // receiver must then be a BaseActivity, or the cast throws.
    if (isTableEnable() && getSelectedTableData().isEmpty() && !isBLayout() && CommonUtils.isTable(this) && !StringFile.isOpenTableSelectionActivity) {
        (this as BaseActivity).openYourActivity(Intent(this, TableLayoutActivity::class.java))
    }
    // Returns false on every path.
    return false
}

fun TextView.setFonts(type: String) {

    // A failed font lookup leaves the current typeface in place.
    try {
        // The "S" check reads StringFile.layoutType directly, while the B branch uses isBLayout,
        // which falls back to the stored preference. In "S", a type other than "R" or "B" leaves
        // the typeface unchanged. In "B", the type is ignored.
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
        // Same rules as TextView.setFonts.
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

fun Any.isTableLock(
    context: Context, isCheckShiftStatus: Boolean = true, refreshWithDictionary: RefreshWithDictionary?
) {

    val helper = isTableLockorNot
    helper.tableData(
        context, CommonUtils.getTableData(), getTerminalData()["id"].checkString(), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                // When the shift is closed, the alert is shown and the caller's callback is not
                // called. Otherwise dataDic is forwarded with an empty tag instead of the received
                // one.
                if (isCheckShiftStatus && dataDic["isShiftClosed"].checkBoolean()) {
                    CommonUtils.openShiftAlert(context)
                } else {
                    refreshWithDictionary?.onValuesReceive("", dataDic)
                }
            }
        })

}

fun Any.getAppSettingdataInJSON(): HashMap<String, Any?> {
    val settingDataJson: HashMap<String, Any?>
    val settingData = Preferences.getPreference(App.context, "settingdata")
    // With nothing stored, an empty map is returned without parsing.
    if (settingData.isNotEmpty()) {
        settingDataJson = CommonUtils.convertStringToJson(settingData)
    } else {
        settingDataJson = HashMap()
    }
    return settingDataJson
}


fun String.sha256(): String {
    return hashString("SHA-256")
}

fun String.sha1(): String {
    val digest = MessageDigest.getInstance("SHA-1")
    // Base64.DEFAULT ends the output with a newline, so the 20-byte SHA-1 digest comes back as 28
    // characters plus "\n".
    return Base64.encodeToString(digest.digest(this.toByteArray()), Base64.DEFAULT)
}

private fun String.hashString(algorithm: String): String {
    // Each byte becomes two lowercase hex digits, negative bytes included, so SHA-256 gives 64
    // characters.
    return MessageDigest.getInstance(algorithm).digest(this.toByteArray()).fold("", { str, it -> str + "%02x".format(it) })
}


fun Any.isAppIsInBackground(context: Context): Boolean {
    // Starts as background and turns false only when a foreground process lists this package.
    var isInBackground = true
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // From API 21, getRunningTasks reports only the caller's own tasks, so foreground processes
    // are checked instead.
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
    val resultMap = HashMap<String, Any?>()
    // The three strings keep the same row order, so the nth entry in each belongs to the same row.
    // Example: rows {product_id 1, product_qty 2} and {product_id 4, product_qty 3} give
    // product_ids "1,4" and quantity "2,3". An empty list gives empty strings.
    val productIds = this.joinToString(",") { it["product_id"].checkString() }
    val categoryIds = this.joinToString(",") { it["category_ids"].checkString() }
    val productQty = this.joinToString(",") { it["product_qty"].checkString() }
    resultMap["product_ids"] = productIds
    resultMap["category_ids"] = categoryIds
    // product_qty is returned under the key "quantity".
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
