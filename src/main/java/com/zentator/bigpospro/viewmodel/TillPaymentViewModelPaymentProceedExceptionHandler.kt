/*
 * Handles any uncaught coroutine failure by posting a fixed "Failed to connect" message to the
 * model's errorMessageResponse, discarding the exception itself. The caller supplies the context
 * key.
 */
package com.zentator.bigpospro.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class TillPaymentViewModelPaymentProceedExceptionHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val model: TillPaymentViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.errorMessageResponse.postValue(
            hashMapOf(
                "message" to "Failed to connect",
            )
        )
    }

}
