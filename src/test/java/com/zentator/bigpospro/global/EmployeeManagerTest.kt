/*
 * Checks that employeeManager.checkTerminalBranch passes for a terminal saved with branch_id 2
 * while branch 1 is selected and shift 5 is open. The preferences are stored through AppDriver's
 * context before a plain Activity is built, and that activity with a new LinearLayout is passed to
 * the check the way a screen passes its own view.
 */
package com.zentator.bigpospro.global

import android.app.Activity
import android.widget.LinearLayout
import com.zentator.bigpospro.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The terminal's branch check, as a screen runs it with its own view.
@RunWith(RobolectricTestRunner::class)
class EmployeeManagerTest {

    @Test
    fun aTerminalOfAnotherBranchWithAnOpenShiftPassesTheCheck() {
        val context = AppDriver().context
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"1","branch_id":"2"}""")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main"}""")
        Preferences.setPreference(context, "shift_id", "5")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(employeeManager.checkTerminalBranch(LinearLayout(activity), activity))
    }
}
