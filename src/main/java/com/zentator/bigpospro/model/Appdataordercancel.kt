/*
 * Wraps a DataOrderCancel payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdataordercancel(val data: DataOrderCancel?, val message: String?, val status: String?)
