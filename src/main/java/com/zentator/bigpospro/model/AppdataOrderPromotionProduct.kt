/*
 * Wraps a DataOrderPromotionProduct payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class AppdataOrderPromotionProduct(val data: DataOrderPromotionProduct?, val message: String?, val status: String?)
