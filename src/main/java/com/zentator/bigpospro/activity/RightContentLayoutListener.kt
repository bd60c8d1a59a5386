/*
 * Waits for llRightContent's next layout pass, then records its measured width in swipeWidth and
 * shows the cart footer and lines captured by AddToCartCallback.
 */
package com.zentator.bigpospro.activity

import android.view.View
import android.widget.LinearLayout
import com.zentator.bigpospro.R

// One-shot listener: sizes the swipe area and shows the cart once llRightContent has been laid out.
internal class RightContentLayoutListener(
    private val activity: DashBoardActivity,
    private val cartFooter: HashMap<String, Any?>,
    private val cartList: ArrayList<HashMap<String, Any?>>,
) : android.view.View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detaching before setCartData keeps a relayout caused by that call from running this
        // listener a second time.
        view.removeOnLayoutChangeListener(this)
        activity.swipeWidth = activity.findViewById<LinearLayout>(R.id.llRightContent).width
        activity.setCartData(cartFooter, cartList, true)
    }
}
