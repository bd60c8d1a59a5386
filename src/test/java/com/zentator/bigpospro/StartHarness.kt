package com.zentator.bigpospro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.VideoView
import com.zentator.bigpospro.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The classes of the start path, by name: tests and the start command reach them by reflection. */
object StartApp {
    const val PACKAGE = "com.zentator.bigpospro"
    const val SPLASH = "$PACKAGE.activity.SplashActivity"
    const val LOGIN = "$PACKAGE.activity.LoginActivity"
    const val PIN = "$PACKAGE.activity.PinActivity"
    const val SUBSCRIPTION = "$PACKAGE.activity.SubscriptionActivity"
    const val DASHBOARD = "$PACKAGE.activity.DashBoardActivity"
    const val APP = "$PACKAGE.base.App"

    /** The account the start command and the tests seed into the backend stand-in. */
    const val EMAIL = "owner@store.example"
    const val PASSWORD = "secret-pass"
    const val PIN_CODE = "1234"

    fun missing(vararg names: String): List<String> = names.filter {
        try {
            Class.forName(it, false, StartApp::class.java.classLoader); false
        } catch (e: Throwable) {
            true
        }
    }

    /** The backend stand-in, up on 127.0.0.1 with the one seeded account. */
    fun backend(): BackendStandIn = BackendStandIn().startServer().apply {
        seedAccount(EMAIL, PASSWORD, PIN_CODE, "Owner")
    }
}

/** Drives the app as a person and the host would: starts screens, follows where they go, types and taps. */
class AppDriver {
    val context: Context get() = RuntimeEnvironment.getApplication()

    init {
        // Static state of the app outlives a test in Robolectric's sandbox: the database handles,
        // the backend URL and the HTTP client (which keeps the first test's context).
        clear("com.zentator.bigpospro.database.DBHelper", "instance")
        clear("com.zentator.bigpospro.helpers.config.SqliteManager", "mDataBase")
        clear("com.zentator.bigpospro.global.Consts", "BASE_URL_DYNAMIC", "")
        clear("com.zentator.bigpospro.http.RequestInterface\$Factory", "okHttpClient")
        clear("com.zentator.bigpospro.http.RequestInterface\$Factory_2", "okHttpClient")
        // A device has an ANDROID_ID; Robolectric's host leaves it unset.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    private fun clear(className: String, field: String, value: Any? = null) {
        try {
            Class.forName(className).getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        } catch (e: Exception) {
        }
    }

    fun prefs() = context.getSharedPreferences("pref_Zentator", Context.MODE_PRIVATE)

    fun launcherIntent(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?: error("no MAIN/LAUNCHER activity in the manifest")

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    fun start(className: String): Activity = start(Intent().setClassName(context, className))

    /** Runs the main looper for a while, its clock moving on (delayed posts run). */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Waits (network answers arrive on other threads) until [done] holds; false when it never did. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (done()) return true
            Thread.sleep(20)
        }
        idle()
        return done()
    }

    /** The next activity the app started, if it started one within the time. */
    fun nextStarted(timeoutMs: Long = 20_000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        waitFor(timeoutMs) { next = app.nextStartedActivity; next != null }
        return next
    }

    /** The host finishing the splash video: every VideoView's completion listener is told it ended. */
    fun completeVideos(activity: Activity) {
        views(activity.window.decorView).filterIsInstance<VideoView>().forEach {
            shadowOf(it).onCompletionListener?.onCompletion(null)
        }
        idle()
    }

    fun type(activity: Activity, idName: String, text: String) {
        val view = find(activity, idName) as EditText
        view.requestFocus()
        view.setText(text)
        idle()
    }

    fun tap(activity: Activity, idName: String) {
        find(activity, idName).performClick()
        idle()
    }

    fun find(activity: Activity, idName: String): View {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return activity.findViewById(id) ?: error("no view $idName on ${activity.javaClass.simpleName}")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Signs in on LoginActivity with the seeded account against [backend], as a person types it: the
     * server address, email and password, then "Activate Your Device". Returns where the app went.
     */
    fun signIn(backend: BackendStandIn, password: String = StartApp.PASSWORD, login: Activity = start(StartApp.LOGIN)): Intent? {
        type(login, "ed_url", backend.address)
        type(login, "edEmail", StartApp.EMAIL)
        type(login, "edPassword", password)
        tap(login, "card_active_device")
        return nextStarted(30_000)
    }
}

/** Draws an activity's window into a PNG under app.screenshot.dir. */
object Screens {
    fun capture(activity: Activity, name: String): File {
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val dir = File(System.getProperty("app.screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        val file = File(dir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
