/*
 * Callback with one status string, which is optional for callers.
 */
package com.zentator.bigpospro.interfaces

interface OnClickAttendancePin {
    fun onValuesReceive(status : String = "");
}
