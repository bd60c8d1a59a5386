/*
 * Starts AppointmentActivity in reservation mode against the backend of a fresh
 * SettingsTestSupport and checks the URL and extra headers its WebView last loaded with.
 */
package com.zentator.bigpospro.activity

import android.webkit.WebView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.WebViewFrom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The reservation portal opens at the backend host with the app's headers
@RunWith(RobolectricTestRunner::class)
class AppointmentActivityTest {
    private lateinit var support: SettingsTestSupport

    @Before
    fun setUp() {
        support = SettingsTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun reservationPortalOpensAtTheBackendHost() {
        // isFrom carries the reservation value of WebViewFrom, which picks the page the activity
        // opens.
        val intent = android.content.Intent(support.context, AppointmentActivity::class.java)
            .putExtra("isFrom", WebViewFrom.FROM_APPOINTMENT_RESERVATION.from)
        val activity = Robolectric.buildActivity(AppointmentActivity::class.java, intent).setup().get()
        support.idle()

        val webView = shadowOf(activity.findViewById<WebView>(R.id.web_view))
        // The load may come after setup, so the test waits until a URL is recorded before
        // comparing.
        assertTrue(support.waitFor { webView.lastLoadedUrl != null })
        assertEquals(support.backend.address + "/reservation/site/securelogin/", webView.lastLoadedUrl)
        val headers = webView.lastAdditionalHttpHeaders
        assertEquals("big_pro", headers["Zentator-Referer"])
        assertEquals(support.branchId, headers["branch_id"])
        // Besides the referer and branch id, only the presence of credentials is checked, not its
        // value.
        assertTrue(headers.containsKey("credentials"))
    }
}
