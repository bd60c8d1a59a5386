/*
 * Works like the menu-item change handler, except tempselectpos is reset to 0 before tableChange
 * runs; tags other than "open" are ignored.
 */
package com.zentator.bigpospro.adapter

import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class ChangeTableResetRefresh(private val tableAdapter: TableLayoutAdapter,
                              private val position: Int) : RefreshWithDictionary {
    override fun onValuesReceive(tag:String, dataDic:HashMap<String, Any?>) {
        if (tag=="open") {
            tableAdapter.onClickRefresh?.onValuesReceive(position, "change", "")
            tableAdapter.tempselectpos = 0
            tableAdapter.tableChange()
        }
    }
}
