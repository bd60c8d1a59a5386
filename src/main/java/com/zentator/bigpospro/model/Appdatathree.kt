/*
 * Wraps a DataThree payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdatathree(val data: DataThree?, val message: String?, val status: String?)
