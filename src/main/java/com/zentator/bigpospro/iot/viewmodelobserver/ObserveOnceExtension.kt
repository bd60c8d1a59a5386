/*
 * Attaches a wrapper Observer, tied to lifecycleOwner's lifecycle, that passes each value it
 * receives on to observer.
 */
package com.zentator.bigpospro.iot.viewmodelobserver

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
) {
    observe(lifecycleOwner, Observer { observer.onChanged(it) })
}
