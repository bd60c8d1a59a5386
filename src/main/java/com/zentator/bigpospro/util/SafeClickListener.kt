package com.zentator.bigpospro.util

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when defaultInterval ms have gone by since the last one it passed, so a
 * double tap does not run the action twice.
 */
class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
