/*
 * Adapts a ViewPager page-change listener to a lambda: only page selection calls the closure with
 * the new index, and scroll events are ignored.
 */
package com.zentator.bigpospro.interfaces

import androidx.viewpager.widget.ViewPager

class ViewPagerListener(private val closure: (Int) -> Unit) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        closure.invoke(position)
    }
}
