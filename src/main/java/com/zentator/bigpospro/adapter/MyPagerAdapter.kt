/*
 * Keeps fragments in a list and serves them to the pager by index, in add order. Only the visible
 * page is resumed. addFragments does not call notifyDataSetChanged, so pages added after the
 * adapter is attached need that call to appear.
 */
package com.zentator.bigpospro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of fragments, shown in the order they are added.
 */
class MyPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentList = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    fun addFragments(fragment: Fragment) {
        fragmentList.add(fragment)
    }
}
