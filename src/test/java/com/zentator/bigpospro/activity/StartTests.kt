/*
 * Covers the start-up path screen by screen: the application class, the splash routing from stored
 * preferences, sign-in with the first sync, the PIN screen and the subscription check. Every class
 * builds its own AppDriver, and the classes that use StartApp.backend() stop it in @After. The
 * signed-in tests call app.signIn, which in LoginActivityTest returns the intent for the
 * subscription screen. Routing is decided only by preferences written through app.prefs() before
 * launch, or by what the backend returns.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.StartApp
import com.zentator.bigpospro.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** base/App, the application the manifest names, sets the language code on a fresh install. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class AppStartTest {
    @Test
    fun freshInstallStoresEnglish() {
        // app.context is the running Application, so its class name shows which application class
        // the manifest loaded.
        val app = AppDriver()
        assertEquals(StartApp.APP, app.context.javaClass.name)
        // Nothing writes langcode before this read, so "en" can only come from the application's
        // own start-up.
        assertEquals("en", app.prefs().getString("langcode", null))
    }
}

/** The launcher's routing once the splash video has finished. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class SplashActivityTest {
    private val app = AppDriver()

    /**
     * Starts from the launcher intent, finishes the splash videos, then returns the class name of
     * the next started screen, or null if none starts within the 5_000 wait.
     */
    private fun routeAfterVideo(): String? {
        val splash = app.start(app.launcherIntent())
        app.completeVideos(splash)
        return app.nextStarted(5_000)?.component?.className
    }

    @Test
    fun freshInstallGoesToLogin() {
        assertEquals(StartApp.LOGIN, routeAfterVideo())
    }

    @Test
    fun unfinishedFirstSyncGoesBackToLogin() {
        // A user and branch are stored, but pendingSync is 3 rather than the -1 that the sign-in
        // test expects after a full download, so the sync counts as unfinished.
        app.prefs().edit().putString("userDetail", "{\"id\":1}").putString("branch_id", "7").putInt("pendingSync", 3).commit()
        assertEquals(StartApp.LOGIN, routeAfterVideo())
    }

    /** The licence gate: a stored terminal whose payment date has passed routes to SubscriptionActivity. */
    @Test
    fun expiredTerminalGoesToSubscription() {
        // One day before now, in ms (86_400_000 = 24 × 60 × 60 × 1000), formatted yyyy-MM-dd with
        // Locale.US so that the digits are plain ASCII.
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000L))
        // pendingSync -1 marks the first sync as done, so only the passed next_payment_date is
        // left to decide the route.
        app.prefs().edit().putString("userDetail", "{\"id\":1}").putString("branch_id", "7").putInt("pendingSync", -1)
            .putString("selectedbranchdata", "{\"id\":\"7\"}")
            .putString("settingdata", "{\"terminal_access\":\"0\"}")
            .putString("terminal_info", "{\"id\":\"5\",\"next_payment_date\":\"$yesterday\"}").commit()
        assertEquals(StartApp.SUBSCRIPTION, routeAfterVideo())
    }
}

/** Sign-in, branch and terminal activation, the first full download, then the gate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class LoginActivityTest {
    /**
     * Each test gets its own backend, shut down in stop after the test.
     */
    private val backend: BackendStandIn = StartApp.backend()
    private val app = AppDriver()

    @After
    fun stop() = backend.stop()

    @Test
    fun seededAccountSyncsAndMeetsTheLicenceGate() {
        // signIn returns the intent of the screen started after sign-in, or null when none starts.
        val next = app.signIn(backend)
        assertEquals(StartApp.SUBSCRIPTION, next?.component?.className)
        val prefs = app.prefs()
        assertEquals(backend.baseUrl, prefs.getString("dynamicurl", null))
        // -1 after the full download is the same value the splash tests store to mean the sync has
        // finished.
        assertEquals(-1, prefs.getInt("pendingSync", 0))
        assertTrue(prefs.getString("access_token", "")!!.isNotEmpty())
        // The stored branch is the first branch row the backend holds.
        assertEquals(backend.rows("branch")[0]["id"], prefs.getString("branch_id", null))
        // containsAll checks only that each path was called, not their order or how often.
        assertTrue(backend.calls.containsAll(listOf("v14/user/login", "v14/subscribers/getterminalsetting",
            "v14/orders/updateterminalbranch", "v14/synchronize/appdata1", "v14/synchronize/appdata2_1",
            "v14/synchronize/appdata2_2", "v14/synchronize/appdata2_3", "v14/synchronize/appdata3",
            "v14/subscribers/checkterminalstatus")))
        assertEquals(1, backend.rows("subscribers").size)
    }

    @Test
    fun wrongPasswordIsRefused() {
        // Null means no screen followed the refused sign-in.
        assertNull(app.signIn(backend, password = "not-the-password"))
        assertEquals("Incorrect username or password", ShadowToast.getTextOfLatestToast())
        // No token is stored after a refusal, so the default "" comes back.
        assertEquals("", app.prefs().getString("access_token", ""))
    }
}

/** The PIN screen, begun behind the licence gate on a device the sign-in activated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class PinActivityTest {
    private val backend: BackendStandIn = StartApp.backend()
    private val app = AppDriver()

    @After
    fun stop() = backend.stop()

    /**
     * Signs in first so the device is activated and the user has been synced. Each digit character
     * indexes DIGITS by its distance from '0'; for example '7' - '0' = 7 gives "tv_seven".
     */
    private fun enter(pin: String): String? {
        app.signIn(backend)
        val screen = app.start(StartApp.PIN)
        pin.forEach { app.tap(screen, DIGITS[it - '0']) }
        return app.nextStarted(5_000)?.component?.className
    }

    @Test
    fun rightPinClocksInToTheDashboard() {
        // StartApp.PIN_CODE is the seeded user's PIN.
        assertEquals(StartApp.DASHBOARD, enter(StartApp.PIN_CODE))
        assertEquals("in", app.prefs().getString("checkinout", null))
        assertTrue(app.prefs().getBoolean("ispin", false))
    }

    @Test
    fun wrongPinIsRefused() {
        // 9876 differs from the seeded PIN, so no screen should start.
        assertNull(enter("9876"))
        assertEquals("Enter valid pincode", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        /**
         * Each view name sits at the index equal to its digit, which enter relies on.
         */
        val DIGITS = listOf("tv_zero", "tv_one", "tv_two", "tv_three", "tv_four", "tv_five", "tv_six", "tv_seven", "tv_eight", "tv_nine")
    }
}

/** "Check for activation" on the subscription screen; the backend still refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class SubscriptionActivityTest {
    private val backend: BackendStandIn = StartApp.backend()
    private val app = AppDriver()

    @After
    fun stop() = backend.stop()

    @Test
    fun checkForActivationStaysRefused() {
        // The intent returned by signIn leads to the gate screen; !! fails the test if sign-in
        // started nothing.
        val gate = app.start(app.signIn(backend)!!)
        app.tap(gate, "tv_chkactivation")
        // At least 2 calls are needed, because sign-in already made one status check (see the
        // login test) and the tap makes a second. The wait is needed because the answer arrives on
        // another thread.
        assertTrue(app.waitFor { backend.calls.count { it == "v14/subscribers/checkterminalstatus" } >= 2 })
        assertNull(app.nextStarted(2_000))
        // Any toast whose text contains "expired", in any case, maps to "expired", so only that
        // word is checked; a missing toast gives null and fails.
        assertEquals("expired", ShadowToast.getTextOfLatestToast()?.let { if (it.contains("expired", true)) "expired" else it })
    }
}
