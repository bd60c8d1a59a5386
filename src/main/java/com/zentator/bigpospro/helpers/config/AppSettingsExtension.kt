/*
 * Reads and writes app settings kept through Preferences, mostly as extension functions on Any? so
 * that any caller can use them without an instance. The receiver is ignored except where it is a
 * Context or a Map, and most reads go through App.context. Boolean-like settings stored as strings
 * count as on only when they equal "true" exactly, and several getters return a fixed default when
 * the stored string is empty. The getOrSet functions write when given an argument and read
 * otherwise. isShowPriceEnabled and getGuestPrintPaymentQREnable store a default on their first
 * read, and the final block forwards explicit-receiver overloads to the receiver forms.
 */
package com.zentator.bigpospro.helpers.config

import android.app.ActivityManager
import android.content.Context

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Gson turns the map into a JSON tree and takes it as an object; any exception yields an empty
 * JsonObject, so a failed conversion looks the same to callers as an empty map.
 */
fun Map<String, Any?>.convertJsonObject(): JsonObject {
    return try {
        Gson().toJsonTree(this).asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }
}

/**
 * True only when the GUESTCHECK preference is exactly "true" and getCartID() returns a non-empty
 * id; the preference is read twice, once for emptiness and once for the comparison.
 */
fun Context.isGuestCheckEnableForOptionMenu(): Boolean {
    return Preferences.getPreference(this, Consts.GUESTCHECK).isNotEmpty() &&
            Preferences.getPreference(this, Consts.GUESTCHECK) == "true" &&
            getCartID().isNotEmpty()
}

fun Any?.isLocalServerEnabled(): Boolean {
    // The receiver is unused; the value is read through App.context, so any stored value other
    // than exactly "true", including "True", gives false.
    var localServerStatus = Preferences.getPreference(App.context, Consts.LOCALSERVER)
    return localServerStatus.isNotEmpty() && localServerStatus == "true"
}

fun Any?.isSubDeviceShowImageEnabled(): Boolean {
    // Both this device flag and the local server setting must be on.
    return Preferences.getPreference_boolean(App.context, Consts.SUBDEVICESHOWPRODUCTIMAGE) && isLocalServerEnabled()
}

fun Any?.isMasterDeviceShowImageEnabled(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.MASTERDEVICESHOWPRODUCTIMAGE)
}

fun Any?.isTillBackEndCCEnabled(): Boolean {
    // Uses a literal key rather than a Consts entry, so readers and writers elsewhere must use the
    // same spelling.
    return Preferences.getPreference_boolean(App.context, "TillBackEndCCChargeStatus")
}

fun Any?.isDefaultCCDCPayEnabled(): Boolean {
    return Preferences.getPreference_boolean(App.context, "DefaultCCDCPaymentStatus")
}

fun Any?.isShowPriceEnabled(context: Context): Boolean {
    // Null means SHOWPRICE has never been stored, and only in that case is RAM checked. A device
    // reporting 3 GB stores and returns true, one reporting 1.5 GB stores false, and later calls
    // return the stored value without checking RAM. Reads use App.context while writes use the
    // given context.
    var localServerStatus = Preferences.getPreferenceBoolOrNull(App.context, Consts.SHOWPRICE)
    if (localServerStatus == null) {
        if (!context.isDeviceRam2GBMore()) {
            localServerStatus = false
            Preferences.setPreference(context, Consts.SHOWPRICE, false)
        } else if (context.isDeviceRam2GBMore()) {
            localServerStatus = true
            Preferences.setPreference(context, Consts.SHOWPRICE, true)
        } else {
            localServerStatus = Preferences.getPreference_boolean(App.context, Consts.SHOWPRICE)
        }
    }
    return localServerStatus
}

fun Context.isDeviceRam2GBMore(): Boolean {
    var gbValue: Double
    // A failed cast leaves actManager null, so memInfo keeps its default totalMem of 0 and the
    // function returns false.
    val actManager = this.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val memInfo = ActivityManager.MemoryInfo()
    actManager?.getMemoryInfo(memInfo)
    // totalMem is in bytes, and 1024*1024*1024 = 1073741824 still fits in an Int. With 2147483648
    // bytes this gives exactly 2.0, which is not greater than 2.0, so exactly 2 GB returns false.
    gbValue = memInfo.totalMem.toDouble() / (1024 * 1024 * 1024)
    return gbValue > 2.0
}

fun Any?.isWaiterShowImageEnabled(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.WAITERSHOWPRODUCTIMAGE)
}/// Restaurant
fun Any?.isReservationFAndBEnabled(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.FANDBRESERVATION)
}
/// Set Restaurant
fun Any?.setReservationStatus(status: Boolean) {
    // Writes the same key that isReservationFAndBEnabled reads.
    Preferences.setPreference(App.context, Consts.FANDBRESERVATION, status)
}

fun Any?.isTAAddCartSetting(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.PREF_IS_DINEIN_TAKE)
}

fun Any?.isGuestCheckEnable(): Boolean {
    return Preferences.getPreference(App.context, Consts.GUESTCHECK)
        .isNotEmpty() && Preferences.getPreference(App.context, Consts.GUESTCHECK) == "true"
}

/**
 * Off, without reading anything, unless isThailandAC() holds. On such an account with no stored
 * value, true is written first, so the first read returns true.
 */
fun Any?.getGuestPrintPaymentQREnable(): Boolean {
    var printQr = false
    if (isThailandAC()){
        if (Preferences.getPreferenceBoolOrNull(App.context, Consts.GUESTCHECK_PRINT_PAYMENT_QR) == null)
            setGuestPrintPaymentQREnable(true)

        printQr = Preferences.getPreference_boolean(App.context, Consts.GUESTCHECK_PRINT_PAYMENT_QR)
    }
    return printQr
}

fun Any?.isEnablePaymentQRForPrint(): Boolean {
 // The && chain short-circuits, so the default write inside getGuestPrintPaymentQREnable happens
 // only when the first two checks pass.
 return  isThailandAC() && isGuestCheckEnable() && getGuestPrintPaymentQREnable()
}

fun Any?.setGuestPrintPaymentQREnable(status: Boolean) {
    Preferences.setPreference(App.context, Consts.GUESTCHECK_PRINT_PAYMENT_QR, status)
}

/**
 * Unlike most helpers here, the receiver is non-null Any, so it cannot be called on a null value.
 */
fun Any.isDirectAddCart(): Boolean {
    var status = Preferences.getPreference(App.context, Consts.DIRECT_ADD_CART)
    return status.isNotEmpty() && status == "true"
}

fun Any?.isPrintBusinessLogo(): Boolean {
    // Without an emptiness check the result is the same: an empty string never equals "true".
    return Preferences.getPreference(App.context, Consts.SHOWLOGOINRECEIPT) == "true"
}

fun Any?.isPrintQRCode(): Boolean {
    return Preferences.getPreference(App.context, Consts.SHOWQRCODEINRECEIPT) == "true"
}

fun Any.isAutoCloseTableAfterOrderSent(): Boolean {
    val isAutoCloseTable = Preferences.getPreference(App.context, Consts.AUTO_CLOSE_AFTER_ORDER_SENT)
    return isAutoCloseTable.isNotEmpty() && isAutoCloseTable == "true"
}

fun Any?.getShiftId(): String {
    // Returns the raw stored string under the literal key "shift_id", which may be empty.
    return Preferences.getPreference(App.context, "shift_id")
}
fun Any.isEnableTagNo(): Boolean {
    val isEnableTag = Preferences.getPreference_boolean(App.context, Consts.IS_ENABLE_TAG_NO)
    return isEnableTag
}

fun Map<String, Any?>.isEnableTagNumberInTableMode(): Boolean {
   // Reads from the map itself, not from preferences, through checkBoolean.
   val isTagNoVisible = this["isEnableTagNumber"].checkBoolean()
    return isTagNoVisible
}

// No shift id, or "-1", means no shift is open
fun Any?.isShiftClosed(): Boolean {
    // getShiftId returns a non-null String, so the null branch of isNullOrEmpty only adds the
    // empty check.
    val shift_id = getShiftId()
    return shift_id.isNullOrEmpty() || shift_id == "-1"
}

fun Any?.isSmartPayPaired(): Boolean {
    // Any non-empty stored value counts as paired; its content is not checked.
    val pairKey = Preferences.getPreference(App.context, "pair_smart_pay")
    return pairKey.isNotEmpty()
}

fun Any?.isUserScanEnable(): Boolean {
    // "0" selects user scan and "1" selects merchant scan; any other value, including empty, makes
    // both this and isMerchantScanEnable false.
    val scanType = Preferences.getPreference(App.context, "payment_scan_type")
    return scanType == "0"
}

fun Any?.isMerchantScanEnable(): Boolean {
    val scanType = Preferences.getPreference(App.context, "payment_scan_type")
    return scanType == "1"
}

fun Any?.paymentScanType(): String {
    val scanType = Preferences.getPreference(App.context, "payment_scan_type")
    return scanType
}

fun Any?.isSplitPaymentEnable(): Boolean {
    val config = Preferences.getPreference_boolean(App.context, Consts.IsSplitPaymentEnable)
    return config
}

fun Any?.isAutoSendOrderAfterPay(): Boolean {
    val config = Preferences.getPreference_boolean(App.context, Consts.IsAutoSendOrderEnable)
    return config
}

// enable_table with establishment_type
fun Map<String, Any?>.isTable(): Boolean {
    // enable_table "1" with establishment_type "Retail" gives false, because the comparison
    // ignores case. "1" with "restaurant" gives true, and any other enable_table value gives false
    // whatever the type.
    val isTable = if (this["enable_table"].checkString() == "1") !this["establishment_type"].checkString().equals(other = "retail", ignoreCase = true) else false
    return isTable
}
fun HashMap<String,Any>.getPrinterTagArr(): ArrayList<HashMap<String,Any>> {
    // Pieces are not trimmed, so "Kitchen, Bar" yields " Bar" with a leading space, while empty
    // pieces from ",," or a trailing comma are dropped below.
    val tagPrinterTemp = this["printer_tag"].checkString().split(",")
    val arrPrinter : ArrayList<HashMap<String,Any>> = ArrayList<HashMap<String,Any>>()
    // "Receipt Printer" is always first, even when printer_tag is empty, and every entry starts
    // with isOn false. For "Kitchen,,Bar," the list is Receipt Printer, Kitchen, Bar.
    arrPrinter.add(hashMapOf("name" to "Receipt Printer", "isOn" to false))
    tagPrinterTemp.forEach {
        if (it.isNotEmpty()) {
            arrPrinter.add(hashMapOf("name" to it, "isOn" to false))
        }
    }
    return arrPrinter
}

fun Any?.getPrintCopiesCount(): Int {
    return Preferences.getPreference_int(App.context, Consts.COPIES_OF_RECEIPT)
}

// Is need to show  CDS
fun Any?.isShowCDSModule(): Boolean {
    return Preferences.getPreference_boolean(App.context, "isCDSModuleNeedToShow")
}


fun Any?.isCDSNotificationEnable(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.PREF_ENABLE_CDS_NOTIFICATIONS)
}

fun Any?.getOrderAutoDis(): String {
    // An empty stored value gives "600", returned as a string.
    var autoClear =  Preferences.getPreference(App.context, Consts.PREF_CDS_ODER_AUTO_DIS)
    if (autoClear.isEmpty()){
        autoClear = "600"
    }
    return autoClear
}



fun Any?.isDualScreenImgSynced(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.PREF_IS_DUAL_SCREEN_IMAGE_ADDED)
}

/**
 * Pairs with isDualScreenImgSynced, which reads the same key.
 */
fun Any?.setDualScreenImgSyncedStatus(status: Boolean) {
     Preferences.setPreference(App.context, Consts.PREF_IS_DUAL_SCREEN_IMAGE_ADDED, status)
}


fun Any?.isNeedSendImageVideoToCSD(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.PREF_IS_CDS_VIDEO_IMAGE_ADDED)
}

/**
 * Pairs with isNeedSendImageVideoToCSD, which reads the same key.
 */
fun Any?.setCSDSendImageVideoStatus(status: Boolean) {
    Preferences.setPreference(App.context, Consts.PREF_IS_CDS_VIDEO_IMAGE_ADDED, status)
}
// Language setting
fun Any?.getSelectedLanguage(): String {
    return Preferences.getPreference(App.context, Consts.LANGUALGE)
}

// language init
fun Context.getLocalizeLanguageCode(): String {
    // Urdu and Arabic both map to "ar" and Vietnamese maps to "vi"; every other value, including
    // an unset empty string, maps to "en".
    val selectedLang = getSelectedLanguage()
    val langTemp =  when (selectedLang) {
        Consts.LANGUALGE_URDU,Consts.LANGUALGE_ARABIC ->{
            "ar"
        }
        Consts.LANGUALGE_VIETNAME ->{
            "vi"
        }
        else -> "en"
    }
    return  langTemp
}

// language init
fun Any?.isChangeLayoutDirection(): Boolean {
    // Reads LANGCODE, a separate key from the LANGUALGE key used by getSelectedLanguage, so the
    // two are set independently; only "ar" reverses layout.
    val langTemp =  Preferences.getPreference(App.context, Consts.LANGCODE)
    return langTemp in listOf("ar")
}

// language init
fun String.checkLangForRestart(): Boolean {
    // The receiver is the newly chosen language. Same language gives false, English to Vietnamese
    // gives false, English to Arabic gives true, and Arabic to Urdu gives true, because either
    // side being Urdu or Arabic is enough.
    val selectedLang = getSelectedLanguage()
    var isRestartRequired = false
    if (selectedLang != this){
        if (selectedLang == Consts.LANGUALGE_URDU || selectedLang == Consts.LANGUALGE_ARABIC ){
            isRestartRequired = true
        } else if (this == Consts.LANGUALGE_URDU || this == Consts.LANGUALGE_ARABIC ){
            isRestartRequired = true
        }
    }
    return  isRestartRequired
}


fun Any?.setShowChildProductImg(values: Boolean) {
    Preferences.setPreference(App.context, Consts.PREF_IS_CHILD_IMAGE_SHOW, values)
}

fun Any?.isShowChildProductImg(): Boolean {
    // The stored flag alone is not enough; isJoinSever() must also hold.
    return Preferences.getPreference_boolean(App.context, Consts.PREF_IS_CHILD_IMAGE_SHOW) && isJoinSever()
}

// Surcharge module
fun Any?.getSurchargeId(): String? {
    // Declared nullable, but it returns the getPreference result directly.
    return Preferences.getPreference(App.context, Consts.PREF_SURCHARGE_SELECTED_ID)
}

// Surcharge module
fun Any?.getSurchargeDate(): String? {
    return Preferences.getPreference(App.context, Consts.PREF_SURCHARGE_DATE)
}

// Enable default terminal for notification setting
fun Any?.getOrSetTerminalSelections(values: Boolean? = null): Boolean {
    // A null argument reads the setting. A non-null argument writes it and then falls through to
    // return false whatever was written, so the result carries meaning only for a read.
    if (values==null){
        return Preferences.getPreference_boolean(App.context, Consts.PREF_SETTING_DEFAULT_TERMINAL_FOR_NOTI)
    }else{
        Preferences.setPreference(App.context, Consts.PREF_SETTING_DEFAULT_TERMINAL_FOR_NOTI, values)
    }

    return false
}


// Last reservation lock
fun Any?.getOrSetLastSeReservationLockTime(selectedTime:String = ""): String {
    var lastReservationDateTime = ""
    // A write returns the empty string. A read with nothing stored returns "15".
    if (selectedTime.isNotEmpty()) {
        Preferences.setPreference(App.context, Consts.PREF_SETTING_RESERVATIONTABLE_LOOCK_TIME, selectedTime)
    }else{
        lastReservationDateTime = Preferences.getPreference(App.context, Consts.PREF_SETTING_RESERVATIONTABLE_LOOCK_TIME)
        if (lastReservationDateTime.isEmpty()) lastReservationDateTime = "15"
    }

    return lastReservationDateTime
}

// Delivery ETA time
fun Any?.getOrSetDeliveryDueMinute(values: String = ""): String {
    var lastReservationDateTime = ""
    // The argument is the reverse of the method above: an empty value means read, with "20" as the
    // default, and a write returns the empty string.
    if (values.isEmpty()) {
        lastReservationDateTime = Preferences.getPreference(App.context, Consts.PREF_SETTING_DELIVERY_DUE_TIME)
        if (lastReservationDateTime.isEmpty()) lastReservationDateTime = "20"
    }else{
        Preferences.setPreference(App.context, Consts.PREF_SETTING_DELIVERY_DUE_TIME, values)
    }

    return lastReservationDateTime
}

// Delivery settings
fun Any?.getOrSetDeliveryBusinessOpenCloseStatus(status: Boolean? = null): Boolean? {
    if (status==null){
        // Returns null when the setting was never stored, which lets callers tell an unset value
        // from false; a write returns the status passed in.
        return Preferences.getPreferenceBoolOrNull(App.context, Consts.PREF_SETTING_DELIVERY_BUSINESS_STATUS)
    }else{
        Preferences.setPreference(App.context, Consts.PREF_SETTING_DELIVERY_BUSINESS_STATUS, status)
    }

    return status
}

// QR menu setting
fun Any?.getOrSetQRMenuStatus(status: String? = null): Boolean {
    var qrMenuStatus = false
    if (status == null){
        qrMenuStatus = Preferences.getPreference(App.context, Consts.QRMENUENABLESTATUS) == "true"
    } else {
        // The string is stored as given, but the result is true only for exact "true". Passing
        // "TRUE" stores it and returns false, and later reads also return false.
        Preferences.setPreference(App.context, Consts.QRMENUENABLESTATUS, status)
        qrMenuStatus = status == "true"
    }
    return qrMenuStatus
}

fun Any?.getFoodOrderAscDescFilter(newState:Boolean? = null): Boolean {
    // Writes first when a value is given, then always reads back, so a write returns the new
    // value. A never-set preference reads as true.
    newState?.let {
        Preferences.setPreference(App.context, "food_order_asc_desc_filter", it)
    }
   return Preferences.getPreferenceBoolOrNull(App.context, "food_order_asc_desc_filter") ?: true
}

fun Any?.isAutoSyncAfterOpenShift(): Boolean {
    return Preferences.getPreference(App.context, Consts.SYNCAFTEROPENSHIFT) == "true"
}

fun Any?.isAutoSyncAfterCloseShift(): Boolean {
    return Preferences.getPreference(App.context, Consts.SYNCAFTERCLOSESHIFT) == "true"
}

fun Any?.getOrderShowGridSize(): Int {
    var foodSizeStatus =  Preferences.getPreference(App.context, "food_size_counter")
    if (foodSizeStatus.isEmpty()){
        // Used when nothing is stored; the string then goes through toInteger.
        foodSizeStatus = "4"
    }
    return  foodSizeStatus.toInteger()
}

fun Any?.isNoEffectRejectButtonFlow(): Boolean {
    // True when either isAustraliaAC() or isThailandAC() holds; no preference is read.
    return  isAustraliaAC() || isThailandAC()
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.getFoodOrderAscDescFilter(receiver: Any?, newState:Boolean? = null): Boolean = receiver.getFoodOrderAscDescFilter(newState = newState)
/**
 * Passing status by name leaves this overload's receiver parameter unfilled, so the call can only
 * bind to the single-argument form. The outer receiver is never used, so
 * null.getOrSetDeliveryBusinessOpenCloseStatus(x) acts on x.
 */
fun Any?.getOrSetDeliveryBusinessOpenCloseStatus(receiver: Any?, status: Boolean? = null): Boolean? = receiver.getOrSetDeliveryBusinessOpenCloseStatus(status = status)
fun Any?.getOrSetLastSeReservationLockTime(receiver: Any?, selectedTime:String = ""): String = receiver.getOrSetLastSeReservationLockTime(selectedTime = selectedTime)
fun Any?.getOrSetQRMenuStatus(receiver: Any?, status: String? = null): Boolean = receiver.getOrSetQRMenuStatus(status = status)
fun Any?.getOrSetTerminalSelections(receiver: Any?, values: Boolean? = null): Boolean = receiver.getOrSetTerminalSelections(values = values)
fun Any?.getSelectedLanguage(receiver: Any?): String = receiver.getSelectedLanguage()
/**
 * The parameter is non-null Any because the target extension is declared on Any.
 */
fun Any?.isAutoCloseTableAfterOrderSent(receiver: Any): Boolean = receiver.isAutoCloseTableAfterOrderSent()
fun Any?.isAutoSyncAfterCloseShift(receiver: Any?): Boolean = receiver.isAutoSyncAfterCloseShift()
fun Any?.isDualScreenImgSynced(receiver: Any?): Boolean = receiver.isDualScreenImgSynced()
fun Any?.isEnablePaymentQRForPrint(receiver: Any?): Boolean = receiver.isEnablePaymentQRForPrint()
fun Any?.isEnableTagNo(receiver: Any): Boolean = receiver.isEnableTagNo()
fun Any?.isGuestCheckEnable(receiver: Any?): Boolean = receiver.isGuestCheckEnable()
/**
 * Needs a Context because the target reads the cart id through it.
 */
fun Any?.isGuestCheckEnableForOptionMenu(receiver: Context): Boolean = receiver.isGuestCheckEnableForOptionMenu()
fun Any?.isLocalServerEnabled(receiver: Any?): Boolean = receiver.isLocalServerEnabled()
fun Any?.isMasterDeviceShowImageEnabled(receiver: Any?): Boolean = receiver.isMasterDeviceShowImageEnabled()
fun Any?.isNoEffectRejectButtonFlow(receiver: Any?): Boolean = receiver.isNoEffectRejectButtonFlow()
fun Any?.isReservationFAndBEnabled(receiver: Any?): Boolean = receiver.isReservationFAndBEnabled()
fun Any?.isShowCDSModule(receiver: Any?): Boolean = receiver.isShowCDSModule()
fun Any?.isShowChildProductImg(receiver: Any?): Boolean = receiver.isShowChildProductImg()
/**
 * Forwards context unchanged, since the target may write the RAM-based default through it.
 */
fun Any?.isShowPriceEnabled(receiver: Any?, context: Context): Boolean = receiver.isShowPriceEnabled(context = context)
fun Any?.isSplitPaymentEnable(receiver: Any?): Boolean = receiver.isSplitPaymentEnable()
fun Any?.isSubDeviceShowImageEnabled(receiver: Any?): Boolean = receiver.isSubDeviceShowImageEnabled()
fun Any?.isTAAddCartSetting(receiver: Any?): Boolean = receiver.isTAAddCartSetting()
fun Any?.isTillBackEndCCEnabled(receiver: Any?): Boolean = receiver.isTillBackEndCCEnabled()
fun Any?.isUserScanEnable(receiver: Any?): Boolean = receiver.isUserScanEnable()
fun Any?.isWaiterShowImageEnabled(receiver: Any?): Boolean = receiver.isWaiterShowImageEnabled()
fun Any?.paymentScanType(receiver: Any?): String = receiver.paymentScanType()
fun Any?.setDualScreenImgSyncedStatus(receiver: Any?, status: Boolean): Unit = receiver.setDualScreenImgSyncedStatus(status = status)
fun Any?.setReservationStatus(receiver: Any?, status: Boolean): Unit = receiver.setReservationStatus(status = status)
/**
 * Only the map parameter is converted; the outer receiver is ignored.
 */
fun Any?.convertJsonObject(receiver: Map<String, Any?>): JsonObject = receiver.convertJsonObject()
fun Any?.isEnableTagNumberInTableMode(receiver: Map<String, Any?>): Boolean = receiver.isEnableTagNumberInTableMode()
