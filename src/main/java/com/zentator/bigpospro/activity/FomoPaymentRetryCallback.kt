package com.zentator.bigpospro.activity

/**
 * Answer to the "payment in process" alert: retry queries the FomoPay status again, cancel stops
 * polling and closes the QR.
 */
typealias FomoPaymentRetryCallback = FomoPayStatusCallback
