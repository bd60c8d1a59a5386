/*
 * Handles an iPay88 payment response: any message is shown as a toast, a "SUCCESS" status records
 * the transaction and generates the invoice, and the waiting dialog is closed in every case.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

// region ===== iPay88 결제 응답 콜백 =====
class Ipay88PaymentResponseCallback(private val activity: ChangeAmountActivity) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {


        if (dataDic["message"].checkString().isNotEmpty()){
            activity.runOnUiThread {
                activity.showToast(dataDic["message"].checkString())
            }
        }

        if (dataDic["status"].checkString() == "SUCCESS"){

            // A non-empty "method" overrides payment_type before the entry is appended.
            if (dataDic["method"].checkString().isNotEmpty()){
                activity.tempDic["payment_type"] = dataDic["method"].checkString()
            }

            // The whole response map is stored as the transaction detail.
            activity.tempDic["tranctionDetail"] = dataDic
            activity.tempArry.add(activity.tempDic)

            activity.runOnUiThread {
                activity.generateInvoice()
            }
        }

        activity.context.dissmissDialog()
    }
}
// endregion
