/*
 * Takes the pax count chosen in a dialog, writes it into the stored request and creates the
 * invoice, passing QrMenuRefresh the tag and dictionary this object was built with.
 */
package com.zentator.bigpospro.activity

import android.widget.RelativeLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.zentator.bigpospro.interfaces.OnClickRefresh

class PaxDialogRefresh(val dataDic: HashMap<String, Any?>, val activity: DashBoardActivity,  val qrmenuResultTag: String, var dic: HashMap<String, Any?>) : OnClickRefresh {

    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        val requestDic = checkHashMap(dataDic["requestDic"])
        // The chosen count arrives as the tag string.
        requestDic["number_pax"] = tag
        val rlDashBoard = activity.findViewById(R.id.rlDashBoard) as RelativeLayout
        SetupInvoice.CreateInvoiceData(rlDashBoard, activity, requestDic, QrMenuRefresh(activity,qrmenuResultTag,dic))
    }
}
