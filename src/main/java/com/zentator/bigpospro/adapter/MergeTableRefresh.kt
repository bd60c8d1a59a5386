/*
 * Sets the adapter up for a merge for any tag, like the merge-only handler, but it also records
 * the row as selectedtable and its orders as maintabledata. tableChange is called only after every
 * field is set.
 */
package com.zentator.bigpospro.adapter

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class MergeTableRefresh(private val tableAdapter: TableLayoutAdapter, private val position: Int)
    : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        tableAdapter.otherFBTableData = dataDic
        tableAdapter.cMergeTable = true
        tableAdapter.selectedtable = checkHashMap(tableAdapter.tablelist[position])
        tableAdapter.onClickRefresh?.onValuesReceive(position, "merge", "")
        tableAdapter.selectedTablesOrderData = checkArrayList(((tableAdapter.tablelist[position] as HashMap<String, Any>)["table_data"]))
        tableAdapter.maintabledata = tableAdapter.selectedTablesOrderData
        // selectedtabledata comes from the first entry of table_data, so that list needs at least
        // one entry.
        tableAdapter.selectedtabledata = checkHashMap(tableAdapter.selectedTablesOrderData[0])
        tableAdapter.tempselectpos = position
        tableAdapter.tableChange()
    }
}
