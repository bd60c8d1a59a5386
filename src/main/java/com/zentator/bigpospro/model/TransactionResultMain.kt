/*
 * Root binding for a soap-prefixed Envelope whose Body maps to TransactionBody. Extra elements are
 * skipped because strict is off.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Namespace(
    prefix = "soap"
)
@Root(name = "Envelope", strict = false)
class TransactionResultMain(
    @field:Element(name = "Body")
    var body: TransactionBody? = null
)
