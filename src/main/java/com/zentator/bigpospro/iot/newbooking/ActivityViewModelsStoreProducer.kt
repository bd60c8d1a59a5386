/*
 * Returns the host activity's ViewModelStore at call time, so view models kept there outlive this
 * fragment; calling before attachment throws.
 */
package com.zentator.bigpospro.iot.newbooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val store = fragment.requireActivity().viewModelStore
        return store
    }
}
