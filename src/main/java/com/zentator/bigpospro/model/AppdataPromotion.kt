/*
 * Carries the promotion lists: the promotions plus their branches, channels, customer eligibility,
 * discounts with apply-to, buy, get and require product lists, durations and usage.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

/**
 * Each list may be null, and property names are capitalised to match their element types.
 */
class AppdataPromotion(
    val Promotion: ArrayList<Promotion>?,
    val PromotionBranch: ArrayList<PromotionBranch>?,
    val PromotionChannel: ArrayList<PromotionChannel>?,
    val PromotionCustomerEligibility: ArrayList<PromotionCustomerEligibility>?,
    val PromotionDiscount: ArrayList<PromotionDiscount>?,
    val PromotionDiscountAppytoProduct: ArrayList<PromotionDiscountAppytoProduct>?,
    val PromotionDiscountBuyProduct: ArrayList<PromotionDiscountBuyProduct>?,
    val PromotionDiscountGetProduct: ArrayList<PromotionDiscountGetProduct>?,
    val PromotionDiscountRequireProduct: ArrayList<PromotionDiscountRequireProduct>?,
    val PromotionDiscountRequireProductDetails: ArrayList<PromotionDiscountRequireProductDetails>?,
    val PromotionDuration: ArrayList<PromotionDuration>?,
    val PromotionUsage: ArrayList<PromotionUsage>?
)
