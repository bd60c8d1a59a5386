/*
 * Drives the Settings screen through the mall setup dialog against a loopback FTP server, then
 * checks what the app saved, uploaded and logged. setUp seeds paid invoice 81002 dated yesterday
 * and starts a server rooted in a fresh temp directory. setUpMall builds SettingActivity, turns on
 * the mall switch, fills the FTPDialogFragment and presses Done. Each test then polls with
 * support.waitFor for an ftp_logs row, an uploaded file or the progress dialog closing, because
 * the upload finishes off the main thread. tearDown stops the server and the support harness after
 * every test, so no test sees another's server or root.
 */
package com.zentator.bigpospro.ftp

import android.Manifest
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.activity.FTPLogActivity
import com.zentator.bigpospro.activity.SettingActivity
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.mallintegration.FTPDialogFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import org.apache.ftpserver.FtpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files
import java.nio.file.Path

// The mall set up in Settings (Chinatown Point, FTP) is checked against the server and
// saved; its timer then uploads yesterday's sales file with the paid invoice's line, and the FTP log lists it.
// A mall server refusing the login leaves nothing saved and the dialog open.
@RunWith(RobolectricTestRunner::class)
class MallSalesFileFtpTest {
    /**
     * Per-test harness created with country code SG; the tests use its context, branch id, looper
     * idling, polling and stop.
     */
    private lateinit var support: SettingsTestSupport
    /**
     * Temp directory used as the FTP user's home; every assertion about uploaded files lists this
     * directory.
     */
    private lateinit var root: Path
    private lateinit var server: FtpServer
    /**
     * Yesterday in UTC as yyyy-MM-dd. The invoice is created on this day, and the file name and
     * line carry it with the dashes removed.
     */
    private val date = MallTestSupport.yesterday()

    @Before
    fun setUp() {
        support = SettingsTestSupport(settings = mapOf("code" to "SG"))
        // Creates a 107.00 cash sale at 10:15:00 for 2 pax in the harness's branch; the assertions
        // expect the uploaded file to hold only this invoice's line.
        MallTestSupport.insertPaidInvoice(support.context, 81002, date, support.branchId)
        root = MallTestSupport.tempRoot("ftp")
        // Listens on MallTestSupport.HOST port 21 with USER and PASSWORD. The dialog is filled
        // with the same host and user, so only the password given to setUpMall decides whether the
        // login succeeds.
        server = MallTestSupport.startFtp(root)
    }

    @After
    fun tearDown() {
        // JUnit runs @After even when a test fails, so the port and harness are released every
        // time.
        server.stop()
        support.stop()
    }

    // Settings' mall switch, then the mall dialog filled in and Done
    private fun setUpMall(password: String): SettingActivity {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the switch is clicked.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<SwitchCompat>(R.id.swMallA).performClick()
        // Idling the main looper lets the switch's click show the dialog fragment before it is
        // looked up.
        support.idle()
        // single() fails the test if the click opened no FTPDialogFragment or more than one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FTPDialogFragment>().single().view!!
        val malls = dialog.findViewById<Spinner>(R.id.spMallName)
        // Selects the adapter position whose item equals StringFile.china_town_point_mall_txt;
        // first throws if no position matches.
        malls.setSelection((0 until malls.adapter.count).first { malls.adapter.getItem(it) == StringFile.china_town_point_mall_txt })
        // The selection is handled before the text fields below are set.
        support.idle()
        // Machine id 7654321 is the first part of the file name and the first field of the line in
        // the assertions below. The time 00:00 is typed into the auto-execution field.
        mapOf(R.id.edtServerIp to MallTestSupport.HOST, R.id.edtUsername to MallTestSupport.USER, R.id.edtPassword to password,
            R.id.edtMachineId to "7654321", R.id.edtAutoExecutionTime to "00:00").forEach { (id, text) ->
            dialog.findViewById<TextView>(id).text = text
        }
        // Done starts the login check against the server. The method returns without waiting, so
        // callers poll for the result.
        dialog.findViewById<TextView>(R.id.tvDone).performClick()
        return activity
    }

    @Test
    fun mallSetUpInSettingsUploadsThePaidInvoiceLine() {
        // The correct password lets the save go through and the timer's upload run.
        val activity = setUpMall(MallTestSupport.PASSWORD)

        // An ftp_logs row marks the end of the upload, so the file checks below run only after it.
        assertTrue(support.waitFor { SqliteManager.getSelectResult("select * from ftp_logs").isNotEmpty() })
        assertEquals(StringFile.china_town_point_mall_txt, mallDetails(activity)["mall_name"].checkString())
        assertTrue(activity.findViewById<SwitchCompat>(R.id.swMallA).isChecked)
        // Exactly one .txt file must be in the root; single() fails when there are none or
        // several.
        val uploaded = Files.list(root).use { files -> files.filter { it.toString().endsWith(".txt") }.toList() }.single()
        val name = uploaded.fileName.toString()
        // The name starts with the machine id and the dashless date, for example
        // 7654321_YYYYMMDD_; the part after the last underscore is not checked.
        assertTrue(name, name.startsWith("7654321_${date.replace("-", "")}_"))
        val line = Files.readAllLines(uploaded).single()
        // The line's fields are separated by pipes, starting with the machine id and then invoice
        // id 81002.
        assertTrue(line, line.startsWith("7654321|81002|"))
        // The line ends with the dashless date, then the invoice's 10:15:00 split into 10|15|00,
        // then its pax of 2 and a final 0.
        assertTrue(line, line.endsWith("|${date.replace("-", "")}|10|15|00|2|0"))

        // Settings' FTP log lists the upload
        activity.findViewById<RelativeLayout>(R.id.rlFTPLogs).performClick()
        // The log activity is built from the Intent the row's click started; nextStartedActivity
        // returns null if no activity was started.
        val logs = Robolectric.buildActivity(FTPLogActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Exactly one log row exists, and its ftp_status is "1".
        assertEquals(listOf("1"), logs.list.map { it["ftp_status"].checkString() })
    }

    // The paid invoice split into two cash payments, with one item discounted by 5.00: the
    // discount is counted once in the promotion field
    @Test
    fun invoicePaidInTwoPaymentsCountsItsItemDiscountOnce() {
        // Reshapes invoice 81002 before the mall is set up. Its 107.00 payment becomes 50, and a
        // second cash payment 81003 of 57 is added, so the payments still total 107.
        val db = DBHelper.getInstance(support.context).writableDatabase
        db.execSQL("update mst_invoice_payment_detail set payment_amount = 50 where invoice_id = 81002")
        db.insert("mst_invoice_payment_detail", null, ContentValues().apply {
            put("id", 81003); put("invoice_id", 81002); put("localID", "L81002"); put("payment_id", 1); put("payment_type_id", 1)
            put("payment_amount", 57.0); put("payment_type", "Cash"); put("order_type", "Sale"); put("created_at", "$date 10:15:00")
        })
        // Adds one detail line of 100.00 x 1 with a discount of 5.0, discount_type "1" and no
        // promotion amount.
        db.insert("mst_invoice_detail", null, ContentValues().apply {
            put("invoice_id", 81002); put("localID", "L81002"); put("product_price", 100.0); put("product_qty", 1.0)
            put("discount", 5.0); put("discount_type", "1"); put("promotion_amount", 0.0)
        })
        setUpMall(MallTestSupport.PASSWORD)

        assertTrue(support.waitFor { SqliteManager.getSelectResult("select * from ftp_logs").isNotEmpty() })
        val uploaded = Files.list(root).use { files -> files.filter { it.toString().endsWith(".txt") }.toList() }.single()
        val line = Files.readAllLines(uploaded).single()
        // After the machine id and invoice id, each payment appears as its amount followed by 1:
        // 50.00|1, then 57.00|1.
        assertTrue(line, line.startsWith("7654321|81002|50.00|1|57.00|1|"))
        // The field just before the date is 5.00, the item's discount counted once even though the
        // invoice has two payments.
        assertTrue(line, line.contains("|5.00|${date.replace("-", "")}|10|15|00|"))
    }

    // With ERP integration on as well, the mall's upload icon and a picked day still send the mall's sales file
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun mallUploadIconSendsTheMallFileWhileErpIsOn() {
        // The mall is saved and the timer uploads first; this test only cares about the later
        // upload from the icon.
        val activity = setUpMall(MallTestSupport.PASSWORD)
        assertTrue(support.waitFor { SqliteManager.getSelectResult("select * from ftp_logs").isNotEmpty() })
        // Local function that lists the root again on each call, so waitFor sees files as they
        // arrive.
        fun salesFiles() = Files.list(root).use { files -> files.filter { it.toString().endsWith(".txt") }.toList() }
        // Deletes the timer's file so the check below can only see the file sent through the icon.
        salesFiles().forEach { Files.delete(it) }
        // ERP integration is switched on only after the mall is saved, so the mall setup itself
        // runs with ERP off.
        Preferences.setPreference(activity, Consts.ERP_INTEGRATION_SETTING, "true")
        // Grants READ_MEDIA_IMAGES before the icons are touched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        // Opens the mall settings, then the upload icon, which shows a date picker.
        touch(activity.findViewById(R.id.tvMallSetting))
        touch(activity.findViewById(R.id.ivUploadFile))
        // The cast fails the test if the latest dialog is not a DatePickerDialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The date string is split into year, month and day. Its month is 1-based, but
        // DatePickerDialog takes a 0-based month, hence month - 1 below.
        val (year, month, day) = date.split("-").map { it.toInt() }
        picker.updateDate(year, month - 1, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Success here means a sales file appeared again after the timer's file was deleted.
        assertTrue("the mall's sales file is uploaded", support.waitFor { salesFiles().isNotEmpty() })
        val line = Files.readAllLines(salesFiles().single()).single()
        // The icon's file carries the same invoice line, starting with the machine id and 81002.
        assertTrue(line, line.startsWith("7654321|81002|"))
    }

    @Test
    fun mallRefusingTheLoginIsNotSaved() {
        // The server accepts only MallTestSupport.PASSWORD, so this login is refused.
        val activity = setUpMall("wrong-password")

        // The progress shown while the server is asked goes once it has refused
        assertTrue(support.waitFor { activity.dialog?.isShowing == false })
        // No mall details are stored after the refusal.
        assertEquals(0, mallDetails(activity).size)
        // The root is empty; count() counts every entry, so a stray directory would also fail this
        // check.
        assertEquals(0, Files.list(root).use { it.count() })
        // The setup dialog is still attached, so the user can correct the details.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<FTPDialogFragment>().size)
    }
}
