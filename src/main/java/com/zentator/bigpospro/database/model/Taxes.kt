/*
 * Column name constants for tax records, each with a code, a description and a rate, plus status
 * and audit columns that include the deleted fields. The object holds no state.
 */
package com.zentator.bigpospro.database.model

object Taxes {
    const val ID = "id"
    const val CODE = "code"
    const val DESCRIPTION = "description"
    const val RATE = "rate"
    const val CREATED_AT = "created_at"
    const val UPDATED_AT = "updated_at"
    const val DELETED_AT = "deleted_at"
    const val STATUS = "status"
    const val CREATED_BY = "created_by"
    const val UPDATED_BY = "updated_by"
    const val DELETED_BY = "deleted_by"


}
