/*
 * Simple XML mapping of a SOAP Body that holds the VoidTransactionV2Response, and it sits inside
 * the Envelope of CencelTransactionResultMain.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * strict = false lets elements in the body that are not listed here be skipped instead of failing
 * the parse.
 */
@Namespace(prefix = "soap")
@Root(name = "Body", strict = false)
class CancelTransactionBody(
    @field:Element(name = "VoidTransactionV2Response")
    var entryPageResponse: VoidTransactionV2Response? = null
)
