/*
 * Releases a table lock through the local server API when isJoinSever() is true. Otherwise it
 * blanks table_locked_by in SQLite and returns the status plus the table data.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object UnLockTable {
    fun unLock(view: View, context: Context, dic: Map<String, Any?>, refreshLocal: RefreshWithDictionary? = null): HashMap<String, Any?> {
        if (isJoinSever()) {
            // Server replies wrap the result under "data", and only that inner map reaches
            // refreshLocal. The returned map is empty in this mode.
            LocalServerApiCalls.apiCallForUnLockTable(view,context, dic, object:RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            val dictionary = dataDic["data"].checkHashMap()
            refreshLocal?.onValuesReceive(tag, dictionary)
            }
        })
        } else {
            var staus = false
            val id = dic["id"].checkString()

            // Unlike changeTableOrder, this clear is not limited to the current holder: any lock
            // on row id is removed.
            val  query = "update table_order set table_locked_by = '' where id= $id"
            staus = SqliteManager.getDataRecordResult(query)
            // Read after the update, and returned under "tableData" rather than orderTBData.
            val arrOfTableData = TableData.getTableData(view, context, null)

            val dictionary = hashMapOf<String, Any?>(
                    "status" to staus,
                    "tableData" to arrOfTableData
            )

            refreshLocal?.onValuesReceive("", dictionary)

            return dictionary
        }

        return HashMap<String, Any?>()
    }
}
