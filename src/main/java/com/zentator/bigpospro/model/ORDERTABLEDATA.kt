/*
 * Wraps a nullable list of loosely typed key-value rows with message and status.
 */
package com.zentator.bigpospro.model

data class ORDERTABLEDATA (

    val data : ArrayList<HashMap<String, Any>>?,
    val message : String,
	val status : String?
)
