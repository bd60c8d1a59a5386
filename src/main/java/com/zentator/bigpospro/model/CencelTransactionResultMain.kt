/*
 * Root of a SOAP Envelope parse for a void-transaction reply, where the Envelope's Body element
 * maps to CancelTransactionBody, which carries the response.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Namespace(prefix = "soap")
@Root(name = "Envelope", strict = false)
class CencelTransactionResultMain(
    @field:Element(name = "Body")
    var body: CancelTransactionBody? = null
)
