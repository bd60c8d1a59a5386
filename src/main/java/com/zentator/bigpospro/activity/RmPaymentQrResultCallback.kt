package com.zentator.bigpospro.activity

/**
 * Result of the Revenue Monster QR dialog: closing it without a result stops polling and checks
 * the payment once more before giving it up.
 */
typealias RmPaymentQrResultCallback = PaymentCheckRetryCallback
