/*
 * Tests AddCartData.InsertIntomst_cart against a fresh database holding tax 3 at 7% and product 7
 * (Tea) at 10.00 before tax. setUp stores Singapore settings with display_price "1", branch 1 and
 * open shift 5, then builds a plain Activity whose context, with a new LinearLayout, is passed to
 * every call. The add helper returns the dictionary the insert reports through
 * RefreshWithDictionary. Tests read the new cart id and its CartDetail line id from that reply and
 * pass them back to edit the same line.
 */
package com.zentator.bigpospro.global

import android.app.Activity
import android.content.ContentValues
import android.widget.LinearLayout
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddCartDataTest {

    /**
     * Built last in setUp, after the preferences and rows it depends on are in place.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        val context = AppDriver().context
        // display_price "1" is the value HelperClassTest uses for tax-exclusive pricing, which
        // fits 3 x 10.00 giving 30.00 with 2.10 tax on top.
        Preferences.setPreference(context, Consts.SETTINGDATA, """{"code":"SG","display_price":"1"}""")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main"}""")
        // An open shift; closedShiftOrMissingTableRefusesTheAdd switches it to -1 to see the add
        // refused.
        Preferences.setPreference(context, "shift_id", "5")
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("tax", null, ContentValues().apply { put("id", 3); put("rate", 7.0); put("code", "GST"); put("status", 1) })
        db.insert("products", null, ContentValues().apply {
            put("id", 7); put("name", "Tea"); put("price_before_tax", 10.0); put("price_after_tax", 10.7); put("tax_id", 3)
            put("pricing_type", "0"); put("has_inventory", 0); put("status", 1); put("cost", 2.0); put("product_point", 0.0)
        })
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Returns whatever reached onValuesReceive during the call. If the callback has not fired by
     * the time the call returns, the empty map created here comes back.
     */
    private fun add(dic: Map<String, Any?>, newCart: Boolean): HashMap<String, Any?> {
        var reply = HashMap<String, Any?>()
        AddCartData.InsertIntomst_cart(LinearLayout(activity), activity, dic, newCart, object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                reply = dataDic
            }
        })
        return reply
    }

    @Test
    fun editingALineRepricesItInPlace() {
        val tea = hashMapOf<String, Any?>("id" to "7", "name" to "Tea", "price_before_tax" to "10.0", "price_after_tax" to "10.7", "tax_rate" to "7.0", "tax_id" to "3")
        // cart_id "-1" with newCart true starts a new cart, whose id comes back in the reply.
        val first = add(hashMapOf("ProductDetail" to tea, "qty" to "1", "cart_id" to "-1"), true)
        val cartId = first["cart_id"].checkString()
        // The new cart holds exactly one CartDetail line; its id is kept to edit that line later.
        val lineId = first["CartData"].checkHashMap()["CartDetail"].checkArrayList().single()["id"].checkString()

        // Passing the cart id and STR_CART_ID, the line's id, with newCart false makes this call
        // rewrite that line instead of adding a second one.
        val edited = add(hashMapOf("ProductDetail" to tea, "qty" to "3", "cart_id" to cartId, "STR_CART_ID" to lineId, "Note" to "Less sugar"), false)
        assertEquals(cartId, edited["cart_id"].checkString())
        val line = edited["CartData"].checkHashMap()["CartDetail"].checkArrayList().single()
        assertEquals(lineId, line["id"].checkString())
        // The quantity is replaced by 3, not added to the earlier 1.
        assertEquals(3.0, line["product_qty"].anyDouble(), 0.001)
        // 3 x 10.00 before tax gives 30.00.
        assertEquals(30.0, line["product_price"].anyDouble(), 0.001)
        // 30.00 x 7% gives 2.10 tax.
        assertEquals(2.1, line["tax_value"].anyDouble(), 0.001)
        assertEquals("Less sugar", line["remark"].checkString())
    }

    @Test
    fun editingACourtBookingLineKeepsOneBooking() {
        // A court-hire product whose sport_data describes a one-hour booking of court 4.
        val court = hashMapOf<String, Any?>("id" to "7", "name" to "Court hire", "price_before_tax" to "10.0", "price_after_tax" to "10.7", "tax_rate" to "7.0", "tax_id" to "3",
            "sport_data" to hashMapOf("sport_id" to "2", "court_id" to "4", "duration" to "60", "court_name" to "Court 4", "sport_name" to "Badminton",
                "start_date_time" to "2026-12-18 10:00:00", "end_date_time" to "2026-12-18 11:00:00"))
        // The first add stores one booking tied to the new line.
        val first = add(hashMapOf("ProductDetail" to court, "qty" to "1", "cart_id" to "-1"), true)
        val cartId = first["cart_id"].checkString()
        val lineId = first["CartData"].checkHashMap()["CartDetail"].checkArrayList().single()["id"].checkString()

        // The line is edited from the cart, which carries its booking, here stretched to two hours
        court["sport_data"] = hashMapOf("sport_id" to "2", "court_id" to "4", "duration" to "120", "court_name" to "Court 4", "sport_name" to "Badminton",
            "start_date_time" to "2026-12-18 10:00:00", "end_date_time" to "2026-12-18 12:00:00")
        // Edits the same line with the two-hour booking.
        add(hashMapOf("ProductDetail" to court, "qty" to "1", "cart_id" to cartId, "STR_CART_ID" to lineId), false)

        // Bookings are looked up by cart id; a second row here would mean the edit added a booking
        // instead of changing it.
        val bookings = DBHelper.getInstance(activity).selectQry("select * from mst_cart_sport_booking where cart_id = $cartId")
        assertEquals(1, bookings.size)
        // The remaining booking still points at the edited line.
        assertEquals(lineId, bookings.single()["mst_cart_detail_id"].checkString())
        // It carries the edited end time, one hour later than the first.
        assertEquals("2026-12-18 12:00:00", bookings.single()["end_date_time"].checkString())
    }

    @Test
    fun closedShiftOrMissingTableRefusesTheAdd() {
        // shift_id -1 makes the add fail before anything is stored.
        Preferences.setPreference(activity, "shift_id", "-1")
        val closed = add(hashMapOf("ProductDetail" to hashMapOf("id" to "7"), "qty" to "1", "cart_id" to "-1"), true)
        assertFalse(closed["status"].checkBoolean())
        // The failed reply sets isOpenShift, which flags the closed shift.
        assertTrue(closed["isOpenShift"].checkBoolean())

        Preferences.setPreference(activity, "shift_id", "5")
        // With the shift open again, tables are enabled for a restaurant, and the request names no
        // table.
        Preferences.setPreference(activity, Consts.SETTINGDATA, """{"code":"SG","enable_table":"1","establishment_type":"restaurant"}""")
        val noTable = add(hashMapOf("ProductDetail" to hashMapOf("id" to "7"), "qty" to "1", "cart_id" to "-1"), true)
        assertFalse(noTable["status"].checkBoolean())
        // This refusal sets isOpenTable instead of isOpenShift.
        assertTrue(noTable["isOpenTable"].checkBoolean())
        // Neither refused add created a cart row.
        assertTrue(DBHelper.getInstance(activity).selectQry("select id from mst_cart").isEmpty())
    }
}
