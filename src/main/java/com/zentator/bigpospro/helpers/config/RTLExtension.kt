package com.zentator.bigpospro.helpers.config

import android.view.View
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang

// Unicode marks that fix the direction of a run of text inside bidirectional text.
private const val LEFT_TO_RIGHT_MARK = "\u200E"
private const val RIGHT_TO_LEFT_MARK = "\u200F"

/**
 * Keeps numbers, dates and amounts (such as "-0.05") reading left to right when the app language is
 * Arabic or Urdu; other languages get the text unchanged.
 */
fun String.formatForRtl(): String = if (isArabicOrUrduLang()) "$LEFT_TO_RIGHT_MARK$this$LEFT_TO_RIGHT_MARK" else this

fun Any?.formatForRtl(text: String): String = text.formatForRtl()

/**
 * A "label value" line in Arabic or Urdu, or with isRtl: starts the line right to left, so the
 * label stays first when the value holds Latin letters or digits.
 */
fun String.RTLwithOtherWord(isRtl: Boolean = false): String =
    if (isRtl || isArabicOrUrduLang()) "$RIGHT_TO_LEFT_MARK$this" else this

// Aligns the view's text to its start, which is the right side in a right-to-left layout.
fun View.setStartLayoutDirection() {
    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
}

// Aligns the view's text to its end, which is the left side in a right-to-left layout.
fun View.setEndLayoutDirection() {
    textAlignment = View.TEXT_ALIGNMENT_VIEW_END
}

fun Any?.setStartLayoutDirection(view: View) = view.setStartLayoutDirection()

fun Any?.setEndLayoutDirection(view: View) = view.setEndLayoutDirection()

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.RTLwithOtherWord(receiver: String, isRtl: Boolean = false): String = receiver.RTLwithOtherWord(isRtl = isRtl)
