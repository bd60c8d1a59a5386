/*
 * Callback that receives a theme name as a plain string.
 */
package com.zentator.bigpospro.interfaces

interface OnClickTheme {
    fun onValuesReceive(themename: String);
}
