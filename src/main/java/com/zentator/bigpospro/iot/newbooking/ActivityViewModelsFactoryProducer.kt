/*
 * Returns the host activity's default ViewModel factory at call time; requireActivity throws if
 * the fragment is not attached.
 */
package com.zentator.bigpospro.iot.newbooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
