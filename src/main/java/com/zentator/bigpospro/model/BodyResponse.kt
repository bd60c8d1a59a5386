/*
 * Maps an XML Body element whose EntryPageFunctionalityResponse child is read with Simple XML.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false makes the parser skip elements in the body that this class does not list, rather
 * than fail.
 */
@Root(name = "Body", strict = false)
class BodyResponse(
    @field:Element(name = "EntryPageFunctionalityResponse")
    var entryPageResponse: EntryPageFunctionalityResponse? = null
)
