/*
 * Sets up a Sri Lanka terminal with one paid invoice and a local NanoHTTPD server that plays the
 * mall's API, then starts the manual upload for a picked time. The server issues the token "fresh"
 * on the token path and accepts the sales file only with that bearer token. The saved token is
 * "expired", so the first submit gets 401. The test then polls ftp_logs for a row with ftp_status
 * 1 and checks that exactly one submit was accepted. The server is stopped in finally, even when
 * an assertion fails.
 */
package com.zentator.bigpospro.ftp

import com.zentator.bigpospro.fragment.mallintegration.setDynamicUrlOneGalleMall
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.getOrSetCountryCode
import com.zentator.bigpospro.helpers.config.saveMallDetails
import fi.iki.elonen.NanoHTTPD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

// On a Sri Lanka store the manual upload sends the picked time's sales to the One Galle Face
// mall's API; when the saved token has expired it is renewed and the upload's result is still logged
@RunWith(RobolectricTestRunner::class)
class OneGalleFaceMallUploadTest {
    @Test
    fun uploadWithAnExpiredTokenIsLoggedOnceTheTokenIsRenewed() {
        val context = RuntimeEnvironment.getApplication()
        MallTestSupport.setupTerminal(context)
        // Sets the country code to LK after setupTerminal stored SG.
        getOrSetCountryCode("LK")
        val date = MallTestSupport.yesterday()
        // Invoice 81101 is a 107.00 cash sale at 10:15:00 on date.
        MallTestSupport.insertPaidInvoice(context, 81101, date)
        // The server thread appends while the test thread reads, so a thread-safe list is used.
        val uploads = CopyOnWriteArrayList<String>()
        // The mall's API: a token for the merchant, and the sales file only with that token
        val mall = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response {
                val files = HashMap<String, String>()
                // parseBody fills files with the posted form fields, and the sales data is read
                // from postData.
                session.parseBody(files)
                return when (session.uri.trim('/')) {
                    Consts.API_OneGallMallToken -> newFixedLengthResponse(Response.Status.OK, "application/json", """{"access_token":"fresh"}""")
                    // Only "Bearer fresh" is accepted; any other header, such as one with the
                    // saved "expired" token, gets 401 and records nothing.
                    Consts.API_OneGalleSubmitSalesFile -> if (session.headers["authorization"] == "Bearer fresh") {
                        uploads.add(files["postData"].orEmpty())
                        newFixedLengthResponse(Response.Status.OK, "application/json", """{"returnStatus":"SUCCESS"}""")
                    } else newFixedLengthResponse(Response.Status.UNAUTHORIZED, "application/json", "{}")
                    else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{}")
                }
            }
        }
        mall.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        try {
            // Points the mall's API base URL at this server's free port.
            setDynamicUrlOneGalleMall("http://127.0.0.1:${mall.listeningPort}/")
            // Seeds an expired token so the first submit is refused and a token has to be fetched.
            Preferences.setPreference(context, Consts.PREF_ONE_GALLE_MALL_TOKEN, "expired")
            // Mall credentials and schedule fields saved before the upload, with nextDate at
            // midnight of the invoice's day.
            saveMallDetails(context, hashMapOf<String, Any>("MERCHANT_ID" to "M-1", "SECRET_CODE" to "secret", "POS_CODE" to "POS1",
                "PROPERTY_CODE" to "OGF", "APP_CODE" to "APP1", "time" to "60", "nextDate" to "$date 00:00:00"))

            // As Settings' upload does with the picked time
            MallIntegrationFileData.setupUploadData(context, hashMapOf("temp_date" to "$date 10:00:00"), null)

            assertTrue("the upload's result is logged", MallTestSupport.waitFor {
                SqliteManager.getSelectResult("select * from ftp_logs where ftp_status = 1").isNotEmpty()
            })
            // Only the submit made with the renewed token was accepted; the refused attempt added
            // nothing to the list.
            assertEquals(1, uploads.size)
            // The posted data must contain the digit string 00010000081101, which ends in invoice
            // id 81101.
            assertTrue(uploads.single(), uploads.single().contains("00010000081101"))
        } finally {
            mall.stop()
        }
    }
}
