/*
 * An empty class that the payment callbacks pass around only as the receiver for config extension
 * helpers.
 */
package com.zentator.bigpospro.activity

internal class ChangeAmountActivitySetPaymentData1
