/*
 * Callback with a position plus sync and drawer-click flags.
 */
package com.zentator.bigpospro.interfaces

interface OnClickSync {
    fun onValuesReceive(position: Int,issync : Boolean, isDrawerClick: Boolean);
}
