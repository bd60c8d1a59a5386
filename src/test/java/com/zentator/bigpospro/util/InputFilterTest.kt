/*
 * Feeds the app's two InputFilters text typed at the end of a field; a null result keeps the
 * keystroke and an empty string drops it.
 */
package com.zentator.bigpospro.util

import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputFilterTest {

    /**
     * The current text is the destination with the cursor at its end, so the filter judges current
     * followed by typed.
     */
    private fun type(filter: android.text.InputFilter, current: String, typed: String): CharSequence? {
        return filter.filter(typed, 0, typed.length, SpannedString(current), current.length, current.length)
    }

    @Test
    fun minMaxAcceptsOnlyTextThatStaysInRange() {
        val filter = InputFilterMinMax("1", "12")
        assertNull(type(filter, "1", "2"))
        assertEquals("", type(filter, "1", "3"))
        assertEquals("", type(filter, "", "0"))
    }

    @Test
    fun decimalDigitsLimitsDigitsOnBothSidesAndTheValue() {
        val filter = DecimalDigitsInputFilter(3, 2, 500.0)
        assertNull(type(filter, "12.3", "4"))
        assertEquals("", type(filter, "12.34", "5"))
        assertEquals("", type(filter, "123", "4"))
        // 501 has allowed digits but exceeds the 500.0 cap.
        assertEquals("", type(filter, "50", "1"))
    }
}
