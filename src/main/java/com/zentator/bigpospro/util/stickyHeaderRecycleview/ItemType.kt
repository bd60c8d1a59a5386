package com.zentator.bigpospro.util.stickyHeaderRecycleview

/**
 * View types of a list with sticky section headers.
 */
object ItemType {
    val LayoutParent: Int? = 0
    val LayoutChild: Int? = 1
}
