/*
 * Checks the update prompt that the splash screen shows once its videos complete, driven by values
 * the test writes into FirebaseRemoteConfig.remoteValues before launch. updateDialog sets the
 * minimum version and the forced flag, starts the launcher intent, finishes the videos and returns
 * the fragment tagged "forceUpdate". A forced update disables skipping, cannot be cancelled and
 * blocks the next screen until update is tapped, which opens the market page. An optional update
 * can be skipped, and the normal route to login then continues.
 */
package com.zentator.bigpospro.activity

import android.content.Intent
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.R
import com.zentator.bigpospro.StartApp
import com.zentator.bigpospro.fragment.forceupdate.ForceUpdateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A minimum version above this build's makes the splash show the update dialog once the video ends.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class SplashUpdateTest {
    /**
     * Built anew for each test, since JUnit 4 creates a new instance of the class for every test
     * method.
     */
    private val app = AppDriver()

    /**
     * remoteValues is reached through the class rather than an instance, so without this the
     * values from one test would still be there in the next.
     */
    @After
    fun clear() = FirebaseRemoteConfig.remoteValues.clear()

    /**
     * The remote values are written before the splash starts so its version check sees them; the
     * cast fails the test if no fragment tagged forceUpdate was added.
     */
    private fun updateDialog(minimum: String, forced: Boolean): ForceUpdateFragment {
        FirebaseRemoteConfig.remoteValues["min_android_app_version_pro"] = minimum
        FirebaseRemoteConfig.remoteValues["android_force_update_pro"] = forced.toString()
        val splash = app.start(app.launcherIntent()) as SplashActivity
        app.completeVideos(splash)
        return splash.supportFragmentManager.findFragmentByTag("forceUpdate") as ForceUpdateFragment
    }

    @Test
    fun forcedUpdateHoldsTheSplashAndOpensTheStorePage() {
        val dialog = updateDialog("5.1.0", true)
        assertFalse(dialog.requireView().findViewById<TextView>(R.id.tvSkipUpdate).isEnabled)
        assertFalse(shadowOf(dialog.requireDialog()).isCancelable)
        // A null here means no screen followed the splash while the forced dialog was up.
        assertNull(app.nextStarted(2_000))
        dialog.requireView().findViewById<TextView>(R.id.tvForceUpdate).performClick()
        val store = app.nextStarted(2_000)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.zentator.bigpospro", store.dataString)
    }

    // 5.0.10 is newer than this build's 5.0.9 (the parts compare as numbers, not as text).
    @Test
    fun optionalUpdateCanBeSkipped() {
        val dialog = updateDialog("5.0.10", false)
        dialog.requireView().findViewById<TextView>(R.id.tvSkipUpdate).performClick()
        // Skipping resumes the splash's normal route, which on a fresh install is the login
        // screen.
        assertEquals(StartApp.LOGIN, app.nextStarted(5_000)?.component?.className)
    }
}
