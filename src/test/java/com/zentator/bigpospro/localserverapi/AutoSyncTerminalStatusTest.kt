package com.zentator.bigpospro.localserverapi

import android.app.Activity
import com.zentator.bigpospro.activity.SubscriptionActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.interfaces.OnClickSync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 84: the automatic sync, run as DashBoardActivity runs it, checks the terminal status with the
 * backend; the stand-in's answer is an unpaid terminal, so the run ends the app on the
 * subscription screen.
 */
@RunWith(RobolectricTestRunner::class)
class AutoSyncTerminalStatusTest {
    private val support = SyncTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun autoSyncEndsTheAppWhenTheTerminalIsRefused() {
        Preferences.setPreference(support.context, Consts.AUTOSYNC, "true")
        val dashboard = Robolectric.buildActivity(Activity::class.java).setup().get()
        val states = ArrayList<Boolean>()
        val syncAPI = AutoSyncAllApi(null, dashboard, DBHelper(dashboard), object : OnClickSync {
            override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {
                states.add(issync)
            }
        })
        syncAPI.AutoSyncSetup()
        // Nothing runs before the interval has passed.
        support.idle()
        assertTrue(states.isEmpty())
        support.idle(AutoSyncAllApi.AUTO_SYNC_INTERVAL)
        assertEquals(listOf(true), states)
        assertTrue(isDataSync())

        val started = shadowOf(dashboard)
        // The answer arrives on a worker thread, which opens the subscription screen, then closes the task.
        assertTrue("the subscription screen opens", support.waitFor { started.peekNextStartedActivity() != null && dashboard.isFinishing })
        val intent = started.nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, intent.component?.className)
        assertEquals("true", intent.getStringExtra("IsFromDashboard"))
        assertTrue(support.backend.calls.contains("v14/subscribers/checkterminalstatus"))
        // The run ended there: the setting table was the only one asked for.
        assertEquals(1, support.backend.calls.count { it == "v14/synchronize/tabledata" })
        // The refused terminal's answer is kept, as the app keeps it.
        assertTrue(Preferences.getPreference(support.context, Consts.TERMINAL_INFO).contains("next_payment_date"))
    }
}
