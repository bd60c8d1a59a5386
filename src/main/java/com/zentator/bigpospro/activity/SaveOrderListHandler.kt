/*
 * Restores a saved order into the dashboard, or empties the bill, depending on the selected entry.
 * On restore, the cart, customer and settings are copied out of the entry's cartData. The table
 * flag, branch data and print-always flag are read again from the dashboard's own data instead.
 * The payment panel is filled only once the right-hand panel has a measured width, either at once
 * or on its next layout pass.
 */
package com.zentator.bigpospro.activity

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Saved-order selection: either clear the bill, or load the saved order back into the
 * cart (and payment panel).
 */
internal class SaveOrderListHandler(private val activity: DashBoardActivity) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (dataDic["isRemoveCart"].checkBoolean()) {
            activity.clearCartData()
            activity.productAdapter?.notifyDataSetChanged()
        } else {
            val cartData = checkHashMap(dataDic["cartData"])
            // When cartData is empty, nothing is changed and the bill keeps its current content.
            if (cartData.isNotEmpty()) {
                activity.fullCartDetail = setupTableDic(cartData, activity.fullCartDetail)
                activity.tempCartDetails = checkHashMap(cartData["cartDic"])
                // This replaces the customer directly from the entry, unlike the popup and
                // re-print paths, which merge through setupCustomerData.
                activity.CustomerDetail = checkHashMap(cartData["CustomerData"])
                // The list is cleared and refilled in place rather than reassigned, so every
                // holder of this same list object sees the restored items.
                activity.tempCartList.clear()
                activity.tempCartList.addAll(checkArrayList(cartData["CartDetail"]))
                activity.isTable = activity.dashBoardFullData["isTable"] as? Boolean ?: false
                activity.settingData = checkHashMap(cartData["settingData"])
                activity.branchData = checkHashMap(activity.dashBoardFullData["branchData"])
                activity.isPrintAlways = activity.dashBoardFullData["isPrintAlways"].checkBoolean()

                activity.productAdapter?.notifyDataSetChanged()

                // Set payment panel right after list is rebuilt
                try {
                    val llRightContent = activity.findViewById<LinearLayout>(R.id.llRightContent)
                    // A view that is laid out and has no pending layout request already has its
                    // final width. Before layout, View.getWidth returns 0, so reading it then
                    // would give a zero swipe width.
                    if (ViewCompat.isLaidOut(llRightContent) && !llRightContent.isLayoutRequested) {
                        // Layout is already done — safe to call now
                        activity.swipeWidth = activity.findViewById<LinearLayout>(R.id.llRightContent).width
                        activity.setCartData(checkHashMap(cartData["cartDic"]),
                            checkArrayList(cartData["CartDetail"]), true)
                    } else {
                        // Layout not yet done — wait for it
                        llRightContent.addOnLayoutChangeListener(object :
                            View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View, l: Int, t: Int,
                                r: Int, b: Int,
                                ol: Int, ot: Int,
                                or: Int, ob: Int
                            ) {
                                // The listener removes itself first so it fires only once;
                                // otherwise every later layout change would reload the cart again.
                                view.removeOnLayoutChangeListener(this)
                                activity.swipeWidth = activity.findViewById<LinearLayout>(R.id.llRightContent)
                                    .width
                                activity.setCartData(checkHashMap(cartData["cartDic"]),
                                    checkArrayList(cartData["CartDetail"]), true)
                            }
                        })
                    }
                    // This runs at once even when setCartData is deferred, and it uses the
                    // customer set above.
                    activity.isShowCustomer(activity.CustomerDetail["id"].checkString().isNotEmpty())
                } catch (e: Exception) {
                    // Any failure in this block is printed and swallowed, so the fields already
                    // assigned above stay applied.
                    e.printStackTrace()
                }
            }
        }
    }
}
