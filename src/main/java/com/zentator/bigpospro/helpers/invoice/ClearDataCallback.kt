/*
 * Implements OnReturnValue with a handler that ignores both arguments and does nothing.
 */
package com.zentator.bigpospro.helpers.invoice

import com.zentator.bigpospro.interfaces.OnReturnValue

class ClearDataCallback : OnReturnValue {
    override fun onReturnValue(tag: String, tag2: Boolean) {}
}
