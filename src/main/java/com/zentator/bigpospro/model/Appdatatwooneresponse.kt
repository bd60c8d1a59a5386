/*
 * Wraps an AppDataTwoOne payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdatatwooneresponse(val data: AppDataTwoOne?, val message: String?, val status: String?)
