/*
 * Reacts to the result of a refund-invoice request. When the status is true, it may print a
 * receipt, then fires the fragment's click callback with an empty map and closes the dialog. A
 * false or missing status does nothing.
 */
package com.zentator.bigpospro.fragment.payment

import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.invoice.NewReceiptAutoPrint
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import kotlin.jvm.internal.Ref

class GenerateRefundInvoiceCallback(
    private val isFllowMotherIpad: Ref.BooleanRef,
    private val fragment: PaymentDialogFragment,
    private val isRunInUIThread: Boolean
) : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (dataDic["status"].checkBoolean()) {
            // The flag is read through a shared reference, so a change made by its owner after
            // this callback was built still decides whether printing is skipped.
            if (!isFllowMotherIpad.element && isAlwaysPrintReceipt()) {
                NewReceiptAutoPrint.CheckReciptPrinter(
                    fragment.baseActivity, hashMapOf(
                        "receiptData" to checkHashMap(dataDic["receiptData"]),
                        "isNewRecipt" to false,
                        "OnlyOpenCashDrawer" to false,
                        "isChildIpadPrint" to true
                    )
                )
            }
            if (isRunInUIThread) {
                fragment.baseActivity.runOnUiThread {
                    fragment.onclick(HashMap())
                    fragment.dismiss()
                }
            } else {
                fragment.onclick(HashMap())
                fragment.dismiss()
            }
        }
    }
}
