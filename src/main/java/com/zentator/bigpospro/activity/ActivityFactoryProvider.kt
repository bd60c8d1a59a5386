/*
 * Hands back the activity's default ViewModel factory whenever this function object is invoked.
 */
package com.zentator.bigpospro.activity

class ActivityFactoryProvider(
    private val activity: androidx.activity.ComponentActivity
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
