/*
 * Holds two pairs of gateway base URLs, each with a production and a sandbox entry, and the HTTP
 * status codes that parseError matches; success codes 201 and 204 have no message there.
 */
package com.zentator.bigpospro.http.tillpaymentapi

object TillPaymentConfig {
    const val tillPaymentProductionBaseUrl = "https://api-terminal-gateway.tillpayments.com/devices/"
    const val tillPaymentSandBoxBaseUrl = "https://api-terminal-gateway.tillvision.show/devices/"

    const val tillQROrderPaymentProductionBaseUrl = "https://gateway.tillpayments.com/api/v3/"
    const val tillQROrderPaymentSandBoxBaseUrl = "https://test-gateway.tillpayments.com/api/v3/"

    const val RESPONSE400 = 400
    const val RESPONSE401 = 401
    const val RESPONSE403 = 403
    const val RESPONSE404 = 404
    const val RESPONSE422 = 422
    const val RESPONSE500 = 500
    const val RESPONSE201 = 201
    const val RESPONSE204 = 204
}
