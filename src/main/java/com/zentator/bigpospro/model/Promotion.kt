/*
 * Mutable promotion record in which every field, dates and flags included, is a nullable String.
 */
package com.zentator.bigpospro.model

/**
 * Not a data class, so equality is by identity.
 */
class Promotion(
        var id: String?,
        var name: String?,
        var promo_code: String?,
        var start_date: String?,
        var end_date: String?,
        var customer_eligibility: String?,
        var status: String?,
        var created_by: String?,
        var updated_by: String?,
        var created_at: String?,
        var updated_at: String?,
        var display_order: String?,
        var auto_apply_promotion: String?
) {

}
