/*
 * Checks the two ways a rejected delivery order is closed by driving the real managers under
 * Robolectric. `receive` stores an incoming order through DeliveryCartDataManager, and `orders`
 * reads one status tab's list back through DeliveryOrderManager's callback. Each test then checks
 * the stored rows with raw selects through `rows`. The second test also works the delivery screen
 * by touch and click, and `row` forces a RecyclerView layout pass so the view holder at a given
 * position exists. Each step idles the main looper so that work queued on it runs before the next
 * read.
 */
package com.zentator.bigpospro.helpers.delivery

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.activity.CheckoutSupport
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.activity.FoodDeliveryFeatureActivity
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.fragment.fooddelivery.FoodDeliveryRefundOrdersFragment
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A delivery order not yet paid, rejected from the New list with a reason, is closed as the
// delivery screen does it: invoiced, then the invoice cancelled with that reason. A paid order once
// rejected is refunded in full from the Refund tab by a return invoice.
@RunWith(RobolectricTestRunner::class)
class DeliveryOrderCancellationTest {

    /**
     * Callers take `.single()` on the result, so each query here must match exactly one row or the
     * test fails.
     */
    private fun rows(query: String) = SqliteManager.getSelectResult(query)

    // An order as the delivery platform sends it (two teas, 10.00), with its payments
    private fun receive(view: LinearLayout, screen: BaseActivity, id: String, payments: ArrayList<Any>, platform: String = DeliveryEnums.LogoTypesEnums.OWNRIDER.type) {
        // The single detail row is two teas at 5.00, so 2 × 5.00 = 10.00, which matches sub_total
        // and grandtotal; the assertions later expect grand_total 10.0 and quantity 2. An empty
        // `payment` list gives an order that lists with isPaidOrder "0".
        DeliveryCartDataManager().cartDataInsertAndSetup(view, screen, hashMapOf(
            "id" to id, "localID" to "OO-$id", "branch_id" to "1", "user_id" to "-1", "sub_total" to "10.00", "tax" to "0",
            "grandtotal" to "10.00", "total_qty" to "2", "is_open" to "1", "is_deleted" to "0", "serve_type" to "4", "status" to "1",
            "created_by" to "1", "created_at" to "2024-05-01 12:00:00", "updated_at" to "2024-05-01 12:00:00",
            "order_from" to OrderFromEnums.DELIVERY_ORDER.orderFrom, "online_order_id" to "OO-$id", "customer_name" to "Mei",
            "payment" to payments,
            "deliveryPickup" to hashMapOf("order_platform" to platform, "serve_type" to "4",
                "status" to "1", "created_at" to "2024-05-01 12:00:00", "updated_at" to "2024-05-01 12:00:00"),
            "details" to arrayListOf(hashMapOf("id" to "77", "cart_id" to id, "product_id" to "${CheckoutSupport.TEA}",
                "product_name" to "Tea", "product_price" to "5.00", "product_qty" to "2", "product_net_price" to "10.00",
                "discount_value" to "0", "is_deleted" to "0"))))
        // Runs whatever the insert queued on the main looper, so the order is stored before
        // `orders` reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun orders(status: DeliveryEnums.DeliveryOrderStatus): ArrayList<HashMap<String, Any?>> {
        // If the callback has not run by the time getDeliveryOrders returns, `listed` is still
        // this empty map.
        var listed = HashMap<String, Any?>()
        DeliveryOrderManager().getDeliveryOrders(hashMapOf("order_type" to status.orderStatus)) { listed = it }
        return listed["order_data"].checkArrayList()
    }

    @Test
    fun rejectedUnpaidDeliveryOrderIsInvoicedAndCancelledWithItsReason() {
        // A fresh database for each test
        val context = AppDriver().context
        CheckoutSupport.setupSyncedTerminal(context)
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val view = LinearLayout(screen)
        receive(view, screen, "7001", arrayListOf())
        // `.single()` fails unless exactly one order sits under New.
        val order = orders(DeliveryEnums.DeliveryOrderStatus.NEW_ORDER).single()
        assertEquals("0", order["isPaidOrder"].checkString())

        // FoodDeliveryNewOrdersFragment.rejectButtonOperation, for an order that is not paid
        order["isCancelledCashOrder"] = true
        var reply = HashMap<String, Any?>()
        // The reject reason is passed in as the cancel reason, and `reply` is filled by the
        // callback.
        SetupInvoiceOnlineOrderManager().completeOrderWithInvoice(view, screen, order, "Rider unavailable") { reply = it }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(reply["status"].checkBoolean())
        // Only one delivery-order invoice can exist, because only this order was received into the
        // fresh database.
        val invoice = rows("select * from mst_invoice where order_from = ${OrderFromEnums.DELIVERY_ORDER.orderFrom}").single()
        // The cancelled sale must read status "2", while the refund test below picks its return
        // invoice by status 1.
        assertEquals("2", invoice["invoice_status"].checkString())
        // 10.0 is the 2 × 5.00 from `receive`, and 0.001 absorbs the decimal form in which the
        // total is stored.
        assertEquals(10.0, invoice["grand_total"].toString().toDouble(), 0.001)
        val cancel = rows("select * from order_cancel").single()
        // The cancel row links back to the invoice above through invoice_id.
        assertEquals(invoice["id"].checkString(), cancel["invoice_id"].checkString())
        assertEquals("Rider unavailable", cancel["reason"].checkString())
        // The list the screen fetches again no longer holds it.
        assertTrue(orders(DeliveryEnums.DeliveryOrderStatus.NEW_ORDER).isEmpty())
    }

    /**
     * Resources and layouts resolve for a 1280×800 dp landscape mdpi screen, which is the layout
     * the view lookups below run against.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun rejectedPaidDeliveryOrderIsRefundedFromTheRefundTabWithAReturnInvoice() {
        // A fresh database for each test
        val context = AppDriver().context
        CheckoutSupport.setupSyncedTerminal(context)
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val view = LinearLayout(screen)
        // A card payment of 10.00 with payment_status 1 on platform "grab" makes this a paid
        // order.
        receive(view, screen, "7002", arrayListOf(hashMapOf("id" to "55", "cart_id" to "7002", "payment_id" to "${CheckoutSupport.CARD}",
            "payment_amount" to "10.00", "payment_status" to "1", "created_at" to "2024-05-01 12:00:00")), "grab")
        // The reject call needs only the local cart id.
        val cartID = orders(DeliveryEnums.DeliveryOrderStatus.NEW_ORDER).single()["cart_id"].checkString()
        // Rejected from the New tab, as FoodDeliveryNewOrdersFragment does with a paid order
        DeliveryOrderManager().changeOrderStatus(screen, view, hashMapOf("cart_id" to cartID, "reason" to "Closed early",
            "order_status" to DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER.orderStatus)) {}
        // The status-change callback is ignored, and idling lets its queued work finish.
        shadowOf(Looper.getMainLooper()).idle()

        // A touch on the delivery screen's Refund tab as the screen lays it out, the order's refund card, and
        // the refund methods' exact cash
        val delivery = Robolectric.buildActivity(FoodDeliveryFeatureActivity::class.java).setup().get()
        CheckoutSupport.settle()
        // Adapter position 2 is taken as the Refund tab. If that position has no view holder yet,
        // `!!` fails the test.
        touch(delivery.findViewById<RecyclerView>(R.id.rcvOrderStatusTabs).findViewHolderForAdapterPosition(2)!!.itemView)
        // The refund fragment is a child of the fragment in fragmentNavHost, and `.single()` fails
        // unless the touch opened exactly one.
        val tab = delivery.supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!.childFragmentManager.fragments
            .filterIsInstance<FoodDeliveryRefundOrdersFragment>().single()
        assertEquals("1", tab.requireView().findViewById<RecyclerView>(R.id.rcvNewOrderFoodList).adapter!!.itemCount.toString())
        // `row` makes sure the card's view holder is bound before the click.
        row(tab.requireView().findViewById(R.id.rcvNewOrderFoodList), 0).findViewById<View>(R.id.cardRefundOrder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The refund card opens the payment methods as a child dialog of the refund tab.
        val methods = tab.childFragmentManager.fragments.filterIsInstance<PaymentDialogFragment>().single()
        CheckoutSupport.settle()
        // If no method has type "Cash", indexOfFirst returns -1 and `row` fails on the missing
        // holder.
        val cash = methods.paymentListData.indexOfFirst { it["type"] == "Cash" }
        row(methods.requireView().findViewById(R.id.rcvPaymentList), cash).findViewById<View>(R.id.tvExact).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // `is not 1` also matches a NULL status, so the only non-return delivery invoice is taken
        // as the sale.
        val sale = rows("select * from mst_invoice where order_from = ${OrderFromEnums.DELIVERY_ORDER.orderFrom} and invoice_status is not 1").single()
        // The return invoice points back at the sale through other_invoice_id and carries status
        // 1.
        val refund = rows("select * from mst_invoice where other_invoice_id = ${sale["id"]} and invoice_status = 1").single()
        assertEquals(10.0, refund["grand_total"].toString().toDouble(), 0.001)
        // Both teas come back on one detail line with quantity 2.
        val returned = rows("select * from mst_invoice_detail where invoice_id = ${refund["id"]}").single()
        assertEquals("Tea", returned["product_name"].checkString())
        assertEquals(2.0, returned["product_qty"].toString().toDouble(), 0.001)
        // The return is paid out in cash, the method picked above, not by the card the customer
        // used.
        assertEquals("${CheckoutSupport.CASH}", rows("select * from mst_invoice_payment_detail where invoice_id = ${refund["id"]}").single()["payment_id"].checkString())
        assertTrue("the refunded order leaves the Refund tab", orders(DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER).isEmpty())
        // The back arrow finishes the delivery activity.
        touch(delivery.findViewById(R.id.imgBackFoodDelivery))
        assertTrue(delivery.isFinishing)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling alone does not bind a holder. The measure with spec 0 (UNSPECIFIED, size 0)
        // and a 3000×3000 layout pass make the RecyclerView create the views; without them,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(0, 0, 3000, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
