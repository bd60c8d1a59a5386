/*
 * Binds the TxDetailsInquiryCardInfoResponse element and exposes its
 * TxDetailsInquiryCardInfoResult child as an optional field. Other children are skipped because
 * strict is off.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(
    name = "TxDetailsInquiryCardInfoResponse",
    strict = false
)
class TxDetailsInquiryCardInfoResponse(
    @field:Element(
        name = "TxDetailsInquiryCardInfoResult"
    )
    var entryPageResult: TxDetailsInquiryCardInfoResult? = null
)
