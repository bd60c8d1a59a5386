package com.zentator.bigpospro.helpers.config

import android.webkit.WebView

/**
 * Load the reservation page with the custom headers
 * @receiver WebView
 * @param emailWithPin
 * @param isFrom
 */
fun WebView.loadReservationBaseURL(emailWithPin: HashMap<String,Any?>,isFrom :String,sportId : String = "") {
    // header is from
    var headerIsFrom = if (isFrom == WebViewFrom.FROM_TABLE_AVAILABILITY.from) HeaderIsFrom.FROM_TABLE.from else if (isFrom == HeaderIsFrom.FROM_CART.from) isFrom else HeaderIsFrom.FROM_LIST.from
    // load html
    loadUrl(
        when(isFrom){
            // Every "/api/" is removed from the base URL, so "x/api/" becomes "x" before the page
            // path is added.
            WebViewFrom.FROM_IOT_BOOKING.from -> getDynamicUrl().replace("/api/","") + "/admin/site/securelogin/"
            WebViewFrom.FROM_IOT_MORE_SETTING.from -> getDynamicUrl().replace("/api/","") + "/admin/iotdeviceconfiguration/default/courtdevice?id=${sportId}&branch_id=${getSelectedBranchID()}"
            else -> getDynamicUrl().replace("/api/","") + "/reservation/site/securelogin/"
        },
        emailWithPin.getCustomHeaders(headerIsFrom)
    )
}


/**
 *
 * Build the custom header keys sent with the page request
 */
fun HashMap<String,Any?>.getCustomHeaders(isFrom : String):Map<String,String>{
    // The value is Base64 encoded without line wraps, because a header value must stay on one
    // line.
    return hashMapOf(
        "credentials" to  "${this["email"].toString()}#${this["pin"].toString()}#pro_app".encodeBase64WithNoWrap(), //Base64 encode on the request.
        "Zentator-Referer" to "big_pro",
        "Zentator-from" to isFrom,
        "branch_id" to getSelectedBranchID()
    )
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.getCustomHeaders(receiver: HashMap<String,Any?>, isFrom : String): Map<String,String> = receiver.getCustomHeaders(isFrom = isFrom)
