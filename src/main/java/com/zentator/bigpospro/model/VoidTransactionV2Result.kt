/*
 * Receives the child elements of a VoidTransactionV2Result XML element through Simple XML field
 * binding. With strict = false, unmapped elements are skipped. Every mapped element is optional,
 * so an absent one keeps its empty-string default.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Element names are matched exactly, so the lowercase status and refNo must match the case used in
 * the XML.
 */
@Root(name = "VoidTransactionV2Result", strict = false)
class VoidTransactionV2Result(
    @field:Element(name = "Version", required = false)
    var Version: String ="",
    @field:Element(name = "MerchantCode", required = false)
    var MerchantCode: String="",
    @field:Element(name = "CCTransId", required = false)
    var CCTransId: String="",
    @field:Element(name = "Currency", required = false)
    var Currency: String="",
    @field:Element(name = "Amount", required = false)
    var Amount: String="",
    @field:Element(name = "status", required = false)
    var status: String="",
    @field:Element(name = "ErrDesc", required = false)
    var ErrDesc: String="",
    @field:Element(name = "RRN", required = false)
    var RRN: String="",
    @field:Element(name = "TerminalID", required = false)
    var TerminalID: String="",
    @field:Element(name = "Signature", required = false)
    var Signature: String="",
    @field:Element(name = "SignatureType", required = false)
    var SignatureType: String="",
    @field:Element(name = "refNo", required = false)
    var refNo: String = "",
    )
{
}
