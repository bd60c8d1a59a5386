package com.zentator.bigpospro.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.fragment.pax.PaxDialogFragment
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.tables.DialogPaxCallback
import com.zentator.bigpospro.interfaces.RefreshWithArrayList

/**
 * Change pax of the selected table order. [paxDetail] holds where the order sits in the table list
 * ("mainIndex", "tableOrderIndx"); once the list is loaded, the pax dialog opens for that order and
 * its answer updates the order's pax.
 */
class TablePaxRefreshListener(
    private val activity: DashBoardActivity,
    private val paxDetail: HashMap<String, Any?>
) : RefreshWithArrayList {
    override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
        val mainIndex = paxDetail["mainIndex"].toInteger(-1)
        // An order that is not in the list (index -1) has no pax to change.
        if (mainIndex !in dataArray.indices) return
        val table = dataArray[mainIndex]
        val tableOrders = checkArrayList(table["table_data"])
        val tableOrderIndx = paxDetail["tableOrderIndx"].toInteger(-1)
        if (tableOrderIndx !in tableOrders.indices) return
        @Suppress("UNCHECKED_CAST")
        val tbDic = tableOrders[tableOrderIndx] as HashMap<String, Any?>
        val pax = activity.findViewById<TextView>(R.id.tvPaxCounter).text.checkString()
        activity.runOnUiThread {
            PaxDialogFragment(
                table["table_seating_capacity"].toInteger(),
                "update",
                pax,
                true,
                DialogPaxCallback(
                    pax, activity.findViewById<RelativeLayout>(R.id.rlDashBoard), activity, tbDic,
                    null, hashMapOf(), table["table_name"].checkString()
                )
            ).show(activity.supportFragmentManager, "")
        }
    }
}
