/*
 * Root binding for an Envelope in the standard SOAP envelope namespace with prefix s, whose Body
 * maps to BodyResponse. Unknown elements are ignored.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Namespace(
    prefix = "s",
    reference = "http://schemas.xmlsoap.org/soap/envelope/"
)
@Root(name = "Envelope", strict = false)
class TrendingSearchResponseWrapper(
    @field:Element(name = "Body")
    var body: BodyResponse? = null
)
