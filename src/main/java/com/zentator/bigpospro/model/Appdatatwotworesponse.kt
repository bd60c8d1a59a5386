/*
 * Wraps an AppDataTwoTwo payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdatatwotworesponse(val data: AppDataTwoTwo?, val message: String?, val status: String?)
