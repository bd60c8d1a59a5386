/*
 * Returns the activity's default ViewModel factory each time this function is called.
 */
package com.zentator.bigpospro.activity

class ActivityFactoryProvider2(
    private val activity: androidx.activity.ComponentActivity
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
