/*
 * Helpers that sit between the app's stored settings and payment maps and the payment gateway
 * calls. Settings pick the environment and the credentials, and error responses and status strings
 * become user-facing text. Saved payment maps are scanned or rewritten to account for card
 * surcharges. No function keeps state: each reads only its receiver and arguments, with settings
 * loaded through getSettingDataInJSON.
 */
@file:JvmName("TillPaymentConfigKt")

package com.zentator.bigpospro.http.tillpaymentapi

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.encodeBase64
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.toDollars
import com.google.gson.JsonObject
import retrofit2.Response

/**
 * Returns the sandbox device URL only when terminal_access reads exactly "1"; any other string
 * selects production.
 */
fun Any.tillPaymentBaseUrl(): String {
    val settingData = getSettingDataInJSON(this)
    return if (settingData["terminal_access"].checkString() == "1")
        TillPaymentConfig.tillPaymentSandBoxBaseUrl else TillPaymentConfig.tillPaymentProductionBaseUrl
}

/**
 * Same rule for the QR order API: "1" picks sandbox, anything else production.
 */
fun Any.tillQROrderPaymentBaseUrl(): String {
    val settingData = getSettingDataInJSON(this)
    return if (settingData["terminal_access"].checkString() == "1")
        TillPaymentConfig.tillQROrderPaymentSandBoxBaseUrl else
        TillPaymentConfig.tillQROrderPaymentProductionBaseUrl
}

/**
 * Maps the response's HTTP status to a fixed message; codes other than the six listed, including
 * 201 and 204, fall back to the generic something-went-wrong text.
 */
fun Response<JsonObject>.parseError(): String {
    return when (code()) {
        TillPaymentConfig.RESPONSE400 -> {// Operation has failed due to a client side error
            "400 Bad Request"
        }
        TillPaymentConfig.RESPONSE401 -> {// Authorization of the request has failed.
            "401 Unauthorized"
        }
        TillPaymentConfig.RESPONSE403 -> {// Forbidden access.
            "403 Forbidden"
        }
        TillPaymentConfig.RESPONSE404 -> {// Failed to find the specified resource
            "404 Terminal not found"
        }
        TillPaymentConfig.RESPONSE422 -> {// The request is well-formed but was unable to be followed due to semantic errors.
            "422 Terminal Unavailable"
        }
        TillPaymentConfig.RESPONSE500 -> {// Operation has failed due to a server side error
            "500 There was an internal server error"
        }
        else -> {
            StringFile.something_went_wrong_txt
        }
    }
}

/**
 * True only for the exact, case-sensitive names PENDING or PROCESSING, so "PENDING" matches but
 * "pending" does not.
 */
fun String.isPaymentPendingOrProcessing() =
    arrayOf(
        TillPaymentStatus.PENDING.name,
        TillPaymentStatus.PROCESSING.name,
    ).contains(this)


/**
 * Cancelled, declined and unknown statuses all read as a cancellation; FAILED gets its own text,
 * and any other string, COMPLETED included, yields the generic error.
 */
fun String.paymentInterruptionMSG(): String {
    return when (this) {
        TillPaymentStatus.CANCELLED.name,
        TillPaymentStatus.DECLINED.name,
        TillPaymentStatus.UNKNOWN.name -> {
            "Payment cancelled"
        }
        TillPaymentStatus.FAILED.name -> {
            "Payment failed"
        }
        else -> {
            StringFile.something_went_wrong_txt
        }
    }
}

/**
 * Sums app_cc_charge over every paymentData entry, each holding its gateway response as a JSON
 * string under payment_response; entries with 1.5 and 0.75 give 2.25.
 */
fun HashMap<String, Any?>.getAppCCCharge(): Double {
    var charge = 0.0
    val paymentData = checkArrayList(get("paymentData"))
    for (i in paymentData.indices) {
        val item = checkHashMap(paymentData[i])
        val payment_response = item["payment_response"].checkString()
        val paymentResponse = CommonUtils.convertStringToJson(payment_response)
        val app_cc_charge = paymentResponse["app_cc_charge"].anyDouble()
        charge += app_cc_charge
    }
    return charge
}

/**
 * Stops at the first entry whose type is "Till Terminal" or "Till"; an empty list gives false.
 */
fun ArrayList<HashMap<String, Any?>>.isTillPayment(): Boolean {
    for (i in this.indices) {
        val item = checkHashMap(this[i])
        val type = item["type"].checkString()
        if (type == "Till Terminal" || type == "Till")
            return true
    }
    return false
}

/**
 * Uses the same two type checks as isTillPayment, so both return the same answer for the same
 * list.
 */
fun ArrayList<HashMap<String, Any?>>.isAllTypesOFTillPayment(): Boolean {
    for (i in this.indices) {
        val item = checkHashMap(this[i])
        val type = item["type"].checkString()
        if (type == "Till Terminal" || type == "Till")
            return true
    }
    return false
}

/**
 * Each split is rebuilt from a shallow HashMap copy before its value, charge and rate keys are
 * rewritten, and the copies are returned in input order.
 */
fun ArrayList<HashMap<String, Any?>>.checkTillPaymentdataAndUpdate(
    settingData: HashMap<String, Any?>,
): ArrayList<HashMap<String, Any?>> {
    val result = arrayListOf<HashMap<String, Any?>>()
    for (i in this.indices) {
        var splitdata = this[i].checkHashMap()
        val newspiltDate = HashMap<String, Any?>(splitdata)
        var total = newspiltDate["value"].anyDouble()
        val tranctionDetail = newspiltDate["tranctionDetail"].checkHashMap()
        val amount = tranctionDetail["amount"].checkHashMap()
        val surcharge = toDollars(amount["surcharge"])
        // Fold the terminal surcharge into the split's value
        if (surcharge > 0.0) {
            // An existing positive chargeAmount is recorded in the transaction detail and as
            // other_surcharge before chargeAmount is overwritten with the surcharge below.
            val chargeAmount = newspiltDate["chargeAmount"].anyDouble()
            if (chargeAmount > 0.0) {
                tranctionDetail["app_cc_charge"] =
                    newspiltDate["chargeAmount"].checkString()
                tranctionDetail["app_cc_charge_rate"] =
                    settingData["creditcard_service_charge_rate"].checkString()

                newspiltDate["other_surcharge"] =
                    newspiltDate["chargeAmount"].checkString()
            }
            // For example, value 10.0 plus surcharge 0.15 gives a total of 10.15 before
            // RoundingAny, and chargeAmount then holds the surcharge rather than the earlier card
            // charge.
            total += surcharge
            newspiltDate["value"] =RoundingAny(total)
            newspiltDate["isAddQRMenuCCRate"] = true
            newspiltDate["credit_card_rate"] = "0"
            newspiltDate["chargeAmount"] = RoundingAny(surcharge)
            // Storing tranctionDetail back makes the copy carry the map that now holds
            // app_cc_charge and its rate.
            newspiltDate["tranctionDetail"] = tranctionDetail
        }

        result.add(newspiltDate)
    }
    return result
}

/**
 * Builds an HTTP Basic header from api_username and api_password joined by a colon and
 * Base64-encoded; trim strips surrounding whitespace from the encoded text.
 */
fun HashMap<String, Any?>.getQROrderAuthorization():String{
    return "Basic "+encodeBase64(this["api_username"].checkString()+":"+this["api_password"].checkString()).trim()
}
