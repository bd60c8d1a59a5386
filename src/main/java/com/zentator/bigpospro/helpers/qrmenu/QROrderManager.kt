/*
 * Watches a Firestore collection for QR-menu orders that match this terminal, device and account
 * email. Each new order is stored locally through QRMenuAlert, announced with a system
 * notification, and then deleted from Firestore. A separate Handler loop reads temp_qr_order_list
 * from SQLite and passes the first row to RefreshTablePaxModel, retrying every 3 seconds while
 * there is nothing it can process. After a hand-off the loop stops until deleteAndStartTimer
 * removes that row and schedules the next check.
 */
package com.zentator.bigpospro.helpers.qrmenu

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import androidx.core.app.NotificationCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.isIgnoreQRMenuOrder
import com.zentator.bigpospro.helpers.config.isShiftClosed
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.util.Random

class QROrderManager {
    val firebaseDB: FirebaseFirestore = Firebase.firestore
    companion object {
        /**
         * One shared instance means callers share one handler, so pending checks cancel each other
         * instead of piling up.
         */
        val shared = QROrderManager()
    }

    /**
     * Built with no looper argument, the handler uses the looper of the thread that creates the
     * instance, and queued checks run on that thread.
     */
    var handler: Handler = Handler()

    fun callDelayWithPrintData(delay: Long) {
        // Clearing every pending callback first keeps at most one check queued. For example, a
        // call with 1000 followed by a call with 3000 leaves only the 3000 ms check.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            CheckOrderExistForsendKitche()
        }, delay)
    }


    fun checkNewOrder(context: Context) {
        // Starts the local polling loop one second after the listener is set up, whether or not
        // any snapshot arrives.
        callDelayWithPrintData(1000)
        firebaseDB.collection("zentator-geolocation").whereEqualTo("terminal_id", GetTerminalID().toInteger())
            .whereEqualTo("terminal_unique_id", CommonUtils.getDeviceID(context))
            .whereEqualTo("account_email", getSettingDataInJSON()["email"].checkString())
            .addSnapshotListener { snapshot, e ->
                if (snapshot != null) {
                    if (snapshot.documents.size > 0) {
                        // Only the changes since the previous snapshot are listed. The first
                        // snapshot reports every existing matching document as ADDED, so orders
                        // already waiting are handled at startup.
                        val changes: MutableList<DocumentChange> = snapshot.getDocumentChanges()
                        for (document in changes) {
                            // REMOVED changes are skipped, and these include the deletions made by
                            // removeFromFireStoreDB below.
                            if (document.getType() == DocumentChange.Type.ADDED || document.getType() == DocumentChange.Type.MODIFIED) {
                                setLog("New Data: ${document.document.data}")
                                val order = document.document.data
                                val firestore_id = document.document.id
                                val created_at = order["created_at"].checkString()
                                // The created_at value decides whether the order is ignored.
                                // Ignored orders are still deleted from Firestore in the else
                                // branch.
                                if (!created_at.isIgnoreQRMenuOrder()) {
                                    var tempDic: HashMap<String, Any> = HashMap()
                                    tempDic["order_id"] = order["order_id"].checkString()
                                    tempDic["firestore_id"] = firestore_id

                                    // A notification is shown only when this reports a successful
                                    // insert.
                                    val inserted = QRMenuAlert.instertNewOrder(tempDic)
                                    if (inserted) {
                                        val table = order["table_id"].checkString()
                                        val messageStr = "You have one new order"

                                        var message = messageStr
                                        // A table of "0" or a blank table gives the generic text.
                                        // A table of "12" gives "You have one new order from table
                                        // 12".
                                        if (table != "0") {
                                            val table_length = table.trim().isNotEmpty()
                                            message = if (table_length) {
                                                "You have one new order from table $table"
                                            } else {
                                                messageStr
                                            }

                                        }

                                        // Tapping the notification opens DashBoardActivity as a
                                        // launcher main entry.
                                        val intent = Intent(context, DashBoardActivity::class.java)
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                                        intent.action = Intent.ACTION_MAIN
                                        // The message is passed as the title with an empty body.
                                        // Passing flag = true leaves the intent's flags unchanged.
                                        sendNotification(
                                            context,
                                            message,
                                            "",
                                            true,
                                            false,
                                            tempDic,
                                            intent
                                        )
                                    }
                                    // The Firestore document is deleted whether or not the insert
                                    // succeeded, so each document is handled at most once by this
                                    // listener.
                                    removeFromFireStoreDB(firestore_id)
                                } else {
                                    removeFromFireStoreDB(firestore_id)
                                }
                            }
                        }
                    }
                }
            }
    }


    fun sendNotification(
        mContext: Context,
        title: String,
        message: String,
        flag: Boolean = false,
        isShawAlert: Boolean = true,
        tempDic: HashMap<String, Any>,
        intent: Intent
    ) {
        val mNotificationManager: NotificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // When flag is true the intent is left as is. When it is false, CLEAR_TOP and CLEAR_TASK
        // are added so the activity opens in a fresh task.
        if (flag) {

        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        var pendingItent: PendingIntent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingItent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            pendingItent = PendingIntent.getActivity(
                mContext,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )
        }
        val CHANNEL_ID = mContext.getString(R.string.default_notification_channel_id)
        // Channels exist only from Android O. Creating a channel with an id that already exists
        // does not fail, so repeating this on every notification works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, mContext.getString(R.string.channelId), NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(true)
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(channel)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var notificationBuilder = androidx.core.app.NotificationCompat.Builder(mContext, CHANNEL_ID)
            .setContentIntent(pendingItent).setContentTitle(title).setChannelId(CHANNEL_ID)
            .setAutoCancel(true).setSound(defaultSoundUri)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_name_notification)
            notificationBuilder.setColor(mContext.getColor(R.color.icon_bg))
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_name_notification)
        }

        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // nextInt(8999) returns 0 to 8998, so ids fall between 1000 and 9998. Each notification
        // usually gets its own entry, but when two ids happen to match, the later notification
        // replaces the earlier one.
        val notificationId = Random().nextInt(8999) + 1000
        mNotificationManager.notify(notificationId, notificationBuilder.build())
    }


    /**
     * Polls the local queue and passes at most one order at a time to the table and pax refresh
     * flow.
     */
    fun CheckOrderExistForsendKitche() {
        setLog("Don't Worry QRMenu order searching running, So Sit back and relax.....")
        val sqlStr = "SELECT * FROM temp_qr_order_list"
        val qrOrderList = SqliteManager.getSelectResult(sqlStr)
        // An order is processed only when rows exist and the shift is open. In every other case
        // the check is retried after 3 seconds.
        if (qrOrderList.count() > 0 && !isShiftClosed()) {
            // Only the first row is taken. The query has no ORDER BY, so which row comes first is
            // left to SQLite.
            val order = qrOrderList[0]
            val row_id = order.checkHashMap()
            // An empty map from checkHashMap counts as no usable row and triggers a retry.
            if (row_id.count() > 0) {
                val order_id = row_id["order_id"].checkString()
                val ParameterDic = HashMap<String, String>()
                ParameterDic["order_id"] = order_id
                val temDic: HashMap<String, Any> = HashMap()
                temDic["ParameterDic"] = ParameterDic
                temDic["isQRMenuOrder"] = true
                temDic["temQROrderID"] = row_id["id"].checkString()
                // The id of the local row is passed as temQROrderID so the receiver can delete it
                // later. No new check is scheduled on this path, so polling pauses until
                // deleteAndStartTimer or callDelayWithPrintData runs.
                RefreshTablePaxModel.getInstance()
                    .changeState(true, false, temDic, "", "", "QRMenuOrder")
            } else {
                callDelayWithPrintData(3000)
            }
        } else {
            callDelayWithPrintData(3000)
        }
    }


    /**
     * Deletes by Firestore document id. Success and failure are only logged.
     */
    private fun removeFromFireStoreDB(firestore_id: String) {
        firebaseDB.collection("zentator-geolocation").document(firestore_id).delete()
            .addOnSuccessListener {
                setLog("DocumentSnapshot successfully deleted!")
            }
            .addOnFailureListener {
                setLog("Error deleting document")
            }
    }


    fun deleteAndStartTimer(id: String) {
        // Removes the processed row from the local queue, then restarts polling after 1 second so
        // the next queued order is picked up.
        val sqlStr = "delete from temp_qr_order_list where id = $id"
        SqliteManager.getDataRecordResult(sqlStr)
        callDelayWithPrintData(1000)
    }


}
