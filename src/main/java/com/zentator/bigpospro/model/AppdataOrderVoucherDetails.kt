/*
 * Wraps non-null order voucher data with nullable message and status strings.
 */
package com.zentator.bigpospro.model

class AppdataOrderVoucherDetails(val data: DataOrderVoucher, val message: String?, val status: String?)
