/*
 * Stores three preferences and parses the JSON built by sendAppSettingData: the print and language
 * settings must come back with their values, and the password must be absent.
 */
package com.zentator.bigpospro.util

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SendAppSettingDataTest {
    @Test
    fun onlyStoredTerminalSettingsAreSentNeverCredentials() {
        val context = RuntimeEnvironment.getApplication()
        Preferences.setPreference(context, Consts.PRINTALWAYS, true)
        Preferences.setPreference(context, Consts.LANGUALGE, Consts.LANGUALGE_THAI)
        Preferences.setPreference(context, Consts.PREF_PASSWORD, "secret")

        val json = JsonParser.parseString(sendAppSettingData(context)).asJsonObject
        assertEquals(true, json.get(Consts.PRINTALWAYS).asBoolean)
        assertEquals(Consts.LANGUALGE_THAI, json.get(Consts.LANGUALGE).asString)
        assertFalse(json.has(Consts.PREF_PASSWORD))
        // COPIES_OF_RECEIPT is never stored in this test, so a setting without a stored value must
        // be left out, not sent with a default.
        assertFalse(json.has(Consts.COPIES_OF_RECEIPT))
    }
}
