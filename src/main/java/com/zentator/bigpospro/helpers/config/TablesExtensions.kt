/*
 * Builds table-screen pieces for a point-of-sale app from loosely typed HashMap records: a
 * deduplicated user list, popup menus for a table, an order-by picker, a size picker,
 * display-ready reservation rows, and old-or-new table and customer maps. The menu builders add a
 * fixed set of items with numeric ids, then remove or retitle items by id according to flags read
 * from the config and table maps. Because of this, the same id can mean a different action in each
 * branch. Record fields are read through the checkString, checkHashMap, checkBoolean and toInteger
 * helpers.
 */
package com.zentator.bigpospro.helpers.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.zentator.bigpospro.activity.AppointmentActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.interfaces.OnClickRefresh

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

/**
 * Collects one user_name/user_id entry per distinct user id, scanning the receiver first and then
 * otherData, so the first record seen for an id supplies its name. A blank user_id falls back to
 * the receiver's getUserID(); if the id is still empty, the record is skipped. Example: rows (id
 * "7", name A) and (id "7", name B), plus otherData (id "9", name C), give [A/7, C/9].
 */
fun ArrayList<HashMap<String, Any?>>.getUsersListofTableData(
    otherData: ArrayList<HashMap<String, Any?>> = arrayListOf()
): ArrayList<HashMap<String, Any?>> {
    val dataArr = arrayListOf<HashMap<String, Any?>>()

    this.indices.forEach { index ->
        val selectedData = this[index].checkHashMap()
        var userID = selectedData["user_id"].checkString()
        if (userID.isEmpty()) {
            userID = this@getUsersListofTableData.getUserID()
        }
        // The duplicate check scans the whole result list for every record, so the cost grows with
        // the square of the record count.
        if (dataArr.filter { it["user_id"].checkString() == userID }.isEmpty() && userID.length > 0) {
            dataArr.add(
                hashMapOf(
                    "user_name" to selectedData["name"].checkString(),
                    "user_id" to userID
                )
            )
        }
    }

    // Same rules as the loop above; the fallback id still comes from the receiver list, not from
    // otherData.
    otherData.indices.forEach { index ->
        val selectedData = otherData[index].checkHashMap()
        var userID = selectedData["user_id"].checkString()
        if (userID.isEmpty()) {
            userID = this@getUsersListofTableData.getUserID()
        }
        if (dataArr.filter { it["user_id"].checkString() == userID }.isEmpty() && userID.length > 0) {
            dataArr.add(
                hashMapOf(
                    "user_name" to selectedData["name"].checkString(),
                    "user_id" to userID
                )
            )
        }
    }

    return dataArr
}

/**
 * With isForTableOrderData, it summarises the child orders under "table_data" and builds the
 * occupied-table menu, which includes Update Pax only when "isShowPax" is set. Otherwise it builds
 * the menu for a table with no orders. The id-1 QR item has the lowest order, so it is item 0 when
 * it is retitled below.
 */
fun PopupMenu.createMenuForTable(
    configData: HashMap<String, Any?>,
    selectedTableData: HashMap<String, Any?>,
    isForTableOrderData: Boolean = false
) {

    val qrmenuStatus = configData["qrmenuStatus"].checkBoolean()
    val isQrMenuDynamic = configData["isQrMenuDynamic"].checkBoolean()
    val isFromDashBoard = configData["isFromDashBoard"].checkBoolean()
    val isFBReservation = configData["isFBReservation"].checkBoolean()

    if (isForTableOrderData) {
        val tableSeating = selectedTableData["table_seating_capacity"].checkString("0")
        val settingsDetail = configData["settingsDetail"].checkHashMap()
        val isTableLockorUnlock = configData["isTableLockorUnlock"].checkBoolean()
        val isTableLockedWithPax = configData["isShowPax"].checkBoolean()
        val selectedChildTableData: ArrayList<HashMap<String, Any?>> =
            selectedTableData["table_data"].checkArrayList()
        var totalPax = 0
        var isQRForAnyChildTable = false
        var isOnHoldOrderNotAvailable = false
        var isReservationOrder = false
        var isLockedInOtherTerminal = false

        selectedChildTableData.indices.forEach { index ->
            val childTableData = selectedChildTableData[index].checkHashMap()
            // This is overwritten on every child, so only the last child's order_from decides the
            // reservation case.
            isReservationOrder =
                childTableData["order_from"].checkString() == "3"
            val mergeTableIds =
                CommonUtils.convertStringToJson(childTableData["table_other_details"].checkString())
            // Latches: once any child has isQRMenu "1", it stays true.
            if (!isQRForAnyChildTable) {
                isQRForAnyChildTable = childTableData["isQRMenu"].checkString() == "1"
            }
            // Each child adds its merged_pax when positive, else its number_of_pax; children
            // (merged 4, pax 2) and (merged 0, pax 3) give totalPax 7.
            val mergedPax = childTableData["merged_pax"].toInteger()
            val orderPax = childTableData["number_of_pax"].toInteger()
            totalPax += when {
                mergedPax > 0 -> mergedPax
                else -> orderPax
            }
            tableSeating.toIntOrNull()?.let { }

            val isLockedThisTableWithOtherTerminal =
                childTableData["table_locked_by"].checkString()
                    .isNotEmpty() && isTableLockorUnlock
            // A child counts as locked elsewhere only with the local server on, locking enabled, a
            // lock owner set, and a table id different from the one returned by
            // getSelectedTableData().
            if (this@createMenuForTable.isLocalServerEnabled() && isTableLockorUnlock &&
                isLockedThisTableWithOtherTerminal && this@createMenuForTable.getSelectedTableData()["table_id"]
                    .checkString() != childTableData["table_id"].checkString()
            ) {
                isLockedInOtherTerminal = true
            }
            val isCurrentTableUnLocked = childTableData["is_order_merged"].checkString() == "1"
            // Any locked child sets this under locking, whatever its table id.
            if (childTableData["table_locked_by"].checkString().isNotEmpty() && isTableLockorUnlock) {
                isOnHoldOrderNotAvailable = true
            }
        }

        // Merge Table stays available unless some child is locked and the popup's selected table
        // is not the table this menu is for.
        val unmergeAvailable =
            !(isOnHoldOrderNotAvailable && this@createMenuForTable.getSelectedTableData()["table_id"]
                .checkString() != selectedTableData["table_id"].checkString())
        // Ids in this branch: 1 QR, 2 Update Pax, 3 New Order, 4 Unlock, 5 View, 6 Merge Order, 7
        // Change Table, 8 Delete, 9 Merge Table, 10 Availability.
        if (isTableLockedWithPax) {
            menu.add(0, 1, 1, StringFile.view_qr_code_txt)
            menu.add(0, 2, 2, StringFile.Update_Pax_txt)
            menu.add(0, 3, 3, StringFile.new_Order_txt)
            menu.add(0, 4, 4, StringFile.table_unlock_txt)
            menu.add(0, 5, 5, StringFile.View_Order_txt)
            menu.add(0, 6, 6, StringFile.Merge_Order_txt)
            menu.add(0, 7, 7, StringFile.Change_Table_txt)
            menu.add(0, 8, 8, StringFile.Delete_Order_txt)
            if (unmergeAvailable) menu.add(0, 9, 9, StringFile.Merge_Table_txt)
            if (this@createMenuForTable.isReservationFAndBEnabled()) menu.add(
                0,
                10,
                10,
                StringFile.table_availability_txt
            )
            // A full table can't take a new order
            var isNewOrderAvailable = true
            // Only exact equality removes the item: with seating "4", totalPax 4 drops New Order,
            // while totalPax 5 keeps it.
            if (totalPax == tableSeating.toInteger()) {
                this@createMenuForTable.menu.removeItem(3)
                isNewOrderAvailable = false
            }
            // Id 3 and its position are reused for reservation details, so a full reserved table
            // still gets this entry.
            if (isReservationOrder) {
                this@createMenuForTable.menu.removeItem(3)
                menu.add(0, 3, 3, StringFile.reservation_details_txt)
            }
            // If no child has a QR order, the first item becomes Generate QR only when the QR menu
            // is on and the table isn't full; otherwise it is removed. If a child has a QR order,
            // it stays as View QR.
            if (!isQRForAnyChildTable && qrmenuStatus && isNewOrderAvailable) {
                this@createMenuForTable.menu.getItem(0).title = StringFile.generate_qr_menu_txt
            } else if (!isQRForAnyChildTable) {
                this@createMenuForTable.menu.removeItem(1)
            }

            // Unlock is offered only for a table locked by another terminal.
            if (!isLockedInOtherTerminal) this@createMenuForTable.menu.removeItem(4)
            // Merge Order needs at least two child orders.
            if (selectedChildTableData.size <= 1) this@createMenuForTable.menu.removeItem(6)
        } else {
            // Without Update Pax, every id from New Order onward is one lower than in the branch
            // above, and no full-table check is made.
            menu.add(0, 1, 1, StringFile.view_qr_code_txt)
            menu.add(0, 2, 2, StringFile.new_Order_txt)
            menu.add(0, 3, 3, StringFile.table_unlock_txt)
            menu.add(0, 4, 4, StringFile.View_Order_txt)
            menu.add(0, 5, 5, StringFile.Merge_Order_txt)
            menu.add(0, 6, 6, StringFile.Change_Table_txt)
            menu.add(0, 7, 7, StringFile.Delete_Order_txt)
            if (unmergeAvailable) this@createMenuForTable.menu.add(
                0,
                8,
                8,
                StringFile.Merge_Table_txt
            )
            if (this@createMenuForTable.isReservationFAndBEnabled()) this@createMenuForTable.menu.add(
                0,
                9,
                9,
                StringFile.table_availability_txt
            )
            if (isReservationOrder) {
                this@createMenuForTable.menu.removeItem(2)
                this@createMenuForTable.menu.add(0, 2, 2, StringFile.reservation_details_txt)
            }
            if (!isLockedInOtherTerminal) this@createMenuForTable.menu.removeItem(3)
            // Here the QR item is retitled on qrmenuStatus alone, without the seating check.
            if (!isQRForAnyChildTable && qrmenuStatus) {
                this@createMenuForTable.menu.getItem(0).title = StringFile.generate_qr_menu_txt
            } else if (!isQRForAnyChildTable) this@createMenuForTable.menu.removeItem(1)

            if (selectedChildTableData.size <= 1) this@createMenuForTable.menu.removeItem(5)
        }
    } else {
        // Menu for a table without orders, with ids 1 to 5: New Order, optional Generate QR, Merge
        // Table, optional Unmerge, optional Availability.
        val mergedTableStatus = selectedTableData["is_order_merged"].checkString()
        val currentTableLockby =
            selectedTableData["table_locked_by"].checkString()
        val isMergedTable =
            selectedTableData["is_merge_table"].checkString()


        menu.add(0, 1, 1, StringFile.new_Order_txt)
        if (qrmenuStatus) menu.add(0, 2, 2, StringFile.generate_qr_menu_txt)
        this@createMenuForTable.menu.add(0, 3, 3, StringFile.Merge_Table_txt)
        // Unmerge appears when the table has both a merged status and a lock owner, or when
        // is_merge_table is exactly "YES".
        if ((mergedTableStatus.isNotEmpty() && currentTableLockby.isNotEmpty()) || isMergedTable == "YES") this@createMenuForTable.menu.add(
            0,
            4,
            4,
            StringFile.Unmerge_Table_txt
        )
        if (this@createMenuForTable.isReservationFAndBEnabled()) this@createMenuForTable.menu.add(
            0,
            5,
            5,
            StringFile.table_availability_txt
        )

    }

}

/**
 * Builds a disabled gray header followed by one item per user; each user's id is its index in
 * dataArr plus one, so id 1 maps back to dataArr[0].
 */
fun PopupMenu.createOrderBy(dataArr: ArrayList<HashMap<String, Any?>> = arrayListOf()) {
    // The title-only add uses id 0 and order 0, so this header sorts before the users and is the
    // item getItem(0) returns.
    this@createOrderBy.menu.add(
        StringFile.order_by_txt.replace("@", "").trim()
    )
    dataArr.forEachIndexed { index, selectedData ->
        val serialNo = index + 1
        this@createOrderBy.menu.add(0, serialNo, serialNo, selectedData["user_name"].checkString())
    }
    this@createOrderBy.menu.getItem(0).setTitleColor(Color.GRAY)
    this@createOrderBy.menu.getItem(0).isEnabled = false
}

/**
 * Wraps the title in an HTML font tag using the color as RRGGBB. substring(2) drops the alpha
 * digits, which assumes toHexString gave eight digits (alpha 0x10 or more); Color.GRAY 0xFF888888
 * becomes 888888.
 */
fun MenuItem.setTitleColor(color: Int) {
    val hexColor = Integer.toHexString(color).uppercase().substring(2)
    title = "<font color='#$hexColor'>$title</font>".parseAsHtml()
}

/**
 * The font tag becomes a color span in the returned Spanned, which the menu can draw.
 */
fun String.parseAsHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

}

/**
 * The receiver goes through checkHashMap before the emptiness test, so an empty result yields
 * oldTableDic.
 */
fun Map<String, Any?>.setupTableDic(
    oldTableDic: HashMap<String, Any?>
): HashMap<String, Any?> {
    val newTableDic = this.checkHashMap()
    // Keep the old table data when the new one is empty
    return if (newTableDic.isNotEmpty()) {
        newTableDic
    } else {
        oldTableDic
    }
}

/**
 * Only the nested "CustomerData" map is used; the rest of the receiver is ignored.
 */
fun Map<String, Any?>.setupCustomerData(
    oldCustomerDic: HashMap<String, Any?>
): HashMap<String, Any?> {
    val newCustomerDic = this["CustomerData"].checkHashMap()
    // Update Customer's Dic
    return if (newCustomerDic.isNotEmpty()) {
        newCustomerDic
    } else {
        oldCustomerDic
    }
}

/**
 * Returns a shallow copy of the reservation flattened for display. The nested customer map is
 * replaced by customer_terminalid and customer_name, and table_name, time and pax_details are
 * added; the receiver itself is not changed.
 */
fun HashMap<String, Any?>.toFBReservationDetails(tbName: String): HashMap<String, Any?> {
    val activeRev = this
    val newHash = HashMap(activeRev)

    // Move the customer's terminal id to the top level
    val customerData = activeRev["customer"].checkHashMap()
    val newTermID = customerData["terminalid"].checkString()
    newHash.remove("customer")

    newHash["customer_terminalid"] = newTermID
    newHash["table_name"] = tbName
    // Add the customer's name
    if (customerData.isNotEmpty()) {
        // The last name is appended only when both parts are present; a lone last name is dropped,
        // leaving an empty name.
        var customerName = customerData["firstname"].checkString()
        val lastName = customerData["lastname"].checkString()
        if (customerName.isNotEmpty() && lastName.isNotEmpty()) {
            customerName += " $lastName"
        }
        newHash["customer_name"] = customerName
    } else {
        // Without a customer map, a non-empty customer_name wins over guest_fullname.
        newHash["customer_name"] = if (activeRev["customer_name"].checkString()
                .isNotEmpty()
        ) activeRev["customer_name"].checkString() else activeRev["guest_fullname"].checkString()
    }
    // Add time
    val mTime = activeRev["reservation_start_datetime"].checkString()
    // One formatter parses the value as UTC and is then repatterned to print, so the printed time
    // is UTC too: a time part of 18:30:00 prints as 06:30 with the PM marker. A non-empty string
    // that doesn't match makes parse throw ParseException rather than giving "".
    val dateFormat: SimpleDateFormat = dateFormatter("yyyy-MM-dd HH:mm:ss")
    val formattedTime = if (mTime.isNotEmpty()) {
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val resDate: Date? = dateFormat.parse(mTime)
        if (resDate != null) {
            dateFormat.applyPattern("hh:mm a")
            dateFormat.format(resDate)
        } else ""
    } else ""
    newHash["time"] = formattedTime

    var resPax = ""
    // Add adult and kid counts
    val adult = activeRev["no_of_adult"].checkString()
    val kids = activeRev["no_of_kid"].checkString()

    // Adults "2" and kids "1" give the adult part, a space, then the kid part, each as count,
    // Pax_Placeholder, then (A) or (K); the space appears only when both are present.
    if (adult.isNotEmpty()) resPax = "$adult ${StringFile.Pax_Placeholder} (A)"

    if (kids.isNotEmpty()) {
        if (resPax.isNotEmpty()) resPax += " "
        resPax += "$kids ${StringFile.Pax_Placeholder} (K)"
    }

    newHash["pax_details"] = resPax
    return newHash
}

/**
 * Opens AppointmentActivity with the isFrom extra set to the table-availability source.
 */
fun Activity.openTableAvailability() {
    val intent = Intent(this, AppointmentActivity::class.java)
    intent.putExtra("isFrom", WebViewFrom.FROM_TABLE_AVAILABILITY.from)
    startActivity(intent)
}

/**
 * Shows a popup anchored to this view, with Large, Medium and Small as ids 1, 2 and 3. The chosen
 * id goes to refreshWithItemId, and returning true marks the click handled.
 */
fun View.getSizeOptions(context: Context, refreshWithItemId: OnClickRefresh) {
    PopupMenu(context, this).apply {

        menu.add(0, 1, 1, StringFile.Large_txt)
        menu.add(0, 2, 2, StringFile.Medium_txt)
        menu.add(0, 3, 3, StringFile.Small_txt)

        setOnMenuItemClickListener {
            refreshWithItemId.onValuesReceive(it.itemId)
            return@setOnMenuItemClickListener true
        }

        show()

    }
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.openTableAvailability(receiver: Activity): Unit = receiver.openTableAvailability()
/**
 * The Any? receiver is unused; as in the extension, only receiver["CustomerData"] is read.
 */
fun Any?.setupCustomerData(receiver: HashMap<String, Any?>, oldCustomerDic: HashMap<String, Any?>): HashMap<String, Any?> = receiver.setupCustomerData(oldCustomerDic = oldCustomerDic)
/**
 * The Any? receiver is unused; here the whole receiver map is the new table data.
 */
fun Any?.setupTableDic(receiver: HashMap<String, Any?>, oldTableDic: HashMap<String, Any?>): HashMap<String, Any?> = receiver.setupTableDic(oldTableDic = oldTableDic)
