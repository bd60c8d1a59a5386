/*
 * Begins an OGF reward payment. It stores the payment id on the activity and shows a cancellable
 * waiting dialog. It then asks the reward view model to scan a member for payAmt, using the saved
 * OGF_Pos_ID preference.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkString

internal class OgfMemberScanCallback(
    private val activity: ChangeAmountActivity,
    private val paymentDic: HashMap<String, Any?>
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {
        activity.PaymentId = checkString(paymentDic["id"])
        activity.paymentWaitingDialogWithCancel("OGF")
        activity.ogfRewardViewModel.scanMemberAPICall(
            activity.context,
            payAmt,
            Preferences.getPreference(activity, "OGF_Pos_ID")
        )
    }

}
