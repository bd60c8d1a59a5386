/*
 * Tests that the mall timer builds an hourly sales file for a given date and uploads it to an SFTP
 * server. uploadHourlyFile holds the shared steps. It saves mall details whose due date is the
 * sales date, starts the server and the timer, and waits for the file and for nextDate to move on.
 * It then runs the caller's check on the file's lines. One test checks a paid invoice at hour ten;
 * the other checks a debit card sale and its full refund in the same hour.
 */
package com.zentator.bigpospro.ftp

import android.content.ContentValues
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.saveMallDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files

// The mall timer uploads yesterday's hourly sales file to the mall's SFTP server
@RunWith(RobolectricTestRunner::class)
class MallHourlyFileSftpTest {
    // Saves the mall's SFTP details, lets the mall timer upload the hourly file of date and hands
    // its lines to check while the server still runs
    private fun uploadHourlyFile(date: String, check: (List<String>) -> Unit) {
        val context = RuntimeEnvironment.getApplication()
        // nextDate is the sales date, which is in the past, at 00:00, so the timer is already due
        // when it starts.
        saveMallDetails(context, hashMapOf<String, Any>(
            "server_ip" to MallTestSupport.HOST, "user_name" to MallTestSupport.USER, "password" to MallTestSupport.PASSWORD,
            "mall_name" to StringFile.compass_one_pos_txt, "machineId" to "12345678", "time" to "00:00",
            "nextDate" to date, "GSTRegistered" to "N"))

        val root = MallTestSupport.tempRoot("sftp")
        val server = MallTestSupport.startSftp(root)
        try {
            MallIntegrationFileData.startTimer(context)

            // The file is named H, then the machine id, an underscore and the date as yyyyMMdd.
            val file = root.resolve("H12345678_${date.replace("-", "")}.txt")
            // Both conditions are needed: the file existing and nextDate having left the given
            // date, so the check runs only after the timer has moved on as well.
            assertTrue(MallTestSupport.waitFor { Files.exists(file) && mallDetails(context)["nextDate"].checkString() != date })
            check(Files.readAllLines(file))
        } finally {
            server.stop()
        }
    }

    @Test
    fun overdueTimerUploadsHourlyFileAndMovesToNextDay() {
        val context = RuntimeEnvironment.getApplication()
        MallTestSupport.setupTerminal(context)
        val date = MallTestSupport.yesterday()
        MallTestSupport.insertPaidInvoice(context, 81001, date)
        uploadHourlyFile(date) { lines ->
            assertEquals(24, lines.size)
            // The yyyy-MM-dd date is cut into day, month and year and joined as ddMMyyyy.
            val ddMMyyyy = date.substring(8, 10) + date.substring(5, 7) + date.substring(0, 4)
            val tenOClock = lines[10].split("|")
            // The first five fields are the machine id, "1", the date, the hour and a count of 1.
            assertEquals(listOf("12345678", "1", ddMMyyyy, "10", "1"), tenOClock.take(5))
            assertEquals(100.0, tenOClock[5].toDouble(), 0.001)
            // Hour 9 has no invoices, so its fifth field is 0.
            assertEquals(0, lines[9].split("|")[4].toInt())

            // The upload is also logged: the test waits for an ftp_logs row with ftp_status 1.
            assertTrue(MallTestSupport.waitFor {
                SqliteManager.getSelectResult("select * from ftp_logs where ftp_status = 1").isNotEmpty()
            })
        }
    }

    @Test
    fun debitCardSaleRefundedInTheSameHourLeavesNoCardTakings() {
        val context = RuntimeEnvironment.getApplication()
        MallTestSupport.setupTerminal(context)
        val date = MallTestSupport.yesterday()
        // A debit card sale of 107.00 (100.00 + 7.00 tax) at 10:15, refunded in full at 10:40
        val db = DBHelper.getInstance(context).writableDatabase
        // Payment option 2 is the debit card that both payment rows below refer to, through
        // payment_id and payment_type_id.
        db.insert("paymentoptions", null, ContentValues().apply {
            put("id", 2); put("name", "Debit Card"); put("type", "Debit Card"); put("status", 1)
        })
        // Status -1 marks the sale at 10:15 and status 1 marks the refund at 10:40; the payment
        // row's order_type follows the status.
        for ((id, status, time) in listOf(Triple(81003, -1, "10:15:00"), Triple(81004, 1, "10:40:00"))) {
            db.insert("mst_invoice", null, ContentValues().apply {
                put("id", id); put("localID", "L$id"); put("branch_id", "1"); put("terminal_id", 1)
                put("created_at", "$date $time"); put("sub_total", 100.0); put("tax", 7.0); put("grand_total", 107.0)
                put("paid_amount", 107.0); put("invoice_status", status); put("pax", "2"); put("discount_type", "-1")
            })
            db.insert("mst_invoice_payment_detail", null, ContentValues().apply {
                put("id", id); put("invoice_id", id); put("localID", "L$id"); put("payment_id", 2); put("payment_type_id", 2)
                put("payment_amount", 107.0); put("payment_type", "Debit Card"); put("order_type", if (status == 1) "Refund" else "Sale")
                put("created_at", "$date $time")
            })
        }
        uploadHourlyFile(date) { lines ->
            val tenOClock = lines[10].split("|")
            // The refund comes off the Visa column, where the sale was counted
            assertEquals(0.0, tenOClock[5].toDouble(), 0.001)
            // The sale and the refund are both 107.00 and both fall in hour 10, so columns 5, 12
            // and 16 of that hour all net to zero.
            assertEquals(0.0, tenOClock[12].toDouble(), 0.001)
            assertEquals(0.0, tenOClock[16].toDouble(), 0.001)
        }
    }
}
