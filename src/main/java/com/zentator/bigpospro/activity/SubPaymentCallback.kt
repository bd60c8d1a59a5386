/*
 * Stores the payable amount, the payment id and the payment name on the activity, then shows
 * SubPaymentDialogFragment with the card or QR options from setup. When an option is chosen, it
 * reads the saved terminal IP preference, records the chosen value as appType, and starts
 * WebSocketService with that IP and value.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCardORQROptionList
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.socket.WebSocketService

internal class SubPaymentCallback(
    private val activity: ChangeAmountActivity,
    private val paymentDic: HashMap<String, Any>,
    private val setup: PaymentSetupListener
): (String, String) -> Unit{
    override fun invoke(p1: String, p2: String) {
        activity.transactionTotal = p2
        activity.paymentSelecteId = paymentDic["id"].checkString()
        // Sets the activity title to the payment's name.
        activity.title = paymentDic["name"].checkString()
        val subPayment = SubPaymentDialogFragment(subPaymentType = setup.getCardORQROptionList(),
            onclick = object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    // The terminal IP is read from preferences each time an option is chosen, so a
                    // changed setting applies on the next selection.
                    val ipTerminal = Preferences.getPreference(activity.context,
                        "IPay88_Terminal_ip"
                    )
                    activity.appType = tag2
                    // Both branches call startAction with the same three arguments, so the chosen
                    // value reaches the service only through tag2 itself.
                    if (tag2 == "1") {
                        WebSocketService.startAction(
                            activity.context,
                            ipTerminal,
                            tag2
                        )
                    } else {
                        WebSocketService.startAction(
                            activity.context,
                            ipTerminal,
                            tag2)
                    }
                }
            })
        subPayment.show(activity.supportFragmentManager, "")
    }
}
