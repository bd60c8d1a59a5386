/*
 * Wraps a single OrderCancelTable result with a message and a nullable status.
 */
package com.zentator.bigpospro.model

data class ORDERCANCELTABLEDATA (

    val data : OrderCancelTable,
    val message : String,
    val status : String?
)
