/*
 * Launches the PIN screen twice for a terminal whose next payment and expiry dates are both three
 * UTC days ahead, and counts the reminder alerts. The first launch must show one reminder and
 * store the day count under Consts.alertExpiredDays. Robolectric's shown-dialog list keeps every
 * dialog shown during the test, so a count still at one after the second launch means no new
 * reminder appeared.
 */
package com.zentator.bigpospro.fcm

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zentator.bigpospro.activity.DashBoardTestSupport
import com.zentator.bigpospro.activity.PinActivity
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// A plan paid until three days ahead (2 whole days left) is reminded of once on the PIN screen, not again that day.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class SubscriptionExpiredAlertTest {
    @Test
    fun reminderShowsOncePerDayCount() {
        val context = RuntimeEnvironment.getApplication()
        DashBoardTestSupport.setupSyncedTerminal(context)
        // The date is formatted in UTC with a fixed locale, so the string does not depend on the
        // machine's zone; 3 × 86,400,000 ms puts it three days ahead.
        val due = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + 3 * 86_400_000L))
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"1","next_payment_date":"$due","expiry_date":"$due"}""")
        // A dialog counts only if it is an AlertDialog whose message starts with the part of
        // day2_msg before its "@@" marker, followed by "[". Other alerts therefore leave the count
        // unchanged.
        fun reminders() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }
            .filter { it.startsWith(SubscriptionExpiredAlert.day2_msg.substringBefore("@@") + "[") }

        Robolectric.buildActivity(PinActivity::class.java).setup()
        DashBoardTestSupport.idle()
        assertEquals(1, reminders().size)
        assertEquals("2", Preferences.getPreference(context, Consts.alertExpiredDays))

        Robolectric.buildActivity(PinActivity::class.java).setup()
        DashBoardTestSupport.idle()
        assertEquals(1, reminders().size)
    }
}
