/*
 * Provides helpers for sport court bookings kept in the local SQLite cart and invoice tables. Two
 * functions enrich cart or invoice line maps with their booking row. Others look up bookings that
 * overlap a time or belong to a cart, and copy server booking numbers onto an invoice and its
 * bookings. The last removes booking lines from a cart and deletes the whole cart once no lines
 * are left. Queries go through SqliteManager, with text values escaped by sqlText.
 */
package com.zentator.bigpospro.iot.helpers

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger

  //*****************************SPORT BOOKING***************** *****************
fun Any?.cartItemSportBookingDetails(cartArr: ArrayList<HashMap<String, Any?>>): ArrayList<HashMap<String, Any?>> {
    // The list and each line map are copied, so the caller's list and maps are left unchanged.
    val arrayListOfItem = ArrayList(cartArr)

    for (cartData in 0..<arrayListOfItem.size) {
        val itemMap = HashMap(checkHashMap(arrayListOfItem[cartData]))
        val sportData = "SELECT * from mst_cart_sport_booking where mst_cart_detail_id = ${checkString(itemMap["id"])}"
        val sportDataList = SqliteManager.getSelectResult(sportData)
        // Only the first booking row of a line is attached, under sport_data, with isSportData set
        // to "1"; lines with no booking get neither key.
        if (sportDataList.size > 0) {
            itemMap["isSportData"] = "1"
            itemMap["sport_data"] = checkHashMap(sportDataList[0])
        }
        arrayListOfItem[cartData] = itemMap
    }
    return arrayListOfItem

}
fun Any?.invoiceItemSportBookingDetails(invoiceArr: java.util.ArrayList<HashMap<String, Any?>>): java.util.ArrayList<HashMap<String, Any?>> {
    val arrayListOfItem = java.util.ArrayList(invoiceArr)
    for (cartData in 0..<arrayListOfItem.size) {
        val itemMap = HashMap(checkHashMap(arrayListOfItem[cartData]))
        // The invoice and line ids go in unquoted, while the line's local id is quoted and
        // escaped.
        val sportData =
            "SELECT * from mst_invoice_sport_booking where mst_invoice_id = ${checkString(itemMap["invoice_id"])} AND mst_invoice_details_id = ${checkString(itemMap["id"])} and local_id = '${sqlText(checkString(itemMap["invoice_detail_localID"]))}'"
        val sportDataList = SqliteManager.getSelectResult(sportData)
        if (sportDataList.size > 0) {
            itemMap["isSportData"] = "1"
            itemMap["sport_data"] = checkHashMap(sportDataList[0])
        }
        arrayListOfItem[cartData] = itemMap
    }
    return arrayListOfItem
}
/**
 * Returns cart bookings on the given courts whose span contains startData; a booking with no end
 * time is treated as ending at endDate, so endDate matters only for those rows.
 */
fun Any?.CheckCourtIdBetweeen(
    startData: String,
    endDate: String,
    arryCourtId: List<String>
): java.util.ArrayList<HashMap<String, Any?>> {
    return SqliteManager.getSelectResult(
        "SELECT * FROM mst_cart_sport_booking WHERE '${sqlText(startData)}' BETWEEN start_date_time AND COALESCE(end_date_time, '${sqlText(endDate)}') AND court_id in (${
            arryCourtId.joinToString { "'${sqlText(it)}'" }
        })",
    )
}
fun UpdateBookingNumberandUniqnumber(dataDict: HashMap<String, Any?>) {
    // The answer's details are Gson maps: each is made a HashMap before it is read as one
    val bookingDetailsDict = dataDict["bookingdetails"].checkArrayListToHashMap()
    val invoiceId = checkString(dataDict["invoice_id"])
    val bookingNumber = checkString(dataDict["booking_number"])
    val sqlString = "UPDATE mst_invoice set order_number='${sqlText(bookingNumber)}' ,order_from = 5 where id = '${sqlText(invoiceId)}'"
    // The bookings are updated only when the invoice update reports success.
    if (SqliteManager.getDataRecordResult(sqlString)) {
        // Update mst_invoice_sport_booking
        bookingDetailsDict.forEach { sportDict ->
            val sportDict = checkHashMap(sportDict)
            if (sportDict.isNotEmpty()) {
                val bookingMasterId = toInteger(sportDict["booking_master_id"])
                val uniqueBookingId = checkString(sportDict["unique_booking_id"])
                val localID = checkString(sportDict["local_id"])
                val status = checkString(sportDict["status"])
                // local_id is the invoice's: the line's id tells its courts apart
                val detailID = checkString(sportDict["mst_invoice_details_id"])
                val sqlString =
                    "UPDATE mst_invoice_sport_booking set booking_master_id = '$bookingMasterId' , unique_booking_id = '${sqlText(uniqueBookingId)}' , status = '${sqlText(status)}' where local_id = '${sqlText(localID)}' and mst_invoice_details_id = ?"
                // The detail id is bound as a parameter here, while the other values are built
                // into the SQL text.
                DBHelper.getInstance(App.context).writableDatabase.execSQL(sqlString, arrayOf<Any>(detailID))
            }
        }
    }
}
/**
 * Start and end times come back renamed from_time and to_time.
 */
fun Any?.GetSportDataBy(cartId:String):ArrayList<HashMap<String, Any?>> {
    val Query = "SELECT id,sport_id,court_id,court_name,duration,start_date_time AS from_time,end_date_time AS to_time  FROM mst_cart_sport_booking WHERE cart_id = '${sqlText(cartId)}'"
    return SqliteManager.getSelectResult(Query)
}

private fun sqlText(value: String): String = value.replace("'", "''")

/**
 * tableRowID is put into the IN list as written, so it must be a comma-separated list of ids, e.g.
 * 4,7.
 */
fun DeleteUnavailableSportItemsFromCart(tableRowID: String) {
    // Step 1: Load the matching rows of mst_cart_sport_booking
    val checkQuery = "SELECT * FROM mst_cart_sport_booking WHERE id in ($tableRowID)"
    // The rows are read before the delete because their mst_cart_detail_id and cart_id are needed
    // afterwards to remove the cart lines and possibly the cart.
    val checkList = SqliteManager.getSelectResult(checkQuery)

    SqliteManager.getDataRecordResult("DELETE from mst_cart_sport_booking where id in ($tableRowID)")
    for (index in 0 until checkList.size) {
        val sportData = checkHashMap (checkList[index])
        val cartDetailId = checkString(sportData["mst_cart_detail_id"])
        SqliteManager.getDataRecordResult("delete from mst_cart_sub_detail where cart_details_id = $cartDetailId")
        val mstcartDetailId = checkString(sportData["mst_cart_detail_id"])
        SqliteManager.getDataRecordResult("DELETE from mst_cart_detail where id = $mstcartDetailId")
    }
    // Only the first loaded row's cart_id is checked, so all given rows are taken to belong to one
    // cart.
    if (checkList.isNotEmpty()) {
        val cartData = checkHashMap(checkList[0])
        val cartDetailCountList =
            SqliteManager.getSelectResult("select * from mst_cart_detail where cart_id = ${checkString(cartData["cart_id"])}")
        // If no items remain, delete the cart
        if (cartDetailCountList.isEmpty()) {
            val cartId=checkString(cartData["cart_id"])
            // With no lines left, the cart's vouchers, voucher items, bookings and payments are
            // removed before the cart row itself.
            SqliteManager.getSelectResult("delete from mst_cart_voucher where cart_id = $cartId")
            SqliteManager.getSelectResult("delete from mst_cart_voucher_item_details where cart_id = $cartId")
            SqliteManager.getSelectResult("DELETE from mst_cart_sport_booking where cart_id = $cartId")
            SqliteManager.getSelectResult("DELETE from mst_cart_payment where cart_id = $cartId")
            SqliteManager.getSelectResult("delete from mst_cart where id = $cartId")
        }
    }

}
