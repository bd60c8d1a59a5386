/*
 * Holds only column-name constants for payment-type rows, covering code, type, icon, scan type,
 * status and audit fields, with no schema or stored values.
 */
package com.zentator.bigpospro.database.model

object IPayPaymentsType {

    const val ID = "id"
    const val PAYMENT_CODE = "payment_code"
    const val PAYMENT_TYPE = "payment_type"
    const val PAYMENT_ICON = "payment_icon"
    const val PAYMENT_SCAN_TYPE="payment_scan_type"
    const val STATUS = "status"
    const val CREATED_BY ="created_by"
    const val UPDATED_BY ="updated_by"
    const val CREATED_AT ="created_at"
    const val UPDATED_AT ="updated_at"
}
