package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Result of the QR menu invoice made after the pax was entered. It is handled like the first QR
 * order reply, under that reply's tag, and then the temporary QR order in [dic] is deleted.
 */
class QrMenuRefresh(
    private val activity: DashBoardActivity,
    private val qrmenuResultTag: String,
    private val dic: HashMap<String, Any?>
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        activity.runOnUiThread {
            activity.setupQROrderResponse(qrmenuResultTag, dataDic)
        }
        activity.qrMenuOrder?.deleteAndStartTimer(dic["temQROrderID"].checkString())
    }
}
