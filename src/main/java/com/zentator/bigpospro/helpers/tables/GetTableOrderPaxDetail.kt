/*
 * Locates a table order within the list from TableData.getTableData and returns its position,
 * meaning the table index and the index inside that table's table_data, together with the full
 * list. In server mode the lookup is delegated, an empty map is returned, and the result comes
 * only through refreshLocal.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetTableOrderPaxDetail {

    fun getDetail(view: View,context: Context,dic: HashMap<String,Any>,refreshLocal:RefreshWithDictionary?):HashMap<String,Any?>
    {
        if (isJoinSever())
        {
            LocalServerApiCalls.apiCallForGetTableOrderPaxDetail(view,context,dic,object : RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag, dataDic)
                }
            })
            return HashMap<String,Any?>()
        }

        val tableDic = checkHashMap(dic["tableDic"])

        var tableData = TableData.getTableData(view,context,null)
        var mainIndx = -1
        var tableOrderIndx = -1

        // The break exits only the inner loop, so scanning continues over every table and a later
        // match would overwrite the indices.
        for (i in 0 until tableData.size) {
            val dic1 = checkHashMap(tableData[i])
            var table1Id = checkString(dic1["table_id"])
            val mergeArr = checkString(dic1["merged_table_id"]).split(",")  + table1Id
            if (mergeArr.contains(table1Id) && table1Id.length > 0) {
            val tableOrderDataArr = checkArrayList(dic1["table_data"])
                if (tableOrderDataArr.size > 0) {
                    for (j in 0 until tableOrderDataArr.size) {
                        val  dataDic = checkHashMap(tableOrderDataArr[j])
                        if (checkString(dataDic["id"]) == checkString(tableDic["id"])) {
                            mainIndx = i
                            tableOrderIndx = j
                            break
                        }
                    }
                }
            }
        }

        // Both indices stay -1 when no order's id matches tableDic's id. For example, a match at
        // the second table's first order gives mainIndex 1 and tableOrderIndx 0.
        var returnDic = HashMap<String,Any?>()
        returnDic["mainIndex"] = mainIndx
        returnDic["tableOrderIndx"] = tableOrderIndx
        returnDic["tableData"] = tableData

        refreshLocal?.onValuesReceive("", returnDic)
        return returnDic
    }

}
