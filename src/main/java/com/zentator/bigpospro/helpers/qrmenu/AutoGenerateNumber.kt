/*
 * Hands out the next queue number and the next per-terminal order number for the current day. Each
 * method takes one above the day's highest invoice number, raises it past the highest number held
 * in a lock table, and records the result there unless asked only to read it.
 */
package com.zentator.bigpospro.helpers.qrmenu

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.SqliteManager

object AutoGenerateNumber {

    fun setupForQueueNumber(isOnlyGetQueueNumber: Boolean = false) : String{

        // The day's highest queue number plus one; a missing row or a blank value starts at 1, and
        // anything below 1 is raised to 1.
        val allInvoiceList = SqliteManager.getSelectResult("SELECT queue_number from mst_invoice WHERE date(created_at) = '${CommonUtils.getCurrentdateformat()}' order by queue_number DESC limit 1")
        var newQueueNumber =  if (allInvoiceList.size > 0) (if(checkHashMap(allInvoiceList[0])["queue_number"].checkString().isNotEmpty()) checkHashMap(allInvoiceList[0])["queue_number"].checkString().toInteger() + 1  else  1 ) else 1
        if(newQueueNumber < 1){ newQueueNumber = 1 }

        // The lock table is read without any date or branch filter, so its highest row can push
        // the number up; e.g. an invoice maximum of 7 with a lock maximum of 9 gives 10, while a
        // lock maximum of 5 gives 8.
        val forQueueNumberLocation = SqliteManager.getSelectResult("select * from queue_number_lock order by queue_number DESC limit 1")
        if (forQueueNumberLocation.isNotEmpty()){

            val checkQueue = checkHashMap(forQueueNumberLocation[0])
            val checkQueueNumber = checkQueue["queue_number"]
            if (checkQueueNumber.toInteger() >= newQueueNumber) {

                newQueueNumber = checkQueueNumber.toInteger() + 1
            }

        }

        // Reading with isOnlyGetQueueNumber leaves the lock table unchanged, so a later call can
        // return the same number.
        if (!isOnlyGetQueueNumber){
            val queuesql = "Insert into queue_number_lock(queue_number,branch_id) values (${newQueueNumber},${getSelectedBranchID()})"
            SqliteManager.getDataRecordResult(queuesql)
        }
        return newQueueNumber.toString()
    }

    fun setupForOrderNumber(terminal_id:String, isOnlyGetOrderNumber: Boolean = false) : String{

        // Order numbers are taken per terminal for the current day and sorted numerically through
        // the CAST; single quotes in the terminal id are doubled before it goes into the query.
        val  allInvoiceList = SqliteManager.getSelectResult("SELECT order_number from mst_invoice WHERE date(created_at) = '${CommonUtils.getCurrentdateformat()}' and terminal_id = '${terminal_id.replace("'", "''")}' order by   CAST(order_number AS NUMERIC) DESC limit 1")
        var newQueueNumber = if (allInvoiceList.size > 0) (if(checkHashMap(allInvoiceList[0])["order_number"].checkString().isNotEmpty())  checkHashMap(allInvoiceList[0])["order_number"].checkString().toInteger() + 1 else  1 ) else 1
        if(newQueueNumber < 1){ newQueueNumber = 1 }

        val forQueueNumberLocation = SqliteManager.getSelectResult("select * from order_number_lock order by order_number DESC limit 1")
        if (forQueueNumberLocation.isNotEmpty()){
            val checkQueue = checkHashMap(forQueueNumberLocation[0])
            val checkQueueNumber = checkQueue["order_number"]
            if (checkQueueNumber.toInteger() >= newQueueNumber) {
                newQueueNumber = checkQueueNumber.toInteger() + 1

            }
        }

        // The same reservation as for queue numbers, written to order_number_lock and skipped when
        // only reading.
        if (!isOnlyGetOrderNumber){
            val branchID = getSelectedBranchID()
            SqliteManager.getSelectResult("Insert into order_number_lock(order_number,branch_id) values (${newQueueNumber},${branchID})")
        }
        return newQueueNumber.toString()
    }
}
