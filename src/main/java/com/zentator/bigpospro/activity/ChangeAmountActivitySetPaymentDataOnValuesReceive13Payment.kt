/*
 * Click handler for the sub-payment dialog. It ignores the chosen position, tab and type, and
 * opens the till popup for the activity's selected payment, using that payment's payment_gateway
 * value.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

internal class ChangeAmountActivitySetPaymentDataOnValuesReceive13Payment(
    private val activity: ChangeAmountActivity
) : OnClickRefresh {
    override fun onValuesReceive(position: Int, currentTab: String, type: String) {
        // A new map is built from selectedPaymentData, so puts or removes on the map handed to the
        // popup don't change selectedPaymentData itself.
        val dictionary: HashMap<String, Any?> = HashMap(activity.selectedPaymentData)
        val str = checkString(dictionary["payment_gateway"])
        activity.openTillPopup(str, dictionary)
    }

}
