/*
 * Handles the pax dialog's result: the tag "update" changes the pax of an existing table order,
 * and any other tag starts a new table order.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * DialogPaxCallback - OnClickRefresh callback for pax dialog
 */
class DialogPaxCallback(
    private val number_pax: String,
    private val view: View,
    private val context: Context,
    private val tbdic: HashMap<String, Any?>,
    private val refreshWithDictionary: RefreshWithDictionary?,
    private val DataDic: HashMap<String, Any?>,
    private val table_name: String
) : OnClickRefresh {

    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        // With tag "update", tag2 carries the new pax and number_pax the old one, and
        // PaxUpdateCallback later writes tag2 into the stored table data.
        if (tag == "update") {
            val dic = hashMapOf<String, Any?>()
            dic["newPax"] = tag2
            dic["oldPax"] = number_pax
            dic["tbDic"] = tbdic
            UpdatePaxinOrder.updatePaxInTB(view, context, dic, PaxUpdateCallback(tag2, table_name))
        } else {
            // Otherwise tag itself is the chosen pax. The listener gets an empty map first, then
            // DataDic, changed in place, goes to insert_table_order.
            refreshWithDictionary?.onValuesReceive("", hashMapOf())
            DataDic["pax"] = tag
            OrderTableForVC.insert_table_order(view, context, DataDic)
        }
    }
}
