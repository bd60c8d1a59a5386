/*
 * Measures two square layouts with an exact 300 by 120 spec: SquareRelativeLayout takes its height
 * from the width, and SquareHeightRelativeLayout takes its width from the height.
 */
package com.zentator.bigpospro.util

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SquareViewTest {
    @Test
    fun squareLayoutsTakeTheirSideFromOneDimension() {
        val context = RuntimeEnvironment.getApplication()
        val width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY)

        val byWidth = SquareRelativeLayout(context)
        byWidth.measure(width, height)
        // The 120 height in the spec gives way to the 300 width.
        assertEquals(300, byWidth.measuredHeight)

        val byHeight = SquareHeightRelativeLayout(context)
        byHeight.measure(width, height)
        assertEquals(120, byHeight.measuredWidth)
    }
}
