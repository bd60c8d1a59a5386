package com.zentator.bigpospro.util.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object RuntimePermissionUtil {

    fun checkPermissonGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True only when every one of the permissions is granted.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        return permissions.all { checkPermissonGranted(context, it) }
    }

    fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        requestPermission(activity, arrayOf(permission), requestCode)
    }

    /**
     * Asks only for the permissions not yet granted; the result arrives in the activity's
     * onRequestPermissionsResult with requestCode.
     */
    fun requestPermission(activity: Activity, permissions: Array<String>, requestCode: Int) {
        val missing = permissions.filter { !checkPermissonGranted(activity, it) }
        ActivityCompat.requestPermissions(activity, (if (missing.isEmpty()) permissions.toList() else missing).toTypedArray(), requestCode)
    }

    /**
     * Granted when the request returned results and all of them are granted; a cancelled request
     * (no results) counts as denied.
     */
    fun onRequestPermissionsResult(grantResults: IntArray, rpResultListener: RPResultListener) {
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            rpResultListener.onPermissionGranted()
        } else {
            rpResultListener.onPermissionDenied()
        }
    }
}
