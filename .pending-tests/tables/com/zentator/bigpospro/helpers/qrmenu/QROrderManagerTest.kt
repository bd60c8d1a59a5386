package com.zentator.bigpospro.helpers.qrmenu

import android.app.Activity
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job 62: a QR-menu order pushed into the Firestore stand-in reaches the new-orders queue and is
// handed to the dashboard as a "QRMenuOrder" refresh, and its document is consumed.
@RunWith(RobolectricTestRunner::class)
class QROrderManagerTest {
    @Test
    fun qrMenuOrderFromFirestoreIsQueuedAndHandedToTheCart() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Preferences.setPreference(activity, "settingdata", """{"email":"shop@example.com","code":"SG","timezone":"UTC"}""")
        Preferences.setPreference(activity, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(activity, "shift_id", "7")

        val collection = FirebaseFirestore.getInstance().collection("zentator-geolocation")
        collection.document("fs-1").set(hashMapOf<String, Any>("terminal_id" to 1, "terminal_unique_id" to CommonUtils.getDeviceID(activity),
            "account_email" to "shop@example.com", "order_id" to "9001", "table_id" to "5", "created_at" to ""))

        val handedOver = ArrayList<HashMap<String, Any>>()
        RefreshTablePaxModel.getInstance().setRefreshstateListener(object : RefreshTablePaxModel.OnRefreshStateListener {
            override fun onDataReceived(data: HashMap<String, Any>, tableName: String, paxCounter: String, tag: String) {
                if (tag == "QRMenuOrder") handedOver.add(data)
            }
        })

        QROrderManager.shared.checkNewOrder(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val queued = DBHelper.getInstance(activity).selectQry("select * from temp_qr_order_list")
        assertEquals(1, queued.size)
        assertEquals("9001", queued[0]["order_id"].checkString())
        // Each pushed order is read once: its document is gone from the store.
        var remaining = -1
        collection.addSnapshotListener { snapshot, _ -> remaining = snapshot?.documents?.size ?: -1 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, remaining)

        // The poll runs a second later and hands the queued order to the cart.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(1, handedOver.size)
        assertEquals("9001", handedOver[0]["ParameterDic"].checkHashMap()["order_id"].checkString())

        // Once the cart has the order, its queue row goes.
        QROrderManager.shared.deleteAndStartTimer(handedOver[0]["temQROrderID"].checkString())
        assertTrue(DBHelper.getInstance(activity).selectQry("select * from temp_qr_order_list").isEmpty())
    }
}
