/*
 * Builds numbered-field request maps for sale, status query, refund, cancel and batch-submit
 * messages. In each map, field 0 holds the message type and field 1 holds a hex bitmap marking
 * which fields are present. Every builder stamps field 7 from currentDateTimeFormatFomoPay. Trace
 * numbers in field 11 are either a fresh six-digit random value or are copied from an earlier
 * request or response map. generateBitMap and getQueryBitmap turn lists of field numbers into hex
 * strings through slice. batchSubmitAPIForFomoPaySG reads merchant settings from SQLite and sends
 * the batch message, and the two mappers at the end turn HTTP codes and response codes into
 * display text.
 */
package com.zentator.bigpospro.http.fomoapi

import android.content.Context
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.IsSingaporeAC
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import java.math.BigInteger
import java.util.Arrays
import java.util.Date
import java.util.Random

const val ORDER_STATUS_SUCCESS = "SUCCESS"
const val ORDER_STATUS_FAIL = "FAIL"


/**
 * The pattern uses *, so an empty string returns true, while any space, dash or non-ASCII letter
 * returns false.
 */
fun String.containsOnlyAlphanumeric():Boolean {
    return this.matches(regex = "^[a-zA-Z0-9]*$".toRegex())
}

/**
 * All three strings come from one Date, so the date and time fields cannot straddle a second
 * boundary; at 14:05:09 on 3 March this gives dateAsString 0303140509, transactionTime 140509 and
 * transactionDate 0303.
 */
fun currentDateTimeFormatFomoPay(): HashMap<String,Any?> {
    val format1 = "MMddHHmmss"
    val dateTimeFormat = format1.dateFormateWithTimeZone()
    val format2 = "MMdd"
    val mmddFormat = format2.dateFormateWithTimeZone()
    val date = Date()
    val transactionDate = mmddFormat.format(date)
    val transactionDateTime = dateTimeFormat.format(date)
    val format = "HHmmss"
    val transactionTime = format.dateFormateWithTimeZone().format(date.time)

    return hashMapOf(Pair("dateAsString",transactionDateTime), Pair("transactionTime",transactionTime), Pair("transactionDate", transactionDate))
}

/**
 * The receiver supplies paymentID, the merchant ids, currency, orderId, Amount and ProdDesc. The
 * bitmap arrays must name the same fields as the keys below, with fields up to 64 in the first
 * array and 88 and 104 in the second. For this list the bitmap starts a238408000c08004, because
 * bits 1 and 3 give 1010, which is a.
 */
fun HashMap<String, Any?>.setSaleParam(): LinkedHashMap<String, String> {
    val dateMap = currentDateTimeFormatFomoPay()
    val date = dateMap["dateAsString"]
    val bitmap: String = generateBitMap(intArrayOf(0, 1, 3, 7, 11, 12, 13, 18, 25, 41, 42, 49, 62), intArrayOf(88, 104))

    // six-digit trace number
    val randomNumber = Random().nextInt(900000) + 100000

    // A LinkedHashMap keeps insertion order, so the fields go out in the ascending field order
    // listed here.
    val requestparams: LinkedHashMap<String, String> = linkedMapOf(Pair("0", "0200"),
        Pair("1", bitmap),
        Pair("3", "000000"),
        Pair("7", date.checkString()),
        Pair("11", "$randomNumber"),
        Pair(
            "12",
            dateMap["transactionTime"].checkString()
        ),
        Pair(
            "13",
            dateMap["transactionDate"].checkString()
        ),
        Pair("18", "5812"),
        Pair("25", this["paymentID"].checkString()),
        Pair("41", this["offline_sub_merchant_id"].checkString()),
        Pair("42", this["offline_merchant_id"].checkString()),
        Pair("49", this["currency"].checkString()),
        Pair(
            "62",
            this["orderId"].checkString(
                "order_5cb68edb5b9c332"
            )
        ),
        Pair("88", this["Amount"].checkString()),
        Pair(
            "104",
            this["ProdDesc"].checkString(
                "order_1234567"
            )
        )
    )

    return requestparams
}

/**
 * The receiver is an earlier request map whose field 11 trace number is copied, so this 0100 query
 * with processing code 300000 carries the same trace. The merchant ids come from paymentData, and
 * the default query bitmap for 3, 7, 11, 41 and 42 matches exactly the fields set here.
 */
fun LinkedHashMap<String,String>.paymentStatus(paymentData: HashMap<String, Any?>): LinkedHashMap<String, String> {
    val dateMap = currentDateTimeFormatFomoPay()
    val date = dateMap["dateAsString"]

    val requestparams: LinkedHashMap<String, String> = linkedMapOf(Pair("0", "0100"),
        Pair("1", getQueryBitmap()),
        Pair("3", "300000"),
        Pair("7", date.checkString()),
        Pair(
            "11",
            this["11"].checkString()
        ),
        Pair("41", paymentData["offline_sub_merchant_id"].checkString()),
        Pair("42", paymentData["offline_merchant_id"].checkString())
    )

    return requestparams
}

fun HashMap<String, Any?>.paymentRefund(): LinkedHashMap<String, String> {
    // 89 and 104 also appear in the first array, but only the second array counts for them,
    // because the first array is checked just for indices 0 to 64.
    val bitmap: String = generateBitMap(intArrayOf(0, 1, 3, 7, 11, 12, 13, 37, 41, 42, 89, 104), intArrayOf(89, 104))

    val dateMap = currentDateTimeFormatFomoPay()
    val date = dateMap["dateAsString"]
    val randomNumber = Random().nextInt(900000) + 100000
    // refund amount in minor units, zero-padded to 12 digits
    val priceRefund = StringFormater("%012d", Roundvalue2F(this["price"].anyDouble()).replace(".", "").toInteger())
    val queryResponse = checkHashMap(this["queryResponse"])
    // Field 37 is taken from the salesResponse map, while fields 41 and 42 come from
    // queryResponse. Unlike cancel, a refund uses a fresh trace number and fresh time fields.
    val salesRefNumber = checkHashMap(this["salesResponse"])["37"].checkString()

    val requestparams: LinkedHashMap<String, String> = linkedMapOf(Pair("0", "0400"),
        Pair("1", bitmap),
        Pair("3", "000000"),
        Pair("7", date.checkString()),
        Pair("11", "$randomNumber"),
        Pair("12", dateMap["transactionTime"].checkString()),
        Pair("13", dateMap["transactionDate"].checkString()),
        Pair("37", salesRefNumber),
        Pair("41", queryResponse["41"].checkString()),
        Pair("42", queryResponse["42"].checkString()),
        Pair("89", priceRefund),
        Pair("104", this["ProdDesc"].checkString()))

    return requestparams
}

fun HashMap<String, Any?>.paymentCancel(): LinkedHashMap<String, String> {
    val dateMap = currentDateTimeFormatFomoPay()
    val date = dateMap["dateAsString"]

    // Despite its name, salesResponse holds the receiver's queryResponse; the trace number and
    // merchant ids of the 0440 message are copied from it.
    val salesResponse = checkHashMap(this["queryResponse"])

    val requestparams: LinkedHashMap<String, String> = linkedMapOf(Pair("0", "0440"),
        Pair("1", getQueryBitmap()),
        Pair("3", "000000"),
        Pair("7", date.checkString()),
        Pair("11", salesResponse["11"].checkString()),
        Pair("41", salesResponse["41"].checkString()),
        Pair("42", salesResponse["42"].checkString()))

    return requestparams
}

/**
 * A batch submit carries no trace number, so only 3, 7, 41 and 42 are marked, giving the bitmap
 * 2200000000c00000.
 */
fun HashMap<String, Any?>.paymentBatchSubmit(): LinkedHashMap<String, String> {
    val dateMap = currentDateTimeFormatFomoPay()
    val date = dateMap["dateAsString"]
    val requestparams: LinkedHashMap<String, String> = linkedMapOf(Pair("0", "0500"),
        Pair("1", getQueryBitmap(intArrayOf(3, 7, 41, 42))),
        Pair("3", "000000"),
        Pair("7", date.checkString()),
        Pair("41", this["offline_sub_merchant_id"].checkString()),
        Pair("42", this["offline_merchant_id"].checkString()),

        )

    return requestparams
}

/**
 * Runs only when IsSingaporeAC() is true and uses just the first active configuration row for
 * gateway 3. No row means nothing is sent, and any exception is caught and dropped, so the caller
 * gets no result either way.
 */
fun Context.batchSubmitAPIForFomoPaySG() {
    if (IsSingaporeAC()) {
        try {
            val sql =
                ("SELECT offline_public_key,offline_sub_merchant_id,offline_merchant_id from payment_configuration " + "where payment_configuration.status = 1 and payment_configuration.payment_gateway = " + "3")
            val res = SqliteManager.getSelectResult(sql)
            if (res.size > 0) {
                val merchantData = checkHashMap(res[0])
                // The public key and the batch flag travel as header data to FomoSignatureAPICall,
                // separate from the numbered request fields.
                val headerData = hashMapOf<String, Any>(
                    Pair("offline_public_key",merchantData["offline_public_key"].checkString()),
                    Pair("isForBatchSubmitRequest",true))


                val merchantDetails = hashMapOf(Pair("offline_sub_merchant_id",merchantData["offline_sub_merchant_id"].checkString()),
                Pair("offline_merchant_id",merchantData["offline_merchant_id"].checkString()))
                // The values are copied into a HashMap<String, Any?> because paymentBatchSubmit is
                // declared on that receiver type.
                val requestParams = HashMap<String, Any?>(merchantDetails).paymentBatchSubmit()
                FomoPayApi.FomoSignatureAPICall(this,requestParams,headerData)
            }
        } catch (e: Exception) {
        }
    }
}


// Builds the 128-bit bitmap and returns it as 32 hex digits (bit 0 is skipped)
private fun generateBitMap(numbers: IntArray, bignumbers: IntArray): String {
    // bits[i] stands for field i, and numbers fills indices 0 to 64 while bignumbers fills 65 to
    // 127. Each of the 32 passes slices four bits [size, bitLength), starting at [1,5) and then
    // [5,9), so hex digit n covers fields 4n-3 to 4n. The last slice [125,129) runs past the array
    // and is zero-padded. A four-bit value is 0 to 15, so each pass appends exactly one lowercase
    // hex digit.
    var bitLength = 5
    var size = 1
    var value: String = ""

    val bits = ByteArray(128)
    for (i in 0..64) {  //first 64 bits set to 0
        bits[i] = 0
    }
    for (i in 65..127) { //secondart bits set to 0
        bits[i] = 0
    }
    for (i in 0..64) {  //first set bits with 1 present transaction
        for (number in numbers) {
            if (i == number) {
                bits[i] = 1
            }
        }
    }
    for (i in 65..127) { //second part bits set to 1  fro transaction
        for (number in bignumbers) {
            if (i == number) {
                bits[i] = 1
            }
        }
    }

    // size2 always holds the end index for the pass after the current one, so the window moves
    // forward by four each time.
    var size2 = bitLength + 4
    val stringBuffer1 = StringBuffer()
    val stringBuffer2 = StringBuffer()
    for (i in 1..32) {
        val stringBuffer3 = StringBuffer()
        val stringBuffer4 = StringBuffer()
        val binary = slice(bits, size, bitLength)
        val binary2 = slice(bits, size, bitLength)
        for (b in binary) {
            stringBuffer3.append(b.toString())
        }
        for (b2 in binary2) {
            stringBuffer4.append(b2.toString())
        }
        val binaryValue = stringBuffer3.toString()
        val binaryValue2 = stringBuffer4.toString()
        val nibble = BigInteger(binaryValue, 2)
        val nibble2 = BigInteger(binaryValue2, 2)
        val string1 = nibble.toString(16)
        val string2 = nibble2.toString(16)
        stringBuffer1.append(string1)
        stringBuffer2.append(string2)
        size += 4
        bitLength = size2
        size2 += 4
    }
    value = stringBuffer1.toString()
    return value
}

// Builds the primary 64-bit bitmap and returns it as 16 hex digits (bit 0 is skipped)
private fun getQueryBitmap(numbers : IntArray= intArrayOf(3, 7, 11, 41, 42)): String {
    // Works like generateBitMap over indices 1 to 64 only, giving 16 hex digits; field numbers
    // above 64 are ignored. The default list gives 2220000000c00000, with 2 for each of bits 3, 7
    // and 11 and c for bits 41 and 42.
    val nos = 64
    var start = 1
    var len = 5
    var value = ""

    val bits = ByteArray(nos * 2)
    for (i in 0..64) { // all bits default to 0
        bits[i] = 0
    }
    for (i in 0..64) { //set required bits with 1
        for (number in numbers) {
            if (i == number) {
                bits[i] = 1
            }
        }
    }


    var sheft = len + 4
    val stringBuffer1 = StringBuffer()
    for (i in 1..16) {
        val stringBuffer3 = StringBuffer()
        val binary = slice(bits, start, len)
        var binaryValue: String
        for (b in binary) {
            stringBuffer3.append(b.toString())
        }
        binaryValue = stringBuffer3.toString()
        val nibble = BigInteger(binaryValue, 2)
        val string1 = nibble.toString(16)
        stringBuffer1.append(string1)
        start += 4
        len = sheft
        sheft += 4
    }
    value = stringBuffer1.toString()
    return value
}



/**
 * end is exclusive, an end past the buffer pads with zeros, and a start past the buffer size
 * throws.
 */
private fun slice(buffer: ByteArray, start: Int, end: Int): ByteArray {
    val binary = Arrays.copyOfRange(buffer, start, end)
    return binary
}

/**
 * The receiver is the HTTP status code, and a non-empty message is appended on a new line. For
 * example, 404 with "x" gives "404 Not Found\nx", and 502 with no message gives "502 Unknown HTTP
 * Status Code".
 */
fun Int.toHttpErrorMessage(message: String, status :String = ""): String {

    val errorMessage = if (message.isNotEmpty()) {
        "\n$message"
    } else{
        ""
    }
    return when (this) {
        // A 201 whose status equals SUCCESS, ignoring case, yields an empty string. Any other
        // status, including the default empty one, yields "201 Refund Transaction" followed by
        // that status.
        201 -> {
             if (!status.equals(ORDER_STATUS_SUCCESS, ignoreCase = true)){
                 "201 Refund Transaction $status$errorMessage"
             }else{
                 ""
             }
        }
        400 -> {
            "400 Bad Request$errorMessage"
        }
        401 -> {
            "401 Unauthorized Access$errorMessage"
        }
        403 -> {
            "403 Forbidden$errorMessage"
        }
        404 -> {
            "404 Not Found$errorMessage"
        }
        409 -> {
            "409 Conflict$errorMessage"
        }
        412 -> {
            "412 Precondition Failed$errorMessage"
        }
        415 -> {
            "415 Unsupported Content-Type$errorMessage"
        }
        500 -> {
            "500 Server Error$errorMessage"
        }
        else -> {
            this.toString() + " Unknown HTTP Status Code" + errorMessage
        }
    }
}

/**
 * The codes are matched exactly as strings, so "3" or " 03" falls through to the generic message.
 */
fun String.OtherErros(): String {
    return when (this) {
        "03" -> {
            "Invalid merchant"

        }
        "05" -> {
            "Payment error"
        }
        "06" -> {
            "Payment closed"

        }
        else -> {
            StringFile.something_went_wrong_txt
        }
    }

}
