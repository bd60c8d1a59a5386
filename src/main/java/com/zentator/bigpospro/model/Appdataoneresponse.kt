/*
 * Wraps an AppDataOne payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdataoneresponse(val data: AppDataOne?, val message: String?, val status: String?)
