/*
 * Robolectric tests that drive SettingActivity through its views and check what each setting
 * writes to preferences, the employee_activity_log table, the StringFile texts and the intents it
 * starts. setUp gives every test a fresh SettingsTestSupport, and tests that need other shop
 * settings stop it and build another before opening the activity. openSettings runs the activity's
 * lifecycle and then lets queued work run before anything is asserted. tearDown puts the language
 * back to English and stops whichever support is current at that point. The KDS test also runs a
 * local server that the KDS scan can find.
 */
package com.zentator.bigpospro.activity

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.row
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.companion.CompanionAppStandIn
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.cds.SettingTimerSetFragment
import com.zentator.bigpospro.fragment.kds.KdsDisplayIpListFragment
import com.zentator.bigpospro.fragment.kds.KdsTagListFragment
import com.zentator.bigpospro.fragment.mallintegration.FTPDialogFragment
import com.zentator.bigpospro.fragment.settings.SettingsDialogFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrSetDeliveryDueMinute
import com.zentator.bigpospro.helpers.config.isDirectAddCart
import com.zentator.bigpospro.helpers.config.isReservationFAndBEnabled
import com.zentator.bigpospro.helpers.config.isSplitPaymentEnable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

// Settings switches, the audit log, language and theme, and the database export
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * Some tests reassign this, so tearDown stops the instance that is current, not the one built
     * in setUp.
     */
    private lateinit var support: SettingsTestSupport

    @Before
    fun setUp() {
        support = SettingsTestSupport()
    }

    @After
    fun tearDown() {
        // StringFile keeps its texts statically, so a test that switched to Chinese would leave
        // later tests reading "取消" instead of "Cancel".
        StringFile.lanSetUp("en")
        support.stop()
    }

    /**
     * setup() takes the activity through create, start and resume; idle() then runs pending work
     * so the views show the loaded settings.
     */
    private fun openSettings(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { support.idle() }

    @Test
    fun switchesAreReadBackByTheirUsersAndLogged() {
        val activity = openSettings()
        // The switch starts off, so the single click below must turn it on rather than leave it as
        // it was.
        assertFalse(activity.isDirectAddCart())

        activity.findViewById<SwitchCompat>(R.id.swDirectAddCart).performClick()

        assertTrue(activity.isDirectAddCart())
        // Only rows from the Setting module are read, and the last of them is the entry written by
        // the click above.
        val logs = SqliteManager.getSelectResult("select * from employee_activity_log where activity_module_name = 'Setting'")
        // The log's texts are taken from StringFile once, in the language of the first use
        assertEquals(EmployeeActivityLog.settings_direct_add_cart_Dis + " - " + EmployeeActivityLog.enable_option_Dis,
            logs.last()["activity_disc"].checkString())

        // Split payment is kept as the Boolean that the payment screens read back
        activity.findViewById<SwitchCompat>(R.id.swSplitPayment).performClick()
        assertTrue(activity.isSplitPaymentEnable())
    }

    @Test
    fun languageChosenInSettingsChangesTheTexts() {
        val activity = openSettings()
        // Checks that the run starts in English, so the Chinese text asserted below can only come
        // from the Done tap.
        assertEquals("Cancel", StringFile.cancel_txt)

        activity.findViewById<TextView>(R.id.tvLanguage).performClick()
        support.idle()
        // single() fails if the language dialog did not open or was added twice.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SettingsDialogFragment>().single()
        // The row for simplified Chinese, as the language list hands it over when tapped
        dialog.templang = Consts.LANGUALGE_CHINESE_SIMPLIFIED
        dialog.templngcode = "zh_hans"
        dialog.view!!.findViewById<TextView>(R.id.tvDone).performClick()
        support.idle()

        // The cancel text changing to Chinese shows that Done reloaded StringFile, not just saved
        // the code.
        assertEquals("取消", StringFile.cancel_txt)
        assertEquals("zh_hans", Preferences.getPreference(activity, Consts.LANGCODE))
        // Settings_txt is read after the switch, so the equality holds only if the header was
        // redrawn in the new language.
        assertEquals(StringFile.Settings_txt, activity.findViewById<TextView>(R.id.tvSetting).text.toString())
    }

    @Test
    fun menuEntriesSwitchThePanels() {
        val activity = openSettings()
        activity.findViewById<TextView>(R.id.tvInfo).performClick()
        support.idle()
        assertEquals(StringFile.info_txt, activity.findViewById<TextView>(R.id.tvLabelGeneral).text.toString())
        // The info panel is shown and the general scroll area is hidden in its place.
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.llInfoSetting).visibility)
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.nsGeneral).visibility)
    }

    // Each side-menu entry shows its own rows on the tablet's screen; weighing, peel and the RM terminal are logged
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun eachMenuEntryShowsItsOwnRows() {
        // The instance from setUp is stopped before one with country code SG and tables enabled is
        // built.
        support.stop()
        support = SettingsTestSupport(settings = mapOf("code" to "SG", "enable_table" to "1"))
        // The device model is set before the activity is created.
        ShadowBuild.setModel("D1w")
        val db = DBHelper.getInstance(support.context).writableDatabase
        // The payment, branch and QR menu rows and the QR enable preference are written before
        // openSettings builds the activity.
        db.insert("payment_configuration", null, ContentValues().apply { put("id", 1); put("payment_gateway", "4"); put("status", 1) })
        db.insert("branch", null, ContentValues().apply { put("id", support.branchId); put("status", 1) })
        db.insert("qrmenu", null, ContentValues().apply { put("id", 1); put("branch_id", support.branchId); put("status", 1) })
        Preferences.setPreference(support.context, Consts.QRMENUENABLESTATUS, "true")
        val activity = openSettings()
        // Touches the side-menu entry first and then each listed row in order.
        fun open(menu: Int, vararg rows: Int) { touch(activity.findViewById(menu)); rows.forEach { touch(activity.findViewById(it)) } }

        open(R.id.tvPaymentTerminal, R.id.swRMTerminal)
        // The RM terminal switch asks for an id in a dialog; it is dismissed so later touches
        // reach the activity.
        assertTrue("the RM terminal id is asked", ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        open(R.id.tvIMinWeight, R.id.swAllowIminWeight, R.id.swAllowRemovePeel)
        assertEquals("true", Preferences.getPreference(activity, Consts.IMINWEIGHT))
        assertTrue(Preferences.getPreference_boolean(activity, Consts.IS_REMOVE_PEEL))
        open(R.id.tvMallSetting, R.id.swMallA)
        // The first mall switch opens the FTP settings as a fragment tagged "dialog".
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog") is FTPDialogFragment)
        open(R.id.tvERPSetting, R.id.swERPA)
        assertEquals("true", Preferences.getPreference(activity, Consts.ERPA))
        // Choosing the fixed QR menu type stores Consts.QRFixed under QRMENUTYPE.
        open(R.id.tvQRMainMenu, R.id.tvFixed)
        assertEquals(Consts.QRFixed, Preferences.getPreference(activity, Consts.QRMENUTYPE))
        open(R.id.tvReservationSetting, R.id.swReservationFandB)
        assertTrue(activity.isReservationFAndBEnabled())
        open(R.id.tvDeliverySetting, R.id.rlDeliveryDueTime)
        assertTrue(activity.supportFragmentManager.fragments.any { it is SettingTimerSetFragment })
        open(R.id.tvInfo, R.id.tvAppVersion)
        assertEquals("5.0.9", activity.findViewById<TextView>(R.id.tvAppVersion).text.toString())

        // Every log row is read, whatever its module, and only the descriptions are kept.
        val logs = SqliteManager.getSelectResult("select activity_disc from employee_activity_log").map { it["activity_disc"].checkString() }
        for (name in listOf(EmployeeActivityLog.settings_rmt_Dis, EmployeeActivityLog.settings_allow_imin_weight_Dis, EmployeeActivityLog.settings_imin_removeablepeel_Dis))
            // Each assertion's message is the setting name, so a failure shows which log entry is
            // missing.
            assertTrue(name, logs.contains(name + " - " + EmployeeActivityLog.enable_option_Dis))
    }

    // Settings > Delivery: the due time typed in its dialog is kept and shown after Update
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun deliveryDueTimeSetInItsDialogIsKept() {
        support.stop()
        // SG only; tables stay at their default here.
        support = SettingsTestSupport(settings = mapOf("code" to "SG"))
        val db = DBHelper.getInstance(support.context).writableDatabase
        db.insert("branch", null, ContentValues().apply { put("id", support.branchId); put("status", 1) })
        db.insert("qrmenu", null, ContentValues().apply { put("id", 1); put("branch_id", support.branchId); put("status", 1) })
        Preferences.setPreference(support.context, Consts.QRMENUENABLESTATUS, "true")
        val activity = openSettings()
        touch(activity.findViewById(R.id.tvDeliverySetting))
        touch(activity.findViewById(R.id.rlDeliveryDueTime))
        // single() and requireView() fail unless exactly one timer fragment has a created view.
        val timer = activity.supportFragmentManager.fragments.filterIsInstance<SettingTimerSetFragment>().single().requireView()
        // 35 is typed into the edtSeconds field; after Update the same 35 must appear as the label
        // and as the value getOrSetDeliveryDueMinute returns.
        timer.findViewById<TextView>(R.id.edtSeconds).text = "35"
        touch(timer.findViewById(R.id.tvUpdateTime))

        assertEquals("35", activity.findViewById<TextView>(R.id.tvDeliveryDueTime).text.toString())
        assertEquals("35", activity.getOrSetDeliveryDueMinute())
    }

    @Test
    fun exportSharesTheDatabaseFile() {
        val activity = openSettings()
        activity.findViewById<RelativeLayout>(R.id.relExportDB).performClick()

        // The export starts a chooser that wraps the real SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is shared through the app's FileProvider authority rather than as a raw file
        // path.
        assertEquals("com.zentator.bigpospro.fileprovider", uri.authority)
        // Only the file-name ending is checked, not the full path.
        assertTrue(uri.path.checkString().endsWith("pos.db"))
    }

    // Settings > KDS > Add lists the KDS the scan finds; a tap on it opens the list of its tags.
    @Test
    fun aFoundKdsOpensItsTagList() {
        // The local-server preference is turned on before the activity opens.
        Preferences.setPreference(support.context, Consts.LOCALSERVER, "true")
        // A CompanionAppStandIn server listens on KDS_PORT for the scan; the finally block stops
        // it even when an assertion fails.
        val kds = CompanionAppStandIn(CompanionAppStandIn.KDS_PORT).startServer()
        try {
            val activity = openSettings()
            activity.findViewById<TextView>(R.id.tvKDSsystem).performClick()
            support.idle()
            activity.kdsAppUI.requireView().findViewById<TextView>(R.id.tvAddKDS).performClick()
            support.idle()
            // The scan list is a child of kdsAppUI, so it is looked up in that fragment's own
            // manager.
            val scan = activity.kdsAppUI.childFragmentManager.fragments.filterIsInstance<KdsDisplayIpListFragment>().single()
            val found = scan.requireView().findViewById<RecyclerView>(R.id.rcvPrinterList)
            // The scan result comes in asynchronously, so the adapter count is polled through
            // waitFor rather than read once.
            assertTrue("a KDS is found", support.waitFor { found.adapter!!.itemCount == 1 })
            found.row(0).findViewById<TextView>(R.id.tvPrinterName).performClick()
            // The tag list opens as a child of the scan fragment, again polled until it appears.
            assertTrue("the tag list opens", support.waitFor { scan.childFragmentManager.fragments.any { it is KdsTagListFragment } })
            val tags = scan.childFragmentManager.fragments.filterIsInstance<KdsTagListFragment>().single().requireView()
            assertEquals(StringFile.choose_kds_type, tags.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
            // The first type row of the found KDS must read "Receipt Printer".
            assertEquals("Receipt Printer", tags.findViewById<RecyclerView>(R.id.rcvTypesList).row(0).findViewById<TextView>(R.id.tvPrinterFor).text.toString())
        } finally {
            kds.stop()
        }
    }
}
