package com.zentator.bigpospro

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command (`mvn -Plaunch -DskipTests test`): runs StartWalk outside surefire. It brings up
 * the backend stand-in, starts the launcher activity under Robolectric, follows the app, and prints
 * each activity reached with the PNG of its screen. Exits explicitly: Robolectric leaves
 * non-daemon threads.
 */
object LaunchApp {
    @JvmStatic
    fun main(args: Array<String>) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
        }
        val missing = StartApp.missing(StartApp.APP, StartApp.SPLASH, StartApp.LOGIN, StartApp.PIN, StartApp.SUBSCRIPTION)
        if (missing.isNotEmpty()) println("not in the build yet: $missing")
        val result = JUnitCore.runClasses(StartWalk::class.java)
        result.failures.forEach { println(it.trace) }
        println("${result.runCount - result.failureCount} passed, ${result.failureCount} failed")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
