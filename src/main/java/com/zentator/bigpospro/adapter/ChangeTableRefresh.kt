/*
 * Reacts to a table-change reply: on the "open" tag it tells the adapter's listener about a
 * "change" at this row, then runs tableChange with the chosen menu item's id in tempselectpos.
 */
package com.zentator.bigpospro.adapter

import android.view.MenuItem
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class ChangeTableRefresh(private val tableAdapter: TableLayoutAdapter,
                         private val position: Int,
                         private val item: MenuItem) : RefreshWithDictionary {
    override fun onValuesReceive(tag:String, dataDic:HashMap<String, Any?>) {
        if (tag=="open") {
            tableAdapter.onClickRefresh?.onValuesReceive(position, "change", "")
            tableAdapter.tempselectpos = item.itemId
            tableAdapter.tableChange()
        }
    }
}
