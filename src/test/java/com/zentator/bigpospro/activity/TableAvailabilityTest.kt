/*
 * Walks from the dashboard to the table layout and on to the reservation page. Each screen is
 * built from the intent the previous one started, obtained through TableTestSupport.started.
 * SettingsTestSupport provides the signed-in terminal and running backend, and
 * TableTestSupport.setupTables seeds two tables. The test opens the first table's menu, picks
 * "Table availability", and then checks the URL loaded in the page's WebView and the extra HTTP
 * headers sent with it.
 */
package com.zentator.bigpospro.activity

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.tables.TableTestSupport
import com.zentator.bigpospro.helpers.tables.TableTestSupport.idle
import com.zentator.bigpospro.helpers.tables.TableTestSupport.pickMenuItem
import com.zentator.bigpospro.helpers.tables.TableTestSupport.row
import com.zentator.bigpospro.helpers.tables.TableTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Base64

// With F&B reservations on, a table's menu offers "Table availability", which opens the backend
// host's reservation page signed in with the store admin's credentials and marked as from the table screen.
@RunWith(RobolectricTestRunner::class)
class TableAvailabilityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Signs in against a fresh backend when the test instance is created; stop shuts that backend
     * down after the test.
     */
    private val online = SettingsTestSupport()

    @After
    fun stop() = online.stop()

    @Test
    fun tableAvailabilityOpensTheBackendPageForTheTable() {
        TableTestSupport.setupTables(context)
        // Set before any screen is built, so the table menu is created with reservations on.
        Preferences.setPreference(context, Consts.FANDBRESERVATION, true)
        // The user with id 1 gets the email that the decoded credentials header is compared
        // against.
        DBHelper.getInstance(context).writableDatabase.execSQL("UPDATE user SET email = ? WHERE id = 1", arrayOf("ann@store.example"))
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        idle()
        // The table screen is built from the very intent the dashboard started, so it receives the
        // same extras.
        val tables = Robolectric.buildActivity(TableLayoutActivity::class.java,
            TableTestSupport.started(dashboard, TableLayoutActivity::class.java)).setup().get()
        val grid = tables.findViewById<RecyclerView>(R.id.rvTable)
        // The grid fills after the screen is set up, so the test waits until both seeded tables
        // are listed.
        waitFor("the tables") { grid.adapter?.itemCount == 2 }
        // Tapping a table opens its menu; idle lets that menu appear before an item is picked.
        grid.row(0).performClick()
        idle()
        pickMenuItem(StringFile.table_availability_txt)

        val page = Robolectric.buildActivity(AppointmentActivity::class.java,
            TableTestSupport.started(tables, AppointmentActivity::class.java)).setup().get()
        idle()
        assertEquals(StringFile.table_availability_txt, page.findViewById<TextView>(R.id.tvMainTitle).text.toString())
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        // The page is built on backend.address, not on the base URL stored in the preferences.
        assertEquals(online.backend.address + "/reservation/site/securelogin/", web.lastLoadedUrl)
        val headers = web.lastAdditionalHttpHeaders
        assertEquals("table", headers["Zentator-from"])
        assertEquals("big_pro", headers["Zentator-Referer"])
        assertEquals("1", headers["branch_id"])
        // The credentials header is Base64, so it is decoded and compared as one string, with the
        // email first.
        assertEquals("ann@store.example#1111#pro_app", String(Base64.getDecoder().decode(headers["credentials"])))
    }
}
