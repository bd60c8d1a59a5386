/*
 * Seeds a synced terminal that still has a migration to run from version 4.2.0, and gives the fake
 * backend two terminals of branch 1. The dashboard's migration fragment then shows the picker as a
 * child fragment, found by polling. Done is pressed twice: first with nothing chosen, which only
 * shows a toast, then after the second terminal is chosen. The second press stores the preference,
 * closes the picker and lets the migration finish. The finish is observed through the surcharge
 * table coming back.
 */
package com.zentator.bigpospro.fragment.terminal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.activity.DashBoardTestSupport
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.migration.MigrationFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.localserverapi.SyncTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// Before migrating, a device with no notification terminal asks for one among the branch's terminals;
// the choice is made the branch's default on the server, stored on the device, and the migration goes on.
@RunWith(RobolectricTestRunner::class)
class TerminalSelectionsFragmentTest {
    private val support = SyncTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun chosenTerminalBecomesTheDefaultForNotifications() {
        val context = support.context
        DashBoardTestSupport.setupSyncedTerminal(context)
        Preferences.setPreference(context, Consts.MIGRAION, """{"lastVersion":"4.2.0"}""")
        // Dropping surcharge makes the migration's end visible: the last wait passes only once the
        // table exists again.
        DBHelper.getInstance(context).writableDatabase.execSQL("DROP TABLE surcharge")
        // These same map objects go into the backend's subscribers rows, so the is_default values
        // the backend writes into them can be read straight from this list later.
        val terminals = listOf(
            linkedMapOf<String, Any?>("id" to "501", "terminal_id" to "till-front", "terminal_name" to "Front till", "branch_id" to "1"),
            linkedMapOf<String, Any?>("id" to "502", "terminal_id" to "till-back", "terminal_name" to "Back till", "branch_id" to "1"))
        support.backend.rows("subscribers").addAll(terminals)

        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        val migration = dashboard.supportFragmentManager.findFragmentByTag("migration") as MigrationFragment
        var picker: TerminalSelectionsFragment? = null
        // The lambda assigns picker as a side effect, so after the wait it holds the fragment
        // whose view was found.
        assertTrue(support.waitFor(20_000) {
            picker = DashBoardTestSupport.find(migration.childFragmentManager, TerminalSelectionsFragment::class.java)
            picker?.view != null
        })
        val view = picker!!.requireView()
        val done = view.findViewById<View>(R.id.tvTerminalSelectionDone)
        // Done with nothing selected is rejected with the "select at least one" toast.
        done.performClick()
        assertEquals(StringFile.please_select_atleast_one_item_txt, ShadowToast.getTextOfLatestToast())

        val list = view.findViewById<RecyclerView>(R.id.rcvTerminalList)
        // Row 1 is the second terminal, id 502, which the check below expects to become the
        // default.
        with(DashBoardTestSupport) { list.row(1) }.findViewById<View>(R.id.rlTerminalList).performClick()
        // Marking the default happens asynchronously, so the test polls for the row's default icon
        // instead of checking it once.
        assertTrue(support.waitFor(20_000) { with(DashBoardTestSupport) { list.row(1) }.findViewById<View>(R.id.imgDefaultTerminal).visibility == View.VISIBLE })
        // The backend has set is_default on both rows: "0" for 501 and "1" for 502.
        assertEquals(listOf("0", "1"), terminals.map { it["is_default"] })
        done.performClick()

        assertTrue(Preferences.getPreference_boolean(context, Consts.PREF_SETTING_DEFAULT_TERMINAL_FOR_NOTI))
        assertTrue(support.waitFor(5_000) { !picker!!.isAdded })
        // The migration gets up to 30 seconds to recreate the dropped table once the picker is
        // done.
        assertTrue(support.waitFor(30_000) { SqliteManager.getSelectResult("SELECT name FROM sqlite_master WHERE name = 'surcharge'").isNotEmpty() })
    }
}
