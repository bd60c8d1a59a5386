package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

internal class ChangeAmountActivitySetPaymentDataOnValuesReceive13Payment(
    private val activity: ChangeAmountActivity
) : OnClickRefresh {
    override fun onPaymentBtnTap(dictionary: HashMap<String, Any?>?) {
        // A null dictionary throws here, before any till popup is opened.
        val str = checkString(dictionary!!["payment_gateway"])
        activity.openTillPopup(str, dictionary)
    }

}
