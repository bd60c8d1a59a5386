package com.zentator.bigpospro.activity

import android.widget.RelativeLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.tables.GetTableOrderPaxDetail
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

internal class DashBoardCommonClick8Callback(
    private val activity: DashBoardActivity,
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: java.util.HashMap<String, Any?>) {
        // The received map is the chosen table. It is wrapped under "tableDic" for the pax lookup
        // and also given to the reply callback, which forwards it to the table screen.
        val selectedTable = dataDic
        val tableDic: HashMap<String, Any> = HashMap<String, Any>()
        tableDic["tableDic"] = selectedTable
        GetTableOrderPaxDetail.getDetail(
            activity.findViewById<RelativeLayout>(R.id.rlDashBoard),
            activity,
            tableDic,
            DashBoardCommonClick8TableCallback(
                activity,
                selectedTable,
            ),
        )
    }
}
