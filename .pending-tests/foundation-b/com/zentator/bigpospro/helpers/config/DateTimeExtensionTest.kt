package com.zentator.bigpospro.helpers.config

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Preferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateTimeExtensionTest {

    @Before
    fun setUp() {
        App.application = RuntimeEnvironment.getApplication()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @Test
    fun formatsInTheBranchTimeZone() {
        Preferences.setPreference(App.context, "settingdata", "{\"timezone\":\"Asia/Kolkata\"}")
        assertEquals("1970-01-01 05:30", "yyyy-MM-dd HH:mm".dateFormateWithTimeZone().format(Date(0)))
        // Without isTimeZone the device zone is used.
        assertEquals("1970-01-01 00:00", "yyyy-MM-dd HH:mm".dateFormateWithTimeZone(false).format(Date(0)))
    }

    @Test
    fun deviceZoneWhileNoBranchZoneIsSet() {
        Preferences.setPreference(App.context, "settingdata", "")
        assertEquals("01-01-1970", "dd-MM-yyyy".dateFormateWithTimeZone().format(Date(0)))
    }

    @Test
    fun convertsBetweenDateFormats() {
        Preferences.setPreference(App.context, "settingdata", "")
        assertEquals("2024-03-09", Unit.convertDateDDMMYYYtoYYYYMMDD(null, "09-03-2024"))
        // Text that does not match is returned as it is.
        assertEquals("March 9", Unit.getDateInAnotherFormat("March 9", "dd-MM-yyyy", "yyyy-MM-dd"))
    }
}
