package com.zentator.bigpospro.activity

import android.widget.Spinner
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.tables.TableTestSupport.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The delivery screen shows the store open for online orders; the cashier closes it, the backend
// keeps the branch's QR-menu delivery flag off, the terminal stores the answer, and the screen opens closed.
@RunWith(RobolectricTestRunner::class)
class FoodDeliveryBusinessStatusTest {
    private val context = RuntimeEnvironment.getApplication()
    private val online = SettingsTestSupport()

    @After
    fun stop() = online.stop()

    @Test
    fun storeClosedForOnlineOrdersIsKeptByTheBackendAndShown() {
        // Spinners report a selection when they are laid out, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val qrMenu = mutableMapOf<String, Any?>("id" to "31", "branch_id" to online.branchId, "status" to "1", "enable_delivery" to "1",
            "auto_send_order_to_kitchen" to "0", "created_at" to "2024-05-01 09:00:00", "updated_at" to "2024-05-01 09:00:00")
        online.backend.rows("Qrmenu").add(qrMenu)
        Preferences.setPreference(context, Consts.PREF_SETTING_DELIVERY_BUSINESS_STATUS, true)

        val screen = Robolectric.buildActivity(FoodDeliveryFeatureActivity::class.java).setup().get()
        val status = screen.findViewById<Spinner>(R.id.deliveryStatusSpinner)
        // Shown open; the screen reports that status and stores the branch's QR-menu row it is answered with.
        assertTrue(online.waitFor { rows(context, "select * from qrmenu where id = 31").isNotEmpty() })
        assertEquals(0, status.selectedItemPosition)

        status.setSelection(1)
        assertTrue(online.waitFor { rows(context, "select * from qrmenu where id = 31").single()["enable_delivery"] == "0" })
        assertEquals("0", qrMenu["enable_delivery"])
        assertEquals("1", qrMenu["status"])
        assertEquals(false, Preferences.getPreferenceBoolOrNull(context, Consts.PREF_SETTING_DELIVERY_BUSINESS_STATUS))
        assertEquals(1, status.selectedItemPosition)

        screen.finish()
        val again = Robolectric.buildActivity(FoodDeliveryFeatureActivity::class.java).setup().get()
        online.idle()
        assertEquals(1, again.findViewById<Spinner>(R.id.deliveryStatusSpinner).selectedItemPosition)
    }
}
