package com.zentator.bigpospro.activity

import android.widget.RelativeLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.tables.GetTableOrderPaxDetail
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

// Table header and the table lock option: opens the table screen on the selected table.
internal class TableLockCallback(
    private val activity: DashBoardActivity,
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: java.util.HashMap<String, Any?>) {
        // The received map is the lock check's answer; the chosen table is the one it checked. It
        // is wrapped under "tableDic" for the pax lookup and also given to the reply callback,
        // which forwards it to the table screen. Its guest count, kept under "pax", goes along
        // under "number_of_pax", the name of the table screen's order rows.
        val selectedTable = CommonUtils.getTableData()
        selectedTable["number_of_pax"] = selectedTable["pax"]
        val tableDic: HashMap<String, Any> = HashMap<String, Any>()
        tableDic["tableDic"] = selectedTable
        GetTableOrderPaxDetail.getDetail(
            activity.findViewById<RelativeLayout>(R.id.rlDashBoard),
            activity,
            tableDic,
            TableScreenOpenCallback(
                activity,
                selectedTable,
            ),
        )
    }
}
