package com.zentator.bigpospro.helpers.config

import com.zentator.bigpospro.global.StringFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReceiptTextExtensionTest {

    @Test
    fun processedByFollowsTheInvoiceStatus() {
        StringFile.lanSetUp("en")
        assertEquals("${StringFile.Processed_by_txt} Ann", " Ann ".addProcessBY("0"))
        assertEquals("${StringFile.refunded_by_txt} Ann", "Ann".addProcessBY("1"))
        assertEquals("${StringFile.cancel_by_txt} Ann", "Ann".addProcessBY("2"))
    }

    @Test
    fun orderByNamesTheUserUnlessSelfPickup() {
        StringFile.lanSetUp("en")
        val user = mapOf("firstname" to "Ann", "lastname" to "Lee")
        assertEquals(StringFile.order_by_txt.replace("@", "Ann Lee"), user.addOrderBY(false))
        assertEquals("Ann Lee", user.addOrderBY(true))
        assertEquals("", mapOf<String, Any?>().addOrderBY(false))
    }

    @Test
    fun serviceChargeRateOnlyWithARate() {
        assertEquals("(10%)", mapOf("service_charge_rate" to "10").receiptServiceChargeRate())
        assertEquals("", mapOf("service_charge_rate" to "0").receiptServiceChargeRate())
    }

    @Test
    fun guestCheckRowsMatchByTitle() {
        val row = mapOf<String, Any?>("title" to " subtotal ")
        assertTrue(row.getGuestCheckVal(arrayOf("Sub Total", "SUBTOTAL")))
        assertTrue(row.getGuestCheckVal("Sub Total", "SUBTOTAL"))
        assertFalse(row.getGuestCheckVal("DISCOUNT"))
    }
}
