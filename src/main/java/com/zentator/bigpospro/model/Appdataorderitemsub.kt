/*
 * Wraps a DataOrderItemSub payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdataorderitemsub(val data: DataOrderItemSub?, val message: String?, val status: String?)
