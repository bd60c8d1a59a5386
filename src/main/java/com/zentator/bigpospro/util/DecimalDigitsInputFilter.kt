package com.zentator.bigpospro.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the text it would leave has at most digitsBeforeZero digits before the
 * point, at most digitsAfterZero after it, and a value no greater than maxValue.
 */
class DecimalDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int, private val maxValue: Double) : InputFilter {

    private val pattern = Regex("[0-9]{0,$digitsBeforeZero}(\\.[0-9]{0,$digitsAfterZero})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val newValue = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        if (!pattern.matches(newValue)) return ""
        val value = newValue.toDoubleOrNull() ?: return null
        return if (value <= maxValue) null else ""
    }
}
