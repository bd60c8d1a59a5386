package com.zentator.bigpospro.activity

/**
 * Answer to the network-retry alert of a FomoPay status query: retry queries again, cancel closes
 * the QR.
 */
typealias FomoNetworkRetryCallback = FomoPayTimeoutCallback
