/*
 * Drives the push service directly: it delivers the same type-1 order push twice, then a second
 * order, then a new token. A local receiver records every PUSH_NOTIFICATION broadcast, and the
 * shadow NotificationManager exposes the tray. The checks expect the repeated push to produce only
 * one broadcast and one notification, whose intent opens DashBoardActivity with the order's
 * parameters. They also expect the second order to get its own notification and the token to be
 * saved in preferences.
 */
package com.zentator.bigpospro.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A pushed order (type 1) reaches the app in the foreground as a PUSH_NOTIFICATION broadcast
// and a tray notification that opens the dashboard on that order; the same order pushed again is
// dropped, another order's notification opens that order; a refreshed token is stored.
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingTest {
    @Test
    fun pushedOrderIsBroadcastAndShownOnceAndTheNewTokenIsStored() {
        // A fresh database (the queue of pushed orders is in it)
        AppDriver()
        val service = Robolectric.setupService(FirebaseMessaging::class.java)
        Preferences.setPreference(service, "branch_id", "1")
        // Opening the writable database creates its tables before the service reads or writes
        // pushed orders.
        DBHelper.getInstance(service).writableDatabase
        val broadcasts = ArrayList<String>()
        LocalBroadcastManager.getInstance(service).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts.add(intent.getStringExtra("message").orEmpty())
            }
        }, IntentFilter(Consts.PUSH_NOTIFICATION))
        val push = RemoteMessage(mapOf("type" to "1", "title" to "Table 12", "body" to "New order 345",
            "firebase_id" to "fs-345", "created_at" to ""))

        service.onMessageReceived(push)
        service.onMessageReceived(push)
        // LocalBroadcastManager delivers broadcasts through the main looper, so the receiver runs
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle()

        // One broadcast for two deliveries of the same push, so the repeat was dropped.
        assertEquals(listOf("New order 345"), broadcasts)
        val tray = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        val notification = tray.single()
        assertEquals("Table 12", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // savedIntent is the intent the notification's PendingIntent would start.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DashBoardActivity::class.java.name, opens.component?.className)
        assertEquals("NotificationRef", opens.getStringExtra("isFrom"))
        @Suppress("UNCHECKED_CAST")
        val parameters = (opens.getSerializableExtra("dic") as HashMap<String, Any>)["ParameterDic"] as HashMap<String, Any>
        // These match the digits in the body ("New order 345") and the title ("Table 12").
        assertEquals("345", parameters["order_id"])
        assertEquals("12", parameters["table_number"])
        // Comes from the "branch_id" preference set above, not from the push.
        assertEquals("1", parameters["branch_id"])

        // A second order gets a notification of its own, which opens that order, not the first.
        service.onMessageReceived(RemoteMessage(mapOf("type" to "1", "title" to "Table 14", "body" to "New order 346",
            "firebase_id" to "fs-346", "created_at" to "")))
        @Suppress("UNCHECKED_CAST")
        val opened = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.map {
            ((shadowOf(it.contentIntent).savedIntent.getSerializableExtra("dic") as HashMap<String, Any>)["ParameterDic"] as HashMap<String, Any>)["order_id"]
        }
        // Compared as a set because the tray's order is not asserted. Two distinct ids show the
        // first notification still opens 345.
        assertEquals(setOf("345", "346"), opened.toSet())

        service.onNewToken("token-abc")
        assertEquals("token-abc", Preferences.getPreference(service, Consts.PREF_DEVICE_TOKEN))
    }
}
