package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Check the edittext string is valid
 */
fun EditText?.isValidEditTextString():Boolean{
    return this?.text?.toString().isValidStr()
}

/**
 * Check the string is valid
 */
fun String?.isValidStr():Boolean{
    // Null, empty and whitespace-only strings all count as invalid.
    return (this ?: "").trim().isEmpty() == false
}


//POJO to POJO
inline fun <I, reified O> I.convert(): O {
    val gson = Gson()
    val inputJson = gson.toJson(this)
    // O must be reified so the TypeToken keeps its generic type; input and output fields match by
    // their JSON names.
    return gson.fromJson(inputJson, object : TypeToken<O>() {}.type)
}

fun JsonObject.toHashMap(): HashMap<String, Any?> {
    // Malformed JSON gives an empty map instead of an exception.
    return try {
        val json = JSONObject(this.toString())
        CommonUtils.jsonToMap(json)
    } catch (e: Exception) {
        hashMapOf()
    }
}

/**
 * Check the given list contains any of the elements from another list
 */
fun List<String>.isFound(targetList : List<String>) : Boolean{
    // True when the lists share at least one element; order and duplicates make no difference.
    return this.intersect(targetList).isEmpty() == false
}


/*
* Sort the list by the date value of the given key
* */
fun <V> ArrayList<HashMap<String, V>>.sortByDate(
    key: String,
    ascending: Boolean = true
): ArrayList<HashMap<String, V>> {
    // Multiplying by -1 reverses the order, e.g. 1000 and 2000 ms become -1000 and -2000, so the
    // later date sorts first.
    var order = if (ascending) 1 else -1
    val format = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
    // Returns a new sorted list and leaves the receiver unchanged.
    return ArrayList(this.sortedWith(object : Comparator<HashMap<String, V>> {
        override fun compare(o1: HashMap<String, V>, o2: HashMap<String, V>): Int {
            // A value that does not match the format makes parse throw, and the whole sort fails.
            val date1 = format.parse(o1[key].checkString())
            val date2 = format.parse(o2[key].checkString())
            return compareValues(order * date1.time, order * date2.time)
        }
    }))

}

/**
 *
 * Send a local broadcast with the new order counter
 * @receiver Context
 * @param newCounter
 */
fun Context.orderBroadcastNotification(newCounter:String = "") {
    val intent = Intent("OrderNofificationReceiver")
    intent.putExtra("counter",newCounter)
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

/**
 * Prepare the mail data of own rider paid orders
 * @receiver HashMap<String, Any?>
 */
fun HashMap<String, Any?>.setupOwnRiderPaidOrderMailData() : HashMap<String, Any?>{
    // Works on a shallow copy, so the caller's map keeps its keys.
    var settingData = HashMap<String, Any?>(this).apply {
        val invoiceData = hashMapOf("Invoice_Dict" to hashMapOf(
            "guest_customer_details" to CommonUtils.convertStringToJson(this["guest_customer_details"].toString()),
            "online_order_id" to this["online_order_id"].toString(),
        ),
            "branch" to this@setupOwnRiderPaidOrderMailData.getSelectedBranchPref())
        // Both values were read into Invoice_Dict above, so removing them here only moves them
        // under receiptData.
        this.remove("online_order_id")
        this.remove("guest_customer_details")
        this["receiptData"] = invoiceData
    }
    return settingData
}


/**
 *
 * converted HashMap to the data class
 */
inline fun <reified T> HashMap<String, Any?>.toDataClass(): T {
    // Use Gson to achieve the conversion
    val gson = Gson()

    // Convert data to JSON string
    val json = gson.toJson(this)

    // Deserialize JSON string to data class instances
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}

/**
 * Gson reads untyped numbers as Double, so an Int field of 5 comes back as 5.0.
 */
fun <T> T.serializeToMap(): HashMap<String, Any?> {
    return Gson().fromJson(Gson().toJson(this),object : TypeToken<HashMap<String,Any?>>(){}.type)
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.orderBroadcastNotification(receiver: Context, newCounter:String = ""): Unit = receiver.orderBroadcastNotification(newCounter = newCounter)
fun <T> Any?.serializeToMap(receiver: T): HashMap<String, Any?> = receiver.serializeToMap()
fun Any?.isValidEditTextString(receiver: EditText?): Boolean = receiver.isValidEditTextString()
