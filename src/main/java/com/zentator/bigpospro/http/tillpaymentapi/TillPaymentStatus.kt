/*
 * Payment states whose names are compared against gateway status strings.
 */
package com.zentator.bigpospro.http.tillpaymentapi

enum class TillPaymentStatus {
    PENDING,
    PROCESSING,
    COMPLETED,
    FAILED,
    SUCCESS,
    CANCELLED,
    DECLINED,
    UNKNOWN,
    FINISHED,
    REDIRECT,
    HTML,
    ERROR
}
