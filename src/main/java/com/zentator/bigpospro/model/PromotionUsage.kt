/*
 * Pairs a promotion_id with promotion_usage and usage_limit values, both nullable strings that
 * need parsing before any count comparison.
 */
package com.zentator.bigpospro.model

class PromotionUsage(
    val id: String?,

    val promotion_id: String?,

    val promotion_usage: String?,

    val usage_limit: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,

    val updated_at: String?
)
