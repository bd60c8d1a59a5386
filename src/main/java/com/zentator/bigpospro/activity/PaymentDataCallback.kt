package com.zentator.bigpospro.activity

/**
 * Marks the holder of a payment's data; its scan settings are read through the helpers.config
 * settings extensions.
 */
interface PaymentDataCallback
