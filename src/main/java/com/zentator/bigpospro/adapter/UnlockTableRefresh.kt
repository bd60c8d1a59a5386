/*
 * Applies an unlock reply: when status is true it replaces this row with the entry at the same
 * index in the returned tableData and redraws only that row.
 */
package com.zentator.bigpospro.adapter

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class UnlockTableRefresh(private val position: Int, private val tableAdapter: TableLayoutAdapter) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        //unlock table data
        if (checkBoolean(dataDic["status"])) {
            val tableData = checkArrayList(dataDic["tableData"])
            // A list too short for this row leaves it unchanged; for example, position 3 with 3
            // entries.
            if (tableData.size > position) {
                tableAdapter.tablelist[position] = tableData[position]
                tableAdapter.notifyItemChanged(position)
            }
        }
    }

}
