/*
 * Simple XML binding for a soap-prefixed Body element holding an optional
 * TxDetailsInquiryCardInfoResponse. Unmapped elements are ignored because strict is off.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Namespace(
    prefix = "soap"
)
@Root(name = "Body", strict = false)
class TransactionBody(
    @field:Element(name = "TxDetailsInquiryCardInfoResponse")
    var entryPageResponse: TxDetailsInquiryCardInfoResponse? = null
)
