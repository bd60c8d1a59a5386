package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * The SOAP envelope of iPay88's EntryPageFunctionality answer (Envelope/Body/
 * EntryPageFunctionalityResponse/EntryPageFunctionalityResult).
 */
@Root(name = "Envelope", strict = false)
class EntryPageFunctionalityMain(
    @field:Path("Body/EntryPageFunctionalityResponse")
    @field:Element(name = "EntryPageFunctionalityResult", required = false)
    var result: EntryPageFunctionalityResult? = null
)
