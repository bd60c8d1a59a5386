/*
 * Opens LoyaltyFeatureActivity against the backend held by CustomerTestSupport and drives its
 * option menu, which swaps the nav host between the QR and voucher destinations and updates the
 * header. Vouchers are seeded on the backend before the activity starts. The voucher fragment
 * loads them asynchronously, so the tests poll its adapter's item count. The paging test also
 * counts the backend's voucher calls to show that a page is requested only once.
 */
package com.zentator.bigpospro.activity

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.backend.BackendStandIn
import com.zentator.bigpospro.fragment.loyalty.LoyaltyVoucherFragment
import com.zentator.bigpospro.helpers.customer.CustomerTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The loyalty screen opens on the member QR; its menu switches to the branch's vouchers and back. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyFeatureActivityTest {
    private val support = CustomerTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun theMenuShowsTheVoucherListAndTheMemberQr() {
        support.backend.seedVoucher("DISC10", BackendStandIn.DISCOUNT_VOUCHER, name = "10 off", amount = 10.0)
        val activity = Robolectric.buildActivity(LoyaltyFeatureActivity::class.java).setup().get()
        val header = activity.findViewById<TextView>(R.id.tvLoyaltySelectedHeader)
        val navigation = Navigation.findNavController(activity, R.id.fragmentNavHost)
        assertEquals("Loyalty QR", header.text.toString())
        assertEquals(R.id.fragmentLoyaltyQR, navigation.currentDestination!!.id)

        // Position 1 of the options menu is Voucher and position 0 is the loyalty QR.
        option(activity, 1).performClick()
        assertEquals("Voucher", header.text.toString())
        assertEquals(R.id.fragmentLoyaltyVoucher, navigation.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // Navigation commits its fragment transactions asynchronously. Running them now makes
        // primaryNavigationFragment the voucher fragment rather than the QR one.
        host.childFragmentManager.executePendingTransactions()
        val vouchers = host.childFragmentManager.primaryNavigationFragment as LoyaltyVoucherFragment
        // The voucher list arrives from the backend asynchronously, so this polls until the one
        // seeded voucher is in the adapter.
        assertTrue(support.waitFor { vouchers.voucherAdapter!!.itemCount == 1 })
        val list = vouchers.requireView().findViewById<RecyclerView>(R.id.rcvVoucherList)
        list.measure(0, 0)
        list.layout(0, 0, 600, 1000)
        assertEquals("10 off", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvVoucherName).text.toString())

        option(activity, 0).performClick()
        assertEquals(R.id.fragmentLoyaltyQR, navigation.currentDestination!!.id)
    }

    // 45 vouchers are three pages. Scrolled to the end, back a little and to the end again before the second page
    // arrives, the list asks for that page once and shows its vouchers after the first page's.
    @Test
    fun theVoucherListScrolledToItsEndTwiceFetchesTheNextPageOnce() {
        // Seeds barcodes V100 to V144 in order.
        repeat(45) { support.backend.seedVoucher("V${100 + it}", BackendStandIn.DISCOUNT_VOUCHER, amount = 1.0) }
        val activity = Robolectric.buildActivity(LoyaltyFeatureActivity::class.java).setup().get()
        option(activity, 1).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        host.childFragmentManager.executePendingTransactions()
        val vouchers = host.childFragmentManager.primaryNavigationFragment as LoyaltyVoucherFragment
        // The first page holds 20 of the 45 vouchers.
        assertTrue(support.waitFor { vouchers.voucherAdapter!!.itemCount == 20 })
        val list = vouchers.requireView().findViewById<RecyclerView>(R.id.rcvVoucherList)
        list.measure(0, 0)
        // A list only 100 pixels high shows just a few rows, so a scroll can reach its end.
        list.layout(0, 0, 600, 100)
        // Each round scrolls far past the last row and then 20 pixels back. The second round hits
        // the end again while the second page may still be loading.
        repeat(2) {
            list.scrollBy(0, 100_000)
            list.scrollBy(0, -20)
        }
        assertTrue(support.waitFor { vouchers.voucherAdapter!!.itemCount >= 40 })
        // Exactly the first 40 barcodes in order: page one followed by page two, with no page
        // repeated and the third page not yet fetched.
        assertEquals((100 until 140).map { "V$it" }, vouchers.voucherAdapter!!.voucherDataList.map { it["voucher_barcode"] })
        // Two calls: the first page on opening and the second page once, even though the end of
        // the list was reached twice.
        assertEquals(2, support.backend.calls.count { it == "loyalty/v1/voucher" })
    }

    /**
     * Lays out the options menu so the row at the given position is bound, then returns that row's
     * clickable container.
     */
    private fun option(activity: LoyaltyFeatureActivity, position: Int): View {
        val menu = activity.findViewById<RecyclerView>(R.id.rcvLoyaltyOptions)
        menu.measure(0, 0)
        menu.layout(0, 0, 300, 1000)
        return menu.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.llLoyaltyOptionsContainer)
    }
}
