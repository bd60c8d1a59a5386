/*
 * Outer SOAP element that holds the parsed VoidTransactionV2Result. The empty constructor lets
 * Simple XML instantiate it, and the secondary constructor builds one directly.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Namespace(prefix = "soap")
@Root(name = "VoidTransactionV2Response", strict = false)

class VoidTransactionV2Response() {
    /**
     * Unlike the result's fields, this element keeps the default required = true, so parsing fails
     * when it is absent.
     */
    @field:Element(name = "VoidTransactionV2Result")
    var entryPageResponse: VoidTransactionV2Result? = null

    constructor(
        entryPageResponse: VoidTransactionV2Result?
    ) : this() {
        this.entryPageResponse = entryPageResponse
    }


}
