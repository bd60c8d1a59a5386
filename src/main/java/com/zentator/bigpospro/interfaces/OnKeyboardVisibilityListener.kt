/*
 * Callback reporting, with one flag, whether the keyboard is visible.
 */
package com.zentator.bigpospro.interfaces

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
