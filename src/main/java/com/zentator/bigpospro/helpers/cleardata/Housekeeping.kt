/*
 * Deletes old, already-synced invoice, shift and attendance rows, plus old kds_order and cds_order
 * rows, from the local SQLite store on a countdown that fires at each hour boundary. startTimer
 * arms a CountDownTimer whose onFinish calls removeBefore7DaysRecord, and that method always ends
 * by calling startTimer again, so the two keep the cycle running. Two Preferences values gate the
 * work: the table purge runs only when the cutoff from clearRecords differs from the stored one,
 * and the completed kds_order/cds_order purge runs only when the current hour differs from the
 * stored hour. Each table is cleaned by reading its matching ids and local ids as group_concat
 * lists and deleting them through a pairIn condition, child tables before their parents.
 */
package com.zentator.bigpospro.helpers.cleardata

import android.os.CountDownTimer

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.clearRecords
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.toInteger

import java.util.Date

/**
 * A singleton, so the timer field below is shared by every caller and at most one countdown
 * started here is pending at a time.
 */
object Housekeeping {

    /**
     * Holds the pending countdown so the next startTimer call can cancel it before arming a new
     * one; null until the first start.
     */
    var timer: CountDownTimer? = null


    /**
     * Arms a one-shot countdown to the next hour and runs the purge when it ends; the purge
     * re-arms it, making the cycle repeat.
     */
    fun startTimer() {
        // Cancelling first keeps a second startTimer call, such as the one at the end of the
        // purge, from leaving two countdowns that would each run the purge.
        timer?.cancel()
        // delay until the start of the next hour
        val time = ((60 - CommonUtils.getCurrent24timeformat().split(":")[1].toInteger()) * 60) * 1000L
        // The delay uses only the minute field, read as the second ":"-separated part of the
        // current time, so at 14:25 it is (60 - 25) * 60 * 1000 = 2,100,000 ms, i.e. 35 minutes;
        // seconds already elapsed in that minute are not subtracted.
        timer = object :
            CountDownTimer(time, 1000) {
            // The one-second tick interval is unused; only the end of the countdown matters.
            override fun onTick(millisUntilFinished: Long) {
            }

            // The purge runs on whatever thread CountDownTimer delivers onFinish to, and it calls
            // startTimer itself, so nothing else needs to reschedule.
            override fun onFinish() {
                removeBefore7DaysRecord()
            }
        }
        // Until this runs, the new timer exists but counts nothing.
        timer?.start()
    }

    /**
     * Runs the cutoff-based table purge, then the hourly kds_order/cds_order purge, then re-arms
     * the timer; each purge is skipped when its stored marker shows it already ran for the current
     * cutoff or hour.
     */
    fun removeBefore7DaysRecord() {
        // The cutoff value recorded by the last completed purge, compared below to decide whether
        // the table purge must run again.
        val lastDate = Preferences.getPreference(App.context, Consts.PREF_HOUSE_KEEPING_DATE)
        setLog("Last Date :- $lastDate")
        // The returned string is used as the cutoff: rows whose updated_at, or created_at when
        // updated_at is empty, sorts below it are removed, which relies on both sides being in the
        // same sortable text format.
        val tmpClearDate = clearRecords()
        // With no cutoff there is nothing to compare against, so this path only re-arms the timer
        // and also skips the hourly purge below.
        if (tmpClearDate.isEmpty()) {
            startTimer()
            setLog("Last Date :- return")
            return
        }
        // Equal values mean this cutoff was already processed, so the table purge runs at most
        // once per distinct cutoff.
        if (lastDate != tmpClearDate) {
            setLog("Last Date :- Done Sync")
            // Reused for every table; each log line reports only the result of the last delete
            // issued for that table.
            var status = false
            // Children first: this select finds rows by joining up to mst_invoice_detail and
            // mst_invoice, so it must run while those parents still exist; deleting the parents
            // first would leave the left joins null, fail sync = 1, and strand these rows.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_composite_inventory.id,',') as ids,group_concat(mst_invoice_composite_inventory.localID,',') as localIDs from mst_invoice_composite_inventory left join mst_invoice_detail on mst_invoice_detail.id = mst_invoice_composite_inventory.mst_invoice_detail_id and mst_invoice_detail.localID = mst_invoice_composite_inventory.localID left join mst_invoice on mst_invoice.id = mst_invoice_detail.invoice_id and mst_invoice_detail.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END").forEach {
                // group_concat gives one row per query. "ids" and "localIDs" are paired by
                // position and each row is matched on its own id and localID together.
                val map = it.checkHashMap()
                // Because group_concat yields a single row, this assignment normally holds the
                // result of the table's only delete.
                status =
                    SqliteManager.getDataRecordResult("delete from mst_invoice_composite_inventory where ${pairIn("mst_invoice_composite_inventory.id", "mst_invoice_composite_inventory.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
            }
            setLog("Clear Table mst_invoice_composite_inventory clear with status $status")
            // Same pattern as above, joined straight to mst_invoice on invoice_id and localID; it
            // must run before mst_invoice rows are deleted further down.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_payment_detail.id,',') as ids,group_concat(mst_invoice_payment_detail.localID,',') as localIDs  from mst_invoice_payment_detail left join mst_invoice on mst_invoice.id = mst_invoice_payment_detail.invoice_id and mst_invoice_payment_detail.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from mst_invoice_payment_detail where ${pairIn("mst_invoice_payment_detail.id", "mst_invoice_payment_detail.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            setLog("Clear Table mst_invoice_payment_detail clear with status $status")
            // Same pattern for promotion target rows, selected through their invoice_id and
            // localID before the invoice itself is removed.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_promotion_applyto_or_reqto.id,',') as ids,group_concat(mst_invoice_promotion_applyto_or_reqto.localID,',') as localIDs from mst_invoice_promotion_applyto_or_reqto left join mst_invoice on mst_invoice.id = mst_invoice_promotion_applyto_or_reqto.invoice_id and mst_invoice_promotion_applyto_or_reqto.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from mst_invoice_promotion_applyto_or_reqto where ${pairIn("mst_invoice_promotion_applyto_or_reqto.id", "mst_invoice_promotion_applyto_or_reqto.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            setLog("Clear Table mst_invoice_promotion_applyto_or_reqto clear with status $status")
            // Runs after the target rows above, so both promotion tables are cleared while the
            // invoices they join to still exist.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_promotion.id,',') as ids,group_concat(mst_invoice_promotion.localID,',') as localIDs from mst_invoice_promotion left join mst_invoice on mst_invoice.id = mst_invoice_promotion.invoice_id and mst_invoice_promotion.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from mst_invoice_promotion where ${pairIn("mst_invoice_promotion.id", "mst_invoice_promotion.localID", map["ids"].checkString(), map["localIDs"].checkString())}")

                }
            setLog("Clear Table mst_invoice_promotion clear with status $status")
            // Voucher item rows are cleared before the voucher detail rows below; both only need
            // their mst_invoice parent.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_voucher_item_details.id,',') as ids,group_concat(mst_invoice_voucher_item_details.localID,',') as localIDs from mst_invoice_voucher_item_details left join mst_invoice on mst_invoice.id = mst_invoice_voucher_item_details.invoice_id and mst_invoice_voucher_item_details.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    SqliteManager.getDataRecordResult("delete from mst_invoice_voucher_item_details where ${pairIn("mst_invoice_voucher_item_details.id", "mst_invoice_voucher_item_details.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            SqliteManager.getSelectResult("select group_concat(mst_invoice_voucher_details.id,',') as ids,group_concat(mst_invoice_voucher_details.localID,',') as localIDs from mst_invoice_voucher_details left join mst_invoice on mst_invoice.id = mst_invoice_voucher_details.invoice_id and mst_invoice_voucher_details.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    SqliteManager.getDataRecordResult("delete from mst_invoice_voucher_details where ${pairIn("mst_invoice_voucher_details.id", "mst_invoice_voucher_details.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            SqliteManager.getSelectResult("select group_concat(mst_invoice_surcharge_items.id,',') as ids,group_concat(mst_invoice_surcharge_items.localID,',') as localIDs from mst_invoice_surcharge_items left join mst_invoice on mst_invoice.id = mst_invoice_surcharge_items.invoice_id and mst_invoice_surcharge_items.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    SqliteManager.getDataRecordResult("delete from mst_invoice_surcharge_items where ${pairIn("mst_invoice_surcharge_items.id", "mst_invoice_surcharge_items.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            SqliteManager.getSelectResult("select group_concat(mst_invoice_surcharge.id,',') as ids,group_concat(mst_invoice_surcharge.localID,',') as localIDs from mst_invoice_surcharge left join mst_invoice on mst_invoice.id = mst_invoice_surcharge.invoice_id and mst_invoice_surcharge.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    SqliteManager.getDataRecordResult("delete from mst_invoice_surcharge where ${pairIn("mst_invoice_surcharge.id", "mst_invoice_surcharge.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            // The second branch also removes delivery rows whose invoice no longer exists
            // (mst_invoice.id is null after the left join), judging them by their own sync flag
            // and updated_at or created_at against the cutoff.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_delivery_details.id,',') as ids,group_concat(mst_invoice_delivery_details.localID,',') as localIDs from mst_invoice_delivery_details left join mst_invoice on mst_invoice.id = mst_invoice_delivery_details.invoice_id and mst_invoice_delivery_details.localID = mst_invoice.localID where ((mst_invoice.sync = 1 and (case when mst_invoice.updated_at is null or mst_invoice.updated_at = '' then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END)) or (mst_invoice.created_at is null and mst_invoice.id is null and mst_invoice_delivery_details.sync = 1 and (case when mst_invoice_delivery_details.updated_at is null or mst_invoice_delivery_details.updated_at = '' then  mst_invoice_delivery_details.created_at < '$tmpClearDate' ELSE  mst_invoice_delivery_details.updated_at < '$tmpClearDate' END)))")
                .forEach {
                    val map = it.checkHashMap()
                    SqliteManager.getDataRecordResult("delete from mst_invoice_delivery_details where ${pairIn("mst_invoice_delivery_details.id", "mst_invoice_delivery_details.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            // Same two-branch rule as delivery details, but this table keys on mst_invoice_id and
            // local_id, so those column names are used in both the join and the delete.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_sport_booking.id,',') as ids,group_concat(mst_invoice_sport_booking.local_id,',') as localIDs from mst_invoice_sport_booking left join mst_invoice on mst_invoice.id = mst_invoice_sport_booking.mst_invoice_id and mst_invoice_sport_booking.local_id = mst_invoice.localID where ((mst_invoice.sync = 1 and (case when mst_invoice.updated_at is null or mst_invoice.updated_at = '' then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END)) or (mst_invoice.created_at is null and mst_invoice.id is null and mst_invoice_sport_booking.sync = 1 and (case when mst_invoice_sport_booking.updated_at is null or mst_invoice_sport_booking.updated_at = '' then  mst_invoice_sport_booking.created_at < '$tmpClearDate' ELSE  mst_invoice_sport_booking.updated_at < '$tmpClearDate' END)))")
                .forEach {
                    val map = it.checkHashMap()
                    SqliteManager.getDataRecordResult("delete from mst_invoice_sport_booking where ${pairIn("mst_invoice_sport_booking.id", "mst_invoice_sport_booking.local_id", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            // Sub-detail rows reach mst_invoice only through mst_invoice_detail, so they must be
            // deleted before the mst_invoice_detail purge on the next select.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_sub_detail.id,',') as ids,group_concat(mst_invoice_sub_detail.localID,',') as localIDs from mst_invoice_sub_detail left join mst_invoice_detail on mst_invoice_detail.id = mst_invoice_sub_detail.invoice_details_id and mst_invoice_detail.localID = mst_invoice_sub_detail.localID left join mst_invoice on mst_invoice.id = mst_invoice_detail.invoice_id and mst_invoice_detail.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from mst_invoice_sub_detail where ${pairIn("mst_invoice_sub_detail.id", "mst_invoice_sub_detail.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            setLog("Clear Table mst_invoice_sub_detail clear with status $status")
            // Runs after composite inventory and sub-detail, both of which were found by joining
            // through these detail rows.
            SqliteManager.getSelectResult("select group_concat(mst_invoice_detail.id,',') as ids,group_concat(mst_invoice_detail.localID,',') as localIDs from mst_invoice_detail left join mst_invoice on mst_invoice.id = mst_invoice_detail.invoice_id and mst_invoice_detail.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from mst_invoice_detail where ${pairIn("mst_invoice_detail.id", "mst_invoice_detail.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            setLog("Clear Table mst_invoice_detail clear with status $status")
            // Loyalty rows match their invoice by invoice id and terminal id rather than localID,
            // and the pairs deleted are loyalty_id with loyalty_local_id.
            SqliteManager.getSelectResult("select group_concat(loyalty_history.loyalty_id,',') as ids,group_concat(loyalty_history.loyalty_local_id,',') as localIDs from loyalty_history left join mst_invoice on mst_invoice.id = loyalty_history.loyalty_invoice_id and loyalty_history.loyalty_Invoice_terminal_id = mst_invoice.terminal_id where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from loyalty_history where ${pairIn("loyalty_history.loyalty_id", "loyalty_history.loyalty_local_id", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            setLog("Clear Table loyalty_history clear with status $status")
            // Last child table tied to mst_invoice; after it, the invoices themselves can go.
            SqliteManager.getSelectResult("select group_concat(order_cancel.id,',') as ids,group_concat(order_cancel.localID,',') as localIDs from order_cancel left join mst_invoice on mst_invoice.id = order_cancel.invoice_id and order_cancel.localID = mst_invoice.localID where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from order_cancel where ${pairIn("order_cancel.id", "order_cancel.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            setLog("Clear Table order_cancel clear with status $status")

            // Parent rows go last, with no join: any synced invoice older than the cutoff is
            // deleted.
            SqliteManager.getSelectResult("select group_concat(mst_invoice.id,',') as ids,group_concat(mst_invoice.localID,',') as localIDs from mst_invoice where mst_invoice.sync = 1 and case when mst_invoice.updated_at is null or mst_invoice.updated_at = ''  then  mst_invoice.created_at < '$tmpClearDate' ELSE  mst_invoice.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from mst_invoice where ${pairIn("mst_invoice.id", "mst_invoice.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            setLog("Clear Table mst_invoice clear with status $status")
            // Shift children are found through a join on shift id and terminal id, so both
            // shift_invoice and drawer are purged before the shift rows.
            SqliteManager.getSelectResult("SELECT group_concat(shift_invoice.id,',') as ids,group_concat(shift_invoice.localID,',') as localIDs from shift_invoice left join  shift on shift_invoice.shift_id = shift.id and shift_invoice.shift_terminal_id = shift.terminalid where shift.sync = 1 and case when shift.updated_at is null or shift.updated_at = ''  then  shift.created_at < '$tmpClearDate' ELSE  shift.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from shift_invoice where ${pairIn("shift_invoice.id", "shift_invoice.localID", map["ids"].checkString(), map["localIDs"].checkString())}")

                }
            setLog("Clear Table shift_invoice clear with status $status")
            // Drawer rows match their shift by shift_id and terminalid.
            SqliteManager.getSelectResult("SELECT group_concat(drawer.id,',') as ids,group_concat(drawer.localID,',') as localIDs from drawer left join  shift on drawer.shift_id = shift.id and drawer.terminalid = shift.terminalid where shift.sync = 1 and case when shift.updated_at is null or shift.updated_at = ''  then shift.created_at < '$tmpClearDate' ELSE  shift.updated_at < '$tmpClearDate' END")
                .forEach {
                    val map = it.checkHashMap()
                    status =
                        SqliteManager.getDataRecordResult("delete from drawer where ${pairIn("drawer.id", "drawer.localID", map["ids"].checkString(), map["localIDs"].checkString())}")
                }
            setLog("Clear Table drawer clear with status $status")

            // Deleted directly with the same sync and date rule, once no child selects still need
            // these rows for their joins.
            status =
                SqliteManager.getDataRecordResult("delete from shift where shift.sync = 1 and case when shift.updated_at is null or shift.updated_at = ''  then shift.created_at < '$tmpClearDate' ELSE  shift.updated_at < '$tmpClearDate' END")
            setLog("Clear Table shift clear with status $status")
            // Not bounded by the cutoff; it runs once per new cutoff value along with the rest of
            // this purge.
            status =
                SqliteManager.getDataRecordResult("delete from printer_manager where printer_manager.isPrinted is not null or printer_manager.isPrinted != ''")
            setLog("Clear Table printer_manager clear with status $status")
            // Attendance is judged by created_date alone, with no updated_at fallback.
            status =
                SqliteManager.getDataRecordResult("delete from attendance where attendance.sync = 1 and attendance.created_date < '${tmpClearDate}'")
            setLog("Clear Table attendance clear with status $status")
            // A second cutoff in date-time form, so SQLite's datetime() can shift it by a day
            // below.
            val clearDate =
                clearRecords("yyyy-MM-dd HH:mm:ss")
            // datetime(x, '-1 day') moves the cutoff back one day, so only kds_order rows created
            // at least one day before it are removed.
            status =
                SqliteManager.getDataRecordResult("delete from kds_order where datetime(kds_order.create_at) <= datetime('$clearDate','-1 day')")
            setLog("Clear Table kds_order clear with status $status")
            // Same one-day-earlier rule as kds_order, applied to cds_order.create_at.
            status =
                SqliteManager.getDataRecordResult("delete from cds_order where datetime(cds_order.create_at) <= datetime('$clearDate','-1 day')")
            setLog("Clear Table cds_order clear with status $status")
            // Stored only after every delete above has been issued, so a run that throws before
            // this point leaves the old value and the purge is attempted again on a later run.
            Preferences.setPreference(App.context, Consts.PREF_HOUSE_KEEPING_DATE, tmpClearDate)
        }

        // Current date-time in the configured time zone, used both to derive the hour marker and
        // as the base time for the one-hour window below.
        val cDate = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().format(Date())
        val dtSplit = cDate.split(" ")
        // Guards against a result without a time part; both fallbacks lead to an empty hour rather
        // than an index error.
        val tSplit = if (dtSplit.size > 1) dtSplit[1].split(":") else arrayListOf()
        // From a value whose time part is 14:05:09, tSplit is [14, 05, 09] and hour is "14".
        val hour =
            if (dtSplit.size > 1 && tSplit.size > 1) tSplit[0] else ""
        // Runs at most once per distinct hour value, independent of whether the table purge above
        // ran.
        if (hour != Preferences.getPreference(
                App.context,
                Consts.PREF_HOUSE_KEEPING_HOUR
            )
        ) {
            // Removes kds_order rows with product_status 3 whose end_time is at least one hour
            // before now; with cDate at 14:30:00, rows ending at 13:30:00 or earlier go.
            var status = SqliteManager.getDataRecordResult("delete from kds_order where product_status = 3 and datetime(kds_order.end_time) <= datetime('$cDate','-1 hour')")
            setLog("Clear Table kds_order clear with status $status")
            // Same one-hour rule for cds_order, keyed on order_items_status 3.
            status = SqliteManager.getDataRecordResult("delete from cds_order where order_items_status = 3 and datetime(cds_order.end_time) <= datetime('$cDate','-1 hour')")
            setLog("Clear Table cds_order clear with status $status")

            // Recording the hour stops further runs within the same hour from repeating these
            // deletes.
            Preferences.setPreference(App.context, Consts.PREF_HOUSE_KEEPING_HOUR, hour)
        }
        // Reached on every path except the early return above, which re-arms the timer itself.
        startTimer()

    }

    /**
     * Wraps each comma-separated item in single quotes for an SQL IN list; "a,b" becomes
     * "'a','b'", and an empty string becomes "''".
     */
    fun String.addBetweenComa(): String {
        return "'${replace(",", "','")}'"
    }

    /**
     * Builds a condition matching rows by their id and local id together, pairing the two
     * comma-separated lists by position.
     */
    private fun pairIn(idColumn: String, localColumn: String, ids: String, localIDs: String): String {
        // The local ids are split once and read by position to match each id.
        val localList = localIDs.split(",")
        // With ids "5,6" and localIDs "L1,L2" this gives "5|L1" and "6|L2"; a missing local id
        // becomes empty, e.g. "6|", and an empty ids string yields the single pair "|".
        val pairs = ids.split(",").mapIndexed { i, id -> "$id|${localList.getOrElse(i) { "" }}" }
        // The pairs join into "5|L1,6|L2", and addBetweenComa turns that into "'5|L1','6|L2'",
        // giving (idColumn || '|' || localColumn) in ('5|L1','6|L2').
        return "($idColumn || '|' || $localColumn) in (${pairs.joinToString(",").addBetweenComa()})"
    }
}
