/*
 * Describes a promotion's time slot by day id, day name, start and end time; the times are
 * unparsed nullable strings, so callers do any time comparison.
 */
package com.zentator.bigpospro.model

class PromotionDuration(
    val id: String?,

    val promotion_id: String?,

    val day_id: String?,

    val day_name: String?,

    val start_time: String?,

    val end_time: String?,

    val status: String?,

    val created_by: String?,

    val updated_by: String?,

    val created_at: String?,
    val updated_at: String?) {

}
