/*
 * Checks roundingWithSettings and getRoudingValue on amount strings. Each test stores a country
 * code in the setting data, then builds a rounding settings map with rounding. In the Singapore
 * cases below, with_without_cents "0" gives five-cent steps and "1" gives ten-cent steps.
 * rounding_type "0", "1" and "2" round to nearest, up and down. For TH and VN the results are
 * whole units. getRoudingValue chooses the cash switch or the card switch by the payment name.
 */
package com.zentator.bigpospro.helpers.config

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The cash rounding the checkout applies to a total, by the business's rounding settings.
@RunWith(RobolectricTestRunner::class)
class RoundingSettingsTest {

    private fun country(code: String) =
        Preferences.setPreference(RuntimeEnvironment.getApplication(), Consts.SETTINGDATA, """{"code":"$code"}""")

    /**
     * By default cash rounding is on and card rounding is off. Every value is a string, because
     * the code under test reads them that way.
     */
    private fun rounding(cents: String, type: String, enabled: String = "1", card: String = "0") = hashMapOf<String, Any?>(
        "enable_rounding" to enabled, "enable_credit_card_rounding" to card, "with_without_cents" to cents, "rounding_type" to type
    )

    @Test
    fun fiveCentStepsRoundNearestUpAndDown() {
        country("SG")
        // For the nearest five cents, .12 is 2 away from .10 and 3 away from .15, so it goes down,
        // while .13 goes up to .15.
        assertEquals("10.10", "10.12".roundingWithSettings(rounding("0", "0")))
        assertEquals("10.15", "10.13".roundingWithSettings(rounding("0", "0")))
        assertEquals("10.20", "10.18".roundingWithSettings(rounding("0", "0")))
        // The cents carry into the whole amount
        assertEquals("11.00", "10.98".roundingWithSettings(rounding("0", "0")))
        // Type "1" always rounds up to the next step, so even 10.11 becomes 10.15.
        assertEquals("10.15", "10.11".roundingWithSettings(rounding("0", "1")))
        assertEquals("10.20", "10.16".roundingWithSettings(rounding("0", "1")))
        // Type "2" rounds down, so 10.17 drops to 10.15.
        assertEquals("10.15", "10.17".roundingWithSettings(rounding("0", "2")))
    }

    @Test
    fun tenCentStepsAndRoundingOff() {
        country("SG")
        assertEquals("10.10", "10.14".roundingWithSettings(rounding("1", "0")))
        // With ten-cent steps, the midpoint .15 rounds up to 10.20.
        assertEquals("10.20", "10.15".roundingWithSettings(rounding("1", "0")))
        assertEquals("10.40", "10.47".roundingWithSettings(rounding("1", "2")))
        // With enable_rounding "0", the amount comes back unchanged.
        assertEquals("10.13", "10.13".roundingWithSettings(rounding("0", "0", enabled = "0")))
    }

    @Test
    fun thaiAndVietnameseAccounts() {
        country("TH")
        // Under TH, 10.50 sits at the midpoint and rounds up to 11.00, and type "2" drops 10.99 to
        // 10.00.
        assertEquals("11.00", "10.50".roundingWithSettings(rounding("0", "0")))
        assertEquals("10.00", "10.99".roundingWithSettings(rounding("0", "2")))
        country("VN")
        assertEquals("10.00", "10.13".roundingWithSettings(rounding("0", "0")))
    }

    @Test
    fun cashAndCardFollowTheirOwnSwitch() {
        country("SG")
        // Only card rounding is on, so the "Cash" payment keeps 10.13 and the "Visa" payment is
        // rounded to 10.15.
        val cardOnly = rounding("0", "0", enabled = "0", card = "1")
        assertEquals("10.13", cardOnly.getRoudingValue("10.13", "Cash"))
        assertEquals("10.15", cardOnly.getRoudingValue("10.13", "Visa"))
        assertEquals("10.15", rounding("0", "0").getRoudingValue("10.13", "Cash"))
        assertEquals("10.13", rounding("0", "0").getRoudingValue("10.13", "Visa"))
    }
}
