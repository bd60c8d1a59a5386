/*
 * Links a banner id to a branch id, with status and audit fields.
 */
package com.zentator.bigpospro.model

data class CustomerBannerBranch(
    val id: String?,
    val banner_id: String?,
    val branch_id: String?,
    val status: String?,
    val created_at: String?,
    val created_by: String?,
    val updated_at: String?,
    val updated_by: String?
)
