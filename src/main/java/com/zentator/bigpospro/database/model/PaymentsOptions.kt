/*
 * Holds column-name constants for payment option rows, including name, payment type, type,
 * delivery and status, plus created, updated and deleted audit fields; the object holds no data.
 */
package com.zentator.bigpospro.database.model

object PaymentsOptions {

    const val ID = "id"
    const val NAME = "name"
    const val PAYMENT_TYPE = "payment_type"
    const val TYPE = "type"
    const val DELIVERY = "delivery"
    const val STATUS = "status"
    const val CREATED_BY ="created_by"
    const val UPDATED_BY ="updated_by"
    const val DELETED_BY ="deleted_by"
    const val CREATED_AT ="created_at"
    const val UPDATED_AT ="updated_at"
    const val DELETED_AT ="deleted_at"
}
