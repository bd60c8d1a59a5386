/*
 * Links a promotion to one channel value, with status and audit fields.
 */
package com.zentator.bigpospro.model

class PromotionChannel(
    val id: String?,

    val promotion_id: String?,

    val promotion_channel: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,
    val updated_at: String?)
