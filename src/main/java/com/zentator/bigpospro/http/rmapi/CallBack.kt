package com.zentator.bigpospro.http.rmapi

/**
 * A payment log callback that can be named as a type.
 */
interface CallBack : (HashMap<String, Any?>) -> Unit
