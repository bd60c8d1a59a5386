/*
 * Shows a product's stock for each branch through the look-up from TrackStockActivity. setUp signs
 * in through SettingsTestSupport, then adds a category, a product and an inventory row for the
 * support's branch to the backend's tables. The test searches "tea", waits for the list to fill,
 * and reads the single row from the adapter that TrackStockActivity keeps at class level.
 */
package com.zentator.bigpospro.activity

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The stock of a synced product, by branch, from the backend's stock look-up
@RunWith(RobolectricTestRunner::class)
class TrackStockActivityTest {
    private lateinit var support: SettingsTestSupport

    @Before
    fun setUp() {
        support = SettingsTestSupport()
        // Rows are added after sign-in, as maps of strings, so only the stock look-up reads them.
        support.backend.rows("categories").add(linkedMapOf("id" to "5", "name" to "Drinks"))
        support.backend.rows("products").add(linkedMapOf("id" to "70", "name" to "Iced Tea", "sku" to "TEA-1",
            "category_id" to "5", "price" to "3.50"))
        // The inventory row uses the support's branch id, so it belongs to the branch the terminal
        // is signed into.
        support.backend.rows("product_store_inventory").add(linkedMapOf("id" to "1", "product_id" to "70",
            "branch_id" to support.branchId, "quantity" to "12", "warning_quantity" to "2"))
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun searchShowsTheStockOfEachBranch() {
        val activity = Robolectric.buildActivity(TrackStockActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edtSearchStock).setText("tea")
        activity.findViewById<TextView>(R.id.btnSearch).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.recStockList)
        // The answer arrives on another thread, so the test waits for the list to fill instead of
        // asserting at once.
        assertTrue(support.waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        // single() fails if the search found more or fewer than one row.
        val row = TrackStockActivity.stockAdapter!!.stockTrackList.single()
        assertEquals("Iced Tea", row["product_name"])
        assertEquals("Main branch", row["branch"])
        // The quantity seeded as the text "12" comes back as the number 12.0.
        assertEquals(12.0, row["current_quantity"])
    }
}
