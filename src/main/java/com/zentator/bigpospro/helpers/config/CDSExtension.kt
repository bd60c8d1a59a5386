/*
 * Builds the CDS base url, splits orders into preparing and ready lists, chooses each order's
 * displayed label, and decides when an order has aged out. setOrderHeader relies on addCDSTagTxt,
 * and getDisAppearTime relies on convertDateSeconds.
 */
package com.zentator.bigpospro.helpers.config

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * builds the CDS base url from an ip address
 * */
fun String.setCDSip(): String{
    return  "http://" + this + ":8088/"
}

/**
 * set the orders
 * */
fun ArrayList<HashMap<String, Any?>>.setOrderPreReady(): HashMap<String, Any?> {
    val preparingOrders = ArrayList<HashMap<String, Any?>>()
    val readyOrders = ArrayList<HashMap<String, Any?>>()
    // Only an order_items_status of "0" counts as preparing. Input order is kept within each list.
    this.forEach { order ->
        if ((order["order_items_status"].checkString()) == "0"){
            preparingOrders.add(order)
        }else{
            readyOrders.add(order)
        }
    }
    return hashMapOf("preparingOrders" to preparingOrders, "readyOrders" to readyOrders)
} // - - F.E. - -

/**
 * set the header order
 * */
fun HashMap<String, Any?>.setOrderHeader(): String {
    val order = this
    var tagNumberText = ""
    val tagNumber = order["header_title"].checkString()
    // A non-empty header_title overrides every other rule.
    if (tagNumber.length >0) return  tagNumber
    tagNumberText = order["tag_number"].checkString()
    val orderFrom = order["order_from"].checkString()
    val qrTerminalId = Preferences.getPreference(App.context, "terminal_id_for_update_terminal")
    // Terminal "3" and queue "7.0" give "3-7".
    val numQText = qrTerminalId + "-" + order["queue_number"].checkString().replace(".0","")

    // for table
    if (order["table_name"].checkString().isNotEmpty()) { // for table
        var addTableCount = ""
        // Ids "10,11,12" with order_id "11" on table "T5" give "T5(2)". An id missing from the
        // list gives "(0)".
        val tableOrderFromServer = order["table_order_id"].checkString().split(",")
        if (tableOrderFromServer.size > 1) addTableCount =
            "(" + (tableOrderFromServer.indexOf(order["order_id"].checkString()) + 1) + ")"

        tagNumberText = "${order["table_name"].checkString()}$addTableCount"
    } else { // not for table

        if (order["queue_number"].checkString().isNotEmpty()) {  // for queue number
            tagNumberText = if (tagNumberText.isNotEmpty()) {
                var cdsTagTxt = ""
                cdsTagTxt.addCDSTagTxt(orderFrom, tagNumberText, qrTerminalId)
            } else {
                numQText
            }
        } else if (tagNumberText.isNotEmpty()) { // for tag number
            val orderNumber = order["order_number"].checkString()
            // Tag "A1" with order_number "45" gives "A1(45)"; a non-positive number leaves just
            // "A1".
            if (orderNumber.isNotEmpty() && orderNumber.toInteger() > 0) tagNumberText =
                "$tagNumberText(" + orderNumber + ")"
        } else { // none
            tagNumberText = ""
        }
    }
    return tagNumberText
} // - - F.E. - -

fun String.addCDSTagTxt(order_from : String, tag_number : String, terminal_id:String, isReplaceQNumerTXT : Boolean = false): String{
    var cdsTagTxt = this
    if (tag_number.trim().isNotEmpty()){
        // Order source "1" appends the bare tag, first swapping the queue label for the remark
        // label if asked. Other sources append "QR-terminal-tag".
        val mTagTxt = if (order_from == "1") {
            if (isReplaceQNumerTXT)
                cdsTagTxt = cdsTagTxt.replace(StringFile.Queue_No_col_txt, StringFile.Remark_col_txt)
            tag_number
        } else {
            "QR-" + terminal_id + "-" + tag_number
        }
        cdsTagTxt = cdsTagTxt + mTagTxt
    }
    return cdsTagTxt
} // -- F.E. --

fun String.generateFormater(digits: Int):String{
    // digits 4 builds "%04d", applied to the receiver's integer value.
    return StringFormater(this,"%0${digits}d",this.toInteger())
}

fun HashMap<String,Any?>.getDisAppearTime(): Int{
    val t = this["order_status_time"].checkString().convertDateSeconds()
    // An unreadable time (-1) or a younger order gives -1.
    return  if (t >= 0 && t >= getOrderAutoDis().toLong()) 2 else -1
} //F.e.

/**
 * "null", empty, "-" or an unparsable string gives -1, and a future time gives 0. Now is formatted
 * and reparsed, so both sides share the formatter's time zone and whole seconds; 90 seconds ago
 * gives 90.
 */
fun String.convertDateSeconds(isNeedMiliSecond:Boolean = false): Long {
    val strdatetime = this
    try {
        if ((strdatetime != "null") && (strdatetime.isNotEmpty()) && (strdatetime != "-")) {
            val sdf = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            val mydate = sdf.parse(strdatetime)
            val mCurrentTime = sdf.parse(sdf.format(Date()))
            val diff = ((mCurrentTime?.time ?: 0L) - (mydate?.time ?: 0L))
            return if (diff < 0) {
                0
            } else {
                if (!isNeedMiliSecond) diff / 1000 else diff
            }
        } else {
            return -1
        }
    } catch (e: Exception) {
        return -1
    }
}

fun RecyclerView.isScrollable(totalListSize: Int): Boolean {
    // The cast throws for other layout managers. Size 5 with items 0 to 4 fully shown gives false.
    val layoutManager = this.layoutManager as LinearLayoutManager
    val totalItem = totalListSize
    return if (totalItem==0) false else (layoutManager.findFirstCompletelyVisibleItemPosition() != 0 ||
            layoutManager.findLastCompletelyVisibleItemPosition() != totalItem - 1) // true - I'm scrollable!
}

/**
 * Number of partitions for the given order count
 * */
fun Int.OrdersPartitions(): Int {
    // Up to 10 orders give 1 partition, 11–20 give 2, 21–30 give 3, and more give 4.
    return if (this <= 10) 1 else if (this <= 20) 2 else if (this <= 30) 3 else 4
}

fun Int.maxOrdersSize(): Int {
    return if (this > 40) 40 else this
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.setCDSip(receiver: String): String = receiver.setCDSip()
fun Any?.setOrderHeader(receiver: HashMap<String, Any?>): String = receiver.setOrderHeader()
