/*
 * Wraps an OrderData payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdataorder(val data: OrderData?, val message: String?, val status: String?)
