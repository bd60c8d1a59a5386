/*
 * Wraps a DataShift payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdatashift(val data: DataShift?, val message: String?, val status: String?)
