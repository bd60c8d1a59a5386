/*
 * Checks the order-status board. Three cds_order rows are seeded and the board is opened from the
 * dashboard drawer. A drop event is then passed straight to the Ready list's drag listener, which
 * moves an order from preparing to ready, in the lists, the adapter and its stored row.
 */
package com.zentator.bigpospro.activity

import android.view.DragEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.row
import com.zentator.bigpospro.activity.DashBoardTestSupport.rowShowing
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder

/**
 * The drawer's "Customer Display" opens the order-status board; orders being prepared and
 * ready stand in their columns, and dragging one onto Ready marks it ready.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerDisplayBoardTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** The drag listener a view was given. */
    private fun View.dragListener(): View.OnDragListener {
        // getListenerInfo is hidden from the SDK, so it and its mOnDragListener field are reached
        // by reflection. The cast throws if no drag listener was set.
        val info = View::class.java.getDeclaredMethod("getListenerInfo").apply { isAccessible = true }.invoke(this)
        return info.javaClass.getDeclaredField("mOnDragListener").apply { isAccessible = true }.get(info) as View.OnDragListener
    }

    @Test
    fun anOrderDraggedToReadyIsMarkedReady() {
        DashBoardTestSupport.setupSyncedTerminal(context)
        // The test expects the drawer to list the entry tapped below once this preference is set.
        Preferences.setPreference(context, "isCDSModuleNeedToShow", true)
        DBHelper.getInstance(context).writableDatabase.apply {
            // A12 and B7 have status '0' and C3 has status '1'; the first assertions show these
            // mean preparing and ready.
            execSQL("INSERT INTO cds_order (cart_id, order_items_status, tag_number, order_from) VALUES (5, '0', 'A12', '1')")
            execSQL("INSERT INTO cds_order (cart_id, order_items_status, tag_number, order_from) VALUES (6, '0', 'B7', '1')")
            execSQL("INSERT INTO cds_order (cart_id, order_items_status, tag_number, order_from) VALUES (7, '1', 'C3', '1')")
        }
        val dashboard = DashBoardTestSupport.startDashboard()
        val menu = dashboard.findViewById<RecyclerView>(R.id.rvDrawerMenu)
        menu.rowShowing(R.id.tvMenu, StringFile.cds_txt).findViewById<View>(R.id.llDrawer).performClick()
        // Builds the board from the intent the drawer tap started.
        val board = Robolectric.buildActivity(CustomerDisplayActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        DashBoardTestSupport.idle()

        // Each column keeps the rows in insertion order.
        assertEquals(listOf("A12", "B7"), board.preparinglist.map { it["tag_number"] })
        assertEquals(listOf("C3"), board.readylist.map { it["tag_number"] })
        val preparing = board.findViewById<RecyclerView>(R.id.rvPreparing)
        val ready = board.findViewById<RecyclerView>(R.id.rvReady)
        val first = preparing.row(0).findViewById<TextView>(R.id.tvOrderItems)

        // A12 is long-pressed in Preparing and dropped on Ready.
        first.performLongClick()
        // The drop is delivered to the listener directly, with the dragged row's view as local
        // state; no real drag takes place.
        ready.dragListener().onDrag(ready, DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(first).build())
        DashBoardTestSupport.idle()

        assertEquals(listOf("B7"), board.preparinglist.map { it["tag_number"] })
        // The moved order is appended after the ready ones.
        assertEquals(listOf("C3", "A12"), board.readylist.map { it["tag_number"] })
        // cart_id 5 is the A12 row.
        val stored = SqliteManager.getSelectResult("SELECT order_items_status, order_status_time FROM cds_order WHERE cart_id = 5").single()
        assertEquals("1", stored["order_items_status"].toString())
        assertTrue(stored["order_status_time"].toString().isNotEmpty())
        assertEquals(2, ready.adapter!!.itemCount)
    }
}
