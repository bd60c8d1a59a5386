/*
 * Callback for a permission request's outcome: either granted or denied.
 */
package com.zentator.bigpospro.util.permission

interface RPResultListener {
    fun onPermissionGranted()
    fun onPermissionDenied()
}
