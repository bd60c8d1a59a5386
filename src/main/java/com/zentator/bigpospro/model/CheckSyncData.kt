/*
 * Sync check payload with server time and zone, version, flags and a URL, plus table rows as
 * untyped maps.
 */
package com.zentator.bigpospro.model

data class CheckSyncData(
    val check_flag: String?,
    val date_time_zone: String?,
    val php_my_admin: String?,
    val serverdatetime: String?,
    val fomopay_offline_url: String?,
    val table_data: ArrayList<HashMap<String,Any>>?,
    val version: String?
)
