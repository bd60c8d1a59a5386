/*
 * Casts the producer's result to ViewModelStoreOwner, so any other object makes the call throw.
 */
package com.zentator.bigpospro.fragment.payment

import androidx.lifecycle.ViewModelStoreOwner

class SecondaryViewModelOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {

    override operator fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
