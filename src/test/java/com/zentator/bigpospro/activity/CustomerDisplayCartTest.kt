/*
 * Exercises the customer-facing presentation without a second physical display. It is built on the
 * default display of a plain host activity and fed a cart through the RefreshAdsScreen singleton;
 * its rows, customer fields and footer are then read back, and an empty notification hides the
 * cart panel. @Before sets App.application, and @After dismisses the screen and clears the
 * SecondScreenActivity singleton.
 */
package com.zentator.bigpospro.activity

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartSecondScreenFooterAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAdsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The customer-facing second screen: the dashboard sends the cart through RefreshAdsScreen and
 * the presentation shows its rows, the customer and the totals.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerDisplayCartTest {
    /**
     * Kept so that close() can dismiss the screen even when an assertion fails.
     */
    private var screen: SecondScreenActivity? = null

    @Before
    fun app() {
        // Set before getInstance, because the app's static application field is not set up in this
        // test.
        App.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun close() {
        screen?.dismiss()
        // Clearing the singleton makes the next getInstance build a fresh screen.
        SecondScreenActivity.clearInstance()
    }

    @Test
    fun secondScreenShowsTheCartTheDashboardSends() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The presentation is placed on the default display, since the test has no other display.
        val display = (host.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY)
        val screen = SecondScreenActivity.getInstance(host, display).also { this.screen = it }
        // create() runs onCreate (layout, adapters, RefreshAdsScreen listener) without adding the
        // presentation's window.
        screen.create()

        // Two cart rows give the list two items. The customer name is the first and last name
        // joined by a space.
        RefreshAdsScreen.getInstance().notifyCartData(
            cartdetail = hashMapOf("sub_total" to "9.00", "tax" to "0.54", "grand_total" to "9.54"),
            CustomerDetail = hashMapOf("firstname" to "Ana", "lastname" to "Lee", "email" to "ana@example.com"),
            cartdata = arrayListOf(
                hashMapOf("product_name" to "Latte", "product_qty" to "2", "product_price" to "4.50"),
                hashMapOf("product_name" to "Bagel", "product_qty" to "1", "product_price" to "0.00"),
            ),
            isFor = "cart"
        )

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rlCart).visibility)
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rcvSecondScreenCart).adapter!!.itemCount)
        assertEquals("Ana Lee", screen.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        assertEquals("ana@example.com", screen.findViewById<TextView>(R.id.tvCustomerEmail).text.toString())
        val footer = (screen.findViewById<RecyclerView>(R.id.rcvSecondScreenCartFooter).adapter as CartSecondScreenFooterAdapter).footerData
        // The footer starts with the subtotal row and ends with the grand total row.
        assertEquals(StringFile.SUBTOTAL_txt, footer.first()["title"])
        assertEquals(StringFile.GRANDTOTAL_txt, footer.last()["title"])
        // The value is also the assertion message, so a failure prints what was shown.
        assertTrue(footer.last()["value"].toString(), footer.last()["value"].toString().contains("9.54"))

        // An empty cart hides the cart panel again.
        RefreshAdsScreen.getInstance().notifyCartData(isFor = "cart")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rlCart).visibility)
    }
}
