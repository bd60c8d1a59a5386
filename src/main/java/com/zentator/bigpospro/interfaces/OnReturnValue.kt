/*
 * Callback with an optional string value and a required boolean flag.
 */
package com.zentator.bigpospro.interfaces

interface OnReturnValue {
    fun onReturnValue(value: String = "", bool: Boolean);
}
