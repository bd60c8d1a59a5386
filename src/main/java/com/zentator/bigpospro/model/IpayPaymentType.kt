/*
 * Holds one record as plain strings. Only payment_gateway_id may be null, so every other field
 * must be supplied non-null at construction.
 */
package com.zentator.bigpospro.model

class IpayPaymentType(
        val created_at: String,
        val created_by: String,
        val id: String,
        val payment_code: String,
        val payment_icon: String,
        val payment_scan_type: String,
        val payment_type: String,
        val status: String,
        val payment_gateway_id: String?,
        val updated_at: String,
        val updated_by: String
)
