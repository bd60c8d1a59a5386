package com.zentator.bigpospro.util.stickyHeaderRecycleview

import android.view.View

/**
 * What an adapter tells KmHeaderItemDecoration about its section headers.
 */
interface KmStickyListener {
    fun getHeaderPositionForItem(itemPosition: Int): Int
    fun getHeaderLayout(headerPosition: Int?): Int?
    fun bindHeaderData(header: View?, headerPosition: Int)
    fun isHeader(itemPosition: Int): Boolean
}
