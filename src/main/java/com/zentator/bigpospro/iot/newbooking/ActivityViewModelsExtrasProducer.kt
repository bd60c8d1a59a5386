package com.zentator.bigpospro.iot.newbooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Nothing is read at construction; the fragment must be attached when invoke runs.
 */
class ActivityViewModelsExtrasProducer(
    private val extrasProducer: (Function0 <CreationExtras?>)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    // Falls back to the activity's default extras when no producer is given or it yields null
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // requireActivity throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
