/*
 * Receives Firebase Cloud Messaging pushes, turns their data payloads into local notifications,
 * and saves each new device token to preferences. Each message goes through handleDataMessage,
 * which reads title, body, type, firebase_id and created_at from the data map. Type "2" bumps the
 * reservation counter. Type "1" orders can be dropped by the created_at check, by an open payment
 * screen for the same order, or by QRMenuAlert refusing the order. What remains becomes a
 * DashBoardActivity or SplashActivity intent, chosen by foreground state and the
 * notificationStatus preference. sendNotification then posts that intent on a high-importance
 * channel under a random id.
 */
package com.zentator.bigpospro.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.ChangeAmountActivity
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.activity.SplashActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.isAppIsInBackground
import com.zentator.bigpospro.helpers.config.getSetClearReservationNotificationCounter
import com.zentator.bigpospro.helpers.config.isIgnoreQRMenuOrder
import com.zentator.bigpospro.helpers.qrmenu.QRMenuAlert
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.io.Serializable
import java.util.Random

import org.json.JSONException

class FirebaseMessaging : FirebaseMessagingService() {
    val TAG = "FirebaseMessaging"

    /**
     * Each incoming push is logged, then all of its handling runs in handleDataMessage.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data != null) {
            Log.d("Notification==> ", "" + remoteMessage)
            handleDataMessage(remoteMessage)
        }
    }

    /**
     * The newest token overwrites PREF_DEVICE_TOKEN, so later reads of that preference get the
     * current token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("NewToken", " = $token")
        Preferences.setPreference(
            applicationContext,
            Consts.PREF_DEVICE_TOKEN,
            token
        )
    }

    /**
     * Any exception is caught and logged at the bottom, so a bad payload or a failing helper posts
     * nothing and does not crash the service.
     */
    private fun handleDataMessage(remoteMessage: RemoteMessage) {
        var message: String
        try {
            // A missing key becomes an empty string, so a push with no title or body still goes
            // through with empty text.
            var title = remoteMessage.data["title"] ?: ""
            message = remoteMessage.data["body"] ?: ""

            //message type
            //1 : For Order
            //2 : For Reservation
            val type = remoteMessage.data["type"] ?: ""
            val firestoreId = remoteMessage.data["firebase_id"] ?: ""
            val createdAt = remoteMessage.data["created_at"] ?: ""

            // The reservation counter goes up before any order check runs, and it goes up even if
            // posting the notification later fails.
            if (type == "2")
                getSetClearReservationNotificationCounter(true)

            // If the created_at check throws, the error is swallowed and the order goes on as if
            // it were not ignored.
            try {
                if(type == "1" && createdAt.isIgnoreQRMenuOrder())
                    return
            }catch (e:Exception){}

            var tempDic: HashMap<String, Any> = HashMap()
            var orderId = ""
            // The title and body must end with the table or queue number and the order id after
            // their last space, e.g. "Table 12" gives "12" and "New order 345" gives "345". A
            // string with no space is used whole.
            if (type == "1") {
                val tableNumber = title.substringAfterLast(" ")
                orderId = message.substringAfterLast(" ")

                try {
                    // If the payment screen for this exact order id is already in front and
                    // payment has started, the push is dropped with no notification.
                    App.currentActivity()?.apply {
                        if(this is ChangeAmountActivity){
                            if(orderId == ChangeAmountActivity.serverID && ChangeAmountActivity.isPaymentStart)
                                return
                        }
                    }
                } catch (e: Exception) {
                }

                // The dashboard reads these values from the nested "ParameterDic" map. For
                // non-order types this map stays empty.
                tempDic =
                    hashMapOf(
                        "ParameterDic" to hashMapOf(
                            "table_number" to tableNumber,
                            "branch_id" to CommonUtils.getBranchID(applicationContext),
                            "order_id" to orderId,
                            "firestore_id" to firestoreId,
                        ),
                    )

                // In queue mode the same trailing number is stored under queue_number instead of
                // table_number.
                if (CommonUtils.isQueue()) {
                    tempDic =
                        hashMapOf(
                            "ParameterDic" to hashMapOf(
                                "queue_number" to tableNumber,
                                "branch_id" to CommonUtils.getBranchID(applicationContext),
                                "order_id" to orderId,
                                "firestore_id" to firestoreId,
                            ),
                        )
                }
            }

            // Every order that gets this far goes to QRMenuAlert first. A false result stops here,
            // before any broadcast or notification.
            if (type == "1") {
                if (!QRMenuAlert.instertNewOrder(
                        hashMapOf(
                            "order_id" to orderId,
                            "firestore_id" to firestoreId,
                        ))
                )
                    return
            }

            // In the foreground, in-app listeners on Consts.PUSH_NOTIFICATION get the body through
            // a local broadcast, and a tray notification is also posted.
            if (!isAppIsInBackground(this, applicationContext)) {
                // app is in foreground, broadcast the push message
                val pushNotification = Intent(Consts.PUSH_NOTIFICATION)
                pushNotification.putExtra("message", message)
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)

                // "NotificationRef" marks a tap from a notification posted while the app was open.
                // The background path uses "Notification" instead, so the dashboard can tell the
                // two apart.
                val activity = if (type == "1") {
                    Intent(applicationContext, DashBoardActivity::class.java).apply {
                        putExtra("isFrom", "NotificationRef")
                        putExtra("dic",  tempDic as Serializable)
                    }
                } else
                    Intent(applicationContext, DashBoardActivity::class.java)
                // With ACTION_MAIN and CATEGORY_LAUNCHER the intent matches the app's launcher
                // entry, so a tap can bring the existing task forward.
                activity.addCategory(Intent.CATEGORY_LAUNCHER)
                activity.action = Intent.ACTION_MAIN

                sendNotification(
                    mContext = applicationContext,
                    title = title,
                    message = message,
                    type = type,
                    flag = true,
                    image = "",
                    isShawAlert = false,
                    tempDic = tempDic,
                    intent = activity,
                )

            } else {
                // App is in background, show the notification in notification tray
                val flag = Preferences.getPreference_boolean(
                    applicationContext,
                    Consts.notificationStatus
                )
                // When notificationStatus is true the tap opens the dashboard directly. Otherwise
                // it opens the splash screen, and sendNotification adds clear-task flags because
                // flag is false.
                val resultIntent =
                    if (flag)
                        Intent(
                            applicationContext,
                            DashBoardActivity::class.java
                        ) else
                        Intent(applicationContext, SplashActivity::class.java)
                if (flag) {
                    resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    resultIntent.action = Intent.ACTION_MAIN
                }

                // Only order pushes carry the table and order map, on either target activity.
                if (type == "1") {
                    resultIntent.apply {
                        putExtra("isFrom", "Notification")
                        putExtra("dic", tempDic as Serializable)
                    }
                }

                sendNotification(
                    mContext = applicationContext,
                    title = title,
                    message = message,
                    type = type,
                    flag = flag,
                    image = "",
                    isShawAlert = type == "1",
                    tempDic = tempDic,
                    intent = resultIntent
                )
            }
        } catch (e: JSONException) {
            // JSON errors are only logged, so the push is lost.
            Log.e(TAG, "Json Exception: " + e.message)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: " + e.message)
        }
    }

    /**
     * Builds and posts one notification. Of the parameters, only title, message, type, flag and
     * intent change the result.
     */
    private fun sendNotification(
        mContext: Context,
        title: String,
        message: String,
        image: String,
        type: String,
        flag: Boolean = false,
        isShawAlert: Boolean = true,
        tempDic: HashMap<String, Any>,
        intent: Intent
    ) {
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With flag false the target starts in a fresh task, and any activities already open are
        // cleared.
        if (!flag) {
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }

        // Random notification id in the range 1000..9998
        val n = 8999
        // nextInt(8999) gives 0..8998, so adding 1000 keeps every id at four digits.
        val nID: Int = Random().nextInt(n) + 1000

        // API 31+ requires an explicit mutability flag. Each notification's request code is its
        // id, so each keeps the intent (and order) it was made with.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(
                this,
                nID,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ) else PendingIntent.getActivity(this, nID, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
        // The same channel id is used in NotificationsManager, so both classes post to one
        // channel.
        val channelId = getString(R.string.default_notification_channel_id)

        // A channel needs creating only from API 26. Calling createNotificationChannel again with
        // an existing id does not make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(
                channelId,
                getString(R.string.channelId),
                importance,
            )
            notificationChannel.setShowBadge(true)
            notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Order pushes show only the title. Other types also show the body, parsed as HTML, as
        // collapsed text and as an expandable big-text style.
        val mNotifyBuilder =
            if (type == "1") {
                NotificationCompat.Builder(this, channelId)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
            } else {
                NotificationCompat.Builder(this, channelId)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(HtmlCompat.fromHtml(message, 0))
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(HtmlCompat.fromHtml(message, 0))
                    )
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
            }

        // Both branches set the same small icon. The accent colour is only applied from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyBuilder.setSmallIcon(R.drawable.ic_stat_name_notification)
            mNotifyBuilder.setColor(mContext.getColor(R.color.icon_bg))
        } else {
            mNotifyBuilder.setSmallIcon(R.drawable.ic_stat_name_notification)
        }

        mNotifyBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // Posting under the random id shows each push as its own entry, not as an update to the
        // last one.
        mNotificationManager.notify(nID, mNotifyBuilder.build())
    }
}
