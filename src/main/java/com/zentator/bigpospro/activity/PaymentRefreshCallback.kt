package com.zentator.bigpospro.activity

/**
 * The FomoPay payment types received for a payment: picking one starts the FomoPay sale.
 */
internal typealias PaymentRefreshCallback = FomoPaymentTypeCallback
