/*
 * Answers business-setting questions from a settings map stored as a JSON string under the
 * "settingdata" preference. Many checks go through verifySettingData and then compare string
 * values such as establishment_type, enable_table or code. Country code and store category are
 * read from their own preferences first and from the stored JSON only when those are empty.
 * getSettingsWithLocal can instead fetch settings from a local server and pass them to a callback.
 * The closing wrappers repeat each check with the receiver passed as an argument.
 */
package com.zentator.bigpospro.helpers.config

import android.app.Activity
import android.content.Context

import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.enums.BusinessTypeEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.iot.DashboardIotActivity
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

import java.util.HashMap

/**
 * A null receiver, a null result from checkHashMap or an empty map all fall back to the stored
 * settings, so a non-empty map is always preferred.
 */
fun Any?.verifySettingData(): HashMap<String, Any?> {
   var dic: HashMap<String, Any?>? = null
    if (this != null) dic = checkHashMap(this)
    if (dic == null) dic = hashMapOf()
    return if (dic.isEmpty()) getSettingDataInJSON() else dic
} //F.E.

fun Any?.getCurrency(): String{
    return verifySettingData()["currency"].checkString()
}

fun Any?.isServiceLine(): Boolean{
    val settingData = verifySettingData()
    return (settingData["store_category"].checkString()).equals("service-line", ignoreCase = true)
            && (settingData["establishment_type"].checkString()).equals("retail", ignoreCase = true)
}

/**
 * The receiver is ignored: a non-empty settings_store_category preference wins, and store_category
 * from the stored JSON is used only when it is empty.
 */
fun Any?.isSportsBusinessTye(): Boolean{

    val storeCategory =  Preferences.getPreference(App.context, "settings_store_category")

    val storecategory =
        if (storeCategory.isEmpty()) getSettingDataInJSON()["store_category"].checkString() else storeCategory

    return storecategory.equals(BusinessTypeEnums.StoreCategory.SPORT.storeCategory, ignoreCase = true)
}

/**
 * Sport stores open DashboardIotActivity; any other category, including an unset one, opens
 * DashBoardActivity.
 */
fun Any?.getRedirectBusinessDashboard(): Class<out Activity> {
    return when {
        isSportsBusinessTye() -> DashboardIotActivity::class.java
        else -> DashBoardActivity::class.java
    }
}

/**
 * For restaurants, enable_table is one mode switch: "0" means queue numbers, "1" means tables and
 * "2" means tag numbers. At most one of isQueueNumber, isTableEnable and isTagNumberEnable can be
 * true for the same settings, and none is true for other establishments.
 */
fun Any?.isQueueNumber(): Boolean{
    val settingData = verifySettingData()
    return (settingData["enable_table"].checkString() == "0") && (settingData["establishment_type"].checkString()).equals("restaurant", ignoreCase = true)
}

fun Any?.isTableEnable(): Boolean {
    val settingData = verifySettingData()
    return (settingData["enable_table"].checkString() == "1") && (settingData["establishment_type"].checkString()).equals("restaurant",
        ignoreCase = true
    )
}

fun Any?.isTagNumberEnable(): Boolean {
    val settingData = verifySettingData()
    return (settingData["enable_table"].checkString() == "2") && (settingData["establishment_type"].checkString()).equals("restaurant",
        ignoreCase = true
    )
}

/**
 * Only an exact "1" keeps takeaway service charge enabled; any other value counts as disabled.
 */
fun Any?.isServiceChargeDisableForTA(): Boolean {
    val settingData = verifySettingData()
    return settingData["enable_disable_servicecharge_takeaway"].checkString() != "1"
}

fun Any?.isTagWithOrderNumber(): Boolean {
    val settingData = verifySettingData()
    return settingData["enable_order_number"].checkString() == "1" && settingData.isTagNumberEnable()
}

fun Any?.IsSingaporeAC(): Boolean {
   return getOrSetCountryCode().equals("SG",true)
}

fun Any?.isMalaysiaAC(): Boolean {
    return getOrSetCountryCode().equals("MY",true)
}

fun Any?.isVietnamAC(): Boolean {
    return getOrSetCountryCode().equals("VN",true)
}

fun Any?.isThailandAC(): Boolean {
    return getOrSetCountryCode().equals("TH",true)
}

fun Any?.isAustraliaAC(): Boolean {
    return getOrSetCountryCode().equals("AU",true)
}

/**
 * Decimals are refused only for the VN code; an empty or unknown code allows them.
 */
fun Any?.isAllowDecimal(): Boolean{
    return !this.getOrSetCountryCode().equals("VN",true)
}

fun Any?.IsSriLankaAC(): Boolean {
    return getOrSetCountryCode().equals("LK",true)
}

/**
 * With no argument, this reads the preference, then the stored JSON "code". With an argument, it
 * only saves the code and returns an empty string.
 */
fun Any?.getOrSetCountryCode(countryCode:String = ""): String {
    var code = ""
    if (countryCode.isEmpty()){
        code =  Preferences.getPreference(App.context, Consts.PREF_SETTING_COUNTRY_CODE)
        code =
            if (code.isEmpty()) getSettingDataInJSON()["code"].checkString() else code
    }else{
        Preferences.setPreference(App.context, Consts.PREF_SETTING_COUNTRY_CODE, countryCode)
    }
    return code
}

/**
 * This version always reads the stored JSON. A HashMap receiver resolves to the more specific
 * overload below, which checks that map instead.
 */
fun Any?.checkRetail(): Boolean {
    val settingData = getSettingDataInJSON()
    return (settingData["establishment_type"].checkString()).equals("retail", ignoreCase = true) // retail
}

fun HashMap<String, Any?>.checkRetail(): Boolean {
    val settingData = this
    return (settingData["establishment_type"].checkString()).equals("retail", ignoreCase = true) // retail
}

fun HashMap<String, Any?>.isShowPax(): Boolean {
    val settingData = this
    val isRetailBusiness = (settingData["establishment_type"].checkString()).equals("retail", ignoreCase = true)

    return settingData["enable_pax"].checkString("0") == "1" && !isRetailBusiness
}


/**
 * When isJoinSever() is true and a context is given, this returns an empty map and forwards
 * whatever the server call delivers to refresh. Otherwise it returns the stored JSON and also
 * hands it to refresh with an empty tag.
 */
fun Any.getSettingsWithLocal(context: Context? = null, refresh: RefreshWithDictionary? = null): HashMap<String, Any?> {
    if (isJoinSever() && context != null) {
        LocalServerApiCalls.apiCallForSettingsData(context, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                refresh?.onValuesReceive(tag, dataDic)
            }
        })
        return hashMapOf()
    } else {
        val settings = getSettingDataInJSON()
        refresh?.onValuesReceive("", settings)
        return settings
    }
}

fun Any?.getSettingDataInJSON(): HashMap<String, Any?> {
    val data = Preferences.getPreference(App.context, "settingdata")
    val settingdata = if (data.length>0) CommonUtils.convertStringToJson(data) else hashMapOf()
    return  settingdata
}

/**
 * This reads "code" from the settings map rather than the country-code preference that
 * isMalaysiaAC checks first, so the two can disagree.
 */
fun Any?.IsMYCountry(): Boolean {
    val settingData = verifySettingData()
    return settingData["code"].checkString().equals("MY", ignoreCase = true)
}
fun HashMap<String, Any?>.isFullRefund(): Boolean{
    val settingData = verifySettingData()
    return settingData["enable_full_refund"].checkString() == "1"
}

/**
 * Hours are whole by integer division: 47h59m since SERVERDATETIME gives 47 and false, while 48h
 * gives true. No saved time or a null date gives false.
 */
fun Any?.isShowSyncAlert(): Boolean{
    val  lastSynctime = Preferences.getPreference(App.context, Consts.SERVERDATETIME)
    if(lastSynctime.isEmpty())return false
    val lastSyncDate = convertLastSyncDate(lastSynctime, false)
    val today = getCurrentDateTimeYYMMDDHHMMSS(false)

    return  if(today != null && lastSyncDate != null){
        ((today.time - lastSyncDate.time) / 1000) / 60 / 60 >= 48
    }else{
        false
    }

}

/**
 * The receiver is a date string. 30m59s truncates to 30 and gives false, while 31 minutes gives
 * true. An empty string or a null date gives false.
 */
fun String.isIgnoreQRMenuOrder(): Boolean{
    if(isEmpty())return false
    val lastSyncDate = convertLastSyncDate(this, false)
    val today = getCurrentDateTimeYYMMDDHHMMSS(false)

    return  today != null && lastSyncDate != null && (((today.time - lastSyncDate.time) / 1000) / 60 ) > 30
}

fun Any? .isBusinessTypeRestaurant(): Boolean {
    val settingData = verifySettingData()
    return (settingData["establishment_type"].checkString()).equals("restaurant", ignoreCase = true)
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.IsMYCountry(receiver: Any?): Boolean = receiver.IsMYCountry()
fun Any?.IsSingaporeAC(receiver: Any?): Boolean = receiver.IsSingaporeAC()
fun Any?.IsSriLankaAC(receiver: Any?): Boolean = receiver.IsSriLankaAC()
fun Any?.checkRetail(receiver: Any?): Boolean = receiver.checkRetail()
fun Any?.checkRetail(receiver: HashMap<String, Any?>): Boolean = receiver.checkRetail()
fun Any?.getCurrency(receiver: Any?): String = receiver.getCurrency()
fun Any?.getOrSetCountryCode(receiver: Any?, countryCode:String = ""): String = receiver.getOrSetCountryCode(countryCode = countryCode)
fun Any?.getRedirectBusinessDashboard(receiver: Any?): Class<out Activity> = receiver.getRedirectBusinessDashboard()
fun Any?.getSettingDataInJSON(receiver: Any?): HashMap<String, Any?> = receiver.getSettingDataInJSON()
fun Any?.isAllowDecimal(receiver: Any?): Boolean = receiver.isAllowDecimal()
fun Any?.isBusinessTypeRestaurant(receiver: Any? ): Boolean = receiver.isBusinessTypeRestaurant()
fun Any?.isQueueNumber(receiver: Any?): Boolean = receiver.isQueueNumber()
fun Any?.isServiceChargeDisableForTA(receiver: Any?): Boolean = receiver.isServiceChargeDisableForTA()
fun Any?.isServiceLine(receiver: Any?): Boolean = receiver.isServiceLine()
fun Any?.isSportsBusinessTye(receiver: Any?): Boolean = receiver.isSportsBusinessTye()
fun Any?.isTableEnable(receiver: Any?): Boolean = receiver.isTableEnable()
fun Any?.isTagNumberEnable(receiver: Any?): Boolean = receiver.isTagNumberEnable()
fun Any?.isTagWithOrderNumber(receiver: Any?): Boolean = receiver.isTagWithOrderNumber()
fun Any?.isThailandAC(receiver: Any?): Boolean = receiver.isThailandAC()
fun Any?.isVietnamAC(receiver: Any?): Boolean = receiver.isVietnamAC()
fun Any?.verifySettingData(receiver: Any?): HashMap<String, Any?> = receiver.verifySettingData()
fun Any?.isFullRefund(receiver: HashMap<String, Any?>): Boolean = receiver.isFullRefund()
fun Any?.isShowPax(receiver: HashMap<String, Any?>): Boolean = receiver.isShowPax()
