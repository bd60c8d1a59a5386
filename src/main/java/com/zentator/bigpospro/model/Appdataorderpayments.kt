/*
 * Wraps a Dataorderpayments payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdataorderpayments(val data: Dataorderpayments?, val message: String?, val status: String?)
