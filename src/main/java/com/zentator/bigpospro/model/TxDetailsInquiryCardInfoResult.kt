/*
 * Holds the result of a card transaction details inquiry, filled by the Simple XML framework from
 * an XML element of the same name. Each field is bound through its backing field, and each is
 * optional, so an element missing from the XML leaves its empty-string default. Because every
 * constructor parameter has a default, Kotlin also generates the no-argument constructor the
 * parser needs.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Setting strict = false makes the parser skip child elements that have no field mapped here
 * instead of failing.
 */
@Root(name = "TxDetailsInquiryCardInfoResult", strict = false)
class TxDetailsInquiryCardInfoResult(
    @field:Element(name = "MerchantCode", required = false)
    var MerchantCode: String = "",
    @field:Element(name = "PaymentId", required = false)
    var PaymentId: String = "",
    @field:Element(name = "RefNo", required = false)
    var RefNo: String = "",
    @field:Element(name = "Amount", required = false)
    var Amount: String = "",
    @field:Element(name = "Currency", required = false)
    var Currency: String = "",
    @field:Element(name = "Remark", required = false)
    var Remark: String = "",
    @field:Element(name = "TransId", required = false)
    var TransId: String = "",
    @field:Element(name = "AuthCode", required = false)
    var AuthCode: String = "",
    @field:Element(name = "Status", required = false)
    var Status: String = "",
    @field:Element(name = "Errdesc", required = false)
    var Errdesc: String = ""
){
}
