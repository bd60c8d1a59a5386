package com.zentator.bigpospro.viewmodelobserver

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes with at most one observer per owner: the owner's earlier observers of this LiveData are
 * removed first, so setting the observers up again does not run each result twice.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    removeObservers(owner)
    observe(owner, Observer { observer(it) })
}

@JvmName("observeLiveDataOnce")
fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observeOnce(owner, observer)
}
