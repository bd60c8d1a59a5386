/*
 * Wraps composite order data with a non-null message and nullable status.
 */
package com.zentator.bigpospro.model

data class Appdataordercompositeitem(
    val data: DataOrderComposite, val message: String, val status: String?
)
