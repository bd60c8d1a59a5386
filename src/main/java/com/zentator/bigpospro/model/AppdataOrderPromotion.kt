/*
 * Wraps a DataOrderPromotion payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class AppdataOrderPromotion(val data: DataOrderPromotion?, val message: String?, val status: String?)
