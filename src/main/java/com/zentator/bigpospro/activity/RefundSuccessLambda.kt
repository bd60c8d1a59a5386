/*
 * Resets the transaction screen after a refund completes. It swaps the bottom bar back to the
 * refund/cancel row, broadcasts the cancel-state change and reloads the item list from page 0. It
 * then shows an extra toast when the last payment row used ipay88.
 */
package com.zentator.bigpospro.activity

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTransactionModel

class RefundSuccessLambda(
    private val activity: TransactionActivity,
    private val dataDic: HashMap<String, Any?>
) : (java.util.HashMap<String, Any?>) -> Unit {

    override fun invoke(it: HashMap<String, Any?>) {
        activity.findViewById<LinearLayout>(R.id.llNextCancel).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.llRefundCancel).visibility = View.VISIBLE
        RefreshTransactionModel.getInstance().notifyCancelStateChange(true)
        activity.findViewById<View>(R.id.vBottom).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.llPaymenttype).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.llChangeAmount).visibility =
            View.GONE
        // Clearing isRefundEnable and reattaching the item adapter before setAdapter leaves refund
        // mode. Resetting pageno makes loading restart from the first page.
        activity.isRefundEnable = false
        activity.findViewById<RecyclerView>(R.id.rvitems).adapter =
            activity.transactionItemAdapter
        activity.pageno = 0
        activity.setAdapter()
        // Only the last entry of the "data" list decides the message; an empty list leaves the
        // string empty, so no toast is shown.
        var refund_msg_repeat = ""
        val dataArrayTemp =
            checkArrayList(dataDic["data"])
        if (dataArrayTemp.isNotEmpty()) {
            val dataDicTemp = checkHashMap(
                dataArrayTemp[dataArrayTemp.size - 1]
            )
            refund_msg_repeat =
                checkString(dataDicTemp["sub_payment_method"])
        }
        if (refund_msg_repeat == "ipay88") {
            showToast(
                activity,
                StringFile.ipay88_refund_msg
            )
        }
    }
}
