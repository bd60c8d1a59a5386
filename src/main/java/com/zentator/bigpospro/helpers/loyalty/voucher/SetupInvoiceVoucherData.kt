/*
 * Stores voucher redemptions for an invoice in local SQLite tables and forwards voucher status
 * changes to the loyalty API. Each insert method reads its values from a string-keyed map as
 * strings and builds SQL text from them: text columns are escaped with sqlText and numeric columns
 * with sqlNumber. Both inserts pick the next id per terminal by reading the current maximum id
 * first, so two inserts for the same terminal must not run at the same time. InvoiceVoucherDetails
 * returns the header row id, which is the value item rows carry in mst_invoice_voucher_details_id.
 */
package com.zentator.bigpospro.helpers.loyalty.voucher

import android.content.Context
import android.database.DatabaseUtils

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.http.loyaltyapi.LoyaltyAPIs

class SetupInvoiceVoucherData {

    private fun sqlText(value: String): String = DatabaseUtils.sqlEscapeString(value)

    /**
     * Leaves an optionally signed integer or decimal such as "-12.50" as bare SQL. Anything else,
     * including "" or "1e3", is quoted as a string literal, so the statement still parses.
     */
    private fun sqlNumber(value: String): String =
        if (value.matches(Regex("-?\\d+(\\.\\d+)?"))) value else DatabaseUtils.sqlEscapeString(value)

    fun InvoiceVoucherDetails(dataDic: HashMap<String, Any>): String {
        val terminalID = checkString(dataDic["terminal_id"])
        val localID = checkString(dataDic["localID"])
        val invoiceID = checkString(dataDic["invoice_id"])
        val branchID = checkString(dataDic["branch_id"])
        val voucherID = checkString(dataDic["voucher_id"])
        val voucherBarcode = checkString(dataDic["voucher_barcode"])
        val voucherName = checkString(dataDic["voucher_name"])
        val voucherType = checkString(dataDic["voucher_type"])
        val rewardType = checkString(dataDic["reward_type"])
        var voucherAmount = checkString(dataDic["voucher_amount"])
        // Empty amounts, points and quantities become "0" so these columns hold the number 0
        // rather than a quoted empty string.
        if (voucherAmount.isEmpty()) voucherAmount = "0"
        var pointsToRedeem = checkString(dataDic["points_to_redeem"])
        if (pointsToRedeem.isEmpty() || dataDic["points_to_redeem"] == null) pointsToRedeem = "0"
        var redeemQuantity = checkString(dataDic["redeem_quantity"])
        if (redeemQuantity.isEmpty()) redeemQuantity = "0"
        val createdDate = CommonUtils.getCurrentdatetimeformat()
        val createdBy = checkString(dataDic["created_by"])

        // Duplicate check
        val duplicateQuery = if (voucherType == "Customer" || voucherType == "OGF Voucher") {
            "select id from mst_invoice_voucher_details where localID = ${sqlText(localID)} and invoice_id = ${sqlNumber(invoiceID)} and voucher_barcode = ${sqlText(voucherBarcode)}"
        } else {
            "select id from mst_invoice_voucher_details where localID = ${sqlText(localID)} and invoice_id = ${sqlNumber(invoiceID)} and voucher_id = ${sqlNumber(voucherID)}"
        }

        // "Customer" and "OGF Voucher" rows are matched by barcode and all other types by
        // voucher_id. If a row already exists, its id is returned and nothing is inserted, so
        // calling again with the same voucher and invoice is harmless.
        val db = SqliteManager.getSelectResult(duplicateQuery)
        if (db.isNotEmpty()) {
            return checkString(checkHashMap(db[0])["id"])
        }

        // Max ID
        val maxDb = SqliteManager.getSelectResult("SELECT max(cast(id as integer)) as id from mst_invoice_voucher_details where terminal_id= ${sqlNumber(terminalID)}")
        var globalID = ""
        if (maxDb.isNotEmpty()) {
            // max() over no rows still returns one row with a null id, which toInteger turns into
            // 0, so the first id for a terminal is 1. A current maximum of 41 gives "42".
            val maxID = toInteger(checkHashMap(maxDb[0])["id"], 0)
            globalID = (maxID + 1).toString()
        }

        // Covers a select that returns no row at all.
        if (globalID.isEmpty()) globalID = "1"

        // The new row starts with sync 0 and status 1.
        val insert = "INSERT INTO mst_invoice_voucher_details(id,localID,invoice_id,terminal_id,branch_id,voucher_id,voucher_barcode,voucher_name,voucher_type,reward_type,voucher_amount,points_to_redeem,redeem_quantity,sync,status,created_at,created_by) values ($globalID,${sqlText(localID)},${sqlNumber(invoiceID)},${sqlNumber(terminalID)},${sqlNumber(branchID)},${sqlText(voucherID)},${sqlText(voucherBarcode)},${sqlText(voucherName)},${sqlText(voucherType)},${sqlText(rewardType)},${sqlNumber(voucherAmount)},${sqlNumber(pointsToRedeem)},${sqlNumber(redeemQuantity)},0,1,${sqlText(createdDate)},${sqlNumber(createdBy)})"

        // A failed insert returns "", so callers must treat an empty result as failure rather than
        // as an id.
        val status = SqliteManager.getDataRecordResult(insert)
        if (status) return globalID

        return ""
    }

    fun InvoiceVoucherItemDetails(dataDic: HashMap<String, Any>) {
        val terminalID = checkString(dataDic["terminal_id"])
        val localID = checkString(dataDic["localID"])
        val invoiceID = checkString(dataDic["invoice_id"])
        val branchID = checkString(dataDic["branch_id"])
        val detailsID = checkString(dataDic["mst_invoice_detail_id"])
        val qty = checkString(dataDic["qty"])
        val voucherDetailsID = checkString(dataDic["mst_invoice_voucher_details_id"])
        var voucherAmount = checkString(dataDic["mst_cart_voucher_item_details_amount"])
        if (voucherAmount.isEmpty()) voucherAmount = "0"
        val createdDate = CommonUtils.getCurrentdatetimeformat()
        val createdBy = checkString(dataDic["created_by"])

        // Max ID
        val maxDb = SqliteManager.getSelectResult("SELECT max(cast(id as integer)) as id from mst_invoice_voucher_item_details where terminal_id=${sqlNumber(terminalID)}")
        var globalID = ""
        if (maxDb.isNotEmpty()) {
            val maxID = toInteger(checkHashMap(maxDb[0])["id"], 0)
            globalID = (maxID + 1).toString()
        }

        if (globalID.isEmpty()) globalID = "1"

        // The caller's qty is stored in the redeem_quantity column.
        val insert = "INSERT INTO mst_invoice_voucher_item_details(id,localID,invoice_id,terminal_id,branch_id,mst_invoice_detail_id,redeem_quantity,mst_invoice_voucher_details_id,voucher_amount,sync,status,created_at,created_by) values ($globalID,${sqlText(localID)},${sqlNumber(invoiceID)},${sqlNumber(terminalID)},${sqlNumber(branchID)},${sqlNumber(detailsID)},${sqlNumber(qty)},${sqlNumber(voucherDetailsID)},${sqlNumber(voucherAmount)},0,1,${sqlText(createdDate)},${sqlNumber(createdBy)})"

        SqliteManager.getDataRecordResult(insert)
    }

    fun voucherUpdateStatusAPI(context: Context, dataDic: HashMap<String, Any>) {
        try {
            // Any exception from building the JSON body or making the API call is caught and
            // dropped, so the caller gets no sign that it failed.
            val body = toJsonObject(dataDic)
            LoyaltyAPIs.updateVoucherStatusApiCall(context, body)
        } catch (_: Exception) {
        }
    }
}
