/*
 * Yields the activity's ViewModelStore whenever invoked, so ViewModels live with that activity.
 */
package com.zentator.bigpospro.activity

import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider2(
    private val activity: androidx.activity.ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
