/*
 * Holds a voucher code paired with its amount, both kept as strings.
 */
package com.zentator.bigpospro.model

data class MultiVoucherDatas (

	var vouchercode : String,
	var amount : String
)
