package com.zentator.bigpospro.helpers.config

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.promotion.DiscountType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Tax, discount and take-away charge of a cart line, as the cart and the receipt work them out.
@RunWith(RobolectricTestRunner::class)
class PriceQtyCalculationExtensionTest {

    private fun country(code: String) =
        Preferences.setPreference(RuntimeEnvironment.getApplication(), Consts.SETTINGDATA, """{"code":"$code"}""")

    private val oneFree = arrayListOf(hashMapOf<String, Any>("promotion_discount_type" to DiscountType.buy_x_get_y_for_free, "promtion_product_qty" to "1"))

    @Test
    fun taxIsAddedOnTopOrTakenOutOfTheGross() {
        country("SG")
        assertEquals(0.7245, 10.35.taxCal(7.0), 0.00001)
        assertEquals(7.0, 107.0.taxCal(7.0, true), 0.00001)
        assertEquals(0.65, 10.0.taxCal(7.0, true), 0.00001)
        // Dong amounts have no decimals
        country("VN")
        assertEquals(988.0, 12345.0.taxCal(8.0), 0.00001)
    }

    @Test
    fun lineDiscountByPercentOrAmount() {
        country("SG")
        val line = hashMapOf<String, Any>("product_price" to "20.0", "tax_value" to "1.4", "product_qty" to "2", "discount_type" to "0", "discount" to "10")
        assertEquals(2.0, getDisCountPrice(line), 0.001)
        // Tax-inclusive prices take the percentage of the price with its tax
        line["isTaxInclusive"] = true
        assertEquals(2.14, getDisCountPrice(line), 0.001)
        line["discount_type"] = "1"
        line["discount"] = "3"
        line["promotionData"] = arrayListOf(hashMapOf<String, Any>("promotion_total_amount" to "2.0"))
        assertEquals(5.0, getDisCountPrice(line), 0.001)
        line["isNOTShowPromtoion"] = true
        assertEquals(3.0, getDisCountPrice(line), 0.001)
    }

    @Test
    fun freeUnitsPayNoTakeAwayChargeAndShareTheDiscount() {
        country("SG")
        val line = hashMapOf<String, Any>("takeaway_charge" to "6.0", "product_qty" to "3", "promotionData" to oneFree)
        assertEquals(4.0, line.getTakeAwayCharge(), 0.001)
        // 10% of 100 plus the charge of the two paid units
        line.putAll(mapOf("discount_type" to "0", "discount" to "10"))
        assertEquals(10.4, DiscountPrice(100.0, line), 0.001)
        // A fixed discount is shared out by the amount's part of the line price
        val fixed = hashMapOf<String, Any>("discount_type" to "1", "discount" to "5", "product_price" to "100")
        assertEquals(2.5, DiscountPrice(50.0, fixed), 0.001)
    }
}
