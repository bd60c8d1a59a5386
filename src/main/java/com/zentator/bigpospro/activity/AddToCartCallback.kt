/*
 * Applies a product-search result to the dashboard activity. A "tableLock" tag discards the stored
 * table and empties the cart. Any other tag merges the footer map into fullCartDetail and
 * CustomerDetail, repaints product rows found in the cart, and redraws the cart once
 * llRightContent has a real width, handing off to RightContentLayoutListener while layout is still
 * pending.
 */
package com.zentator.bigpospro.activity

import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.interfaces.OnAddToCart

// Product search: the cart returned by the search dialog.
internal class AddToCartCallback(
    private val activity: DashBoardActivity,
) : OnAddToCart {
    override fun onValuesReceive(
        position: Int,
        cartList: ArrayList<HashMap<String, Any?>>,
        cartFooterData: HashMap<String, Any?>,
        tag: String,
        tag2: String
    ) {
        if (tag == "tableLock") {
            Preferences.removePreference(activity, "tableData")
            activity.checkTablePax()
            activity.clearCartData(true)
        } else {
            val cdcartDetail = checkArrayList(cartFooterData["CartDetail"])
            val cdcartDic = checkHashMap(cartFooterData["cartDic"])
            // fullCartDetail is updated first because setupCustomerData builds CustomerDetail from
            // it.
            activity.fullCartDetail = setupTableDic(cartFooterData, activity.fullCartDetail)
            activity.CustomerDetail = setupCustomerData(activity.fullCartDetail, activity.CustomerDetail)
            // Refresh product cells whose product appears in the cart
            for (i in 0 until activity.productlist.size) {
                // Every product is compared with every cart line, so 40 products and 3 lines make
                // 120 comparisons, and a product on two lines is notified twice.
                for (j in 0 until cdcartDetail.size) {
                    if (activity.productlist[i]["id"] == cdcartDetail[j]["product_id"]) {
                        activity.productAdapter?.notifyItemChanged(i)
                    }
                }
            }
            // A view that is not yet laid out, or is waiting for a relayout, can report a stale or
            // zero width, so swipeWidth is only read here once layout has settled.
            if (ViewCompat.isLaidOut(activity.findViewById<LinearLayout>(R.id.llRightContent)) &&
                !activity.findViewById<LinearLayout>(R.id.llRightContent).isLayoutRequested
            ) {
                activity.swipeWidth = activity.findViewById<LinearLayout>(R.id.llRightContent).width
                activity.setCartData(cdcartDic, cdcartDetail, true)
            } else {
                activity.findViewById<LinearLayout>(R.id.llRightContent)
                    .addOnLayoutChangeListener(
                        RightContentLayoutListener(
                            activity,
                            cdcartDic,
                            cdcartDetail,
                        )
                    )
            }
            if (isBLayout(this)) {
                val table_orderData = checkArrayList(cartFooterData["table_orderData"])
                // Tables are refreshed only when the footer carries table order rows.
                if (table_orderData.size > 0) {
                    activity.refreshTablesBLayout(table_orderData)
                }
            }
        }
    }
}
