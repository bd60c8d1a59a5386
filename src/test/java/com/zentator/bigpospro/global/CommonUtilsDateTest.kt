package com.zentator.bigpospro.global

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.TimeZone

// Transaction dates are the branch's dates; the pay-in time on the shift report is the device's.
@RunWith(RobolectricTestRunner::class)
class CommonUtilsDateTest {

    // 1970-01-01 20:00 UTC is 1970-01-02 01:30 in India
    private val evening = Date(20 * 3_600_000L)
    private val deviceZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    @Test
    fun transactionDateIsTheBranchDate() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val context = RuntimeEnvironment.getApplication()
        Preferences.setPreference(context, "settingdata", """{"timezone":"Asia/Kolkata"}""")
        assertEquals("1970-01-02", CommonUtils.getTransactionDate(evening))
        assertEquals(Date((24 * 60 - 330) * 60_000L), CommonUtils.getTransactionDate("1970-01-02"))
        assertEquals("08:00 PM", CommonUtils.getPayindatetime(evening))

        // Without a branch zone the device's zone is used
        Preferences.setPreference(context, "settingdata", "")
        assertEquals("1970-01-01", CommonUtils.getTransactionDate(evening))
    }

    @Test
    fun aJsonObjectReadsAsItsMap() {
        assertEquals(mapOf("name" to "Tea", "size" to "Large"), CommonUtils.fromJsonMap("""{"name":"Tea","size":"Large"}"""))
    }
}
