/*
 * Shared top-level extension helpers for a point-of-sale app. They read stored settings (branch,
 * terminal, user, mall, sync and table flags) through Preferences and App.context, query SQLite
 * through SqliteManager, and format numbers, dates, variations and modifiers for screens and
 * printers. They also render views and QR codes to bitmaps. When isJoinSever() is true, the
 * callback-style readers (getConfigData, isTableLockOrNotAPI, getResponseInHashMap) forward to
 * LocalServerApiCalls, return an empty map at once and deliver the real data later through
 * RefreshWithDictionary; otherwise they call the callback synchronously and return the same map.
 * The block at the end repeats many helpers with the receiver passed as an argument instead.
 */
package com.zentator.bigpospro.helpers.config

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ProductQtyManager
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.printerconfig.IsSingapore
import com.zentator.bigpospro.printerconfig.removeDecimal
import com.zentator.bigpospro.util.VerticalImageSpan
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.File
import java.math.RoundingMode
import java.net.NetworkInterface
import java.nio.ByteBuffer
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * The request is posted to the view with a 150 ms delay, so focus and the keyboard request run
 * after the current call returns. A null view does nothing, and any exception is swallowed.
 */
fun Context.showSoftKeyboard(view: EditText?) {
    try {
        view?.postDelayed({
            view.requestFocus()
            // SHOW_IMPLICIT asks for the keyboard as a non-forced request, so the input method may
            // choose not to show it.
            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 150)
    } catch (e: Exception) {
    }
}

/**
 * Hides the keyboard for whichever view holds focus in this activity. When nothing is focused
 * there is no window token to use, so nothing happens; exceptions are ignored.
 */
fun Activity.hideSoftKeyboard() {
    try {
        val focusedView = currentFocus
        if (focusedView != null) {
            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    } catch (e: Exception) {
    }
}

/**
 * Writes the same id under two key spellings, "branchId" and "branchid", so the JSON carries both.
 * When no branch is stored, getSelectedBranchID gives "0".
 */
fun JsonObject.addBranchIDPram() {
    addProperty("branchId", getSelectedBranchID())
    addProperty("branchid", getSelectedBranchID())
}

/**
 * Returns false (not expired) whenever the app setting terminal_access is anything other than "0",
 * or the stored terminal info is empty. Otherwise it returns true unless next_payment_date is
 * present and lies strictly in the future. Any failure, such as an unparsable date, counts as
 * expired.
 */
fun Any.isPlanExpire(): Boolean {
    try {
        val terminalObject =
            CommonUtils.convertStringToJson(
                Preferences.getPreference(
                    App.context,
                    Consts.TERMINAL_INFO
                )
            )
        val terminalAccess =
            getAppSettingdataInJSON()["terminal_access"].checkString()

        return if (terminalAccess != "0" || terminalObject.isEmpty()) {
            false
        } else {
            // The date has no time part, so it parses to midnight. A next_payment_date equal to
            // today is therefore already at or before now and counts as expired.
            val sdf = "yyyy-MM-dd".dateFormateWithTimeZone()
            if (terminalObject["next_payment_date"].checkString().isNotEmpty()) {
                // If parse gives null, the !! throws, and the catch below turns that into true.
                val nextDate = sdf.parse(terminalObject["next_payment_date"].checkString())!!

                if (nextDate.time > System.currentTimeMillis()) {
                    false
                } else {
                    true
                }
            } else {
                true
            }
        }
    } catch (e: Exception) {
        // Errors make the check fail closed: the plan is treated as expired.
        e.printStackTrace()
        return true
    }
}

fun Any.isShowTableRerButton(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.PREF_TABLEREFButShow)
}

/**
 * The flag is stored either way, but the notification sound plays only when the button is switched
 * on.
 */
fun Context.setTableRefButStatus(status: Boolean) {
    Preferences.setPreference(App.context, Consts.PREF_TABLEREFButShow, status)
    if (status) this.playNotificationSound()
}


/**
 * Besides returning the stored URL, a non-empty value is copied into Consts.BASE_URL_DYNAMIC as a
 * side effect. An empty value leaves BASE_URL_DYNAMIC as it was and returns "".
 */
fun Any?.getDynamicUrl(): String {
    val dynamicUrl = Preferences.getPreference(App.context, Consts.DYNAMIC_URL)
    if (!dynamicUrl.isNullOrEmpty()) {
        Consts.BASE_URL_DYNAMIC = dynamicUrl
    }
    return dynamicUrl
}

fun Any.getDynamicUrlFomoPay(): String {
    return Preferences.getPreference(App.context, Consts.BASE_URL_DYNAMIC_FOMO_SIGNATURE)
}

/**
 * Non-Activity contexts always pass. An Activity fails once it is destroyed or finishing, which is
 * the check to make before Glide.with on it.
 */
fun Context.isValidGlideContext(): Boolean {
    return !(this is Activity && (isDestroyed || isFinishing))
}

fun Context.getSelectedBranch(): HashMap<String, Any> {
    return try {
        // Single quotes in the id are doubled so the value cannot end the SQL string literal
        // early. Only rows with status 1 match.
        val selectBranchQuery = "select * from branch WHERE status = 1 and id ='${getSelectedBranchID().replace("'", "''")}'"
        val data = SqliteManager.getSelectResult(selectBranchQuery)
        if (data.size > 0) {
            // The first matching row is cached in PREF_SELECTED_BRANCHDATA. getBranchData and
            // getConfigData later read this cache, so this call must run first for them to see
            // current branch data.
            Preferences.setPreference(
                App.context,
                Consts.PREF_SELECTED_BRANCHDATA,
                CommonUtils.convertJsonToString(data[0].checkHashMap())
            )
            data[0].checkHashMap()
        } else {
            // No matching row, or any error, returns an empty map and leaves the cached branch
            // data untouched.
            HashMap()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        HashMap()
    }
}


fun Any.getLastMigrationData(): HashMap<String, Any?> {
    // Empty preference gives an empty map; otherwise the stored JSON is parsed through
    // CommonUtils.
    val migrationData: String = Preferences.getPreference(App.context, Consts.MIGRAION)
    return if (migrationData.isNotEmpty()) {
        CommonUtils.convertStringToJson(migrationData)
    } else {
        HashMap()
    }
}

fun Any.isAlwaysPrintReceipt(): Boolean {
    val data = Preferences.getPreference(App.context, Consts.PRINTALWAYS)
    // Any non-empty value other than "0" counts as on, for example "1" or "true". The same rule is
    // repeated in getConfigData.
    return data.isNotEmpty() && data != "0"
}

fun Any.GetUserID(): String {
    // Gson parses numbers into Double, so a numeric id such as 5 comes back as "5.0" through
    // checkString. GetTerminalID avoids this by using stringToHashMapWithRemoveDouble.
    val json = Preferences.getPreference(App.context, Consts.PREF_USER_DETAIL)
    Gson().fromJson(json, HashMap<String, Any>()::class.java).let { it ->
        return it["id"].checkString()
    }
}

fun Any.GetTerminalID(): String {
    // A value stored under "terminal_id_for_update_terminal" takes priority over the id inside
    // TERMINAL_INFO.
    val terminalID = Preferences.getPreference(App.context, "terminal_id_for_update_terminal")
    if (terminalID.isNotEmpty()) return terminalID
    // Doubles are turned into whole-number strings first, so a terminal id stored as 12 yields
    // "12" rather than "12.0".
    return Preferences.getPreference(App.context, Consts.TERMINAL_INFO).stringToHashMapWithRemoveDouble()["id"].checkString()
}

/**
 * Parses JSON into a map, converts Double values to whole-number strings, then copies the result
 * into a HashMap through checkHashMap. An empty string or invalid JSON yields an empty map instead
 * of throwing.
 */
fun String.stringToHashMapWithRemoveDouble(): HashMap<String, Any> {
    return try {
        if (isNotEmpty()) {
            val hashMap = Gson().fromJson(this, Map::class.java) as Map<String, Any>
            doublesToLong(hashMap).checkHashMap()
        } else {
            HashMap()
        }
    } catch (e: Exception) {
        HashMap()
    }
}

// Replaces Double values (also in nested maps) by their whole number as String
private fun doublesToLong(hashMap: Map<String, Any?>): Map<String, Any?> = hashMap.map {
    // Only nested maps are walked. Lists keep their Double values, and toLong truncates, so 12.7
    // becomes "12".
    if (it.value is Map<*, *>) it.key to doublesToLong((it.value as Map<String, Any?>))
    else if (it.value is Double) it.key to (it.value as Double).toLong().toString()
    else it.key to it.value
}.toMap()


fun List<Map<String, Any?>>.removePromotion(isCombo: Boolean = false): ArrayList<HashMap<String, Any>> {
    // Order is kept. Rows whose isOnlyPromotion is false are always kept. Promotion-only rows
    // survive only when isCombo is true and their discount_type is the combo set package bundle
    // type; every other promotion-only row is dropped.
    val finalData = ArrayList<HashMap<String, Any>>()
    this.forEach {
        val item = it.checkHashMap()
        if (!item["isOnlyPromotion"].checkBoolean()) finalData.add(item)
        else if (item["discount_type"].checkString() == DiscountType.combo_set_package_bundle && isCombo) finalData.add(item)
    }
    return finalData
}

fun TextView.setDynamicFonts(fontType: String) {
    var typeface: Typeface? = null
    // Every font type stays monospace. "B" selects bold, while "R" and any other value fall back
    // to normal weight.
    if (fontType == "R") typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
    else if (fontType == "B") typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
    else typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
    this.typeface = typeface
}

fun Any.checkPrintReportAfterCloseShift(): Boolean {
    // A missing branch setting defaults to "0". Only the strings "1" or "true" enable the print; a
    // value Gson parsed as the number 1 becomes "1.0" through checkString and does not match.
    val checkReport = checkString(CommonUtils.getBranchDataJSON()["print_shift_report_after_close_shift"], "0")
    return checkReport.equals("1") || checkReport.equals("true")
}

/*Used to check open drawer after open and close shift*/
fun Any.checkDrawerWithShift(): Boolean {
    // Same rule as the shift report check: only the branch value "1" or "true" opens the drawer,
    // and a missing key reads as "0".
    val checkDrawer = checkString(CommonUtils.getBranchDataJSON()["open_cash_drawer_when_opening_close_shift"], "0")
    return checkDrawer.equals("1") || checkDrawer.equals("true")
}

/*For KOT print of multiple products*/
fun ArrayList<HashMap<String, Any>>.removePromotionForKOT(isCombo: Boolean = false): ArrayList<HashMap<String, Any>> {
    // The first row is read through checkArrayList. When the list is empty, or that read gives an
    // empty list, promotion-only rows are filtered out via removePromotion. Otherwise the receiver
    // itself is returned unchanged.
    val i = if (this.size > 0) ArrayList<HashMap<String, Any>>(this[0].checkArrayList()) else ArrayList()
    return if (i.size <= 0) this.removePromotion(isCombo) else this;
}

fun Context.createBitmapFromView(view: View, height: Int, width: Int = 576, isNeedGreyImage: Boolean = true): Bitmap {
    // With a positive height, the view is measured at an exact width (width converted from dp to
    // pixels) and an exact height. With zero or less, the view's previous measurement is used as
    // it stands.
    if (height > 0)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                convertDpToPixels(width.toFloat(), this),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                height,
                View.MeasureSpec.EXACTLY
            )
        )
    // Layout and the bitmap use width as a raw pixel count. The view needs a non-zero measured
    // height, since Bitmap.createBitmap rejects zero dimensions.
    view.layout(0, 0, width, view.measuredHeight)
    val bitmap = Bitmap.createBitmap(width, view.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Painting the background, or white when there is none, keeps transparent areas from reading
    // as black in convertToBinaryImg. Transparent pixels have zero RGB values, so they would fall
    // below the threshold.
    view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
    view.draw(canvas)
    // By default the result is thresholded to pure black and white, as needed for receipt
    // printing; pass false to keep the colour bitmap.
    return if (isNeedGreyImage) convertToBinaryImg(bitmap) else bitmap
}

/**
 * Returns a new bitmap and leaves the source untouched. The alpha of the source is ignored, and
 * every output pixel is fully opaque.
 */
fun convertToBinaryImg(img: Bitmap): Bitmap {
    val width = img.width
    val height = img.height
    val pixels = IntArray(width * height)
    val binaryBitmap: Bitmap
    img.getPixels(pixels, 0, width, 0, 0, width, height)

    for (i in pixels.indices) {
        val pixel = pixels[i]
        val red = pixel shr 16 and 0xFF
        val green = pixel shr 8 and 0xFF
        val blue = pixel and 0xFF
        // This is a weighted luminance. Pure red 255 gives 0.299 × 255 ≈ 76, below 128, so it
        // becomes black. Pure green gives 0.587 × 255 ≈ 149, so it becomes white.
        val luminance = (0.299 * red + 0.587 * green + 0.114 * blue).toInt()
        val binaryPixel = if (luminance >= 128) 0xFFFFFF else 0x000000
        // The alpha byte is forced to 0xFF, so the output keeps only opaque black or opaque white.
        pixels[i] = 0xFF000000.toInt() or binaryPixel
    }

    binaryBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    binaryBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return binaryBitmap
}

/**
 * Uses the display metrics of the given context and rounds to the nearest whole pixel.
 */
fun convertDpToPixels(dp: Float, context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    ).roundToInt()
}

fun Any.insertEmployeeLogs(title: String, OriginalString: String, value1: String = "", value2: String = "", value3: String = "", value4: String = "", value5: String = "", isCheckJoinServer: Boolean = false, context: Context? = null) {
    // The highest non-empty value decides how many placeholders "@1".."@5" are replaced. If value4
    // is set but value3 is empty, "@3" is still replaced with "". For example, template "Table @1
    // to @2" with value1 "T1" and value2 "T2" gives "Table T1 to T2". With all values empty the
    // template is logged unchanged.
    var msg = OriginalString
    try {
        if (value5.isNotEmpty())
            msg = OriginalString.replace("@1", value1).replace("@2", value2).replace("@3", value3).replace("@4", value4).replace("@5", value5)
        else if (value4.isNotEmpty())
            msg = OriginalString.replace("@1", value1).replace("@2", value2).replace("@3", value3).replace("@4", value4)
        else if (value3.isNotEmpty())
            msg = OriginalString.replace("@1", value1).replace("@2", value2).replace("@3", value3)
        else if (value2.isNotEmpty())
            msg = OriginalString.replace("@1", value1).replace("@2", value2)
        else if (value1.isNotEmpty())
            msg = OriginalString.replace("@1", value1)
        // An empty message is not logged. Any exception during substitution or the insert is
        // swallowed, so logging never interrupts the caller.
        if (msg.isNotEmpty())
            SqliteManager.insertemployee_activity_logTB(title, msg, isCheckJoinServer, context)
    } catch (e: Exception) {
    }
}

fun Context.isAddPointsByPoints(
    productDetail: Map<String, Any?>,
    cartDetail: Map<String, Any?>,
    customerDetail: Map<String, Any?>,
    CartArr: List<Map<String, Any?>>, totalqty: Double,
    STR_CART_ID: String
): Boolean {
    // Only products with pricing_type "2" go through the points checks; every other product
    // returns true at once. String values that are not numeric throw NumberFormatException out of
    // this method.
    if ((productDetail["pricing_type"] as? String ?: "") == "2") {
        // Points needed: product_point × totalqty, so 50 points × 2 = 100.
        val proPoint =
            checkString(productDetail["product_point"], "0").toDouble() * totalqty
        // Points already committed in the cart are redeem_points plus product_points. Available
        // points are loyalty_points minus that sum: 300 − (150 + 100) = 50, which would fail
        // against the 100 needed.
        val userRedeemPoint =
            checkString(cartDetail["redeem_points"], "0").toDouble() + checkString(cartDetail["product_points"], "0").toDouble()
        val customerPoints = checkString(customerDetail["loyalty_points"], "0").toDouble() - userRedeemPoint
        // A missing product_limit reads as 0, so any positive quantity then fails the limit check.
        val limit = checkString(productDetail["product_limit"], "0").toDouble()
        var subQty = ProductQtyManager.getSubVarQty(productDetail["sub_variation"].checkArrayList())
        var tempQty = totalqty
        // When the row has sub-variations with their own quantity, the product quantity is
        // multiplied by it. For example, 2 packs of a 6-piece variation count as 12.
        if (subQty > 0) tempQty *= subQty
        // Adds the quantity of the same product in other cart rows
        for (cartItem in CartArr) {
            val it = cartItem.checkHashMap()
            // The row being edited (STR_CART_ID) is skipped, because its quantity is already in
            // tempQty. Other rows of the same product are added with the same sub-variation
            // multiplication.
            if ((it["product_id"] as? String ?: "") == (productDetail["id"] as? String ?: "") && !STR_CART_ID.equals(it["id"] as? String ?: "")) {
                subQty = ProductQtyManager.getSubVarQty(it["sub_variation"].checkArrayList())
                tempQty += if (subQty > 0) checkString(it["product_qty"], "0").toDouble() * subQty
                else checkString(it["product_qty"], "0").toDouble()
            }
        }
        // The checks run in this order: customer present, member, enough points, within limit. The
        // first failure shows its toast and returns false, so only one message appears.
        if (customerDetail.isEmpty()) {
            this.showToast(StringFile.no_customer_selected_txt, Toast.LENGTH_SHORT)
            return false
        } else if ((customerDetail["is_member"] as? String ?: "") == "0") {
            this.showToast(StringFile.customer_is_not_a_member_txt, Toast.LENGTH_SHORT)
            return false
        } else if (customerPoints < proPoint) {
            this.showToast(StringFile.customer_not_have_points_txt, Toast.LENGTH_SHORT)
            return false
        } else if (tempQty > limit) {
            this.showToast(StringFile.customer_product_limit_error_txt, Toast.LENGTH_SHORT)
            return false
        }
    }
    return true
}

fun Any?.replaceQuate(returns: String = ""): String {
    // A null receiver returns the default as given, without escaping it.
    var checkString = returns
    if (this != null) {
        checkString = this.checkString(returns)
        // Doubles single quotes for SQL string literals, for example "O'Neil" becomes "O''Neil".
        checkString = checkString.replace("\'", "''")
    }
    return checkString
}


fun Date.changeFormat(format: String, locale: Locale = Locale.getDefault()): String {
    // Uses the formatter from dateFormateWithTimeZone, so the output follows the zone that helper
    // sets, not necessarily the device zone.
    val sdf = format.dateFormateWithTimeZone()
    return sdf.format(this)
}

fun Any.changeFormat(format: String, locale: Locale = Locale.getDefault()): String {
    // The receiver is passed straight to the formatter's format method, so it must be something
    // the formatter accepts, such as a Date or epoch milliseconds.
    val sdf = format.dateFormateWithTimeZone()
    return sdf.format(this)
}

fun Any.getCurrentDate(): String {
    return "yyyy-MM-dd".dateFormateWithTimeZone().format(Date())
}

fun Any.dayOfWeek(): String {
    // "EEEE" gives the full weekday name of the current day, in the formatter's locale and zone.
    val sdf = "EEEE".dateFormateWithTimeZone()
    return sdf.format(Date()) ?: ""
}

fun Any?.saveMallDetails(inputMap: HashMap<String, Any>) {
    // Besides storing the map as JSON in PREF_MALL_SETTING, the country code is refreshed from the
    // app setting "code" at the same time.
    val data = Gson().toJson(inputMap)
    Preferences.setPreference(App.context, Consts.PREF_COUNTRY_CODE, App.context.getAppSettingdataInJSON()["code"].checkString())
    Preferences.setPreference(App.context, Consts.PREF_MALL_SETTING, data)
}

fun Any?.mallDetails(): HashMap<String, Any> {
    var order = HashMap<String, Any>()
    val details = Preferences.getPreference(App.context, Consts.PREF_MALL_SETTING)
    // An empty preference or invalid JSON leaves the result as an empty map. Parse errors are
    // swallowed.
    try {
        if (details.isNotEmpty()) {
            val listType = object : TypeToken<HashMap<String, Any?>>() {}.type
            order = Gson().fromJson(details, listType)
        }
    } catch (e: Exception) {
    }
    return order
}

fun Any?.getTimeStamp(): String {
    var epoch: String = ""
    try {
        // The current time is formatted with millisecond precision and parsed back with the same
        // pattern. The epoch value then goes through integer division by 1000, so 1234567 ms
        // becomes "1234".
        val mSdf = "yyyy-MM-dd HH:mm:ss.SSS".dateFormateWithTimeZone()
        val mSdf1 = "yyyy-MM-dd HH:mm:ss.SSS".dateFormateWithTimeZone().format(
            Date().time
        )
        val date = mSdf.parse(mSdf1)!!
        // A parse failure, or a time not after the epoch, leaves the result as "".
        if (date.time > 0) {
            epoch = (date.time / 1000).toString()
        }
    } catch (e: Exception) {
    }
    return epoch
}


fun String.isSameDate(date: String): Boolean {
    val sdf = "yyyy-MM-dd".dateFormateWithTimeZone()
    // Both strings must be in yyyy-MM-dd form. An unparsable value throws, because parse returns
    // null or fails and is not caught here.
    return sdf.parse(this)!!.compareTo(sdf.parse(date)) == 0
}

fun oneDayBeforeDate(): String {
    val sdf = "yyyy-MM-dd".dateFormateWithTimeZone()
    val mallDetail = "".mallDetails()
    // When IsSriLankaAC() is true, the result is a date-time: now plus the mall setting "time" in
    // minutes, formatted "yyyy-MM-dd HH:mm:ss". A time of 30 moves now forward 30 minutes, and a
    // negative value moves it back.
    return if ("".IsSriLankaAC()) {
        val outputFormat1 = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
        val time = mallDetail["time"].toInteger()
        val calendar = "".getCalendarInstance()
        // Formatting and re-parsing drops the milliseconds before the minutes are added.
        calendar.time = outputFormat1.parse(outputFormat1.format(Date()))
        calendar.add(Calendar.MINUTE, time);
        calendar.time
        val formattedDate1 = outputFormat1.format(calendar.time)
        formattedDate1
    } else {
        // Otherwise the result is yesterday's date in yyyy-MM-dd form; Calendar handles month and
        // year rollover.
        val toDay = Date()
        val calendar = "".getCalendarInstance()
        calendar.time = toDay
        // Go back one day
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val pastDate = calendar.time
        val formattedPastDate = sdf.format(pastDate)
        formattedPastDate
    }
}

fun String.oneDayPlus(): String {
    // An empty receiver returns "" without parsing.
    return if (isNotEmpty()) {
        val mallDetail = mallDetails()
        // When IsSriLankaAC() is true, the receiver must be "yyyy-MM-dd HH:mm:ss" and is moved
        // forward by the mall "time" minutes. Otherwise it must be "yyyy-MM-dd" and is moved
        // forward one day. Input in the other format fails to parse and throws.
        if (IsSriLankaAC()) {
            val outputFormat1 = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            val time = mallDetail["time"].toInteger()
            val calendar = getCalendarInstance()
            calendar.time = outputFormat1.parse(this)
            calendar.add(Calendar.MINUTE, time);
            val formattedDate1 = outputFormat1.format(calendar.time)
            formattedDate1
        } else {
            val sdf = "yyyy-MM-dd".dateFormateWithTimeZone()
            val stringDate = sdf.parse(this)
            val calendar = getCalendarInstance()
            calendar.time = stringDate

            // Increment day by 1
            calendar.add(Calendar.DAY_OF_YEAR, 1)

            // Get the updated date
            val futureDate = calendar.time

            // Format the updated date
            val formattedFutureDate = sdf.format(futureDate)

            // Return the formatted future date
            formattedFutureDate
        }
    } else {
        ""
    }
}

fun Any.currentHour(): String {
    // Gives the current hour as two digits from "00" to "23", in the formatter's zone.
    val sdf = "HH".dateFormateWithTimeZone()
    return sdf.format(Date()) ?: ""
}

// The three value readers below are typed through ValueForms.java, see there.
fun Any?.checkHashMap() = ValueForms.checkHashMap(this)

fun Any?.checkHashMapValue(): HashMap<String, Any> {
    // Null gives an empty map. A receiver that is not a LinkedTreeMap, or is an empty one, is cast
    // to HashMap. Any other Map type, such as a TreeMap, yields an empty map.
    if (this == null) return HashMap()
    if (((this as? LinkedTreeMap<*, *>) ?: LinkedTreeMap<Any, Any>()).isEmpty()) {
        return (this as? HashMap<String, Any>) ?: HashMap()
    }
    // A non-empty LinkedTreeMap, the kind Gson builds for nested objects, is round-tripped through
    // JSON into a HashMap. After this, all numbers are Double.
    val gson = Gson().toJson(this) ?: ""
    return if (gson.isNotEmpty()) {
        val map: HashMap<String, Any> = HashMap()
        Gson().fromJson(gson, map.javaClass)
    } else {
        HashMap()
    }
}

fun Any?.checkArrayListToHashMap() = ValueForms.checkArrayListToHashMap(this)

fun Any?.checkArrayListToHashMapValue(): ArrayList<HashMap<String, Any>> {
    if (this == null) return ArrayList()
    // A receiver that is not an ArrayList becomes an empty list here. It then reaches the early
    // return below, where the cast also fails, so the result is an empty list.
    val tempArrayList = (this as? ArrayList<*>) ?: arrayListOf<Any?>()
    val finalArray = ArrayList<HashMap<String, Any>>()
    // An empty ArrayList is returned as the same instance rather than a copy.
    if (tempArrayList.size == 0) return (this as? ArrayList<HashMap<String, Any>>) ?: ArrayList()
    // Each element becomes a new HashMap entry through checkHashMap, in the original order.
    tempArrayList.forEachIndexed { _, i ->
        finalArray.add(i.checkHashMap())
    }
    return finalArray
}

fun Any.arrayList(): ArrayList<HashMap<String, Any>> {
    // The receiver is ignored; every call returns a new empty list.
    return ArrayList()
}

fun Any?.checkArrayList() = ValueForms.checkArrayList(this)

fun Any?.checkArrayListValue(): ArrayList<HashMap<String, Any>> {
    if (this == null) return ArrayList()
    // The cast is unchecked: any ArrayList passes, whatever its elements are.
    return (this as? ArrayList<HashMap<String, Any>>) ?: ArrayList()
}

fun Any?.checkString(needReturn: String = ""): String {
    // Type priority is Double, then Int, then Long, then String. For example, 3.0 gives "3.0", 7
    // gives "7", and 7L gives "7".
    val returnString = (this as? String) ?: needReturn
    val doubleData = (this as? Double ?: -1.0)
    val longData: Number = (this as? Long ?: -1.0)
    val intData: Number = (this as? Int ?: -1.0)

    // Strings are returned untrimmed when non-empty and not the word "null"; blank strings, "null"
    // and other types such as Boolean give needReturn.
    return if (doubleData != -1.0) doubleData.toString()
    else if (intData != -1.0) intData.toString()
    else if (longData != -1.0) longData.toString()
    else if (returnString.isNotEmpty() && returnString.trim() != "null") returnString
    else needReturn
}

fun Any.isTableLockOrNotAPI(context: Context, refresh: RefreshWithDictionary?): HashMap<String, Any?> {
    // Callers should read the result in refresh, because in local-server mode the returned map is
    // always empty and the data arrives later.
    return if (isJoinSever()) {
        // The anonymous listener only forwards the server response. With a null refresh, the
        // response is dropped.
        LocalServerApiCalls.apiCallForGetPrefDatas(context, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                refresh?.onValuesReceive(tag, dataDic)
            }
        })
        HashMap()
    } else {
        // In standalone mode the callback runs synchronously with tag "" before this returns, and
        // the same map is returned. The key here is "isTableLock", while getConfigData uses
        // "istableLock".
        val dic = hashMapOf<String, Any?>("isTableLock" to isTableLock())
        refresh?.onValuesReceive("", dic)
        dic
    }
}

fun Any.getConfigData(context: Context, refresh: RefreshWithDictionary?): HashMap<String, Any?> {
    // Follows the same two-mode contract as isTableLockOrNotAPI: the server result arrives only
    // through refresh, and standalone mode builds the answer from preferences.
    return if (isJoinSever()) {
        LocalServerApiCalls.apiCallForConfigData(context, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                refresh?.onValuesReceive(tag, dataDic)
            }
        })
        HashMap()
    } else {
        val settings = CommonUtils.convertStringToJson(Preferences.getPreference(context, "settingdata"))
        // Reads the branch row cached by getSelectedBranch, so it is empty until that has run.
        val branchData = CommonUtils.convertStringToJson(Preferences.getPreference(context, Consts.PREF_SELECTED_BRANCHDATA))
        val isPrintAlways = Preferences.getPreference(App.context, Consts.PRINTALWAYS)

        val dic = hashMapOf<String, Any?>()
        dic["settings"] = settings
        dic["branchData"] = branchData
        dic["istableLock"] = isTableLock()
        dic["isPrintAlways"] = isPrintAlways.isNotEmpty() && isPrintAlways != "0"
        refresh?.onValuesReceive("", dic)
        dic
    }
}

fun Double.decimalConvert(consider: Int = 2): Double {
    // NaN becomes 0.0 before formatting; DecimalFormat would otherwise render it as a symbol that
    // could not be parsed back.
    if (this.isNaN()) return 0.0
    // The pattern has no grouping. HALF_UP applies to the exact binary value, so 1.125 with
    // consider 2 gives 1.13. When isAllowDecimal rejects the value, no fraction digits are kept,
    // and 2.5 becomes 3.0.
    val decimalFormat = DecimalFormat("###########", decimalFormatType(this))
    decimalFormat.roundingMode = RoundingMode.HALF_UP
    decimalFormat.maximumFractionDigits = if (!isAllowDecimal(this)) 0 else consider
    // Commas are stripped before the string is parsed back into a Double.
    return decimalFormat.format(this).toString().replace(",", "").anyDouble()
}

fun TextView.setQTYWithUnit(dic: HashMap<String, Any>, isSplit: Boolean = false) {
    // A raw "QTY" string is shown as is. Only without it is product_qty, defaulting to "1.0",
    // formatted to three decimals and passed through removeDecimal. The item_unit text is appended
    // directly after.
    var qty = dic["QTY"].checkString()
    if (qty.isEmpty()) qty = dic["product_qty"].checkString("1.0").Rounding3().removeDecimal()
    text = "$qty${dic["item_unit"].checkString()}"
}

fun HashMap<String, Any>.getOriginalQTY(): HashMap<String, Any> {
    // Mutates the receiver: when "QTY" is present, it overwrites product_qty with the formatted
    // value and returns the same map.
    val qty = this["QTY"].checkString()
    if (qty.isNotEmpty()) {
        this["product_qty"] = qty.checkString(needReturn = "1.0").Rounding3().removeDecimal()
    }
    return this
}

fun Any.setQTYWithUnit(dic: HashMap<String, Any>): String {
    // Unlike the TextView version, this always formats product_qty and ignores "QTY".
    return "${checkString(dic["product_qty"], "1.0").Rounding3().removeDecimal()}${dic["item_unit"].checkString()}"
}


fun HashMap<String, Any>.setDiscount(originalPrice: TextView, strikePrice: TextView, afterDiscount: TextView) {
    // Exactly one price style ends up visible: either the original price alone, or the discounted
    // price next to a struck-through original. Every branch sets all three visibilities, so views
    // can be reused.
    val productPrice = this["product_price"].anyDouble()
    if (this["discount_type"].checkString().isNotEmpty()) {
        if (this["discount_type"].checkString() == "1") { //1=> FlatDiscount
            if (this["discount"].checkString().isNotEmpty()) {
                // Flat discount: price 200 with discount 10 gives 190, while the strike view shows
                // 200.
                afterDiscount.text = (productPrice - this["discount"].checkString("0").RoundingAny().toDouble()).RoundingAny()
                originalPrice.visibility = View.GONE
                afterDiscount.visibility = View.VISIBLE
                strikePrice.visibility = View.VISIBLE
                strikePrice.text = productPrice.RoundingAny()
                strikePrice.paintFlags = strikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                afterDiscount.visibility = View.GONE
                strikePrice.visibility = View.GONE
                originalPrice.visibility = View.VISIBLE
                originalPrice.text = productPrice.RoundingAny()
            }
        } else if (this["discount_type"].checkString() == "0") { //0=> PercentageDiscount
            if (this["discount"].checkString().isNotEmpty()) {
                // Percentage discount: price 200 with discount 10 gives 200 / 100 × 10 = 20,
                // rounded, then 200 − 20 = 180.
                afterDiscount.text = (productPrice - ((productPrice / 100) * checkString(this["discount"], "0").toDouble()).RoundingAny().toDouble()).RoundingAny()
                originalPrice.visibility = View.GONE
                afterDiscount.visibility = View.VISIBLE
                strikePrice.visibility = View.VISIBLE
                strikePrice.text = productPrice.RoundingAny()
                strikePrice.paintFlags = strikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                afterDiscount.visibility = View.GONE
                strikePrice.visibility = View.GONE
                originalPrice.visibility = View.VISIBLE
                originalPrice.text = productPrice.RoundingAny()
            }
        } else {
            afterDiscount.visibility = View.GONE
            strikePrice.visibility = View.GONE
            originalPrice.visibility = View.VISIBLE
            originalPrice.text = productPrice.RoundingAny()
        }
    } else {
        afterDiscount.visibility = View.GONE
        strikePrice.visibility = View.GONE
        originalPrice.visibility = View.VISIBLE
        originalPrice.text = productPrice.RoundingAny()
    }
}

// Highlights the last part of the text, parts being separated by three spaces
fun TextView.highlightTextPart() {
    // Parts are split on runs of exactly three spaces. "Item   Qty   Void" has three parts, so
    // "Void" is shown in white on the swipe_red background. With a single part, the whole text is
    // highlighted.
    val text = this.text.toString()
    var endIndex = text.length
    val parts = text.split(" {3}".toRegex()).toTypedArray()
    val partCount = parts.size
    val lastIndex = partCount - 1
    if (lastIndex > partCount - 1) return
    var startIndex = 0
    if (parts.size > 1) {
        val lastPart = parts[lastIndex]
        // The last part's text is located with lastIndexOf. The highlight then runs to the next
        // three-space gap, or to the end of the text.
        startIndex = text.lastIndexOf(lastPart)
        endIndex = text.indexOf("   ", startIndex)
        if (endIndex == -1) endIndex = text.length
    }
    val spannable: Spannable = SpannableString(text)
    // A single empty state set matches every view state, so the highlighted text stays white when
    // pressed, focused or disabled.
    val tx = ColorStateList(
        arrayOf(IntArray(0)), intArrayOf(
            Color.WHITE
        )
    )
    val foregroundSpanColor =
        TextAppearanceSpan(null, Typeface.NORMAL, -1, tx, null)
    val backgroundSpanColor = BackgroundColorSpan(
        ContextCompat.getColor(
            App.context,
            R.color.swipe_red
        )
    )
    // Both spans share the same range and EXCLUSIVE_EXCLUSIVE flags, so text typed at either edge
    // is not coloured.
    spannable.setSpan(foregroundSpanColor, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(backgroundSpanColor, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannable
}

fun TextView.addImage(atText: String, @DrawableRes imgSrc: Int, imgWidth: Int, imgHeight: Int) {
    val ssb = SpannableStringBuilder(this.text)
    // Only the first occurrence of atText is replaced by the image. atText must occur in the
    // current text, because an index of −1 makes setSpan throw.
    val drawable = ContextCompat.getDrawable(this.context, imgSrc)
    if (drawable != null) {
        // mutate() detaches the drawable from the shared resource state before its bounds are set
        // for this span.
        drawable.mutate()
        drawable.setBounds(0, 0, imgWidth, imgHeight)
        val align = this.text.indexOf(atText);
        ssb.setSpan(VerticalImageSpan(drawable), align, align + atText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.setText(ssb, TextView.BufferType.SPANNABLE)
    }
}

fun Any?.RoundingAny(): String {
    // The value is first read as a Double through anyDouble and then formatted by Roundvalue2F.
    return Roundvalue2F(anyDouble())
}

fun Any?.roundingAnyDouble(isReturnFloorValue: Boolean = false): Double {
    val value = anyDouble()
    // With isReturnFloorValue, roundFloorDecimal is used instead of Roundvalue2F; either string is
    // parsed back to a Double.
    return if (isReturnFloorValue)
        value.roundFloorDecimal(true).anyDouble()
    else value.Roundvalue2F().anyDouble()
}

fun Any.Rounding3(isCheckRoundingZero: Boolean = false): String {
    // With isCheckRoundingZero, trailing zeros are dropped: 2.5 gives "2.5" and 2.0 gives "2".
    // Otherwise "%.3f" always prints three decimals, and commas become dots, so "2,500" from a
    // comma locale becomes "2.500".
    return if (isCheckRoundingZero) {
        val decimalFormat = DecimalFormat("#.###", decimalFormatType(this))
        decimalFormat.format(anyDouble())
    } else StringFormater(this, "%.3f", anyDouble()).replace(",", ".")
}

fun Any?.getSelectedBranchID(): String {
    val branchId = Preferences.getPreference(App.context, "branch_id")
    // With no branch chosen yet, "0" is returned, and that value also reaches SQL queries and
    // request bodies.
    return if (branchId.isEmpty()) "0"
    else branchId
}

fun Any.checkSyncAll(): Boolean {
    // True exactly when the isSyncAll key holds any non-empty value, including the "no" written by
    // setPendingSync. setSyncDone removes the key, which makes this false.
    return Preferences.getPreference(
        App.context, Consts.isSyncAll
    )
        .isNotEmpty() || Preferences.getPreference(
        App.context,
        Consts.isSyncAll
    ) == "no"
}

fun Any.setPendingSync() {
    // Marks data as waiting for sync, then tells the registered refresh listener, if any, with
    // "refreshView".
    Preferences.setPreference(App.context, Consts.isSyncAll, "no")
    CommonUtils.refreshNotation?.onValuesReceive("refreshView")
}

fun Any.setSyncDone() {
    // isDataSync(false) runs first, then the pending flag is removed, so checkSyncAll is already
    // false when "syncDone" reaches the listener.
    isDataSync(false)
    Preferences.removePreference(App.context, Consts.isSyncAll)
    CommonUtils.refreshNotation?.onValuesReceive("syncDone")
}

fun Any.refreshShiftDrawer() {
    // No-op when no refresh listener is registered.
    CommonUtils.refreshNotation?.onValuesReceive("RefreshDrawer")
}

fun Any.getQRBaseURL(): String {
    // The "/api/" segment is removed so the member registration path hangs off the site root. An
    // empty dynamic URL falls back to the built-in host.
    val form = Preferences.getPreference(App.context, Consts.DYNAMIC_URL).replace("/api/", "")
    return if (form.isNotEmpty()) "$form/member/site/registered?id=" else "http://backend.example/yiinew1/member/site/registered?id="
}

fun getQrMenuType(): String {
    // Maps the stored QR menu mode to "1" (fixed) or "2" (dynamic). Any other or missing value
    // gives "".
    return if (Preferences.getPreference(App.context, Consts.QRMENUTYPE) == Consts.QRFixed) "1"
    else if (Preferences.getPreference(App.context, Consts.QRMENUTYPE) == Consts.QRDynamic) "2"
    else ""
}

fun Any.getQRMenuBaseURL(tableID: String = "0", QueueNo: String = "", isTableGenerate: Boolean = false): String {
    val qrMenuFormType = getQrMenuType()
    val form = Preferences.getPreference(App.context, Consts.DYNAMIC_URL)
        .replace("/api/", "")

    // Dynamic QR menus generated for a table get a timestamp
    val removeEmptyOrderNumber =
        if (CommonUtils.isTable(App.context) && qrMenuFormType.isNotEmpty() && qrMenuFormType == "2" && isTableGenerate) {
            "+" + getTimeStamp()
        } else {
            ""
        }
    // Fields are joined with "+". Type "2", branch "5", table "3" and an empty queue give
    // "2+5+3+", or "2+5+3++1234" with a timestamp. trim removes only whitespace, not empty fields.
    val finalURlDic =
        "$qrMenuFormType+${getSelectedBranchID()}+$tableID+$QueueNo$removeEmptyOrderNumber".trim()
    return if (form.isNotEmpty()) {
        "$form/qrmenu/site/registered_v2?param=$finalURlDic"
    } else
        "http://backend.example/yiinew1/qrmenu/site/registered_v2?param=$finalURlDic"
}

fun Any.getFCMDeviceToken(): String {
    return Preferences.getPreference(App.context, Consts.PREF_DEVICE_TOKEN)
}

fun String.getTerminalName(): String {
    // The receiver is a subscriber id, with quotes doubled for the literal. The first row's
    // terminal_name is returned, or "" when no row matches.
    val sub_query = "SELECT terminal_name from subscribers WHERE id = '${this.replace("'", "''")}'"
    val data = SqliteManager.getSelectResult(sub_query)
    return if (data.size > 0) checkString(data[0]["terminal_name"], "")
    else ""
}

fun View.convertToBitmap(): Bitmap {
    // Measuring with UNSPECIFIED in both directions lets the view take its natural size. A view
    // that measures to zero width or height makes createBitmap throw.
    var newHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(newHeight, newHeight)
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    val bitmap = Bitmap.createBitmap(
        this.measuredWidth,
        this.measuredHeight, Bitmap.Config.ARGB_8888
    )
    // The bitmap starts transparent, so areas the view does not paint stay transparent instead of
    // white.
    bitmap.eraseColor(Color.TRANSPARENT)
    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}

/**
 * This is the switch between local-server mode and standalone mode. It is true only when the
 * preference holds exactly "true".
 */
fun Any?.isJoinSever(): Boolean = Preferences.getPreference(App.context, Consts.JOINLOCALSERVER).isNotEmpty() && Preferences.getPreference(App.context, Consts.JOINLOCALSERVER) == "true"

fun Any.getBranchData(): HashMap<String, Any> {
    val json = Preferences.getPreference(App.context, Consts.PREF_SELECTED_BRANCHDATA)
    return if (json.isNotEmpty()) {
        // Reads the branch row cached by getSelectedBranch. Numbers come back from Gson as Double.
        Gson().fromJson(json, HashMap<String, Any>()::class.java).let { it }
    } else {
        hashMapOf()
    }
}

fun Any?.getTerminalData(): HashMap<String, Any> {
    val json = Preferences.getPreference(App.context, Consts.TERMINAL_INFO)
    return if (json.isNotEmpty()) {
        Gson().fromJson(json, HashMap<String, Any>()::class.java).let { it }
    } else {
        hashMapOf()
    }
}

fun String.getInvoiceTerminal(): String {
    // Runs the same query as getTerminalName; it gives the terminal_name for this subscriber id,
    // or "".
    val sub_query = "SELECT terminal_name from subscribers WHERE id = '${this.replace("'", "''")}'"
    val data = SqliteManager.getSelectResult(sub_query)
    return if (data.size > 0) checkString(data[0]["terminal_name"], "")
    else ""
}

fun Any?.getUserData(): HashMap<String, Any> {
    val json = Preferences.getPreference(App.context, Consts.PREF_USER_DETAIL)
    return if (json.isNotEmpty()) {
        Gson().fromJson(json, HashMap<String, Any>()::class.java).let { it }
    } else {
        hashMapOf()
    }
}

fun Any?.getUserID(): String {
    // Reads PREF_USER_ID directly. GetUserID instead parses the "id" out of the user detail JSON,
    // so the two can differ.
    return Preferences.getPreference(App.context, Consts.PREF_USER_ID)
}

fun View.ripple(): View {
    val outValue = TypedValue()
    // The theme's selectableItemBackground replaces any existing background. Making the view
    // focusable lets it show the focused state.
    this.context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        outValue, true
    )
    this.setBackgroundResource(outValue.resourceId)
    this.isFocusable = true
    return this
}

fun View.pinRipple(): View {
    // Does exactly the same as ripple.
    val outValue = TypedValue()
    this.context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        outValue, true
    )
    this.setBackgroundResource(outValue.resourceId)
    this.isFocusable = true
    return this
}

fun View.addRippleEffect(@ColorInt rippleColorId: Int) {
    val rippleColorStateList = ColorStateList.valueOf(rippleColorId)
    // Below API 23 nothing changes. From there, the ripple is set as foreground over the current
    // background, so the background itself is kept.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val rippleDrawable = RippleDrawable(rippleColorStateList, null, background)
        foreground = rippleDrawable
    }
}

/**
 * Returns the first non-loopback, site-local address of the device, or null
 */
fun Any?.getLocalIpAddress(): String? { //for all Devices
    // Returns the first match in interface order. Site-local includes IPv6 site-local addresses,
    // which isValidIpAddress rejects, so getWifiIp then falls back to WifiManager.
    try {
        val en =
            NetworkInterface.getNetworkInterfaces()
        while (en.hasMoreElements()) {
            val nif = en.nextElement()
            val enumIpAddr = nif.inetAddresses
            while (enumIpAddr.hasMoreElements()) {
                val inetAddress = enumIpAddr.nextElement()
                if (!inetAddress.isLoopbackAddress && inetAddress.isSiteLocalAddress) {
                    return inetAddress.hostAddress
                }
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    return null
}

/**
 * @param ipAddress ip address of device
 *
 * to check ip address is valid or not
 */
fun Any?.isValidIpAddress(ipAddress: String): Boolean {
    val PATTERN =
        "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$"
    val pattern = Pattern.compile(PATTERN)
    return pattern.matcher(ipAddress).matches()
}

/**
 * to get wifi ip address on device
 */
fun Context.getWifiIp(): String {
    // The interface scan is tried first. Only when it finds no valid IPv4 address does the code
    // fall back to WifiManager, with a toast for each failure case.
    val wifiIpAddress = getLocalIpAddress()
    if (wifiIpAddress != null) {
        if (isValidIpAddress(wifiIpAddress)) {
            return wifiIpAddress
        }
    }
    val wifiMgr =
        ContextCompat.getSystemService(
            this,
            WifiManager::class.java
        )
    if (wifiMgr == null) {
        showToast("No wifi available", Toast.LENGTH_SHORT)
        return ""
    } else if (!wifiMgr.isWifiEnabled) {
        showToast("Wifi is disabled", Toast.LENGTH_SHORT)
        return ""
    } else if (wifiMgr.connectionInfo == null) {
        showToast("Wifi not connected", Toast.LENGTH_SHORT)
        return ""
    }
    val wifiInfo = wifiMgr.connectionInfo
    val ip = wifiInfo.ipAddress
    return (ip and 0xFF).toString() + "." + (ip shr 8 and 0xFF) + "." + (ip shr 16 and 0xFF) + "." + (ip shr 24 and 0xFF)
}

fun View.setHeaderBackground() {
    try {
        // Exceptions from building the gradient or setting colours are ignored, so the header
        // keeps its previous background.
        if (isBLayout()) this.background = CommonUtils.Gradientdrawable()
        else this.setBackgroundColor(Colors.mainColor)
    } catch (e: Exception) {
    }
}

fun String.encodeBase64(): String {
    val data = this.toByteArray(Charsets.UTF_8)
    // DEFAULT inserts line breaks every 76 characters plus a trailing newline; the NO_WRAP version
    // below gives a single line.
    val encodedString = Base64.encodeToString(data, Base64.DEFAULT)
    return encodedString
}

fun String.encodeBase64WithNoWrap(): String {
    val data = this.toByteArray(Charsets.UTF_8)
    val encodedString = Base64.encodeToString(data, Base64.NO_WRAP)
    return encodedString
}

fun String.decodeBase64(): String {
    // The input must be valid Base64; otherwise decode throws IllegalArgumentException.
    val decodedBytes: ByteArray = Base64.decode(this, Base64.DEFAULT)
    val decodedString = String(decodedBytes, Charsets.UTF_8)
    return decodedString
}

fun Any.checkString(typeData: Any?, needReturn: String): String {
    // Unlike the receiver version of checkString, a Long is not recognised here and yields
    // needReturn. Only Double, Int and String values are converted.
    val returnString = typeData as? String ?: needReturn
    val doubleData = (typeData as? Double ?: -9999.0)
    val intData: Number = (typeData as? Int ?: -999.0)

    return if (doubleData != -9999.0) doubleData.toString()
    else if (intData != -999.0) intData.toString()
    else if (returnString.isNotEmpty() && returnString.trim() != "null") returnString
    else needReturn;
}

fun List<Map<String, Any?>>.getProductTotalPoints(): Int {
    var result = 0
    forEach {
        // Each row's product_total_points is read as an integer and added; missing values add
        // whatever toInteger gives for null.
        result += it.checkHashMap()["product_total_points"].toInteger()
    }
    return result
}

fun Int.dpToPixels(): Float {
    // Returns unrounded pixels using App.context's display metrics, not those of a particular
    // window.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), App.context.resources.displayMetrics
    )
}

fun ArrayList<HashMap<String, Any>>.getvariationString(): String {

    // Options that pass isDefaultVariant are joined with commas across all groups. When the group
    // has enable_quantity "1" and the quantity is above 0, the quantity comes first: 2.0 gives "2
    // Cheese", and 1.5 gives the Roundvalue2F text followed by the name.
    var variationString = ""
    this.forEachIndexed { _, group ->
        val variationGroup = group.checkHashMap()
        val productsvariantsgroupoptions = variationGroup["productvariantsgroupoptions"].checkArrayList()
        productsvariantsgroupoptions.forEachIndexed { _, variation ->
            val item = variation.checkHashMap()
            if (isDefaultVariant(item)) {
                variationString = ("$variationString${if (variationString.isNotEmpty()) "," else ""}")
                val qty = item["quantity"].anyDouble()
                variationString += if (variationGroup["enable_quantity"].checkString() == "1" && qty > 0) {
                    if (qty % 1 == 0.0) "${qty.toInteger()} ${item["option_name"].checkString()}"
                    else "${item["quantity"].anyDouble().Roundvalue2F()} ${item["option_name"].checkString()}"
                } else {
                    item["option_name"].checkString()
                }
            }
        }

    }
    return variationString
}

fun HashMap<String, Any>.getvariationString(isForKitchenPrint: Boolean = true, isForLabelPrinter: Boolean = false): String {
    val variationArray = this["sub_variation"].checkArrayList()
    var variationString = ""

    variationArray.forEachIndexed { _, group ->
        val variationGroup = group.checkHashMap()
        val productsvariantsgroupoptions =
            variationGroup["productvariantsgroupoptions"].checkArrayList()
        productsvariantsgroupoptions.forEachIndexed { _, variation ->
            val item = variation.checkHashMap()
            if (isDefaultVariant(item)) {
                // The separator depends on the target: "," for label printers, " ->" for Singapore
                // kitchen prints, "," for other kitchen prints, and a newline otherwise.
                variationString = ("$variationString${if (variationString.isNotEmpty()) if (isForLabelPrinter) "," else if (IsSingapore() && isForKitchenPrint) " ->" else if (isForKitchenPrint) "," else "\n" else ""}")
                val qty = checkString(item["quantity"], "0").toDouble()
                variationString += if (checkString(variationGroup["enable_quantity"], "") == "1" && qty > 0) {
                    if (qty % 1 == 0.0) "${qty.toInteger()} ${checkString(item["option_name"], "")}"
                    else "${checkString(item["quantity"], "0").toDouble().Roundvalue2F()} ${checkString(item["option_name"], "")}"
                } else {
                    checkString(item["option_name"], "")
                }
            }
        }
    }
    // Singapore kitchen prints also get a leading "->", so options A and B become "->A ->B".
    return "${if (!isForLabelPrinter && IsSingapore() && variationString.isNotEmpty() && isForKitchenPrint) "->" else ""}$variationString"
}

fun HashMap<String, Any>.getVariationStringForPrintByRow(isForKitchenPrint: Boolean = true): String {
    val variationArray = this["sub_variation"].checkArrayList()
    var variationString = ""
    variationArray.forEachIndexed { _, group ->
        val variationGroup = group.checkHashMap()
        val productsvariantsgroupoptions =
            variationGroup["productvariantsgroupoptions"].checkArrayList()
        productsvariantsgroupoptions.forEachIndexed { _, variation ->
            val item = variation.checkHashMap()
            if (isDefaultVariant(item)) {
                // Each option goes on its own indented row. Outside Singapore, kitchen options A
                // and B become "  A,\n  B"; Singapore kitchen prints use "  ->A\n  ->B".
                variationString = ("$variationString${if (variationString.isNotEmpty()) if (IsSingapore() && isForKitchenPrint) "\n  ->" else if (isForKitchenPrint) ",\n  " else "\n" else ""}")
                val qty = checkString(item["quantity"], "0").toDouble()
                variationString += if (checkString(variationGroup["enable_quantity"], "") == "1" && qty > 0) {
                    if (qty % 1 == 0.0) "${qty.toInteger()} ${checkString(item["option_name"], "")}"
                    else "${checkString(item["quantity"], "0").toDouble().Roundvalue2F()} ${checkString(item["option_name"], "")}"
                } else {
                    checkString(item["option_name"], "")
                }
            }
        }
    }
    // The two-space indent is added even when no option matched, so the result is never empty.
    return "${if (IsSingapore() && variationString.isNotEmpty() && isForKitchenPrint) "  ->" else "  "}$variationString"
}

fun Context.loadImage(url: String, imgProduct: ImageView) {
    // The url is a local file path wrapped into a file Uri, not a network address. The placeholder
    // shows while loading.
    Glide.with(this).load(Uri.fromFile(File(url)))
        .placeholder(R.drawable.ic_no_image).into(imgProduct)
}

fun List<Map<String, Any?>>.getRefundedItemArr():
        ArrayList<HashMap<String, Any?>> {
    val refundArr = arrayListOf<HashMap<String, Any?>>()
    // A row that is marked returned (product_return "1") but whose return_qty is neither "0" nor
    // equal to product_qty is emitted twice. The first copy has product_return "2" and the second
    // is unchanged. For example, 3 sold with 1 returned gives two rows. Other rows pass through
    // once.
    this.forEachIndexed { _, item ->
        val refundDIC = item.checkHashMap()
        val isEqual: Boolean =
            refundDIC["return_qty"].anyDouble() == refundDIC["product_qty"].anyDouble()
        val isFullReffunded: Boolean = refundDIC["product_return"].checkString() == "1"
        val isAvail = checkString(refundDIC["return_qty"], "0") == "0"
        if (isEqual == false && isFullReffunded && isAvail == false) {
            // The copies are shallow: nested lists and maps are shared between the two rows and
            // the source.
            val switupDIc = hashMapOf<String, Any?>().apply { putAll(refundDIC) }
            val refundDIc = hashMapOf<String, Any?>().apply { putAll(refundDIC) }

            switupDIc["product_return"] = "2"

            refundArr.add(switupDIc)
            refundArr.add(refundDIc)
        } else refundArr.add(refundDIC)
    }
    return refundArr;
}

fun String.getReasonInLanguage(): String {
    // Known English reason labels map to their StringFile translations; any other text is returned
    // unchanged.
    return when (this) {
        "Routine Deposit" -> StringFile.routine_deposit_txt
        "Add Change" -> StringFile.add_change_txt
        "Incorrect item" -> StringFile.incorrect_item_txt
        "Incorrect variants" -> StringFile.incorrect_variants_txt
        "Incorrect quantity" -> StringFile.incorrect_quantity_txt
        "Cash Withdrawal" -> StringFile.cash_withdrawal_txt
        "Other" -> StringFile.other_txt
        "Buy Inventory" -> StringFile.buy_inventory_txt
        "Incorrect payment type" -> StringFile.incorrect_payment_type_txt
        else -> this;
    }
}

fun String.getPaymentTypeInLanguage(selectedLang: String): String {
    // Delegates entirely to constToOtherTranslation.
    return this.constToOtherTranslation()
}

fun TextView.setCustomerData(context: Context, invoiceDetails: Map<String, Any?>) {
    // The customer is matched on id and terminal with status 1. A missing user_id becomes "-1", so
    // no row matches and the walk-in text is shown.
    val selectCustomerQuery = "SELECT * FROM customer WHERE id = '${invoiceDetails["user_id"].checkString("-1").replace("'", "''")}' and terminalid='${invoiceDetails["customer_terminal"].checkString().replace("'", "''")}' and status = 1"
    // In local-server mode the text is set later, when the server answers. In standalone mode it
    // is set before this call returns.
    selectCustomerQuery.getResponseInHashMap(context, object : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            if (dataDic.size != 0) {
                text = "${dataDic["firstname"].checkString()} ${dataDic["lastname"].checkString()}"
            } else {
                text = StringFile.walk_in_Customer_txt
            }
        }
    })
}

fun String.getResponseInHashMap(context: Context, refresh: RefreshWithDictionary?): HashMap<String, Any?> {
    // The receiver is the SQL text. It runs on the local server when joined and in SQLite
    // otherwise. In both modes refresh receives only the first row, or an empty map.
    if (isJoinSever()) {
        LocalServerApiCalls.apiCallForHashMapData(this, context, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                refresh?.onValuesReceive(tag, dataDic)
            }
        })
        return HashMap()
    } else {
        val data: ArrayList<HashMap<String, Any?>> = SqliteManager.getSelectResult(this)
        if (data.count() != 0) {
            val result = data[0]
            refresh?.onValuesReceive("", result)
            return result
        }
        refresh?.onValuesReceive("", HashMap())
        return HashMap()
    }
}

//To generate QrImage on scan QR
fun String.generateQrImage(width: Int = 200, height: Int = 200): Bitmap? {
    /*
            width | height - image sizes
        */
    val writer = QRCodeWriter()
    // Uses the highest error-correction level with no quiet-zone margin. Content too long for a QR
    // code raises WriterException and gives null.
    return try {
        val map = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        map[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        map[EncodeHintType.MARGIN] = 0
        val bitMatrix = writer.encode(this, BarcodeFormat.QR_CODE, width, height, map)

        // The matrix may come out larger than requested when the code needs more modules, so the
        // bitmap takes its size from the matrix.
        val width = bitMatrix.width
        val height = bitMatrix.height
        // RGB_565 has no alpha, which suits a two-colour image; each module is set to black or
        // white pixel by pixel.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        bmp
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
}

fun Any?.getSelectedTableData(): HashMap<String, Any?> {
    // Parses the "tableData" preference through CommonUtils.
    return CommonUtils.convertStringToJson(Preferences.getPreference(App.context, "tableData"))
}

fun Any.isTableLock(): Boolean {
    val loackedOrNot = Preferences.getPreference(App.context, Consts.TABLELOCKEDORUNLOCK)
    // True only when the stored value is exactly "true".
    return (loackedOrNot.isNotEmpty() && loackedOrNot == "true")
}

fun Context.GetMst_cart_Id(): String {
    // getCartID's value goes through checkString, so empty or "null" becomes "-1".
    return getCartID().checkString(needReturn = "-1")
}

fun Bitmap.convertToByteArray(): ByteArray {
    // Copies the raw pixel bytes in the bitmap's own config layout (4 bytes per pixel for
    // ARGB_8888), not an encoded image file. rewind resets the buffer position after the copy.
    return ByteBuffer.allocate(this.byteCount).apply { this@convertToByteArray.copyPixelsToBuffer(this); this.rewind() }.array()
}

fun HashMap<String, Any>.toJsonObject(): JsonObject {
    return try {
        // Any serialisation failure gives an empty JsonObject instead of throwing.
        Gson().toJsonTree(this).asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }
}

/**
 * @param context refer to activity
 */
fun HashMap<String, Any>.dicWithAddParamJsonObj(context: Context): JsonObject {
    // Mutates the receiver: "appVer" stays in the caller's map after this returns.
    this["appVer"] = CommonUtils.getVersionName(context)
    return this.toJsonObject()
}


fun Map<String, Any?>.setupModifierData(): String {
    // e.g. all_modifire_Name = "test1,test2", modifier_option_qty = "2,1"; groups are separated by "@"
    val modifierArray = this["all_modifire_Name"].checkString().split("@")
    val quantityArr = this["modifier_option_qty"].checkString().split("@")
    var modifierString = ""
    for (i in modifierArray.indices) {
        if (quantityArr.size > i) {
            if (quantityArr[i].isNotEmpty()) {
                val obj_variant_qty = quantityArr[i].split(",")
                val obj_variant_name = modifierArray[i].split(",")
                for (j in obj_variant_name.indices) {
                    modifierString =
                        if (obj_variant_qty.size > j) if (obj_variant_qty[j].toInteger() > 0) {
                            "$modifierString${if (modifierString.isEmpty()) "" else ","}${
                                obj_variant_qty[j].toInteger()
                            } ${obj_variant_name[j]}"
                        } else {
                            "$modifierString${if (modifierString.isEmpty()) "" else ","}${obj_variant_name[j]}"
                        } else {
                            "$modifierString${if (modifierString.isEmpty()) "" else ","}${obj_variant_name[j]}"
                        }
                }
            } else {
                // When the group's quantity string is empty or absent, the whole group text,
                // including its inner commas, is appended as is.
                modifierString =
                    "$modifierString${if (modifierString.isEmpty()) "" else ","}${modifierArray[i]}"
            }
        } else {
            modifierString =
                "$modifierString${if (modifierString.isEmpty()) "" else ","}${modifierArray[i]}"
        }
    }
    return modifierString
}

fun View.setStatusBarHeaderColor(isSetTextColor: Boolean = false) {
    // Same choice as setHeaderBackground but with primerylightcolor, and without exception
    // handling.
    if (isBLayout()) this.background = CommonUtils.Gradientdrawable()
    else this.setBackgroundColor(Colors.primerylightcolor)
}

fun Context.clearMallDetails() {
}


fun Any.getCurrentVersion(): String {
    return "5.0.9"
}

fun setLog(title: String) {
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.GetTerminalID(receiver: Any): String = receiver.GetTerminalID()
/**
 * The outer receiver is ignored throughout this block. x.GetUserID(y) reads exactly what
 * y.GetUserID() would.
 */
fun Any?.GetUserID(receiver: Any): String = receiver.GetUserID()
fun Any?.Rounding3(receiver: Any, isCheckRoundingZero: Boolean = false): String = receiver.Rounding3(isCheckRoundingZero = isCheckRoundingZero)
fun Any?.RoundingAny(receiver: Any?): String = receiver.RoundingAny()
fun Any?.arrayList(receiver: Any): ArrayList<HashMap<String, Any>> = receiver.arrayList()
/**
 * These three go straight to ValueForms with the argument, just like the receiver-style readers
 * above.
 */
fun Any?.checkArrayList(receiver: Any?) = ValueForms.checkArrayList(receiver)
fun Any?.checkArrayListToHashMap(receiver: Any?) = ValueForms.checkArrayListToHashMap(receiver)
fun Any?.checkDrawerWithShift(receiver: Any): Boolean = receiver.checkDrawerWithShift()
fun Any?.checkHashMap(receiver: Any?) = ValueForms.checkHashMap(receiver)
fun Any?.checkSyncAll(receiver: Any): Boolean = receiver.checkSyncAll()
fun Any?.getBranchData(receiver: Any): HashMap<String, Any> = receiver.getBranchData()
fun Any?.getConfigData(receiver: Any, context: Context, refresh: RefreshWithDictionary?): HashMap<String, Any?> = receiver.getConfigData(context = context, refresh = refresh)
fun Any?.getCurrentDate(receiver: Any): String = receiver.getCurrentDate()
fun Any?.getCurrentVersion(receiver: Any): String = receiver.getCurrentVersion()
fun Any?.getDynamicUrl(receiver: Any?): String = receiver.getDynamicUrl()
fun Any?.getFCMDeviceToken(receiver: Any): String = receiver.getFCMDeviceToken()
fun Any?.getLastMigrationData(receiver: Any): HashMap<String, Any?> = receiver.getLastMigrationData()
fun Any?.getSelectedBranch(receiver: Context): HashMap<String, Any> = receiver.getSelectedBranch()
fun Any?.getSelectedBranchID(receiver: Any?): String = receiver.getSelectedBranchID()
fun Any?.getSelectedTableData(receiver: Any?): HashMap<String, Any?> = receiver.getSelectedTableData()
fun Any?.getTerminalData(receiver: Any?): HashMap<String, Any> = receiver.getTerminalData()
fun Any?.getUserData(receiver: Any?): HashMap<String, Any> = receiver.getUserData()
fun Any?.getUserID(receiver: Any?): String = receiver.getUserID()
fun Any?.getWifiIp(receiver: Context): String = receiver.getWifiIp()
/**
 * All arguments are forwarded by name, so the toasts show on the Context passed as receiver.
 */
fun Any?.isAddPointsByPoints(receiver: Context, productDetail: Map<String, Any?>, cartDetail: Map<String, Any?>, customerDetail: Map<String, Any?>, CartArr: List<Map<String, Any?>>, totalqty: Double, STR_CART_ID: String): Boolean = receiver.isAddPointsByPoints(productDetail = productDetail, cartDetail = cartDetail, customerDetail = customerDetail, CartArr = CartArr, totalqty = totalqty, STR_CART_ID = STR_CART_ID)
fun Any?.isAlwaysPrintReceipt(receiver: Any): Boolean = receiver.isAlwaysPrintReceipt()
fun Any?.isJoinSever(receiver: Any?): Boolean = receiver.isJoinSever()
fun Any?.isPlanExpire(receiver: Any): Boolean = receiver.isPlanExpire()
fun Any?.isShowTableRerButton(receiver: Any): Boolean = receiver.isShowTableRerButton()
fun Any?.isTableLockOrNotAPI(receiver: Any, context: Context, refresh: RefreshWithDictionary?): HashMap<String, Any?> = receiver.isTableLockOrNotAPI(context = context, refresh = refresh)
fun Any?.isValidGlideContext(receiver: Context): Boolean = receiver.isValidGlideContext()
fun Any?.mallDetails(receiver: Any?): HashMap<String, Any> = receiver.mallDetails()
fun Any?.saveMallDetails(receiver: Any?, inputMap: HashMap<String, Any>): Unit = receiver.saveMallDetails(inputMap = inputMap)
fun Any?.setDynamicFonts(receiver: TextView, fontType: String): Unit = receiver.setDynamicFonts(fontType = fontType)
fun Any?.setPendingSync(receiver: Any): Unit = receiver.setPendingSync()
fun Any?.setQTYWithUnit(receiver: TextView, dic: HashMap<String, Any>, isSplit: Boolean = false): Unit = receiver.setQTYWithUnit(dic = dic, isSplit = isSplit)
fun Any?.setQTYWithUnit(receiver: Any, dic: HashMap<String, Any>): String = receiver.setQTYWithUnit(dic = dic)
fun Any?.setSyncDone(receiver: Any): Unit = receiver.setSyncDone()
fun Any?.setTableRefButStatus(receiver: Context, status: Boolean): Unit = receiver.setTableRefButStatus(status = status)
/**
 * This one-argument form uses the receiver version of checkString, with Long support and an empty
 * default. The three-argument form below uses the version without Long.
 */
fun Any?.checkString(typeData: Any?): String = typeData.checkString()
fun Any?.checkString(receiver: Any, typeData: Any?, needReturn: String): String = receiver.checkString(typeData, needReturn)
fun Any?.addBranchIDPram(receiver: JsonObject): Unit = receiver.addBranchIDPram()
fun Any?.setHeaderBackground(receiver: View): Unit = receiver.setHeaderBackground()
fun Any?.roundingAnyDouble(receiver: Any?, isReturnFloorValue: Boolean = false): Double = receiver.roundingAnyDouble(isReturnFloorValue = isReturnFloorValue)
fun Any?.ripple(receiver: View): View = receiver.ripple()
fun Any?.showSoftKeyboard(receiver: Context, view: EditText?): Unit = receiver.showSoftKeyboard(view = view)
fun Any?.GetMst_cart_Id(receiver: Context): String = receiver.GetMst_cart_Id()
fun Any?.removePromotion(receiver: List<Map<String, Any?>>, isCombo: Boolean = false): ArrayList<HashMap<String, Any>> = receiver.removePromotion(isCombo = isCombo)
/**
 * Defaults match the receiver version, so omitted values leave their placeholders as they were.
 */
fun Any?.insertEmployeeLogs(receiver: Any, title: String, OriginalString: String, value1: String = "", value2: String = "", value3: String = "", value4: String = "", value5: String = "", isCheckJoinServer: Boolean = false, context: Context? = null): Unit = receiver.insertEmployeeLogs(title = title, OriginalString = OriginalString, value1 = value1, value2 = value2, value3 = value3, value4 = value4, value5 = value5, isCheckJoinServer = isCheckJoinServer, context = context)
fun Any?.replaceQuate(receiver: Any?, returns: String = ""): String = receiver.replaceQuate(returns = returns)
fun Any?.getProductTotalPoints(receiver: List<Map<String, Any?>>): Int = receiver.getProductTotalPoints()
fun Any?.getvariationString(receiver: ArrayList<HashMap<String, Any>>): String = receiver.getvariationString()
fun Any?.getvariationString(receiver: HashMap<String, Any>, isForKitchenPrint: Boolean = true, isForLabelPrinter: Boolean = false): String = receiver.getvariationString(isForKitchenPrint = isForKitchenPrint, isForLabelPrinter = isForLabelPrinter)
fun Any?.dicWithAddParamJsonObj(receiver: HashMap<String, Any>, context: Context): JsonObject = receiver.dicWithAddParamJsonObj(context = context)
fun Any?.toJsonObject(receiver: HashMap<String, Any>): JsonObject = receiver.toJsonObject()
fun Any?.encodeBase64(receiver: String): String = receiver.encodeBase64()
fun Any?.oneDayPlus(receiver: String): String = receiver.oneDayPlus()
fun Any?.clearMallDetails(receiver: Context): Unit = receiver.clearMallDetails()
/**
 * Forwards to setupModifierData; the pairing of "@" groups and commas is unchanged.
 */
fun Any?.setupModifierData(receiver: Map<String, Any?>): String = receiver.setupModifierData()
