/*
 * Runs the dashboard for a terminal whose terms are not yet accepted, both on the device and on
 * the fake backend. Each test finds the terms fragment it shows and agrees, by a click or by a
 * touch. It then waits for the fragment to leave and checks that the backend setting now reads
 * "1". Each test instance owns one SyncTestSupport, which is stopped after the test.
 */
package com.zentator.bigpospro.fragment.termcondition

import android.view.View
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.localserverapi.SyncTestSupport
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A store that has not accepted the terms is asked on the dashboard; accepting is sent and the setting updated.
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionFragmentTest {
    private val support = SyncTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun acceptingTheTermsIsStoredOnTheServerAndTheDevice() {
        // The device setting and the backend setting both start at "0", so the later "1" on the
        // backend can only come from accepting.
        DashBoardTestSupport.setupSyncedTerminal(support.context, "is_accept_terms" to "0")
        support.backend.setting["is_accept_terms"] = "0"
        val dashboard = DashBoardTestSupport.startDashboard()
        val terms = DashBoardTestSupport.shown<TermsAndConditionFragment>(dashboard)

        terms.requireView().findViewById<View>(R.id.cardAgree).performClick()

        // The boolean from waitFor is asserted, so a fragment still added after 20 seconds fails
        // the test instead of letting the checks run early.
        assertTrue(support.waitFor(20_000) { !terms.isAdded })
        assertEquals("1", support.backend.setting["is_accept_terms"])
        // The device copy of the setting is stored as a JSON string under SETTINGDATA, so it is
        // parsed before the key is read.
        assertEquals("1", JSONObject(Preferences.getPreference(support.context, Consts.SETTINGDATA)).getString("is_accept_terms"))
    }

    // A finger's touch at the centre of the Agree card, sent through the dialog's window, accepts the terms.
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aTouchOnTheAgreeCardAcceptsTheTerms() {
        DashBoardTestSupport.setupSyncedTerminal(support.context, "is_accept_terms" to "0")
        support.backend.setting["is_accept_terms"] = "0"
        val terms = DashBoardTestSupport.shown<TermsAndConditionFragment>(DashBoardTestSupport.startDashboard())

        // This goes through the view's touch handling rather than performClick, on the large
        // landscape screen set by the qualifier.
        DashBoardTestSupport.touch(terms.requireView().findViewById(R.id.cardAgree))

        assertTrue(support.waitFor(20_000) { !terms.isAdded })
        assertEquals("1", support.backend.setting["is_accept_terms"])
    }
}
