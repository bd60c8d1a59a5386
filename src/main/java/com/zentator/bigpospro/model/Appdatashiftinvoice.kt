/*
 * Wraps a DataShiftInvoice payload with the response's message and status strings.
 */
package com.zentator.bigpospro.model

class Appdatashiftinvoice(val data: DataShiftInvoice?, val message: String?, val status: String?)
