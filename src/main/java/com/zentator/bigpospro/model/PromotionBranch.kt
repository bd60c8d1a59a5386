/*
 * Links a promotion to a branch by id, with status and audit fields.
 */
package com.zentator.bigpospro.model

class PromotionBranch(
    val id: String?,

    val promotion_id: String?,

    val branch_id: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,
    val updated_at: String?)
