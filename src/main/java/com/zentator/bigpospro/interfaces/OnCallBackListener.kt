/*
 * Single callback that passes one string-keyed map to its implementer.
 */
package com.zentator.bigpospro.interfaces

interface OnCallBackListener {
    fun onDataReceived(value: HashMap<String, Any?>)
}
