/*
 * Prepares the adapter for a merge once table data arrives, whatever the tag. It keeps the
 * received dictionary as otherFBTableData, sets cMergeTable, tells the listener about a "merge" at
 * this row, and loads the row's data before calling tableChange.
 */
package com.zentator.bigpospro.adapter

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class MergeTableOnlyRefresh(private val tableAdapter: TableLayoutAdapter, private val position: Int) : RefreshWithDictionary {
    override fun onValuesReceive(tag:String, dataDic:HashMap<String, Any?>) {
        tableAdapter.otherFBTableData = dataDic
        tableAdapter.cMergeTable = true
        tableAdapter.onClickRefresh?.onValuesReceive(position, "merge", "")
        // The row must be a map, and its table_data list becomes the selected orders.
        tableAdapter.selectedTablesOrderData = checkArrayList(((tableAdapter.tablelist[position] as HashMap<String, Any>)["table_data"]))
        tableAdapter.selectedtabledata = checkHashMap(tableAdapter.tablelist[position])
        tableAdapter.tempselectpos = position
        tableAdapter.tableChange()
    }
}
