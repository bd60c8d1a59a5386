/*
 * Column name constants for reason records, each with a name and a reason type. Nothing here holds
 * state or creates a table.
 */
package com.zentator.bigpospro.database.model

object Reasons {
    const val ID = "id"
    const val NAME = "name"
    const val REASON_TYPE = "reason_type"
    const val STATUS = "status"
    const val CREATED_AT = "created_at"
    const val UPDATED_AT = "updated_at"
    const val CREATED_BY = "created_by"
    const val UPDATED_BY = "updated_by"

}
