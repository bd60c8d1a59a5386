/*
 * Applies a popup's result to the dashboard. When the result asks for a receipt, a new empty
 * invoice receipt is shown and the bill is left untouched. Otherwise the returned table, customer
 * and cart data replace the activity's state, and the customer panel is shown or hidden.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic

/** Popup result: either show the receipt, or merge the returned data into the bill. */
internal class PopupDataHandler(private val activity: DashBoardActivity) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(dataDic: HashMap<String, Any?>) {
        if (dataDic["isShowReceipt"].checkBoolean()) {
            // Show invoice
            InvoiceReceiptFragment(
                isNewReceipt = true,
                orderHistory = HashMap()
            ).show(activity.supportFragmentManager, "")
        } else {
            // Order matters here. The customer setup below reads the table data updated on this
            // line, and the visibility check at the end reads the customer that setup produces.
            activity.fullCartDetail = setupTableDic(dataDic, activity.fullCartDetail)
            activity.CustomerDetail = setupCustomerData(activity.fullCartDetail, activity.CustomerDetail)
            activity.setCartData(
                checkHashMap(dataDic["cartDic"]),
                checkArrayList(dataDic["CartDetail"]),
                true
            )
            activity.isShowCustomer(activity.CustomerDetail["id"].checkString().isNotEmpty())
        }
    }
}
