/*
 * Wraps an AppdataPromotion payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class AppdataPromotionResponce(val data: AppdataPromotion?, val message: String?, val status: String?)
