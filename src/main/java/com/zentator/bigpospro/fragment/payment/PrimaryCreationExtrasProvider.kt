/*
 * Supplies ViewModel creation extras from the caller's producer first. If there is none, it uses
 * the owner's default extras when the owner offers a default factory, and otherwise an empty set.
 */
package com.zentator.bigpospro.fragment.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PrimaryCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?:
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
            CreationExtras.Empty
    }
}
