/*
 * Callback receiving a single method name string from its caller.
 */
package com.zentator.bigpospro.interfaces

interface RefreshSyncNotationView {
    fun onValuesReceive(method_name : String)
}
