/*
 * Wraps a DataLoyalty payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdataloyalty(val data: DataLoyalty?, val message: String?, val status: String?)
