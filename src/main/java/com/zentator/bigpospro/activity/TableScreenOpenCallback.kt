/*
 * Opens TableLayoutActivity on the table chosen in TableLockCallback, using the section and row
 * indexes returned by the pax lookup and the dashboard's tag number.
 */
package com.zentator.bigpospro.activity

import android.content.Intent
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

internal class TableScreenOpenCallback(
    private val activity: DashBoardActivity,
    private val selectedTable: HashMap<String, Any?>,
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: java.util.HashMap<String, Any?>) {
        // The lookup's "mainIndex" and "tableOrderIndx" are passed on under the lowercase keys
        // "mainindex" and "tableorderindex".
        val mainIndx = dataDic["mainIndex"].toInteger()
        val sectionTableIndex = dataDic["tableOrderIndx"].toInteger()
        val I = Intent(activity, TableLayoutActivity::class.java)
        val extraDetails: HashMap<String, Any?> = HashMap<String, Any?>()
        extraDetails["tagNumber"] = activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString()
        extraDetails["seletedtabledata"] = selectedTable
        extraDetails["tableorderindex"] = sectionTableIndex
        extraDetails["mainindex"] = mainIndx
        extraDetails["ISFrom"] = "TableHeader"
        // The extras travel through the shared Consts.datas rather than the Intent, so they must
        // be stored before openYourActivity runs; a later call here replaces them.
        Consts.datas = extraDetails
        activity.openYourActivity(I)
    }
}
