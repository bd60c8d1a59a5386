/*
 * A one-shot layout listener: after the next layout pass it stores `llRightContent`'s measured
 * width as `swipeWidth`, then loads the given cart map and detail list through `setCartData`.
 */
package com.zentator.bigpospro.activity

import android.view.View
import android.widget.LinearLayout

import com.zentator.bigpospro.R

import java.util.ArrayList
import java.util.HashMap

class ProductDetailLayoutListener(private val activity: DashBoardActivity, private val tempcart: HashMap<String, Any?> , private val tempcartarr: ArrayList<HashMap<String,Any?>>):View.OnLayoutChangeListener{
    override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, oldl: Int, oldt: Int, oldr: Int, oldb: Int) {
        // Removing itself first keeps later layout passes from reapplying the cart data.
        view.removeOnLayoutChangeListener(this)

        val v=activity.findViewById<LinearLayout>(R.id.llRightContent)!!
        activity.swipeWidth = v.width
        activity.setCartData(tempcart, tempcartarr, true)
    }
}
