/*
 * Lays out a 300-wide SwipeRevealLayout with an 80-wide secondary view and a full-width main view,
 * binds it to row 1 and opens it, then rebinds it to row 2 and checks it comes back closed.
 */
package com.zentator.bigpospro.util.swipedelete

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBinderHelperTest {

    private fun row(): SwipeRevealLayout {
        val context = RuntimeEnvironment.getApplication()
        val layout = SwipeRevealLayout(context)
        // Child 0 is the 80-wide action view, and child 1 is the 300-wide main view.
        layout.addView(FrameLayout(context), FrameLayout.LayoutParams(80, 40))
        layout.addView(FrameLayout(context), FrameLayout.LayoutParams(300, 40))
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, 300, 40)
        return layout
    }

    @Test
    fun anOpenRowShowsItsActionsAndARecycledLayoutTakesTheNewRowsState() {
        val helper = ViewBinderHelper()
        val layout = row()
        helper.bind(layout, "1")
        layout.open(false)
        // Opening slides the main view left by the action width: 0 - 80 = -80.
        assertEquals(-80, layout.getChildAt(1).left)
        assertEquals(View.VISIBLE, layout.getChildAt(0).visibility)

        helper.bind(layout, "2")
        assertTrue(layout.isClosed)
        assertEquals(0, layout.getChildAt(1).left)
        assertEquals(View.INVISIBLE, layout.getChildAt(0).visibility)
    }
}
