/*
 * Wraps a Dataorderitems payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdataorderitems(val data: Dataorderitems?, val message: String?, val status: String?)
