/*
 * Function object for list filters: returns true when a row's "mst_invoice_details_id" equals the
 * product detail's id as a string.
 */
package com.zentator.bigpospro.helpers.refund

import com.zentator.bigpospro.helpers.config.checkString

class InvoiceDetailIdPredicate(private val productDetail: HashMap<String, Any?>) :
    (Map<String, Any?>) -> Boolean {
    override fun invoke(item: Map<String, Any?>): Boolean {
        return item["mst_invoice_details_id"] == productDetail["id"].checkString()
    }
}
