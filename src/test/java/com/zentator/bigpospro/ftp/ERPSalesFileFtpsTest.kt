/*
 * Starts an FTPS server on port 2121 over a temporary root that already has a SallysDownload
 * folder. Each test inserts a paid invoice for yesterday and then checks the sales files uploaded
 * for that date. The first test calls ERPIntegrationFileData.setupUploadData directly and reads
 * its outcome from an OnClickCancelDone callback. The second drives Settings instead: the ERP
 * switch opens SallyFTPDialogFragment, Done saves the details, and the upload icon's date picker
 * starts the upload. Both tests stop the servers in finally blocks, so a failed assertion does not
 * leave port 2121 taken.
 */
package com.zentator.bigpospro.ftp

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.SettingActivity
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.fragment.mallintegration.SallyFTPDialogFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

// A manual ERP upload sends the day's four sales files to the ERP's FTPS server
@RunWith(RobolectricTestRunner::class)
class ERPSalesFileFtpsTest {
    @Test
    fun manualUploadSendsTheFourSallyFiles() {
        val context = RuntimeEnvironment.getApplication()
        MallTestSupport.setupTerminal(context)
        val date = MallTestSupport.yesterday()
        // Invoice 82001 is looked for at the start of the header and payment files.
        MallTestSupport.insertPaidInvoice(context, 82001, date)
        // The saved ERP details point at the test server and set nextDate to the invoice's date.
        SallyPOSFileConfig.saveERPDetails(context, hashMapOf<String, Any>(
            "server_ip" to MallTestSupport.HOST, "user_name" to MallTestSupport.USER, "password" to MallTestSupport.PASSWORD,
            "mall_name" to StringFile.sally_pos_txt, "machineId" to "1", "shopName" to "SHOP1", "unitNumber" to "01-01",
            "time" to "02:00", "nextDate" to date))

        val root = MallTestSupport.tempRoot("ftps")
        // The files are expected to land in SallysDownload, which is created before the server
        // starts.
        Files.createDirectories(root.resolve("SallysDownload"))
        val server = MallTestSupport.startFtp(root, 2121, MallTestSupport::tlsListener)
        try {
            // An empty result means no callback has run yet; otherwise it holds which of the three
            // ran.
            var result = ""
            ERPIntegrationFileData.setupUploadData(context, hashMapOf("temp_date" to date), object : OnClickCancelDone {
                override fun onDone(dicrdata: HashMap<String, Any?>, file: File) { result = "done" }
                override fun onCancel() { result = "cancel" }
                override fun onFail(error_file: File) { result = "fail" }
            })

            assertTrue(MallTestSupport.waitFor { result.isNotEmpty() })
            assertEquals("done", result)
            // The yyyy-MM-dd date loses its dashes and its first two digits, giving the yyMMdd
            // used in the file names.
            val yyMMdd = date.replace("-", "").substring(2)
            val folder = root.resolve("SallysDownload")
            // One file each of POSSH, POSST, POSSP and POSSV, named kind plus yyMMdd plus ".csv".
            for (kind in listOf("POSSH", "POSST", "POSSP", "POSSV")) {
                assertTrue(kind, Files.exists(folder.resolve("$kind$yyMMdd.csv")))
            }
            val header = Files.readAllLines(folder.resolve("POSSH$yyMMdd.csv")).single()
            // The header line begins with the invoice id, the date as yyyyMMdd, the shop name and
            // "DI", separated by pipes.
            assertTrue(header, header.startsWith("82001|${date.replace("-", "")}|SHOP1|DI|"))
            val payment = Files.readAllLines(folder.resolve("POSSP$yyMMdd.csv")).single()
            assertTrue(payment, payment.startsWith("82001|"))
        } finally {
            server.stop()
        }
    }

    // ERP details saved from Settings' ERP switch; the upload icon then sends the day's files in the
    // same session, and Settings opened again shows the switch on.
    @Test
    fun erpSavedInSettingsUploadsAtOnceAndStaysOn() {
        // The setting code "SG" is passed to the Settings support; this invoice is tied to that
        // support's branch.
        val support = SettingsTestSupport(settings = mapOf("code" to "SG"))
        val date = MallTestSupport.yesterday()
        MallTestSupport.insertPaidInvoice(support.context, 82002, date, support.branchId)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val root = MallTestSupport.tempRoot("ftps")
        Files.createDirectories(root.resolve("SallysDownload"))
        val server = MallTestSupport.startFtp(root, 2121, MallTestSupport::tlsListener)
        try {
            val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            activity.findViewById<SwitchCompat>(R.id.swERPIntegration).performClick()
            support.idle()
            // Turning the switch on must open exactly one SallyFTPDialogFragment.
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SallyFTPDialogFragment>().single().view!!
            mapOf(R.id.edtServerIp to MallTestSupport.HOST, R.id.edtUsername to MallTestSupport.USER, R.id.edtPassword to MallTestSupport.PASSWORD,
                R.id.edtMachineId to "1", R.id.edtShopName to "SHOP1", R.id.edtUnitNumber to "01-01", R.id.edtAutoExecutionTime to "02:00").forEach { (id, text) ->
                dialog.findViewById<TextView>(id).text = text
            }
            dialog.findViewById<TextView>(R.id.tvDone).performClick()
            // Saving is confirmed by the ERP_INTEGRATION_SETTING preference turning into the
            // string "true".
            assertTrue(support.waitFor { Preferences.getPreference(activity, Consts.ERP_INTEGRATION_SETTING) == "true" })

            activity.findViewById<ImageView>(R.id.ivERPUploadFile).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            val (year, month, day) = date.split("-").map { it.toInt() }
            // DatePicker months count from zero, so the month parsed from the date is lowered by
            // one.
            picker.updateDate(year, month - 1, day)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            val yyMMdd = date.replace("-", "").substring(2)
            val header = root.resolve("SallysDownload").resolve("POSSH$yyMMdd.csv")
            // The wait also asks for a non-zero size, so the header is not read while it is still
            // empty.
            assertTrue(support.waitFor { Files.exists(header) && Files.size(header) > 0 })
            assertTrue(Files.readAllLines(header).single().startsWith("82002|"))

            // A fresh activity has to read the saved setting, so a checked switch shows that the
            // setting persisted.
            val reopened = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            assertTrue(reopened.findViewById<SwitchCompat>(R.id.swERPIntegration).isChecked)
        } finally {
            server.stop()
            support.stop()
        }
    }
}
