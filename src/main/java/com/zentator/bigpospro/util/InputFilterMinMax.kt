package com.zentator.bigpospro.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the whole text it would leave is a number from min to max (both
 * included). Clearing the field is always allowed.
 */
class InputFilterMinMax(min: String, max: String) : InputFilter {

    private val min: Double = min.toDoubleOrNull() ?: 0.0
    private val max: Double = max.toDoubleOrNull() ?: 0.0

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val newValue = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        if (newValue.isEmpty()) return null
        val input = newValue.toDoubleOrNull() ?: return ""
        return if (isInRange(min, max, input)) null else ""
    }

    private fun isInRange(a: Double, b: Double, c: Double): Boolean {
        return if (b > a) c in a..b else c in b..a
    }
}
