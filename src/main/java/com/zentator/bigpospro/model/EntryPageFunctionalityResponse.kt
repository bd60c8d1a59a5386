/*
 * Deserializes the XML Body's EntryPageFunctionalityResult element into entryPageResult via Simple
 * XML.
 */
package com.zentator.bigpospro.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false ignores XML content that is not mapped here.
 */
@Root(name = "Body", strict = false)
class EntryPageFunctionalityResponse(
    @field:Element(name = "EntryPageFunctionalityResult")
    var entryPageResult: EntryPageFunctionalityResult? = null
)
