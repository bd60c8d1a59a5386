package com.zentator.bigpospro

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's walk (LaunchApp): the backend stand-in up with one account, the launcher
 * activity started, and the app followed from screen to screen as a person uses it. Each screen
 * reached is printed with the PNG written of it. The walk ends at the licence gate; a second walk
 * begins behind it, at the PIN screen of the device the first one activated.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class StartWalk {
    private val backend = StartApp.backend()
    private val app = AppDriver()

    @After
    fun stop() = backend.stop()

    private fun reached(activity: Activity): Activity {
        step++
        val png = Screens.capture(activity, "%02d-%s".format(step, activity.javaClass.simpleName))
        println("screen $step: ${activity.javaClass.name} -> ${png.absolutePath}")
        return activity
    }

    @Test
    fun walk1LauncherToLicenceGate() {
        println("backend stand-in: ${backend.baseUrl}")
        val splash = reached(app.start(app.launcherIntent()))
        assertEquals(StartApp.SPLASH, splash.javaClass.name)
        app.completeVideos(splash)

        val toLogin = app.nextStarted()
        assertNotNull("Splash went nowhere", toLogin)
        assertEquals(StartApp.LOGIN, toLogin!!.component!!.className)
        val login = reached(app.start(toLogin))

        val afterSync = app.signIn(backend, login = login)
        println("backend calls: ${backend.calls}")
        assertNotNull("the sign-in and first sync went nowhere", afterSync)
        assertEquals(StartApp.SUBSCRIPTION, afterSync!!.component!!.className)
        val gate = reached(app.start(afterSync))
        // "Check for activation": the backend still refuses, so the screen stays.
        app.tap(gate, "tv_chkactivation")
        app.waitFor(5_000) { backend.calls.count { it == "v14/subscribers/checkterminalstatus" } >= 2 }
        assertEquals(null, app.nextStarted(2_000))
        reached(gate)
    }

    @Test
    fun walk2BehindTheGatePinToDashboard() {
        app.signIn(backend)
        val pin = reached(app.start(StartApp.PIN))
        StartApp.PIN_CODE.forEach { app.tap(pin, DIGITS[it - '0']) }
        val next = app.nextStarted()
        assertNotNull("the PIN went nowhere", next)
        assertEquals(StartApp.DASHBOARD, next!!.component!!.className)
        println("PIN ${StartApp.PIN_CODE} -> ${next.component!!.className}")
        reached(app.start(next))
    }

    companion object {
        /** Screens reached, numbered across both walks. */
        var step = 0
        val DIGITS = listOf("tv_zero", "tv_one", "tv_two", "tv_three", "tv_four", "tv_five", "tv_six", "tv_seven", "tv_eight", "tv_nine")
    }
}
