package com.zentator.bigpospro.activity

/**
 * Marks the holder of a payment gateway's setup; the scan checks it is asked for
 * (isUserScanEnable, isMerchantScanEnable, paymentScanType, getCardORQROptionList) are the
 * helpers.config settings extensions.
 */
interface PaymentSetupListener
