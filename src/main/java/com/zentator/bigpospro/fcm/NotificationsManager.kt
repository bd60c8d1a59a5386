/*
 * Posts a simple notification with a title that opens a given intent, on the same high-importance
 * channel used for push messages. A single shared instance is exposed through the companion
 * object. Each call sets up its own pending intent, creates the channel if needed, builds the
 * notification and posts it under a random id.
 */
package com.zentator.bigpospro.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.zentator.bigpospro.R

import java.util.Random

class NotificationsManager {
    companion object {
        /**
         * The class keeps no state, so every caller can share this one instance.
         */
        val instance = NotificationsManager()
    }

    /**
     * Only the title, clearAllActivity and intent change what is shown or launched. With the
     * default empty Intent, the notification names no activity to open.
     */
    fun sendNotification(
        mContext: Context,
        title: String,
        message: String = "",
        clearAllActivity: Boolean = false,
        tempDic: HashMap<String, Any> = hashMapOf(),
        intent: Intent = Intent()
    ) {
        val mNotificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clearing the top and the task makes a tap start the target in a new task, with earlier
        // screens removed.
        if (clearAllActivity) {
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }

        // API 31+ needs an explicit mutability flag. Each call uses its own request code.
        val requestCode = System.currentTimeMillis().toInt()
        // The millisecond clock cut to an Int gives calls made at different times different
        // request codes. FLAG_IMMUTABLE means whoever fires this intent cannot change its extras.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(
                mContext,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE,
            ) else PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_ONE_SHOT)
        val channelId = mContext.getString(R.string.default_notification_channel_id)

        // Setup runs on every call from API 26, but an existing channel with this id is reused,
        // not duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(
                channelId,
                mContext.getString(R.string.channelId),
                importance,
            )
            notificationChannel.setShowBadge(true)
            notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Only the title is shown, with no body text or expanded style. Tapping dismisses the
        // notification because of auto-cancel.
        val mNotifyBuilder =
            NotificationCompat.Builder(mContext, channelId)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setChannelId(channelId)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)

        // Both branches set the same small icon. The accent colour is only applied from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyBuilder.setSmallIcon(R.drawable.ic_stat_name_notification)
            mNotifyBuilder.setColor(mContext.getColor(R.color.icon_bg))
        } else {
            mNotifyBuilder.setSmallIcon(R.drawable.ic_stat_name_notification)
        }

        mNotifyBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // Random notification id in the range 1000..9998
        val n = 8999
        // The same 1000..9998 id scheme as FirebaseMessaging is used here. Since ids are random, a
        // new post usually adds a separate entry.
        val nID: Int = Random().nextInt(n) + 1000
        mNotificationManager.notify(nID, mNotifyBuilder.build())
    }
}
