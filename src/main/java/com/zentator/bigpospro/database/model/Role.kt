/*
 * Column name constants for role records, giving a role, its description and its status, plus
 * audit columns. There is no state or SQL.
 */
package com.zentator.bigpospro.database.model

object Role {
    const val ID = "id"
    const val ROLE = "role"
    const val DESCRIPTION = "description"
    const val STATUS = "status"
    const val UPDATED_AT = "updated_at"
    const val CREATED_AT = "created_at"
    const val CREATED_BY = "created_by"
    const val UPDATED_BY = "updated_by"

}
