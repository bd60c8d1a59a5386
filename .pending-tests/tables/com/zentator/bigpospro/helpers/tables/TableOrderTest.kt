package com.zentator.bigpospro.helpers.tables

import android.app.Activity
import android.widget.LinearLayout
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Jobs 56-57: a table opened with pax and its order sent to the cart; two tables merged and
// unmerged; an order moved to another table.
@RunWith(RobolectricTestRunner::class)
class TableOrderTest {
    private lateinit var activity: Activity
    private lateinit var view: LinearLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = LinearLayout(activity)
        TableTestSupport.setupTables(activity)
    }

    private fun openTable(tableId: String, name: String, pax: String) {
        OrderTableForVC.insert_table_order(view, activity, hashMapOf(
            "pax" to pax, "index" to 0,
            "tableOrderData" to arrayListOf(hashMapOf<String, Any?>("table_id" to tableId, "table_name" to name))
        ))
    }

    @Test
    fun tableOpenedWithPaxGetsSeatsAndItsOrderBecomesTheSelectedTable() {
        openTable("5", "T5", "3")

        val order = TableTestSupport.tableOrders(activity, "5").single()
        assertEquals("3", order["number_of_pax"])
        assertEquals("T5-0,T5-1,T5-2", order["table_seat"])
        // The order's save_order row carries the pax, and the table screen's selection now points
        // at the new order.
        val selected = CommonUtils.convertStringToJson(Preferences.getPreference(activity, "tableData"))
        assertEquals(order["id"], selected["id"].checkString())
        assertEquals("3", selected["pax"].checkString())
    }

    @Test
    fun twoEmptyTablesMergedAndUnmerged() {
        var status = false
        MargeTable.margeTable(view, activity, hashMapOf("MargeTableID" to "6", "MainTableID" to "5", "isMargOrder" to false,
            "treminalID" to "1", "tableData" to hashMapOf<String, Any?>()), object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                status = dataDic["status"].checkBoolean()
            }
        })
        assertTrue(status)
        val merged = TableTestSupport.tableOrders(activity, "5").single()
        assertEquals("YES", merged["is_merge_table"])
        assertEquals("6", merged["merged_table_id"])

        val result = MargeTable.removeMergeTable(view, activity, "5")
        assertTrue(result["status"].checkBoolean())
        assertTrue(TableTestSupport.tableOrders(activity, "5").isEmpty())
    }

    @Test
    fun orderChangedToAnotherTableTakesItsSeats() {
        openTable("5", "T5", "2")
        val order = TableTestSupport.tableOrders(activity, "5").single()

        val result = changeTable.changeTableDB(activity, "6", hashMapOf("id" to order["id"], "table_id" to "5",
            "number_of_pax" to "2", "save_order_id" to order["save_order_id"]))

        assertTrue(result["status"].checkBoolean())
        assertTrue(TableTestSupport.tableOrders(activity, "5").isEmpty())
        val moved = TableTestSupport.tableOrders(activity, "6").single()
        assertEquals(order["id"], moved["id"])
        assertEquals("T6-0,T6-1", moved["table_seat"])
    }
}
