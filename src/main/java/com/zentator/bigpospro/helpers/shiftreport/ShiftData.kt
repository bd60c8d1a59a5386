/*
 * Builds per-shift sales totals for the selected branch over a date range. getDataDateVise joins
 * each active shift to its linked invoices and to their payment details paid through options of
 * type Loyalty Voucher or OGF. It sums these into total_sales and counts the invoices as
 * total_tran. The rows are returned under the key "shiftData". from_date and to_date are compared
 * inclusively with date(shift.created_at), so they need SQLite's date() format.
 */
package com.zentator.bigpospro.helpers.shiftreport

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.SqliteManager

object ShiftData {

    fun getDataDateVise(dic: HashMap<String, Any?>): HashMap<String, Any> {

        // Invoices with invoice_status 1 are subtracted and all others are added, with qualifying
        // payment amounts following the same sign rule. For example, invoices of 100 and 50 plus a
        // status-1 invoice of 30 give 120 before payments. Invoices with status 2, or with
        // is_facked 'YES', are filtered in the join. The left joins keep shifts with no invoices,
        // which get total_tran 0.
        val query =
            "SELECT shift.*," +
                    "sum( case when mst_invoice.invoice_status is not 1 then mst_invoice.grand_total else 0 end) - sum(case when mst_invoice.invoice_status = 1 then mst_invoice.grand_total else 0 end) " +
                    "+ sum(case when mst_invoice.invoice_status is not 1 and mst_invoice_payment_detail.payment_amount NOTNULL then mst_invoice_payment_detail.payment_amount else 0 end) " +
                    "- sum(case when mst_invoice.invoice_status = 1 and mst_invoice_payment_detail.payment_amount NOTNULL then mst_invoice_payment_detail.payment_amount else 0 end) " +
                    "as total_sales" +
                    ",sum(case when mst_invoice.id is null then 0 else 1 end) as total_tran " +
                    "from shift " +
                    "left join shift_invoice on shift_invoice.shift_id = shift.id and shift_invoice.shift_terminal_id = shift.terminalid and invoice_type != 2 and shift_invoice.status = 1 " +
                    "left join mst_invoice on mst_invoice.id = shift_invoice.invoice_id and mst_invoice.terminal_id = shift_invoice.terminalid and mst_invoice.invoice_status is not 2 and is_facked is not 'YES' and mst_invoice.status = 1 " +
                    "left join mst_invoice_payment_detail on mst_invoice_payment_detail.invoice_id = mst_invoice.id and mst_invoice_payment_detail.localID = mst_invoice.localID and " +
                    "(mst_invoice_payment_detail.payment_id in (SELECT paymentoptions.id from paymentoptions where paymentoptions.type in ('Loyalty Voucher')) or " +
                    "mst_invoice_payment_detail.payment_id in (SELECT paymentoptions.id from paymentoptions where paymentoptions.type in ('OGF'))) " +
                    "where shift.status = 1 and shift.branch_id = ${getSelectedBranchID(this)} " +
                    "and date(shift.created_at) BETWEEN '${sqlText(checkString(dic["from_date"]))}' and '${sqlText(checkString(dic["to_date"]))}' " +
                    "GROUP BY shift.localID ORDER by shift.created_at , mst_invoice.order_from != '6'"

        // Each result row holds the shift's columns plus total_sales and total_tran.
        val shiftData = SqliteManager.getSelectResult(query)

        return hashMapOf("shiftData" to shiftData)

    }

    /**
     * Doubles single quotes so the date strings cannot end the SQL literal early.
     */
    private fun sqlText(value: String): String = value.replace("'", "''")

}
