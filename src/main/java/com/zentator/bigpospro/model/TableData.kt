/*
 * Holds a table name paired with its update time, both kept as strings.
 */
package com.zentator.bigpospro.model

data class TableData(
    val table_name: String,
    val update_time: String
)
