/*
 * Converts loosely typed values such as strings, numbers, JSON fields or null into numbers,
 * booleans and display strings for amounts. The parsers anyDouble and toInteger return a
 * caller-supplied default instead of throwing, and most formatters parse through them first. They
 * then round with BigDecimal, DecimalFormat or NumberFormat under fixed English or US symbols, so
 * output uses a dot as decimal separator whatever the device locale. RoundingWithComma and
 * InputTypeWithComma add grouping commas, and RemoveCommas strips them before a value is parsed
 * again.
 */
package com.zentator.bigpospro.helpers.config

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.StringTokenizer
import org.json.JSONObject

fun Any?.decimalFormatType(): DecimalFormatSymbols {
    // US symbols fix the decimal separator to a dot for the DecimalFormat patterns in
    // roundFloorDecimal and Roundvalue3F.
    var decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
    return decimalFormatSymbols
}

fun Any?.StringFormater(format: String, value: Any): String {
    return String.format(Locale.ENGLISH, format, value)
}

fun Any?.toInteger(needToReturn: Int = 0): Int {
    var returnValue = needToReturn
    this?.let { data ->
        try {
            // NaN returns the default, but an infinite Double converts through toInt, which clamps
            // to Int.MAX_VALUE or Int.MIN_VALUE.
            returnValue = if (data is Double) {
                if (data.isNaN()) {
                    return returnValue
                }
                data.toInt()
            } else if (data is Float) {
                if (data.isNaN()) {
                    return returnValue
                }
                data.toInt()
            } else if (data is String) {
                if (data.isEmpty() || data.equals("nan", true)) {
                    return returnValue
                }
                // Parsing as Double first lets "12.7" become 12, truncated toward zero; a
                // non-numeric string throws and the catch keeps the default.
                data.toDouble().toInt()
            } else if (data is Int) {
                return data.toInt()
            } else {
                checkString(returnValue.toString()).toDouble().toInt()
            }
        } catch (e: Exception) {

        }
    }
    return returnValue
}

fun Any?.anyDouble(needToReturn: Double = 0.0): Double {
    var returnValue = needToReturn
    this?.let { data ->
        try {
            // Only Double, String and Int are converted; any other type, including Float and Long,
            // yields the default.
            returnValue = if (data is Double) {
                if (data.isNaN() || data.isInfinite()) {
                    return returnValue
                };data.toDouble()
            } else if (data is String) {
                if (data.isEmpty() || data.equals("nan", true)) {
                    return returnValue
                };data.toDouble()
            } else if(data is Int){
                data.toDouble()
            } else {
                returnValue
            }

        } catch(e: Exception) {

        }
    }
    return returnValue
}


fun Any?.checkBoolean( defaultValue: Boolean = false): Boolean {
    // Null and every non-Boolean value give defaultValue.
    return if (this is Boolean)
        return this
    else
        defaultValue
}

fun Any?.checkNullBooleanDefaultTrue(): Boolean {
    // Unlike checkBoolean, a missing or non-Boolean value counts as true here.
    if (this is Boolean)
        return this
    else
        return true
}

fun Double.checkNaN(): Double {
    return if (this.isNaN() || this.isInfinite()) {
        0.0
    } else this
}

fun Any?.intOrDecimalPoint(): String {
    val value = this.anyDouble()
    // Whole numbers drop the fraction: 3.0 gives "3", while 2.5 gives "2.5".
    return if (value % 1 != 0.0) value.toString() else value.toInteger().toString()
}

fun Any?.Roundvalue2F(): String {
    // The infinity check covers strings such as "Infinity", which anyDouble parses without
    // filtering.
    return StringFormater(
        "%.2f", (if (this.anyDouble().isInfinite()) 0.0 else this.anyDouble()).decimalConvert()
    ).replace(",", ".")
}

fun Double.formatToDecimalOnDBFetch(): String {
    var returnValue = "0.00"
    try {
        // Double.toString switches to exponent form below 0.001 or from 10,000,000 up, so 1.0E-5
        // is reformatted with two decimals while 12.5 stays "12.5".
        returnValue = if (this.isInScientificNotation()) {
            StringFormater("%.2f", this.decimalConvert())
        } else {
            this.toString()
        }
        return returnValue
    } catch (e: Exception) {
        return this.toString()
    }
}

fun Double.isInScientificNotation(): Boolean {
    return this.toString().contains("e") || this.toString().contains("E")
}

fun Double.roundFloorDecimal(isApply: Boolean = true): String {
    val df = DecimalFormat("#.##", this.decimalFormatType())
    // FLOOR rounds toward negative infinity: 2.789 gives "2.78", -1.234 gives "-1.24", and 2.0
    // gives "2" because "#.##" drops zero fractions.
    df.roundingMode = RoundingMode.FLOOR
    return if (isApply)
        df.format(this).toString().checkString("0.00")
    else this.toString()
}

fun Double.Roundvalue3F(): String {
    return try {
        val df = DecimalFormat("#.###", this.decimalFormatType())
        // CEILING rounds up at the third decimal, so 1.2341 becomes "1.235".
        df.roundingMode = RoundingMode.CEILING
        var returnValue = df.format(this).toString().anyDouble().toString()
        // Pads a single fraction digit: 1.5 gives "1.50", and 2.0 becomes "2", then "2.0", then
        // "2.00". A failure, such as a result with no dot, returns "0.00".
        if (returnValue.split(".")[1].length == 1) {
            returnValue += "0"
        }
        returnValue
    } catch (e: Exception) {
        "0.00"
    }
}

fun CharSequence.splitIgnoreEmpty(vararg delimiters: String) =
    split(*delimiters).filter { it.isNotEmpty() }

fun Any?.Split2ValueWithRoundingCombine(delimiters: String): String {
    // Empty segments are dropped, so "/20" split on "/" gives first "20" and second "0.00"; a
    // third segment is ignored. Output looks like "10.00 / 20.00".
    val spiltData = this.checkString().splitIgnoreEmpty(delimiters)
    val firstValue = if (spiltData.isNotEmpty()) spiltData[0].RoundingWithComma() else "0.00"
    val secondValue = if (spiltData.size > 1) spiltData[1].RoundingWithComma() else "0.00"
    return "$firstValue $delimiters $secondValue"
}

fun Double.RoundingReturn3Digit(): Double {
    val roundOff = this
    // BigDecimal(Double) keeps the exact binary value, so 0.1 carries its long expansion until
    // setScale cuts it to five digits here. Without decimals, 2.5 rounds HALF_UP to 3.
    return BigDecimal(roundOff.anyDouble()).setScale(
        if (this.isAllowDecimal()) 5 else 0,
        if (this.isAllowDecimal()) RoundingMode.HALF_EVEN else RoundingMode.HALF_UP
    ).toString().anyDouble()
}

fun Double.RoundingReturn2Digit(): Double {
    val roundOff = this
    // Scale is three fraction digits with decimals, or none, using HALF_UP, without them.
    return BigDecimal(roundOff.anyDouble()).setScale(
        if(this.isAllowDecimal()) 3 else 0,
        if (this.isAllowDecimal()) RoundingMode.HALF_EVEN else RoundingMode.HALF_UP
    ).toString().anyDouble()
}

fun Double.RoundingWith2Decimal(): Double {
    val roundOff = this
    return BigDecimal(roundOff.anyDouble()).setScale(
        if (this.isAllowDecimal()) 3 else 0,
        if (this.isAllowDecimal()) RoundingMode.HALF_EVEN else RoundingMode.HALF_UP
    ).toString().roundingAnyDouble()
}

fun Any?.removeTrailingZeros(): String {
    // 12.50 gives "12.5" and 100.0 gives "100"; toPlainString avoids the "1E+2" form that
    // stripTrailingZeros would otherwise print.
    return BigDecimal(this.anyDouble().toString()).stripTrailingZeros().toPlainString()
}

fun JSONObject.getAnyString(keyTypes: String, returnValue: String = ""): String {
    // A missing key or a JSON null both return returnValue.
    return if (this.has(keyTypes) && !(!this.has(keyTypes) || this.isNull(keyTypes))) {
        this.getString(keyTypes)
    } else {
        returnValue
    }
}

fun JSONObject.getAnyBoolean(keyTypes: String): Boolean {
    // A missing key or JSON null gives false; a value getBoolean cannot read throws JSONException,
    // which is not caught.
    return if (!this.has(keyTypes) || this.isNull(keyTypes)) {
        return false
    } else {
        return this.getBoolean(keyTypes)
    }
}

fun Any?.RoundingWithComma(
    settingData: Map<String, Any?>? = hashMapOf(),
    needminiMumDecimal: Boolean = true
): String {
    var value = this.checkString().RemoveCommas()
    // Checked on the original receiver, not on the comma-free value.
    var isAllowDeci = this.isAllowDecimal()
    var roundOff =
        if (!settingData.isNullOrEmpty()) value.roundingWithSettings(settingData)
            .anyDouble() else value.roundingAnyDouble()
    if (!isAllowDeci) {
        roundOff = roundOff.getValueWithoutDecimal().anyDouble()
    }
    // English grouping inserts commas. With two fixed fraction digits, 1234.5 gives "1,234.50";
    // without them, NumberFormat's default of at most three gives "1,234.5".
    val formatter: NumberFormat = NumberFormat.getInstance(Locale.ENGLISH)
    if (needminiMumDecimal && isAllowDeci) {
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2
    }
    return formatter.format(roundOff)
}

fun String.RemoveCommas(): String {
    return if (this.contains(",")) this.replace(",", "") else this
}

fun Any?.InputTypeWithComma(): String {
    var getFormatNumber = this.checkString().RemoveCommas()
    if (this.isAllowDecimal()) {
        val charactersDecimal = "."
        var valuesAfterDecimal = ""
        var defaultValue = getFormatNumber
        // StringTokenizer skips empty tokens, so "1234." yields one token and the dot stays in
        // defaultValue; "12.3.4" keeps only "12" and "3".
        val st = StringTokenizer(defaultValue, charactersDecimal)
        if (st.countTokens() > 1) {
            defaultValue = st.nextToken()
            valuesAfterDecimal = st.nextToken()
        }
        // A trailing decimal point is kept while the user is still typing
        var str = charactersDecimal
        var k = defaultValue.length - 1
        // An empty value has no trailing character and yields an empty result.
        if (defaultValue.isNotEmpty() && defaultValue[defaultValue.length - 1].toString().equals(charactersDecimal, false)) {
            k--
        } else {
            str = ""
        }
        // Insert a comma before every group of three digits, counted from the right
        var isCommasAdded = 0
        // Walks right to left: "1234567" gives "567", then ",567", "234,567", and finally
        // "1,234,567".
        for (i in k downTo 0) {
            if (isCommasAdded == 3) {
                str = "," + str
                isCommasAdded = 0
            }
            str = defaultValue[i].toString() + str
            isCommasAdded++
        }
        // Example: "1234567.89" returns "1,234,567.89", and "1234." returns "1,234.".
        return if (valuesAfterDecimal.isNotEmpty()) str + charactersDecimal + valuesAfterDecimal else str
    } else {
        // Values without decimals are rounded and grouped instead of grouped digit by digit.
        return getFormatNumber.RoundingWithComma()
    }
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.InputTypeWithComma(receiver: Any?): String = receiver.InputTypeWithComma()
fun Any?.Roundvalue2F(receiver: Any?): String = receiver.Roundvalue2F()
fun Any?.Split2ValueWithRoundingCombine(receiver: Any?, delimiters: String): String = receiver.Split2ValueWithRoundingCombine(delimiters = delimiters)
fun Any?.StringFormater(receiver: Any?, format: String, value: Any): String = receiver.StringFormater(format = format, value = value)
fun Any?.anyDouble(receiver: Any?, needToReturn: Double = 0.0): Double = receiver.anyDouble(needToReturn = needToReturn)
fun Any?.checkBoolean(receiver: Any?, defaultValue: Boolean = false): Boolean = receiver.checkBoolean(defaultValue = defaultValue)
fun Any?.decimalFormatType(receiver: Any?): DecimalFormatSymbols = receiver.decimalFormatType()
fun Any?.intOrDecimalPoint(receiver: Any?): String = receiver.intOrDecimalPoint()
fun Any?.removeTrailingZeros(receiver: Any?): String = receiver.removeTrailingZeros()
fun Any?.toInteger(receiver: Any?, needToReturn: Int = 0): Int = receiver.toInteger(needToReturn = needToReturn)
/**
 * Takes the JSONObject itself, so the receiver of this overload is unused.
 */
fun Any?.getAnyString(receiver: JSONObject, keyTypes: String, returnValue: String = ""): String = receiver.getAnyString(keyTypes = keyTypes, returnValue = returnValue)
/**
 * Roundvalue3F, RoundingWith2Decimal and RoundingReturn2Digit accept only a Double argument,
 * unlike the Any? forms above.
 */
fun Any?.Roundvalue3F(receiver: Double): String = receiver.Roundvalue3F()
fun Any?.RoundingWith2Decimal(receiver: Double): Double = receiver.RoundingWith2Decimal()
fun Any?.RoundingWithComma(receiver: Any?, settingData: Map<String, Any?>? = hashMapOf(), needminiMumDecimal: Boolean = true): String = receiver.RoundingWithComma(settingData = settingData, needminiMumDecimal = needminiMumDecimal)
// Points and counts are shown as RoundingWithComma(false): no fixed two decimals.
fun Any?.RoundingWithComma(needminiMumDecimal: Boolean): String = RoundingWithComma(null, needminiMumDecimal)
fun Any?.RoundingReturn2Digit(receiver: Double): Double = receiver.RoundingReturn2Digit()
fun Any?.RemoveCommas(receiver: String): String = receiver.RemoveCommas()
