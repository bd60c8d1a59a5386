package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.model.Branch

/**
 * SQLite helper for the local branch table. The same instance is reused, so mDataBase stays open
 * between calls.
 */
class DBHelper(var context: Context) :
        SQLiteOpenHelper(context, DB_NAME, null, DATABASE_VERSION) {
    private val NAME = "name"
    private val STATUS = "status"
    private var mDataBase: SQLiteDatabase? = null

    // Stores the given branches, inserting new rows and updating existing ones.
    fun InsertBranchData(branchArrayList: ArrayList<Branch>) {

        // Open failures are only logged. If mDataBase is still null afterwards, every later call
        // is skipped by the safe calls and nothing is written.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // One transaction covers the whole list. Rows become visible together when it commits at
        // the end.
        mDataBase?.beginTransaction()

        try {

            for (branch in branchArrayList) {
                // This map gets the same keys and values as initialValues. It is serialised as the
                // cached selected branch when this row is that branch.
                var branchdataObj = HashMap<String, Any?>()

                // This query sits outside the inner try blocks. If it throws, the loop is left
                // before setTransactionSuccessful, and every branch in this call is rolled back.
                val cursor = mDataBase?.rawQuery("SELECT * FROM branch WHERE id = ? ", arrayOf<String>(branch.id))
                var isDataAvailable = false
                // A row with this id decides update versus insert. If reading the count throws,
                // isDataAvailable stays false and the branch is inserted.
                try {
                    var mCount = cursor?.count ?: 0
                    if (mCount > 0) {
                        isDataAvailable = true
                    } else {
                        isDataAvailable = false
                    }
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A failure while building or writing one branch is logged and skipped. The other
                // branches still commit.
                try {

                    val initialValues = ContentValues()

                    initialValues.put("id", branch.id)
                    branchdataObj.put("id", branch.id)

                    initialValues.put(NAME, branch.name)
                    branchdataObj.put(NAME, branch.name)

                    initialValues.put("address_1", branch.address_1)
                    branchdataObj.put("address_1", branch.address_1)

                    initialValues.put("address_2", branch.address_2)
                    branchdataObj.put("address_2", branch.address_2)

                    initialValues.put("city", branch.city)
                    branchdataObj.put("city", branch.city)

                    initialValues.put("state", branch.state)
                    branchdataObj.put("state", branch.state)

                    initialValues.put("postcode", branch.postcode)
                    branchdataObj.put("postcode", branch.postcode)

                    initialValues.put("country", branch.country)
                    branchdataObj.put("country", branch.country)

                    initialValues.put("email", branch.email)
                    branchdataObj.put("email", branch.email)

                    initialValues.put("website", branch.website)
                    branchdataObj.put("website", branch.website)

                    initialValues.put("business_name", branch.business_name)
                    branchdataObj.put("business_name", branch.business_name)

                    initialValues.put("business_brn", branch.business_brn)
                    branchdataObj.put("business_brn", branch.business_brn)

                    initialValues.put("gst_id", branch.gst_id)
                    branchdataObj.put("gst_id", branch.gst_id)

                    initialValues.put("sst_id", branch.sst_id)
                    branchdataObj.put("sst_id", branch.sst_id)

                    // The same rule applies to each permission field down to view_shift_report.
                    // Null or empty stores "1", otherwise "1," is put in front. For example, "3,5"
                    // becomes "1,3,5" and "" becomes "1". Duplicates are not removed, so "1,2"
                    // becomes "1,1,2".
                    var delete_item_from_new_order = branch.delete_item_from_new_order
                    if (delete_item_from_new_order.isNullOrEmpty()) {
                        initialValues.put("delete_item_from_new_order", "1")
                        branchdataObj.put("delete_item_from_new_order", "1")
                    } else {
                        delete_item_from_new_order = "1,$delete_item_from_new_order"
                        initialValues.put("delete_item_from_new_order", delete_item_from_new_order)
                        branchdataObj.put("delete_item_from_new_order", delete_item_from_new_order)
                    }

                    var delete_item_from_saved_open_order = branch.delete_item_from_saved_open_order
                    if (delete_item_from_saved_open_order.isNullOrEmpty()) {
                        initialValues.put("delete_item_from_saved_open_order", "1")
                        branchdataObj.put("delete_item_from_saved_open_order", "1")
                    } else {
                        delete_item_from_saved_open_order = "1,$delete_item_from_saved_open_order"
                        initialValues.put("delete_item_from_saved_open_order", delete_item_from_saved_open_order)
                        branchdataObj.put("delete_item_from_saved_open_order", delete_item_from_saved_open_order)
                    }

                    var refund = branch.refund
                    if (refund.isNullOrEmpty()) {
                        initialValues.put("refund", "1")
                        branchdataObj.put("refund", "1")
                    } else {
                        refund = "1,$refund"
                        initialValues.put("refund", refund)
                        branchdataObj.put("refund", refund)
                    }

                    var cancel = branch.cancel
                    if (cancel.isNullOrEmpty()) {
                        initialValues.put("cancel", "1")
                        branchdataObj.put("cancel", "1")
                    } else {
                        cancel = "1,$cancel"
                        initialValues.put("cancel", cancel)
                        branchdataObj.put("cancel", cancel)
                    }

                    var discount = branch.discount
                    if (discount.isNullOrEmpty()) {
                        initialValues.put("discount", "1")
                        branchdataObj.put("discount", "1")
                    } else {
                        discount = "1,$discount"
                        initialValues.put("discount", discount)
                        branchdataObj.put("discount", discount)
                    }

                    var re_print_re_send_receipt = branch.re_print_re_send_receipt
                    if (re_print_re_send_receipt.isNullOrEmpty()) {
                        initialValues.put("re_print_re_send_receipt", "1")
                        branchdataObj.put("re_print_re_send_receipt", "1")
                    } else {
                        re_print_re_send_receipt = "1,$re_print_re_send_receipt"
                        initialValues.put("re_print_re_send_receipt", re_print_re_send_receipt)
                        branchdataObj.put("re_print_re_send_receipt", re_print_re_send_receipt)
                    }

                    var open_close_shift = branch.open_close_shift
                    if (open_close_shift.isNullOrEmpty()) {
                        initialValues.put("open_close_shift", "1")
                        branchdataObj.put("open_close_shift", "1")
                    } else {
                        open_close_shift = "1,$open_close_shift"
                        initialValues.put("open_close_shift", open_close_shift)
                        branchdataObj.put("open_close_shift", open_close_shift)
                    }

                    var view_manage_transactions = branch.view_manage_transactions
                    if (view_manage_transactions.isNullOrEmpty()) {
                        initialValues.put("view_manage_transactions", "1")
                        branchdataObj.put("view_manage_transactions", "1")
                    } else {
                        view_manage_transactions = "1,$view_manage_transactions"
                        initialValues.put("view_manage_transactions", view_manage_transactions)
                        branchdataObj.put("view_manage_transactions", view_manage_transactions)
                    }

                    var view_shift_report = branch.view_shift_report
                    if (view_shift_report.isNullOrEmpty()) {
                        initialValues.put("view_shift_report", "1")
                        branchdataObj.put("view_shift_report", "1")
                    } else {
                        view_shift_report = "1,$view_shift_report"
                        initialValues.put("view_shift_report", view_shift_report)
                        branchdataObj.put("view_shift_report", view_shift_report)
                    }

                    initialValues.put("open_cash_drawer_when_opening_close_shift", branch.open_cash_drawer_when_opening_close_shift)
                    branchdataObj.put("open_cash_drawer_when_opening_close_shift", branch.open_cash_drawer_when_opening_close_shift)

                    initialValues.put("print_shift_report_after_close_shift", branch.print_shift_report_after_close_shift)
                    branchdataObj.put("print_shift_report_after_close_shift", branch.print_shift_report_after_close_shift)

                    initialValues.put("printer_id", branch.printer_id)
                    branchdataObj.put("printer_id", branch.printer_id)

                    initialValues.put(STATUS, branch.status)
                    branchdataObj.put(STATUS, branch.status)

                    initialValues.put("created_by", branch.created_by)
                    branchdataObj.put("created_by", branch.created_by)

                    initialValues.put("updated_by", branch.updated_by)
                    branchdataObj.put("updated_by", branch.updated_by)

                    initialValues.put("created_at", branch.created_at)
                    branchdataObj.put("created_at", branch.created_at)

                    initialValues.put("updated_at", branch.updated_at)
                    branchdataObj.put("updated_at", branch.updated_at)

                    // A null or empty business_image_base64 falls back to branch.base64. That
                    // fallback may itself be null, and it is stored as given.
                    var business_image_base64 = branch.business_image_base64
                    if (business_image_base64.isNullOrEmpty()) {
                        business_image_base64 = branch.base64
                        initialValues.put("business_image_base64", business_image_base64)
                        branchdataObj.put("business_image_base64", business_image_base64)
                    } else {
                        initialValues.put("business_image_base64", business_image_base64)
                        branchdataObj.put("business_image_base64", business_image_base64)
                    }

                    initialValues.put("contact_number", branch.contact_number)
                    branchdataObj.put("contact_number", branch.contact_number)

                    initialValues.put("is_attendance_subscribe", branch.is_attendance_subscribe)
                    branchdataObj.put("is_attendance_subscribe", branch.is_attendance_subscribe)

                    initialValues.put("receipt_notes", branch.receipt_notes)
                    branchdataObj.put("receipt_notes", branch.receipt_notes)

                    initialValues.put("layout_id", branch.layout_id)
                    branchdataObj.put("layout_id", branch.layout_id)

                    // Only null defaults to "0" here. An empty string is kept as it is. The same
                    // rule applies to the next three fields.
                    var takeaway_charge = branch.takeaway_charge
                    if (takeaway_charge == null) {
                        takeaway_charge = "0"
                    }

                    initialValues.put("takeaway_charge", takeaway_charge)
                    // This uses the same default as initialValues, so the cached JSON matches the
                    // stored row.
                    branchdataObj.put("takeaway_charge", branch.takeaway_charge ?: "0")

                    var takeaway_charge_amount = branch.takeaway_charge_amount
                    if (takeaway_charge_amount == null) {
                        takeaway_charge_amount = "0"
                    }

                    initialValues.put("takeaway_charge_amount", takeaway_charge_amount)
                    branchdataObj.put("takeaway_charge_amount", branch.takeaway_charge_amount ?: "0")

                    var takeaway_charge_applicable = branch.takeaway_charge_applicable
                    if (takeaway_charge_applicable == null) {
                        takeaway_charge_applicable = "0"
                    }

                    initialValues.put("takeaway_charge_applicable", takeaway_charge_applicable)
                    branchdataObj.put("takeaway_charge_applicable", branch.takeaway_charge_applicable ?: "0")

                    var sok_layout = branch.sok_layout
                    if (sok_layout == null) {
                        sok_layout = "0"
                    }

                    initialValues.put("sok_layout", sok_layout)
                    branchdataObj.put("sok_layout", branch.sok_layout ?: "0")

                    // Values are built before this branch, so an insert and an update write the
                    // same columns.
                    if (!isDataAvailable) {
                        // insert data
                        mDataBase?.insert("branch", null, initialValues)
                    } else {
                        // update data
                        mDataBase?.update("branch", initialValues, "id =? ", arrayOf<String>(branch.id))
                        // refresh the stored selected branch when it is the one just updated
                        val branchData = getBranchData()
                        // The stored selection is only replaced when it holds the same id. Other
                        // branches' updates leave it untouched. An empty preference map is never
                        // overwritten here.
                        if (branchData.isNotEmpty() && branchData["id"].checkString() == branch.id) {
                            // The whole cached record is replaced by this branch's values,
                            // including the "1"-prefixed permission fields.
                            Preferences.setPreference(App.getContext(), Consts.PREF_SELECTED_BRANCHDATA,
                                    CommonUtils.convertJsonToString(branchdataObj))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This is reached only if no exception escaped the loop. Per-branch failures caught
            // above do not block the commit.
            mDataBase?.setTransactionSuccessful()

        } finally {
            // This commits if the transaction was marked successful and rolls back otherwise. It
            // is reached even when an exception propagates to the caller.
            mDataBase?.endTransaction()
        }
    }


    companion object {

        /**
         * This file name and version are passed to SQLiteOpenHelper. Changing the name points the
         * helper at a different database file.
         */
        private val DB_NAME = "iposDB.db"

        /**
         * SQLiteOpenHelper compares this against the version stored in the file to decide whether
         * onCreate, onUpgrade or onDowngrade runs.
         */
        private val DATABASE_VERSION = 1
    }
}
