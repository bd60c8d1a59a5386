/*
 * Extension helpers for a point-of-sale app. They read flags stored as strings in map rows, format
 * tax labels, group cart rows into dine-in and take-away sections, and scroll lists to those
 * sections. They also decode Base64 data-URI images and run the product search flow. A single
 * file-level network callback starts and stops the local HttpServer as connectivity changes;
 * setLocalServerStatus must register it before unregisterNetworkCallback can remove it. The
 * wrappers at the end forward to the extensions, with the target passed as the first argument.
 */
package com.zentator.bigpospro.helpers.config

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.text.InputFilter
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.BuildConfig
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.*
import com.zentator.bigpospro.helpers.search.searchProductData
import com.zentator.bigpospro.http.network.NetworkMonitor
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.services.HttpServer
import com.zentator.bigpospro.util.SafeClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.time.LocalDate

/**
 * Holds the callback registered by setLocalServerStatus so unregisterNetworkCallback can remove
 * that same object. Calling setLocalServerStatus again replaces this reference, so only the latest
 * callback can be unregistered through this field.
 */
private var networkCallback: ConnectivityManager.NetworkCallback? = null


fun Activity.openAppInGooglePlay() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}")))
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}")))
        } catch (e: Exception) {
        }
    }
}

/**
 * Case-insensitive, so "1", "yes" and "YES" give true, while "true" or "2" give false.
 */
fun String.checkDefaultYesOrOne():Boolean{
    return this.equals("1", true) || this.equals("YES", true)
}

fun Map<String, Any?>.isDefaultVariant(): Boolean {
    return get("is_default").checkString().checkDefaultYesOrOne()
}
fun String.isDefaultVariant(): Boolean {
    return checkDefaultYesOrOne()
}
fun Map<String, Any?>.isSoldOutVariant():Boolean{
    return get("is_sold").checkString().checkDefaultYesOrOne()
}
/**
 * Requires both is_sold_for and is_sold to match, whereas isSoldOutProduct checks is_sold_for
 * alone.
 */
fun Map<String, Any?>.isProductSoldOutbyUser():Boolean{
    return get("is_sold_for").checkString().checkDefaultYesOrOne() && get("is_sold").checkString().checkDefaultYesOrOne()
}

fun HashMap<String, Any?>.isSoldOutProduct():Boolean{
    return get("is_sold_for").checkString().checkDefaultYesOrOne()
}



/**
 * A null ringtone or any other failure ends in the empty catch, so no sound plays and nothing is
 * reported.
 */
fun Context.playNotificationSound() {
    try {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val ringtone = RingtoneManager.getRingtone(this, soundUri)
        ringtone.play()
    } catch (_: Exception) {
    }
}


/**
 * On onAvailable, the server is restarted only if the local server is enabled and getWifiIp
 * returns a non-empty address; in every other case, and on onLost, it is stopped.
 */
fun Context.setLocalServerStatus() {
    networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            if (isLocalServerEnabled()) {
                if (this@setLocalServerStatus.getWifiIp().length > 0) HttpServer.reStartServer(this@setLocalServerStatus)
                else HttpServer.stopServer()
            } else HttpServer.stopServer()
        }

        override fun onLost(network: Network) {
            HttpServer.stopServer()
        }
    }

    val networkMonitor = NetworkMonitor(this)
    // The !! holds because the field was assigned just above.
    networkMonitor.registerNetworkCallback(networkCallback!!)

}

/**
 * Nulls the field after unregistering, so a repeated call skips that part. The server is stopped
 * only when the caller asks for it and the local server is enabled.
 */
fun Context.unregisterNetworkCallback(isCloseLocalNetworkIfOpen: Boolean = false) {
    if (networkCallback != null) {
        val networkMonitor = NetworkMonitor(this)
        networkMonitor.unregisterNetworkCallback(networkCallback!!)
        networkCallback = null
    }
    if (isLocalServerEnabled() && isCloseLocalNetworkIfOpen) HttpServer.stopServer()
}

/**
 * Routes clicks through SafeClickListener, which hands the clicked view on to onSafeClick.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * Disables the view at once and re-enables it after time milliseconds (1000 by default) through
 * the view's message queue.
 */
fun View.disableClick(time: Long = 1000L) {
    this.isEnabled = false
    postDelayed({
        this.isEnabled = true
    }, time)
}

/**
 * Strips any of the five data-URI prefixes (jpg, jpeg, png, bmp, gif) and then decodes Base64 with
 * flag 0 (DEFAULT). Other prefixes stay in the text and reach the decoder. The result is null when
 * nothing is left after stripping, when the Base64 is malformed, when the bytes are not an image,
 * or when decoding runs out of memory.
 */
fun String.convertBitMap(): Bitmap? {
    var result: Bitmap? = null
    try {
        val strBase64 = this.replace("data:image/jpg;base64,", "")
                .replace("data:image/jpeg;base64,", "")
                .replace("data:image/png;base64,", "")
                .replace("data:image/bmp;base64,", "")
                .replace("data:image/gif;base64,", "")
        if (strBase64.length > 0) {
            val decodedBytes = Base64.decode(strBase64, 0)
            result = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        }
    } catch (_: Exception) {
    } catch (_: OutOfMemoryError) {
    }
    return result
}

fun View.setMargin(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null) {
    // A null argument keeps the current margin, so setMargin(top = 8) changes only the top.
    // Reassigning layoutParams makes the view lay itself out again.
    this.layoutParams = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        setMargins(
                left ?: this.leftMargin,
                top ?: this.topMargin,
                right ?: this.rightMargin,
                bottom ?: this.bottomMargin
        )
    }
}

/**
 * True when at least one qrmenu row with status 1 exists for the selected branch. The branch id is
 * concatenated directly into the SQL text.
 */
fun Context.checkQRMenuStatus(): Boolean {
    return SqliteManager.getSelectResult("select id from qrmenu where " +
            "branch_id = ${getSelectedBranch().get("id").checkString()}" +
            " and status = 1").size > 0
}

/**
 * The table name wins. A queue number is used only when it is non-empty and not "0", e.g. terminal
 * "3" and queue "12" give Queue_No_col_txt + "3-12". When joined to a server, the mother terminal
 * id replaces the row's terminal_id. With neither a table name nor a queue number, the result is
 * empty.
 */
fun Map<String, Any?>.getTableOrQueue(): String {
    val strTableName = get("tableName").checkString()
    val strQueueNo = get("queueNo").checkString()
    val mainTid = if (isJoinSever()) Preferences.getPreference(App.context, Consts.MOTHER_TERMINAL_ID)
    else get("terminal_id").checkString()
    return if (strTableName.length > 0) StringFile.table_txt + " : " + strTableName
    else if (strQueueNo.length > 0 && strQueueNo != "0") StringFile.Queue_No_col_txt + mainTid + "-" + strQueueNo
    else ""
}


/**
 * Any display_price other than "1" means tax-inclusive. A non-empty settingData map overrides the
 * top-level value, and an empty receiver gives false.
 */
fun Map<String, Any?>.cheTaxInclusive(): Boolean {
    if (isEmpty()) return false
    val hmSetting = checkHashMap(this["settingData"])
    if (hmSetting.isNotEmpty()) return hmSetting.get("display_price").checkString() != "1"
    return this["display_price"].checkString() != "1"
}

fun HashMap<String, Any?>.GetTaxString(): String {
    var strTaxRate = this["rate"].checkString("0")
    val strTax = this["code"].checkString()

    // Whole rates go through toInteger, so they print without a decimal part; fractional rates
    // such as "7.5" are kept as written.
    if (strTaxRate.toDouble() % 1 == 0.0) strTaxRate = strTaxRate.toInteger().toString()
    return if (strTaxRate.anyDouble() > 0)
        "(${this["code"]} ${strTaxRate}%)" else ""
}

/**
 * Receipt rows read tax_rate and tax_name, other rows rate and code. The label becomes the
 * inclusive text when the receiver's settings are tax-inclusive.
 */
fun Map<String, Any?>.taxTitleReceipt(dic: Map<String, Any?>, isReceipt: Boolean = true): String {
    val tax = cheTaxInclusive()
    var strTaxRate = dic.get(if (isReceipt) "tax_rate" else "rate").checkString("0")
    var strTax = dic.get(if (isReceipt) "tax_name" else "code").checkString()
    if (strTaxRate.anyDouble() % 1 == 0.0) strTaxRate = strTaxRate.toInteger().toString()
    // Three cases. A receipt row with no name and a positive rate shows only the rate. Any other
    // receipt row, or a non-receipt row with both a name and a positive rate, shows name and rate.
    // A non-receipt row with a zero rate or no name shows the bare label.
    return if (strTax.length == 0 && strTaxRate.anyDouble() > 0 && isReceipt) {
        "${if (tax) StringFile.inclusive_tax_txt else StringFile.TAX_txt}($strTaxRate%)"
    } else {
        if ((strTaxRate.anyDouble() > 0 && strTax.length > 0) || isReceipt) {
            "${if (tax) StringFile.inclusive_tax_txt else StringFile.TAX_txt}($strTax $strTaxRate%)"
        } else {
            if (tax) StringFile.inclusive_tax_txt else StringFile.TAX_txt
        }
    }
}

fun Any.checkQRMenuTypeDynamic(): Boolean {
    // The receiver is not read; only the stored QR menu type preference decides.
    return Preferences.getPreference(App.context, Consts.QRMENUTYPE) == Consts.QRDynamic
}

/**
 * Retail carts come back as a new list holding the same rows unchanged. Restaurant carts become
 * [dine-in header, dine-in rows, take-away header, take-away rows], and both header maps, which
 * hold only "title", are added even when their section is empty.
 */
fun ArrayList<HashMap<String, Any?>>.cartArrSetup(cartDetails: HashMap<String, Any?>): ArrayList<HashMap<String, Any?>> {
    val isRetail = cartDetails.get("isRetail").checkBoolean()
    val dineInProducts = ArrayList<HashMap<String, Any?>>()
    val takeAwayProducts = ArrayList<HashMap<String, Any?>>()
    for (i in this.indices) {
        val data = checkHashMap(this[i])
        // Rows whose is_take_away is neither "1" nor "0" fall into neither list and are dropped
        // from restaurant carts.
        when (data["is_take_away"].checkString()) {
            "1" -> {
                takeAwayProducts.add(data)
            }

            "0" -> {
                dineInProducts.add(data)
            }

            else -> {}
        }

    }
    val cartArrNewForSetting = ArrayList<HashMap<String, Any?>>()
    if (!isRetail) {
        // The first header reads Orders_txt instead of dine-in only when is_sok_order is "1",
        // getOrSetProceedButtonStatus() is true and at least one dine-in row exists.
        val dineInTitle = hashMapOf<String, Any?>("title" to if (cartDetails.get("is_sok_order").checkString() == "1" && getOrSetProceedButtonStatus() && dineInProducts.size > 0)  StringFile.Orders_txt  else StringFile.dine_in_txt)
        cartArrNewForSetting.add(dineInTitle)
        if (dineInProducts.size > 0) cartArrNewForSetting.addAll(dineInProducts)
        val takeAwayTitle = hashMapOf<String, Any?>("title" to StringFile.take_away_txt)
        cartArrNewForSetting.add(takeAwayTitle)
        if (takeAwayProducts.size > 0) cartArrNewForSetting.addAll(takeAwayProducts)
    } else cartArrNewForSetting.addAll(this)
    return cartArrNewForSetting
}

/**
 * Targets the row just before the take-away header, i.e. the last dine-in row: with headers at 0
 * and 4 it scrolls to 3. When isTAAddCartSetting() is true or no header is found, it targets the
 * last item. A null or empty list does nothing.
 */
fun RecyclerView.getMoveIndexInDinIn(cartList: ArrayList<HashMap<String, Any?>>? = ArrayList()) {
    if (cartList != null && cartList.size > 0) {
        val isUpdateIndex = if (!isTAAddCartSetting()) {
            val findDinnIndex = cartList.firstOrNull { it.get("title").checkString() == StringFile.take_away_txt }
            if (findDinnIndex != null) cartList.indexOf(findDinnIndex)
            else cartList.size
        } else {
            cartList.size
        }
        this.betterSmoothScrollToPosition(isUpdateIndex - 1)
    }
}


/**
 * Smooth scrolling across many rows is slow, so for targets more than 10 rows from the first
 * visible one, it jumps instantly to 10 rows short of the target. For example, with top 50 and
 * target 5, skipItems is 45, so it jumps to 15 and glides from 15 to 5. With top 50 and target 60,
 * skipItems is -10, so there is no jump. Other layout managers scroll smoothly all the way, and
 * any exception is swallowed.
 */
fun RecyclerView.betterSmoothScrollToPosition(targetItem: Int) {
    val layoutManager = this.layoutManager ?: return
    try {
        if (layoutManager is LinearLayoutManager) {
            val topItem = layoutManager.findFirstVisibleItemPosition()
            val skipItems = topItem - targetItem
            val anchorItem = when {
                // jump close to the target first so the smooth scroll stays short
                skipItems > 10 -> targetItem + 10
                skipItems < -10 -> targetItem - 10
                else -> topItem
            }

            if (anchorItem != topItem) {
                layoutManager.scrollToPosition(anchorItem)

            }
            // Posting lets the jump be laid out first, so the smooth scroll starts from the
            // anchor.
            post {
                this.smoothScrollToPosition(targetItem)
            }
        } else {
            this.smoothScrollToPosition(targetItem)
        }
    } catch (_: Exception) {

    }
}

fun Any.isQueue():Boolean{
    // Queue mode means tables are off (enable_table "0") in an establishment of type restaurant,
    // compared case-insensitively.
    val appSetting = this.getAppSettingdataInJSON()
    return appSetting.get("enable_table").checkString() == "0" && appSetting.get("establishment_type").checkString().equals("restaurant", true)
}

fun Context.getProduct(tfstr:String,
                               mView: View,
                               customerDetail:HashMap<String, Any?>,
                               cartArr: ArrayList<HashMap<String, Any?>>,
                               isTakeAway:Boolean, refreshWithDictionary: RefreshWithDictionary) {
        // Builds the barcode search request, keys spelled as they stand, and hands it to
        // searchProductData.productData, whose callback decides between adding to the cart and the
        // error paths below.
        val data = hashMapOf<String, Any?>("isBarcode" to true, "searchStr" to tfstr, "cart_id" to this.getCartID()
                , "CustomerDetail" to customerDetail, "CartArr" to cartArr, "teminal_id" to Preferences.getPreference(this, "terminal_id_for_update_terminal")
                , "Login_id" to this.getUserID(), "tableData" to CommonUtils.getTableData(), "layout_type" to getLayoutType()
                ,  "login_id" to this.getUserID(), "isTakeAway" to isTakeAway )
    searchProductData.productData(mView, this, data, object : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            if (dataDic["status"].checkBoolean()) {
                val innderDic = checkHashMap(dataDic["Dic"])
                if (innderDic["status"].checkBoolean()) {
                    val cartID = getCartID()
                    // When no cart is stored yet ("" or "-1"), the cart_id returned by the search
                    // is saved, so later scans join the same cart.
                    if (cartID == ("") || cartID == ("-1")) {
                        setCartId(this@getProduct, innderDic["cart_id"].checkString())
                    }
                    refreshWithDictionary.onValuesReceive("addCart", checkHashMap(innderDic["CartData"]))
                } else {
                    // The as? Boolean casts match only a real Boolean true, not the string "true".
                    // The checks run in order: open table, open shift, table lock, and otherwise
                    // only a toast. Opening TableLayoutActivity needs layout "S" and a Context
                    // that is a BaseActivity, or the cast throws.
                    if (innderDic["isOpenTable"] as? Boolean == true) {
                        this@getProduct.showToast(getShowMessage(innderDic))
                        if (StringFile.layoutType == "S") (this@getProduct as BaseActivity).openYourActivity(Intent(this@getProduct, TableLayoutActivity::class.java))
                    } else if (innderDic["isOpenShift"] as? Boolean == true) {
                        CommonUtils.isShiftOpen(this@getProduct, true, null)
                    } else if (innderDic["isTableLock"] as? Boolean == true) {
                        this@getProduct.showToast(getShowMessage(innderDic))
                        if (StringFile.layoutType == "S") (this@getProduct as BaseActivity).openYourActivity(Intent(this@getProduct, TableLayoutActivity::class.java))
                        // A table lock also reports "tableLock" with the cart data back to the
                        // caller.
                        refreshWithDictionary.onValuesReceive("tableLock", checkHashMap(innderDic["CartData"]))
                    } else this@getProduct.showToast(getShowMessage(innderDic))
                }
            } else {
                val message = getShowMessage(dataDic)
                val shiftOpen = dataDic["isOpenShift"].checkBoolean()
                val openTable = dataDic.get("isOpenTable").checkBoolean()
                // Resets IMINSCANNER on every outer failure. The toast and the follow-up happen
                // only when there is a message, and an open shift is checked before an open table.
                Preferences.setPreference(App.context, Consts.IMINSCANNER, "false")
                if (message.length > 0) {
                    this@getProduct.showToast(message)
                    if (shiftOpen) {
                        CommonUtils.isShiftOpen(this@getProduct, true, object : OnReturnValue {
                            override fun onReturnValue(tag: String, isNext: Boolean) {}
                        })
                    } else if (openTable) {
                        if (StringFile.layoutType == "S") (this@getProduct as BaseActivity).openYourActivity(Intent(this@getProduct, TableLayoutActivity::class.java))
                    }
                }
            }
        }
    })
}


/**
 * Copies the table's pax and name into the stored tableData preference, taking merged_pax when it
 * is non-empty and number_of_pax otherwise. Returns true only for a non-empty receiver with
 * isTable true and a non-empty tableDic; every other case returns false without saving.
 */
fun HashMap<String, Any?>.tablePaxUpdate():Boolean{
    if (!this.isEmpty()) {
        val dicData = checkHashMap(this["SaveOrder"])
        val tableDic = checkHashMap(this["tableDic"])
        val isTable = this["isTable"].checkBoolean()
        if (tableDic.size == 0 && isTable) {
            if (dicData.size > 0) {
                dicData["number_of_pax"].checkString()
            }
            return false
        }
        if (isTable) {
            val strPax = if (tableDic.get("merged_pax").checkString().length > 0) tableDic.get("merged_pax").checkString() else tableDic.get("number_of_pax").checkString()
            val tabledata = getSelectedTableData()
            tabledata["pax"] = strPax
            tabledata["table_name"] = tableDic.get("table_name").checkString()
            Preferences.setPreference(App.context, "tableData", CommonUtils.convertJsonToString(tabledata))
            return true
        }
    }

    return false
}


fun HashMap<String, Any?>.isOpenPrice(): Boolean {
    // The pricing_type value "3" marks an open-price product.
    return get("pricing_type").checkString() == "3"
}



fun View.enableDisableView( enabled: Boolean) {
    // Only clickability changes; isEnabled is left untouched.
    isClickable = enabled
}

/**
 * The receiver is not read. It moves the view up from its own height to its place over 500 ms, and
 * fillAfter keeps the final frame. A view with zero height shows no movement.
 */
fun Any.slideUp(view: View) {
    view.setVisibility(View.VISIBLE)
    val animate: TranslateAnimation = TranslateAnimation(
            0F,  // fromXDelta
            0F,  // toXDelta
            view.getHeight().toFloat(),  // fromYDelta
            0F
    ) // toYDelta
    animate.setDuration(500)
    animate.setFillAfter(true)
    view.startAnimation(animate)
    view.setVisibility(View.VISIBLE)
}

/**
 * Slides the view down by its own height over 500 ms and marks it GONE as soon as the animation
 * starts.
 */
fun slideDown(view: View) {
    val animate: TranslateAnimation = TranslateAnimation(
            0F,  // fromXDelta
            0F,  // toXDelta
            0F,  // fromYDelta
            view.getHeight().toFloat()
    ) // toYDelta
    animate.setDuration(500)
    animate.setFillAfter(true)
    view.startAnimation(animate)
    view.setVisibility(View.GONE)
}


/**
 * Prefixes a minus unless the text already has one anywhere, so "5" becomes "-5" while "-5" and an
 * empty string stay as they are.
 */
fun String.addRemoveMinus():String{
    if(this.length > 0) {
        if (this.contains("-") == true) return this
        return "-${this}"
    }
    return this
}

fun ImageView.loadBitmap(context: Context,base64String:String) {
    val strBase64 = base64String.replace("data:image/jpg;base64,", "")
            .replace("data:image/jpeg;base64,", "")
            .replace("data:image/png;base64,", "")
            .replace("data:image/bmp;base64,", "")
            .replace("data:image/gif;base64,", "")
    // Empty input or undecodable data falls back to big_pos_receipt_icon. The view is hidden only
    // if that fallback also decodes to null or Glide throws on setup.
    var bitmap = if (strBase64.length > 0) {
        strBase64.convertBitMap()
    } else {
        BitmapFactory.decodeResource(App.context.resources, com.zentator.bigpospro.R.drawable.big_pos_receipt_icon)
    }
    if(bitmap == null)  bitmap = BitmapFactory.decodeResource(App.context.resources, com.zentator.bigpospro.R.drawable.big_pos_receipt_icon)
    if(bitmap != null) {
        try {
            Glide.with(context).asBitmap().load(bitmap).listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    return false
                }

                // Returning false lets Glide still put the bitmap into the view; the listener only
                // makes the view visible once the bitmap is ready.
                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    this@loadBitmap.visibility = View.VISIBLE
                    return false
                }
            }).into(this@loadBitmap)
        } catch (e: Exception) {
            this@loadBitmap.visibility = View.GONE
        }
    }else this@loadBitmap.visibility = View.GONE
}

fun String.monthPlusorMinus(m:Long):String{
    "yyyy-MM-dd".dateFormateWithTimeZone()
    // Expects yyyy-MM-dd, otherwise parse throws. It subtracts m months, and LocalDate clamps the
    // day, so day 31 minus one month into a 30-day month becomes day 30.
    val previousMonthDate = LocalDate.parse(this)
    val date = previousMonthDate.minusMonths(m).toString()
    return date
}

fun String.DayPlusorMinus(d:Long):String{
    "yyyy-MM-dd".dateFormateWithTimeZone()
    val previousMonthDate = LocalDate.parse(this)
    // Adds d days, rolling into the next month where needed; a negative d goes back.
    val date = previousMonthDate.plusDays(d).toString()
    return date
}

fun List<Map<String, Any?>>.isNeedToSync(tableName:String):Boolean{
    // The match on table_name is exact and case-sensitive, and an empty list gives false.
    return  this.any { it.get("table_name").checkString()  == tableName }
}

fun EditText.setInputFilters(isClearFilter:Boolean = false,maxLength:Int = 1) {
    // Replaces every existing filter on the field, either with a single length cap (1 by default)
    // or with none.
    filters = if(isClearFilter) arrayOf()
    else arrayOf(InputFilter.LengthFilter(maxLength))
}

fun Any?.getSetClearReservationNotificationCounter(isPlusCounter:Boolean = false, isClearCounter:Boolean=false):String{
    // The increment wins when both flags are set. Either way, the stored value after the change is
    // returned, e.g. "2" becomes "3".
    if(isPlusCounter){
        var counterVal = Preferences.getPreference(App.context, Consts.PREF_RESERVATION_NOTIFICATION_COUNTER)
        counterVal = (counterVal.toInteger() + 1).toString()
        Preferences.setPreference(App.context, Consts.PREF_RESERVATION_NOTIFICATION_COUNTER, counterVal)
    }else if(isClearCounter){
        Preferences.removePreference(App.context, Consts.PREF_RESERVATION_NOTIFICATION_COUNTER)
    }
    return Preferences.getPreference(App.context, Consts.PREF_RESERVATION_NOTIFICATION_COUNTER)
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.checkQRMenuStatus(receiver: Context): Boolean = receiver.checkQRMenuStatus()
/**
 * The outer receiver is never read, and each wrapper keeps the same defaults as the extension it
 * calls.
 */
fun Any?.checkQRMenuTypeDynamic(receiver: Any): Boolean = receiver.checkQRMenuTypeDynamic()
fun Any?.getProduct(receiver: Context, tfstr:String, mView: View, customerDetail:HashMap<String, Any?>, cartArr: ArrayList<HashMap<String, Any?>>, isTakeAway:Boolean, refreshWithDictionary: RefreshWithDictionary): Unit = receiver.getProduct(tfstr = tfstr, mView = mView, customerDetail = customerDetail, cartArr = cartArr, isTakeAway = isTakeAway, refreshWithDictionary = refreshWithDictionary)
fun Any?.cheTaxInclusive(receiver: Map<String, Any?>): Boolean = receiver.cheTaxInclusive()
fun Any?.cartArrSetup(receiver: ArrayList<HashMap<String, Any?>>, cartDetails: HashMap<String, Any?>): ArrayList<HashMap<String, Any?>> = receiver.cartArrSetup(cartDetails = cartDetails)
fun Any?.isDefaultVariant(receiver: Map<String, Any?>): Boolean = receiver.isDefaultVariant()
fun Any?.isDefaultVariant(receiver: String): Boolean = receiver.isDefaultVariant()
fun Any?.isProductSoldOutbyUser(receiver: Map<String, Any?>): Boolean = receiver.isProductSoldOutbyUser()
fun Any?.tablePaxUpdate(receiver: HashMap<String, Any?>): Boolean = receiver.tablePaxUpdate()
fun Any?.isNeedToSync(receiver: List<Map<String, Any?>>, tableName:String): Boolean = receiver.isNeedToSync(tableName = tableName)
fun Any?.isSoldOutVariant(receiver: Map<String, Any?>): Boolean = receiver.isSoldOutVariant()
fun Any?.convertBitMap(receiver: String): Bitmap? = receiver.convertBitMap()
fun Any?.taxTitleReceipt(receiver: Map<String, Any?>, dic: Map<String, Any?>, isReceipt: Boolean = true): String = receiver.taxTitleReceipt(dic = dic, isReceipt = isReceipt)
fun Any?.isOpenPrice(receiver: HashMap<String, Any?>): Boolean = receiver.isOpenPrice()
/**
 * Each call registers a new callback and replaces the stored one, as the extension does.
 */
fun Any?.setLocalServerStatus(receiver: Context): Unit = receiver.setLocalServerStatus()
