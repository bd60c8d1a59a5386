/*
 * Wraps an AppDataTwoThree payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdatatwothreeresponse(val data: AppDataTwoThree?, val message: String?, val status: String?)
