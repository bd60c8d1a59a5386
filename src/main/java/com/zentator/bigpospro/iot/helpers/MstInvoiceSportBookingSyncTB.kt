/*
 * Writes a list of sport booking records into the local mst_invoice_sport_booking table one by
 * one, inserting records not yet stored and updating those already there. A record counts as
 * stored when a row has the same server_id and local_id. Every value is written as a quoted text
 * literal through sqlText, and each row is marked sync = '1'.
 */
package com.zentator.bigpospro.iot.helpers

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.iot.model.BookingData

class MstInvoiceSportBookingSyncTB {


    //***************************mst_invoice_sport_booking*****************************//
    fun UpdateORInsertTB(Arr: ArrayList<BookingData>,callback: (Boolean) -> Unit = {}) {
        // An empty list still reports success, so a caller waiting on the callback always gets an
        // answer.
        if (Arr.isEmpty()){
            callback(true)
            return
        }
        for (i in Arr.indices) {
            val bookingData =Arr[i]
            // Null ids become empty strings, so a record with no server id matches a stored row
            // whose server_id is empty.
            val browConditionForServerIDAndLocalID = "server_id = '" + sqlText(bookingData.id.orEmpty()) + "' and local_id='" + sqlText(bookingData.localId.orEmpty()) + "'"
            val getSportSqliteData = "select * from mst_invoice_sport_booking where $browConditionForServerIDAndLocalID"
            val sportDbData = SqliteManager.getSelectResult(getSportSqliteData)
            // The update keeps local_id and server_id, which are the lookup keys, and rewrites the
            // other columns, including id.
            val query: String = if (sportDbData.isEmpty()) {
                val column =
                    "id,local_id,booking_master_id,unique_booking_id,sport_id,court_id,duration,start_date_time,end_date_time,court_name,sport_name,mst_invoice_details_id,mst_invoice_id,terminal_id,status,created_by,created_at,updated_by,updated_at , sync , server_id"
                // The local id column takes appId while server_id takes the record's id; a blank
                // createdBy or updatedBy is stored as '0'.
                val value =
                    "'${sqlText(bookingData.appId.orEmpty())}','${sqlText(bookingData.localId.orEmpty())}','${sqlText(bookingData.bookingMasterId.orEmpty())}','${sqlText(bookingData.uniqueBookingId.orEmpty())}','${sqlText(bookingData.sportId ?: "")}','${sqlText(bookingData.courtId ?: "")}','${sqlText(bookingData.duration.orEmpty())}','${sqlText(bookingData.startDateTime.orEmpty())}','${sqlText(bookingData.endDateTime.orEmpty())}','${sqlText(bookingData.courtName.orEmpty())}','${sqlText(bookingData.sportName.orEmpty())}','${sqlText(bookingData.mstInvoiceDetailsId.orEmpty())}','${sqlText(bookingData.invoiceId.orEmpty())}','${sqlText(bookingData.terminalId.orEmpty())}','${sqlText(bookingData.status.orEmpty())}','${sqlText(bookingData.createdBy.orEmpty().ifEmpty { "0" })}','${sqlText(bookingData.createdAt.orEmpty())}','${sqlText(bookingData.updatedBy.orEmpty().ifEmpty { "0" })}','${sqlText(bookingData.updatedAt.orEmpty())}','1','${sqlText(bookingData.id.orEmpty())}'"
                "insert into mst_invoice_sport_booking ($column) values ($value)"
            } else {
                "update mst_invoice_sport_booking set booking_master_id='${sqlText(bookingData.bookingMasterId.orEmpty())}',unique_booking_id='${sqlText(bookingData.uniqueBookingId.orEmpty())}',sport_id='${sqlText(bookingData.sportId ?: "")}',court_id='${sqlText(bookingData.courtId ?: "")}',duration='${sqlText(bookingData.duration.orEmpty())}',start_date_time='${sqlText(bookingData.startDateTime.orEmpty())}',end_date_time='${sqlText(bookingData.endDateTime.orEmpty())}',court_name='${sqlText(bookingData.courtName.orEmpty())}',sport_name='${sqlText(bookingData.sportName.orEmpty())}',mst_invoice_id='${sqlText(bookingData.invoiceId.orEmpty())}',terminal_id='${sqlText(bookingData.terminalId.orEmpty())}',status='${sqlText(bookingData.status.orEmpty())}',created_by='${sqlText(bookingData.createdBy.orEmpty().ifEmpty { "0" })}',updated_by='${sqlText(bookingData.updatedBy.orEmpty().ifEmpty { "0" })}',created_at='${sqlText(bookingData.createdAt.orEmpty())}',updated_at='${sqlText(bookingData.updatedAt.orEmpty())}' , mst_invoice_details_id='${sqlText(bookingData.mstInvoiceDetailsId.orEmpty())}', id='${sqlText(bookingData.appId.orEmpty())}',sync='1' where $browConditionForServerIDAndLocalID"
            }
            SqliteManager.getDataRecordResult(query)
            // The callback fires once, with true, after the last record's write.
            if (i == Arr.size - 1) {
                callback.invoke(true)
            }
        }
    }

    /**
     * Turns any value into text and doubles each single quote so it can sit inside a quoted SQL
     * literal, e.g. O'Hara becomes O''Hara.
     */
    private fun sqlText(value: Any): String = value.toString().replace("'", "''")


}
