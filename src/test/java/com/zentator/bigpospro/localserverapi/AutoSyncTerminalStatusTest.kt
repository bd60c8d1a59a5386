package com.zentator.bigpospro.localserverapi

import android.view.View
import android.widget.ImageView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport
import com.zentator.bigpospro.activity.SubscriptionActivity
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.isDataSync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With Settings' auto sync on, the dashboard's automatic sync checks the terminal status
 * with the backend; the stand-in's answer is an unpaid terminal, so the run opens the subscription
 * screen and closes the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class AutoSyncTerminalStatusTest {
    private val support = SyncTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun autoSyncEndsTheAppWhenTheTerminalIsRefused() {
        DashBoardTestSupport.setupSyncedTerminal(support.context)
        // This device's terminal at the backend, paid up when it was last checked.
        Preferences.setPreference(support.context, Consts.TERMINAL_INFO, """{"terminal_id":"sync-terminal","next_payment_date":"2099-01-01"}""")
        Preferences.setPreference(support.context, Consts.AUTOSYNC, "true")
        val dashboard = DashBoardTestSupport.startDashboard()
        // Nothing runs before the interval has passed.
        assertFalse(support.backend.calls.contains("v14/subscribers/checkterminalstatus"))
        support.idle(AutoSyncAllApi.AUTO_SYNC_INTERVAL)
        assertTrue(isDataSync())
        // The dashboard shows its auto-sync icon while the run is on.
        assertEquals(View.VISIBLE, dashboard.findViewById<ImageView>(R.id.imgSAutoSync).visibility)

        assertTrue("the dashboard closes", support.waitFor { dashboard.isFinishing })
        val started = shadowOf(dashboard)
        val intent = generateSequence { started.nextStartedActivity }
            .firstOrNull { it.component?.className == SubscriptionActivity::class.java.name }
        assertNotNull("the subscription screen opens", intent)
        assertEquals("true", intent!!.getStringExtra("IsFromDashboard"))
        assertTrue(support.backend.calls.contains("v14/subscribers/checkterminalstatus"))
        // The run ended there: the setting table was the only one asked for.
        assertEquals(1, support.backend.calls.count { it == "v14/synchronize/tabledata" })
        // The refused terminal's answer (its payment overdue) replaces the one kept.
        assertFalse(Preferences.getPreference(support.context, Consts.TERMINAL_INFO).contains("2099"))
    }
}
