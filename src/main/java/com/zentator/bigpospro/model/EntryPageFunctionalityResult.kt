/*
 * Maps an XML element named EntryPageFunctionalityResult onto one flat object, using Simple XML
 * annotations. Each property mirrors a single child element, matched by exact tag name. Every
 * value is held as a String, including amounts, rates and flags, so any numeric parsing or status
 * check is left to whoever reads the object. Nothing is nested or computed here: the framework
 * fills the fields while parsing, and callers can read or overwrite them afterwards through the
 * mutable properties.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "EntryPageFunctionalityResult", strict = false)
class EntryPageFunctionalityResult(

        @field:Element(name = "ActionType", required = false)
        var ActionType: String = "",

        @field:Element(name = "Amount", required = false)
        var Amount: String = "",

        @field:Element(name = "AmountBeforeDiscount", required = false)
        var AmountBeforeDiscount: String = "",

        @field:Element(name = "AuthCode", required = false)
        var AuthCode: String = "",

        @field:Element(name = "BankMID", required = false)
        var BankMID: String = "",

        @field:Element(name = "BindCardErrDescc", required = false)
        var BindCardErrDescc: String="",

        @field:Element(name = "CCName", required = false)
        var CCName: String="",

        @field:Element(name = "CCNo", required = false)
        var CCNo: String = "",

        @field:Element(name = "CardType", required = false)
        var CardType: String ="",

        @field:Element(name = "Currency", required = false)
        var Currency : String ="",

        @field:Element(name = "DCCConversionRate", required = false)
        var DCCConversionRate: String="",

        @field:Element(name = "DCCStatus", required = false)
        var DCCStatus: String="",

        @field:Element(name = "Discount", required = false)
        var Discount: String="",

        @field:Element(name = "ErrDesc", required = false)
        var ErrDesc: String="",

        @field:Element(name = "Lang", required = false)
        var Lang: String="",

        @field:Element(name = "MerchantCode", required = false)
        var MerchantCode: String="",

        @field:Element(name = "OriginalAmount", required = false)
        var OriginalAmount: String="",

        @field:Element(name = "OriginalCurrency", required = false)
        var OriginalCurrency: String="",
        @field:Element(name = "PaymentId", required = false)
        var PaymentId: String="",

        @field:Element(name = "PaymentType", required = false)
        var PaymentType: String="",

        @field:Element(name = "QRCode", required = false)
        var QRCode: String="",

        @field:Element(name = "QRValue", required = false)
        var QRValue: String="",

        @field:Element(name = "RefNo", required = false)
        var RefNo: String="",

        @field:Element(name = "Remark", required = false)
        var Remark: String="",

        @field:Element(name = "Requery", required = false)
        var Requery: String="",

        @field:Element(name = "S_bankname", required = false)
        var S_bankname: String="",

        @field:Element(name = "S_country", required = false)
        var S_country: String="",

        @field:Element(name = "SettlementAmount", required = false)
        var SettlementAmount: String="",

        @field:Element(name = "SettlementCurrency", required = false)
        var SettlementCurrency: String="",

        @field:Element(name = "Signature", required = false)
        var Signature: String="",

        @field:Element(name = "Status", required = false)
        var Status: String="",

        @field:Element(name = "TokenId", required = false)
        var TokenId: String="",

        @field:Element(name = "TransId", required = false)
        var TransId: String="",

        @field:Element(name = "Xfield1", required = false)
        var Xfield1: String="",

        @field:Element(name = "Xfield2", required = false)
        var Xfield2: String=""

)
