/*
 * Creates a local log entry, runs the sync dialog's manual sync on a plain BaseActivity, then
 * checks what support.backend kept and what is left on the device. runManualSync() shows
 * Syncfragment with a listener that ignores results, taps Sync and waits up to 60 seconds for
 * SubscriptionActivity to be started, which marks the end of the run. One test produces a payment
 * log by asking the Till view model for a payment while offline. The other flips a settings switch
 * to write an employee activity log.
 */
package com.zentator.bigpospro.fragment.sync

import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.SettingActivity
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.activity.SubscriptionActivity
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.viewmodel.TillPaymentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The payment-gateway log and the employee activity log are kept on the device and
 * uploaded by the drawer's sync (v14/payment/savelog, v14/employee/employeelog); once the backend
 * keeps them, the payment log is cleared and the activity log marked synced.
 */
@RunWith(RobolectricTestRunner::class)
class SyncLogUploadTest {
    private val support = SettingsTestSupport()

    @After
    fun stop() = support.stop()

    /** Opens the sync dialog, taps "Sync" and waits for the run to reach the (refused) terminal status check. */
    private fun runManualSync() {
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = Syncfragment(object : OnClickSync {
            override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {}
        })
        dialog.show(screen.supportFragmentManager, "sync")
        support.idle()
        dialog.requireView().findViewById<TextView>(R.id.tvSyncData).performClick()
        assertTrue("the run reaches the terminal status check",
            support.waitFor(60_000) { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aGatewayLogIsUploadedAndCleared() {
        // The Till card terminal is asked for a payment while the device is offline: the gateway logs the attempt.
        val connectivity = support.context.getSystemService(ConnectivityManager::class.java)
        // The current network info is saved so it can be put back right after the offline call,
        // before the sync needs the network.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        TillPaymentViewModel().createPaymentIntentAPICall(support.context, "13.00",
            hashMapOf("merchant_id" to "M-77", "merchant_key" to "key"))
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // single() requires exactly one log row from that call. Its request_url must end with the
        // payment path for merchant M-77.
        val logged = SqliteManager.getSelectResult("SELECT * FROM payment_terminal_log").single()
        assertTrue(logged["request_url"].toString().endsWith("merchant/M-77/intent/payment"))
        assertEquals("0000", logged["response_status_code"].toString())

        runManualSync()

        assertTrue(support.backend.calls.contains("v14/payment/savelog"))
        val kept = support.backend.rows("transaction_log").single()
        // The backend keeps the row under transaction_log with the same id and request URL as the
        // local row, and the local table is empty afterwards.
        assertEquals(logged["id"].toString(), kept["id"].toString())
        assertEquals(logged["request_url"].toString(), kept["request_url"].toString())
        assertTrue(SqliteManager.getSelectResult("SELECT * FROM payment_terminal_log").isEmpty())
    }

    @Test
    fun aSettingsChangeLogIsUploadedAndMarkedSynced() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        support.idle()
        // One click on the direct-add-to-cart switch logs a Setting entry. Its description is the
        // setting text joined to the enable text with " - ".
        settings.findViewById<SwitchCompat>(R.id.swDirectAddCart).performClick()
        val text = EmployeeActivityLog.settings_direct_add_cart_Dis + " - " + EmployeeActivityLog.enable_option_Dis

        runManualSync()

        // The backend row must match the module, the description and the creating user's id.
        // Locally, every Setting row must have sync "1".
        assertTrue(support.backend.rows("employee_log").any {
            it["activity_module_name"] == "Setting" && it["activity_disc"] == text && it["activity_created_by"] == support.userId
        })
        val local = SqliteManager.getSelectResult("SELECT sync FROM employee_activity_log WHERE activity_module_name = 'Setting'")
        assertTrue(local.isNotEmpty())
        assertTrue(local.all { it["sync"].toString() == "1" })
    }
}
