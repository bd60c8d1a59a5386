/*
 * Handles the response to a cart insert and updates the dashboard from it. The response is stored
 * in the shared `Ref` so the caller reads the same map. On success it may record a new cart id. If
 * the cart was updated, it rebuilds the table and customer data, then calls `setCartData` once
 * `llRightContent` has a usable width. On failure, flags in the response choose the path: reopen
 * table selection, check the shift, drop a locked table, or just show the message.
 */
package com.zentator.bigpospro.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getShowMessage
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import java.util.HashMap

import kotlin.jvm.internal.Ref

/**
 * `cartId` is the id held before the request, and `position` is the product adapter row to redraw.
 */
class CartInsertListener(private val dict: Ref.ObjectRef<HashMap<String, Any?>>, private val cartId: String, private val activity: DashBoardActivity, private val position: Int) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // Replaces the referenced map rather than copying into it, so every holder of this
        // `ObjectRef` now sees the new response.
        dict.element = dataDic
        if (dict.element["status"].checkBoolean()) {
            // An empty id or "-1" means no cart existed before this insert, so the id the server
            // returned becomes the current cart.
            if (cartId.isEmpty() || cartId == "-1") {
                setCartId(dict.element["cart_id"].checkString())
            }
            if (dict.element["isUpdated"].checkBoolean()) {
                val dicCartData = dict.element["CartData"].checkHashMap()
                val aryCartDetail = dicCartData["CartDetail"].checkArrayList()
                // `setupTableDic` must run first, because `setupCustomerData` is called on the
                // `fullCartDetail` it returns.
                activity.fullCartDetail = dicCartData.setupTableDic(activity.fullCartDetail)
                activity.CustomerDetail = activity.fullCartDetail.setupCustomerData(activity.CustomerDetail)
                val dicCartData1 = dicCartData["cartDic"].checkHashMap()
                activity.productAdapter?.notifyItemChanged(position)
                val v=activity.findViewById<LinearLayout>(R.id.llRightContent)!!
                // `swipeWidth` is taken from the panel's width, which only holds a measured value
                // after layout, so `setCartData` is deferred until then.
                if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested()) {
                    //UI is already laid out, do the work now
                    val v=activity.findViewById<LinearLayout>(R.id.llRightContent)!!
                    activity.swipeWidth = v.width
                    activity.setCartData(dicCartData1, aryCartDetail, true)
                } else {
                    // view is not laid out yet
                    //listen for layout pass
                    v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, oldl: Int, oldt: Int, oldr: Int, oldb: Int) {
                            // Unregistered first so the cart data is applied once, not again on
                            // every later layout of the panel.
                            view.removeOnLayoutChangeListener(this)
                            val v=activity.findViewById<LinearLayout>(R.id.llRightContent)!!
                            activity.swipeWidth = v.width
                            activity.setCartData(dicCartData1, aryCartDetail, true)
                        }
                    })
                }

            }
        } else {
            // The server says a table must be opened, so the table layout screen is launched with
            // the current tag number.
            if (dict.element["isOpenTable"].checkBoolean()) {
                activity.showToast(dict.element.getShowMessage())
                if (!isBLayout(this)) {
                    val i = Intent(activity, TableLayoutActivity::class.java)
                    val datas = HashMap<String,Any?>()
                    datas["tagNumber"]=activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString()
                    // The tag number reaches the next screen through the static `Consts.datas`,
                    // which is filled before `openYourActivity` launches it.
                    Consts.datas = datas
                    activity.openYourActivity(i)
                }
            } else if (dict.element["isOpenShift"].checkBoolean()) {
                // Only the shift check runs here; no toast is shown.
                CommonUtils.isShiftOpen(activity, true)
            } else if (dict.element["isTableLock"].checkBoolean()) {
                activity.showToast(dict.element.getShowMessage())
                // The stored `tableData` is removed before `checkTablePax` and
                // `clearCartData(true)` run, then table selection is shown again.
                Preferences.removePreference(activity, "tableData")
                activity.checkTablePax()
                activity.clearCartData(true)

                if (!isBLayout(this)) {
                    val i = Intent(activity, TableLayoutActivity::class.java)
                    val datas = HashMap<String,Any?>()
                    datas["tagNumber"]=activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString()
                    Consts.datas = datas
                    activity.openYourActivity(i)

                }
            } else {
                activity.showToast(dict.element.getShowMessage())
            }

        }
    }
}
