/*
 * Fills an alert builder with a non-cancelable notice that BLE scanning needs location access. Its
 * only button, OK, asks the activity to request that permission.
 */
package com.zentator.bigpospro.activity

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class LocationPermissionDialogBuilder(private val activity: PrinterListActivity) :
    (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(p1: AlertBuilder<out DialogInterface>) {
        p1.title = "Location permission required"
        p1.message = "Starting from Android M (6.0), the system requires apps to be granted location access in order to scan for BLE devices."
        p1.isCancelable = false
        p1.positiveButton(android.R.string.ok) { activity.askLocationPermission() }
    }
}
