/*
 * Supplies ViewModel creation extras for an activity as a callable function object.
 */
package com.zentator.bigpospro.activity

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: androidx.activity.ComponentActivity
) : () -> CreationExtras {
    /**
     * A non-null producer wins; otherwise the activity's default extras are returned.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
