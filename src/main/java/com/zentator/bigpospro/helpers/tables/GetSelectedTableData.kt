/*
 * Fetches the table_order row matching both an order id and a table id, from the server when
 * joined and from local SQLite otherwise, and delivers it through the callback as well as the
 * return value.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.database.DatabaseUtils
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetSelectedTableData
{

    fun getTableData(context: Context,data:Map<String,Any?>,mOnReturnValue : RefreshWithDictionary?): HashMap<String, Any>
    {
        if (isJoinSever())
        {
            LocalServerApiCalls.apiCallForSelectedTableData(context,data,object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    mOnReturnValue?.onValuesReceive(tag,dataDic)
                }
            })
            // In server mode, callers get an empty map at once and receive the row only through
            // mOnReturnValue.
            return HashMap<String, Any>()
        }

        var tableId = checkString(data["table_id"],"")
        val query: String = "SELECT * from table_order WHERE id = " + DatabaseUtils.sqlEscapeString(checkString(data["id"],"")) + " and table_id = " + DatabaseUtils.sqlEscapeString(tableId)
        val result = SqliteManager.getSelectResult(query)

        // A missing row yields an empty map for both the callback and the return value; when
        // several rows match, only the first is used.
        if (result.size > 0)
        {
            mOnReturnValue?.onValuesReceive("",result[0])
            return checkHashMap(result[0])
        }
        mOnReturnValue?.onValuesReceive("",HashMap<String, Any?>())
        return HashMap<String, Any>()
    }


}
