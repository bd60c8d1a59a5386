/*
 * Gives the ViewModelStore of the lazily resolved owner, forcing that owner to resolve on first
 * access.
 */
package com.zentator.bigpospro.fragment.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SecondaryViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
