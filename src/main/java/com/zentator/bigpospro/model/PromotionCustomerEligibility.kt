/*
 * Ties one eligibility value to a promotion by id, with status and audit fields.
 */
package com.zentator.bigpospro.model

class PromotionCustomerEligibility(
    val id: String?,

    val promotion_id: String?,

    val eligibility_value: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,
    val updated_at: String?)
