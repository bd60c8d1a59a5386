/*
 * Turns a finished package payment into an invoice. The result's paymentArr, customer_id and
 * isPackage are merged with the cart ID, pax count, terminal, user, local ID, print and table
 * settings, then passed to SetupInvoice.CreateInvoiceData. Its reply comes back through
 * RefreshWithDictionary. On success the cart is cleared and the receipt is shown; on failure the
 * reply's message is shown.
 */
package com.zentator.bigpospro.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getShowMessage
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * The package paid in PaymentTypeFragment / MixPaymentUpdatedFragment: the cart is invoiced with
 * those payments, like a paid order, and the receipt is shown.
 */
class PaymentResultListener(private val activity: DashBoardActivity) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(result: HashMap<String, Any?>) {
        val cartID = activity.getCartID()
        // The same cart ID fills both mainCartID and cartID, and spliteData is empty, so the
        // invoice covers the whole cart rather than a split. The pax count is read from the
        // on-screen counter at this moment.
        val data = hashMapOf<String, Any?>(
            "paymentArr" to result["paymentArr"], "mainCartID" to cartID, "cartID" to cartID,
            "spliteData" to hashMapOf<String, Any?>(),
            "number_pax" to activity.findViewById<TextView>(R.id.tvPaxCounter).text.checkString(),
            "terminalID" to activity.GetTerminalID(), "user_id" to activity.getUserID(),
            "localID" to CommonUtils.getLocalID(), "autoPrint" to activity.isPrintAlways,
            "tableData" to getSelectedTableData(activity), "isKOT" to false, "isPaymentReceipt" to true,
            "isFllowMotherIpad" to true, "customer_id" to result["customer_id"], "isPackage" to result["isPackage"]
        )
        SetupInvoice.CreateInvoiceData(activity.findViewById<RelativeLayout>(R.id.rlDashBoard), activity, data, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // The reply is moved to the UI thread before the cart is cleared, a fragment is
                // shown or a toast appears.
                activity.runOnUiThread {
                    if (dataDic["status"].checkBoolean()) {
                        // The cart is cleared only when status is true, and before the receipt
                        // opens. On failure the cart stays as it was.
                        activity.clearCartData()
                        InvoiceReceiptFragment(true, hashMapOf()).show(activity.supportFragmentManager, "")
                    } else {
                        activity.showToast(dataDic.getShowMessage())
                    }
                }
            }
        })
    }
}
