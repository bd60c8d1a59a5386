/*
 * Callback passing a data map together with a type string.
 */
package com.zentator.bigpospro.interfaces

interface OnShowNotification {
    fun onShowNotification(data: HashMap<String, Any?>,type: String);
}
