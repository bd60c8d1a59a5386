/*
 * Describes one media item tied to a banner by banner_id, with status and audit fields.
 */
package com.zentator.bigpospro.model

data class CustomerBannerImage(
    val id: String?,
    val banner_id: String?,
    val image: String?,
    val media_type: String?,
    val status: String?,
    val created_at: String?,
    val created_by: String?,
    val updated_at: String?,
    val updated_by: String?
)
