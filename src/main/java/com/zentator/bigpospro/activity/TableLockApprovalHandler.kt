/*
 * Handles an approval result by checking the table lock, then either reopening the order for
 * re-printing or dropping the table. Nothing happens unless isApprove is true. When the lock check
 * succeeds, the current pax count is written into the temporary cart details and the re-print
 * dialog opens with the temporary cart. Whatever cart that dialog returns is merged back into the
 * bill. When the check fails, the stored table data and the bill are cleared and a toast says why.
 */
package com.zentator.bigpospro.activity

import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.fragment.printer.RePrinterDialogFragment
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isTableLock
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.interfaces.OnAddToCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * On approval, checks the table lock: if the check succeeds, opens the re-print dialog (and
 * applies the returned cart); otherwise clears the table data and the bill and shows a toast.
 */
internal class TableLockApprovalHandler(private val activity: DashBoardActivity) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (dataDic["isApprove"].checkBoolean()) {
            isTableLock(activity, refreshWithDictionary = object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // This dataDic is the lock check's result and shadows the approval map, so
                    // both status here and isOff below come from the lock check.
                    if (dataDic["status"].checkBoolean()) {
                        // The count is copied from the on-screen counter just before the dialog
                        // opens, so the dialog gets the pax shown now rather than an earlier
                        // value.
                        activity.tempCartDetails["number_of_pax"] = activity.findViewById<TextView>(
                            R.id.tvPaxCounter).text.checkString()
                        RePrinterDialogFragment(activity.tempCartList.removePromotion(),
                            activity.tempCartDetails, activity.fullCartDetail,
                            object : OnAddToCart {
                                override fun onValuesReceive(
                                    position: Int,
                                    cartList: ArrayList<HashMap<String, Any?>>,
                                    cartFooterData: HashMap<String, Any?>,
                                    tag: String,
                                    tag2: String
                                ) {
                                    val cartDic = checkHashMap(cartFooterData["cartDic"])
                                    val list = checkArrayList(cartFooterData["CartDetail"])
                                    // Table data is merged first because setupCustomerData reads
                                    // the updated fullCartDetail. setCartData then rebuilds the
                                    // bill from the returned cartDic and CartDetail.
                                    activity.fullCartDetail = setupTableDic(cartFooterData, activity.fullCartDetail)
                                    activity.CustomerDetail = setupCustomerData(activity.fullCartDetail,
                                        activity.CustomerDetail)
                                    activity.setCartData(cartDic, list, true)
                                }
                            }).show(
                            activity.supportFragmentManager, "dialog"
                        )
                    } else {
                        // The saved table preference is removed before checkTablePax and
                        // clearCartData run, so both run with no stored tableData.
                        Preferences.removePreference(activity, "tableData")
                        activity.checkTablePax()
                        activity.clearCartData(true)
                        // For example, isOff true shows the order-not-found message; otherwise the
                        // table-unlocked message is shown.
                        if (dataDic["isOff"].checkBoolean()) {
                            activity.showToast(StringFile.order_not_found, 0)
                        } else {
                            activity.showToast(StringFile.table_unloked_by_mother_ipad_msg_txt, 0)
                        }
                    }
                }
            })
        }
    }
}
