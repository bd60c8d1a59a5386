package com.zentator.bigpospro.activity

import com.zentator.bigpospro.interfaces.OnClickRefresh

/**
 * Table selection callback: requests the dynamic QR for the selected table.
 */
internal class TableSelectClickListener(private val activity: DashBoardActivity) : OnClickRefresh {
    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        // tag and tag2 from the selection go straight to the dynamic QR request; position is
        // ignored.
        activity.apiCallForDynamicQR(tag, tag2)
    }
}
