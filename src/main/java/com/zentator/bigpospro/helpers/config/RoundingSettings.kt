/*
 * Rounds a money value by a settings map and returns it as a string. roundingWithSettings checks
 * the region and enable flags, splits the value on ".", and passes the decimal digits to
 * checkRoundingType. That function chooses 5-cent or 10-cent steps and normal, up or down
 * rounding. The cents helpers rewrite the last digit as text and cut the result to two digits.
 * cents10UP carries leftward past 9s and returns "+" when the carry overflows the decimals, which
 * the caller turns into integer part + 1. getRoudingValue chooses, per payment type, whether
 * rounding runs at all.
 */
package com.zentator.bigpospro.helpers.config

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.roundToLong

fun Any?.roundingWithSettings(
    settingData: Map<String, Any?> = hashMapOf(),
    isSkeepCheckRounding: Boolean = false
): String {
    val (sData, vals) = Pair(verifySettingData(settingData), RoundingAny(this.anyDouble()))
    if (isVietnamAC(settingData)) return vals //VIETNAM CHECK
    if (!sData.isEnableRounding() && !isSkeepCheckRounding) return vals //IF ENABLE ROUNDING IS OFF
    if (isThailandAC(this))  return vals.checkThaiRounding(settingData) //THAILAND ROUNDING CHECK

    val valueProcess = vals.split(".")
    if (valueProcess.count() > 1) {
        val numberdecimals = valueProcess.last()
        // A single decimal digit is returned without rounding.
        if (numberdecimals.count() > 1) {
            // rounded is either the replacement decimal digits or "+". For example, "12.96" with
            // 10-cent up rounding gives "+", which becomes 13.
            val rounded = sData.checkRoundingType(numberdecimals)
            // "+" means the decimals carried over into the integer part
            if (rounded == "+") return RoundingAny((valueProcess[0].anyDouble() + 1).toString())
            else return RoundingAny(valueProcess[0] + "." + rounded)
        }
    }
    return vals
}

fun Any?.roundToNearestN(roundToNearest: Int = 1000): String {
    val val1 = this.getValueWithoutDecimal()
    // Rounds the integer part up to a multiple of N. For example, 12345 with N 1000 gives
    // ceil(12.345) = 13, then 13000.
    return((ceil(val1.anyDouble() / roundToNearest).roundToLong() * roundToNearest).toString())
}

fun Any?.getValueWithoutDecimal(): String {
    val valueX = Roundvalue2F(this).split(".")
    if (valueX.count() > 0) return valueX[0]
    return Roundvalue2F(this)
}
fun HashMap<String, Any?>.checkRoundingType(Str: String): String {
    // A with_without_cents value of "0" selects 5-cent steps, except for Thailand; any other value
    // selects 10-cent steps. An unknown rounding_type falls through and returns the digits
    // unchanged.
    if (checkString(this["with_without_cents"]) == "0" && !isThailandAC(this)) {
        if (checkString(this["rounding_type"]) == "0") return cents5Normal(Str)
        else if (checkString(this["rounding_type"]) == "1") return cents5UP(Str)
        else if (checkString(this["rounding_type"]) == "2") return cents5Down(Str)
    } else {
        if (checkString(this["rounding_type"]) == "0") return cents10Normal(Str)
        else if (checkString(this["rounding_type"]) == "1") return cents10UP(Str)
        else if (checkString(this["rounding_type"]) == "2") return cents10Down(Str)
    }
    return Str
}
fun String.checkThaiRounding(settingData: Map<String, Any?>): String {
    // Thai rounding works on whole units: "0" rounds to nearest, "1" rounds up and "2" rounds
    // down.
    if (checkString(settingData["rounding_type"])  == "0") return RoundingAny(this.anyDouble().roundToInt().toString())
    else if (checkString(settingData["rounding_type"]) == "1") return RoundingAny(ceil(this.anyDouble()).toString())
    else if (checkString(settingData["rounding_type"]) == "2") return RoundingAny(floor(this.anyDouble()).toString())
    else return RoundingAny(this)
}
fun cents5Normal(Str: String): String {
    var value = Str
    // Digits 0–2 go to 0 and 3–7 go to 5. Digits 8–9 carry to the next ten, so "37" gives "35" and
    // "48" gives "50".
    if ("012".contains(value.last())) value = value.dropLast(1) + "0"
    else if ("345".contains(value.last())) value = value.dropLast(1) + "5"
    else if ("67".contains(value.last())) value = value.dropLast(1) + "5"
    else if ("89".contains(value.last())) {
        return cents10UP(value)
    }
    if (value.count() > 2) {
        value = value.dropLast(1)
    }
    return value
}
fun cents5Down(Str: String): String {
    var value = Str
    // For example, "47" gives "45" and "43" gives "40".
    if ("01234".contains(value.last())) value = value.dropLast(1) + "0"
    else if ("56789".contains(value.last())) value = value.dropLast(1) + "5"
    if (value.count() > 2) {
        value = value.dropLast(1)
    }
    return value
}
fun cents5UP(Str: String): String {
    var value: String = Str
    // A final 0 stays as it is, 1–5 go to 5 and 6–9 go to the next ten. For example, "41" gives
    // "45" and "46" gives "50".
    if ("12345".contains(value.last())) value = value.dropLast(1) + "5"
    else if ("6789".contains(value.last())) {
        return cents10UP(value)
    }
    if (value.count() > 2) {
        value = value.dropLast(1)
    }
    return value
}
fun cents10Normal(Str: String): String {
    var value = Str
    // For example, "34" gives "30" and "35" gives "40".
    if ("01234".contains(value.last())) value = value.dropLast(1) + "0"
    else if ("56789".contains(value.last())) {
        return cents10UP(value)
    }
    if (value.count() > 2) {
        value = value.dropLast(1)
    }
    return value
}
fun cents10Down(Str: String) : String {
    var value = Str.dropLast(1) + "0"
    if (value.count() > 2) {
        value = value.dropLast(1)
    }
    return value
}

fun cents10UP(Str: String): String {
    var value: String = Str
    // A value that already ends in 0 is returned as it is.
    if ("0".contains(value.last())) return value
    value = value.dropLast(1)
    var lastString = value.getLastString()
    var newStr = ""
    // Trailing 9s are dropped so the +1 lands on the first digit that is not 9. For example, "199"
    // becomes "1", which gives "20". If every digit is 9, the function returns "+".
    if (lastString.toInteger() == 9) {
        for (i in 0 until value.count()) {
            lastString = value.getLastString()
            if (lastString.toInteger() == 9) {
                if (value.count() == 1) {
                    return "+"
                }
                value = value.dropLast(1)
            } else {
                break
            }
        }
        newStr =  value.dropLast(1) + (value.getLastString().toInteger() + 1) + "0"
    } else {
        newStr =  value.dropLast(1) + (lastString.toInteger() + 1) + "0"
    }
    if (newStr.count() > 2) {
        newStr = newStr.dropLast(1)
    }
    return newStr
}
fun String.getLastString(): String {
    val newStr = if (this.count() > 0) this.last().toString() else ""
    return newStr
}

fun Map<String, Any?>.IsEnableCreditCardRounding(): Boolean {
    if (!isVietnamAC(this) && checkString(this["enable_credit_card_rounding"]) == "1") return true
    return false
}
fun Map<String, Any?>.isEnableRounding(): Boolean {
    if (checkString(this["enable_rounding"]) == "1") return true
    return false
}
fun Map<String, Any?>.getRoudingValue(paidAmount: String, paymentType: String, isNormalRouding: Boolean = false, isRounding:Boolean = true): String {
    if (!isRounding) return paidAmount // SI ROUNDING IS OFF

    // isNormalRouding checks only enable_rounding. An empty paymentType needs both flags. "Cash"
    // needs enable_rounding, and any other type needs the credit-card flag.
    val isNew: Boolean = if(isNormalRouding) this.isEnableRounding() else if(paymentType.isEmpty()) this.isEnableRounding() && this.IsEnableCreditCardRounding() else {
        (paymentType == "Cash" && this.isEnableRounding()) || (paymentType != "Cash" && this.IsEnableCreditCardRounding())
    }
    // isNew is passed as the skip flag, so card rounding still runs when enable_rounding is off.
    return if(isNew) paidAmount.roundingWithSettings(this, isNew) else paidAmount
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.IsEnableCreditCardRounding(receiver: Map<String, Any?>): Boolean = receiver.IsEnableCreditCardRounding()
fun Any?.isEnableRounding(receiver: Map<String, Any?>): Boolean = receiver.isEnableRounding()
fun Any?.getRoudingValue(receiver: Map<String, Any?>, paidAmount: String, paymentType: String, isNormalRouding: Boolean = false, isRounding:Boolean = true): String = receiver.getRoudingValue(paidAmount = paidAmount, paymentType = paymentType, isNormalRouding = isNormalRouding, isRounding = isRounding)
