package com.zentator.bigpospro.activity

import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.isSplitPaymentEnable
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The split payment switch in Settings is what the payment screens read back through isSplitPaymentEnable()
@RunWith(RobolectricTestRunner::class)
class SplitPaymentSettingTest {
    private lateinit var support: SettingsTestSupport

    @Before
    fun setUp() {
        support = SettingsTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    private fun openSettings(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { support.idle() }

    @Test
    fun splitPaymentSwitchTurnsTheSettingOnAndOff() {
        val activity = openSettings()
        assertFalse(activity.isSplitPaymentEnable())

        activity.findViewById<SwitchCompat>(R.id.swSplitPayment).performClick()
        support.idle()
        assertTrue(activity.isSplitPaymentEnable())
        // Opened again, the screen shows the stored choice
        assertTrue(openSettings().findViewById<SwitchCompat>(R.id.swSplitPayment).isChecked)

        activity.findViewById<SwitchCompat>(R.id.swSplitPayment).performClick()
        support.idle()
        assertFalse(activity.isSplitPaymentEnable())
    }
}
