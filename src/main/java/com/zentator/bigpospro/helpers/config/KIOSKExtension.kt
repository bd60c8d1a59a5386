/*
 * Kiosk settings helpers that keep flags in app Preferences: direct kitchen send, pay-at-counter,
 * product images, and the proceed, dine-in and take-away buttons. The flags are read through the
 * application context, so the receiver of those helpers is ignored and any object can call them.
 * addCustomButtonParam combines the three button flags into a nested map added to a response. Two
 * SQLite lookups find a kiosk device's name and a branch's layout. kiokDirectSendToKitchen loads
 * cart data through setupCartData, then builds and sends a kitchen payload in the callback.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.view.View
import com.zentator.bigpospro.activity.CustomerDisplayActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

fun String.setKIOSKip(): String {
    return "http://" + this + ":8083/"
}

/**
 * Unlike the preference helpers below, the receiver matters here: it is read as a map and its
 * isKioskRequest entry decides the result.
 */
fun Any?.isKioskReq(): Boolean {
    return this.checkHashMap().get("isKioskRequest").checkBoolean()
}

fun Any?.isDirectSendKitchenEnable(): Boolean {
    return Preferences.getPreference_boolean(
        App.getContext(),
        Consts.IsKioskDirectSendKitchenEnable
    )
}

fun Any?.setDirectSendKitchenStatus(status: Boolean) {
    Preferences.setPreference(
        App.getContext(),
        Consts.IsKioskDirectSendKitchenEnable,
        status
    )
}

fun Any?.isIsKioskPayAtCounterEnable(): Boolean {
    return Preferences.getPreference_boolean(
        App.getContext(),
        Consts.IsKioskPayAtCounterEnable
    )
}

fun Any?.setIsKioskPayAtCounterStatus(status: Boolean) {
    Preferences.setPreference(
        App.getContext(),
        Consts.IsKioskPayAtCounterEnable,
        status
    )
}

fun Any?.setSOKProductImageStatus(status: Boolean) {
    Preferences.setPreference(
        App.getContext(),
        Consts.IsKioskShowProductImageEnable,
        status
    )
}

fun Any?.isKioskShowProductImageEnable(): Boolean {
    return Preferences.getPreference_boolean(
        App.getContext(),
        Consts.IsKioskShowProductImageEnable
    )
}

fun Any?.isUpdateSOKLayout() {
}

fun Any?.setSOKStatus() {
}

/**
 * When status is given it is written first, then the flag is always read back, so a set call
 * returns the stored value. Unlike the dine-in and take-away variants, an unset value is not
 * stored as true.
 */
fun Any?.getOrSetProceedButtonStatus(status: Boolean? = null): Boolean {
    if (status != null) {
        Preferences.setPreference(
            App.getContext(),
            Consts.IsKioskShowProceedButtonEnable,
            status
        )
    }
    return Preferences.getPreference_boolean(App.getContext(), Consts.IsKioskShowProceedButtonEnable)
}

// Defaults to shown (and stores that) when nothing has been saved yet
fun Any?.getOrSetDineInButtonStatus(status: Boolean? = null): Boolean {
    if (status != null) {
        Preferences.setPreference(
            App.getContext(),
            Consts.IsKioskShowDineInButtonEnable,
            status
        )
    }
    val dineInButtonStatus = Preferences.getPreferenceBoolOrNull(
        App.getContext(),
        Consts.IsKioskShowDineInButtonEnable
    )
    // Writing true on the first read means later calls find a stored value and take the first
    // branch.
    return if (dineInButtonStatus != null) {
        dineInButtonStatus
    } else {
        Preferences.setPreference(App.getContext(), Consts.IsKioskShowDineInButtonEnable, true)
        true
    }
}

// Defaults to shown (and stores that) when nothing has been saved yet
fun Any?.getOrSetTAButtonStatus(status: Boolean? = null): Boolean {
    if (status != null) {
        Preferences.setPreference(
            App.getContext(),
            Consts.IsKioskShowTAButtonEnable,
            status
        )
    }
    // Holds the take-away flag despite its name.
    val dineInButtonStatus = Preferences.getPreferenceBoolOrNull(
        App.getContext(),
        Consts.IsKioskShowTAButtonEnable
    )
    return if (dineInButtonStatus != null) {
        dineInButtonStatus
    } else {
        Preferences.setPreference(App.getContext(), Consts.IsKioskShowTAButtonEnable, true)
        true
    }
}

/**
 * With no argument, each getOrSet call only reads, except that the dine-in and take-away readers
 * store true on first use. Example: take-away false, proceed false, dine-in false gives
 * isShowDinInButton true, so at least one ordering button stays visible.
 */
fun <M : MutableMap<String, in HashMap<String, Any>>> M.addCustomButtonParam(): M {
    val showButtonDic = hashMapOf<String, Any>()
    showButtonDic["isShowProceedButton"] = this.getOrSetProceedButtonStatus()
    // Dine-in is forced on when both take-away and proceed are hidden
    showButtonDic["isShowDinInButton"] = if (getOrSetTAButtonStatus() == false && getOrSetProceedButtonStatus() == false) {
        true
    } else {
        getOrSetDineInButtonStatus()
    }
    showButtonDic["isShowTakeAwayButton"] = this.getOrSetTAButtonStatus()
    // Stored under a single key, replacing any earlier showButtonDic in the map.
    this["showButtonDic"] = showButtonDic
    return this
}

fun HashMap<String, Any>.getOrderedSOKName(): String {
    // Single quotes are doubled so the key fits inside the SQL string literal, e.g. a'b becomes
    // a''b.
    val device_key = this["device_key"].checkString().replace("'", "''")
    val select_query = "select name from kiosk_device where device_key='$device_key'"
    val getData = SqliteManager.getSelectResult(select_query)
    // Only the first matching row's name is used; an empty string comes back when no kiosk_device
    // row matches.
    return if (getData.size > 0) {
        getData[0]["name"].checkString()
    } else {
        ""
    }
}

// Uses the branch's SOK layout for kiosk requests, otherwise (or when unset) the branch's default layout
fun String.getLayoutType(
    isKioskRequest: Boolean,
    isCategoryRequest: Boolean = false
): String {
    // The receiver is the branch id used in both queries below.
    var finalLayoutID = ""
    var keyname = ""
    var subKeyName: ArrayList<HashMap<String, Any?>>
    // Only kiosk requests look up sok_layout; otherwise the list starts empty and the
    // default-layout fallback runs.
    subKeyName = if (isKioskRequest) {
        SqliteManager.getSelectResult("SELECT ipad_layout.id from branch left join ipad_layout on branch.sok_layout = ipad_layout.id " +
                    "where branch.id = $this and ipad_layout.status = 1")
    } else {
        arrayListOf()
    }
    // Because of the left join plus status = 1, a row comes back only when the linked layout
    // exists and is active.
    if (isKioskRequest && subKeyName.isNotEmpty()){
        val layout = subKeyName[0].checkHashMap()
        finalLayoutID = layout["id"].checkString()
        keyname = " branch.sok_layout "
    }

    // Falls back when no SOK layout was found or its id is 0. Example: a kiosk request whose
    // sok_layout points at an inactive layout returns no row, so branch.layout_id is tried.
    if (finalLayoutID.isEmpty() || finalLayoutID.toInteger() == 0) {
        subKeyName =
            SqliteManager.getSelectResult("SELECT ipad_layout.id from branch left join ipad_layout on branch.layout_id = ipad_layout.id " +
                        "where branch.id = $this and ipad_layout.status = 1")
        if (subKeyName.isNotEmpty()) {
            val layout = subKeyName[0].checkHashMap()
            finalLayoutID = layout["id"].checkString()
            keyname = " branch.layout_id "
        } else {
            // Both are cleared when the default layout is also missing or inactive, so callers get
            // an empty string.
            finalLayoutID = ""
            keyname = ""
        }
    }
    // Category requests get the layout id; the others get the space-padded branch column name that
    // matched.
    return if (isCategoryRequest) {
        finalLayoutID
    } else {
        keyname
    }
}


/**
 * The receiver is unused. The cart is loaded for cartID with split payment off and an empty
 * layout_type. All sending happens only once CartData delivers the values through onValuesReceive.
 */
fun Any?.kiokDirectSendToKitchen(view: View, context: Context, cartID: String, queue_number: String, tag_number: String, order_from: String) {
    setupCartData.CartData(
        view,
        context, hashMapOf("cartID" to cartID,"isSplitPayment" to false,"layout_type" to ""), object : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, _dicData: HashMap<String, Any?>) {
            // Combines the cart lines, the saved order's pax, the settings and the terminal name;
            // "1" is passed as the default for kitchen_order_format.
            val sendToKitchenPayload = hashMapOf<String, Any?>(
                "CartArr" to _dicData["CartDetail"].checkArrayList(),
                "login_id" to getUserID(),
                "number_of_pax" to _dicData["SaveOrder"].checkHashMap()["number_of_pax"].checkString(),
                "settingData" to _dicData["settingData"].checkHashMap(),
                "otherData" to hashMapOf<String, Any>("processed_by" to "", "terminal_name" to getTerminalData().get("terminal_name").checkString(), "isSG" to _dicData["settingData"].checkHashMap().IsSingaporeAC()),
                "reprintArr" to arrayListOf<HashMap<String, Any>>(),
                "isQueue" to true,
                "queueNumber" to queue_number,
                "tag_number" to tag_number,
                "order_from" to order_from,
                "isFllowMotherIpad" to true,
                "kitchen_order_format" to _dicData["settingData"].checkHashMap()["kitchen_order_format"].checkString("1"),
                "cartID" to cartID,
            )

            // Tag-number mode replaces queue mode, so isQueue is turned off and only one of the
            // two flags is true.
            if (_dicData["settingData"].checkHashMap().isTagNumberEnable()){
                sendToKitchenPayload["isTagNumber"] = true
                sendToKitchenPayload["isQueue"] = false
            }
            CartItemOperation().sentOrderToKitchen(context, view, sendToKitchenPayload)
            // After sending, only a current CustomerDisplayActivity is refreshed, through
            // fillDataFromAPI(true); other activities are left alone.
            if (isShowCDSModule()) {
                val activity = App.currentActivity()
                if (activity != null) {
                    if (activity is CustomerDisplayActivity) {
                        activity.fillDataFromAPI(true)
                    }
                }
            }

        }
    })
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.isDirectSendKitchenEnable(receiver: Any?): Boolean = receiver.isDirectSendKitchenEnable()
fun Any?.kiokDirectSendToKitchen(receiver: Any?, view: View, context: Context, cartID: String, queue_number: String, tag_number: String, order_from: String): Unit = receiver.kiokDirectSendToKitchen(view = view, context = context, cartID = cartID, queue_number = queue_number, tag_number = tag_number, order_from = order_from)
/**
 * The generic bound lets the caller's own map type come back.
 */
fun <M : MutableMap<String, in HashMap<String, Any>>> Any?.addCustomButtonParam(receiver: M): M = receiver.addCustomButtonParam()
fun Any?.getOrderedSOKName(receiver: HashMap<String, Any>): String = receiver.getOrderedSOKName()
