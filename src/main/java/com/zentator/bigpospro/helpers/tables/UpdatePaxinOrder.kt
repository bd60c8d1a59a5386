/*
 * Changes the party size (pax) of an ordered table and regenerates its seat labels, forwarding to
 * the local server API when isJoinSever() is true. Locally it resolves the table's display name
 * and builds the seat list. It then writes table_order and save_order in one of three ways, chosen
 * by the merge flags and by whether merged_table_id is empty. The outcome and table data go both
 * to refreshLocal and to the return value.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object UpdatePaxinOrder {
    fun updatePaxInTB(view: View, context: Context, dic: Map<String, Any?>, refreshLocal: RefreshWithDictionary? = null): HashMap<String, Any> {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForUpdatePaxinOrder(view,context, dic, object:RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            refreshLocal?.onValuesReceive(tag, dataDic)
            }
        })
        } else {
            var isUpdatePax = false

            val newPax = dic["newPax"].checkString("0")
            val oldPax = dic["oldPax"].toInteger()

            // Accepts the table map under either "tbDic" or "tbdic"; the first takes precedence
            // when it is non-empty.
            var tbdic = dic["tbDic"].checkHashMap()
            if (tbdic.isEmpty()) {
                tbdic = dic["tbdic"].checkHashMap()
            }

            var tableName =  ""
            // Only an active table (table_status = 1) supplies a name. Otherwise tableName stays
            // empty and seats are labelled "-0", "-1" and so on.
            var str = "SELECT * FROM branch_table_details where table_status = 1 and table_id=" + tbdic["table_id"].checkString()
            val table_details = SqliteManager.getSelectResult(str)

            if(table_details.isNotEmpty()) {
                tableName =  table_details[0].checkHashMap()["table_name"].checkString()
            }

            // Keeps the text before the first " : ", so "T5 : Patio" becomes "T5". A name without
            // the separator is kept whole.
            val getplanTable = tableName.split(" : ").toTypedArray()
            var originalTableName = ""
            if(getplanTable.isNotEmpty()) {
                originalTableName = getplanTable[0]
            }
            if(originalTableName.isNotEmpty()) {
                tableName = originalTableName
            }

            // For an unmerged table only its own number_of_pax and table_seat change. save_order
            // follows only if that update succeeded.
            if (tbdic["is_order_merged"].checkString() != "1" && tbdic["is_merge_table"].checkString() != "YES") {

                val pax = newPax.toInteger()

                var seat = ""
                if(pax > 0){
                    // Builds zero-based labels joined by commas: pax 3 on "T5" gives
                    // "T5-0,T5-1,T5-2". Pax 0 or less leaves seat empty.
                    for (current in 0..pax-1){
                        seat = if (current == 0) "" + seat + tableName + "-"  + current else seat + "," + tableName + "-"  + current
                    }
                }

                str = "update table_order set number_of_pax='" + newPax + "',table_seat='" + seat + "'where id = " + tbdic["id"].checkString()
                isUpdatePax = SqliteManager.getDataRecordResult(str)

                if (isUpdatePax) {
                    str = "update save_order set number_of_pax='" + newPax + "' where id = " + tbdic["save_order_id"].checkString()
                    isUpdatePax = SqliteManager.getDataRecordResult(str)
                }
            } else if (tbdic["merged_table_id"].checkString().isEmpty()) {

                val pax = newPax.toInteger()

                var seat = ""
                if(pax > 0){
                    for (current in 0..pax-1){
                        seat = if (current == 0) "" + seat + tableName + "-"  + current else seat + "," + tableName + "-"  + current
                    }
                }

                // In this branch merged_pax on this row is set equal to newPax.
                str = "update table_order set number_of_pax='" + newPax + "',merged_pax='" + newPax + "',table_seat='" + seat + "' where id = " + tbdic["id"].checkString()
                isUpdatePax = SqliteManager.getDataRecordResult(str)

                if (isUpdatePax) {

                    // Wrapping merged_table_id in commas matches only whole entries of the comma
                    // list. For example, ",3,12," matches "%,12,%", while a table_id of 2 does not
                    // match it.
                    str = "SELECT * from table_order WHERE (',' || merged_table_id || ',') LIKE '%," + tbdic["table_id"].checkString() + ",%'"
                    val table_order = SqliteManager.getSelectResult(str)

                    if (table_order.isNotEmpty()) {
                        val dic = table_order[0].checkHashMap()
                        val pax = newPax.toInteger()
                        // Shifts the other row's merged total by the pax change: merged_pax 10,
                        // oldPax 4, newPax 6 gives 12.
                        val merged_pax = dic["merged_pax"].toInteger() - oldPax.toInteger() + pax.toInteger()

                        str = "update table_order set merged_pax='" + merged_pax + "' where id =" + dic["id"].checkString()
                        SqliteManager.getDataRecordResult(str)
                    }

                    // The results of this write and of the merged_pax write are not stored, so in
                    // this branch isUpdatePax reflects only the table_order update.
                    str = "update save_order set number_of_pax='" + newPax + "' where id = " + tbdic["save_order_id"].checkString()
                    SqliteManager.getDataRecordResult(str)
                }
                //old pax - selected pax + new pax

            } else {
                //old pax - selected pax + new pax

                val pax = newPax.toInteger()

                var seat = ""
                if(pax > 0){
                    for (current in 0..pax-1){
                        seat = if (current == 0) "" + seat + tableName + "-"  + current else seat + "," + tableName + "-"  + current
                    }
                }

                // Adjusts this row's own merged total by the pax change: merged_pax 10, oldPax 4,
                // newPax 6 gives 12.
                val merged_pax = tbdic["merged_pax"].toInteger() - oldPax.toInteger() + newPax.toInteger()

                str = "update table_order set number_of_pax='" + newPax + "',merged_pax='" + merged_pax + "',table_seat='" + seat + "' where id = " + tbdic["id"].checkString()
                isUpdatePax = SqliteManager.getDataRecordResult(str)

                if (isUpdatePax) {
                    str = "update save_order set number_of_pax='" + newPax + "' where id = " + tbdic["save_order_id"].checkString()
                    isUpdatePax = SqliteManager.getDataRecordResult(str)
                }
            }

            // Fetched after all writes and returned under orderTableArr, together with the row id
            // and newPax.
            val arrOfTableData = TableData.getTableData(view, context, null)

            val dataDic = hashMapOf<String, Any?>(
                    "orderTableArr" to arrOfTableData,
                    "isUpdatePax" to isUpdatePax,
                    "id" to tbdic["id"],
                    "newPax" to newPax
            )

            refreshLocal?.onValuesReceive("", dataDic)
            @Suppress("UNCHECKED_CAST")
            return dataDic as HashMap<String, Any>
        }
        return HashMap<String, Any>()
    }
}
