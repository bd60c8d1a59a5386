/*
 * Calls HelperClass's pricing functions and PriceBookApplyOnCartArr.GetPriceBookData with
 * hand-built product rows and cart lines, on a fresh database with branch 1 selected. taxMode
 * writes the display_price setting that the price and total checks depend on, so each of those
 * tests sets it first. Tea rows are 10.00 before tax (10.70 after) with the Large option picked at
 * 1.00 (1.07 after). Price book tests insert an active book 2 for branch 1 with product 7 at 8.00,
 * and its VIP tag limits it to tagged customers. Each expected figure is traced in the comment
 * beside it.
 */
package com.zentator.bigpospro.global

import android.content.ContentValues
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.pricebook.PriceBookApplyOnCartArr
import com.zentator.bigpospro.helpers.promotion.DiscountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Pricing rules as the product list, the product dialog and the cart refresh call them.
@RunWith(RobolectricTestRunner::class)
class HelperClassTest {

    @Before
    fun setUp() {
        // AppDriver sets up the app before App.context is used below.
        AppDriver()
        Preferences.setPreference(App.context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main"}""")
    }

    /**
     * display_price "0" is inclusive pricing and "1" is exclusive. The setting is replaced as a
     * whole, with code SG kept.
     */
    private fun taxMode(inclusive: Boolean) {
        Preferences.setPreference(App.context, Consts.SETTINGDATA, """{"code":"SG","display_price":"${if (inclusive) "0" else "1"}"}""")
    }

    // A product row as the product list reads it, with one "Large" option picked.
    private fun tea(qty: String): HashMap<String, Any?> = hashMapOf(
        "id" to "7", "name" to "Tea", "price_before_tax" to "10.0", "price_after_tax" to "10.7",
        "tax_rate" to "7.0", "tax_id" to "3", "Qty" to qty,
        "sub_variation" to arrayListOf(hashMapOf<String, Any>(
            "id" to "1", "group_type" to "single", "enable_quantity" to "0",
            "productvariantsgroupoptions" to arrayListOf(
                hashMapOf<String, Any>("Id" to "11", "option_name" to "Large", "is_default" to "1", "price_tax_excluded" to "1.0", "price_tax_included" to "1.07"),
                hashMapOf<String, Any>("Id" to "12", "option_name" to "Small", "is_default" to "0", "price_tax_excluded" to "0.5", "price_tax_included" to "0.535")
            )
        ))
    )

    @Test
    fun inclusiveTaxIsTakenOutOfThePriceAfterTax() {
        taxMode(inclusive = true)
        val product = tea("2")
        // price_before_tax is changed to 9.0 to show it is ignored in inclusive mode: 22.00 is
        // 23.54 less the 1.54 tax, with no 9.0 in it.
        product["price_before_tax"] = "9.0"
        val price = HelperClass.getSubPriceorTax(product, hashMapOf(), false)
        // 2 x (10.70 + 1.07) = 23.54, of which 23.54 x 7 / 107 = 1.54 is tax
        assertEquals(22.0, price[0].anyDouble(), 0.001)
        // index 1 of the result is the tax part.
        assertEquals(1.54, price[1].anyDouble(), 0.001)
    }

    @Test
    fun priceBookPriceIsUsedForTheCustomerItIsFor() {
        taxMode(inclusive = false)
        val db = DBHelper.getInstance(App.context).writableDatabase
        db.insert("tax", null, ContentValues().apply { put("id", 3); put("rate", 7.0); put("status", 1) })
        db.insert("price_book", null, ContentValues().apply {
            // Only customers with the VIP tag inserted below get this book's prices.
            put("id", 2); put("name", "Members"); put("status", 1); put("is_default", 2); put("duration", "0"); put("display_order", 1)
        })
        db.insert("price_book_branch", null, ContentValues().apply { put("id", 1); put("price_book_id", 2); put("branch_id", 1); put("status", 1) })
        db.insert("price_book_product", null, ContentValues().apply {
            put("id", 5); put("price_book_id", 2); put("product_id", 7); put("price_before_tax", 8.0); put("price_after_tax", 8.56)
            // max_qty 0.0 here, unlike the cap of 10 in the next test.
            put("tax_id", 3); put("min_qty", 1.0); put("max_qty", 0.0); put("status", 1)
        })
        db.insert("price_book_tag", null, ContentValues().apply { put("id", 1); put("price_book_id", 2); put("tag_id", 4); put("tag", "VIP"); put("status", 1) })

        // A customer whose tags include VIP, the book's tag.
        val member = hashMapOf<String, Any?>("id" to "9", "tags" to "VIP")
        val book = HelperClass.getPriceBook(hashMapOf("id" to "7", "QTY" to "2"), member)
        // The book's 8.00 replaces the product's 10.00 for this customer.
        assertEquals(8.0, book["price_before_tax"].anyDouble(), 0.001)

        // With the price book enabled the dialog's price is 2 x (8.00 + 1.00 for "Large")
        val bookPrice = HelperClass.getSubPriceorTax(tea("2"), member, true)
        assertEquals(18.0, bookPrice[0].anyDouble(), 0.001)
        // 18.00 x 7% gives 1.26 tax.
        assertEquals(1.26, bookPrice[1].anyDouble(), 0.001)

        // A walk-in customer has no VIP tag, so the product's own price stays
        assertTrue(HelperClass.getPriceBook(hashMapOf("id" to "7", "QTY" to "2"), hashMapOf()).isEmpty())
        // Without a book the exclusive price is 2 x (10.00 + 1.00) = 22.00.
        assertEquals(22.0, HelperClass.getSubPriceorTax(tea("2"), hashMapOf(), true)[0].anyDouble(), 0.001)

        // Only priceBookQTY units get the book's price: 1 x 9.00 + 1 x 11.00
        val oneUnit = tea("2")
        // Limits the book's price to one of the two units.
        oneUnit["priceBookQTY"] = "1"
        // The book found above is passed in, so one unit is 8.00 + 1.00 and the other 10.00 +
        // 1.00, giving 20.00.
        assertEquals(20.0, HelperClass.getSubPriceorTax(oneUnit, member, false, book)[0].anyDouble(), 0.001)
    }

    @Test
    fun aProductNewToTheCartGetsTheBookForNoMoreThanItsQuantity() {
        val db = DBHelper.getInstance(App.context).writableDatabase
        db.insert("price_book", null, ContentValues().apply {
            put("id", 2); put("name", "Members"); put("status", 1); put("is_default", 2); put("duration", "0"); put("display_order", 1)
        })
        db.insert("price_book_branch", null, ContentValues().apply { put("id", 1); put("price_book_id", 2); put("branch_id", 1); put("status", 1) })
        // No tax row exists in this test, and max_qty 10 caps how many units get the book's price.
        db.insert("price_book_product", null, ContentValues().apply {
            put("id", 5); put("price_book_id", 2); put("product_id", 7); put("price_before_tax", 8.0); put("price_after_tax", 8.56)
            put("min_qty", 1.0); put("max_qty", 10.0); put("status", 1)
        })
        // 4 picked in the product dialog, under a cap of 10
        val book = PriceBookApplyOnCartArr.GetPriceBookData(arrayListOf(), hashMapOf("id" to "7"), hashMapOf(), 4.0)
        // ApplyQTY is the picked 4, which is under the cap of 10; the empty cart list holds
        // nothing that counts toward the cap.
        assertEquals(4.0, book["ApplyQTY"].anyDouble(), 0.001)
    }

    // A cart line of 2 x 10.00 + 7% tax, 10% off by promotion and 3.00 off by hand
    private fun cartLine(): HashMap<String, Any?> = hashMapOf(
        "id" to "1", "product_id" to "7", "product_price" to "20.0", "product_qty" to "2", "tax_value" to "1.4",
        "tax_rate" to "7.0", "per_item_takeaway_charge" to "0.0", "discount_type" to "1", "discount" to "3.0",
        "is_take_away" to "0", "product_total_points" to "0",
        "promotionData" to arrayListOf(hashMapOf<String, Any>(
            "id" to "4", "name" to "Ten off", "discount_type" to DiscountType.take_percentage_off, "discounted_value" to "10", "ApplyedQty" to 2.0
        ))
    )

    @Test
    fun promotionAndLineDiscountComeOffTheLinePrice() {
        taxMode(inclusive = false)
        // The five flags are passed as the cart refresh passes them; the result is read by key
        // below.
        val data = HelperClass.getdataAfterPromtion(cartLine(), false, false, true, false, false)
        // 20.00 less the 10% promotion on both units gives 18.00.
        assertEquals(18.0, data["afterProPrice"].anyDouble(), 0.001)
        // The 3.00 line discount then comes off: 18.00 - 3.00 = 15.00.
        assertEquals(15.0, data["disCountPrice"].anyDouble(), 0.001)
        // isShowDis is true when the line carries a discount.
        assertTrue(data["isShowDis"].checkBoolean())
    }

    @Test
    fun orderTotalsSplitDineInFromTakeAway() {
        taxMode(inclusive = false)
        // A take-away line of 5.00 with a per-item charge of 1.00 and no discount.
        val takeAway = hashMapOf<String, Any?>(
            "id" to "2", "product_id" to "8", "product_price" to "5.0", "product_qty" to "1", "tax_value" to "0.42",
            "tax_rate" to "7.0", "per_item_takeaway_charge" to "1.0", "discount_type" to "-1", "is_take_away" to "1",
            "product_total_points" to "0"
        )
        // isSplite false and an empty surchargeDic; display_price "1" is passed in SettingData.
        val totals = HelperClass.cartDataTOOrderDetail(hashMapOf(
            "ArrayCart" to arrayListOf(cartLine(), takeAway), "isSplite" to false,
            "SettingData" to hashMapOf("display_price" to "1"), "surchargeDic" to hashMapOf<String, Any>()
        ))
        // 15.00 dine-in plus 5.00 + 1.00 take-away charge
        assertEquals(21.0, totals["SubTotal"].anyDouble(), 0.001)
        // Only the discounted dine-in line counts toward subtotal_dine_in.
        assertEquals(15.0, totals["subtotal_dine_in"].anyDouble(), 0.001)
        // The dine-in tax shrinks with its discounts: 1.40 x 15 / 20
        assertEquals(1.05, totals["tax_dine_in"].anyDouble(), 0.001)
        // The total tax is the scaled dine-in 1.05 plus the take-away line's 0.42, which is left
        // unchanged.
        assertEquals(1.05 + 0.42, totals["tax"].anyDouble(), 0.001)
        // 2 dine-in units plus 1 take-away unit.
        assertEquals(3.0, totals["Total_Qty"].anyDouble(), 0.001)
    }
}
