/*
 * Holds the payment gateway's host and code constants, plus two helpers: gbPayBaseUrl picks the
 * sandbox or production host from a stored setting, and generateReference builds a numeric
 * reference from the clock and a random number.
 */
package com.zentator.bigpospro.http.gbpaymentapi

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON

object GBPayConfig {
    // sandbox
    const val gbPaySandBoxBaseUrl = "https://api.globalprimepay.com/"
    const val gbPayProductionBaseUrl = "https://api.gbprimepay.com/"
    const val paymentStatusGenerated = "G"
    const val paymentStatusAuthorize = "A"
    const val paymentStatusSuccess = "S"
    const val paymentStatusVoid = "V"
    const val paymentStatusDecline = "D"
    const val resultCodeSuccess = "00"
}

/**
 * Settings are reread on every call, and only a terminal_access value of exactly "1" selects the
 * sandbox host; any other string selects production.
 */
fun Any.gbPayBaseUrl():String{
    val dataFromSharedPreference = getSettingDataInJSON(this)

    val useGbPaySandbox =
        if(dataFromSharedPreference.get("terminal_access").checkString() == "1") true
        else false

    return if(useGbPaySandbox) GBPayConfig.gbPaySandBoxBaseUrl else GBPayConfig.gbPayProductionBaseUrl
}

fun generateReference():String{
    // The last 10 digits of the epoch milliseconds are followed by a five-digit random number, so
    // 1234567890123 and 54321 give 456789012354321.
    val timeStamp = System.currentTimeMillis().toString().takeLast(10)
    val rand = (10000..99999).random()
    return "${timeStamp}${rand}"
}
